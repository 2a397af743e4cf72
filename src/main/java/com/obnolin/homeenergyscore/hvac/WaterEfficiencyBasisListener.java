/*
 * Forwards every change event it receives to waterEfficiencyBasisChanged on the AreaInputPanel
 * given at construction, so the handling logic lives in that panel.
 */
package com.obnolin.homeenergyscore.hvac;

class WaterEfficiencyBasisListener implements javax.swing.event.ChangeListener {

    final AreaInputPanel owner;

    WaterEfficiencyBasisListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * stateChanged proxy.
     * @param event the associated javax.swing.event.ChangeEvent.
     */
    @Override
    public void stateChanged(javax.swing.event.ChangeEvent event) {
        owner.waterEfficiencyBasisChanged(event);
    }
}
