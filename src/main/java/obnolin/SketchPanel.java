/*
 * A white drawing pad that records mouse drags as black lines on an image shown in a JLabel. Each
 * drag copies the current image into a new buffer, adds a line from the last point to the current
 * one, and swaps in a fresh ImageIcon. A background thread queues a SketchRepaintTask on the event
 * thread every 100 ms; that task pushes the latest icon into the label and, while the button is
 * held, draws again. stop() ends the thread, and getImage2 returns the latest image.
 */
package obnolin;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class SketchPanel extends javax.swing.JPanel implements MouseListener,
		MouseMotionListener, Runnable
{
	final Cursor penCursor;
	final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	int width = 0;
	int height = 0;
	int penSize = 5;

	JLabel imageLabel;

	java.awt.Image image = null;

	ImageIcon imageIcon = null;
	Thread drawThread;

	/**
	 * The refresh loop in run() continues while this is false and stop() sets it to true; it is
	 * volatile so the background thread sees that write.
	 */
	public volatile boolean running = false;

	/**
	 * Set by press and cleared by release, and read by SketchRepaintTask to decide whether to
	 * draw.
	 */
	boolean drawing = false;

	/**
	 * drawStroke moves the current point into the last point after each segment, so successive
	 * segments join up.
	 */
	int currentX = 0;
	int currentY = 0;
	int lastX = 0;
	int lastY = 0;

	SketchPanel()
	{
		this.setBackground(java.awt.Color.WHITE);
		addMouseListener(this);
		addMouseMotionListener(this);

		java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();

		java.net.URL cursorURL=getClass().getResource ("/obnolin/images/Pen.png");
		java.awt.Image penImage  = java.awt.Toolkit.getDefaultToolkit ().getImage (cursorURL);
		System.out.println ("Custom Cursor - " + toolkit.getBestCursorSize (48,48));

		// The hot spot's y offset depends on the large-icon and macOS settings, and large icons
		// take priority.
		if (MainFrame.largeIcons)
			penCursor = toolkit.createCustomCursor(penImage, new java.awt.Point(1,63), "img");

		else if (MainFrame.macOs)
			penCursor = toolkit.createCustomCursor(penImage, new java.awt.Point(1,46), "img");

		else
			penCursor = toolkit.createCustomCursor(penImage, new java.awt.Point(1,31), "img");

	}

	/**
	 * Fills a w by h image with white, shows it in imageLabel and starts the refresh thread. It
	 * then listens on the label as well, so presses over the image report positions relative to
	 * the label.
	 */
	SketchPanel(int w, int h, int s)
	{
		// The no-argument constructor sets the background, the panel's own listeners and the pen
		// cursor.
		this();
		penSize = s;
		width = w;
		height = h;

		BufferedImage image2 = new BufferedImage(width,
				height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image2.createGraphics();
		g2d.setColor(Color.white);
		g2d.fillRect(0, 0, width, height);
		g2d.dispose();

		image = Toolkit.getDefaultToolkit().createImage(image2.getSource());

		imageIcon = new ImageIcon(image);
		imageLabel = new JLabel(imageIcon);

		add(imageLabel, BorderLayout.CENTER);
		
		//Start the refresh thread, then add listeners so we can draw to the label.
		drawThread = new Thread(this);
		drawThread.start();
		
		imageLabel.addMouseListener(this);
		imageLabel.addMouseMotionListener(this);

	};

	/**
	 * Only queues tasks instead of touching Swing here, because Swing components belong to the
	 * event thread. An interrupt is printed and the loop carries on.
	 */
	public void run()
	{
		SketchRepaintTask t;
		while (!running)
		{
			t = new SketchRepaintTask(this);
			SwingUtilities.invokeLater(t);
			
			try
			{
				Thread.sleep(100);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
		this.setCursor(penCursor);
	}

	public void mouseExited(MouseEvent e)
	{
		this.setCursor(defaultCursor);
	}

	/**
	 * Last and current are both set to the press point, so the first drag draws from exactly where
	 * the button went down.
	 */
	public void mousePressed(MouseEvent e)
	{
		drawing = true;
		lastX = e.getX();
		lastY = e.getY();
		currentX = e.getX();
		currentY = e.getY();
	}

	public void mouseReleased(MouseEvent e)
	{
		drawing = false;
	}

	/**
	 * Example: press at (10,10), then drag to (15,12); drawStroke draws from (10,10) to (15,12)
	 * and moves the last point to (15,12).
	 */
	public void mouseDragged(MouseEvent e)
	{
		currentX = e.getX();
		currentY = e.getY();
		drawStroke();

		repaint();
	}

	public void mouseMoved(MouseEvent e)
	{
	}

	/**
	 * Needs the sized constructor, since it reads imageIcon and uses width and height. Copies the
	 * current icon's image into a new RGB buffer, draws the segment with a stroke penSize wide,
	 * then makes that buffer the new image and icon. A repeat call with no new mouse point adds a
	 * zero-length segment.
	 */
	void drawStroke()
	{
		image = imageIcon.getImage();

		BufferedImage bufferedImage = new BufferedImage(width,
				height, BufferedImage.TYPE_INT_RGB);

		Graphics2D g2d = bufferedImage.createGraphics();
		// The ImageIcon constructor loaded this image fully, so drawing it with no observer copies
		// all of it.
		g2d.drawImage(image, 0, 0, null);

		g2d.setColor(Color.BLACK);

		g2d.setStroke(new BasicStroke(penSize));
		g2d.drawLine(lastX, lastY, currentX, currentY);
		lastX = currentX;
		lastY = currentY;
		g2d.dispose();

		image = Toolkit.getDefaultToolkit().createImage(
				bufferedImage.getSource());

		imageIcon = new ImageIcon(image);
	}

	/**
	 * The latest drawn image, or null when only the no-argument constructor was used.
	 */
	public Image getImage2()
	{
		return image;
	}

	/**
	 * The refresh thread sees this on its next check and ends within about 100 ms.
	 */
	public void stop()
	{
		running = true;
	}

}
