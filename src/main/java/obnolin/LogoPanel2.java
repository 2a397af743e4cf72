package obnolin;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;

/** Panel that draws the signature image of a {@link SignaturePanel}. */
class LogoPanel2 extends JPanel {
  final SignaturePanel model;

  public LogoPanel2(SignaturePanel model) {
    super();
    this.model = model;
    // Scales and saves the signature only when a file was chosen; otherwise nothing is prepared.
    if (model.selectedFile != null) {
      model.saveScaledSignature();
      setVisible(true);
      Localizer.debugLog("Done shrinking file");
      revalidate();
      repaint();
    }//Something was grabbed
  }//LogoPanel2 constructor

  /**
   * Draw the signature image at the top of the panel.
   * <p>If the height of the image is greater than the height of that panel, the image will be
   * scaled down to the height of this panel.</br> If the width of the image is greater than the
   * width of that panel, the image will be scaled down to the width of this of this panel.</br>
   *
   * @param g the graphics context to paint with
   */
  @Override
  public void paintComponent(Graphics g) {
    Localizer.debugLog("In paintComponent");
    super.paintComponent(g);
    if (model.signatureFile != null) {
      Graphics2D g2d = (Graphics2D) g;
      Image logoImage;
      try {
        // createImage loads asynchronously, so width and height read -1 until loading finishes.
        logoImage =
            Toolkit.getDefaultToolkit().createImage(model.signatureFile.toString());//will not return size
        Localizer.debugLog("Size after getting image: " + logoImage.getWidth(null) + "x"
            + logoImage.getHeight(null));
        //Track loading of the image so we know its size.
        MediaTracker mediaTracker = new MediaTracker(new Container());
        // Blocks painting until the image is loaded; an interrupt only prints and carries on.
        mediaTracker.addImage(logoImage, 0);
        //Wait for image to load.
        try {
          mediaTracker.waitForID(0);
        } catch (InterruptedException ie) {
          ie.printStackTrace();
        }
        Localizer.debugLog("Size after tracker: " + logoImage.getWidth(null) + "x"
            + logoImage.getHeight(null));
        //If the heights of the images is greater than the panel size, scale it down
        if (logoImage.getHeight(null) > getHeight()) {
          // -1 keeps the aspect ratio: 400x200 in a 300x100 panel becomes 200x100.
          logoImage = logoImage.getScaledInstance(-1, getHeight(), Image.SCALE_FAST);
          Localizer.debugLog("Size after first if: " + logoImage.getWidth(null) + "x"
              + logoImage.getHeight(null));
          //If scaled is still too wide, scale it's width AND height
          if (logoImage.getWidth(null) > getWidth()) {
            // Rescales the already shortened copy, so both dimensions end up within the panel.
            logoImage = logoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
            Localizer.debugLog("Size after 2nd if: " + logoImage.getWidth(null) + "x"
                + logoImage.getHeight(null));
          }//2nd if
        }//first if
        else if (logoImage.getWidth(null) > getWidth()) {
          // Only too wide: 600x100 in a 300x100 panel becomes 300x50.
          logoImage = logoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
          Localizer.debugLog("Size after 3rd if: " + logoImage.getWidth(null) + "x"
              + logoImage.getHeight(null));
        }//else if
        //Track loading of the image so we know its size.
        MediaTracker mediaTracker2 = new MediaTracker(new Container());
        // A scaled instance is also produced lazily, so its size is waited for again.
        mediaTracker2.addImage(logoImage, 0);
        //Wait for image to load.
        try {
          mediaTracker2.waitForID(0);
        } catch (InterruptedException ie) {
          ie.printStackTrace();
        }
        //Draw the logo horizontally centered
        int panelCenter = this.getWidth();
        // Centers horizontally, e.g. panel width 300 and image width 200 gives x = 50.
        int imageXStart = (panelCenter - logoImage.getWidth(null)) / 2;
        Localizer.debugLog("Size before drawing: " + logoImage.getWidth(null) + "x"
            + logoImage.getHeight(null));
        //Draw the logo at the top.
        g2d.drawImage(logoImage, imageXStart, 0, null);
      } catch (Exception e) {
        e.printStackTrace();
        Localizer.debugLog("Error drawing logo image");
      } finally {
        g2d.dispose();
        if (model.signatureImage != null) {
          // Releases signatureImage's cached pixel data after each paint.
          model.signatureImage.flush();
        }//if
      }//finally
    }//file not null
  }//paintComponent
}//JPanel
