package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hides the preview pop-up when the mouse is pressed.
 */
class PopupHideMouseListener extends MouseAdapter {
  final PhotoEditorPanel panel;

  PopupHideMouseListener(PhotoEditorPanel panel) {
    super();
    this.panel = panel;
  }

  @Override
  public void mouseExited(MouseEvent e) {/*Do Nothing*/ }

  @Override
  public void mousePressed(MouseEvent e) {
    // Any press marks the panel pending and hides the shared pop-up window.
    panel.pending = true;
    PhotoEditorPanel.blockerWindow.setVisible(false);
  }
}
