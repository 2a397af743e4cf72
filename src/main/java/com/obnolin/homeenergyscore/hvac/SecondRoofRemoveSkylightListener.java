/*
 * Sends every action event it receives to removeSkylightFromSecondRoof on the AreaInputPanel
 * supplied at construction. The final owner field keeps this target fixed throughout.
 */
package com.obnolin.homeenergyscore.hvac;

class SecondRoofRemoveSkylightListener implements java.awt.event.ActionListener {

    final AreaInputPanel owner;

    SecondRoofRemoveSkylightListener(AreaInputPanel owner) {
        this.owner = owner;
    }

    /**
     * actionPerformed proxy.
     * @param event the associated java.awt.event.ActionEvent.
     */
    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
        owner.removeSkylightFromSecondRoof(event);
    }
}
