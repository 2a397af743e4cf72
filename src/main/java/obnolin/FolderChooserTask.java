package obnolin;

import javafx.stage.DirectoryChooser;

/**
 * Shows a JavaFX directory chooser and hands the chosen folder to {@link PhotoPage}.
 */
final class FolderChooserTask implements Runnable {
  @Override
  public void run() {
    // DirectoryChooser must be used on the JavaFX application thread.
    DirectoryChooser chooser = new DirectoryChooser();
    chooser.setTitle(Localizer.translate("Select_Folder_Message", Localizer.STYLE_PLAIN));
    // On cancel showDialog returns null, which is passed on as is.
    PhotoPage.setImportDir(chooser.showDialog(null));
  }
}
