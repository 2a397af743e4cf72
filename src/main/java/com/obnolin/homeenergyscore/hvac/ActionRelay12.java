package com.obnolin.homeenergyscore.hvac;

class ActionRelay12 implements java.awt.event.ActionListener {

    final AreaInputPanel owner;

    ActionRelay12(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * actionPerformed proxy.
     * @param event the associated java.awt.event.ActionEvent.
     */
    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        owner.actionRelay12Performed(event);
    }
}
