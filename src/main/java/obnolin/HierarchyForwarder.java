/*
 * Hierarchy listener that hands each hierarchy event to FontColorSettingsPanel.onHierarchyChanged
 * of the panel given at construction.
 */
package obnolin;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class HierarchyForwarder implements HierarchyListener{
	
	final FontColorSettingsPanel fontColorSettings;
	
	HierarchyForwarder(FontColorSettingsPanel fontColorSettings) {
		this.fontColorSettings = fontColorSettings;
	}
	
	@Override
	public void hierarchyChanged(HierarchyEvent evt) {
		fontColorSettings.onHierarchyChanged(evt);
	}
}
