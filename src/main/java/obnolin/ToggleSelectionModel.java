/*
 * Turns setting a selection into a toggle: if the first index is already selected the interval is
 * removed, otherwise it is added to the current selection. A plain click, which sets the
 * selection, therefore flips one row and keeps the others, giving multi-selection without modifier
 * keys.
 */
package obnolin;

import javax.swing.DefaultListSelectionModel;

class ToggleSelectionModel extends DefaultListSelectionModel {
	final MultiSelectButton button;
	ToggleSelectionModel(MultiSelectButton button) {
		super();
		this.button = button;
	}
	public void setSelectionInterval(int index0, int index1) {
		if(isSelectedIndex(index0)) {
			Localizer.debugLog("index0: setSelectionInterval " + index0 + " to " + index1);
			super.removeSelectionInterval(index0, index1);
		} else {
			Localizer.debugLog("index1: setSelectionInterval " + index0 + " to " + index1);
			super.addSelectionInterval(index0, index1);
		}
	}
}
