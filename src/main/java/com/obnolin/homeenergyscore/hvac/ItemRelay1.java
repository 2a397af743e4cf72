package com.obnolin.homeenergyscore.hvac;

class ItemRelay1 implements java.awt.event.ItemListener {

    final AreaInputPanel owner;

    ItemRelay1(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * itemStateChanged proxy.
     * @param event the associated java.awt.event.ItemEvent.
     */
    @Override
    public void itemStateChanged(java.awt.event.ItemEvent event) {
        owner.itemRelay1StateChanged(event);
    }
}
