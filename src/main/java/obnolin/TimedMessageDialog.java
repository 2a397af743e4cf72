/*
 * Shows a borderless, non-modal message label centred on its owner frame, and disposes itself when
 * a one-shot Swing timer fires.
 */
package obnolin;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * A small message window that does not wait for the user and closes itself
 * after the given time.
 */
public class TimedMessageDialog extends JDialog implements ActionListener {

	public TimedMessageDialog(Frame owner, int millis, String message) {
		super(owner, false);
		setUndecorated(true);
		// The message is wrapped in HTML so it is centred, and the trailing blank line adds space
		// below the text.
		JLabel label = new JLabel("<html><center>" + message + "<br>&nbsp;</center></html>", SwingConstants.CENTER);
		label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
				BorderFactory.createEmptyBorder(5, 20, 5, 20)));
		getContentPane().add(label);
		pack();
		setLocationRelativeTo(owner);
		// The timer starts in the constructor, not in display, so the delay counts from creation;
		// with repeats off, actionPerformed runs once on the event thread.
		Timer timer = new Timer(millis, this);
		timer.setRepeats(false);
		timer.start();
	}

	public void display() {
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		dispose();
	}
}
