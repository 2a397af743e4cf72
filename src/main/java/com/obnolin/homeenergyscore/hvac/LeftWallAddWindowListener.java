/*
 * Forwards every action event it receives to addWindowToLeftWall on the AreaInputPanel passed to
 * its constructor. That panel reference is final and never replaced.
 */
package com.obnolin.homeenergyscore.hvac;

class LeftWallAddWindowListener implements java.awt.event.ActionListener {

    final AreaInputPanel owner;

    LeftWallAddWindowListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * actionPerformed proxy.
     * @param event the associated java.awt.event.ActionEvent.
     */
    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        owner.addWindowToLeftWall(event);
    }
}
