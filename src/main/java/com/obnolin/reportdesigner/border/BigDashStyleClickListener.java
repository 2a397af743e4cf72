/*
 * Forwards mouse clicks on the big-dash style icon label to BorderPanel, which clicks the matching
 * radio button.
 */
package com.obnolin.reportdesigner.border;

class BigDashStyleClickListener extends java.awt.event.MouseAdapter {
    final BorderPanel owner;

    BigDashStyleClickListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void mouseClicked(java.awt.event.MouseEvent e) {
        owner.clickBigDash(e);
    }
}
