/*
 * Reacts only to focus loss, since FocusAdapter leaves focusGained empty. Each loss of focus is
 * passed to readRoofAbsorptance on the owning AreaInputPanel.
 */
package com.obnolin.homeenergyscore.hvac;

class RoofAbsorptanceFocusListener extends java.awt.event.FocusAdapter {

    final AreaInputPanel owner;

    RoofAbsorptanceFocusListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * focusLost proxy.
     * @param event the associated java.awt.event.FocusEvent.
     */
    @Override
    public void focusLost(java.awt.event.FocusEvent event) {
        owner.readRoofAbsorptance(event);
    }
}
