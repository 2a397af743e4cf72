/*
 * Forwards mouse clicks on the solid style icon label to BorderPanel, which clicks the solid radio
 * button.
 */
package com.obnolin.reportdesigner.border;

class SolidStyleClickListener extends java.awt.event.MouseAdapter {
    final BorderPanel owner;

    SolidStyleClickListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void mouseClicked(java.awt.event.MouseEvent e) {
        owner.clickSolid(e);
    }
}
