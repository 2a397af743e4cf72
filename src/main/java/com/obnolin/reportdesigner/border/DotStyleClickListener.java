/*
 * Forwards mouse clicks on the dot style icon label to BorderPanel, which clicks the matching
 * radio button.
 */
package com.obnolin.reportdesigner.border;

class DotStyleClickListener extends java.awt.event.MouseAdapter {
    final BorderPanel owner;

    DotStyleClickListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void mouseClicked(java.awt.event.MouseEvent e) {
        owner.clickDot(e);
    }
}
