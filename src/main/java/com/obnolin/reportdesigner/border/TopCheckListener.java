/*
 * Forwards action events from the top-side checkbox to BorderPanel, which copies its state onto
 * the top toggle.
 */
package com.obnolin.reportdesigner.border;

class TopCheckListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    TopCheckListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncTopToggle(e);
    }
}
