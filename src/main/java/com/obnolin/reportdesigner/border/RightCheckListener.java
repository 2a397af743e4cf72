/*
 * Forwards action events from the right-side checkbox to BorderPanel, which copies its state onto
 * the right toggle button.
 */
package com.obnolin.reportdesigner.border;

class RightCheckListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    RightCheckListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncRightToggle(e);
    }
}
