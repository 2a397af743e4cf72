/*
 * Forwards every key press in the comment editor to damageTextPane_keyPressed on the panel held by
 * the handler.
 */
package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CommentKeyListener extends KeyAdapter{
    
    
    final DamageListClickHandler handler;
    CommentKeyListener(final DamageListClickHandler dlc){
        handler = dlc;
    }
    
    @Override
    public void keyPressed(final KeyEvent e){
        handler.panel.damageTextPane_keyPressed(e);
    }
}
