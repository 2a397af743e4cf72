package com.obnolin.homeenergyscore.hvac;

import obnolin.Localizer;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Creates and manages a {@link JPanel} containing instantiations of {@link FoundationRow}
 */
public class FoundationAreaPanel extends JPanel
{
    /**
     * {@link ArrayList} of {@link FoundationRow}s 
     */
    ArrayList <FoundationRow> foundationRows;
    /**
     * Data from the saved data model
     */
    ArrayList areaValues;
    /**
     * Stays false until getTotalArea runs. Until then getAreaValues returns null, even if saved
     * values were passed in.
     */
    boolean totalsCalculated = false;

    // Variables declaration - do not modify
    private javax.swing.JButton addButton;
    private javax.swing.JLabel instructionLabel;
    private javax.swing.JLabel areaLabel;
    private javax.swing.JPanel centerPanel;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JPanel labelRowPanel;
    private javax.swing.JPanel topGapPanel;
    private javax.swing.JPanel bottomGapPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel footerPanel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JButton removeAllButton;
    private javax.swing.JButton removeLastButton;
    private javax.swing.JPanel rowsPanel;
    // End of variables declaration

    /**
     * Instantiate a new {@link FoundationAreaPanel} object and initialize with a default configuration
     */
    private FoundationAreaPanel() {
        initComponents();
        foundationRows = new ArrayList();
    }

    /**
     * Instantiate a new {@link FoundationAreaPanel} object and initialize with an {@link ArrayList} of previous details
     *
     * This constructor reads the screen data from the model (if it exists) and initialises the screen display accordingly
     *
     * @param areaValues  {@link ArrayList} containing previously saved values for each {@link FoundationRow} displayed
     */
    public FoundationAreaPanel(ArrayList areaValues) {
        this();
        this.areaValues = areaValues;

        int count =0;
        // A null list leaves zero rows. Unlike floors, foundations may drop to none.
        if (areaValues != null) {
            for (Object value : areaValues) {
                if(count <2) {
                    FoundationRow row = new FoundationRow(foundationRows.size() + 1);
                    row.foundationSpinner.setValue((Integer) value);
                    rowsPanel.add(row);
                    foundationRows.add(row);
                    // Enable both remove buttons as soon as one row exists.
                    if (foundationRows.size() == 1) {
                        removeLastButton.setEnabled(true);
                        removeAllButton.setEnabled(true);
                    }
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
        areaLabel = new javax.swing.JLabel();
        scrollPane = new javax.swing.JScrollPane();
        rowsPanel = new javax.swing.JPanel();
        bottomGapPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        addButton = new javax.swing.JButton();
        removeLastButton = new javax.swing.JButton();
        removeAllButton = new javax.swing.JButton();
        footerPanel = new javax.swing.JPanel();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        headerPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        instructionLabel.setText("<html>Enter the area for each additional foundation here.\n<br>You don't need to enter other properties for these foundations.\n<br>The area you enter here is used in Home Energy Score calculations.</html>"); // NOI18N
        headerPanel.add(instructionLabel);

        add(headerPanel);
        add(topGapPanel);

        centerPanel.setLayout(new javax.swing.BoxLayout(centerPanel, javax.swing.BoxLayout.Y_AXIS));

        labelRowPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        areaLabel.setText("Foundation Area (square feet)"); // NOI18N
        labelRowPanel.add(areaLabel);

        centerPanel.add(labelRowPanel);

        scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // The height is fixed at 100 while the width may stretch, so extra rows scroll.
        scrollPane.setMaximumSize(new java.awt.Dimension(32767, 100));
        scrollPane.setMinimumSize(new java.awt.Dimension(100, 100));
        scrollPane.setPreferredSize(new java.awt.Dimension(100, 100));

        rowsPanel.setMinimumSize(new java.awt.Dimension(155, 100));
        // Saved rows beyond the first two are appended each time the rows panel gets an
        // ancestorAdded event.
        rowsPanel.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
                loadSavedRows(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        rowsPanel.setLayout(new javax.swing.BoxLayout(rowsPanel, javax.swing.BoxLayout.Y_AXIS));
        scrollPane.setViewportView(rowsPanel);

        centerPanel.add(scrollPane);
        centerPanel.add(bottomGapPanel);

        addButton.setText("Add Another Foundation"); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addFoundation(evt);
            }
        });

        buttonPanel.add(addButton);

        removeLastButton.setText("Remove Last Foundation"); // NOI18N
        removeLastButton.setEnabled(false);
        removeLastButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeLastFoundation(evt);
            }
        });
        buttonPanel.add(removeLastButton);

        removeAllButton.setText("Remove All"); // NOI18N
        removeAllButton.setEnabled(false);
        removeAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeAllFoundations(evt);
            }
        });
        buttonPanel.add(removeAllButton);

        centerPanel.add(buttonPanel);
        centerPanel.add(footerPanel);

      add(centerPanel);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Add a new {@link FoundationRow} to the panel
     *
     * @param evt  the ActionEvent object
     */
    private void addFoundation(ActionEvent evt) {
        FoundationRow frow = new FoundationRow(foundationRows.size()+1);
        rowsPanel.add(frow);
        this.validate();
        this.repaint();
        foundationRows.add(frow);
        if(foundationRows.size()==1){
        removeLastButton.setEnabled(true);
        removeAllButton.setEnabled(true);
        }
    }

    /**
     * Remove the last {@link FoundationRow} instance from the panel
     *
     * @param evt  the ActionEvent object
     */
    final void removeLastFoundation(ActionEvent evt) {
        // The buttons are disabled at zero rows. A direct call on an empty list throws
        // IndexOutOfBoundsException.
        FoundationRow row = (FoundationRow) foundationRows.get(foundationRows.size()-1);
        rowsPanel.remove(row);
        this.validate();
        this.repaint();
        foundationRows.remove(row);
        if(foundationRows.size()==0){
            removeLastButton.setEnabled(false);
            removeAllButton.setEnabled(false);
        }
    }

    /**
     * Read data from model (if it exists) and add the saved rows beyond the first two to the screen
     *
     * @param evt  the AncestorEvent object
     */
    private void loadSavedRows (AncestorEvent evt) {
        if (areaValues != null) {
            if (areaValues.size() > 2) {
                int count = 0;
                // The first two values were added by the constructor, so those are skipped here.
                // count rises on every item.
                for (Object value : areaValues) {
                    if(count>=2) {
                        FoundationRow row = new FoundationRow(foundationRows.size() + 1);
                        row.foundationSpinner.setValue((Integer) value);
                        rowsPanel.add(row);
                        foundationRows.add(row);
                    }
                    count++;
                }
                this.validate();
                this.repaint();
            }
        }
    }

    /**
     * Delete all {@link FoundationRow} instances from the panel
     *
     * @param evt  the ActionEvent object
     */
    final void removeAllFoundations(ActionEvent evt) {
        // This replaces the list instead of clearing it, so code holding the old list keeps its
        // old rows.
        rowsPanel.removeAll();
        this.validate();
        this.repaint();
        foundationRows = new ArrayList();
        removeLastButton.setEnabled(false);
        removeAllButton.setEnabled(false);
    }

    /**
     * Returns the total area of additional foundations' floors
     *
     * @return total area of all given foundation sections
     */
    public int getTotalArea() {
      // Rebuilds areaValues from the current spinners. After this, getAreaValues and any later
      // loadSavedRows use these values. Example: rows 250 and 400 give 650.
      areaValues = new ArrayList();
      Localizer.debugLog("Calculating total");
      int totalArea = 0;
      for (FoundationRow row : foundationRows) {
        int area = (Integer) row.foundationSpinner.getValue();
        areaValues.add(area);
        totalArea += area;
      }
      Localizer.debugLog("Total Area - " + totalArea);
      totalsCalculated = true;
      return totalArea;
    }

  /**
   * Returns the {@code ArrayList} of values entered manually in the GUI for each additional foundation
   *
   * @return values from GUI spinners
   */
  public ArrayList getAreaValues() {
    if (totalsCalculated) {
      return this.areaValues;
    } else {
      return null;
    }
  }
}
