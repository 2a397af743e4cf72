/*
 * Forwards action events from the big-dash-dot-dot radio to BorderPanel's noOpAction; styleGroup
 * alone records the choice.
 */
package com.obnolin.reportdesigner.border;

class NoOpActionListener implements java.awt.event.ActionListener {
    final BorderPanel owner;

    NoOpActionListener(BorderPanel thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.noOpAction(e);
    }
}
