package com.obnolin.homeenergyscore.hvac;

class ItemRelay4 implements java.awt.event.ItemListener {

    final AreaInputPanel owner;

    ItemRelay4(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * itemStateChanged proxy.
     * @param event the associated java.awt.event.ItemEvent.
     */
    @Override
    public void itemStateChanged(java.awt.event.ItemEvent event) {
        owner.itemRelay4StateChanged(event);
    }
}
