/*
 * Relays every action event to heaterCategoryChanged on the AreaInputPanel passed to its
 * constructor. The owner is final and cannot be swapped afterwards.
 */
package com.obnolin.homeenergyscore.hvac;

class HeaterCategoryComboListener implements java.awt.event.ActionListener {

    final AreaInputPanel owner;

    HeaterCategoryComboListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * actionPerformed proxy.
     * @param event the associated java.awt.event.ActionEvent.
     */
    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        owner.heaterCategoryChanged(event);
    }
}
