/*
 * Builds a JavaFX video player pane. The MediaView fills the center, scaled to the pane with its
 * aspect ratio kept, and a bottom bar holds play/pause, a seek slider, a time label, a volume
 * slider and a close button supplied by the caller. Listeners on the player's current time, status
 * and total duration all call updateValues, which redraws the button label, the slider and the
 * label. Moving the time slider calls onTimeSliderMoved to seek. The updatingSlider flag, shared
 * by these two methods, keeps slider moves made by updateValues from seeking the player. Both
 * sliders use a 0 to 100 scale: percent of the duration and percent of full volume.
 */
package obnolin;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;
import javafx.util.Duration;

/**
 * The video preview's player: the video (in its own MediaView, fitted to the space left) above a bar with
 * play/pause, a time slider to seek, the time played, a volume slider and the preview's close button.
 */
class MediaControls extends BorderPane {

    final MediaPlayer mediaPlayer;
    final MediaView mediaView;
    final Button playButton = new Button(">");
    final Slider timeSlider = new Slider(0, 100, 0);
    final Label timeLabel = new Label();
    final Slider volumeSlider = new Slider(0, 100, 100);
    /**
     * True only while updateValues sets the time slider itself, so onTimeSliderMoved can tell
     * those changes from the user's and skips the seek.
     */
    boolean updatingSlider = false;

    MediaControls(MediaPlayer mediaPlayer, Button closeButton) {
        this.mediaPlayer = mediaPlayer;
        setStyle("-fx-background-color: black;");

        mediaView = new MediaView(mediaPlayer);
        mediaView.setPreserveRatio(true);
        StackPane videoPane = new StackPane(mediaView);
        // A zero minimum lets the pane, and with it the bound fit width and height, shrink when
        // the window does instead of holding at the fitted video's size.
        videoPane.setMinSize(0, 0);
        mediaView.fitWidthProperty().bind(videoPane.widthProperty());
        mediaView.fitHeightProperty().bind(videoPane.heightProperty());
        setCenter(videoPane);

        playButton.setMinWidth(40);
        playButton.setOnAction(new EventHandler<ActionEvent>() {
            public void handle(ActionEvent e) {
                onPlayButton();
            }
        });

        HBox.setHgrow(timeSlider, Priority.ALWAYS);
        timeSlider.setMaxWidth(Double.MAX_VALUE);
        timeSlider.valueProperty().addListener(new InvalidationListener() {
            public void invalidated(Observable o) {
                onTimeSliderMoved();
            }
        });

        timeLabel.setMinWidth(80);
        volumeSlider.setPrefWidth(70);
        // The player's volume runs from 0.0 to 1.0 and the slider from 0 to 100, so a volume of
        // 0.5 shows as 50.
        volumeSlider.setValue(mediaPlayer.getVolume() * 100);
        volumeSlider.valueProperty().addListener(new InvalidationListener() {
            public void invalidated(Observable o) {
                // Converts back from slider percent, so 70 becomes a volume of 0.7.
                MediaControls.this.mediaPlayer.setVolume(volumeSlider.getValue() / 100);
            }
        });

        // One listener serves time, status and duration changes, since each of them can change the
        // button text, the slider or the label.
        InvalidationListener updater = new InvalidationListener() {
            public void invalidated(Observable o) {
                updateValues();
            }
        };
        mediaPlayer.currentTimeProperty().addListener(updater);
        mediaPlayer.statusProperty().addListener(updater);
        mediaPlayer.totalDurationProperty().addListener(updater);

        HBox mediaBar = new HBox(5);
        mediaBar.setAlignment(Pos.CENTER);
        mediaBar.setPadding(new Insets(5, 10, 5, 10));
        mediaBar.setStyle("-fx-background-color: #e0e0e0;");
        mediaBar.getChildren().addAll(playButton, timeSlider, timeLabel, new Label("Vol"), volumeSlider, closeButton);
        setBottom(mediaBar);
        // Run once here so the bar shows the player's state before any property changes, for
        // example "0:00 / --:--" while the duration is still unknown.
        updateValues();
    }

    /**
     * Plays a paused, stopped or finished video (from the start when it had ended), pauses a playing one.
     */
    void onPlayButton() {
        MediaPlayer.Status status = mediaPlayer.getStatus();
        // In these states the media is not ready or the player has failed, so the button does
        // nothing.
        if (status == MediaPlayer.Status.UNKNOWN || status == MediaPlayer.Status.HALTED) {
            return;
        }
        if (status == MediaPlayer.Status.PLAYING) {
            mediaPlayer.pause();
        } else {
            // A player at or past its total duration is first rewound to its start time, so
            // pressing play after the end replays from the beginning.
            if (mediaPlayer.getCurrentTime().greaterThanOrEqualTo(mediaPlayer.getTotalDuration())) {
                mediaPlayer.seek(mediaPlayer.getStartTime());
            }
            mediaPlayer.play();
        }
    }

    /**
     * Seeks to where the user dragged or clicked the time slider.
     */
    void onTimeSliderMoved() {
        Duration duration = mediaPlayer.getTotalDuration();
        // Skips changes made by updateValues and durations that cannot be scaled. Otherwise the
        // slider is read as a percent: 25 on a 2-minute video seeks to 30 seconds.
        if (!updatingSlider && duration != null && !duration.isUnknown() && !duration.isIndefinite()) {
            mediaPlayer.seek(duration.multiply(timeSlider.getValue() / 100.0));
        }
    }

    /**
     * Shows the player's state: the play/pause label, the slider position and the time played.
     */
    void updateValues() {
        playButton.setText(mediaPlayer.getStatus() == MediaPlayer.Status.PLAYING ? "||" : ">");
        Duration current = mediaPlayer.getCurrentTime();
        Duration duration = mediaPlayer.getTotalDuration();
        // A zero duration counts as unknown because it is the divisor below.
        boolean known = duration != null && !duration.isUnknown() && !duration.isIndefinite() && duration.toMillis() > 0;
        timeSlider.setDisable(!known);
        // While the user is dragging (isValueChanging), the slider is not moved under their
        // pointer.
        if (known && !timeSlider.isValueChanging()) {
            updatingSlider = true;
            // Gives the played part as a percent, for example 45 s of 180 s gives 25.
            timeSlider.setValue(current.toMillis() / duration.toMillis() * 100.0);
            updatingSlider = false;
        }
        timeLabel.setText(formatTime(current) + " / " + (known ? formatTime(duration) : "--:--"));
    }

    static String formatTime(Duration time) {
        // Truncates to whole seconds, with null or unknown shown as 0. For example, 125.7 s
        // becomes 125 and prints "2:05". Minutes do not roll into hours, so 3725 s prints "62:05".
        int seconds = time == null || time.isUnknown() ? 0 : (int) Math.floor(time.toSeconds());
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
