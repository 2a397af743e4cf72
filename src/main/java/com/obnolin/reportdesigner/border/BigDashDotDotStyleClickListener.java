/*
 * Forwards mouse clicks on the big-dash-dot-dot style icon label to BorderPanel, which clicks the
 * matching radio button.
 */
package com.obnolin.reportdesigner.border;

class BigDashDotDotStyleClickListener extends java.awt.event.MouseAdapter {
    final BorderPanel owner;

    BigDashDotDotStyleClickListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void mouseClicked(java.awt.event.MouseEvent e) {
        owner.clickBigDashDotDot(e);
    }
}
