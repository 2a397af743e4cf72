package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel for choosing the item name font and the item description background
 * 
 */
@SuppressWarnings("serial")
public class ItemAppearancePanel extends JPanel implements ChangeListener {

	/**
	 * Static, so every instance reconfigures the same label. A component has one parent, so adding
	 * it in a new instance removes it from the previous one.
	 */
	static JLabel previewLabel = new JLabel("Cabinets", SwingConstants.CENTER);
	JLabel spacerLabel;

	FontSettingsPanel itemFontPanel;

	JCheckBox transparentCheckBox = new JCheckBox(
			"Set Item Description Background as Transparent");
	JCheckBox separatorCheckBox = new JCheckBox(
			"Add horizontal line between each item.\nLooks best with transparency off");

	private JColorChooser colorChooser;

	private JTabbedPane tabbedPane;
	private JPanel centerPanel;
	private JPanel northPanel;

	/**
	 * Constructor
	 */
	public ItemAppearancePanel() {
		// Must run first: it creates colorChooser, tabbedPane and northPanel, which are used
		// below.
		buildLayout();

		colorChooser.getChooserPanels();

		// replace the color chooser's preview with an empty panel
		colorChooser.setPreviewPanel(new JPanel());
		colorChooser.setName("backgroundColorChooser");
		colorChooser.setColor(MainFrame.templateInfo
				.getItemDescriptionShadeColor());

		// add extra panels for the transparent background and separator checkboxes
		colorChooser.addChooserPanel(new TransparentBackgroundPanel(this));
		colorChooser.addChooserPanel(new SeparatorLinePanel(this));

		// initialize spacer label
		spacerLabel = new JLabel(" ");
		spacerLabel.setOpaque(true);
		spacerLabel.setBackground(Color.white);
		spacerLabel.setPreferredSize(new Dimension(100, 75));

		// initialize preview label
		previewLabel.setOpaque(true);
		previewLabel.setFont(MainFrame.templateInfo.getItemNameFont()
				.getAWTFont());
		previewLabel.setPreferredSize(new Dimension(100, 40));
		previewLabel.setBackground(MainFrame.templateInfo
				.getItemDescriptionShadeColor());
		northPanel.add(previewLabel, BorderLayout.CENTER); // color preview

		itemFontPanel = new FontSettingsPanel("Item Name Font");
		itemFontPanel.setName("Item Name Font");
		itemFontPanel
				.applyFontInfo(MainFrame.templateInfo.getItemNameFont());

		tabbedPane.addTab(
				Localizer.translate("Item_Name_Font", Localizer.STYLE_PLAIN),
				itemFontPanel);

		// rename color tab
		tabbedPane.setTitleAt(0,
				Localizer.translate("Background_Color", Localizer.STYLE_PLAIN));

	}

	/**
	 * Create the panel layout
	 */
	private void buildLayout() {

		northPanel = new JPanel();
		centerPanel = new JPanel();
		tabbedPane = new JTabbedPane();
		colorChooser = new JColorChooser();

		setLayout(new BorderLayout());

		// add color preview to north panel
		northPanel.setLayout(new BorderLayout());
		add(northPanel, BorderLayout.NORTH);

		// add color chooser to center Panel
		centerPanel.setLayout(new BorderLayout());

		// Registered before the constructor calls setColor, so that call can fire stateChanged and
		// write the same color back to the template.
		colorChooser.getSelectionModel().addChangeListener(this);

		tabbedPane.addTab("Background Color", colorChooser);

		centerPanel.add(tabbedPane, BorderLayout.CENTER);

		add(centerPanel, BorderLayout.CENTER);

	}

	/**
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent event) {
		Localizer.debugLog("New color chosen");
		// get the new selected color and set it to the preview
		MainFrame.templateInfo
				.setItemDescriptionShadeColor(colorChooser.getColor());

		previewLabel.setBackground(colorChooser.getColor());

		Localizer.debugLog("ItemNameFont Background Color = "
				+ MainFrame.templateInfo.getItemNameFont()
						.getBackgroundColor());
		Localizer.debugLog("Preview Background Color = "
				+ previewLabel.getBackground());
	}
}
