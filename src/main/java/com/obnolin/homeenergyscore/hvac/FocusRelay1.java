package com.obnolin.homeenergyscore.hvac;

class FocusRelay1 extends java.awt.event.FocusAdapter {

    final AreaInputPanel owner;

    FocusRelay1(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * focusLost proxy.
     * @param event the associated java.awt.event.FocusEvent.
     */
    @Override
    public void focusLost(java.awt.event.FocusEvent event) {
        owner.focusRelay1FocusLost(event);
    }
}
