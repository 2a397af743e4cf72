package com.obnolin.homeenergyscore.hvac;

class FocusRelay2 extends java.awt.event.FocusAdapter {

    final AreaInputPanel owner;

    FocusRelay2(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * focusLost proxy.
     * @param event the associated java.awt.event.FocusEvent.
     */
    @Override
    public void focusLost(java.awt.event.FocusEvent event) {
        owner.focusRelay2FocusLost(event);
    }
}
