package com.obnolin.reportdesigner.border;

class FirstActionListener implements java.awt.event.ActionListener {
    final DesignCanvas2 owner;

    FirstActionListener(DesignCanvas2 thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.handleFirst(e);
    }
}
