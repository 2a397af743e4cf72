/*
 * Turns each selection request from the list into an add or a remove on the current selection, so
 * rows build up in the selection without modifier keys; panel.listClickDate holds the time of the
 * previous request.
 */
package obnolin;

import java.util.Date;

import javax.swing.DefaultListSelectionModel;

	//Toggles a list item's selection when clicked; calls within 10 ms of the previous one are ignored
	class ListSelectionFilter extends DefaultListSelectionModel {
	
	final DamagePanel panel;
	
	ListSelectionFilter(DamagePanel panel){
		super();
		this.panel = panel;
	}
	
	@Override
	public void setLeadSelectionIndex(int index){
		// The lead index is only logged and then handled as usual.
		Localizer.debugLog("setLeadSelectionIndex");
		super.setLeadSelectionIndex(index);
	}
	
	@Override
	public void setSelectionInterval(int index0, int index1){
		//Clicking a selected item unselects it
		if(isSelectedIndex(index0)){
			Localizer.debugLog("index0: setSelectionInterval " + index0 + " to " + index1);
			// panel.listClickDate must be non-null before the first request reaches this model.
			long diff = (new Date()).getTime() - panel.listClickDate.getTime();
			Localizer.debugLog("Time since last click: " + diff);
			// The timestamp is refreshed on every call, ignored ones included, so in a run of
			// calls spaced under 10 ms apart only the first changes the selection.
			panel.listClickDate = new Date();
			if(diff > 10){
				super.removeSelectionInterval(index0, index1);
			}
			
		}
		else{
		
			Localizer.debugLog("index1: setSelectionInterval " + index0 + " to " + index1);
			long diff = (new Date()).getTime() - panel.listClickDate.getTime();
			Localizer.debugLog("Time since last click: " + diff);
			
			panel.listClickDate = new Date();
			if(diff > 10){
				super.addSelectionInterval(index0, index1);
			}
		}
	}
}
