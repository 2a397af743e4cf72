/*
 * Shows the dialog's icon in a label and lets the user pick a crop rectangle with two left clicks.
 * The first click fixes one corner, pointer movement tracks the other corner with a red dashed
 * outline, and the second click fixes it and asks the dialog to crop. A background thread queues
 * an IconRefresher on the event thread every 100 ms until stopped is set.
 */
package obnolin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class CropPanel extends JPanel implements MouseListener, MouseMotionListener, Runnable
{
	Thread thread;
	CropDialog dialog;
	
	ImageIcon icon = null;
	
	/**
	 * Volatile so the refresh loop sees a change made on another thread.
	 */
	public volatile boolean stopped = false;
	int state = 0;
	Image image = null;
	Color selectionColor = Color.RED;
	/**
	 * Label coordinates. x1, y1 is the first click; x2, y2 follows the pointer and then holds the
	 * second click.
	 */
	int x1, y1, x2, y2;
	JLabel iconLabel;
	
	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	Cursor crosshairCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
	
	boolean selecting = false;
	boolean pointerInside = false;
	
	final BasicStroke dashedStroke = new BasicStroke( 	(float) 1.5 , 					//width
														BasicStroke.CAP_SQUARE , 			//cap 
														BasicStroke.JOIN_BEVEL , 			//join
														10 , 							// miterlimit
														new float[]{8,8} ,				//dash 
														0);								//dash phase
	
	CropPanel(ImageIcon icon, CropDialog dialog)
	{

		this.icon = icon;
		this.dialog = dialog;
		iconLabel = new JLabel(icon);
		add(iconLabel);
		thread = new Thread(this);
		thread.start();
		
		iconLabel.addMouseListener(this);
		iconLabel.addMouseMotionListener(this);
	}

	
	@Override
	public void run()
	{
		while (!stopped)
		{
			// Queues a refresh about ten times a second, so an icon swapped in by the dialog shows
			// up.
			SwingUtilities.invokeLater(new IconRefresher(this));
			try
			{
				Thread.sleep(100);
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}



	
	@Override
	public void mousePressed(MouseEvent e) 
	{
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		pointerInside = true;
		dialog.setCursor(crosshairCursor);
		
	}



	@Override
	public void mouseExited(MouseEvent e)
	{
		pointerInside = false;
		dialog.setCursor(defaultCursor);
		
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Left clicks alternate between the first and second corner, and they count only while the
		// pointer is over the label.
		if(e.getButton() == MouseEvent.BUTTON1)
		{
			if(!selecting && pointerInside)
			{
				x1 = e.getX();
				y1 = e.getY();
				selecting = true;
			}
			else if(selecting && pointerInside)
			{
				x2 = e.getX();
				y2 = e.getY();
				
				selecting = false;
				
				repaint();
				drawSelection();
				cropSelection();
			}
		}
		else
		{
			// Other buttons leave the selection state as it is.
			repaint();
			dialog.descriptionLabel.setText(Localizer.translate("Click_Perform", Localizer.STYLE_PLAIN));
		}
		
	}

	@Override
	public void mouseDragged(MouseEvent e) 
	{
		
	}


	@Override
	public void mouseMoved(MouseEvent e) {
		x2 = e.getX();
		y2 = e.getY();
		repaint();
		
		if(selecting)
		{
			drawSelection();
		}
	}
	
	void drawSelection()
	{
		// Draws straight onto the label's graphics, so the outline lasts only until the label next
		// paints. The branches keep width and height non-negative: corners (50, 80) and (10, 20)
		// give a 40x60 rectangle at (10, 20).
		Graphics2D g2d = (Graphics2D) iconLabel.getGraphics();
		Stroke stroke = g2d.getStroke();
		g2d.setStroke(dashedStroke);
		g2d.setColor(selectionColor);
		if(x1 < x2 && y1 < y2)
		{
			g2d.drawRect(x1, y1, x2-x1, y2-y1);
		}
		else if(x1 > x2 && y1 < y2)
		{
			g2d.drawRect(x2, y1, x1-x2, y2-y1);
		}
		else if(x1 < x2 && y1 > y2)
		{
			g2d.drawRect(x1, y2, x2-x1, y1-y2);
		}
		else
		{
			g2d.drawRect(x2, y2, x1-x2, y1-y2);
		}
		g2d.setStroke(stroke);
	}
	
	void cropSelection()
	{
		dialog.cropImage(icon, x1, y1, x2, y2);
	}
}
