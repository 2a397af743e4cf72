package com.obnolin.homeenergyscore.hvac;

import obnolin.Localizer;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
* Creates and manages a {@link FloorHeightPanel} containing instantiations of {@link FloorRow}
 */
public class FloorHeightPanel extends JPanel
{
    /**
     * {@link ArrayList} of {@link FloorRow}s
     */
    ArrayList floorRows;
    /**
     * Data from the saved data model
     */
    ArrayList heightValues;

    // Variables declaration - do not modify
    private javax.swing.JButton addButton;
    /**
     * Holds one FloorRow per floor in display order. floorRows must stay in the same order,
     * because rows are numbered from floorRows.size().
     */
    private javax.swing.JPanel rowsPanel;
    private javax.swing.JLabel instructionLabel;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JPanel centerPanel;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JPanel labelRowPanel;
    private javax.swing.JPanel topGapPanel;
    private javax.swing.JPanel bottomGapPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel footerPanel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JButton removeLastButton;
    // End of variables declaration

    /**
     * Instantiate a new {@link FloorHeightPanel} object and initialize with a default configuration
     */
    private FloorHeightPanel() {
        initComponents();
        floorRows = new ArrayList();
    }

    /**
     * Instantiate a new {@link FloorHeightPanel} object and initialize with an {@link ArrayList} of previous details
     *
     * This constructor reads the screen data from the model (if it exists) and initialises the screen display accordingly
     *
     * @param saveValues  {@link ArrayList} containing previously saved values for each {@link FloorRow} displayed
     */
    public FloorHeightPanel(ArrayList saveValues) {
        // With no saved data, two default rows are created through the button, and doClick runs
        // addFloor synchronously. Saved data adds only its first two values here; the rest wait
        // for loadSavedFloors.
        this();
        this.heightValues = saveValues;
        int count =0;

        if (saveValues == null) {
            addButton.doClick();
            addButton.doClick();
        } else {
            for (Object value : saveValues) {
                if (count < 2) {
                    FloorRow row = new FloorRow(floorRows.size() + 1);
                    // Saved values must be Integers, otherwise this cast throws
                    // ClassCastException.
                    row.floorSpinner.setValue((Integer) value);
                    rowsPanel.add(row);
                    floorRows.add(row);
                    count++;
                }
            }
        }
    }

    /**
     * Prepare new instances of various swing elements to be laid out in the panel
     *
     * This method is called from within the constructors to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        headerPanel = new javax.swing.JPanel();
        instructionLabel = new javax.swing.JLabel();
        topGapPanel = new javax.swing.JPanel();
        centerPanel = new javax.swing.JPanel();
        labelRowPanel = new javax.swing.JPanel();
        heightLabel = new javax.swing.JLabel();
        scrollPane = new javax.swing.JScrollPane();
        rowsPanel = new javax.swing.JPanel();
        bottomGapPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        addButton = new javax.swing.JButton();
        removeLastButton = new javax.swing.JButton();
        footerPanel = new javax.swing.JPanel();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        headerPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        instructionLabel.setText("<html>Enter the Interior Floor to Ceiling Height for each floor here.<br>The program will calculate and update the average value automatically.</html>"); // NOI18N
        headerPanel.add(instructionLabel);

        add(headerPanel);
        add(topGapPanel);

        centerPanel.setLayout(new javax.swing.BoxLayout(centerPanel, javax.swing.BoxLayout.Y_AXIS));

        labelRowPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        heightLabel.setText("Interior Floor to Ceiling Height (feet)"); // NOI18N
        labelRowPanel.add(heightLabel);

        centerPanel.add(labelRowPanel);

        scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // The height is fixed at 100 while the width may stretch, so extra floors scroll instead
        // of growing the panel.
        scrollPane.setMaximumSize(new java.awt.Dimension(32767, 100));
        scrollPane.setMinimumSize(new java.awt.Dimension(100, 100));
        scrollPane.setPreferredSize(new java.awt.Dimension(100, 100));

        rowsPanel.setMinimumSize(new java.awt.Dimension(155, 100));
        // Saved floors beyond the first two are added only when the rows panel joins a shown
        // hierarchy. This runs on every ancestorAdded event.
        rowsPanel.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
                loadSavedFloors(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        rowsPanel.setLayout(new javax.swing.BoxLayout(rowsPanel, javax.swing.BoxLayout.Y_AXIS));
        scrollPane.setViewportView(rowsPanel);

        centerPanel.add(scrollPane);
        centerPanel.add(bottomGapPanel);

        addButton.setText("Add Another Floor"); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addFloor(evt);
            }
        });
        buttonPanel.add(addButton);

        removeLastButton.setText("Remove Last Floor"); // NOI18N
        removeLastButton.setEnabled(false);
        removeLastButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeLastFloor(evt);
            }
        });
        buttonPanel.add(removeLastButton);

        centerPanel.add(buttonPanel);
        centerPanel.add(footerPanel);

        add(centerPanel);
    }// </editor-fold>//GEN-END:initComponents


    /**
     * Add a new {@link FloorRow} to the panel
     *
     * @param evt  the ActionEvent object
     */
    private void addFloor(ActionEvent evt) {
        FloorRow frow = new FloorRow(floorRows.size()+1);
        rowsPanel.add(frow);
        // The panel may already be on screen, so it needs a new layout and repaint to show the new
        // row.
        this.validate();
        this.repaint();
        floorRows.add(frow);
        // Removal is allowed only above two floors: the button turns on at the third row and off
        // when the count drops back to two.
        if(floorRows.size()==3) {
            removeLastButton.setEnabled(true);
        }
    }

    /**
     * Remove the last {@link FloorRow} instance from the panel
     *
     * @param evt  the ActionEvent object
     */
    final void removeLastFloor(ActionEvent evt) {
        // The UI keeps at least two rows here. A direct call on an empty list throws
        // IndexOutOfBoundsException.
        FloorRow row = (FloorRow) floorRows.get(floorRows.size() - 1);
        rowsPanel.remove(row);
        this.validate();
        this.repaint();
        floorRows.remove(row);
        if(floorRows.size()==2) {
            removeLastButton.setEnabled(false);
        }
    }

    /**
     * Read data from model (if it exists) and add the saved floors beyond the first two to the screen
     *
     * @param evt  the AncestorEvent object
     */
    private void loadSavedFloors (AncestorEvent evt) {
        if (heightValues != null) {
            if (heightValues.size() > 2) {
                int count = 0;
                // count stops at 2, so the first two values are skipped and every later value is
                // appended. For example, with saved heights [8, 9, 10, 11], this adds floors 3 and
                // 4.
                for (Object value : heightValues) {
                    if (count >= 2) {
                        FloorRow row = new FloorRow(floorRows.size() + 1);
                        row.floorSpinner.setValue((Integer) value);
                        rowsPanel.add(row);
                        floorRows.add(row);
                        if (floorRows.size() == 3) {
                            removeLastButton.setEnabled(true);
                        }
                    } else {
                        count++;
                    }
                }
                this.validate();
                this.repaint();
            }
        }
    }

    /**
     * Returns the average height of all interior floors
     *
     * @return average height of all {@link FloorRow}s, rounded to the nearest foot
     */
    public int getAverageHeight (){
        int total =0;
        int count =0;
        for(Object o3:floorRows)
        {
            FloorRow row = (FloorRow) o3;
            count++;
            total =total+ ((Integer) row.floorSpinner.getValue());
        }
        float average;
        Localizer.debugLog("Total Height - " + total + " Num. Floors - " + count);
        // Example: heights 8 and 9 give 17 / 2 = 8.5, and Math.round rounds that up to 9. With no
        // rows this is 0 / 0 = NaN, and Math.round returns 0.
        average= (total*1.0f)/count;
        Localizer.debugLog("Average Height - " + average + " Rounded Off - " + Math.round(average));
        return Math.round(average);
    }

    /**
     * Returns the height entered for each floor
     *
     * @return values from GUI spinners
     */
    public ArrayList getHeightValues() {
        // Builds a new list on each call and leaves the heightValues field unchanged.
        ArrayList heightValues = new ArrayList();
        Localizer.debugLog ("Saving values");
        for(Object o3:floorRows)
        {
            FloorRow row = (FloorRow) o3;
            heightValues.add((Integer)(row.floorSpinner.getValue()));
            Localizer.debugLog("Value:" + (Integer)(row.floorSpinner.getValue()));
        }
        return heightValues;
    }
}
