/*
 * Passes every action event it receives, unchanged, to alignTextCenter of the DesignCanvas2 given
 * when it was built.
 */
package com.obnolin.reportdesigner.border;

class TextAlignCenterListener implements java.awt.event.ActionListener {
    final DesignCanvas2 owner;

    TextAlignCenterListener(DesignCanvas2 thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.alignTextCenter(e);
    }
}
