/*
 * Ends an active slider-driven edit in the image edit dialog. It commits the canvas stamp, removes
 * the adjustment panel and the slider, and re-enables the editing, rotate, overlay, save and exit
 * buttons. Nothing happens unless the dialog's sliderActive flag is set, so a repeated press has
 * no effect.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class ResetActionListener implements ActionListener {

    /**
     * Adjustment panel that was added to the dialog's side panel for this edit; it is removed on
     * reset.
     */
    final JPanel panel;
    final ImageEditDialog inspector;

    ResetActionListener(final ImageEditDialog o, JPanel panel) {
        this.inspector = o;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Clearing the flag first makes later presses skip everything until a new slider edit sets
        // it again.
        if (inspector.sliderActive) {
            inspector.sliderActive = false;
            // Commits the canvas stamp before tool is reset to 0 and the drawing flag is cleared.
            inspector.imageCanvas.commitStamp();
            inspector.imageCanvas.tool = 0;
            inspector.imageCanvas.drawing = false;
            // Remove the adjustment panel and the slider
            inspector.sidePanel.remove(this.panel);
            inspector.sidePanel.remove(inspector.slider);
            // Restores the status prompt and re-enables the buttons that stay unavailable while
            // the slider edit runs.
            inspector.statusLabel.setText(Localizer.translate("Click_Perform", Localizer.STYLE_PLAIN));
            inspector.cropButton.setEnabled(true);
            inspector.brightnessButton.setEnabled(true);
            inspector.contrastButton.setEnabled(true);
            inspector.drawLineButton.setEnabled(true);
            inspector.drawArrowButton.setEnabled(true);
            inspector.drawRectangleButton.setEnabled(true);
            inspector.drawCircleButton.setEnabled(true);
            inspector.drawOvalButton.setEnabled(true);
            inspector.addTextButton.setEnabled(true);
            inspector.rotateCounterclockwiseButton.setEnabled(true);
            inspector.rotateClockwiseButton.setEnabled(true);
            inspector.overlayImageButton.setEnabled(true);
            inspector.saveImageButton.setEnabled(true);
            inspector.saveExitButton.setEnabled(true);
            inspector.exitButton.setEnabled(true);
            // Repaints so the dialog no longer shows the removed components.
            inspector.repaint();
        }
    }
}
