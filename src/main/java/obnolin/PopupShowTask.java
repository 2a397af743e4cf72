/*
 * Runnable that opens the panel's item name drop-down list and requests keyboard focus for it.
 */
package obnolin;

class PopupShowTask implements Runnable {
  final PhotoEditorPanel panel;

  PopupShowTask(PhotoEditorPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.itemNameBox.setPopupVisible(true);
    panel.itemNameBox.showPopup();
    panel.itemNameBox.requestFocusInWindow();
  }
}
