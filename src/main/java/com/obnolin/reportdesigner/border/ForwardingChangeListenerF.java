package com.obnolin.reportdesigner.border;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ForwardingChangeListenerF
        implements ChangeListener
{
	final DesignCanvas2 owner;
    ForwardingChangeListenerF(DesignCanvas2 owner){this.owner=owner;}
	
	public void stateChanged(ChangeEvent e) {
		owner.onStateChangedF(e);
	}
}
