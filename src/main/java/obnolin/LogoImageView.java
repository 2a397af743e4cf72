package obnolin;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;

/** Panel that draws the company logo of a {@link LogoPanel}. */
class LogoImageView extends JPanel {
  final LogoPanel model;

  public LogoImageView(LogoPanel model) {
    super();
    this.model = model;
    // The scaled copy is saved only when a file was chosen; otherwise the panel starts empty.
    if (model.chosenFile != null) {
      model.saveScaledLogo();
      setVisible(true);
      Localizer.debugLog("Done shrinking file");
      revalidate();
      repaint();
    }//Something was chosen
  }//LogoImageView constructor

  /**
   * Draw the logo image at the top of the panel, scaled down to the panel's size when it is
   * larger.
   *
   * @param g the graphics context to paint with
   */
  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (model.logoFile != null && model.logoFile.exists()) {
      Graphics2D g2d = (Graphics2D) g;
      try {
        //createImage, so a replaced logo file is read again
        model.logoImage = Toolkit.getDefaultToolkit().createImage(model.logoFile.toString());
        Image logoImage = model.logoImage;
        //Track loading of the image so we know its size.
        MediaTracker mediaTracker = new MediaTracker(new Container());
        mediaTracker.addImage(logoImage, 0);
        try {
          mediaTracker.waitForID(0);
        } catch (InterruptedException ie) {
          ie.printStackTrace();
        }
        //If the image is higher or wider than the panel, scale it down
        if (logoImage.getHeight(null) > getHeight()) {
          // Scaled to the panel's height, then to its width instead when the image is relatively
          // wider. Example: 800x400 in a 300x200 panel: 800*200 = 160000 > 300*400 = 120000, so it
          // becomes 300 wide, 150 high.
          logoImage = logoImage.getScaledInstance(-1, getHeight(), Image.SCALE_FAST);
          // The products are taken as long so that large sizes cannot overflow int.
          if ((long) model.logoImage.getWidth(null) * getHeight()
              > (long) getWidth() * model.logoImage.getHeight(null)) {
            logoImage = model.logoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
          }
        } else if (logoImage.getWidth(null) > getWidth()) {
          logoImage = logoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
        }
        // The scaled instance loads lazily too; waiting gives its real width for centring.
        MediaTracker mediaTracker2 = new MediaTracker(new Container());
        mediaTracker2.addImage(logoImage, 0);
        try {
          mediaTracker2.waitForID(0);
        } catch (InterruptedException ie) {
          ie.printStackTrace();
        }
        //Draw the logo horizontally centered at the top.
        int imageXStart = (getWidth() - logoImage.getWidth(null)) / 2;
        g2d.drawImage(logoImage, imageXStart, 0, null);
      } catch (Exception e) {
        e.printStackTrace();
        Localizer.debugLog("Error drawing logo image");
      } finally {
        // Flushing drops the decoded pixels, so the next paint reads the file afresh.
        if (model.logoImage != null) {
          model.logoImage.flush();
        }
      }
    }
  }//paintComponent
}//JPanel
