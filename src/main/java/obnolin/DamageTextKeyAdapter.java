/*
 * Forwards every key press to the panel reached through its controller owner, so the panel's key
 * handler sees the typing.
 */
package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DamageTextKeyAdapter extends KeyAdapter {

  final DamageController owner;

  DamageTextKeyAdapter(DamageController owner) {
    this.owner = owner;
  }


  @Override
  public void keyPressed(KeyEvent e) {
    owner.panel.damageTextPane_keyPressed(e);
  }
}
