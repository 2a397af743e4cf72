/*
 * Forwards action events from the bottom-side toggle button to BorderPanel, which copies its state
 * onto the bottom checkbox.
 */
package com.obnolin.reportdesigner.border;

class BottomToggleListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    BottomToggleListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncBottomCheck(e);
    }
}
