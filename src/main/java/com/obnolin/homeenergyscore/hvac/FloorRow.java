package com.obnolin.homeenergyscore.hvac;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A row with a label and a spinner for the height of one floor.
 *
 * {@link FloorRow} serves as a row in the array formed by {@link FloorHeightPanel}
 */
class FloorRow extends JPanel {
	JSpinner floorSpinner;

  JLabel floorLabel = new JLabel();

	FloorRow(int floorNum){
    // The extra padding on one-digit numbers keeps spinners roughly in line with two-digit labels.
    if(floorNum<10) {
      floorLabel.setText("Floor " + floorNum +"   ");
    } else {
      floorLabel.setText("Floor " + floorNum +" ");
    }
    this.add(floorLabel);
	  floorSpinner = new JSpinner();
    // Height in feet, default 8, range 6 to 12, step 1.
    floorSpinner.setModel(
      new SpinnerNumberModel(8, 6, 12, 1));
    // The width is fixed at 84 and the spinner keeps its natural height.
    Dimension dimension = new java.awt.Dimension(
			84, (int) floorSpinner.getPreferredSize().getHeight());
    floorSpinner.setMinimumSize(dimension);
    floorSpinner.setPreferredSize(dimension);
		this.add(floorSpinner);
	}
}
