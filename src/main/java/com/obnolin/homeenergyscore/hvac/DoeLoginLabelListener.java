/*
 * Handles only mouse clicks, since MouseAdapter leaves the other mouse methods empty. Each click
 * goes to openDoeLogin on the owning AreaInputPanel.
 */
package com.obnolin.homeenergyscore.hvac;

class DoeLoginLabelListener extends java.awt.event.MouseAdapter {

    final AreaInputPanel owner;

    DoeLoginLabelListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * mouseClicked proxy.
     * @param event the associated java.awt.event.MouseEvent.
     */
    @Override
    public void mouseClicked(java.awt.event.MouseEvent event) {
        owner.openDoeLogin(event);
    }
}
