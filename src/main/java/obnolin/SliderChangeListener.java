/*
 * Passes each slider value change straight to the image canvas's scale method, including the
 * intermediate values produced while the slider is dragged.
 */
package obnolin;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeListener implements ChangeListener {

    final ImageEditDialog inspector;

    SliderChangeListener(final ImageEditDialog o) {
        inspector = o;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        int newVal = ((JSlider) changeEvent.getSource()).getValue();
        inspector.imageCanvas.scale(newVal);
    }
}
