/*
 * Passes every action event it receives, unchanged, to moveLayerDown of the DesignCanvas2 given
 * when it was built.
 */
package com.obnolin.reportdesigner.border;

class MoveLayerDownListener implements java.awt.event.ActionListener {
    final DesignCanvas2 owner;

    MoveLayerDownListener(DesignCanvas2 thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.moveLayerDown(e);
    }
}
