/*
 * Moves keyboard focus into the text pane whenever the component it listens to is shown; the
 * editor attaches it to its dialog so typing starts in the pane.
 */
package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextPane;

class FocusOnShowListener extends ComponentAdapter {

  final JTextPane pane;
  final DamageEditMouseAdapter editor;

  FocusOnShowListener(DamageEditMouseAdapter editor, JTextPane pane) {
    this.editor = editor;
    this.pane = pane;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    pane.requestFocusInWindow();
  }
}
