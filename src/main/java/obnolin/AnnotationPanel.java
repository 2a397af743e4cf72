/*
 * Shows an image in a label and lets the user draw lines, arrows, rectangles, circles, ellipses,
 * text, crop outlines and stamps on it with two left clicks. The first click stores the start
 * point, mouse moves update the end point and redraw a temporary preview straight onto the label's
 * graphics, and the second click commits the shape. A background thread queues a RefreshTask on
 * the Swing event thread every 100 milliseconds, which resets the label to the current icon and
 * redraws the preview. Each commit paints the current icon plus the shape into a new RGB image,
 * makes that the icon and hands it to the owning dialog through pushImage, so edits stack; saving
 * writes the current icon as a JPEG at top quality.
 */
package obnolin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class AnnotationPanel extends JPanel implements
      MouseListener, MouseMotionListener, Runnable {
   
   /**
    * Runs this panel's refresh loop; started in the constructor and ended by stop().
    */
   Thread worker;
   
   /**
    * Owning dialog; it receives committed images, crops and rotations, and the mouse handlers
    * change its cursor and status label.
    */
   ImageEditDialog frame;
   
   /**
    * Current image with all committed edits; each commit method reads it and replaces it, and
    * RefreshTask puts it back into the label on every cycle.
    */
   ImageIcon icon = null;
   
   /**
    * Volatile because stop() and the worker loop that reads this flag run on different threads.
    */
   public volatile boolean stopped = false;
   
   // 0 none, 1 line, 2 arrow, 3 rectangle, 4 circle, 5 crop,
   // 6 text, 7 stamp, 8 ellipse
   int tool = 0;
   
   /**
    * Unscaled source kept by setImage so scale() always resizes from it rather than from an
    * already scaled copy.
    */
   Image originalImage = null;
   
   /**
    * Image drawn by the stamp tool; set to the original by setImage and replaced by the scaled
    * copy in scale().
    */
   Image stamp = null;
   
   /**
    * Size given to setImage; the base that scale() multiplies.
    */
   int originalHeight, originalWidth;
   /**
    * Current stamp size, used to center the stamp on the pointer; equals the original size until
    * scale() runs.
    */
   int imageWidth, imageHeight;
   
   /**
    * Pen colour, font, text colours and the highlight choice are read from the shared company
    * settings once, when the panel is built.
    */
   Color penColor = MainFrame.companyInfo.getPhotoEditingColor();
   Color fontColor = MainFrame.companyInfo.getPhotoEditingFont().getFontColor();
   Font font = MainFrame.companyInfo.getPhotoEditingFont().getAWTFont();
   String text = "";
   
   Color highlightColor =
      MainFrame.companyInfo.getPhotoEditingFont().getBackgroundColor();
   
   /**
    * Chooses the text routine: false draws plain text, true draws each line over a filled box in
    * highlightColor.
    */
   boolean highlightText = MainFrame.companyInfo.usePhotoTextHighlight;
   
   /**
    * Start and end points of the shape in label coordinates; stampX and stampY keep the -99 marker
    * until the first drag, which drawStamp reads as not placed yet.
    */
   int startX, startY, endX, endY, stampX = -99, stampY = -99;
   
   JLabel label;
   
   Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR),
         
         crosshairCursor = new Cursor(Cursor.CROSSHAIR_CURSOR),
         
         moveCursor = new Cursor(Cursor.MOVE_CURSOR);
   
   /**
    * drawing is true between the first and second left click; inside tracks whether the pointer is
    * over the label, and clicks outside it do nothing.
    */
   boolean drawing = false, inside = false;
   
   /**
    * One-pixel stroke with 8-pixel dashes and 8-pixel gaps, used only for the crop outline.
    */
   final BasicStroke dashedStroke =
      new BasicStroke(1,
            BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_BEVEL, 10,
            new float[] { 8, 8 }, 0);
   
   /**
    * Width comes from the company line-thickness setting and is shared by all solid shapes, in
    * previews and commits alike.
    */
   final BasicStroke lineStroke =
      new BasicStroke(MainFrame.companyInfo.getLineThickness());
   
   /**
    * Listeners go on the label, not the panel, so event coordinates are relative to the label, and
    * those are the coordinates every preview and commit draws with.
    */
   AnnotationPanel(ImageIcon icon, ImageEditDialog frame) {
      
      super();
      
      this.icon = icon;
      this.frame = frame;
      this.label = new JLabel(icon);
      
      this.add(label);
      // The refresh loop starts right away and keeps running until stop() is called.
      worker = new Thread(this);
      
      worker.start();
      
      label.addMouseListener(this);
      label.addMouseMotionListener(this);
      
   }
   
   /**
    * Must run before scale() or the stamp tool is used, since both read the image and sizes stored
    * here.
    */
   void setImage(Image image, int width, int height) {
      originalImage = image;
      stamp = image;
      originalWidth = width;
      originalHeight = height;
      imageWidth = width;
      imageHeight = height;
   }
   
   // Refreshes the preview every 100 milliseconds until stopped //
   
   public void run() {
      // Each pass only queues work; the label is touched on the Swing event thread inside
      // RefreshTask, not on this thread.
      while (!stopped) {
         SwingUtilities.invokeLater(new RefreshTask(this));
         try {
            // sleep is static, so this pauses the worker thread itself; at 100 ms the preview is
            // redrawn about ten times a second.
            worker.sleep(100);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
   
   void stop() {
      // The loop sees this after its current sleep, so one more refresh may still be queued.
      this.stopped = true;
   }
   
   /**
    * Writes the current icon, with all committed edits, through writeJpeg; any exception raised
    * here, including one from resolving the canonical path, ends in an error dialog.
    */
   void saveImage(File file) {
      try {
         Localizer.debugLog("Save Image: " + file.getCanonicalFile()
               + ", locked status: " + file.canWrite());
         Image img = icon.getImage();
         
         int w = icon.getIconWidth();
         int h = icon.getIconHeight();
         BufferedImage bi =
            new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
         Graphics2D g2 = bi.createGraphics();
         
         g2.drawImage(img, 0, 0, null);
         
         Localizer.debugLog("Saving to: " + file.getCanonicalFile());
         
         writeJpeg(img, file);
         
      } catch (Exception e) {
         e.printStackTrace();
         JOptionPane
               .showMessageDialog(null,
                     "Sorry! An unknown arror occurred. Could not save image",
                     "Error Saving Image", JOptionPane.ERROR_MESSAGE);
      }
   }
   
   /**
    * Copies img into an RGB image sized to the current icon, so an image of another size is cut
    * off or padded with black, then writes it with the first JPEG writer ImageIO lists.
    * Compression mode is set to explicit here because writeImage then sets a quality, which
    * ImageWriteParam accepts only in that mode. IOExceptions show an error dialog; other
    * exceptions reach the caller.
    */
   public void writeJpeg(Image img, File file) {
      try {
         int w = icon.getIconWidth();
         int h = icon.getIconHeight();
         BufferedImage bi =
            new BufferedImage(w, h,
                  BufferedImage.TYPE_INT_RGB);
         Graphics2D g2 = bi.createGraphics();
         g2.drawImage(img, 0, 0, null);
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
               RenderingHints.VALUE_ANTIALIAS_ON);
         
         BufferedImage bufferedImage = bi;
         
         ImageWriter writer = null;
         Iterator iter =
            ImageIO.getImageWritersByFormatName("jpeg");
         if (iter.hasNext()) {
            writer = (ImageWriter) iter.next();
         }
         ImageWriteParam iwp = writer.getDefaultWriteParam();
         iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
         
         writeImage(writer, iwp,
               new IIOImage(bufferedImage, null, (IIOMetadata) null), file, 1.0f);
         
      } catch (IOException e1) {
         e1.printStackTrace();
         JOptionPane.showMessageDialog(null, "Could not save image",
               "Error Saving Image", JOptionPane.ERROR_MESSAGE);
      }
      
   }
   
   // Mouse Listener Methods //
   
   public void mousePressed(MouseEvent me) {
      
   }
   
   public void mouseReleased(MouseEvent me) {
   }
   
   /**
    * Restores the normal cursor and makes clicks do nothing until the pointer comes back.
    */
   public void mouseExited(MouseEvent me) {
      inside = false;
      frame.setCursor(defaultCursor);
   }
   
   public void mouseEntered(MouseEvent me) {
      inside = true;
      
      // Drawing tools and crop get a crosshair; the stamp tool gets a move cursor and shows the
      // stamp at once, at its last drag point or at (10, 10) before the first drag.
      if (tool == 1
            || tool == 2
            || tool == 3
            || tool == 4
            || tool == 8
            || tool == 5
            || tool == 6) {
         frame.setCursor(crosshairCursor);
      } else if (tool == 7) {
         frame.setCursor(moveCursor);
         drawStamp();
         repaint();
      }
   }
   
   /**
    * A left click inside the label either starts a shape or finishes it; finishing draws one last
    * preview and then commits. Text is one-shot: after committing, tool goes back to 0 and the
    * status text is reset. Any other button sets tool to 0 and resets the status text as well.
    */
   public void mouseClicked(MouseEvent me) {
      
      if (me.getButton() == MouseEvent.BUTTON1) { // Single left
         // click
         if (!drawing && inside) {
            // First click: remember the anchor; mouseMoved supplies the moving end point from here
            // on.
            startX = me.getX();
            startY = me.getY();
            drawing = true;
         } else {
            if (drawing && inside) {
               
               endX = me.getX();
               endY = me.getY();
               
               // Cleared before committing so the refresh loop stops drawing the preview over the
               // new image.
               drawing = false;
               repaint();
               
               if (tool == 1) {
                  previewLine();
                  commitLine();
               }
               
               if (tool == 2) {
                  previewArrow();
                  commitArrow();
               } else if (tool == 3) {
                  previewRectangle();
                  commitRectangle();
               } else if (tool == 4) {
                  previewCircle();
                  commitCircle();
               } else if (tool == 8) {
                  previewEllipse();
                  commitEllipse();
               } else if (tool == 5) {
                  // Crop shows its dashed outline, then the dialog does the actual cut from the
                  // two corners.
                  previewDashedRectangle();
                  commitCrop();
               } else if (tool == 6) {
                  
                  if (!highlightText) {
                     previewText();
                     commitText();
                     tool = 0;
                     frame.statusLabel.setText(Localizer.translate("Click_Perform", Localizer.STYLE_PLAIN));
                  } else {
                     previewHighlightedText();
                     commitHighlightedText();
                     tool = 0;
                     frame.statusLabel.setText(Localizer.translate("Click_Perform", Localizer.STYLE_PLAIN));
                  }
               }
               
            }
         }
      } else { // Right click
         
         repaint();
         frame.statusLabel.setText(Localizer.translate("Click_Perform", Localizer.STYLE_PLAIN));
         tool = 0;
         
      }
   }
   
   /**
    * Dragging moves the stamp point whatever the tool is; only tool 7 draws the stamp here,
    * centered on the pointer.
    */
   public void mouseDragged(MouseEvent me) {
      // Just so that you can drag a stamp before stamping
      stampX = me.getX();
      stampY = me.getY();
      
      repaint();
      if (tool == 7)
         drawStamp();
   }
   
   /**
    * The end point follows the pointer even when no shape is in progress, so the second click and
    * text placement use the latest position. With the stamp tool no repaint is requested on a
    * move.
    */
   public void mouseMoved(MouseEvent me) {
      endX = me.getX();
      endY = me.getY();
      if (tool != 7)
         repaint();
      
      if (drawing) { // preview shape
         
         if (tool == 1) {
            previewLine();
         }
         
         if (tool == 2) {
            previewArrow();
         } else if (tool == 3) {
            previewRectangle();
         } else if (tool == 4) {
            previewCircle();
         } else if (tool == 8) {
            previewEllipse();
         } else if (tool == 5) {
            previewDashedRectangle();
         } else if (tool == 6) {
            
            if (!this.highlightText) {
               previewText();
            } else {
               previewHighlightedText();
            }
            
         }
         
      }
   }
   
   /**
    * Opens a stream on the file, sets the quality (0 to 1; writeJpeg passes 1.0, the highest),
    * writes the image with no stream metadata, then flushes and closes the stream. The param must
    * already be in explicit compression mode.
    */
   public static void writeImage(ImageWriter writer, ImageWriteParam iwParam, IIOImage iIoImage,
           File file, float jpegQuality)
           throws IOException {
      
      ImageOutputStream imageOutputStream = ImageIO.createImageOutputStream(file);
      iwParam.setCompressionQuality(jpegQuality);
      
      writer.setOutput(imageOutputStream);
      writer.write((IIOMetadata) null, iIoImage, iwParam);
      
      imageOutputStream.flush();
      imageOutputStream.close();
      
   }
   
   /**
    * Paints straight onto the label's current graphics, so the line lasts only until the label
    * repaints; RefreshTask redraws it each cycle while drawing.
    */
   void previewLine() {
      Graphics2D g2d = (Graphics2D) label.getGraphics();
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      g2d.drawLine(startX, startY, endX, endY);
      g2d.dispose();
   }
   
   /**
    * Centers the stamp on the last drag point: with imageWidth 200 and stampX 300, drawX is 300 -
    * 100 = 200. The -99 marker means no drag yet, so the stamp sits at (10, 10).
    */
   void drawStamp() {
      Graphics2D g2d = (Graphics2D) label.getGraphics();
      
      int drawX, drawY;
      
      if (stampX == -99)
         drawX = 10;
      else
         drawX = (stampX - (imageWidth / 2));
      
      if (stampY == -99)
         drawY = 10;
      else
         drawY = (stampY - (imageHeight / 2));
      
      g2d.drawImage(stamp,
            drawX,
            drawY, null);
      g2d.dispose();
   }
   
   /**
    * The head is a filled triangle whose tip is the start point and whose base lies along the line
    * toward the end. atan2 gets the x difference first, so angle is measured from the +y axis,
    * which is why projectY (sin) gives the x offset and projectX (cos) the y offset. Start (0, 0),
    * end (0, 100): angle 0, head corners at (5, 10) and (-5, 10).
    */
   void previewArrow() {
      
      float ARROW_SIZE = 0.25f;
      Graphics2D g2d = (Graphics2D) label.getGraphics();
      
      Localizer.debugLog("Current Color: "
            + penColor.toString());
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      
      double angle = Math.atan2(endX - startX, endY - startY);
      g2d.drawLine(startX, startY, endX, endY);
      
      Polygon shape = new Polygon();
      
      // ARROW_SIZE * 2 is 0.5, which the cast truncates to 0, so len1 is 12.
      int len1 = 12 + (int) (ARROW_SIZE * 2);
      int len2 = 6 + (int) ARROW_SIZE;
      
      shape.addPoint(startX, startY);
      
      shape.addPoint(startX + projectY(len1, angle + 0.5),
            startY + projectX(len1, angle + 0.5));
      
      shape.addPoint(startX + projectY(len1, angle - 0.5),
            startY + projectX(len1, angle - 0.5));
      
      shape.addPoint(startX, startY);
      g2d.drawPolygon(shape);
      g2d.fillPolygon(shape);
      g2d.dispose();
      
   }
   
   /**
    * Both projections truncate toward zero, so offsets round in toward the start point.
    */
   int projectX(int len, double angle) {
      return (int) (len * Math.cos(angle));
   }
   
   int projectY(int len, double angle) {
      return (int) (len * Math.sin(angle));
   }
   
   /**
    * drawRect needs the top-left corner and a positive size, so the branches cover each drag
    * direction; start (50, 40), end (20, 70) takes the second branch and draws at (20, 40), 30 by
    * 30.
    */
   void previewRectangle() {
      Graphics2D g2d = (Graphics2D) label.getGraphics();
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      g2d.setColor(penColor);
      
      // Picks the top left corner whichever way the mouse moved
      if (startX < endX && startY < endY)
         g2d.drawRect(startX, startY, endX - startX,
               endY - startY);
      else if (startX > endX && startY < endY)
         g2d.drawRect(endX, startY, startX - endX, endY
               - startY);
      else if (startX < endX && startY > endY)
         g2d.drawRect(startX, endY, endX - startX, startY
               - endY);
      else
         g2d.drawRect(endX, endY, startX - endX, startY
               - endY);
      g2d.dispose();
   }
   
   /**
    * Same corner choice as previewRectangle but with the dashed stroke; the previous stroke is put
    * back afterward.
    */
   void previewDashedRectangle() {
      Graphics2D g2d = (Graphics2D) label.getGraphics();
      Stroke s = g2d.getStroke();
      g2d.setStroke(dashedStroke);
      g2d.setColor(penColor);
      
      if (startX < endX && startY < endY)
         g2d.drawRect(startX, startY, endX - startX,
               endY - startY);
      else if (startX > endX && startY < endY)
         g2d.drawRect(endX, startY, startX - endX, endY
               - startY);
      else if (startX < endX && startY > endY)
         g2d.drawRect(startX, endY, endX - startX, startY
               - endY);
      else
         g2d.drawRect(endX, endY, startX - endX, startY
               - endY);
      
      g2d.setStroke(s);
   }
   
   /**
    * The start point is the center and the distance to the end point the radius: start (10, 10),
    * end (13, 14) gives radius 5 and a 10 by 10 oval at (5, 5).
    */
   void previewCircle() {
      Graphics2D g2d = (Graphics2D) label.getGraphics();
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      int radius =
         (int) Math.sqrt(Math.pow((startX - endX), 2)
               + Math.pow((startY - endY), 2));
      g2d.drawOval(startX - radius, startY - radius,
            radius * 2, radius * 2);
      g2d.dispose();
   }
   
   /**
    * The start point is the center and the x and y distances to the end point are the half-axes:
    * start (100, 100), end (130, 120) draws a 60 by 40 oval at (70, 80).
    */
   void previewEllipse() {
      Graphics2D g2d = (Graphics2D) label.getGraphics();
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      
      int width = Math.abs(startX - endX);
      int height = Math.abs(startY - endY);
      
      g2d.drawOval(startX - width, startY - height,
            width * 2, height * 2);
      g2d.dispose();
   }
   
   /**
    * Splits text at each newline and draws the lines downward from the pointer, the first baseline
    * at endY; a trailing newline adds no line, and empty text draws nothing. Each step is the
    * glyph height plus half of it truncated: height 15.6 adds 15.6 + 7, stored as 22 in the int y.
    */
   void previewText() {
      Graphics2D g2d = ((Graphics2D) label.getGraphics());
      FontRenderContext context = g2d.getFontRenderContext();
      g2d.setColor(this.fontColor);
      g2d.setFont(this.font);
      
      Vector<String> t = new Vector<String>();
      int k = 0;
      for (int i = 0; i < text.length(); i++) {
         if (text.charAt(i) == '\n') {
            t.add(text.substring(k, i));
            k = i + 1;
         }
      }
      if (k < text.length()) {
         t.add(text.substring(k, text.length()));
      }
      int y = 0;
      for (String s : t) {
         TextLayout l =
            new TextLayout(s, font,
                  context);
         float height = (float) l.getBounds().getHeight();
         g2d.drawString(s, endX, endY + y);
         y += height + ((int) height) / 2;
      }
   }
   
   /**
    * Same splitting and spacing as previewText, but each line first gets a box in highlightColor.
    * The logical highlight shape, moved to the line's baseline, supplies the box top and height;
    * the box starts one pixel left of the text and is five pixels wider than the glyph bounds.
    * Returns at once if the label has no graphics yet.
    */
   void previewHighlightedText() {
      Graphics2D g2d = ((Graphics2D) label.getGraphics());
      if (g2d == null)
         return;
      FontRenderContext context = g2d.getFontRenderContext();
      Vector<String> t = new Vector<String>();
      int k = 0;
      for (int i = 0; i < text.length(); i++) {
         if (text.charAt(i) == '\n') {
            t.add(text.substring(k, i));
            k = i + 1;
         }
      }
      if (k < text.length()) {
         t.add(text.substring(k, text.length()));
      }
      int y = 0;
      for (String s : t) {
         TextLayout l =
            new TextLayout(s, font,
                  context);
         // width actually holds the line height and drives line spacing; length is the glyph width
         // used for the box.
         float width = (float) l.getBounds().getHeight();
         float length = (float) l.getBounds().getWidth();
         Shape shape =
            l.getLogicalHighlightShape(0,
                  l.getCharacterCount());
         AffineTransform at =
            AffineTransform.getTranslateInstance(endX, endY
                  + y);
         shape = at.createTransformedShape(shape);
         float sy = (float) shape.getBounds().getY();
         float sh = (float) shape.getBounds().getHeight();
         g2d.setColor(this.highlightColor);
         g2d.fillRect(endX - 1, (int) sy, (int) length + 5,
               (int) sh);
         g2d.setColor(fontColor);
         g2d.setFont(font);
         g2d.drawString(s, endX, endY + y);
         y += width + ((int) width) / 2;
      }
   }
   
   // Create flattened image that will be returned to the
   // ImageEditDialog //
   
   void commitLine() {
      
      // Each commit follows this pattern: copy the current icon into a new RGB image of the same
      // size, draw on it, wrap the result as an Image, make it the new icon and pass it to the
      // dialog, so the next edit builds on this one.
      Image img = icon.getImage();
      int w = icon.getIconWidth();
      int h = icon.getIconHeight();
      BufferedImage bi =
         new BufferedImage(w, h,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = bi.createGraphics();
      g2d.drawImage(img, 0, 0, null);
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      g2d.drawLine(startX, startY, endX, endY);
      
      g2d.dispose();
      
      Image image =
         Toolkit.getDefaultToolkit().createImage(
               bi.getSource());
      
      icon = new ImageIcon(image);
      frame.pushImage(icon);
   }
   
   /**
    * Centers the stamp on the last drag point using the imageWidth and imageHeight that scale()
    * last set.
    */
   void commitStamp() {
      Image img = icon.getImage();
      int w = icon.getIconWidth();
      int h = icon.getIconHeight();
      BufferedImage bi =
         new BufferedImage(w, h,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = bi.createGraphics();
      g2d.drawImage(img, 0, 0, null);
      
      // drawImage takes the top left pixel, so the stamp is
      // shifted to center it on the cursor
      
      g2d.drawImage(stamp, stampX - (imageWidth / 2),
            stampY - (imageHeight / 2), null);
      
      g2d.dispose();
      
      Image image =
         Toolkit.getDefaultToolkit().createImage(
               bi.getSource());
      
      icon = new ImageIcon(image);
      frame.pushImage(icon);
   }
   
   /**
    * Same arrow geometry as previewArrow, drawn into the new image instead of the label.
    */
   void commitArrow() {
      Image img = icon.getImage();
      int w = icon.getIconWidth();
      int h = icon.getIconHeight();
      BufferedImage bi =
         new BufferedImage(w, h,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = bi.createGraphics();
      g2d.drawImage(img, 0, 0, null);
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      
      float ARROW_SIZE = 0.25f;
      double angle = Math.atan2(endX - startX, endY - startY);
      g2d.drawLine(startX, startY, endX, endY);
      
      Polygon shape = new Polygon();
      
      int len1 = 12 + (int) (ARROW_SIZE * 2);
      int len2 = 6 + (int) ARROW_SIZE;
      
      shape.addPoint(startX, startY);
      
      shape.addPoint(startX + projectY(len1, angle + 0.5),
            startY + projectX(len1, angle + 0.5));
      
      shape.addPoint(startX + projectY(len1, angle - 0.5),
            startY + projectX(len1, angle - 0.5));
      
      shape.addPoint(startX, startY);
      g2d.drawPolygon(shape);
      g2d.fillPolygon(shape);
      g2d.dispose();
      
      Image image =
         Toolkit.getDefaultToolkit().createImage(
               bi.getSource());
      icon = new ImageIcon(image);
      frame.pushImage(icon);
   }
   
   /**
    * Same corner choice as previewRectangle.
    */
   void commitRectangle() {
      Image img = icon.getImage();
      int w = icon.getIconWidth();
      int h = icon.getIconHeight();
      BufferedImage bi =
         new BufferedImage(w, h,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = bi.createGraphics();
      g2d.drawImage(img, 0, 0, null);
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      if (startX < endX && startY < endY)
         g2d.drawRect(startX, startY, endX - startX,
               endY - startY);
      else if (startX > endX && startY < endY)
         g2d.drawRect(endX, startY, startX - endX, endY
               - startY);
      else if (startX < endX && startY > endY)
         g2d.drawRect(startX, endY, endX - startX, startY
               - endY);
      else
         g2d.drawRect(endX, endY, startX - endX, startY
               - endY);
      g2d.dispose();
      
      Image image =
         Toolkit.getDefaultToolkit().createImage(
               bi.getSource());
      icon = new ImageIcon(image);
      frame.pushImage(icon);
   }
   
   /**
    * Passes both corners in click order, in label coordinates; no new image is built here.
    */
   void commitCrop() {
      
      frame.cropImage(icon, startX, startY, endX, endY);
   }
   
   /**
    * Same center-and-radius rule as previewCircle.
    */
   void commitCircle() {
      
      Image img = icon.getImage();
      int w = icon.getIconWidth();
      int h = icon.getIconHeight();
      BufferedImage bi =
         new BufferedImage(w, h,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = bi.createGraphics();
      g2d.drawImage(img, 0, 0, null);
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      
      int radius =
         (int) Math.sqrt(Math.pow((startX - endX), 2)
               + Math.pow((startY - endY), 2));
      g2d.drawOval(startX - radius, startY - radius,
            radius * 2, radius * 2);
      g2d.dispose();
      
      Image image =
         Toolkit.getDefaultToolkit().createImage(
               bi.getSource());
      
      icon = new ImageIcon(image);
      frame.pushImage(icon);
   }
   
   /**
    * Same center-and-half-axes rule as previewEllipse.
    */
   void commitEllipse() {
      Image img = icon.getImage();
      int w = icon.getIconWidth();
      int h = icon.getIconHeight();
      BufferedImage bi =
         new BufferedImage(w, h,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = bi.createGraphics();
      g2d.drawImage(img, 0, 0, null);
      
      g2d.setColor(penColor);
      g2d.setStroke(lineStroke);
      
      int width = Math.abs(startX - endX);
      int height = Math.abs(startY - endY);
      
      g2d.drawOval(startX - width, startY - height,
            width * 2, height * 2);
      g2d.dispose();
      
      Image image =
         Toolkit.getDefaultToolkit().createImage(
               bi.getSource());
      icon = new ImageIcon(image);
      frame.pushImage(icon);
   }
   
   /**
    * Same line splitting and spacing as previewText, measured with the font context of the image
    * graphics.
    */
   void commitText() {
      Image img = icon.getImage();
      int w = icon.getIconWidth();
      int h = icon.getIconHeight();
      BufferedImage bi =
         new BufferedImage(w, h,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = bi.createGraphics();
      g2d.drawImage(img, 0, 0, null);
      
      FontRenderContext context = g2d.getFontRenderContext();
      
      g2d.setColor(this.fontColor);
      g2d.setFont(this.font);
      
      Vector<String> t = new Vector<String>();
      int k = 0;
      for (int i = 0; i < text.length(); i++) {
         if (text.charAt(i) == '\n') {
            t.add(text.substring(k, i));
            k = i + 1;
         }
      }
      if (k < text.length()) {
         t.add(text.substring(k, text.length()));
      }
      int y = 0;
      for (String s : t) {
         TextLayout l =
            new TextLayout(s, font,
                  context);
         float height = (float) l.getBounds().getHeight();
         g2d.drawString(s, endX, endY + y);
         y += height + ((int) height) / 2;
      }
      
      g2d.dispose();
      
      Image image =
         Toolkit.getDefaultToolkit().createImage(
               bi.getSource());
      icon = new ImageIcon(image);
      frame.pushImage(icon);
   }
   
   /**
    * Same box and line layout as previewHighlightedText, drawn into the new image.
    */
   void commitHighlightedText() {
      Image img = icon.getImage();
      int w = icon.getIconWidth();
      int h = icon.getIconHeight();
      BufferedImage bi =
         new BufferedImage(w, h,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = bi.createGraphics();
      g2d.drawImage(img, 0, 0, null);
      
      FontRenderContext context = g2d.getFontRenderContext();
      
      Vector<String> t = new Vector<String>();
      int k = 0;
      for (int i = 0; i < text.length(); i++) {
         if (text.charAt(i) == '\n') {
            t.add(text.substring(k, i));
            k = i + 1;
         }
      }
      if (k < text.length()) {
         t.add(text.substring(k, text.length()));
      }
      int y = 0;
      for (String s : t) {
         TextLayout l =
            new TextLayout(s, font,
                  context);
         float width = (float) l.getBounds().getHeight();
         float length = (float) l.getBounds().getWidth();
         
         Shape shape =
            l.getLogicalHighlightShape(0,
                  l.getCharacterCount());
         AffineTransform at =
            AffineTransform.getTranslateInstance(endX, endY
                  + y);
         shape = at.createTransformedShape(shape);
         
         float sy = (float) shape.getBounds().getY();
         float sh = (float) shape.getBounds().getHeight();
         
         // Background box behind the line, then the text on top
         g2d.setColor(this.highlightColor);
         g2d.fillRect(endX - 1, (int) sy, (int) length + 5,
               (int) sh);
         g2d.setColor(fontColor);
         g2d.setFont(font);
         g2d.drawString(s, endX, endY + y);
         
         y += width + ((int) width) / 2;
      }
      
      g2d.dispose();
      
      Image image =
         Toolkit.getDefaultToolkit().createImage(
               bi.getSource());
      icon = new ImageIcon(image);
      frame.pushImage(icon);
      
   }
   
   // Restores the default status text //
   void resetStatus() {
      frame.statusLabel.setText(Localizer.translate("Click_Perform", Localizer.STYLE_PLAIN));
   }
   
   /**
    * Builds an image with width and height swapped, which fits turns of 90 or 270 degrees. The
    * translate moves the old center onto the new one: with w 400 and h 300 it shifts by (-50, 50),
    * carrying the rotation center (200, 150) to (150, 200), the middle of the 300 by 400 result.
    * The dialog gets the result through rotateImage, not pushImage.
    */
   void rotate(double degrees) {
      
      Image img = icon.getImage();
      int w = icon.getIconWidth();
      int h = icon.getIconHeight();
      double theta = Math.toRadians(degrees);
      
      BufferedImage bi =
         new BufferedImage(h, w,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D g2d = bi.createGraphics();
      AffineTransform at =
         AffineTransform.getTranslateInstance((h - w) / 2.0,
               (w - h) / 2.0);
      at.rotate(theta, w / 2.0, h / 2.0);
      g2d.drawImage(img, at, null);
      g2d.dispose();
      
      Image image =
         Toolkit.getDefaultToolkit().createImage(
               bi.getSource());
      
      icon = new ImageIcon(image);
      frame.rotateImage(icon);
   }
   
   /**
    * Resizes only the stamp, always from originalImage, so repeated scaling does not compound: 50
    * on an 800 by 600 original gives 400 by 300. imageWidth and imageHeight take the new size,
    * which drawStamp and commitStamp use to center it.
    */
   void scale(int scalePercent) {
      double scale = (scalePercent / 100.0);
      
      imageWidth =
         (int) Math.round(originalWidth * scale);
      imageHeight =
         (int) Math.round(originalHeight * scale);
      
      BufferedImage bufferedImage =
         new BufferedImage(imageWidth, imageHeight,
               BufferedImage.TYPE_INT_RGB);
      Graphics2D graphics2D =
         bufferedImage.createGraphics();
      AffineTransform at = new AffineTransform();
      at.scale(scale, scale);
      graphics2D.drawImage(originalImage, at, null);
      graphics2D.dispose();
      
      stamp = Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
      repaint();
   }
   
}
