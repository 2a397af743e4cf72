package com.obnolin.homeenergyscore.hvac;

class ChangeRelay7 implements javax.swing.event.ChangeListener {

    final AreaInputPanel owner;

    ChangeRelay7(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * stateChanged proxy.
     * @param event the associated javax.swing.event.ChangeEvent.
     */
    @Override
    public void stateChanged(javax.swing.event.ChangeEvent event) {
        owner.changeRelay7StateChanged(event);
    }
}
