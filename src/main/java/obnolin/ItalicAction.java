/*
 * Toggles italic for the selected text in a styled editor pane; with nothing selected, the toggle
 * goes to the typing attributes.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

class ItalicAction extends StyledEditorKit.StyledTextAction
{
	
	final JTextPaneToIText editorPane;

    public ItalicAction(JTextPaneToIText text) {
    	 super("font-italic");
    	 editorPane=text;


    }

 public String toString()
    {
        return "Italic";
    }

  public void actionPerformed(ActionEvent e)
    {
        JEditorPane editor = getEditor(e);
        if(editor != null)
        {
            StyledEditorKit kit = getStyledEditorKit(editor);
            MutableAttributeSet attr = kit.getInputAttributes();
            // The new state is the opposite of the caret's input attributes, not of the selected
            // text, and only italic is merged in.
            boolean italic = !StyleConstants.isItalic(attr);
            SimpleAttributeSet sas = new SimpleAttributeSet();
            StyleConstants.setItalic(sas, italic);
            setCharacterAttributes(editor, sas, false);
        }
    }  
}
