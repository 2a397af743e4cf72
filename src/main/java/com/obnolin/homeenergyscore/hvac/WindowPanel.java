/*
 * Builds a Swing form for one window or skylight: width and height spinners, a choice between
 * standard construction (glazing and frame type lists) and custom values (U-value and SHGC sliders
 * with matching text fields), and help tooltips. Small listener classes forward component events
 * to package-private handlers in this class. Picking a radio button swaps which of the two
 * sections is enabled. Picking a glazing type reloads the frame list from a row of
 * WindowSkylight.FRAMETYPEMODELS and records that row in frameTypeIndex. Slider values are
 * integers holding hundredths, and the public getters and setters read and write the spinners,
 * combos and sliders directly.
 */
package com.obnolin.homeenergyscore.hvac;

import com.obnolin.homeenergyscore.beans.WindowSkylight;

import obnolin.Localizer;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;

public class WindowPanel extends JPanel{

    /**
     * Formats slider hundredths for the text fields. For example, slider value 35 becomes 0.35f
     * and is shown as "0.35", and 150 is shown as "1.50".
     */
    DecimalFormat twoDecimalFormat = new DecimalFormat ("0.00");
    DecimalFormat oneDecimalFormat = new DecimalFormat ("00.0");
	/**
	 * Holds the row of WindowSkylight.FRAMETYPEMODELS that the frame combo currently shows. It is
	 * set by onGlazingChanged and stays 0 until the first glazing event, while the combo still
	 * holds the two-entry list from initComponents.
	 */
	int frameTypeIndex = 0;
	
	/**
	 * isWindow picks window or skylight wording for the border and the tooltips. windowNumber
	 * appears in the border title, and panel 1 is the one that shows the note about combining
	 * units with equal properties.
	 */
	public WindowPanel(boolean isWindow, int  windowNumber) {
        // This call must come before setComponentSizes and the later steps, because it creates the
        // child components those steps touch.
        initComponents();
		setComponentSizes();
		if (isWindow) {
			setBorder(BorderFactory.createTitledBorder("Window " + windowNumber));
			standardHelpLabel.setToolTipText("<html>Define the window by selecting a standard window type from the options below.\n" +
				"<br>Please note, if you are adding multiple windows and have defined one/some of them using NFRC specifications,<br>"+
				"the rest of the windows defined using this method will be ignored during calculations.</html>");
			customHelpLabel.setToolTipText("<html>Define the window using NFRC specifications. This is the recommended process for more accurate calculations.</html>");
			// Panel 1 gets the full combine note and tooltip. Later panels hide the note, the hint
			// and the help icon instead.
			if(windowNumber == 1) {
				combineNoteLabel.setText("<html>* You can combine multiple windows with similar properties<br>into a single one.<br><br><html>");
				combineHelpLabel.setToolTipText("<html>* If multiple windows have the same properties (i.e. Glazing Type and Frame Type;<br>\n" +
					"or U-Value and SHGC), you can combine them together and enter as a single window<br>\n" +
					"such that the total area remains the same.\n<br><br>\n" +
					"For example, if there are three windows of dimensions 5'x10', 5'x10' and 8'x10' <br>\n" +
					"all of them having the same properties, you can enter them as three different windows<br>\n" +
					"or a single one having dimension 10'x18' (in both the cases, the total area is 180 square feet).<html>");
			}
			else {
				combineHelpLabel.setVisible(false);
				combineNoteLabel.setVisible(false);
				helpHintLabel.setVisible(false);
			}
		}
		else {
			// This skylight branch mirrors the window branch with skylight wording, including the
			// panel-1 rule for the combine note.
			setBorder(BorderFactory.createTitledBorder("Skylight " + windowNumber));
			standardHelpLabel.setToolTipText("<html>Define the skylight by selecting a standard skylight type from the options below.\n" +
				"<br>Please note, if you are adding multiple skylights and have defined one/some of them using NFRC specifications,<br>"+
				"the rest of the skylights defined using this method will be ignored during calculations.</html>");
			customHelpLabel.setToolTipText("<html>Define the skylight using NFRC specifications. This is the recommended process for more accurate calculations.</html>");
            if (windowNumber == 1) {
                combineNoteLabel.setText("<html>* You can combine multiple skylights with similar properties<br>into a single one.<br><br><html>");
                combineHelpLabel.setToolTipText("<html>* If multiple skylights have the same properties (i.e. Glazing Type and Frame Type;<br>\n" +
                        "or U-Value and SHGC), you can combine them together and enter as a single skylight<br>\n" +
                        "such that the total area remains the same.\n<br><br>\n" +
                        "For example, if there are three skylights of dimensions 5'x10', 5'x10' and 8'x10' <br>\n" +
                        "all of them having the same properties, you can enter them as three different skylights<br>\n" +
                        "or a single one having dimension 10'x18' (in both the cases, the total area is 180 square feet).<html>");
            } else {
                combineHelpLabel.setVisible(false);
                combineNoteLabel.setVisible(false);
                helpHintLabel.setVisible(false);
            }
		}
		// the configured construction mode is "custom", so the custom values section starts selected
		if ("custom".equals("standard"))
			standardRadio.doClick();
		else customRadio.doClick();
    }

	/**
	 * Keeps each component's natural preferred height but fixes its width: 363 pixels for both
	 * combos, 84 for both spinners and 42 for both text fields.
	 */
	private void setComponentSizes() {
		int heightSpinnerHeight, heightComboHeight;
		Dimension smallSpinnerSize,bigComboSize;

		// The heights are read before any setPreferredSize call in this method, so they are the
		// look-and-feel defaults rather than values set here.
		heightComboHeight = (int) glazingCombo.getPreferredSize().getHeight();
		heightSpinnerHeight = (int) heightSpinner.getPreferredSize().getHeight();

		bigComboSize = new Dimension(363, heightComboHeight);
		smallSpinnerSize = new Dimension(84, heightSpinnerHeight);

		widthSpinner.setPreferredSize(smallSpinnerSize);
		heightSpinner.setPreferredSize(smallSpinnerSize);

		glazingCombo.setPreferredSize(bigComboSize);
		frameTypeCombo.setPreferredSize(bigComboSize);

		// The text fields take the spinner height, not their own preferred height.
		Dimension uValueDimn = new Dimension(42, heightSpinnerHeight);
		uValueField.setPreferredSize(uValueDimn);
		shgcField.setPreferredSize(uValueDimn);
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">                          
    private void initComponents() {

        // Every child component is created first. The calls below nest them into three rows
        // stacked on the Y axis: dimensions with the note, the radio buttons, then the two-part
        // type and custom-values section.
        radioGroup = new ButtonGroup();
        placeholderLabel = new JLabel();
        dimensionsOuterPanel = new JPanel();
        dimensionPanel = new JPanel();
        widthLabel = new JLabel();
        widthSpinner = new JSpinner();
        heightLabel = new JLabel();
        heightSpinner = new JSpinner();
        notePanel = new JPanel();
        noteTextPanel = new JPanel();
        combineNoteLabel = new JLabel();
        noteRow = new JPanel();
        helpHintLabel = new JLabel();
        combineHelpLabel = new JLabel();
        spacerLabel = new JLabel();
        radioPanel = new JPanel();
        standardPanel = new JPanel();
        standardRadio = new JRadioButton();
        standardHelpLabel = new JLabel();
        customPanel = new JPanel();
        customRadio = new JRadioButton();
        customHelpLabel = new JLabel();
        customSectionPanel = new JPanel();
        typeSectionPanel = new JPanel();
        comboPanel = new JPanel();
        typeLabelsPanel = new JPanel();
        glazingRow = new JPanel();
        glazingTypeLabel = new JLabel();
        glazingHelpLabel = new JLabel();
        valueLabelsPanel = new JPanel();
        frameLabelRow = new JPanel();
        frameTypeLabel = new JLabel();
        frameHelpLabel = new JLabel();
        frameComboPanel = new JPanel();
        glazingComboRow = new JPanel();
        glazingCombo = new JComboBox<String>();
        frameTypeCombo = new JComboBox<String>();
        sliderPanel = new JPanel();
        customValuesPanel = new JPanel();
        uValueLabelRow = new JPanel();
        uValueLabel = new JLabel();
        uValueHelpLabel = new JLabel();
        shgcLabelRow = new JPanel();
        shgcLabel = new JLabel();
        shgcHelpLabel = new JLabel();
        uValueSliderRow = new JPanel();
        uValueLowLabel = new JLabel();
        uValueSlider = new JSlider();
        uValueHighLabel = new JLabel();
        uValueField = new JTextField();
        shgcSliderRow = new JPanel();
        shgcLowLabel = new JLabel();
        shgcSlider = new JSlider();
        shgcHighLabel = new JLabel();
        shgcField = new JTextField();

        placeholderLabel.setText("jLabel1");

        // Placeholder title; the constructor replaces it with "Window n" or "Skylight n".
        setBorder(BorderFactory.createTitledBorder("Window X"));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        dimensionsOuterPanel.setLayout(new GridLayout(1, 0));

        dimensionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        widthLabel.setText("Width (feet)");
        dimensionPanel.add(widthLabel);

        // The spinner holds Float objects from 1 to 999 in steps of 1. getWindowWidth and
        // getHeight2 cast the value back to float, which depends on the model holding Float.
        widthSpinner.setModel(new SpinnerNumberModel(Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(999.0f), Float.valueOf(1.0f)));
        dimensionPanel.add(widthSpinner);

        // The leading spaces in this label act as horizontal spacing inside the FlowLayout row.
        heightLabel.setText("                  Height (feet)");
        dimensionPanel.add(heightLabel);

        heightSpinner.setModel(new SpinnerNumberModel(Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(999.0f), Float.valueOf(1.0f)));
        dimensionPanel.add(heightSpinner);

        dimensionsOuterPanel.add(dimensionPanel);

        notePanel.setLayout(new BoxLayout(notePanel, BoxLayout.Y_AXIS));

        noteTextPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        // Default note text; the constructor overwrites it for panel 1 and hides it on later
        // panels.
        combineNoteLabel.setText("<html>* You can combine multiple windows with similar properties<br>into a single one.<html>");
        noteTextPanel.add(combineNoteLabel);

        notePanel.add(noteTextPanel);

        noteRow.setLayout(new FlowLayout(FlowLayout.LEFT));

        helpHintLabel.setText("Click on the help icon for details -");
        noteRow.add(helpHintLabel);

        combineHelpLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/16x16/help2.png"))); // NOI18N
        combineHelpLabel.setToolTipText("<html>* If multiple windows have the same properties (i.e. Glazing Type and Frame Type;<br>\nor U-Value and SHGC), you can combine them together and enter as a single window<br>\nsuch that the total area remains the same.\n<br><br>\nFor example, if there are three windows of dimensions 5'x10', 5'x10' and 8'x10' <br>\nall of them having the same properties, you can enter them as three different windows<br>\nor a single one having dimension 10'x18' (in both the cases, the total area is 180 square feet).<html>");
        noteRow.add(combineHelpLabel);

        notePanel.add(noteRow);

        spacerLabel.setText("<html><br><html>");
        notePanel.add(spacerLabel);

        dimensionsOuterPanel.add(notePanel);

        add(dimensionsOuterPanel);

        radioPanel.setLayout(new GridLayout(1, 0));

        standardPanel.setLayout(new BoxLayout(standardPanel, BoxLayout.LINE_AXIS));

        // Both radios share radioGroup, so selecting one deselects the other. standardRadio starts
        // selected, and the disabled flags set below on the custom controls match that starting
        // state.
        radioGroup.add(standardRadio);
        standardRadio.setSelected(true);
        standardRadio.setText("Standard Construction");
        // Clicking this radio runs onStandardClicked.
        standardRadio.addActionListener(new StandardRadioListener(this));
        standardPanel.add(standardRadio);

        standardHelpLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/16x16/help2.png"))); // NOI18N
        standardHelpLabel.setToolTipText("<html>Define the window by selecting standard window type from the options below.\n<br>Please note, if you are adding multiple windows and have defined one/some of them using NFRC specifications,<br>the rest of the windows defined using this method will be ignored during calculations.</html>");
        standardPanel.add(standardHelpLabel);

        radioPanel.add(standardPanel);

        customPanel.setLayout(new BoxLayout(customPanel, BoxLayout.LINE_AXIS));

        radioGroup.add(customRadio);
        customRadio.setText("Custom Values (NFRC Specifications)");
        // Clicking this radio runs onCustomClicked, which the constructor triggers through
        // doClick.
        customRadio.addActionListener(new CustomRadioListener(this));
        customPanel.add(customRadio);

        customHelpLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/16x16/help2.png"))); // NOI18N
        customHelpLabel.setToolTipText("<html>Define the window using NFRC specifications.<br>This is the recommended process for more accurate calculations.</html>");
        customPanel.add(customHelpLabel);

        radioPanel.add(customPanel);

        add(radioPanel);

        customSectionPanel.setLayout(new GridLayout(1, 0));

        // The bevel marks the active section: the enabled section gets LOWERED and the inactive
        // one RAISED, and the two click handlers swap them.
        typeSectionPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        typeSectionPanel.setLayout(new BoxLayout(typeSectionPanel, BoxLayout.X_AXIS));

        typeLabelsPanel.setLayout(new BoxLayout(typeLabelsPanel, BoxLayout.Y_AXIS));

        glazingRow.setLayout(new FlowLayout(FlowLayout.LEFT));

        glazingTypeLabel.setText("Glazing Type");
        glazingRow.add(glazingTypeLabel);

        glazingHelpLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/16x16/help2.png"))); // NOI18N
        glazingHelpLabel.setToolTipText("<html>The list here contains the glazing/glass types recognized by DOE. Please refer<br>\nto the following list to use the appropriate glazing type if you don't find<br>an exact match -<br><br>\n<table border=1>\n<tr><td><b>Glazing/Glass Type</b></td><td><b>DOE Glazing Type</b></td></tr>\n<tr><td>Single-pane with storm</td><td>Double-pane</td></tr>\n<tr><td>Single-pane with low-E storm</td><td>Double-pane</td></tr>\n<tr><td>Single-pane, low-e</td><td>Single-pane, tinted</td></tr>\n<tr><td>Single-pane, tinted</td><td>Single-pane, tinted</td></tr>\n<tr><td>Single-pane, reflective</td><td>Single-pane, clear</td></tr>\n<tr><td>Single-pane, tinted/reflective</td><td>Single-pane, tinted</td></tr>\n<tr><td>Single-pane, others</td><td>Single-pane, clear</td></tr>\n<tr><td>Double-pane, low-e</td><td>Double-pane, clear</td></tr>\n<tr><td>Double-pane, tinted</td><td>Double-pane, tinted</td></tr>\n<tr><td>Double-pane, reflective</td><td>Double-pane, solar-control low-E</td></tr>\n<tr><td>Double-pane, tinted/reflective</td><td>Double-pane, solar-control low-E</td></tr>\n<tr><td>Double-pane, others</td><td>Double-pane, clear</td></tr>\n</table>\n" +
                "</html>");
        glazingRow.add(glazingHelpLabel);

        typeLabelsPanel.add(glazingRow);

        frameLabelRow.setLayout(new FlowLayout(FlowLayout.LEFT));

        frameTypeLabel.setText("Frame Type");
        frameLabelRow.add(frameTypeLabel);

        frameHelpLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/16x16/help2.png"))); // NOI18N
        frameHelpLabel.setToolTipText("<html>The list here contains the frame types recognized by DOE. Please refer<br>\nto the following list to use the appropriate frame type if you don't find<br>an exact match -<br><br>\n<table border=1>\n<tr><td><b>Material</b></td><td><b>DOE Frame Type</b></td></tr>\n<tr><td>Aluminum</td><td>Aluminum</td></tr>\n<tr><td>Composite</td><td>Wood or Vinyl</td></tr>\n<tr><td>Fiberglass</td><td>Wood or Vinyl</td></tr>\n<tr><td>Metal</td><td>Aluminum</td></tr>\n<tr><td>Vinyl</td><td>Wood or Vinyl</td></tr>\n<tr><td>Wood</td><td>Wood or Vinyl</td></tr>\n</table>\n" +
                "</html>");
        frameLabelRow.add(frameHelpLabel);

        typeLabelsPanel.add(frameLabelRow);

        typeSectionPanel.add(typeLabelsPanel);

        comboPanel.setLayout(new BoxLayout(comboPanel, BoxLayout.Y_AXIS));

        glazingComboRow.setLayout(new FlowLayout(FlowLayout.LEFT));

        // The order of this list fixes the indexes used by getGlazingIndex and setGlazingIndex.
        // onGlazingChanged matches these exact strings, so renaming an entry changes which frame
        // list it gets.
        glazingCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Single-pane, clear", "Single-pane, tinted", "Double-pane, clear", "Double-pane, tinted", "Double-pane, insulating low-E", "Double-pane, insulating low-E, argon gas fill", "Double-pane, solar-control low-E", "Double-pane, solar-control low-E, argon gas fill", "Triple-pane, insulating low-E, argon gas fill" }));
        glazingCombo.addActionListener(new GlazingComboListener(this));
        glazingComboRow.add(glazingCombo);

        comboPanel.add(glazingComboRow);

        frameComboPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        // This is the starting frame list. The first glazing event replaces it with a
        // FRAMETYPEMODELS row.
        frameTypeCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Aluminum", "Wood or Vinyl" }));
        frameComboPanel.add(frameTypeCombo);

        comboPanel.add(frameComboPanel);

        typeSectionPanel.add(comboPanel);

        customSectionPanel.add(typeSectionPanel);

        customValuesPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        customValuesPanel.setLayout(new BoxLayout(customValuesPanel, BoxLayout.X_AXIS));

        valueLabelsPanel.setLayout(new BoxLayout(valueLabelsPanel, BoxLayout.Y_AXIS));

        uValueLabelRow.setLayout(new FlowLayout(FlowLayout.LEFT));

        uValueLabel.setText("U-Value");
        // The custom-value labels and controls start disabled, which matches the standard radio's
        // starting selection.
        uValueLabel.setEnabled(false);
        uValueLabelRow.add(uValueLabel);

        uValueHelpLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/16x16/help2.png"))); // NOI18N
        uValueHelpLabel.setToolTipText("<html>Enter conductance value.</html>");
        uValueLabelRow.add(uValueHelpLabel);

        valueLabelsPanel.add(uValueLabelRow);

        shgcLabelRow.setLayout(new FlowLayout(FlowLayout.LEFT));

        shgcLabel.setText("SHGC");
        shgcLabel.setEnabled(false);
        shgcLabelRow.add(shgcLabel);

        shgcHelpLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/16x16/help2.png"))); // NOI18N
        shgcHelpLabel.setToolTipText("<html>Enter solar heat gain coefficient value.</html>");
        shgcLabelRow.add(shgcHelpLabel);

        valueLabelsPanel.add(shgcLabelRow);

        customValuesPanel.add(valueLabelsPanel);

        sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.Y_AXIS));

        uValueSliderRow.setLayout(new FlowLayout(FlowLayout.LEFT));

        uValueLowLabel.setText("Low");
        uValueLowLabel.setEnabled(false);
        uValueSliderRow.add(uValueLowLabel);

        // slider values are hundredths of the displayed value
        uValueSlider.setMajorTickSpacing(10);
        // The U-value slider covers 1 to 500, shown as 0.01 to 5.00.
        uValueSlider.setMaximum(500);
        uValueSlider.setMinimum(1);
        uValueSlider.setMinorTickSpacing(1);
        // The starting value 1 matches the field's starting text "0.01".
        uValueSlider.setValue(1);
        uValueSlider.setEnabled(false);
        // Every slider move rewrites uValueField through onUValueSliderChanged.
        uValueSlider.addChangeListener(new UValueSliderListener(this));
        uValueSliderRow.add(uValueSlider);

        uValueHighLabel.setText("High");
        uValueHighLabel.setEnabled(false);
        uValueSliderRow.add(uValueHighLabel);

        uValueField.setText("0.01");
        uValueField.setEnabled(false);
        uValueField.setMaximumSize(new Dimension(32767, 32767));
        uValueField.setMinimumSize(new Dimension(42, 28));
        uValueField.setName(""); // NOI18N
        // A typed U-value is applied only when the field loses focus, through onUValueFocusLost.
        uValueField.addFocusListener(new UValueFocusListener(this));
        uValueSliderRow.add(uValueField);

        sliderPanel.add(uValueSliderRow);

        shgcSliderRow.setLayout(new FlowLayout(FlowLayout.LEFT));

        shgcLowLabel.setText("Low");
        shgcLowLabel.setEnabled(false);
        shgcSliderRow.add(shgcLowLabel);

        // No maximum is set here, so the SHGC slider keeps JSlider's default maximum of 100, which
        // gives 0.01 to 1.00.
        shgcSlider.setMajorTickSpacing(10);
        shgcSlider.setMinimum(1);
        shgcSlider.setMinorTickSpacing(1);
        shgcSlider.setValue(1);
        shgcSlider.setEnabled(false);
        shgcSlider.addChangeListener(new ShgcSliderListener(this));
        shgcSliderRow.add(shgcSlider);

        shgcHighLabel.setText("High");
        shgcHighLabel.setEnabled(false);
        shgcSliderRow.add(shgcHighLabel);

        shgcField.setText("0.01");
        shgcField.setEnabled(false);
        shgcField.setMaximumSize(new Dimension(32767, 32767));
        shgcField.setMinimumSize(new Dimension(42, 28));
        shgcField.addFocusListener(new FocusLostHandler(this));
        shgcSliderRow.add(shgcField);

        sliderPanel.add(shgcSliderRow);

        customValuesPanel.add(sliderPanel);

        customSectionPanel.add(customValuesPanel);

        add(customSectionPanel);
    }

    /**
     * Enables the glazing and frame combos and their labels, disables every custom-value control,
     * and swaps the bevels. Slider and combo values are left as they are, so switching modes keeps
     * both sets of inputs.
     */
    void onStandardClicked(ActionEvent evt) {
        typeSectionPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        customValuesPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        glazingCombo.setEnabled(true);
        frameTypeCombo.setEnabled(true);

        glazingTypeLabel.setEnabled(true);
        frameTypeLabel.setEnabled(true);

        uValueSlider.setEnabled(false);
        uValueField.setEnabled(false);
        shgcSlider.setEnabled(false);
        shgcField.setEnabled(false);
        uValueLabel.setEnabled(false);
        shgcLabel.setEnabled(false);

        uValueLowLabel.setEnabled(false);
        shgcLowLabel.setEnabled(false);
        uValueHighLabel.setEnabled(false);
        shgcHighLabel.setEnabled(false);
    }

    /**
     * The reverse of onStandardClicked: the custom controls are enabled, the type combos and their
     * labels are disabled, and the bevels are swapped back.
     */
    void onCustomClicked(ActionEvent evt) {
        typeSectionPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        customValuesPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        glazingCombo.setEnabled(false);
        frameTypeCombo.setEnabled(false);

        glazingTypeLabel.setEnabled(false);
        frameTypeLabel.setEnabled(false);

        uValueSlider.setEnabled(true);
        uValueField.setEnabled(true);
        shgcSlider.setEnabled(true);
        shgcField.setEnabled(true);
        uValueLabel.setEnabled(true);
        shgcLabel.setEnabled(true);

        uValueLowLabel.setEnabled(true);
        shgcLowLabel.setEnabled(true);
        uValueHighLabel.setEnabled(true);
        shgcHighLabel.setEnabled(true);
    }

    /**
     * Chooses the FRAMETYPEMODELS row that belongs to the selected glazing, loads it into the
     * frame combo and records the row in frameTypeIndex. For example, "Single-pane, tinted" loads
     * row 1 with its first entry selected and sets frameTypeIndex to 1.
     */
    void onGlazingChanged(ActionEvent evt) {
        // The glazing model is a fixed non-empty list that starts with its first item selected, so
        // the string used by the equals calls below is set.
        String glazingStr = (String) glazingCombo.getSelectedItem();

        // Mapping: single-pane clear or tinted use row 1; double-pane insulating low-E with argon
        // uses row 2; double-pane clear, tinted or solar-control low-E use row 0.
        if (glazingStr.equals("Single-pane, clear") || glazingStr.equals("Single-pane, tinted")) {
            frameTypeCombo.setModel(new DefaultComboBoxModel<String>(WindowSkylight.FRAMETYPEMODELS[1]));
            frameTypeCombo.setSelectedIndex(0);
            frameTypeCombo.setEnabled(true);
            frameTypeIndex = 1;
        } else if(glazingStr.equals("Double-pane, insulating low-E, argon gas fill")) {
            frameTypeCombo.setModel(new DefaultComboBoxModel<String>(WindowSkylight.FRAMETYPEMODELS[2]));
            frameTypeCombo.setSelectedIndex(0);
            frameTypeCombo.setEnabled(true);
            frameTypeIndex = 2;
        } else if(glazingStr.equals("Double-pane, clear") || glazingStr.equals("Double-pane, tinted") || glazingStr.equals("Double-pane, solar-control low-E")) {
            frameTypeCombo.setModel(new DefaultComboBoxModel<String>(WindowSkylight.FRAMETYPEMODELS[0]));
            frameTypeCombo.setSelectedIndex(0);
            frameTypeCombo.setEnabled(true);
            frameTypeIndex = 0;
        }else {
            // Any other glazing (double-pane insulating low-E, double-pane solar-control low-E
            // with argon, triple-pane) uses row 0 with its third entry fixed and the combo
            // disabled. Row 0 must hold at least three entries, or setSelectedIndex(2) throws.
            Localizer.debugLog("Disabling dropdown");
            frameTypeCombo.setModel(new DefaultComboBoxModel<String>(WindowSkylight.FRAMETYPEMODELS[0]));
            frameTypeCombo.setSelectedIndex(2);
            frameTypeCombo.setEnabled(false);
            frameTypeIndex = 0;
        }

    }

    void onUValueSliderChanged(ChangeEvent evt) {
        // Shows the slider value as hundredths: 123 becomes 1.23f and is displayed as "1.23". This
        // also runs when setUValue or onUValueFocusLost move the slider.
        uValueField.setText(twoDecimalFormat.format(uValueSlider.getValue() / 100f));
    }

    void onShgcSliderChanged(ChangeEvent evt) {
        // Same scaling as the U-value field. For example, SHGC slider value 40 is displayed as
        // "0.40".
        shgcField.setText(twoDecimalFormat.format(shgcSlider.getValue() / 100f));
    }

    /**
     * Applies typed text to the slider when the field loses focus. The text is parsed, multiplied
     * by 100 and truncated, so "1.237" becomes 123. A value within the slider range moves the
     * slider, whose change listener rewrites the field when the value differs. Out-of-range input
     * such as "6" (600, above 500) or "-1" restores the field from the current slider value.
     */
    void onUValueFocusLost(FocusEvent evt) {
        Localizer.debugLog("In windowUValueTxtFocusLost");
        try {
            int value = (int) (Float.parseFloat(uValueField.getText()) * 100);
            if (value >= uValueSlider.getMinimum() && value <= uValueSlider.getMaximum())
                uValueSlider.setValue(value);
            else uValueField.setText(twoDecimalFormat.format(uValueSlider.getValue() / 100f));
        } catch (Exception e) {
            // Unparsable text such as "" or "abc" makes parseFloat throw. The field is then reset
            // from the slider, and the slider stays unchanged.
            uValueField.setText(twoDecimalFormat.format(uValueSlider.getValue() / 100f));
        }
    }

    /**
     * Uses the same parse, scale and range check as onUValueFocusLost, but against the SHGC
     * slider's 1 to 100 range. For example, "0.456" becomes 45 and is accepted, while "1.5"
     * becomes 150 and is rejected.
     */
    void onShgcFocusLost(FocusEvent evt) {
        Localizer.debugLog("In windowSHGCTxtFocusLost");
        try {
            int value = (int) (Float.parseFloat(shgcField.getText()) * 100);
            if (value >= shgcSlider.getMinimum() && value <= shgcSlider.getMaximum())
                shgcSlider.setValue(value);
            else shgcField.setText(twoDecimalFormat.format(shgcSlider.getValue() / 100f));
        } catch (Exception e) {
            shgcField.setText(twoDecimalFormat.format(shgcSlider.getValue() / 100f));
        }
    }

    public float getWindowWidth() {
        // The cast unboxes the spinner's Float value, so it relies on the model built in
        // initComponents.
        return (float)widthSpinner.getValue();
    }

    public void setWidth(float value) {
        // The float is boxed to Float, which keeps the spinner's value type in the form the
        // getters cast back.
        widthSpinner.setValue(value);
    }
    public float getHeight2() {
        // Reads the height spinner the same way getWindowWidth reads the width spinner.
        return (float)heightSpinner.getValue();
    }

    public void setHeight(float value) {
        heightSpinner.setValue(value);
    }

    public boolean isStandardSelected() {
        // Reports which radio is selected. The click handlers keep the enabled section consistent
        // with it.
        return standardRadio.isSelected();
    }

    public void setStandardSelected(boolean value) {
        // doClick is used instead of setSelected so that the radio's action listener runs and the
        // matching section is enabled.
        if(value) standardRadio.doClick();
        else  customRadio.doClick();
    }

    public int getGlazingIndex() {
        return glazingCombo.getSelectedIndex();
    }

    public void setGlazingIndex(int index) {
        // Selecting a glazing fires the combo's action listener, so onGlazingChanged reloads the
        // frame list and resets its selection. When restoring a panel, call this before
        // setFrameIndex or the frame choice is overwritten.
        glazingCombo.setSelectedIndex(index);
    }

    public int getFrameIndex() {
        // Returns the position within the frame row currently loaded; pair it with
        // getFrameTypeIndex to know which row the position refers to.
        return frameTypeCombo.getSelectedIndex();
    }

    public void setFrameIndex(int index) {
        // The index must exist in the currently loaded frame list; JComboBox throws
        // IllegalArgumentException for an index outside it.
        frameTypeCombo.setSelectedIndex(index);
    }

    public float getUValue() {
        // Reads the slider, not the text field, so text typed but not yet applied by a focus loss
        // is not returned. For example, slider value 35 gives 0.35.
        return uValueSlider.getValue() / 100.0f;
    }

    public void setUValue(float value) {
        // Multiplies by 100 and truncates, so 0.357 becomes 35. The slider's default model clamps
        // results outside 1 to 500, and the slider listener then updates the field.
        uValueSlider.setValue((int) (value*100));
    }

    public float getShgc() {
        // Like getUValue, this reads the SHGC slider rather than its text field.
        return shgcSlider.getValue() / 100.0f;
    }

    public void setShgc(float value) {
        // Uses the same scaling and truncation as setUValue, with clamping to the SHGC slider's 1
        // to 100 range.
        shgcSlider.setValue((int) (value*100));
    }

    public int getFrameTypeIndex() {
        // Pair this with getFrameIndex: together they pick one entry of
        // WindowSkylight.FRAMETYPEMODELS.
        return frameTypeIndex;
    }

    // Variables declaration - do not modify
    private JPanel customValuesPanel;
    private JRadioButton customRadio;
    private JLabel uValueHelpLabel;
    private JLabel standardHelpLabel;
    private JLabel customHelpLabel;
    private JLabel glazingHelpLabel;
    private JLabel frameHelpLabel;
    private JLabel combineHelpLabel;
    private JLabel shgcHelpLabel;
    private JLabel placeholderLabel;
    private JLabel widthLabel;
    private JLabel heightLabel;
    private JPanel standardPanel;
    private JPanel sliderPanel;
    private JPanel uValueSliderRow;
    private JPanel dimensionPanel;
    private JPanel notePanel;
    private JPanel glazingRow;
    private JPanel frameComboPanel;
    private JPanel noteRow;
    private JPanel shgcSliderRow;
    private JPanel noteTextPanel;
    private JPanel customPanel;
    private JPanel typeLabelsPanel;
    private JPanel comboPanel;
    private JPanel frameLabelRow;
    private JPanel glazingComboRow;
    private JPanel uValueLabelRow;
    private JPanel shgcLabelRow;
    private JPanel valueLabelsPanel;
    private JLabel spacerLabel;
    private JPanel typeSectionPanel;
    private JRadioButton standardRadio;
    /**
     * Makes standardRadio and customRadio mutually exclusive.
     */
    private ButtonGroup radioGroup;
    private JPanel customSectionPanel;
    private JPanel radioPanel;
    private JPanel dimensionsOuterPanel;
    /**
     * onGlazingChanged replaces this combo's model on each glazing event, so its entries differ
     * from the two-item list set in initComponents.
     */
    private JComboBox frameTypeCombo;
    private JComboBox glazingCombo;
    private JSpinner heightSpinner;
    private JLabel uValueLabel;
    private JLabel shgcLabel;
    private JLabel uValueLowLabel;
    private JLabel shgcLowLabel;
    private JLabel uValueHighLabel;
    private JLabel shgcHighLabel;
    private JLabel glazingTypeLabel;
    private JLabel frameTypeLabel;
    private JSlider shgcSlider;
    private JTextField shgcField;
    private JLabel combineNoteLabel;
    private JLabel helpHintLabel;
    /**
     * This slider holds the committed U-value. uValueField mirrors it and feeds it only on focus
     * loss.
     */
    private JSlider uValueSlider;
    private JTextField uValueField;
    private JSpinner widthSpinner;
    // End of variables declaration
	// </editor-fold>
}
