/*
 * A demo panel with a text pane, a Style menu of formatting actions and a Print button. printToPdf
 * renders the pane's view tree through an iText Graphics2D onto one letter-size PDF page. It sizes
 * the pane, opens the document, creates a graphics context with a font mapper and applies a
 * translate-and-scale transform. It then fills a white background, paints the root view inside the
 * insets, draws a border and closes everything. scale converts screen pixels to PDF points, which
 * are 72 per inch.
 */
package obnolin;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.io.FileOutputStream;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class JTextPaneToIText extends JPanel {
	int screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();
	/**
	 * At 96 dpi this is 0.75, so one screen pixel maps to three quarters of a point.
	 */
	float scale = 72f/(float)screenResolution;
	JTextPane textPane;
	
	public JTextPaneToIText() {
		textPane = new JTextPane();
		textPane.setPreferredSize(new Dimension(500,500));
		JScrollPane jsp = new JScrollPane(textPane);
		JPanel panel = new JPanel();
		JButton button = new JButton("Print");
		button.addActionListener(new TextPaneRefreshListener(this));
		
        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu();
        menu.setText("Style");
        Action action = new BoldAction(this);
		action.putValue(Action.NAME, "Bold");
        menu.add(action);
        action = new ItalicAction(this);
		action.putValue(Action.NAME, "Italic");
        menu.add(action);
        action = new ForegroundColorAction(this);
		action.putValue(Action.NAME, "Color");
        menu.add(action);
        
        action = new FormatTextAction(this);
		action.putValue(Action.NAME, "Format Text");
        menu.add(action);
        
        menuBar.add(menu);
        panel.add(menuBar);
        
		panel.add(button);
		
		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.NORTH);
		this.add(jsp,BorderLayout.CENTER);
		
	}
	
		/**
		 * Paints the given text pane onto a letter-sized page of c:/test.pdf.
		 */
		 public void printToPdf(JTextPane textPane)
		 {

			 try
			 {
				 // The pane is sized in pixels so that, once scaled, it covers 554 by 732 points.
				 textPane.setBounds(0, 0,
						 (int) toPoints(554),
						 (int) toPoints(732));
				 Document document = new Document();
				 FileOutputStream out = new FileOutputStream("c:/test.pdf");
				 PdfWriter writer = PdfWriter.getInstance(document, out);
				 
				 // 612 by 792 points is 8.5 by 11 inches.
				 document.setPageSize(new com.lowagie.text.Rectangle(612f, 792f));
				 
				 document.open();
				 
				 PdfContentByte content = writer.getDirectContent();
				 
				 content.saveState();
				 content.concatCTM(1, 0, 0, 1, 0, 0);
				 DefaultFontMapper writerFontMapper = new DefaultFontMapper();
				 writerFontMapper.insertDirectory("c:/windows/fonts");
				
				 // The true flag converts images to JPEG, at quality 0.95.
				 Graphics2D g2 = content.createGraphics(612f,
						 792f, writerFontMapper, true, .95f);
								
				 AffineTransform transform = new AffineTransform();
				 // The translation is applied before the scale, so the offset is in page units; at
				 // 96 dpi toPoints(20) is about 26.7.
				 transform.translate(toPoints(20), toPoints(20));
				 transform.scale(scale, scale);
				 
				 g2.transform(transform); //will scale
				 
				 g2.setColor(Color.WHITE);
				 
				 g2.fill(textPane.getBounds());
				 
				 // Null when the pane has zero width or height.
				 Rectangle bounds = getTextPaneBounds(textPane);
				 
				 // Painting the root view draws only the document content, clipped to the area
				 // inside the insets.
				 textPane.getUI().getRootView(textPane).paint(g2, bounds);
	
				 g2.setColor(Color.BLACK);
				 
				 g2.draw(textPane.getBounds());
				 g2.dispose();
				 
				 // Pairs with the saveState call above, so the graphics state is restored before
				 // the document closes.
				 content.restoreState();
				 document.close();
				 
				 out.flush();
				 out.close();
				 
			 }
			 catch (Exception e2)
			 {
				 e2.printStackTrace();
			 }
			 
			 
		 }
	
	
		/**
		 * Divides by scale: at 96 dpi, toPoints(554) returns about 738.7.
		 */
		public float toPoints(int pixels)
		{
			return (float) pixels / scale;
		}
	
		public static void main(String[] args) {
			
			JTextPaneToIText jttp = new JTextPaneToIText();
			javax.swing.JFrame frame = new javax.swing.JFrame("JTextPaneToIText");
			frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
			frame.getContentPane().add(jttp);
			frame.pack();
			frame.setVisible(true);
		}
	
	 protected Rectangle getTextPaneBounds(JTextPane textPane)
	 {
		Rectangle r = textPane.getBounds();
		
		// Example: bounds of 738 by 976 with 3-pixel insets on every side give x 3, y 3, width 732
		// and height 970.
		if (r.width > 0 && r.height > 0)
		{
			r.y = 0;
			r.x = 0;
			// Adjust bounds to not include margin.
			Insets insets = textPane.getInsets();
			r.x += insets.left;
			r.y += insets.top;
			r.width -= (insets.left + insets.right);
			r.height -= (insets.top + insets.bottom);
			return  r;
			
		}
		return null;
	}
	
	
	
	
}
