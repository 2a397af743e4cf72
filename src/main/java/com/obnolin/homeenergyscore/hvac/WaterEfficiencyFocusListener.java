/*
 * Reacts only to focus loss, since FocusAdapter leaves focusGained empty. Each loss of focus is
 * passed to readWaterEfficiency on the owning AreaInputPanel.
 */
package com.obnolin.homeenergyscore.hvac;

class WaterEfficiencyFocusListener extends java.awt.event.FocusAdapter {

    final AreaInputPanel owner;

    WaterEfficiencyFocusListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * focusLost proxy.
     * @param event the associated java.awt.event.FocusEvent.
     */
    @Override
    public void focusLost(java.awt.event.FocusEvent event) {
        owner.readWaterEfficiency(event);
    }
}
