package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** ActionListener that passes the owner's text pane to printToPdf */
@SuppressWarnings("serial")
class TextPaneRefreshListener implements ActionListener {

	final JTextPaneToIText owner;

	/** Constructor */
	TextPaneRefreshListener(JTextPaneToIText refreshpanel) {
		owner = refreshpanel;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
		// Hands the owner's own textPane to its printToPdf on every action event.
		owner.printToPdf(owner.textPane);
	}

}
