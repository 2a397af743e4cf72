/*
 * Forwards mouse clicks on the big-dash-dot style icon label to BorderPanel, which clicks the
 * matching radio button.
 */
package com.obnolin.reportdesigner.border;

class BigDashDotStyleClickListener extends java.awt.event.MouseAdapter {
    final BorderPanel owner;

    BigDashDotStyleClickListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void mouseClicked(java.awt.event.MouseEvent e) {
        owner.clickBigDashDot(e);
    }
}
