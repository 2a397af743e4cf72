package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

//Double click on an available comment edits it in the comment editor
class DamageController extends MouseAdapter {

	final DamagePanel panel;

	DamageController(DamagePanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int index = panel.damageStatusList.locationToIndex(e.getPoint());
		if (e.getClickCount() != 2 || index < 0) {
			return;
		}
		panel.damageStatusList.setToolTipText("");
		panel.selectCommentArray = new ArrayList<PositionedComponent>();
		HomeInspectorPanel commentDialog = new HomeInspectorPanel(panel.selectCommentArray);
		commentDialog.setNarrative(panel.damageStatusVector.get(index).toString());
		commentDialog.getTextPane().addKeyListener(new DamageTextKeyAdapter(this));
		Object[] options = { "OK", "Cancel" };
		if (commentDialog.showEditor("Enter Comment Text", options) == JOptionPane.OK_OPTION) {
			String message = commentDialog.getNarrative();
			if (message.length() > 0) {
				panel.damageStatusVector.setElementAt(message, index);
				panel.damageStatusList.updateUI();
			}
		}
	}
}
