/*
 * Tests the video path of the program end to end. clip() builds a small .mov with sound, and
 * convert() shows the conversion dialog for it. The test then checks the 352x288 mp4 and its
 * thumbnail written to the temp directory. videoSlot() records once with the dummy webcam and
 * caches that photo slot. The playback test and the report test reuse the slot, and the failure
 * test reuses it as a slot that is already full. answer() closes the message box that ends each
 * conversion, and it must be called before waiting on the dialog or the slot.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Java2DFrameConverter;
import org.junit.Test;

import com.github.sarxos.webcam.Webcam;
import com.obnolin.media.VideoConvertDialog;
import com.obnolin.media.VideoInfo;
import com.xuggle.xuggler.IContainer;

import javafx.scene.control.Button;
import javafx.scene.media.MediaPlayer;

/**
 * Videos: a video converted to n.mp4 (352x288) with its thumbnail n.jpg, the webcam's recording converted
 * into a photo slot, the slot's video played with MediaControls, and embedded (RichMedia) in the report.
 */
public class VideoTest {

	/**
	 * Set once by videoSlot(), which is synchronized, so every test after the first reuses the
	 * same recording.
	 */
	static PhotoEditorPanel videoSlot;

	/** A phone-like clip: 2 s of MPEG-4 video, 160x120 at 10 fps, with a 440 Hz tone (AAC), as a .mov file. */
	static File clip() throws Exception {
		// Written relative to the working directory.
		File file = new File("video-clip.mov");
		// 160x120 frames and one audio channel (mono).
		FFmpegFrameRecorder recorder = new FFmpegFrameRecorder(file, 160, 120, 1);
		recorder.setFormat("mov");
		recorder.setVideoCodec(avcodec.AV_CODEC_ID_MPEG4);
		recorder.setAudioCodec(avcodec.AV_CODEC_ID_AAC);
		recorder.setFrameRate(10);
		// At 22050 Hz each frame's 2205 samples last 1/10 s, matching 10 fps, so the 20 frames
		// give 2 s of picture and 2 s of sound.
		recorder.setSampleRate(22050);
		recorder.start();
		Java2DFrameConverter converter = new Java2DFrameConverter();
		for (int i = 0; i < 20; i++) {
			BufferedImage frame = new BufferedImage(160, 120, BufferedImage.TYPE_3BYTE_BGR);
			Graphics2D g = frame.createGraphics();
			// The hue steps by 1/20 a frame, so every frame has a different colour.
			g.setColor(Color.getHSBColor(i / 20f, 1, 1));
			g.fillRect(0, 0, 160, 120);
			g.dispose();
			recorder.record(converter.convert(frame));
			short[] tone = new short[2205];
			for (int k = 0; k < tone.length; k++) {
				// The sample index runs on across frames (frame 1 starts at 2205), so the sine
				// wave has no break between chunks; 8000 keeps it well inside the short range.
				tone[k] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (i * tone.length + k) / 22050.0));
			}
			recorder.recordSamples(22050, 1, ShortBuffer.wrap(tone));
		}
		recorder.stop();
		// Frees the recorder's native resources once the file is closed by stop().
		recorder.release();
		return file;
	}

	/** Shows the conversion dialog for a file as the program does once the file is chosen (AddVideoListener). */
	static VideoConvertDialog convert(String name, File file) throws Exception {
		start();
		List<VideoConvertDialog> dialog = new ArrayList<>();
		// setVisible on a modal dialog blocks until it closes, so the dialog is shown later on the
		// event thread, and the list carries it back to the test.
		later(() -> {
			VideoConvertDialog convertDialog = new VideoConvertDialog(name, file.getAbsolutePath());
			dialog.add(convertDialog);
			convertDialog.setModal(true);
			convertDialog.setVisible(true);
		});
		waitUntil(() -> !dialog.isEmpty(), 10000);
		return dialog.get(0);
	}

	/** Answers the message box that says the given message. */
	static void answer(String message) throws Exception {
		List<Dialog> box = new ArrayList<>();
		// Polls every showing dialog for a JOptionPane with exactly this message; box.add returns
		// true and ends the wait. The 60 s bound leaves room for a conversion to finish.
		waitUntil(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && find((Dialog) w, JOptionPane.class, p -> message.equals(p.getMessage())) != null) {
					return box.add((Dialog) w);
				}
			}
			return false;
		}, 60000);
		click(box.get(0), "OK");
		// Waits until the box has gone, so the next step does not see it.
		waitUntil(() -> !box.get(0).isShowing(), 10000);
	}

	/** Slot 2 of the first photo page, holding a video the webcam recorded: Camera Capture, record, stop. */
	static synchronized PhotoEditorPanel videoSlot() throws Exception {
		if (videoSlot == null) {
			// Set before the program starts, so the capture dialog gets the dummy webcam driver.
			System.setProperty("webcam.driver", "dummy");
			start();
			later(menuItem("Photos", "Add/Review Photos")::doClick);
			PhotoEditorPanel slot = onEdt(() -> PhotoPage.getPhotoPage(0).slot2);
			waitUntil(slot::isShowing, 10000);
			click(slot, "Camera Capture");
			Dialog camera = waitForDialog("Capture Photo/Video");
			// Recording is started only once the default webcam is open and gives an image.
			waitUntil(() -> Webcam.getDefault().isOpen() && Webcam.getDefault().getImage() != null, 20000);
			// The record button is found by the simple class name of its listener,
			// RecordButtonListener.
			AbstractButton record = onEdt(() -> find(camera, AbstractButton.class, b -> {
				for (ActionListener l : b.getActionListeners()) {
					if (l.getClass().getSimpleName().equals("RecordButtonListener")) {
						return true;
					}
				}
				return false;
			}));
			// The first click starts recording; the second is made only after CameraCapture.mp4 in
			// the temp directory has bytes, so the stopped recording is not empty.
			later(record::doClick);
			waitUntil(() -> new File(Main.tempDirectory, "CameraCapture.mp4").length() > 0, 20000);
			later(record::doClick);
			answer("Conversion Complete");
			// The slot counts as holding a video only once its hasMp4 flag is set.
			waitUntil(() -> slot.hasMp4, 20000);
			videoSlot = slot;
		}
		return videoSlot;
	}

	@Test
	public void aChosenVideoBecomesA352x288Mp4WithItsThumbnail() throws Exception {
		// "90" names the outputs, 90.mp4 and 90.jpg in the temp directory.
		VideoConvertDialog dialog = convert("90", clip());
		answer("Conversion Complete");
		waitUntil(() -> !dialog.isShowing(), 10000);

		File mp4 = new File(Main.tempDirectory, "90.mp4");
		VideoInfo info = new VideoInfo();
		info.readDimensions(mp4.getPath());
		assertEquals(352, info.getWidth());
		assertEquals(288, info.getHeight());
		IContainer container = IContainer.make();
		assertEquals(0, container.open(mp4.getPath(), IContainer.Type.READ, null));
		// Two streams, video and audio, show that the sound survives the conversion.
		assertEquals("the sound is kept", 2, container.getNumStreams());
		// Xuggler gives the duration in microseconds: 2,000,000 is the clip's 2 s, within 0.2 s.
		assertEquals(2000000, container.getDuration(), 200000);
		BufferedImage thumbnail = ImageIO.read(new File(Main.tempDirectory, "90.jpg"));
		// The thumbnail is 348x284, four pixels less each way than the 352x288 video.
		assertEquals(348, thumbnail.getWidth());
		assertEquals(284, thumbnail.getHeight());
	}

	@Test
	public void theRecordedVideoInItsSlotPlaysWithPauseSeekVolumeAndClose() throws Exception {
		PhotoEditorPanel slot = videoSlot();
		// The slot's video is named after its fileNum, in the temp directory.
		assertEquals(new File(Main.tempDirectory, slot.fileNum + ".mp4"), slot.videoFile);
		VideoInfo info = new VideoInfo();
		info.readDimensions(slot.videoFile.getPath());
		assertEquals(352, info.getWidth());

		// A left click at 20,20 on the slot's picture opens the preview.
		later(() -> slot.photoDisplayPanel.dispatchEvent(new MouseEvent(slot.photoDisplayPanel, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 20, 20, 1, false, MouseEvent.BUTTON1)));
		Dialog preview = waitForDialog("Video Preview");
		// The handler and its player are created while the preview opens, so each is checked for
		// null before the status is read.
		waitUntil(() -> PhotoEditorPanel.cachedHandler != null && PhotoEditorPanel.cachedHandler.mediaPlayer != null
				&& PhotoEditorPanel.cachedHandler.mediaPlayer.getStatus() == MediaPlayer.Status.PLAYING, 20000);
		MediaPlayer player = PhotoEditorPanel.cachedHandler.mediaPlayer;
		MediaControls controls = (MediaControls) PhotoEditorPanel.cachedHandler.getScene().getRoot();

		// The play button toggles, and the video is playing here, so this fire pauses it.
		onFx(controls.playButton::fire);
		waitUntil(() -> player.getStatus() == MediaPlayer.Status.PAUSED, 10000);
		// The slider runs in percent: 50 seeks to half the total duration, reached within 300 ms.
		onFx(() -> controls.timeSlider.setValue(50));
		double half = player.getTotalDuration().toMillis() / 2;
		waitUntil(() -> Math.abs(player.getCurrentTime().toMillis() - half) < 300, 10000);
		// Volume slider 30 gives player volume 0.3.
		onFx(() -> controls.volumeSlider.setValue(30));
		assertEquals(0.3, player.getVolume(), 0.001);

		// played to its end, it goes back to the start and waits (EndOfMediaHandler)
		onFx(controls.playButton::fire);
		waitUntil(() -> player.getStatus() == MediaPlayer.Status.PLAYING, 10000);
		// The end is seen as PAUSED again with the time back under a quarter of the duration.
		waitUntil(() -> player.getStatus() == MediaPlayer.Status.PAUSED && player.getCurrentTime().toMillis() < half / 2, 20000);

		// The close button is the JavaFX button whose text is " X ".
		onFx(() -> controls.lookupAll(".button").stream().map(b -> (Button) b).filter(b -> b.getText().equals(" X ")).findFirst().get().fire());
		// Closing hides the preview, clears the cached handler and stops the player.
		waitUntil(() -> !preview.isShowing() && PhotoEditorPanel.cachedHandler == null, 10000);
		waitUntil(() -> player.getStatus() == MediaPlayer.Status.STOPPED, 10000);
	}

	@Test
	public void theReportEmbedsTheSlotsVideoInARichMediaPlayer() throws Exception {
		PhotoEditorPanel slot = videoSlot();
		File report = new File(Main.tempDirectory, "video-report.pdf");
		ReportPdf.write(report);

		List<String> assets = new ArrayList<>();
		try (PDDocument pdf = PDDocument.load(report)) {
			for (PDPage page : pdf.getPages()) {
				for (PDAnnotation annotation : page.getAnnotations()) {
					// In a RichMedia annotation the Assets Names array holds name and file spec
					// pairs, so the loop steps by 2 and reads each spec at i + 1.
					if ("RichMedia".equals(annotation.getSubtype())) {
						COSDictionary content = (COSDictionary) annotation.getCOSObject().getDictionaryObject(COSName.getPDFName("RichMediaContent"));
						COSArray names = (COSArray) ((COSDictionary) content.getDictionaryObject(COSName.getPDFName("Assets"))).getDictionaryObject(COSName.NAMES);
						for (int i = 0; i < names.size(); i += 2) {
							String name = names.getString(i);
							assets.add(name);
							if (name.equals(slot.videoFile.getName())) {
								PDComplexFileSpecification spec = new PDComplexFileSpecification((COSDictionary) names.getObject(i + 1));
								// The embedded file must match the slot's mp4 byte for byte.
								assertArrayEquals(Files.readAllBytes(slot.videoFile.toPath()), spec.getEmbeddedFile().toByteArray());
							}
						}
					}
				}
			}
		}
		// Sets ignore order and duplicates: across all annotations the assets are exactly the
		// video and the two SWF players.
		assertEquals(new TreeSet<>(List.of(slot.videoFile.getName(), "ClearOverPlaySeekMute.swf", "flvplayer.swf")), new TreeSet<>(assets));
	}

	@Test
	public void aFileThatIsNoVideoFailsAndIsCancelledAndAFullSlotTakesNoVideo() throws Exception {
		File text = new File("not-a-video.mp4");
		Files.writeString(text.toPath(), "no video here");
		try {
			// A text file must make readDimensions throw IllegalArgumentException.
			new VideoInfo().readDimensions(text.getPath());
			fail("read a size from a text file");
		} catch (IllegalArgumentException e) {
			// as PhotoPreviewMouseListener expects: it then plays the video at its default size
		}

		VideoConvertDialog dialog = convert("91", text);
		answer("Conversion Failed...!!!");
		// After the failure both buttons are enabled again, so Cancel can be pressed.
		waitUntil(() -> dialog.cancelButton.isEnabled() && dialog.convertButton.isEnabled(), 10000);
		click(dialog, "Cancel");
		waitUntil(() -> !dialog.isShowing(), 10000);
		// A failed and cancelled conversion leaves neither output file behind.
		assertFalse(new File(Main.tempDirectory, "91.mp4").exists());
		assertFalse(new File(Main.tempDirectory, "91.jpg").exists());

		// "Add Video" on a slot that holds a video says so and keeps it
		PhotoEditorPanel slot = videoSlot();
		File video = slot.videoFile;
		click(slot, "Add Video");
		answer("You already have a photo/sketch/video in this slot. Please remove it before adding the video.");
		// The slot still holds its first video.
		assertTrue(slot.hasMp4);
		assertEquals(video, slot.videoFile);
	}
}
