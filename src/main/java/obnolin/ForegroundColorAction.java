package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

public class ForegroundColorAction extends StyledEditorKit.StyledTextAction {

	/**
	 * The chooser, dialog and flags live on the action and are reused on every invocation. The
	 * dialog's button listeners write selectedColor and the flags.
	 */
	JColorChooser colorChooser = new JColorChooser();
	JDialog colorDialog = new JDialog();
	boolean cancelled = false;
	boolean noneChosen = false;
	Color selectedColor;

	final JTextPaneToIText	textPane;

	/*
	 * The constructor passes the parent class, StyledTextAction, the text
	 * identifying "foreground" for the action.
	 */
	public ForegroundColorAction(JTextPaneToIText jTextPaneToIText) {
		super("foreground");
		textPane = jTextPaneToIText;
	}

	/*
	 * Shows a modal color chooser and applies the chosen foreground color to
	 * the selected text.
	 */
	public void actionPerformed(ActionEvent ae) {

		JTextPane editor = (JTextPane) getEditor(ae);
		AttributeSet attr;
		// Determine the current character from the position of the caret and
		// get its attribute set.
		int caretPos = editor.getSelectionStart();
		StyledDocument doc = (StyledDocument) getStyledDocument(editor);
		Element elem = doc.getCharacterElement(caretPos);
		attr = elem.getAttributes();

		// use any foreground color of current selection if one exists
		selectedColor = StyleConstants.getForeground(attr);

		// or just display default black :)
		if (selectedColor == null)
			selectedColor = Color.BLACK;

		// initialize the chooser with the current color
		colorChooser.setColor(selectedColor);

		// build the modal color chooser dialog
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ForegroundOkListener(this));

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new DialogOkListener(this));

		JButton noneButton = new JButton("None");
		noneButton.addActionListener(new DialogCancelListener(this));

		JPanel southPanel = new JPanel();
		southPanel.add(okButton);
		southPanel.add(noneButton);
		southPanel.add(cancelButton);

		colorDialog.getContentPane().setLayout(new BorderLayout());
		colorDialog.getContentPane().add(colorChooser, BorderLayout.CENTER);
		colorDialog.getContentPane().add(southPanel, BorderLayout.SOUTH);

		// setVisible blocks while the modal dialog is open, so the code after it runs only once a
		// listener disposes the dialog.
		colorDialog.setModal(true);
		colorDialog.pack();
		colorDialog.setVisible(true);

		// the dialog is modal, so this runs once it has been closed
		if (!noneChosen) {
			// The color is applied only when one is set and the dialog was not cancelled. false
			// merges it into the existing attributes.
			if ((editor != null) && (selectedColor != null) && !cancelled) {
				SimpleAttributeSet sas = new SimpleAttributeSet();
				StyleConstants.setForeground(sas, selectedColor);
				setCharacterAttributes(editor, sas, false);
			}
		}

		// The flags are reset because this action instance is reused, and a stale flag would
		// suppress the next choice.
		cancelled = false;
		noneChosen = false;
	}
}
