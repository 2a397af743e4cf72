/*
 * Forwards mouse clicks on the dash-dot style icon label to BorderPanel, which clicks the matching
 * radio button.
 */
package com.obnolin.reportdesigner.border;

class DashDotStyleClickListener extends java.awt.event.MouseAdapter {
    final BorderPanel owner;

    DashDotStyleClickListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void mouseClicked(java.awt.event.MouseEvent e) {
        owner.clickDashDot(e);
    }
}
