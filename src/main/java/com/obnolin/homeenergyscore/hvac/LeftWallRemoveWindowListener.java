/*
 * Sends every action event it receives to removeWindowFromLeftWall on the AreaInputPanel supplied
 * at construction. The final owner field keeps this target fixed.
 */
package com.obnolin.homeenergyscore.hvac;

class LeftWallRemoveWindowListener implements java.awt.event.ActionListener {

    final AreaInputPanel owner;

    LeftWallRemoveWindowListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * actionPerformed proxy.
     * @param event the associated java.awt.event.ActionEvent.
     */
    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        owner.removeWindowFromLeftWall(event);
    }
}
