/*
 * Passes each action event, unchanged, to its panel's onMoveInDateAction; the panel registers it
 * on the move-in date field.
 */
package com.norririx;

class MoveInDateActionListener implements java.awt.event.ActionListener {

    MoveInDateActionListener(ClientPropertiesPanel panel) {
        this.owner = panel;
    }

    public void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.onMoveInDateAction(evt);
    }

    final ClientPropertiesPanel owner;
}
