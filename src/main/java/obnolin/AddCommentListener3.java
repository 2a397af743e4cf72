/*
 * Opens a comment editor. On OK or "Add Another Comment" it appends any non-empty text to the
 * selection panel's materialTypes and repaints the list. The second choice then clicks the panel's
 * extra button so another editor can follow.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

//Adds a material to a selection panel
class AddCommentListener3 implements ActionListener {

	final SelectionPanel sp;

	AddCommentListener3(SelectionPanel sp) {
		this.sp = sp;
	}

	public void actionPerformed(ActionEvent e) {
		// A new list is handed to each editor, so combo boxes from an earlier dialog are not kept.
		sp.comboBoxes = new ArrayList();
		HomeInspectorPanel commentDialog = new HomeInspectorPanel(sp.comboBoxes);
		commentDialog.getTextPane().addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent ke) {
				sp.handleKeyPressed(ke);
			}
		});
		// OK_OPTION is "OK", NO_OPTION is "Add Another Comment"
		Object[] options = { "OK", "Add Another Comment", "Cancel" };
		int n = commentDialog.showEditor("Enter Comment Text", options);
		if (n == JOptionPane.OK_OPTION || n == JOptionPane.NO_OPTION) {
			String message = commentDialog.getNarrative();
			if (message.length() > 0) {
				sp.materialTypes.add(message);
				sp.list.updateUI();
			}
			if (n == JOptionPane.NO_OPTION) {
				sp.extraButton.doClick();
			}
		}
	}
}
