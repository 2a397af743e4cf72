/*
 * Forwards each key press in the comment edit pane to the panel's key handler, which it reaches
 * through the editor.
 */
package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditPaneKeyAdapter extends KeyAdapter {

  final DamageEditMouseAdapter editor;

  EditPaneKeyAdapter(DamageEditMouseAdapter editor) {
    this.editor = editor;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    editor.panel.damageTextPane_keyPressed(e);
  }
}
