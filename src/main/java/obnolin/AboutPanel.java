package obnolin;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AboutPanel extends JPanel 
{
	public AboutPanel() 
	{
		buildUI();
	}

	/**
	 * Each label sits in its own JPanel, whose default FlowLayout centers it, and the BoxLayout
	 * set on this panel stacks those panels from top to bottom.
	 */
	private void buildUI()
	{
		titlePanel = new JPanel();
		titleLabel = new JLabel();
		copyrightPanel = new JPanel();
		copyrightLabel = new JLabel();
		websitePanel = new JPanel();
		websiteLabel = new JLabel();
		spacerPanel = new JPanel();
		librariesPanel= new JPanel();
		librariesLabel = new JLabel();
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The HTML wrapper with a center tag keeps the title centered even when it wraps onto
		// several lines.
		titleLabel.setText("<html><body><center>Survey Desk v5.3</center></body></html>");
		titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		
		titlePanel.add(titleLabel);
		add(titlePanel);

		copyrightLabel.setHorizontalAlignment(SwingConstants.CENTER);
		copyrightLabel.setText("Copyright (c) 2004-17 - Survey Desk");
		copyrightLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		
		copyrightPanel.add(copyrightLabel);
		add(copyrightPanel);
		
		websiteLabel.setHorizontalAlignment(SwingConstants.CENTER);
		websiteLabel.setText("Website: http://www.surveydesk.example");
		websiteLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		
		websitePanel.add(websiteLabel);
		add(websitePanel);
		
		// The empty panel only adds a small gap between the header rows and the credits block.
		add(spacerPanel);
		
		librariesLabel.setBackground(new Color(255, 255, 255));
		// HTML lets one label show many lines: the br tags make the breaks, the newline characters
		// count only as whitespace, and the nbsp entities indent the continuation lines.
		librariesLabel.setText("<html><body>Thanks to the following libraries which were used to make this program.<br>\n<br> @ iText Library - Copyright (C) 1999-2005 by John Doe and Jane Roe.\n<br> &nbsp;&nbsp;&nbsp;&nbsp;All Rights Reserved (LGPL).  http://www.pdfauthors.example/iText<br>\n<br> @ SwingX (LGPL) - http://www.java.net<br> &nbsp;&nbsp;&nbsp;&nbsp;License: http://creativecommons.org/licenses/by-nd/1.0/<br>\n<br> @ Ekit  (LGPL) - http://www.htmleditor.example<br>\n<br> @ Java - Copyright Oracle<br>\n<br> @ Sketch icon - Icon made by Freepik from www.flaticon.com<br>\n<br> @ Gallery, Camera, Video icons - Icon made by IconDesigner from www.flaticon.com<br>\n<br> @ Arrow Icons - iconfinder.com<br>\n<br> @ Device Camera - Copyright (C) 2012 - 2015 Richard Roe (https://webcam.example)<br>\n");
		
		librariesPanel.add(librariesLabel);
		add(librariesPanel);
	}
	
	 private JLabel titleLabel;
	   private JLabel copyrightLabel;
	   private JLabel websiteLabel;
	   private JLabel librariesLabel;
	   private JPanel titlePanel;
	   private JPanel copyrightPanel;
	   private JPanel websitePanel;
	   private JPanel librariesPanel;
	   private JPanel spacerPanel;
}
