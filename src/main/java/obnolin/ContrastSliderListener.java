package obnolin;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Previews the contrast factor chosen on the image editor's slider (an index into scaleSteps).
 */
class ContrastSliderListener implements ChangeListener {
	final ImageEditDialog owner;

	ContrastSliderListener(ImageEditDialog owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The slider value indexes scaleSteps, so the slider's range must stay within that array.
		// Every move is previewed.
		owner.adjustContrast(owner.scaleSteps[owner.slider.getValue()]);
	}
}
