/*
 * Forwards action events from the top-side toggle button to BorderPanel, which copies its state
 * onto the top checkbox.
 */
package com.obnolin.reportdesigner.border;

class TopToggleListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    TopToggleListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncTopCheck(e);
    }
}
