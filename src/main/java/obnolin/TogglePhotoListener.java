package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls {@link PhotoEditorPanel#deletePhoto(boolean)} with true when the button is clicked.
 */
class TogglePhotoListener implements ActionListener {
  final PhotoEditorPanel panel;

  TogglePhotoListener(PhotoEditorPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Always passes true; the event is not inspected.
    panel.deletePhoto(true);
  }
}
