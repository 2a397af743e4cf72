/*
 * Sends each key press in the comment text pane on to the owning listener's DamagePanel.
 */
package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CommentKeyListener2 extends KeyAdapter {
final AddCommentListener2 owner;
	
	CommentKeyListener2(final AddCommentListener2 owner) {
		super();
		this.owner = owner;
	}
	
	 public void keyPressed (KeyEvent e) {
	   owner.parent.damageTextPane_keyPressed(e);
		}
	}
