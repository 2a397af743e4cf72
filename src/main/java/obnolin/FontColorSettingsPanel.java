/*
 * Builds the report color and font editor: a preview strip at the top, a tabbed pane of editors in
 * the middle and a localized explanation at the bottom. The constructor calls initLayout first,
 * which creates the preview panel, both color choosers and the tabbed pane holding the color tabs
 * at indices 0 and 1. The constructor then fills these from MainFrame.templateInfo and appends the
 * font, advanced color and border thickness tabs. Color picks reach the template through
 * stateChanged, which also repaints the shared preview labels. A hierarchy listener makes the
 * enclosing dialog resizable.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.HierarchyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FontColorSettingsPanel extends JPanel implements ChangeListener{
    
    /**
     * Static, so every instance shares one pair of preview labels. Their text is taken once, when
     * the class loads, while each constructor resets only their colors and fonts. A Swing
     * component has one parent at a time, so building a second panel moves these labels out of the
     * first.
     */
    public static JLabel coverLabel = new JLabel(ContactPanel.companyLicense.getText(), SwingConstants.CENTER);
    public static JLabel reportTitleLabel =  new JLabel(MainFrame.templateInfo.getCoverTitle(), SwingConstants.CENTER);       
    /**
     * Blank white row placed under the two labels to pad the bottom of the preview.
     */
    JLabel spacerLabel;
	
    /**
     * One editor per template font; the constructor hands each one the matching TemplateInfo font
     * through applyFontInfo and shows it as its own tab.
     */
    FontSettingsPanel damageNormalFont;
	FontSettingsPanel damageSeriousFont;
	FontSettingsPanel selectionFont;
	FontSettingsPanel selectionFont2;
	FontSettingsPanel coverCompanyFont;
	FontSettingsPanel reportTitleFont;
	FontSettingsPanel photoCaptionFont;
	FontSettingsPanel damageDescriptionFont;
	FontSettingsPanel selectionDescriptionFont;
	FontSettingsPanel selectionDescription2Font;
    FontSettingsPanel headerFont;
	FontSettingsPanel coverFont;
	FontSettingsPanel summaryPageSectionsFont;
	
    /**
     * Created in initLayout and shown as tabs 0 and 1, which the constructor later retitles with
     * localized names.
     */
    private JColorChooser headerColorChooser;
    private JColorChooser borderColorChooser;

    private JPanel tabsPanel;
    private JTabbedPane tabbedPane;
    
    private JLabel descriptionLabel;
    private JPanel descriptionPanel;
    
    /**
     * Uses BorderLayout, with the two preview labels in CENTER and the spacer in SOUTH; its line
     * border previews the border color.
     */
    JPanel previewPanel;
    
    public FontColorSettingsPanel(){
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();    
        double width = screenSize.getWidth();
        double height = screenSize.getHeight();
        
		// Three quarters of the screen width and 70 percent of its height, e.g. 1440 by 756 on a
		// 1920 by 1080 screen; initLayout gives the tabbed pane the same size.
		this.setPreferredSize(new Dimension((int)(width * 0.75), (int)(height * 0.7)));
    	// Must come first, because every later step uses the choosers, tabbed pane and preview
    	// panel that initLayout creates; those fields are null until then.
    	this.initLayout();

        headerColorChooser.getChooserPanels();
        borderColorChooser.getChooserPanels();
        /*
         * Replace the color choosers' preview panels with empty ones
         */
        headerColorChooser.setPreviewPanel(new JPanel());
        borderColorChooser.setPreviewPanel(new JPanel());
        // The choosers start at the template's current colors. Their change listeners are added
        // only further down, so these setColor calls never reach stateChanged.
        headerColorChooser.setColor(MainFrame.templateInfo.getHeaderBackgroundColor());
        borderColorChooser.setColor(MainFrame.templateInfo.getBorderColor());
        spacerLabel = new JLabel(" ");
        spacerLabel.setOpaque(true);
        spacerLabel.setBackground(Color.white);
        
		// The labels mimic the cover header: company text in the cover company font and the report
		// title in the report title font, both on the header background color.
		coverLabel.setForeground(MainFrame.templateInfo.getCoverCompanyFont().getFontColor());
		coverLabel.setBackground(MainFrame.templateInfo.getHeaderBackgroundColor());
		coverLabel.setOpaque(true);
        coverLabel.setFont(MainFrame.templateInfo.getCoverCompanyFont().getAWTFont());  
        
        reportTitleLabel.setForeground(MainFrame.templateInfo.getReportTitleFont().getFontColor());
        reportTitleLabel.setBackground(MainFrame.templateInfo.getHeaderBackgroundColor());
		reportTitleLabel.setOpaque(true);
		Localizer.debugLog("Setting Preview Label 2: " + MainFrame.templateInfo.getReportTitleFont().getAWTFont().toString());
        reportTitleLabel.setFont(MainFrame.templateInfo.getReportTitleFont().getAWTFont());
        
        JPanel labelPanel = new JPanel(new GridLayout(2,1));
        labelPanel.add(coverLabel);
        labelPanel.add(reportTitleLabel);
        previewPanel.add(labelPanel, BorderLayout.CENTER);
        previewPanel.add(spacerLabel, BorderLayout.SOUTH);
        previewPanel.setBorder(BorderFactory.createTitledBorder("Report Preview"));
        
        // setBorder keeps only the last border given, so the visible frame is this line border in
        // the template's color and thickness.
        previewPanel.setBorder(BorderFactory.createLineBorder(MainFrame.templateInfo.getBorderColor(), MainFrame.templateInfo.getBorderThickness()));
        // Both selection models share this one listener, so a pick in either chooser refreshes
        // both colors.
        headerColorChooser.getSelectionModel().addChangeListener(this);
        borderColorChooser.getSelectionModel().addChangeListener(this);
        
		// Each font editor gets a fixed component name and the template's current settings for
		// that font. Some fonts are read as fields of templateInfo, the rest through getters.
		coverCompanyFont = new FontSettingsPanel("Cover Company Font");
		coverCompanyFont.setName("Cover Company Font");
        coverCompanyFont.applyFontInfo(MainFrame.templateInfo.coverCompanyFont);
        
        reportTitleFont = new FontSettingsPanel("Report Title Font");
        reportTitleFont.setName("Report Title Font");
        reportTitleFont.applyFontInfo(MainFrame.templateInfo.reportTitleFont);
        
        photoCaptionFont = new FontSettingsPanel("Photo Caption Font");
        photoCaptionFont.setName("Photo Caption Font");
        photoCaptionFont.applyFontInfo(MainFrame.templateInfo.photoCaptionFont);
        
        damageNormalFont = new FontSettingsPanel("Damage Normal Font");
        damageNormalFont.setName("Damage Normal Font");
        damageNormalFont.applyFontInfo(MainFrame.templateInfo.damageNormalFont);
        
        damageSeriousFont = new FontSettingsPanel("Damage Serious Font");
        damageSeriousFont.setName("Damage Serious Font");
        damageSeriousFont.applyFontInfo(MainFrame.templateInfo.damageSeriousFont);
        
        selectionFont = new FontSettingsPanel("Selection Font");
        selectionFont.setName("Selection Font");
        selectionFont.applyFontInfo(MainFrame.templateInfo.getSelectionFont());
        
        selectionFont2 = new FontSettingsPanel("Selection Font 2");
        selectionFont2.setName("Selection Font 2");
        selectionFont2.applyFontInfo(MainFrame.templateInfo.getSelection2Font());
        
        damageDescriptionFont = new FontSettingsPanel("Damage Description Font");
        damageDescriptionFont.setName("Damage Description Font");
        damageDescriptionFont.applyFontInfo(MainFrame.templateInfo.getDamageDescriptionFont());
        
        selectionDescription2Font = new FontSettingsPanel("Selection Description Font 2");
        selectionDescription2Font.setName("Selection Description Font 2");
        selectionDescription2Font.applyFontInfo(MainFrame.templateInfo.getSelectionDescription2Font());
        
        selectionDescriptionFont = new FontSettingsPanel("Selection Description Font");
        selectionDescriptionFont.setName("Selection Description Font");
        selectionDescriptionFont.applyFontInfo(MainFrame.templateInfo.getSelectionDescriptionFont());
        
        headerFont = new FontSettingsPanel("Header Font");
        headerFont.setName("Header Font");
        headerFont.applyFontInfo(MainFrame.templateInfo.headerFont);
        
        coverFont = new FontSettingsPanel("Cover Font");
        coverFont.setName("Cover Font");
        coverFont.applyFontInfo(MainFrame.templateInfo.getCoverFont());
 
        summaryPageSectionsFont = new FontSettingsPanel("Summary Page Sections Font");
        summaryPageSectionsFont.setName("Summary Page Sections Font");
        summaryPageSectionsFont.applyFontInfo(MainFrame.templateInfo.getSummaryPageSectionTitlesFont());
       
    	JPanel borderThicknessPanel = new JPanel(new BorderLayout());

    	//Create the slider.
		JSlider slider = new JSlider(JSlider.HORIZONTAL,
		                              0, 20, MainFrame.templateInfo.getBorderThickness());
		
		//Turn on labels at major tick marks.
		slider.setMajorTickSpacing(2);
		// The range is 0 to 20 pixels, with labels every 2 and ticks every 1. A template thickness
		// outside that range makes the JSlider constructor throw IllegalArgumentException.
		slider.setMinorTickSpacing(1);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		//Add listener to update display.
		slider.addChangeListener(new BorderThicknessListener(this));
		borderThicknessPanel.add(slider, BorderLayout.CENTER);
		
        // addTab appends, so these tabs follow the two color tabs from initLayout, and the colors
        // keep indices 0 and 1 for the retitling at the end.
        tabbedPane.addTab(Localizer.translate("Header_Font", Localizer.STYLE_PLAIN),headerFont);
        tabbedPane.addTab(Localizer.translate("Cover_Company_Font", Localizer.STYLE_PLAIN),coverCompanyFont);
        tabbedPane.addTab(Localizer.translate("Cover_Body_Font", Localizer.STYLE_PLAIN),coverFont);
        tabbedPane.addTab(Localizer.translate("Report_Title_Font", Localizer.STYLE_PLAIN), reportTitleFont);
        tabbedPane.addTab(Localizer.translate("Normal_Damage_Font", Localizer.STYLE_PLAIN),damageNormalFont);
        tabbedPane.addTab(Localizer.translate("Serious_Damage_Font", Localizer.STYLE_PLAIN),damageSeriousFont);
        tabbedPane.addTab(Localizer.translate("Selection_Description_Font", Localizer.STYLE_PLAIN), selectionDescriptionFont);
        tabbedPane.addTab(Localizer.translate("Selection_Font", Localizer.STYLE_PLAIN),selectionFont);
        tabbedPane.addTab(Localizer.translate("Selection_Description2_Font", Localizer.STYLE_PLAIN), selectionDescription2Font);
        tabbedPane.addTab(Localizer.translate("Selection2_Font", Localizer.STYLE_PLAIN),selectionFont2);
        tabbedPane.addTab(Localizer.translate("Damage_Description_Font", Localizer.STYLE_PLAIN),damageDescriptionFont);
        // The only tab title here that is not passed through Localizer.
        tabbedPane.addTab("Advanced Color Options", new AdvancedColorsPanel());
        tabbedPane.addTab(Localizer.translate("Summary_Page_Sections_Font", Localizer.STYLE_PLAIN), summaryPageSectionsFont);
        tabbedPane.addTab(Localizer.translate("Photo_Caption_Font", Localizer.STYLE_PLAIN), photoCaptionFont);
        tabbedPane.addTab(Localizer.translate("Border_Thickness", Localizer.STYLE_PLAIN), borderThicknessPanel);
        //Set color tab names
        tabbedPane.setTitleAt(0, Localizer.translate("Header_Background_Color", Localizer.STYLE_PLAIN));
        // Replaces the English titles given in initLayout with localized ones; index 0 is the
        // header chooser and index 1 is the border chooser.
        tabbedPane.setTitleAt(1, Localizer.translate("Border_Color", Localizer.STYLE_PLAIN));
    }
    
    /**
     * Reads both choosers every time, whichever one fired, and updates the shared preview labels
     * and border. It then writes both colors into MainFrame.templateInfo at once, so this class
     * has no separate apply or cancel step.
     */
    @Override
	public void stateChanged(ChangeEvent evt) {//Called when colors change
    	Localizer.debugLog("State Changed");
    	Color headerColor = headerColorChooser.getColor();
    	Color borderColor = borderColorChooser.getColor();
    	coverLabel.setBackground(headerColor);
    	reportTitleLabel.setBackground(headerColor);
    	previewPanel.setBorder(BorderFactory.createLineBorder(borderColor, 3));
        
    	/*
    	 * Save Changes to TemplateInfo
    	 */
    	MainFrame.templateInfo.setHeaderBackgroundColor(headerColor);
    	MainFrame.templateInfo.setBorderColor(borderColor);
    }

    /**
     * Creates the components the constructor fills in and lays the panel out with the preview
     * NORTH, the tabs CENTER and the description SOUTH. Only the two color chooser tabs are added
     * here.
     */
    private void initLayout() {
        previewPanel = new JPanel();
        tabsPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        headerColorChooser = new JColorChooser();
        borderColorChooser = new JColorChooser();
        descriptionPanel = new JPanel();
        descriptionLabel = new JLabel();

        // Registered before the panel is shown, so the change that puts the panel into a dialog
        // reaches onHierarchyChanged.
        addHierarchyListener(new HierarchyForwarder(this));

        setLayout(new BorderLayout());

        previewPanel.setLayout(new BorderLayout());

        add(previewPanel, BorderLayout.NORTH);

        tabsPanel.setRequestFocusEnabled(false);
        tabsPanel.setLayout(new BoxLayout(tabsPanel, BoxLayout.LINE_AXIS));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        double width = screenSize.getWidth();
        double height = screenSize.getHeight();
		tabbedPane.setPreferredSize(new Dimension((int)(width * 0.75), (int)(height * 0.7)));
        
		// On macOS the tabs run along the top; elsewhere they stand on the left. Scroll layout
		// keeps them in one run with arrows instead of wrapping them into several rows.
		if(MainFrame.macOs){
			tabbedPane.setTabPlacement(JTabbedPane.TOP);
		}else{
			tabbedPane.setTabPlacement(JTabbedPane.LEFT);
		}
        tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabbedPane.setName("");
        tabbedPane.addTab("Header Background Color", headerColorChooser);

        tabbedPane.addTab("Border Color", borderColorChooser);

        tabsPanel.add(tabbedPane);

        add(tabsPanel, BorderLayout.CENTER);

        descriptionPanel.setLayout(new BoxLayout(descriptionPanel, BoxLayout.LINE_AXIS));

        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setText("<html><center>The header and border colors listed here are the default report colors. The colors will appear on the cover page, the summary pages and the rest of the report. If you would like to customize the color for each section within the report go to Report Settings->Section Colors & Print Order</center></html>");
        descriptionLabel.setAlignmentX(0.5F);
        descriptionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        // This localized text replaces the HTML text set two lines above; the accessible name
        // below keeps its English wording.
        descriptionLabel.setText(Localizer.translate("Report_Settings_Description", Localizer.STYLE_CENTERED));
        descriptionPanel.add(descriptionLabel);

        descriptionLabel.getAccessibleContext().setAccessibleName("<html><center>The header and border colors listed here are the report default colors. The colors will appear on the cover page, the summary pages and the rest of the report. If you would like to customize the color for each section within the report go to Report Settings->Section Colors & Order</center></html>");

        add(descriptionPanel, BorderLayout.SOUTH);
    }

    /**
     * Runs on every hierarchy change but acts only when the window ancestor is a Dialog that is
     * not yet resizable. A Frame ancestor fails the instanceof test, and so does the null returned
     * when there is no window, so nothing happens then.
     */
    final void onHierarchyChanged(HierarchyEvent evt) {                                  
        // Make the enclosing dialog resizable
        Window win = SwingUtilities.getWindowAncestor(this);
        if (win instanceof Dialog) {
            Dialog dialog = (Dialog) win;
            if (!dialog.isResizable()) {
                dialog.setResizable(true);
            }
        }
    }
}
