/*
 * Shows the text color of a TextEditDialog as a clickable swatch and lets the user change it. A
 * click opens a color chooser; a chosen color is written back to the dialog's textColor and the
 * dialog's preview is refreshed, while a cancelled chooser restores the dialog's current color.
 * Pressing and releasing switch between a lowered and a raised bevel, and hovering shows a hand
 * cursor on the dialog.
 */
package obnolin;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

class ColorSwatchPanel2 extends JPanel implements MouseListener,MouseMotionListener {
	Color color;
	TextEditDialog owner;
	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	ColorSwatchPanel2(TextEditDialog owner) {
		super();
		this.repaint();
		this.owner = owner;
		// The dialog's textColor must already be set when this runs, because the swatch copies it
		// here.
		color = owner.textColor;
		addMouseListener(this);
		addMouseMotionListener(this);
		setBorder(BorderFactory.createRaisedBevelBorder());
	}
	public void paintComponent(Graphics g) {
		g.setColor(color);
		// Fills a fixed 500 by 500 area, which covers the whole panel at any size up to that.
		g.fillRect(0,0,500,500);
	}
	public void mousePressed(MouseEvent evt) {
		setBorder(BorderFactory.createLoweredBevelBorder());
	}
	public void mouseReleased(MouseEvent evt) {
		setBorder(BorderFactory.createRaisedBevelBorder());
	}
	public void mouseClicked(MouseEvent evt) {
		// The chooser starts from the panel background, not from the swatch color, and returns
		// null on cancel.
		color = JColorChooser.showDialog(this,"Select Color",getBackground());
		if (color != null) {
			owner.textColor = color;
			owner.applyPreview();
		} else {
			color = owner.textColor;
		}
		repaint();
	}
	public void mouseExited(MouseEvent evt) {
		// The cursor is set on the owning dialog, not on this panel.
		owner.setCursor(defaultCursor);
	}
	public void mouseEntered(MouseEvent evt) {
		owner.setCursor(handCursor);
	}
	public void mouseDragged(MouseEvent evt) {
		
	}
	public void mouseMoved(MouseEvent evt) {
		
	}
}
