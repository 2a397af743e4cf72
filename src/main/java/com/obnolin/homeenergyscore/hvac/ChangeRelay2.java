package com.obnolin.homeenergyscore.hvac;

class ChangeRelay2 implements javax.swing.event.ChangeListener {

    final AreaInputPanel owner;

    ChangeRelay2(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * stateChanged proxy.
     * @param event the associated javax.swing.event.ChangeEvent.
     */
    @Override
    public void stateChanged(javax.swing.event.ChangeEvent event) {
        owner.changeRelay2StateChanged(event);
    }
}
