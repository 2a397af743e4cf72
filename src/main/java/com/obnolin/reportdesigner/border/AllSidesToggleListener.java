/*
 * Forwards action events from the all-sides toggle button to BorderPanel, which copies its state
 * onto the all-sides checkbox.
 */
package com.obnolin.reportdesigner.border;

class AllSidesToggleListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    AllSidesToggleListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncAllSidesCheck(e);
    }
}
