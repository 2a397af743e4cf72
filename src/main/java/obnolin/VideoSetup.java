/*
 * Builds the JavaFX media player, view and scene for a VideoPanel, starts playback, and registers
 * an EndOfMediaHandler that rewinds and pauses the same player.
 */
package obnolin;

import java.io.File;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.StackPane;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;
import javafx.scene.paint.Color;

class VideoSetup implements Runnable{
    final File f;
    final int vclipWidth;
    final int videoClipHeight;
    final Button button;
    final VideoPanel videoPanel;
        
    VideoSetup(VideoPanel videoPanel, File f, int vclipWidth, int videoClipHeight, Button button) {
        this.videoPanel = videoPanel;
        this.f = f;
        this.vclipWidth = vclipWidth;
        this.videoClipHeight = videoClipHeight;
        this.button = button;
    }

    /**
     * Touches JavaFX scene objects, so it must run on the JavaFX thread; VideoPanel submits it
     * through Platform.runLater.
     */
    @Override
    public void run() {
        System.out.println("Video Path: "+f.getAbsolutePath());
        Media media = new Media(f.toURI().toString());
        videoPanel.mediaPlayer = new MediaPlayer(media);
        videoPanel.mediaView = new MediaView(videoPanel.mediaPlayer);
        videoPanel.mediaView.setPreserveRatio(true);

        StackPane root = new StackPane();
        root.getChildren().add(videoPanel.mediaView);
        
        // Adds a margin to the clip size; a 640 by 360 clip gives an 840 by 410 scene.
        Scene scene = new Scene(root, vclipWidth+200, videoClipHeight+50);
        scene.setFill(Color.BLACK);
        MediaControls mediaControls = new MediaControls(videoPanel.mediaPlayer,button);
        scene.setRoot(mediaControls);
        videoPanel.setScene(scene);

        videoPanel.mediaPlayer.play();
        // The handler receives this setup so it can reach videoPanel.mediaPlayer when the clip
        // ends.
        videoPanel.mediaPlayer.setOnEndOfMedia(new EndOfMediaHandler(this));

    }
}
