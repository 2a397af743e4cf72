/*
 * Forwards action events from the all-sides checkbox to BorderPanel, which copies its state onto
 * the all-sides toggle button.
 */
package com.obnolin.reportdesigner.border;

class AllSidesCheckListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    AllSidesCheckListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncAllSidesToggle(e);
    }
}
