package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls {@link PhotoEditorPanel#openEditor()} when the button is clicked.
 */
class RefreshListener implements ActionListener {
  final PhotoEditorPanel panel;

  RefreshListener(PhotoEditorPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Each click opens the panel's editor; the event is not inspected.
    panel.openEditor();
  }
}
