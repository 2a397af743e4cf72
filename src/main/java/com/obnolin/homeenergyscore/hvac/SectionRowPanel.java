/*
 * Builds one form row from left to right: a numbered section label, an area spinner, an "X" label,
 * a floors label and a floors spinner.
 */
package com.obnolin.homeenergyscore.hvac;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

class SectionRowPanel extends JPanel {
    JLabel sectionLabel;
    JSpinner areaSpinner;
    JLabel separatorLabel;
    JSpinner floorsSpinner;
    JLabel floorsLabel;
    SectionRowPanel(int n) {
        super();
        sectionLabel = new JLabel ();
        separatorLabel = new JLabel ("X");
        floorsLabel = new JLabel ("Num. Floors");
        // Numbers below 10 get extra trailing spaces so that labels with one and two digits come
        // out closer in width.
        if (n < 10) sectionLabel.setText ("Section " + n + "   ");
        else sectionLabel.setText ("Section " + n + " ");
        add (sectionLabel);
        areaSpinner = new JSpinner ();
        areaSpinner.setModel(new SpinnerNumberModel(250, 1, 25000, 1));
        // Both spinners share this size: a fixed 84-pixel width with the area spinner's natural
        // height.
        Dimension spinnerSize = new Dimension(84, (int)areaSpinner.getPreferredSize().getHeight());
        areaSpinner.setMinimumSize(spinnerSize);
        areaSpinner.setPreferredSize(spinnerSize);
        add (areaSpinner);
        add (separatorLabel);
        add (floorsLabel);
        floorsSpinner = new JSpinner ();
        floorsSpinner.setModel(new SpinnerNumberModel(1, 1, 10, 1));
        floorsSpinner.setMinimumSize(spinnerSize);
        floorsSpinner.setPreferredSize(spinnerSize);
        add (floorsSpinner);
    }
}
