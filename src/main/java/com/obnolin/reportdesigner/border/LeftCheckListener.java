/*
 * Forwards action events from the left-side checkbox to BorderPanel, which copies its state onto
 * the left toggle.
 */
package com.obnolin.reportdesigner.border;

class LeftCheckListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    LeftCheckListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncLeftToggle(e);
    }
}
