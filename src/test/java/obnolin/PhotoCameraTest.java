/*
 * Takes a picture through the camera capture dialog on the library's dummy driver and checks it
 * lands in the second slot of the first photo page, 350 pixels wide with the camera's aspect
 * ratio, and is listed among the photos.
 */
package obnolin;

import static obnolin.PhotoPagesTest.*;
import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;

import org.junit.Test;

import com.github.sarxos.webcam.WebcamPanel;

/**
 * A photo from the webcam ("Camera Capture"), on webcam-capture's dummy camera (-Dwebcam.driver=dummy).
 * (The webcam's video recording is VideoTest's.)
 */
public class PhotoCameraTest {

	@Test
	public void shutterPutsTheCameraPictureInTheSlot() throws Exception {
		// Set before the program starts, so the dummy driver is in place when the camera dialog
		// looks for a webcam.
		System.setProperty("webcam.driver", "dummy");
		start();
		showPhotoPages();
		PhotoEditorPanel slot = page(0).slot2;
		click(slot, "Camera Capture");
		Dialog camera = waitForDialog("Capture Photo/Video");
		WebcamPanel view = onEdt(() -> find(camera, WebcamPanel.class, p -> true));
		waitUntil(() -> view.getWebcam().isOpen() && view.getImage() != null, 20000);
		// The shutter is found by the class of its action listener rather than by any text.
		AbstractButton shutter = onEdt(() -> find(camera, AbstractButton.class, b -> {
			for (ActionListener l : b.getActionListeners()) {
				if (l.getClass().getSimpleName().equals("SavePhotoListener")) {
					return true;
				}
			}
			return false;
		}));
		later(shutter::doClick);
		waitUntil(() -> slot.removeButton.isEnabled(), 20000);
		assertFalse(camera.isShowing());

		// the camera's picture, shrunk to the slot's photo quality
		BufferedImage photo = ImageIO.read(slot.photoFile);
		Dimension size = view.getWebcam().getViewSize();
		assertEquals(350, photo.getWidth());
		// Integer division truncates: a 320x240 view would give 350*240/320 = 262.
		assertEquals(350 * size.height / size.width, photo.getHeight());
		assertTrue(PhotoEditorPanel.photoInfoList.contains(slot.photoInfo));
	}
}
