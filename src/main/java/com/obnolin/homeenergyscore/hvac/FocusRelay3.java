package com.obnolin.homeenergyscore.hvac;

class FocusRelay3 extends java.awt.event.FocusAdapter {

    final AreaInputPanel owner;

    FocusRelay3(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * focusLost proxy.
     * @param event the associated java.awt.event.FocusEvent.
     */
    @Override
    public void focusLost(java.awt.event.FocusEvent event) {
        owner.focusRelay3FocusLost(event);
    }
}
