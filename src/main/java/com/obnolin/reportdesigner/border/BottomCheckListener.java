/*
 * Forwards action events from the bottom-side checkbox to BorderPanel, which copies its state onto
 * the bottom toggle button.
 */
package com.obnolin.reportdesigner.border;

class BottomCheckListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    BottomCheckListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncBottomToggle(e);
    }
}
