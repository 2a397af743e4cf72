/*
 * A text action that toggles bold on an editor's selected text, keeping the styled text's other
 * character attributes.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

@SuppressWarnings("serial")
public class BoldAction extends StyledEditorKit.StyledTextAction {

	final JTextPaneToIText textPane;

	public BoldAction(JTextPaneToIText jTextPaneToIText) {
		super("font-bold");
		textPane = jTextPaneToIText;
	}

	public String toString() {
		return "Bold";
	}

	/*
	 * Toggles bold on the editor's text based on the current input
	 * attributes.
	 */
	public void actionPerformed(ActionEvent ae) {
		JEditorPane editor = (JEditorPane) getEditor(ae);

		// getEditor can yield no editor for the event, and in that case the action does nothing.
		if (editor != null) {
			StyledEditorKit kit = getStyledEditorKit(editor);
			MutableAttributeSet attr = kit.getInputAttributes();
			// The new state is the opposite of the input attributes, not of each selected
			// character, so a mixed selection becomes all bold or all plain.
			boolean bold = (StyleConstants.isBold(attr)) ? false : true;
			SimpleAttributeSet sas = new SimpleAttributeSet();
			StyleConstants.setBold(sas, bold);
			// false merges bold into the existing attributes instead of replacing them, so font,
			// size and color stay.
			setCharacterAttributes(editor, (AttributeSet) sas, false);
		}
	}
}
