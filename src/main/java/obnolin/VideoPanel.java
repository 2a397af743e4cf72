package obnolin;

import java.io.File;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.control.Button;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;

/**
 * This class is just a JFXPanel with a bit of extra functionality to handle media playback.
 */
public class VideoPanel extends JFXPanel {

    MediaPlayer mediaPlayer;
    MediaView mediaView;

    /**
     * This constructor sets up the JavaFX Media Player on the JavaFX thread
     * through runLater.
     * @param videoFile
     * @param button
     * @param vclipWidth
     * @param videoClipHeight 
     */
    public VideoPanel(File videoFile, Button button, int vclipWidth, int videoClipHeight) {
         // JavaFX objects must be created on the FX thread, so setup runs there later. mediaPlayer
         // stays null until it has run.
         Platform.runLater(new VideoSetup(this, videoFile, vclipWidth, videoClipHeight, button));
    }

    /**
     * Just stops the JavaFX MediaPlayer if a reference to it still exists.
     */
    void stopPlayback() {
        // The field is null once stopped, so repeated calls do nothing.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer = null;
            // Only a request to collect the dropped player; it may not run at once.
            System.gc();
        }
    }

}
