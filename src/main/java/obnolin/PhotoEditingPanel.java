/*
 * Builds a panel with a preview label above two tabs: a FontSettingsPanel for the font of the
 * photo text and a color chooser for the background behind it. Both start from the photo editing
 * font held by MainFrame.companyInfo. Each color change in the chooser's selection model reaches
 * stateChanged, which sets the preview's background to the chosen color.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel for choosing the font of the text written on photos and the
 * background (highlight) color behind it
 */
@SuppressWarnings("serial")
public class PhotoEditingPanel extends JPanel implements ChangeListener {

	/**
	 * Static, so every PhotoEditingPanel shares one label; each new panel resets its font and
	 * colors and takes it over, since a Swing component has only one parent.
	 */
	static JLabel previewLabel = new JLabel("Text on Photo", SwingConstants.CENTER);

	FontSettingsPanel photoFontPanel;

	private JColorChooser colorChooser;

	private JTabbedPane tabbedPane;

	/**
	 * Constructor
	 */
	public PhotoEditingPanel() {
		setLayout(new BorderLayout());
		tabbedPane = new JTabbedPane();
		colorChooser = new JColorChooser();

		// replace the color chooser's preview with an empty panel
		colorChooser.setPreviewPanel(new JPanel());
		// Without a stored background color, the chooser keeps its own default color, which the
		// preview then shows.
		if (MainFrame.companyInfo.getPhotoEditingFont().getBackgroundColor() != null) {
			colorChooser.setColor(MainFrame.companyInfo.getPhotoEditingFont().getBackgroundColor());
		}
		colorChooser.getSelectionModel().addChangeListener(this);

		// initialize preview label
		previewLabel.setOpaque(true);
		previewLabel.setFont(MainFrame.companyInfo.getPhotoEditingFont().getAWTFont());
		previewLabel.setForeground(MainFrame.companyInfo.getPhotoEditingFont().getFontColor());
		previewLabel.setBackground(colorChooser.getColor());
		previewLabel.setPreferredSize(new Dimension(100, 40));
		add(previewLabel, BorderLayout.NORTH);

		photoFontPanel = new FontSettingsPanel("Photo Edit Font");
		photoFontPanel.setName("Photo Edit Font");
		photoFontPanel.applyFontInfo(MainFrame.companyInfo.getPhotoEditingFont());

		tabbedPane.addTab(Localizer.translate("Font", Localizer.STYLE_PLAIN), photoFontPanel);
		tabbedPane.addTab(Localizer.translate("Background_Color", Localizer.STYLE_PLAIN), colorChooser);
		add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent event) {
		previewLabel.setBackground(colorChooser.getColor());
	}
}
