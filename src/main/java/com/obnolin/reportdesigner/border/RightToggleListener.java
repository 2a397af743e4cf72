/*
 * Forwards action events from the right-side toggle button to BorderPanel, which copies its state
 * onto the right checkbox.
 */
package com.obnolin.reportdesigner.border;

class RightToggleListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    RightToggleListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.syncRightCheck(e);
    }
}
