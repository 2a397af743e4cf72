package com.obnolin.homeenergyscore.hvac;

class MouseRelay1 extends java.awt.event.MouseAdapter {

    final AreaInputPanel owner;

    MouseRelay1(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * mouseClicked proxy.
     * @param event the associated java.awt.event.MouseEvent.
     */
    @Override
    public void mouseClicked(java.awt.event.MouseEvent event) {
        owner.mouseRelay1Clicked(event);
    }
}
