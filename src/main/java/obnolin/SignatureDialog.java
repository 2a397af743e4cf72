/*
 * Builds a dialog owned by the main frame with a SketchPanel drawing pad above OK, Clear and
 * Cancel buttons, and leaves the outcome in signatureImage for getSignatureImage. OK takes the
 * pad's image and closes, Cancel sets null and closes, and Clear replaces the pad with a fresh one
 * of the same size and pen.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A pad to draw a signature on with the mouse: OK keeps the drawing, Clear starts again,
 * Cancel (or closing the window) keeps nothing.
 */
class SignatureDialog extends JDialog implements ActionListener {
	final int width;
	final int height;
	final int penSize;
	SketchPanel sketchPanel;
	JPanel padPanel = new JPanel();
	Image signatureImage = null;
	JButton okButton = new JButton(Localizer.translate("Ok", Localizer.STYLE_PLAIN));
	JButton clearButton = new JButton(Localizer.translate("Clear", Localizer.STYLE_PLAIN));
	JButton cancelButton = new JButton(Localizer.translate("Cancel", Localizer.STYLE_PLAIN));

	SignatureDialog(int width, int height, int penSize) {
		super(Main.frame);
		this.width = width;
		this.height = height;
		this.penSize = penSize;
		setTitle(Localizer.translate("Create_Signature", Localizer.STYLE_PLAIN));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		sketchPanel = new SketchPanel(width, height, penSize);
		padPanel.add(sketchPanel);
		getContentPane().add(padPanel, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(clearButton);
		buttonPanel.add(cancelButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		okButton.addActionListener(this);
		clearButton.addActionListener(this);
		cancelButton.addActionListener(this);
		pack();
		setLocationRelativeTo(Main.frame);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			signatureImage = sketchPanel.getImage2();
			dispose();
		} else if (e.getSource() == clearButton) {
			// The old pad is stopped before it is removed, and revalidate and repaint are needed
			// because the container changes while it is on screen.
			sketchPanel.stop();
			padPanel.remove(sketchPanel);
			sketchPanel = new SketchPanel(width, height, penSize);
			padPanel.add(sketchPanel);
			padPanel.revalidate();
			padPanel.repaint();
		} else if (e.getSource() == cancelButton) {
			signatureImage = null;
			dispose();
		}
	}

	/**
	 * The drawn signature, or null when the dialog was cancelled.
	 */
	public Image getSignatureImage() {
		return signatureImage;
	}

	/**
	 * Stops the current pad on every close path, whether OK, Cancel or the window's close box
	 * through DISPOSE_ON_CLOSE, before the window is released.
	 */
	@Override
	public void dispose() {
		sketchPanel.stop();
		super.dispose();
	}
}
