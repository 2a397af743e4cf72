package obnolin;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javafx.scene.control.Button;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

import com.obnolin.media.VideoInfo;

/**
 * If the user clicks a photo panel (not in edit mode) a preview of the image is shown.  If the
 * panel is wider than tall, the preview width is the image width when that is less than 2 * the
 * panel width, otherwise the panel width.  Otherwise the preview height is the image height when
 * that is less than 2 * the panel height, otherwise the panel height.  If the panel holds a video,
 * a video preview dialog is opened instead.
 */
class PhotoPreviewMouseListener extends MouseAdapter {
  final PhotoEditorPanel panel;

  PhotoPreviewMouseListener(PhotoEditorPanel panel) {
    super();
    this.panel = panel;
  }

  /**
   * Does nothing.
   *
   * @param e The event that fired this code.
   */
  @Override
  public void mouseEntered(MouseEvent e) {
  }//mouseEntered

  /**
   * Logs that the mouse left the panel.
   *
   * @param e The event that fired this code.
   */
  @Override
  public void mouseExited(MouseEvent e) {
    Localizer.debugLog("Mouse Exited");
  }//mouseExited

  @Override
  public void mouseClicked(MouseEvent e) {
    Localizer.debugLog("Mouse Entered");
    //Make sure other pop-ups aren't open
    if (PhotoEditorPanel.blockerWindow.isVisible()) {
      // A click while the pop-up shows only closes it, so clicks toggle the preview.
      Localizer.debugLog("Another pop-up is open. Closing it.");
      PhotoEditorPanel.blockerWindow.setVisible(false);
    } else {
      //It's a photo
      if (!panel.hasMp4) {
        //If file name isn't null
        if ((panel.photoFile != null) && (!PhotoEditorPanel.enabledFlag)) {
          Localizer.debugLog("Photo Image is not null: " + panel.photoFile.getName());
          //Display the Photo
          Localizer.debugLog("In paint, filename is : " + panel.photoFile.getName());
          // getImage loads asynchronously; width and height stay -1 until the tracker wait
          // completes.
          panel.photoImage = Toolkit.getDefaultToolkit().getImage(panel.photoFile.toString());
          //Track loading of the image so we know its size.
          MediaTracker mediaTracker = new MediaTracker(new Container());
          mediaTracker.addImage(panel.photoImage, 1);
          try {
            mediaTracker.waitForID(1);
          } catch (InterruptedException e1) {
            e1.printStackTrace();
          }

          //Grab image Size
          int photoImageW = panel.photoImage.getWidth(null);
          int photoImageH = panel.photoImage.getHeight(null);
          Localizer.debugLog("Photo size in mouseListener: " + photoImageW + "," + photoImageH);
          // Wider-than-tall panels scale the preview by width below; square ones scale by height.
          int photoPanelW = panel.photoDisplayPanel.getWidth();
          int photoPanelH = panel.photoDisplayPanel.getHeight();

          //If the panel is wider than tall, scale the preview by width
          if (panel.photoDisplayPanel.getWidth() > panel.photoDisplayPanel.getHeight()) {
            // E.g. panel 400x300: a 600-wide image stays 600 (under 800), and a 1200-wide one
            // shrinks to 400.
            int previewW;
            //Use the photo width if it is less than panel width * 2, else the panel width
            if (photoImageW < (photoPanelW * 2)) {
              previewW = photoImageW;
            } else {
              previewW = photoPanelW;
            }//if
            panel.photoImage = panel.photoImage.getScaledInstance(previewW, -1, Image.SCALE_FAST);
          }//if
          //Else Preview taller than wide, scale by height
          else {
            // E.g. panel 300x400: a 500-high image stays 500, and a 900-high one shrinks to 400.
            int previewH;
            //Use the photo height if it is less than panel height * 2, else the panel height
            if (photoImageH < (photoPanelH * 2)) {
              previewH = photoImageH;
            } else {
              previewH = photoPanelH;
            }//if
            panel.photoImage = panel.photoImage.getScaledInstance(-1, previewH, Image.SCALE_FAST);
          }//else

          //Track loading of the image so we know its size.
          MediaTracker mediaTracker2 = new MediaTracker(new Container());
          // The scaled copy is built lazily, so its size is waited for before use.
          mediaTracker2.addImage(panel.photoImage, 1);
          try {
            mediaTracker2.waitForID(1);
          } catch (InterruptedException e1) {
            e1.printStackTrace();
          }

          //Done preparing to show image
          Localizer.debugLog("X=" + photoPanelW + "-" + photoImageW + "/2");
          // The position uses the panel's size, not its screen position: panel 400x300 with a
          // 600x450 preview gives 100, 275.
          Localizer.debugLog("Y=" + photoPanelH + "-" + photoImageH + "/2");
          //Set location relative to the panel size
          PhotoEditorPanel.blockerWindow.setLocation(
              (photoPanelW - ((panel.photoImage.getWidth(null)) / 2)),
              (photoPanelH - ((panel.photoImage.getHeight(null)) / 2) + 200));
          // The shared window's content is replaced on every preview, so only one image shows.
          PhotoEditorPanel.blockerWindow.getContentPane().removeAll();
          PhotoEditorPanel.blockerWindow.getContentPane().setLayout(new BorderLayout());
          PhotoEditorPanel.blockerWindow.getContentPane()
              .add(BorderLayout.CENTER, new JLabel(new ImageIcon(panel.photoImage)));
          PhotoEditorPanel.blockerWindow.pack();
          PhotoEditorPanel.blockerWindow.setVisible(true);
          panel.photoImage.flush();
        } else {//Photo File is null or Photo is enabled
          // Also reached in edit mode, where enabledFlag blocks previews.
          PhotoEditorPanel.blockerWindow.setVisible(false);
        }//Photo exists and is not enabled
      } //if photo
      else {//It is an mp4
        // Clicks while flagM is set only log and do nothing.
        if (panel.flagM) {
          //Prevent the re-opening of the window due to an unintended double click of the mouse button.
          Localizer.debugLog("Click timeout");
        } else {
          // Cleared by ClickTimeoutThread after 5 seconds, even if the dialog is still open;
          // repeat clicks until then are dropped.
          panel.flagM = true;
          Localizer.debugLog("Click disabled");
          //need to prevent double-clicks from causing this to open twice.
          //here we start a timer for 5 seconds and prevent the clicking during that time
          new ClickTimeoutThread(this).start();

          Localizer.debugLog("It's a video, lets play it");
          Localizer.debugLog("mp4FileName: " + panel.videoFile.getAbsolutePath());
          if ((panel.videoFile != null) && (!PhotoEditorPanel.enabledFlag)) {
            Localizer.debugLog("mp4FileName != null and editMode == false");
            Localizer.debugLog("Video is not null: " + panel.videoFile.getName());

            // These defaults are used when reading the dimensions fails.
            int videoWidth = 480;
            int videoHeight = 360;

            VideoInfo vi = new VideoInfo(); //use the video's dimensions to scale the display window
            try {
              vi.readDimensions(panel.videoFile.getAbsolutePath());
              videoWidth = vi.getWidth();
              videoHeight = vi.getHeight();
            } catch (Exception e1) {
              e1.printStackTrace();
              Localizer.debugLog("Exception encountered while extracting video attributes. Using defaults.");
            }

            // The minimum is 320x240, so a 160x120 video is shown at 320x240.
            if (videoWidth < 320) {
              videoWidth = 320;
            }
            if (videoHeight < 240) {
              videoHeight = 240;
            }

            Localizer.debugLog("Video Dimensions: " + videoWidth + ", " + videoHeight);

            final JDialog videoDialog = new JDialog();
            videoDialog.setModal(true);
            videoDialog.setTitle("Video Preview");
            // Equal minimum and preferred sizes with no resizing fix the dialog at the video size
            // plus 200x60, e.g. 640x480 gives 840x540.
            videoDialog.setMinimumSize((new Dimension((videoWidth + 200), (videoHeight + 60))));
            videoDialog.setPreferredSize((new Dimension((videoWidth + 200), (videoHeight + 60))));
            videoDialog.setResizable(false);

            Button button = new Button(" X ");
            button.setOnAction(new CloseButtonHandler(this, videoDialog));
            int photoPanelW = panel.photoDisplayPanel.getWidth();
            int photoPanelH = panel.photoDisplayPanel.getHeight();

            // Offset from the panel's size and shifted 250 down: panel 400x300 with an 840x540
            // dialog gives -20, 280.
            videoDialog.setLocation(
                (photoPanelW - (((videoWidth + 200) / 2))),
                (photoPanelH - (((videoHeight + 60) / 2)) + 250));

            // Kept in a static field so the close button handler can stop it.
            PhotoEditorPanel.cachedHandler = new VideoPanel(panel.videoFile, button, videoWidth, videoHeight);
            videoDialog.add(PhotoEditorPanel.cachedHandler);
            // Modal, so this blocks until the dialog is hidden or closed.
            videoDialog.setVisible(true);

            Localizer.debugLog("Dialog closed.");
            // Stops playback however the dialog was closed, then drops the shared reference.
            PhotoEditorPanel.cachedHandler.stopPlayback();
            PhotoEditorPanel.cachedHandler = null;
          }//video exists and is not editing
        }//flagM
      }//else is mp4
    }//else no other pop-up visible
  }//mouseClicked
}//PhotoPreviewMouseListener
