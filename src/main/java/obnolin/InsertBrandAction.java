/*
 * A menu action that types the brand field tag "[[SolbeRex Brand]]" into its owner's text pane at
 * the caret, then returns focus to the pane.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.BadLocationException;

class InsertBrandAction extends AbstractAction {

    final HomeInspectorPanel owner;

    InsertBrandAction(HomeInspectorPanel owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // Inserts into the document at the current caret offset. A BadLocationException is
            // ignored, so the text is simply not added.
            owner.getTextPane().getDocument().insertString(owner.commentTextPane.getCaretPosition(), "[[SolbeRex Brand]]", null);
        } catch (BadLocationException ex) {
        }
        owner.getTextPane().requestFocus();
    }
}
