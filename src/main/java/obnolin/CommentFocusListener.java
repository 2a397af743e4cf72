/*
 * Moves keyboard focus into the comment editor pane as soon as the component it listens to is
 * shown; the editor dialog registers it so typing can start at once.
 */
package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextPane;

class CommentFocusListener extends ComponentAdapter{
    
    final JTextPane pane;
    final DamageListClickHandler handler;
    CommentFocusListener(final DamageListClickHandler dlc, final JTextPane p){
        handler = dlc; pane = p;
    }
    
    @Override
    public void componentShown(final ComponentEvent e){
        pane.requestFocusInWindow();
    }
}
