package com.obnolin.reportdesigner.border;

class FourthActionListener implements java.awt.event.ActionListener {
    final DesignCanvas2 owner;

    FourthActionListener(DesignCanvas2 thisFrame) {
        owner = thisFrame;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.handleFourth(e);
    }
}
