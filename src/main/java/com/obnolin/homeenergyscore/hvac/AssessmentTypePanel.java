/*
 * Shows an instruction label above four mutually exclusive radio buttons that let the user choose
 * an assessment type, and reports that choice as a lowercase string. Before the choice is used,
 * checkDoeLogin reads the assessor ID and password from MainFrame.companyInfo: it shows an error
 * and returns false when either is blank, or when one particular ID is used under any other
 * company name. One specific ID forces the test option and locks the other three buttons.
 * getAssessmentType only reads which button is selected, so it can be called at any time.
 */
package com.obnolin.homeenergyscore.hvac;

import obnolin.MainFrame;
import obnolin.Localizer;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AssessmentTypePanel extends JPanel {

	private ButtonGroup assessmentGroup;
	private JLabel instructionLabel;
	private JPanel instructionPanel;
	private JPanel optionsPanel;
	private JRadioButton initialButton, finalButton, correctedButton, testButton;
	private JPanel wrapperPanel;

	public AssessmentTypePanel(){
		initComponents();
	}

	private void initComponents () {

		// Adding all four buttons to one ButtonGroup keeps at most one of them selected at a time.
		assessmentGroup = new ButtonGroup();
		instructionPanel = new JPanel();
		instructionLabel = new JLabel();
		wrapperPanel  = new JPanel();
		optionsPanel = new JPanel();
		initialButton = new JRadioButton();
		finalButton   = new JRadioButton();
		correctedButton =new JRadioButton();
		testButton =new JRadioButton();



		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		instructionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		instructionLabel.setText("<html>Select the most appropriate assessment type from the list below.<br>"
						+ "This is just noted in the report and has no effect on the outcome/score.</html>");
		instructionPanel.add(instructionLabel);

		add(instructionPanel);

		optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));

		assessmentGroup.add(initialButton);
		// Because initial starts out selected, getAssessmentType returns "initial" until the user
		// or checkDoeLogin picks another option.
		initialButton.setSelected(true);
		initialButton.setText("Initial - First submission with chances of changes");
		optionsPanel.add(initialButton);
		assessmentGroup.add(finalButton);
		finalButton.setText("Final - Final submission");
		optionsPanel.add(finalButton);
		assessmentGroup.add(correctedButton);
		correctedButton.setText("Corrected - Submission with corrections made");
		optionsPanel.add(correctedButton);
		assessmentGroup.add(testButton);
		testButton.setText("Test - Test submission");
		optionsPanel.add(testButton);
		wrapperPanel.add(optionsPanel);
		add(wrapperPanel);
	}
	
	public boolean checkDoeLogin(){
		String assessorId = MainFrame.companyInfo.getDoeAssessorId();
		String password = MainFrame.companyInfo.getDoePassword();
		// Trimming first means an ID or password made only of spaces counts as missing.
		if(assessorId.trim().length()==0 || password.trim().length()==0){
			JOptionPane.showMessageDialog(null, 
					Localizer.translate("DOE_Login_Needed", Localizer.STYLE_HTML), 
					Localizer.translate("Invalid_DOE_Login", Localizer.STYLE_PLAIN), 
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// This ID selects the test option and disables the other three buttons; nothing in this
		// class enables them again, so the choice stays locked for the life of the panel.
		if(assessorId.equals("TST-XYZ-0001")){
			testButton.setSelected(true);
			initialButton.setEnabled(false);
			finalButton.setEnabled(false);
			correctedButton.setEnabled(false);
			return true;
		}
		// For this ID the check passes only when the company name matches the literal exactly,
		// case included; otherwise an error dialog is shown and false is returned.
		if(assessorId.equals("TST-XYZ-0000")){//Placeholder assessor ID is only accepted for one company
			if(!MainFrame.companyInfo.getCompanyName().equals("Example Assessment Co")){
				JOptionPane.showMessageDialog(null, 
						"Invalid DOE Qualified Assessor Id found under Company Information.\n"
								+ "Please obtain a valid Assessor Id or use TST-XYZ-0001 to test the feature.\n\n"
								+ "Please correct and retry.", 
								"Data Validation Error", 
								JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		// Any other non-blank ID and password pass without further checks, and the buttons are
		// left as they are.
		return true;
	}

	public String getAssessmentType(){
		String type;
		// The buttons are checked in display order and the first selected one decides the value;
		// an empty string is returned only if none is selected.
		if(initialButton.isSelected()) type = "initial";
		else if(finalButton.isSelected()) type = "final";
		else if(correctedButton.isSelected()) type = "corrected";
		else if(testButton.isSelected()) type = "test";
		else type = "";
		
		return type;
	}
}
