/*
 * Writes a debug log line whenever a component is added to or removed from the container it is
 * registered on, naming the event's component and source; it changes no state.
 */
package obnolin;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

class CommentContainerListener implements ContainerListener{
    
    final DamageListClickHandler handler;
    CommentContainerListener(final DamageListClickHandler dlc){
        handler = dlc;
    }
    
    @Override
    public void componentAdded(ContainerEvent e){
        Localizer.debugLog("componentAdded method with name: " + e.getComponent() + " " + e.getSource().toString());    	
    }
    
    @Override
    public void componentRemoved(ContainerEvent e){
        Localizer.debugLog("componentRemoved method with name: " + e.getComponent() + " " + e.getSource().toString());    	
    }
    
}
