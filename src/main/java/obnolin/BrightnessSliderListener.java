package obnolin;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Previews the brightness chosen on the image editor's slider (-100..100).
 */
class BrightnessSliderListener implements ChangeListener {
	final ImageEditDialog owner;

	BrightnessSliderListener(ImageEditDialog owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The value is read from the slider itself, not from the event.
		owner.adjustBrightness(owner.slider.getValue());
	}
}
