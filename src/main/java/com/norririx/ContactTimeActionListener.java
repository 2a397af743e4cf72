/*
 * Passes each action event, unchanged, to its panel's onContactTimeAction; the panel registers it
 * on the contact time field.
 */
package com.norririx;

class ContactTimeActionListener implements java.awt.event.ActionListener {

    ContactTimeActionListener(ClientPropertiesPanel panel) {
        this.owner = panel;
    }

    public void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.onContactTimeAction(evt);
    }

    final ClientPropertiesPanel owner;
}
