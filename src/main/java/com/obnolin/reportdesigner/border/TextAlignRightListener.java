/*
 * Passes every action event it receives, unchanged, to alignTextRight of the DesignCanvas2 given
 * when it was built.
 */
package com.obnolin.reportdesigner.border;

class TextAlignRightListener implements java.awt.event.ActionListener {
    final DesignCanvas2 owner;

    TextAlignRightListener(DesignCanvas2 thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.alignTextRight(e);
    }
}
