/*
 * Swing panel that lets the user split HVAC load between two systems, either with a slider or by
 * entering the area each system serves. The slider's change handler keeps the two read-only
 * percent fields summing to 100 and sets both area spinners to zero. getHvacDistributionPercentage
 * uses the areas whenever either is above zero and otherwise returns the slider value. The setters
 * let a caller restore saved state, and the slider must be set before the areas because moving the
 * slider wipes them.
 */
package com.obnolin.homeenergyscore.hvac;

import obnolin.Localizer;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class HvacDistributionPanel extends JPanel {

    private JSpinner hvac1AreaSpinner;
    private JTextField hvac1PercentField;
    private JSpinner hvac2AreaSpinner;
    private JTextField hvac2PercentField;
    private JSlider distributionSlider;
    private JLabel distributionTitleLabel;
    private JLabel hvac1Label;
    private JLabel hvac2Label;
    private JLabel areaInstructionLabel;
    private JLabel hvac1AreaLabel;
    private JLabel hvac2AreaLabel;
    private JLabel orLabel;
    private JPanel hvac1SliderRow;
    private JPanel distributionTitleRow;
    private JPanel instructionRow;
    private JPanel areaPanel;
    private JPanel hvac1AreaRow;
    private JPanel hvac2AreaRow;
    private JPanel orRow;
    private JPanel distributionPanel;
    private JPanel areaSectionPanel;

    public HvacDistributionPanel() {
        buildUi();
    }

    /**
     * Builds the whole component tree once. The panel stacks three parts vertically: the slider
     * section, an "OR" row and the area section.
     */
    private void buildUi() {
        distributionPanel = new JPanel();
        distributionTitleRow = new JPanel();
        distributionTitleLabel = new JLabel();
        hvac1SliderRow = new JPanel();
        hvac1Label = new JLabel();
        hvac1PercentField = new JTextField();
        distributionSlider = new JSlider();
        hvac2PercentField = new JTextField();
        hvac2Label = new JLabel();
        orRow = new JPanel();
        orLabel = new JLabel();
        areaSectionPanel = new JPanel();
        instructionRow = new JPanel();
        areaInstructionLabel = new JLabel();
        areaPanel = new JPanel();
        hvac1AreaRow = new JPanel();
        hvac1AreaLabel = new JLabel();
        hvac1AreaSpinner = new JSpinner();
        hvac2AreaRow = new JPanel();
        hvac2AreaLabel = new JLabel();
        hvac2AreaSpinner = new JSpinner();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        distributionPanel.setBorder(BorderFactory.createEtchedBorder());
        distributionPanel.setLayout(new BoxLayout(distributionPanel, BoxLayout.Y_AXIS));

        distributionTitleRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        distributionTitleLabel.setText("Set the distribution between HVAC 1 and HVAC 2");
        distributionTitleRow.add(distributionTitleLabel);
        distributionPanel.add(distributionTitleRow);

        hvac1Label.setText("HVAC 1");
        hvac1SliderRow.add(hvac1Label);

        hvac1PercentField.setEditable(false);
        // Matches the slider's default value of 50, which stays within the 1 to 99 range set
        // below.
        hvac1PercentField.setText("50%");
        hvac1PercentField.setMaximumSize(new Dimension(47, 28));
        hvac1PercentField.setMinimumSize(new Dimension(47, 28));
        hvac1PercentField.setPreferredSize(new Dimension(47, 28));
        hvac1SliderRow.add(hvac1PercentField);

        // The range 1 to 99 keeps both shares above zero, so the slider alone can never give
        // either system 0% or 100%.
        distributionSlider.setMaximum(99);
        distributionSlider.setMinimum(1);
        distributionSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent event) {
                onSliderChanged(event);
            }
        });
        hvac1SliderRow.add(distributionSlider);

        hvac2PercentField.setEditable(false);
        hvac2PercentField.setText("50%");
        hvac2PercentField.setMaximumSize(new Dimension(47, 28));
        hvac2PercentField.setMinimumSize(new Dimension(47, 28));
        hvac1SliderRow.add(hvac2PercentField);

        hvac2Label.setText("HVAC 2");
        hvac1SliderRow.add(hvac2Label);
        distributionPanel.add(hvac1SliderRow);

        add(distributionPanel);

        orLabel.setText("OR");
        orRow.add(orLabel);
        add(orRow);

        areaSectionPanel.setBorder(BorderFactory.createEtchedBorder());
        areaSectionPanel.setLayout(new BoxLayout(areaSectionPanel, BoxLayout.Y_AXIS));

        instructionRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        areaInstructionLabel.setText("<html>Enter the areas served by HVAC1 and HVAC2 systems.<br> The program will calculate the percentage distribution automatically.</html>");
        instructionRow.add(areaInstructionLabel);
        areaSectionPanel.add(instructionRow);

        areaPanel.setLayout(new BoxLayout(areaPanel, BoxLayout.Y_AXIS));

        hvac1AreaLabel.setText("HVAC 1 Total Area (square feet)");
        hvac1AreaRow.add(hvac1AreaLabel);
        // Float model from 0 to 25000 in steps of 1. The Float type matters because the getters
        // cast getValue() to Float.
        hvac1AreaSpinner.setModel(new SpinnerNumberModel(Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(25000.0f), Float.valueOf(1.0f)));
        hvac1AreaSpinner.setMinimumSize(new Dimension(84, 28));
        hvac1AreaSpinner.setPreferredSize(new Dimension(84, 28));
        hvac1AreaRow.add(hvac1AreaSpinner);
        areaPanel.add(hvac1AreaRow);

        hvac2AreaLabel.setText("HVAC 2 Total Area (square feet)");
        hvac2AreaRow.add(hvac2AreaLabel);
        hvac2AreaSpinner.setModel(new SpinnerNumberModel(Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(25000.0f), Float.valueOf(1.0f)));
        hvac2AreaSpinner.setMinimumSize(new Dimension(84, 28));
        hvac2AreaSpinner.setPreferredSize(new Dimension(84, 28));
        hvac2AreaRow.add(hvac2AreaSpinner);
        areaPanel.add(hvac2AreaRow);

        areaSectionPanel.add(areaPanel);
        add(areaSectionPanel);
    }

    /**
     * Runs on every slider change. With the slider at 30, the fields read "30%" and "70%". Zeroing
     * both areas makes getHvacDistributionPercentage fall back to the slider.
     */
    private void onSliderChanged(ChangeEvent event) {
        this.hvac1PercentField.setText(distributionSlider.getValue() + "%");
        this.hvac2PercentField.setText(100 - distributionSlider.getValue() + "%");
        this.hvac1AreaSpinner.setValue((float) 0.0);
        this.hvac2AreaSpinner.setValue((float) 0.0);
    }

    public int getHvacDistributionPercentage() {
        // Either area above zero selects the area path. With the spinner minimum of 0, that keeps
        // area1 + area2 positive, so the division below is never by zero.
        if (((Float) hvac1AreaSpinner.getValue()) > 0 || ((Float) hvac2AreaSpinner.getValue()) > 0) {
            float area1 = ((Float) hvac1AreaSpinner.getValue()).floatValue();
            float area2 = ((Float) hvac2AreaSpinner.getValue()).floatValue();
            Localizer.debugLog("Area1:" + area1 + " Area2:" + area2 + " Percentage:" + Math.round(area1 * 1.0f / (area1 + area2) * 100));
            // Gives area1's share of the total, rounded. For example, 300 and 100 square feet give
            // 300 / 400 * 100 = 75, and 0 and 500 give 0, a value the slider cannot produce.
            return Math.round(area1 * 1.0f / (area1 + area2) * 100);
        } else {
            // Reached only when both areas are 0, so the result here is always between 1 and 99.
            return distributionSlider.getValue();
        }
    }

    /**
     * A real value change fires onSliderChanged, which resets both area spinners. So when
     * restoring saved values, call this before setHvac1AreaCovered and setHvac2AreaCovered.
     */
    public void setHvacDistributionSliderValue(int value) {
        Localizer.debugLog("In setHvacDistributionSliderValue - " + value);
        this.distributionSlider.setValue(value);
    }

    public float getHvac1AreaCovered() {
        Localizer.debugLog("In getHvac1AreaCovered - " + ((Float) hvac1AreaSpinner.getValue()).floatValue());
        return ((Float) hvac1AreaSpinner.getValue()).floatValue();
    }

    /**
     * The float autoboxes to Float, matching the spinner model and the casts in the getters.
     */
    public void setHvac1AreaCovered(float area) {
        Localizer.debugLog("In setHvac1AreaCovered - " + area);
        this.hvac1AreaSpinner.setValue(area);
    }

    public float getHvac2AreaCovered() {
        Localizer.debugLog("In getHvac2AreaCovered - " + ((Float) hvac2AreaSpinner.getValue()).floatValue());
        return ((Float) hvac2AreaSpinner.getValue()).floatValue();
    }

    public void setHvac2AreaCovered(float area) {
        Localizer.debugLog("In setHvac2AreaCovered - " + area);
        this.hvac2AreaSpinner.setValue(area);
    }

}
