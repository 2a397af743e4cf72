/*
 * Closes a video preview dialog from a JavaFX button by stopping playback on the shared video
 * handler and then hiding the Swing dialog.
 */
package obnolin;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

import javax.swing.JDialog;

class CloseButtonHandler implements EventHandler {
  final JDialog dialog;
  final PhotoPreviewMouseListener listener;

  CloseButtonHandler(PhotoPreviewMouseListener listener, JDialog dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }

  public void onCloseButton(ActionEvent e) {
    //stop the video and hide the dialog
    Localizer.debugLog("closeButton clicked.");
    PhotoEditorPanel.cachedHandler.stopPlayback();
    dialog.setVisible(false);
  }

  @Override
  public void handle(Event event) {
    // The cast assumes this handler is only registered for action events; any other event type
    // throws ClassCastException.
    onCloseButton((ActionEvent) event);
  }
}
