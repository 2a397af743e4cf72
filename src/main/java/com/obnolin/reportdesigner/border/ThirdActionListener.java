package com.obnolin.reportdesigner.border;

class ThirdActionListener implements java.awt.event.ActionListener {
    final DesignCanvas2 owner;

    ThirdActionListener(DesignCanvas2 thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.handleThird(e);
    }
}
