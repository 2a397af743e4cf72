/*
 * Turns list clicks into toggles rather than replacing the selection, using the panel's
 * lastClickTime to drop calls that come within 10 ms of the previous one.
 */
package obnolin;

import java.util.Date;

import javax.swing.DefaultListSelectionModel;

class ClickDelaySelectionModel extends DefaultListSelectionModel {

	final SelectionPanel sp;

	ClickDelaySelectionModel(SelectionPanel sp) {
		super();
		this.sp = sp;
	}

	public void setSelectionInterval(int index0, int index1) {
		// With autoSave on, each click only adds rows, so nothing is ever deselected here.
		if (MainFrame.autoSave == true) {
			super.addSelectionInterval(index0, index1);

		} else {
			if (isSelectedIndex(index0)) {
				Localizer.debugLog("index0: setSelectionInterval " + index0 + " to " + index1);
				long delay = (new Date()).getTime() - sp.lastClickTime.getTime();
				Localizer.debugLog("Time since last click: " + delay);
				sp.lastClickTime = new Date();
				// A call 5 ms after the last one is dropped; 11 ms or more toggles the rows.
				if (delay > 10) {
					super.removeSelectionInterval(index0, index1);
				}

			} else {
				Localizer.debugLog("index1: setSelectionInterval " + index0 + " to " + index1);

				long delay = (new Date()).getTime() - sp.lastClickTime.getTime();
				Localizer.debugLog("Time since last click: " + delay);
				sp.lastClickTime = new Date();

				if (delay > 10) {
					super.addSelectionInterval(index0, index1);
				}

			}
		}

	}

}
