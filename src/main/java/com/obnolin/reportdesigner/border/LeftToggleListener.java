/*
 * Forwards action events from the left-side toggle button to BorderPanel, which copies its state
 * onto the left checkbox.
 */
package com.obnolin.reportdesigner.border;

class LeftToggleListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    LeftToggleListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncLeftCheck(e);
    }
}
