package obnolin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to the owning {@link PhotoEditorPanel}.
 */
class FocusLostHandler extends FocusAdapter {
  final PhotoEditorPanel panel;

  FocusLostHandler(PhotoEditorPanel panel) {
    super();
    this.panel = panel;
  }

  /**
   * Only focus loss is forwarded; focus gain keeps FocusAdapter's empty default.
   */
  @Override
  public void focusLost(FocusEvent e) {
    panel.saveCaptionOnFocusLost(e);
  }
}
