/*
 * Passes every item event, both selection and deselection, to secondHvacPresentChanged on the
 * AreaInputPanel supplied to its constructor, which stays fixed.
 */
package com.obnolin.homeenergyscore.hvac;

class SecondHvacCheckListener implements java.awt.event.ItemListener {

    final AreaInputPanel owner;

    SecondHvacCheckListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * itemStateChanged proxy.
     * @param event the associated java.awt.event.ItemEvent.
     */
    @Override
    public void itemStateChanged(java.awt.event.ItemEvent event) {
        owner.secondHvacPresentChanged(event);
    }
}
