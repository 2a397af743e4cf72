/*
 * Paints a swatch of the annotation canvas's pen colour inside a thin black border. A click opens
 * a colour chooser over the image edit dialog and writes the chosen colour straight into the
 * canvas's penColor field.
 */
package obnolin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * Shows the image editor's current pen colour; a click opens a colour chooser to change it.
 */
class PreviewPanel extends JPanel {
	final AnnotationPanel imageCanvas;
	final ImageEditDialog owner;

	PreviewPanel(AnnotationPanel imageCanvas, ImageEditDialog owner) {
		this.imageCanvas = imageCanvas;
		this.owner = owner;
		setBorder(BorderFactory.createLineBorder(Color.black, 1));
		setToolTipText(Localizer.translate("Current_Color", Localizer.STYLE_PLAIN));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Color color = JColorChooser.showDialog(PreviewPanel.this.owner, Localizer.translate("Current_Color", Localizer.STYLE_PLAIN), PreviewPanel.this.imageCanvas.penColor);
				// Cancel returns null, which leaves the pen colour as it was.
				if (color != null) {
					PreviewPanel.this.imageCanvas.penColor = color;
					repaint();
				}
			}
		});
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(imageCanvas.penColor);
		// The 2-pixel inset keeps the 1-pixel black border visible around the swatch.
		g.fillRect(2, 2, getWidth() - 4, getHeight() - 4);
	}
}
