/*
 * Ends an active slider tool in an ImageEditDialog without committing it. It clears sliderActive,
 * resets the canvas tool to 0, stops drawing, and removes the given panel and the slider from the
 * side panel. It then restores the status text and re-enables every editing, save and exit button.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class DisableResetListener implements ActionListener
{
	final JPanel panel;
	final ImageEditDialog owner;
	
	DisableResetListener(ImageEditDialog owner, JPanel panel)
	{
		this.owner = owner;
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(owner.sliderActive)
		{
			// Clearing the flag first means only the first press of an active session does the
			// teardown. Later presses do nothing.
			owner.sliderActive = false;
			owner.imageCanvas.tool = 0;
			owner.imageCanvas.drawing = false;
			owner.sidePanel.remove(panel);
			owner.sidePanel.remove(owner.slider);
			owner.statusLabel.setText(Localizer.translate("Click_Perform", Localizer.STYLE_PLAIN));
			owner.cropButton.setEnabled(true);
			owner.brightnessButton.setEnabled(true);
			owner.contrastButton.setEnabled(true);
			owner.drawOvalButton.setEnabled(true);
			owner.drawLineButton.setEnabled(true);
			owner.drawArrowButton.setEnabled(true);
			owner.drawRectangleButton.setEnabled(true);
			owner.drawCircleButton.setEnabled(true);
			owner.addTextButton.setEnabled(true);
			owner.rotateCounterclockwiseButton.setEnabled(true);
			owner.rotateClockwiseButton.setEnabled(true);
			owner.overlayImageButton.setEnabled(true);
			owner.saveImageButton.setEnabled(true);
			owner.saveExitButton.setEnabled(true);
			owner.exitButton.setEnabled(true);
			owner.repaint();
		}		
	}
}
