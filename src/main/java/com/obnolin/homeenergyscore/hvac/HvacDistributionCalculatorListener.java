/*
 * Forwards every action event to calculateHvacDistribution on the AreaInputPanel given at
 * construction. The listener holds no state besides that final owner reference.
 */
package com.obnolin.homeenergyscore.hvac;

class HvacDistributionCalculatorListener implements java.awt.event.ActionListener {

    final AreaInputPanel owner;

    HvacDistributionCalculatorListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * actionPerformed proxy.
     * @param event the associated java.awt.event.ActionEvent.
     */
    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        owner.calculateHvacDistribution(event);
    }
}
