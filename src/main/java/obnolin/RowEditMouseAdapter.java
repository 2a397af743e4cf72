package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

//Double click on a material edits it in the comment editor
class RowEditMouseAdapter extends MouseAdapter {

	final SelectionPanel sp;

	RowEditMouseAdapter(SelectionPanel sp) {
		this.sp = sp;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int index = sp.list.locationToIndex(e.getPoint());
		if (e.getClickCount() != 2 || index < 0) {
			return;
		}
		sp.list.setToolTipText("");
		sp.comboBoxes = new ArrayList();
		HomeInspectorPanel commentDialog = new HomeInspectorPanel(sp.comboBoxes);
		commentDialog.setNarrative(sp.materialTypes.get(index).toString());
		commentDialog.getTextPane().addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent ke) {
				sp.handleKeyPressed(ke);
			}
		});
		Object[] options = { "OK", "Cancel" };
		if (commentDialog.showEditor("Enter Comment Text", options) == JOptionPane.OK_OPTION) {
			String message = commentDialog.getNarrative();
			if (message.length() > 0) {
				sp.materialTypes.setElementAt(message, index);
				sp.list.updateUI();
			}
		}
	}
}
