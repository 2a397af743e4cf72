package obnolin;

/**
 * Filters out double-clicks on a video panel: after a preview has been opened, clicks stay
 * disabled for 5 seconds, then this thread clears the panel's click pause flag again.
 */
class ClickTimeoutThread extends Thread {
  final PhotoPreviewMouseListener listener;

  ClickTimeoutThread(PhotoPreviewMouseListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public void run() {
    Localizer.debugLog("Sleeping for 5 secs");
    try {
      // An interrupt ends the wait early, and clicks are still re-enabled below.
      sleep(5000);
    } catch (Exception interruptE) {
      // ignored
    }
    Localizer.debugLog("Click enabled");
    // Clears the flag that mouseClicked set just before starting this thread.
    listener.panel.flagM = false;
  }//run()
}//ClickTimeoutThread
