/*
 * Keeps footer text within a fixed height: after each undoable edit it finds where the document
 * end is drawn and, if that point lies too low, beeps and undoes that edit.
 */
package obnolin;

import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

public class UndoLimitListener implements UndoableEditListener {

    final FooterEditorPanel panel;
    protected UndoLimitListener(FooterEditorPanel p)
    {
        panel = p;
    }
    @Override
    public void undoableEditHappened(UndoableEditEvent ee)
    {
        try{
        // Reject edits that push the text past the visible footer height
        Rectangle r = panel.editor.a().modelToView(panel.editor.a().getDocument().getLength());
            // modelToView gives null before layout, so such edits stay; a y of 101 or more is
            // undone.
            if(r != null && r.y > 100)
            {
                Toolkit.getDefaultToolkit().beep();
                ee.getEdit().undo();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
