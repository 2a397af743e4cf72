package obnolin;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Saves the page border thickness chosen on the slider and shows it on the preview.
 */
class BorderThicknessListener implements ChangeListener {

	final FontColorSettingsPanel owner;

	BorderThicknessListener(FontColorSettingsPanel panel) {
		owner = panel;
	}

	public void stateChanged(ChangeEvent event) {
		// Saved on every slider move, so the template and the preview follow the slider as it is
		// dragged.
		int thickness = ((JSlider) event.getSource()).getValue();
		MainFrame.templateInfo.setBorderThickness(thickness);
		// The preview keeps the template's current border color.
		owner.previewPanel.setBorder(BorderFactory.createLineBorder(MainFrame.templateInfo.getBorderColor(), thickness));
	}
}
