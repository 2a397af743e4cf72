package com.obnolin.homeenergyscore.hvac;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A row with a label and a spinner for the area of one foundation.
 *
 * {@link FoundationRow} serves as a row in the array formed by {@link FoundationAreaPanel}
 */
class FoundationRow extends JPanel {
	JSpinner foundationSpinner;

  JLabel foundationLabel = new JLabel();

	FoundationRow(int foundationNum){
    if(foundationNum<10) {
      foundationLabel.setText("Foundation " + foundationNum +"   ");
    } else {
      foundationLabel.setText("Foundation " + foundationNum +" ");
    }
    this.add(foundationLabel);
	  foundationSpinner = new JSpinner();
      foundationSpinner.setModel(
          new SpinnerNumberModel(250, 1, 25000, 1));
    Dimension dimension = new java.awt.Dimension(
			84, (int) foundationSpinner.getPreferredSize().getHeight());
    foundationSpinner.setMinimumSize(dimension);
    foundationSpinner.setPreferredSize(dimension);
		this.add(foundationSpinner);
	}
}
