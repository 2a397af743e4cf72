/*
 * Passes every action event it receives, unchanged, to moveLayerUp of the DesignCanvas2 given when
 * it was built.
 */
package com.obnolin.reportdesigner.border;

class MoveLayerUpListener implements java.awt.event.ActionListener {
    final DesignCanvas2 owner;

    MoveLayerUpListener(DesignCanvas2 thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.moveLayerUp(e);
    }
}
