package com.obnolin.homeenergyscore.hvac;

class ItemRelay2 implements java.awt.event.ItemListener {

    final AreaInputPanel owner;

    ItemRelay2(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * itemStateChanged proxy.
     * @param event the associated java.awt.event.ItemEvent.
     */
    @Override
    public void itemStateChanged(java.awt.event.ItemEvent event) {
        owner.itemRelay2StateChanged(event);
    }
}
