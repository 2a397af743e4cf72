/*
 * Reacts only to focus loss, since FocusAdapter leaves focusGained empty. Each loss of focus is
 * passed to readFirstHvacEfficiencies on the owning AreaInputPanel.
 */
package com.obnolin.homeenergyscore.hvac;

class FirstHvacEfficiencyFocusListener extends java.awt.event.FocusAdapter {

    final AreaInputPanel owner;

    FirstHvacEfficiencyFocusListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * focusLost proxy.
     * @param event the associated java.awt.event.FocusEvent.
     */
    @Override
    public void focusLost(java.awt.event.FocusEvent event) {
        owner.readFirstHvacEfficiencies(event);
    }
}
