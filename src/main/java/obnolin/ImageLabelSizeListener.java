/*
 * Forwards every change event unchanged to imageLabelSizeChanged on the ReportOptionsPanel given
 * at construction, keeping no state itself.
 */
package obnolin;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ImageLabelSizeListener implements ChangeListener {

	final ReportOptionsPanel owner;

	ImageLabelSizeListener(ReportOptionsPanel reportoptionspanel) {
		owner = reportoptionspanel;
	}

	public void stateChanged(ChangeEvent changeevent) {
		owner.imageLabelSizeChanged(changeevent);
	}
}
