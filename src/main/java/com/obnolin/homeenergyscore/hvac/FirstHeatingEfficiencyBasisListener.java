/*
 * Forwards every change event it receives to firstHeatingEfficiencyBasisChanged on the
 * AreaInputPanel given at construction, so the handling logic lives in that panel.
 */
package com.obnolin.homeenergyscore.hvac;

class FirstHeatingEfficiencyBasisListener implements javax.swing.event.ChangeListener {

    final AreaInputPanel owner;

    FirstHeatingEfficiencyBasisListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * stateChanged proxy.
     * @param event the associated javax.swing.event.ChangeEvent.
     */
    @Override
    public void stateChanged(javax.swing.event.ChangeEvent event) {
        owner.firstHeatingEfficiencyBasisChanged(event);
    }
}
