/*
 * Forwards mouse clicks on the dash style icon label to BorderPanel, which clicks the matching
 * radio button.
 */
package com.obnolin.reportdesigner.border;

class DashStyleClickListener extends java.awt.event.MouseAdapter {
    final BorderPanel owner;

    DashStyleClickListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void mouseClicked(java.awt.event.MouseEvent e) {
        owner.clickDash(e);
    }
}
