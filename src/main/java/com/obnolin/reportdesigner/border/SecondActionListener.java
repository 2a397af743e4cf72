package com.obnolin.reportdesigner.border;

class SecondActionListener implements java.awt.event.ActionListener {
    final DesignCanvas2 owner;

    SecondActionListener(DesignCanvas2 thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.handleSecond(e);
    }
}
