/*
 * Passes each action event, unchanged, to its panel's onInsuranceRiderAction; the panel registers
 * it on the insurance rider checkbox.
 */
package com.norririx;

class InsuranceRiderActionListener implements java.awt.event.ActionListener {

    InsuranceRiderActionListener(ClientPropertiesPanel panel) {
        this.owner = panel;
    }

    public void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.onInsuranceRiderAction(evt);
    }

    final ClientPropertiesPanel owner;
}
