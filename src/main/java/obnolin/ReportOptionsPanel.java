/*
 * Builds a tabbed editor for report and photo settings that mirrors values held in the shared
 * static objects MainFrame.templateInfo and MainFrame.companyInfo, and writes each user change
 * straight back to them. The constructor calls initComponents, which creates five tabs (Layout,
 * Item Options, Picture Editing, Security, Auto Save), loads each control from the current setting
 * before attaching its listener, and lays the controls out as stacked rows; the constructor then
 * retitles the first four tabs through Localizer. Most handler methods below read one control and
 * call one setter, so no separate apply step exists in this panel. Color swatches and the photo
 * text preview open modal dialogs and update both the stored setting and the on-screen swatch only
 * when the dialog is confirmed.
 */
package obnolin;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A JPanel with a BorderLayout whose single child is the tab pane placed at the top; all state
 * lives in the fields below and in the two MainFrame settings objects, not in this class.
 */
public class ReportOptionsPanel extends javax.swing.JPanel {

    private JPanel autoSavePanel;
    private JCheckBox alphabetItemsCheck;
    /**
     * Entries map to minutes as Disable, 10, 20, 30 and 60; autoSaveChanged converts the selected
     * index back into companyInfo.autoSaveFrequency and autoSaveEnabled.
     */
    private JComboBox autoSaveCombo;
    private JLabel autoSaveLabel;
    private JCheckBox extraSeparatorCheck;
    private JComboBox photoBorderSizeCombo;
    private JLabel photoBorderLabel;
    private JPanel lineColorPanel;
    private JCheckBox continuedHeaderCheck;
    private JCheckBox continuousPagesCheck;
    private JLabel coverTitleLabel;
    private JLabel photoCoverBorderLabel;
    private JComboBox photoCoverBorderSizeCombo;
    /**
     * Edits here are stored only when the field loses focus, through coverTitleFocusLost, not on
     * each keystroke.
     */
    private JTextField coverTitleField;
    /**
     * The selected index itself is the stored value: index 0 is "Auto Adjust" and indexes 1 to 4
     * mean that many columns.
     */
    private JComboBox damageColumnsCombo;
    /**
     * Holds eight separator choices, two more than selectionSeparatorCombo; the selected index is
     * stored as the damage panel default separator.
     */
    private JComboBox damageSeparatorCombo;
    private JLabel lineColorLabel;
    private JLabel lineThicknessLabel;
    private JLabel textColorLabel;
    private JCheckBox printDescriptionCheck;
    /**
     * Disabled at build time for the demo inspector name or a blank one, so its stored value then
     * shows but can't be changed here.
     */
    private JCheckBox pdfEncryptionCheck;
    /**
     * Preview label drawn in the photo-editing font colors; clicking it opens the font settings
     * dialog handled by pickPhotoFont.
     */
    private JLabel textOnPhotoLabel;
    /**
     * Two header and footer layouts; the selected index, 0 or 1, is the stored template value.
     */
    private JComboBox headerLayoutCombo;
    private JLabel headerFooterLabel;
    private JLabel layoutDescriptionLabel;
    private JLabel itemOptionsDescLabel;
    private JLabel pictureEditingDescLabel;
    /**
     * The only public control, so code outside this class can read or set the highlight checkbox
     * directly.
     */
    public JCheckBox usePhotoTextHighlightCheck;
    private JLabel textHighlightLabel;
    private JPanel textHighlightPanel;
    private JCheckBox indentItemCheck;
    private JLabel autoSaveSpacerLabel;
    private JLabel selectionSeparatorLabel;
    private JLabel damageSeparatorLabel;
    private JLabel damageColumnsLabel;
    private JLabel selectionColumnsLabel;
    private JPanel itemOptionsDescPanel;
    private JPanel romanNumeralsRow;
    private JPanel alphabetRow;
    private JPanel texasCoverRow;
    private JPanel summaryEndRow;
    private JPanel companyCoverRow;
    private JPanel agentInfoRow;
    private JPanel coverDesignerRow;
    private JPanel layoutDescPanel;
    private JPanel selectionSeparatorPanel;
    private JPanel selectionSpacerPanel;
    private JPanel autoSaveRow;
    private JPanel damageSeparatorPanel;
    private JPanel itemDescriptionRow;
    private JPanel splitItemsRow;
    private JPanel printNumbersRow;
    private JPanel selectionColumnsPanel;
    private JPanel itemSpacerB;
    private JPanel itemSpacerC;
    private JPanel itemSpacerD;
    private JPanel photoSpacerG;
    private JPanel photoSpacerH;
    private JPanel damageColumnsPanel;
    private JPanel photoSpacerE;
    private JPanel itemSpacerE;
    private JPanel coverTitleRow;
    private JPanel headerSpacer;
    private JPanel photoSpacerA;
    private JPanel photoSpacerB;
    private JPanel itemSpacerF;
    private JPanel autoSaveComboRow;
    private JPanel damageSeparatorRow;
    private JPanel damageResetRow;
    private JPanel itemSpacerA;
    private JPanel selectionSeparatorRow;
    private JPanel selectionResetRow;
    private JPanel selectionColumnsRow;
    private JPanel selectionColumnsButtonRow;
    private JPanel damageColumnsLabelRow;
    private JPanel damageColumnsButtonRow;
    private JPanel photoSpacerI;
    private JPanel photoSpacerC;
    private JPanel photoSpacerF;
    private JPanel photoSpacerD;
    private JPanel noCommentsRow;
    private JPanel photoLayoutRow;
    private JPanel lineThicknessRow;
    private JPanel picturesAcrossRow;
    private JPanel photoQualityRow;
    private JPanel borderSizeRow;
    private JPanel coverBorderSizeRow;
    private JPanel companyEveryPageRow;
    private JPanel clientAddressRow;
    private JPanel multiListsRow;
    private JPanel notesPanel;
    private JPanel indentItemRow;
    private JPanel notesCheckRow;
    private JPanel notesColorRow;
    private JPanel autoSaveLabelRow;
    private JPanel continuousPagesRow;
    private JPanel continuedHeaderRow;
    private JPanel itemOptionsPanel;
    private JPanel layoutPanel;
    private JCheckBox multiListsCheck;
    /**
     * Opaque label used as a color swatch: its background shows the company photo-editing line
     * color, and a click opens a color chooser through pickPhotoEditingColor.
     */
    private JLabel lineColorSwatch;
    /**
     * Items are "1" to "10"; the index is one less than the thickness stored in companyInfo, so
     * index 4 stands for 5.
     */
    private JComboBox lineThicknessCombo;
    /**
     * Swatch for the template Notes color; it turns light gray and ignores clicks while
     * notesColorEnabledCheck is cleared.
     */
    private JLabel notesColorSwatch;
    private JCheckBox notesColorEnabledCheck;
    /**
     * Only two items, "2" and "3"; picturesAcrossChanged parses the item text rather than using
     * the index.
     */
    private JComboBox picturesAcrossCombo;
    private JLabel picturesAcrossLabel;
    /**
     * Tabs are retitled by position in the constructor, so the addTab order in initComponents must
     * stay Layout, Item Options, Picture Editing, Security, Auto Save.
     */
    private JTabbedPane optionsTabs;
    /**
     * Swatch for the template photo border color, edited through pickPhotoBorderColor.
     */
    private JLabel borderColorSwatch;
    private JLabel borderColorLabel;
    private JPanel borderColorPanel;
    private JPanel borderPanel;
    private JPanel coverBorderPanel;
    /**
     * Swatch for the template cover photo border color, edited through pickCoverBorderColor.
     */
    private JLabel coverBorderSwatch;
    private JLabel coverBorderColorLabel;
    private JPanel coverBorderColorPanel;
    private JLabel photoLayoutLabel;
    private JPanel photoLayoutPanel;
    /**
     * Three quality levels; the selected index 0 to 2 is stored directly as the template photo
     * quality.
     */
    private JComboBox photoQualityCombo;
    private JLabel photoQualityLabel;
    private JPanel photoQualityPanel;
    private JPanel picturesAcrossPanel;
    private JComboBox photoLayoutCombo;
    private JPanel pictureEditingPanel;
    private JCheckBox printAgentCheck;
    private JCheckBox clientAddressCheck;
    private JCheckBox companyCoverCheck;
    private JCheckBox companyEveryPageCheck;
    private JCheckBox printNumbersCheck;
    private JCheckBox noCommentsCheck;
    private JButton resetDamageSeparatorsButton;
    private JButton resetDamagePanelsButton;
    private JButton resetSelectionPanelsButton;
    private JButton resetSelectionSeparatorsButton;
    private JCheckBox romanNumeralsCheck;
    private JLabel securityLabel;
    private JPanel securityPanel;
    private JComboBox selectionColumnsCombo;
    /**
     * Six separator choices; the index is stored as the selection panel default and copied to
     * existing panels by resetSelectionSeparators.
     */
    private JComboBox selectionSeparatorCombo;
    private JCheckBox splitItemsCheck;
    private JLabel summaryTitleLabel;
    private JCheckBox summaryEndCheck;
    /**
     * Edits are stored only on focus loss through summaryTitleFocusLost.
     */
    private JTextField summaryTitleField;
    private JCheckBox texasCoverCheck;
    private JPanel textColorPanel;
    private JPanel lineThicknessPanel;
    private JPanel summaryPanel;
    private JCheckBox coverDesignerCheck;
    
    /**
     * Tab titles can only be set after initComponents has added the tabs, because setTitleAt
     * throws IndexOutOfBoundsException for an index with no tab; index 4, the Auto Save tab, keeps
     * the literal title given to addTab.
     */
    public ReportOptionsPanel() {
        initComponents();
        optionsTabs.setTitleAt(0, Localizer.translate("Layout", Localizer.PLAIN_TEXT));
        optionsTabs.setTitleAt(1, Localizer.translate("Item_Options", Localizer.PLAIN_TEXT));
        optionsTabs.setTitleAt(2, Localizer.translate("Picture_Editing", Localizer.PLAIN_TEXT));
        optionsTabs.setTitleAt(3, Localizer.translate("Security", Localizer.PLAIN_TEXT));
        
        // Gives the header combo the preferred size of the 40-column cover title field so the two
        // line up in the same GridBag column; this must run after initComponents, where setColumns
        // fixes that field's size.
        headerLayoutCombo.setPreferredSize(coverTitleField.getPreferredSize());
    }
    
    /**
     * Creates every component first, then builds the tabs top to bottom; each tab is a vertical
     * BoxLayout of row panels, and each row is either a left-aligned FlowLayout holding one
     * checkbox or a horizontal box with a label on the left and a right-aligned control on the
     * right.
     */
    private void initComponents() {

        // Construction and value loading happen together here, while listeners are attached later
        // in the layout section; that order keeps the initial setSelected and setText calls from
        // reaching any handler.
        optionsTabs = new javax.swing.JTabbedPane();
        layoutPanel = new javax.swing.JPanel();
        layoutDescPanel = new javax.swing.JPanel();
        layoutDescriptionLabel = new javax.swing.JLabel();
        continuousPagesRow = new javax.swing.JPanel();
        continuousPagesCheck = new javax.swing.JCheckBox();
        // Setting the initial state now, before the item listener is added further down, means
        // loading the template value does not fire a handler that would write the same value back.
        continuousPagesCheck.setSelected(MainFrame.templateInfo.getPrintReportPagesContinuously());
        continuedHeaderRow = new javax.swing.JPanel();
        continuedHeaderCheck = new javax.swing.JCheckBox();
        continuedHeaderCheck.setSelected(MainFrame.templateInfo.getPrintContinuedOnSectionHeader());
        romanNumeralsRow = new javax.swing.JPanel();
        romanNumeralsCheck = new javax.swing.JCheckBox();
        romanNumeralsCheck.setSelected(MainFrame.templateInfo.getUseRomanNumerals());
        alphabetRow = new javax.swing.JPanel();
        alphabetItemsCheck = new javax.swing.JCheckBox();
        alphabetItemsCheck.setSelected(MainFrame.templateInfo.getUseAlphabetForItems());
        texasCoverRow = new javax.swing.JPanel();
        texasCoverCheck = new javax.swing.JCheckBox();
        texasCoverCheck.setSelected(MainFrame.templateInfo.getTexasCoverPage());
        summaryEndRow = new javax.swing.JPanel();
        summaryEndCheck = new javax.swing.JCheckBox();
        summaryEndCheck.setSelected(MainFrame.templateInfo.getSummaryAtEnd());
        companyCoverRow = new javax.swing.JPanel();
        companyCoverCheck = new javax.swing.JCheckBox();
        companyCoverCheck.setSelected(MainFrame.templateInfo.getPrintCompanyNameOnCover());
        companyEveryPageRow = new javax.swing.JPanel();
        companyEveryPageCheck = new javax.swing.JCheckBox();
        companyEveryPageCheck.setSelected(MainFrame.templateInfo.getPrintCompanyNameOnEveryPage());
        clientAddressRow = new javax.swing.JPanel();
        clientAddressCheck = new javax.swing.JCheckBox();
        clientAddressCheck.setSelected(MainFrame.templateInfo.getPrintClientAddressOnEveryPage());
        agentInfoRow = new javax.swing.JPanel();
        printAgentCheck = new javax.swing.JCheckBox();
        printAgentCheck.setSelected(MainFrame.templateInfo.getPrintAgentInfo());
        coverDesignerRow = new javax.swing.JPanel();
        coverDesignerCheck = new javax.swing.JCheckBox();
        coverDesignerCheck.setSelected(MainFrame.templateInfo.isUseNewCoverPageDesigner());
        summaryPanel = new javax.swing.JPanel();
        summaryTitleLabel = new javax.swing.JLabel();
        summaryTitleField = new javax.swing.JTextField();
        // The text is loaded once here; later changes to the template title are not reflected
        // until a new panel is built.
        summaryTitleField.setText(MainFrame.templateInfo.getSummaryTitle());
        coverTitleRow = new javax.swing.JPanel();
        coverTitleLabel = new javax.swing.JLabel();
        coverTitleField = new javax.swing.JTextField();
        coverTitleField.setText(MainFrame.templateInfo.getCoverTitle());
        headerSpacer = new javax.swing.JPanel();
        headerFooterLabel = new javax.swing.JLabel();
        headerLayoutCombo = new javax.swing.JComboBox();
        itemOptionsPanel = new javax.swing.JPanel();
        itemOptionsDescPanel = new javax.swing.JPanel();
        itemOptionsDescLabel = new javax.swing.JLabel();
        itemDescriptionRow = new javax.swing.JPanel();
        printDescriptionCheck = new javax.swing.JCheckBox();
        printDescriptionCheck.setSelected(MainFrame.templateInfo.getPrintDescriptionWithNoComments());
        indentItemRow = new javax.swing.JPanel();
        indentItemCheck = new javax.swing.JCheckBox();
        indentItemCheck.setSelected(MainFrame.templateInfo.getIndentItemDescription());
        noCommentsRow = new javax.swing.JPanel();
        noCommentsCheck = new javax.swing.JCheckBox();
        noCommentsCheck.setSelected(MainFrame.templateInfo.getPrintItemsWithNoComments());
        printNumbersRow = new javax.swing.JPanel();
        printNumbersCheck = new javax.swing.JCheckBox();
        printNumbersCheck.setSelected(MainFrame.templateInfo.getPrintItemNumbers());
        itemSpacerA = new javax.swing.JPanel();
        extraSeparatorCheck = new javax.swing.JCheckBox();
        extraSeparatorCheck.setSelected(MainFrame.templateInfo.isExtraSeparatorLine());
        splitItemsRow = new javax.swing.JPanel();
        splitItemsCheck = new javax.swing.JCheckBox();
        splitItemsCheck.setSelected(MainFrame.templateInfo.isSplitItemAcrossPage());
        multiListsRow = new javax.swing.JPanel();
        multiListsCheck = new javax.swing.JCheckBox();
        multiListsCheck.setSelected(MainFrame.templateInfo.isLeftClickForMultiLists());
        notesPanel = new javax.swing.JPanel();
        notesCheckRow = new javax.swing.JPanel();
        notesColorEnabledCheck = new javax.swing.JCheckBox();
        notesColorEnabledCheck.setSelected(MainFrame.templateInfo.isNotesColorEnabled());
        notesColorRow = new javax.swing.JPanel();
        notesColorSwatch = new javax.swing.JLabel();
        selectionSeparatorPanel = new javax.swing.JPanel();
        selectionSeparatorRow = new javax.swing.JPanel();
        selectionSeparatorLabel = new javax.swing.JLabel();
        selectionResetRow = new javax.swing.JPanel();
        selectionSeparatorCombo = new javax.swing.JComboBox();
        resetSelectionSeparatorsButton = new javax.swing.JButton();
        selectionSpacerPanel = new javax.swing.JPanel();
        damageSeparatorPanel = new javax.swing.JPanel();
        damageSeparatorRow = new javax.swing.JPanel();
        damageSeparatorLabel = new javax.swing.JLabel();
        damageResetRow = new javax.swing.JPanel();
        damageSeparatorCombo = new javax.swing.JComboBox();
        resetDamageSeparatorsButton = new javax.swing.JButton();
        itemSpacerB = new javax.swing.JPanel();
        selectionColumnsPanel = new javax.swing.JPanel();
        selectionColumnsRow = new javax.swing.JPanel();
        selectionColumnsLabel = new javax.swing.JLabel();
        selectionColumnsButtonRow = new javax.swing.JPanel();
        selectionColumnsCombo = new javax.swing.JComboBox();
        resetSelectionPanelsButton = new javax.swing.JButton();
        itemSpacerC = new javax.swing.JPanel();
        damageColumnsPanel = new javax.swing.JPanel();
        damageColumnsLabelRow = new javax.swing.JPanel();
        damageColumnsLabel = new javax.swing.JLabel();
        damageColumnsButtonRow = new javax.swing.JPanel();
        damageColumnsCombo = new javax.swing.JComboBox();
        resetDamagePanelsButton = new javax.swing.JButton();
        pictureEditingPanel = new javax.swing.JPanel();
        pictureEditingDescLabel = new javax.swing.JLabel();
        photoSpacerD = new javax.swing.JPanel();
        photoLayoutPanel = new javax.swing.JPanel();
        photoLayoutLabel = new javax.swing.JLabel();
        photoLayoutRow = new javax.swing.JPanel();
        photoLayoutCombo = new javax.swing.JComboBox();
        photoSpacerA = new javax.swing.JPanel();
        lineThicknessPanel = new javax.swing.JPanel();
        lineThicknessLabel = new javax.swing.JLabel();
        lineThicknessRow = new javax.swing.JPanel();
        lineThicknessCombo = new javax.swing.JComboBox();
        photoSpacerB = new javax.swing.JPanel();
        lineColorPanel = new javax.swing.JPanel();
        lineColorLabel = new javax.swing.JLabel();
        lineColorSwatch = new javax.swing.JLabel();
        itemSpacerD = new javax.swing.JPanel();
        textColorPanel = new javax.swing.JPanel();
        textColorLabel = new javax.swing.JLabel();
        textOnPhotoLabel = new javax.swing.JLabel();
        photoSpacerE = new javax.swing.JPanel();
        textHighlightPanel = new javax.swing.JPanel();
        textHighlightLabel = new javax.swing.JLabel();
        usePhotoTextHighlightCheck = new javax.swing.JCheckBox();
        itemSpacerE = new javax.swing.JPanel();
        picturesAcrossPanel = new javax.swing.JPanel();
        picturesAcrossLabel = new javax.swing.JLabel();
        picturesAcrossRow = new javax.swing.JPanel();
        picturesAcrossCombo = new javax.swing.JComboBox();
        photoSpacerC = new javax.swing.JPanel();
        photoQualityPanel = new javax.swing.JPanel();
        photoQualityLabel = new javax.swing.JLabel();
        photoQualityRow = new javax.swing.JPanel();
        photoQualityCombo = new javax.swing.JComboBox();
        photoSpacerF = new javax.swing.JPanel();
        borderPanel = new javax.swing.JPanel();
        photoBorderLabel = new javax.swing.JLabel();
        borderSizeRow = new javax.swing.JPanel();
        photoBorderSizeCombo = new javax.swing.JComboBox();
        itemSpacerF = new javax.swing.JPanel();
        borderColorPanel = new javax.swing.JPanel();
        borderColorLabel = new javax.swing.JLabel();
        borderColorSwatch = new javax.swing.JLabel();
        photoSpacerG = new javax.swing.JPanel();
        coverBorderPanel = new javax.swing.JPanel();
        photoCoverBorderLabel = new javax.swing.JLabel();
        coverBorderSizeRow = new javax.swing.JPanel();
        photoCoverBorderSizeCombo = new javax.swing.JComboBox();
        photoSpacerH = new javax.swing.JPanel();
        coverBorderColorPanel = new javax.swing.JPanel();
        coverBorderColorLabel = new javax.swing.JLabel();
        coverBorderSwatch = new javax.swing.JLabel();
        photoSpacerI = new javax.swing.JPanel();
        securityPanel = new javax.swing.JPanel();
        securityLabel = new javax.swing.JLabel();
        // As with the other checkboxes, the stored value is applied before PdfEncryptionListener
        // is attached in the Security section.
        pdfEncryptionCheck = new javax.swing.JCheckBox();
        pdfEncryptionCheck.setSelected(MainFrame.templateInfo.getPdfEncryption());
        // Prints the company inspector name to standard output each time the panel is built.
        System.out.println("Inspector Name: " + MainFrame.companyInfo.inspectorName);
        // When the inspector name is the demo marker or blank, the encryption checkbox is disabled
        // so the stored setting shows but can't be toggled; any other name leaves it enabled.
        if((MainFrame.companyInfo.inspectorName.equals("DEMO VERSION")) || (MainFrame.companyInfo.inspectorName.equals("")))
            pdfEncryptionCheck.setEnabled(false);
        autoSavePanel = new javax.swing.JPanel();
        autoSaveSpacerLabel = new javax.swing.JLabel();
        autoSaveRow = new javax.swing.JPanel();
        autoSaveLabelRow = new javax.swing.JPanel();
        autoSaveLabel = new javax.swing.JLabel();
        autoSaveComboRow = new javax.swing.JPanel();
        autoSaveCombo = new javax.swing.JComboBox();
        
        // BorderLayout lets the tab pane sit at PAGE_START at its preferred height instead of
        // stretching to fill the panel.
        setLayout(new java.awt.BorderLayout());
        
        // Y_AXIS stacks the description and each option row vertically in the order they are added
        // below.
        layoutPanel.setLayout(new BoxLayout(layoutPanel, BoxLayout.Y_AXIS));
        
        // This literal is replaced by the translated text three lines below, so only the Localizer
        // text shows; the accessible name set afterwards keeps its own English literal.
        layoutDescriptionLabel.setText("<html><body><center>All these settings are template specific. Make sure to save your current template so that<br>the changes will be reflected the next time you open it.</center><br><br></body></html>");
        // Top alignment keeps the multi-line HTML description pinned to the top of its panel when
        // the row is taller than the text.
        layoutDescriptionLabel.setVerticalAlignment(JLabel.TOP);
        layoutDescriptionLabel.setVerticalTextPosition(JLabel.TOP);
        layoutDescriptionLabel.setText(Localizer.translate("Layout_Options_Description", Localizer.CENTERED_HTML));
        layoutDescPanel.add(layoutDescriptionLabel);
        layoutDescriptionLabel.getAccessibleContext().setAccessibleName("<html><body><center>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center></body></html>");
        layoutPanel.add(layoutDescPanel);

        // Each checkbox gets its own left-aligned FlowLayout row so it stays at the left edge
        // inside the vertical box instead of being centered.
        continuousPagesRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        continuousPagesCheck.setText("<html><body>&nbsp;&nbsp;Print report pages continuously. Do not give each section its own page.&nbsp;</body></html>");
        continuousPagesCheck.setHorizontalAlignment(SwingConstants.LEFT);
        // LEFT text position puts the label before the box, and the 32-pixel icon gap separates
        // them; a zero margin keeps the rows compact.
        continuousPagesCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        continuousPagesCheck.setIconTextGap(32);
        continuousPagesCheck.setMargin(new Insets(0, 0, 0, 0));
        continuousPagesCheck.setText(Localizer.translate("Print_Continuously", Localizer.HTML_TEXT));
        // An ItemListener fires on any selection change, including programmatic setSelected calls,
        // which is why the initial value was applied earlier.
        continuousPagesCheck.addItemListener(new FormPrimaryItemListener(this));
        continuousPagesRow.add(continuousPagesCheck);
        layoutPanel.add(continuousPagesRow);

        continuedHeaderRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        continuedHeaderCheck.setText("<html><body>&nbsp;&nbsp;Add \"Continued\" to the end of the section name after the first page in the<br>&nbsp;&nbsp;section (not applicable for Texas).&nbsp;</body></html>");
        continuedHeaderCheck.setHorizontalAlignment(SwingConstants.LEFT);
        continuedHeaderCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        continuedHeaderCheck.setIconTextGap(32);
        continuedHeaderCheck.setMargin(new Insets(0, 0, 0, 0));
        // Pressing Tab on this checkbox moves focus directly to printDescriptionCheck, which sits
        // on the Item Options tab.
        continuedHeaderCheck.setNextFocusableComponent(printDescriptionCheck);
        continuedHeaderCheck.setText(Localizer.translate("Section_Continued", Localizer.HTML_TEXT));
        continuedHeaderCheck.addItemListener(new FormItemListenerSeven(this));
        continuedHeaderRow.add(continuedHeaderCheck);
        layoutPanel.add(continuedHeaderRow);

        romanNumeralsRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        romanNumeralsCheck.setText("<html><body>&nbsp;&nbsp;Use roman numerals instead of integers for labeling areas (required for Texas).</body></html>");
        // LEADING text position places the text before the box in left-to-right locales and after
        // it in right-to-left ones.
        romanNumeralsCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        romanNumeralsCheck.setMargin(new Insets(0, 0, 0, 0));
        romanNumeralsCheck.setText(Localizer.translate("Roman_Numerals", Localizer.HTML_TEXT));
        romanNumeralsCheck.addItemListener(new RomanNumeralsListener(this));
        romanNumeralsRow.add(romanNumeralsCheck);
        layoutPanel.add(romanNumeralsRow);

        alphabetRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        alphabetItemsCheck.setText("<html><body>&nbsp;&nbsp;Use letters instead of numbers when listing items within an area (required for Texas).</body></html>");
        alphabetItemsCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        alphabetItemsCheck.setMargin(new Insets(0, 0, 0, 0));
        alphabetItemsCheck.setText(Localizer.translate("Letters_Instead", Localizer.HTML_TEXT));
        alphabetItemsCheck.addItemListener(new AlphabetItemsListener(this));
        alphabetRow.add(alphabetItemsCheck);
        layoutPanel.add(alphabetRow);

        texasCoverRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Replaced immediately by the translated text, like the other literal labels in this
        // method.
        texasCoverCheck.setText("<html><body>&nbsp;&nbsp;Use the Texas format cover page.");
        texasCoverCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        texasCoverCheck.setMargin(new Insets(0, 0, 0, 0));
        texasCoverCheck.setText(Localizer.translate("Texas_Format_Cover", Localizer.HTML_TEXT));
        texasCoverCheck.addItemListener(new TexasCoverListener(this));
        texasCoverRow.add(texasCoverCheck);
        layoutPanel.add(texasCoverRow);

        summaryEndRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        summaryEndCheck.setText("<html><body>&nbsp;&nbsp;Print summary page at the end of the report (required in Texas).</body></html>");
        summaryEndCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        summaryEndCheck.setMargin(new Insets(0, 0, 0, 0));
        summaryEndCheck.setText(Localizer.translate("Summary_End", Localizer.HTML_TEXT));
        summaryEndCheck.addItemListener(new SummaryAtEndListener(this));
        summaryEndRow.add(summaryEndCheck);
        layoutPanel.add(summaryEndRow);

        companyCoverRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        companyCoverCheck.setText("<html><body>&nbsp;&nbsp;Print the company name on the cover page.</body></html>");
        companyCoverCheck.setHorizontalAlignment(SwingConstants.LEFT);
        companyCoverCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        companyCoverCheck.setText(Localizer.translate("Print_Company_Name", Localizer.HTML_TEXT));
        companyCoverCheck.addItemListener(new CompanyCoverListener(this));
        companyCoverRow.add(companyCoverCheck);
        layoutPanel.add(companyCoverRow);

        companyEveryPageRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        companyEveryPageCheck.setText("<html><body>&nbsp;&nbsp;Print the company name on every page.</body></html>");
        companyEveryPageCheck.setHorizontalAlignment(SwingConstants.LEFT);
        companyEveryPageCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        companyEveryPageCheck.setText(Localizer.translate("Print_Company_Name_Every_Page", Localizer.HTML_TEXT));
        companyEveryPageCheck.addItemListener(new CompanyEveryPageListener(this));
        companyEveryPageRow.add(companyEveryPageCheck);
        layoutPanel.add(companyEveryPageRow);

        clientAddressRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        clientAddressCheck.setText("<html><body>&nbsp;&nbsp;Print the client address on every page.</body></html>");
        clientAddressCheck.setHorizontalAlignment(SwingConstants.LEFT);
        clientAddressCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        clientAddressCheck.setText(Localizer.translate("Print_Client_Address_Every_Page", Localizer.HTML_TEXT));
        clientAddressCheck.addItemListener(new ClientAddressListener(this));
        clientAddressRow.add(clientAddressCheck);
        layoutPanel.add(clientAddressRow);

        agentInfoRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        printAgentCheck.setText("<html><body>&nbsp;&nbsp;Print agent information on cover page</body></html>");
        printAgentCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        printAgentCheck.setText(Localizer.translate("Print_Agent", Localizer.HTML_TEXT));
        // The listener classes here are built with this panel as their argument so they can call
        // back into it.
        printAgentCheck.addItemListener(new FormSecondaryItemListener(this));
        agentInfoRow.add(printAgentCheck);
        layoutPanel.add(agentInfoRow);

        coverDesignerRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        coverDesignerCheck.setText("<html><body>&nbsp;&nbsp;Enable custom cover layouts on reports</body></html>");
        coverDesignerCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        coverDesignerCheck.setText(Localizer.translate("Use_Cover_Designer", Localizer.HTML_TEXT));
        coverDesignerCheck.addItemListener(new FormTertiaryItemListener(this));
        coverDesignerRow.add(coverDesignerCheck);
        layoutPanel.add(coverDesignerRow);

        // GridBag rows 1 to 5 alternate between label-and-field rows and full-width spacer rows;
        // gridx is left at RELATIVE so each label is placed first and its field to its right.
        summaryPanel.setLayout(new GridBagLayout());
        summaryTitleLabel.setText("<html><body>&nbsp;&nbsp;Summary Page Title</body></html>");
        summaryTitleLabel.setText(Localizer.translate("Summary_Page_Title", Localizer.HTML_TEXT));
        // A fresh constraints object is created before each add because GridBagLayout copies the
        // constraints at add time, and reusing one would carry over settings such as REMAINDER and
        // HORIZONTAL.
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        summaryPanel.add(summaryTitleLabel, gridBagConstraints);
        // Forty columns sets the preferred width, which the constructor also copies to the header
        // combo.
        summaryTitleField.setColumns(40);
        // Saving on focus loss rather than on each key avoids writing the template for every
        // keystroke; edits count only once the user leaves the field.
        summaryTitleField.addFocusListener(new FormFocusLostListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        summaryPanel.add(summaryTitleField, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        // REMAINDER plus HORIZONTAL makes the empty panel span the whole row and act as vertical
        // spacing between the title rows.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        summaryPanel.add(coverTitleRow, gridBagConstraints);

        coverTitleLabel.setText("<html><body>&nbsp;&nbsp;Cover Page Title</body></html>");
        coverTitleLabel.setText(Localizer.translate("Cover_Page_Title", Localizer.HTML_TEXT));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        summaryPanel.add(coverTitleLabel, gridBagConstraints);
        coverTitleField.setColumns(40);
        // Uses a different focus listener than the summary field so the cover title reaches its
        // own setter.
        coverTitleField.addFocusListener(new FormSecondaryFocusLostListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        summaryPanel.add(coverTitleField, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        summaryPanel.add(headerSpacer, gridBagConstraints);

        headerFooterLabel.setText("<html><body>&nbsp;&nbsp;Header & Footer</body></html>");
        headerFooterLabel.setText(Localizer.translate("Header_Footer", Localizer.HTML_TEXT));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        summaryPanel.add(headerFooterLabel, gridBagConstraints);
        headerLayoutCombo.setAlignmentX(0.0F);
        headerLayoutCombo.removeAll();
        // Exactly two entries, so the stored header layout must be 0 or 1 for the setSelectedIndex
        // call below to succeed.
        headerLayoutCombo.addItem(Localizer.translate("Header_Footer_1", Localizer.PLAIN_TEXT));
        headerLayoutCombo.addItem(Localizer.translate("Header_Footer_2", Localizer.PLAIN_TEXT));
        if(MainFrame.companyInfo.companyName.equals("Acme Property Review")){
        }
        // JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or at
        // or past the item count, so a stored layout outside 0 to 1 would stop the panel from
        // being built.
        headerLayoutCombo.setSelectedIndex(MainFrame.templateInfo.getReportHeaderLayout());
        // Attached only after the stored index has been applied, so building the panel does not
        // call headerLayoutChanged.
        headerLayoutCombo.addActionListener(new FormActionListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        summaryPanel.add(headerLayoutCombo, gridBagConstraints);

        layoutPanel.add(summaryPanel);
        
        // Tab titles given here are English literals; the constructor replaces the first four by
        // index with translated ones.
        optionsTabs.addTab("Layout", layoutPanel);
        
        // The Item Options tab follows the same pattern: a vertical box of rows, each row loaded
        // from templateInfo before its listener is attached.
        itemOptionsPanel.setLayout(new BoxLayout(itemOptionsPanel, BoxLayout.Y_AXIS));

        itemOptionsDescLabel.setText("<html><body><center>All these settings are template specific. Make sure to save your current template so that<br>the changes will be reflected the next time you open it.<br><br></center></body></html>");
        itemOptionsDescLabel.setVerticalAlignment(JLabel.TOP);
        itemOptionsDescLabel.setVerticalTextPosition(JLabel.TOP);
        itemOptionsDescLabel.setText(Localizer.translate("Item_Options_Title", Localizer.CENTERED_HTML));
        itemOptionsDescPanel.add(itemOptionsDescLabel);
        itemOptionsPanel.add(itemOptionsDescPanel);

        itemDescriptionRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        printDescriptionCheck.setText("<html><body>&nbsp;&nbsp;Print item description (i.e. Comments, Materials) even if no items are selected.</body></html>");
        printDescriptionCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        printDescriptionCheck.setMargin(new Insets(0, 0, 0, 0));
        printDescriptionCheck.setText(Localizer.translate("Print_Item_Description", Localizer.HTML_TEXT));
        printDescriptionCheck.addItemListener(new PrintDescriptionListener(this));
        itemDescriptionRow.add(printDescriptionCheck);
        itemOptionsPanel.add(itemDescriptionRow);

        indentItemRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        indentItemCheck.setText("<html>&nbsp;&nbsp;Indent item description to line up with comments and only show ratings at<br>&nbsp;&nbsp;the top of each section. (required in Texas). </html>");
        indentItemCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        indentItemCheck.setMargin(new Insets(0, 0, 0, 0));
        indentItemCheck.setText(Localizer.translate("Indent_Item_Description", Localizer.HTML_TEXT));
        indentItemCheck.addItemListener(new FormItemListenerFive(this));
        indentItemRow.add(indentItemCheck);
        itemOptionsPanel.add(indentItemRow);

        noCommentsRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Plain text with spaces for indentation; the translated HTML text replaces it on the
        // following call.
        noCommentsCheck.setText("  Print items even if there are no comments selected.  ");
        noCommentsCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        noCommentsCheck.setMargin(new Insets(0, 0, 0, 0));
        noCommentsCheck.setText(Localizer.translate("Print_No_Comments", Localizer.HTML_TEXT));
        noCommentsCheck.addItemListener(new FormItemListenerSix(this));
        noCommentsRow.add(noCommentsCheck);
        itemOptionsPanel.add(noCommentsRow);

        printNumbersRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        printNumbersCheck.setText("  Print item numbers or letters.");
        // The tooltip is not translated and stays in English whatever the Localizer language.
        printNumbersCheck.setToolTipText("Prints numbers or letters in front of individual items such as cabinets, walls, floors, etc.");
        printNumbersCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        printNumbersCheck.setMargin(new Insets(0, 0, 0, 0));
        printNumbersCheck.setText(Localizer.translate("Print_Item_Numbers", Localizer.HTML_TEXT));
        // An ActionListener fires only on user clicks or doClick, not on setSelected, so this
        // handler runs only for real user changes.
        printNumbersCheck.addActionListener(new PrintItemNumbersListener(this));
        printNumbersRow.add(printNumbersCheck);
        itemOptionsPanel.add(printNumbersRow);

        itemSpacerA.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));
        extraSeparatorCheck.setMnemonic(' ');
        extraSeparatorCheck.setText("  Add a blank line between Selection Panels and Minor/Major Damage Panel narratives.");
        extraSeparatorCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        extraSeparatorCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
        extraSeparatorCheck.setText(Localizer.translate("Add_Blank_Line", Localizer.HTML_TEXT));
        extraSeparatorCheck.addActionListener(new ExtraSeparatorListener(this));
        itemSpacerA.add(extraSeparatorCheck);
        itemOptionsPanel.add(itemSpacerA);

        splitItemsRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        splitItemsCheck.setText("  Split single items (within a section) across multiple pages.");
        // The tooltip is a literal English HTML string; only the checkbox label goes through
        // Localizer.
        splitItemsCheck.setToolTipText("<html>By default Home Inspector Pro does NOT split single items (i.e. toilet, windows, etc) across multiple pages.<br>\n If an item doesn't fit one one page, all comments for that item get pushed to the next page.<br>\nThis is to prevent one or two stray lines from ending up on the next page. <br>\nIn some templates (such as the TREC template) reports tend to have much longer items than usual (lots of comments within one item),<br>\nso breaking them across more than one page makes sense.</html>");
        splitItemsCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        splitItemsCheck.setMargin(new Insets(0, 0, 0, 0));
        splitItemsCheck.setText(Localizer.translate("Split_Single_Items", Localizer.HTML_TEXT));
        splitItemsCheck.addActionListener(new SplitItemsListener(this));
        splitItemsRow.add(splitItemsCheck);
        itemOptionsPanel.add(splitItemsRow);

        multiListsRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        multiListsCheck.setText("  Left-click for multi-select Lists (default is right-click).");
        multiListsCheck.setToolTipText("<html>By default, left-clicking a List while editing a comment allows for selecting a single item from the List, right-clicking allows for selecting multiple entries.<br>\nChecking this box will reverse this behavior. This is useful if you will use multiple entries from Lists often.</html>");
        multiListsCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        multiListsCheck.setMargin(new Insets(0, 0, 0, 0));
        multiListsCheck.setText(Localizer.translate("Left_Click_Multi_Lists", Localizer.HTML_TEXT));
        multiListsCheck.addActionListener(new MultiListsListener(this));
        multiListsRow.add(multiListsCheck);
        itemOptionsPanel.add(multiListsRow);

        // LINE_AXIS splits the row into the checkbox half on the left and the color swatch half on
        // the right.
        notesPanel.setLayout(new javax.swing.BoxLayout(notesPanel, javax.swing.BoxLayout.LINE_AXIS));
        notesCheckRow.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));
        notesColorEnabledCheck.setText("  Use a specific color for Notes in selection and damage panels.");
        notesColorEnabledCheck.setToolTipText("<html>By default, Notes appear in the same color as the narrative text.<br>Check this box, then select the color for all Notes to appear in damage and selection panels.<br>(Enabled by default)</html>");
        notesColorEnabledCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        notesColorEnabledCheck.setMargin(new Insets(0, 0, 0, 0));
        notesColorEnabledCheck.setText(Localizer.translate("Notes_Color", Localizer.HTML_TEXT));
        notesColorEnabledCheck.addActionListener(new NotesColorEnabledListener(this));
        notesCheckRow.add(notesColorEnabledCheck);
        notesPanel.add(notesCheckRow);

        // RIGHT alignment pushes the swatch to the far edge of its half of the row.
        notesColorRow.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));
        // This blue background is a construction default only; the lines below always replace it
        // with either the stored Notes color or light gray.
        notesColorSwatch.setBackground(new java.awt.Color(0, 0, 255));
        notesColorSwatch.setMaximumSize(new java.awt.Dimension(75, 18));
        notesColorSwatch.setMinimumSize(new java.awt.Dimension(75, 18));
        // A JLabel paints its background only when opaque, so without this the swatch color would
        // not show.
        notesColorSwatch.setOpaque(true);
        notesColorSwatch.setPreferredSize(new java.awt.Dimension(75, 18));
        // When Notes coloring is off, the swatch shows light gray instead of the stored color, but
        // the stored color is kept and reappears when the box is checked again.
        if(notesColorEnabledCheck.isSelected())
        	notesColorSwatch.setBackground(MainFrame.templateInfo.getNotesColor());
        else
        	notesColorSwatch.setBackground(Color.LIGHT_GRAY);
        // Clicks reach pickNotesColor, which does nothing while the enabling checkbox is cleared.
        notesColorSwatch.addMouseListener(new NotesColorClickListener(this));

        notesColorRow.add(notesColorSwatch);
        notesPanel.add(notesColorRow);
        itemOptionsPanel.add(notesPanel);

        // The separator row places the explanation on the left and the combo plus its reset button
        // on the right.
        selectionSeparatorPanel.setLayout(new BoxLayout(selectionSeparatorPanel, BoxLayout.LINE_AXIS));
        selectionSeparatorRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        selectionSeparatorLabel.setText("<html>The default selection panel item separator,<br>used when creating a new selection panel.</html>");
        selectionSeparatorLabel.setText(Localizer.translate("Selection_Panel_Separator", Localizer.HTML_TEXT));
        selectionSeparatorRow.add(selectionSeparatorLabel);
        selectionSeparatorPanel.add(selectionSeparatorRow);
        selectionResetRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // This English model is replaced at once by the translated one; both lists must keep the
        // same order because the index, not the text, is what gets stored.
        selectionSeparatorCombo.setModel(new DefaultComboBoxModel(new String[] {"Comma", "Bullet", "Period", "New Line", "New Line & Bullet", "New & Blank Line" }));
        // Index order is the stored meaning: 0 Comma, 1 Bullet, 2 Period, 3 New Line, 4 New Line
        // and Bullet, 5 New and Blank Line.
        selectionSeparatorCombo.setModel(new DefaultComboBoxModel(new String[] {Localizer.translate("Comma", Localizer.PLAIN_TEXT), Localizer.translate("Bullet", Localizer.PLAIN_TEXT), Localizer.translate("Period", Localizer.PLAIN_TEXT), Localizer.translate("New_Line", Localizer.PLAIN_TEXT), Localizer.translate("New_Line_Bullet", Localizer.PLAIN_TEXT), Localizer.translate("New_Line_Blank", Localizer.PLAIN_TEXT)}));
        // The stored default must be in 0 to 5, or setSelectedIndex throws
        // IllegalArgumentException while the panel is built.
        selectionSeparatorCombo.setSelectedIndex(MainFrame.templateInfo.getSelectionPanelDefaultSeparator());
        selectionSeparatorCombo.addActionListener(new SelectionSeparatorListener(this));
        selectionResetRow.add(selectionSeparatorCombo);
        resetSelectionSeparatorsButton.setText("<html><center>Reset Selection<br>Panels</center></html>");
        resetSelectionSeparatorsButton.setText(Localizer.translate("Reset_Selection_Panel", Localizer.CENTERED_HTML));
        // Changing the combo only sets the default for new panels; this button is what pushes the
        // default to existing selection panels.
        resetSelectionSeparatorsButton.addActionListener(new ResetSelectionSeparatorsListener(this));
        selectionResetRow.add(resetSelectionSeparatorsButton);
        selectionSeparatorPanel.add(selectionResetRow);
        itemOptionsPanel.add(selectionSeparatorPanel);
        itemOptionsPanel.add(selectionSpacerPanel);

        damageSeparatorPanel.setLayout(new BoxLayout(damageSeparatorPanel, BoxLayout.LINE_AXIS));
        damageSeparatorRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        damageSeparatorLabel.setText("<html>The default damage panel item separator,<br>used when creating a new damage panel.</html>");
        damageSeparatorLabel.setText(Localizer.translate("Damage_Panel_Separator", Localizer.HTML_TEXT));
        damageSeparatorRow.add(damageSeparatorLabel);
        damageSeparatorPanel.add(damageSeparatorRow);
        damageResetRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        damageSeparatorCombo.setModel(new DefaultComboBoxModel(new String[] {"Comma", "Bullet", "Period", "New Line", "New Line & Bullet", "New & Blank Line", "Numbering", "New Line & Numbering" }));
        // Same first six entries as the selection list plus Numbering (6) and New Line and
        // Numbering (7), so a damage default can be 0 to 7.
        damageSeparatorCombo.setModel(new DefaultComboBoxModel(new String[] {Localizer.translate("Comma", Localizer.PLAIN_TEXT), Localizer.translate("Bullet", Localizer.PLAIN_TEXT), Localizer.translate("Period", Localizer.PLAIN_TEXT), Localizer.translate("New_Line", Localizer.PLAIN_TEXT), Localizer.translate("New_Line_Bullet", Localizer.PLAIN_TEXT), Localizer.translate("New_Line_Blank", Localizer.PLAIN_TEXT), Localizer.translate("Numbering", Localizer.PLAIN_TEXT), Localizer.translate("New_Line_Numbering", Localizer.PLAIN_TEXT)}));
        // Applied before the listener is attached, so loading a value of, say, 6 selects Numbering
        // without writing it back.
        damageSeparatorCombo.setSelectedIndex(MainFrame.templateInfo.getDamagePanelDefaultSeparator());
        damageSeparatorCombo.addActionListener(new DamageSeparatorListener(this));
        damageResetRow.add(damageSeparatorCombo);
        resetDamageSeparatorsButton.setText("<html><center>Reset Damage<br>Panels</center></html>");
        resetDamageSeparatorsButton.setText(Localizer.translate("Reset_Damage_Panel", Localizer.CENTERED_HTML));
        resetDamageSeparatorsButton.addActionListener(new ResetDamageSeparatorsListener(this));
        damageResetRow.add(resetDamageSeparatorsButton);
        damageSeparatorPanel.add(damageResetRow);
        itemOptionsPanel.add(damageSeparatorPanel);
        itemOptionsPanel.add(itemSpacerB);

        selectionColumnsPanel.setLayout(new BoxLayout(selectionColumnsPanel, BoxLayout.LINE_AXIS));
        selectionColumnsRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        selectionColumnsLabel.setText("<html>The default number of column narratives<br>displayed in a new selection panel.</html>");
        selectionColumnsLabel.setText(Localizer.translate("Number_Selection_Columns", Localizer.HTML_TEXT));
        selectionColumnsRow.add(selectionColumnsLabel);
        selectionColumnsPanel.add(selectionColumnsRow);
        selectionColumnsButtonRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // The entries are not translated; index 0 means automatic column count and index n means n
        // columns, so a stored 3 shows "3".
        selectionColumnsCombo.setModel(new DefaultComboBoxModel(new String[] {"Auto Adjust", "1", "2", "3", "4"}));
        selectionColumnsCombo.setSelectedIndex(MainFrame.templateInfo.getSelectionPanelDefaultNumColumns());
        selectionColumnsCombo.addActionListener(new SelectionColumnsListener(this));
        selectionColumnsButtonRow.add(selectionColumnsCombo);
        resetSelectionPanelsButton.setText("<html><center>Reset Selection<br>Panels</center></html>");
        resetSelectionPanelsButton.setText(Localizer.translate("Reset_Selection_Panel", Localizer.CENTERED_HTML));
        resetSelectionPanelsButton.addActionListener(new ResetSelectionPanelsListener(this));
        selectionColumnsButtonRow.add(resetSelectionPanelsButton);
        selectionColumnsPanel.add(selectionColumnsButtonRow);
        itemOptionsPanel.add(selectionColumnsPanel);
        itemOptionsPanel.add(itemSpacerC);

        damageColumnsPanel.setLayout(new BoxLayout(damageColumnsPanel, BoxLayout.LINE_AXIS));
        damageColumnsLabelRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        damageColumnsLabel.setText("<html>The default number of column narratives<br>displayed in a new damage panel.</html>");
        damageColumnsLabel.setText(Localizer.translate("Number_Damage_Columns", Localizer.HTML_TEXT));
        damageColumnsLabelRow.add(damageColumnsLabel);
        damageColumnsPanel.add(damageColumnsLabelRow);
        damageColumnsButtonRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Shows four rows at once, so the fifth entry of this five-item list needs scrolling.
        damageColumnsCombo.setMaximumRowCount(4);
        damageColumnsCombo.setModel(new DefaultComboBoxModel(new String[] {"Auto Adjust", "1", "2", "3", "4"}));
        damageColumnsCombo.setSelectedIndex(MainFrame.templateInfo.getDamagePanelDefaultNumColumns());
        damageColumnsCombo.addActionListener(new DamageColumnsListener(this));
        damageColumnsButtonRow.add(damageColumnsCombo);
        // The literal label is replaced by the translated text on the next line, so only the
        // Localizer version is ever displayed.
        resetDamagePanelsButton.setText("<html><center>Reset Damage<br>Panels</center></html>d");
        resetDamagePanelsButton.setText(Localizer.translate("Reset_Damage_Panel", Localizer.CENTERED_HTML));
        resetDamagePanelsButton.addActionListener(new ResetDamagePanelsListener(this));
        damageColumnsButtonRow.add(resetDamagePanelsButton);
        damageColumnsPanel.add(damageColumnsButtonRow);
        itemOptionsPanel.add(damageColumnsPanel);
        // The Item Options tab becomes index 1, matching the title the constructor sets at that
        // position.
        optionsTabs.addTab("Item Options", itemOptionsPanel);
        
        // The Picture Editing tab mixes template values (layout, across, quality, borders) with
        // company values (line thickness, line color, font, highlight).
        pictureEditingPanel.setLayout(new BoxLayout(pictureEditingPanel, BoxLayout.Y_AXIS));

        pictureEditingDescLabel.setText("<html><body><center>This section is to change the default options when editing a picture. <br>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center><br><br><br /></body></html>");
        pictureEditingDescLabel.setVerticalAlignment(JLabel.TOP);
        pictureEditingDescLabel.setVerticalTextPosition(JLabel.TOP);
        pictureEditingDescLabel.setText(Localizer.translate("Picture_Editing_Description", Localizer.CENTERED_HTML));
        pictureEditingPanel.add(pictureEditingDescLabel);
        pictureEditingPanel.add(photoSpacerD);

        // BoxLayout aligns children by alignmentX, so giving each row 0.0 keeps them all flush
        // left instead of offset against each other.
        photoLayoutPanel.setAlignmentX(0.0F);
        photoLayoutPanel.setLayout(new BoxLayout(photoLayoutPanel, BoxLayout.X_AXIS));
        photoLayoutLabel.setText("<html><body>&nbsp;&nbsp;Photo slide show layout (appearance when editing report)</body></html>");
        photoLayoutLabel.setText(Localizer.translate("Slide_Show_Layout", Localizer.HTML_TEXT));
        photoLayoutPanel.add(photoLayoutLabel);
        photoLayoutRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Three visible rows fit all three layout entries without a scrollbar.
        photoLayoutCombo.setMaximumRowCount(3);
        // Index 0 Off, 1 right of red and black, 2 swap with red and black; the index is stored as
        // the template photo report layout.
        photoLayoutCombo.setModel(new DefaultComboBoxModel(new String[] {"Off", "Right of Red/Black", "Swap with Red/Black"}));
        photoLayoutCombo.setSelectedIndex(MainFrame.templateInfo.getPhotoReportLayout());
        photoLayoutCombo.addActionListener(new PhotoLayoutListener(this));
        photoLayoutRow.add(photoLayoutCombo);
        photoLayoutPanel.add(photoLayoutRow);
        pictureEditingPanel.add(photoLayoutPanel);

        pictureEditingPanel.add(photoSpacerA);
        lineThicknessPanel.setAlignmentX(0.0F);
        lineThicknessPanel.setLayout(new BoxLayout(lineThicknessPanel, BoxLayout.LINE_AXIS));

        lineThicknessLabel.setText("<html><body>&nbsp;&nbsp;Default Line Thickness for Arrows, Rectangles, Lines, etc (in pixels):</body></html>");
        lineThicknessLabel.setText(Localizer.translate("Default_Line_Thickness", Localizer.HTML_TEXT));
        lineThicknessPanel.add(lineThicknessLabel);
        lineThicknessRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        lineThicknessCombo.setModel(new DefaultComboBoxModel(new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}));
        // This default is overwritten by the next line with the stored company thickness.
        lineThicknessCombo.setSelectedIndex(4);
        // Converts the stored thickness to an index by subtracting one: thickness 3 selects index
        // 2, item "3"; the cast truncates any fraction, and a stored value outside 1 to 10 makes
        // setSelectedIndex throw.
        lineThicknessCombo.setSelectedIndex((int)MainFrame.companyInfo.getLineThickness()-1);
        lineThicknessCombo.addActionListener(new LineThicknessListener(this));
        lineThicknessRow.add(lineThicknessCombo);
        lineThicknessPanel.add(lineThicknessRow);
        pictureEditingPanel.add(lineThicknessPanel);
        pictureEditingPanel.add(photoSpacerB);

        lineColorPanel.setAlignmentX(0.0F);
        lineColorPanel.setLayout(new BoxLayout(lineColorPanel, BoxLayout.LINE_AXIS));
        lineColorLabel.setText("<html><body>&nbsp;&nbsp;Default Line Color for Arrows, Rectangles, Lines, etc:</body></html>");
        lineColorLabel.setText(Localizer.translate("Default_Line_Color", Localizer.HTML_TEXT));
        lineColorPanel.add(lineColorLabel);
        lineColorSwatch.setBackground(new java.awt.Color(255, 0, 0));
        lineColorSwatch.setMaximumSize(new java.awt.Dimension(75, 18));
        lineColorSwatch.setMinimumSize(new java.awt.Dimension(75, 18));
        lineColorSwatch.setOpaque(true);
        lineColorSwatch.setPreferredSize(new java.awt.Dimension(75, 18));
        // The red construction default is replaced here by the company photo-editing color.
        lineColorSwatch.setBackground(MainFrame.companyInfo.getPhotoEditingColor());
        lineColorSwatch.addMouseListener(new LineColorClickListener(this));
        lineColorPanel.add(lineColorSwatch);
        pictureEditingPanel.add(lineColorPanel);
        pictureEditingPanel.add(itemSpacerD);

        textColorPanel.setAlignmentX(0.0F);
        textColorPanel.setLayout(new BoxLayout(textColorPanel, BoxLayout.LINE_AXIS));
        textColorLabel.setText("<html><body>&nbsp;&nbsp;Default Text Color When Editing Photos</body></html>");
        textColorLabel.setText(Localizer.translate("Default_Text_Color", Localizer.HTML_TEXT));
        textColorPanel.add(textColorLabel);
        // The preview shows the photo-editing font's background and text colors, and setOpaque
        // below is needed for the background to paint.
        textOnPhotoLabel.setBackground(MainFrame.companyInfo.getPhotoEditingFont().getBackgroundColor());
        textOnPhotoLabel.setForeground(MainFrame.companyInfo.getPhotoEditingFont().getFontColor());
        textOnPhotoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The preview text is a fixed English literal, reset to the same value whenever the font
        // dialog is confirmed.
        textOnPhotoLabel.setText("Text on Photo");
        textOnPhotoLabel.setMaximumSize(new java.awt.Dimension(125, 18));
        textOnPhotoLabel.setMinimumSize(new java.awt.Dimension(125, 18));
        textOnPhotoLabel.setOpaque(true);
        textOnPhotoLabel.setPreferredSize(new java.awt.Dimension(125, 18));
        // The preview uses the photo-editing font itself, capped below so it fits the
        // 18-pixel-high label.
        java.awt.Font normFont = MainFrame.companyInfo.getPhotoEditingFont().getAWTFont();
        // With large icons on, the label keeps its default font; otherwise it takes the photo font
        // with the size cap.
        if (!MainFrame.largeIcons)
        {
        	// Fonts above 20 points are shrunk to 20 for the preview only; a 28-point font shows
        	// at 20 while a 14-point font is left as is, and the stored font is untouched.
        	if (normFont.getSize() > 20)
        		normFont = normFont.deriveFont(20.0f);
        	textOnPhotoLabel.setFont(normFont);
        }
        textOnPhotoLabel.addMouseListener(new PhotoFontClickListener(this));
        textColorPanel.add(textOnPhotoLabel);
        pictureEditingPanel.add(textColorPanel);
        pictureEditingPanel.add(photoSpacerE);

        textHighlightPanel.setAlignmentX(0.0F);
        textHighlightPanel.setLayout(new BoxLayout(textHighlightPanel, BoxLayout.LINE_AXIS));
        textHighlightLabel.setText("<html>&nbsp;&nbsp;Use Text Highlight When Writing On Photo</html>");
        textHighlightPanel.add(textHighlightLabel);
        // Loaded before the change and action listeners are attached, so this initial setSelected
        // does not call textHighlightChanged.
        usePhotoTextHighlightCheck.setSelected(MainFrame.companyInfo.getUsePhotoTextHighlight());
        usePhotoTextHighlightCheck.setInheritsPopupMenu(true);
        // Both a change listener and an action listener are attached; change events also fire on
        // hover and press, so the company setting is written several times per click, always with
        // the checkbox's current state.
        usePhotoTextHighlightCheck.addChangeListener(new TextHighlightChangeListener(this));
        usePhotoTextHighlightCheck.addActionListener(new TextHighlightActionListener(this));
        textHighlightPanel.add(usePhotoTextHighlightCheck);
        pictureEditingPanel.add(textHighlightPanel);
        pictureEditingPanel.add(itemSpacerE);

        picturesAcrossPanel.setAlignmentX(0.0F);
        picturesAcrossPanel.setLayout(new BoxLayout(picturesAcrossPanel, BoxLayout.LINE_AXIS));
        picturesAcrossLabel.setText("<html><body>&nbsp;&nbsp;Number of Photos Across. Set the program to print 2 or 3<br>&nbsp;&nbsp;photos across. This also adjusts the default photo quality in<br>&nbsp;&nbsp;the next step.</body></html>");
        picturesAcrossLabel.setText(Localizer.translate("Num_Photos_Across", Localizer.HTML_TEXT));
        picturesAcrossPanel.add(picturesAcrossLabel);
        picturesAcrossRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        picturesAcrossCombo.setModel(new DefaultComboBoxModel(new String[] {"2", "3"}));
        // Prints the stored number of photos across to standard output during construction.
        System.out.println("Setting Num Across ComboBox: " + MainFrame.templateInfo.getNumPicturesAcross());
        // A stored 2 selects "2"; any other value, including 3 or an unexpected number such as 4,
        // selects "3".
        if (MainFrame.templateInfo.getNumPicturesAcross() == 2)
        	picturesAcrossCombo.setSelectedIndex(0);
        else
        	picturesAcrossCombo.setSelectedIndex(1);
        picturesAcrossCombo.addActionListener(new PicturesAcrossListener(this));
        picturesAcrossRow.add(picturesAcrossCombo);
        picturesAcrossPanel.add(picturesAcrossRow);
        pictureEditingPanel.add(picturesAcrossPanel);
        pictureEditingPanel.add(photoSpacerC);

        photoQualityPanel.setAlignmentX(0.0F);
        photoQualityPanel.setLayout(new BoxLayout(photoQualityPanel, BoxLayout.LINE_AXIS));
        photoQualityLabel.setText("<html><body>&nbsp;&nbsp;Photo Quality. Higher quality settings look better on your<br>&nbsp;&nbsp;report when clients zoom into the PDF but the file size<br>&nbsp;&nbsp;becomes larger. The highest quality setting is only<br>&nbsp;&nbsp;recommended when necessary.</body></html>");
        photoQualityLabel.setText(Localizer.translate("Photo_Quality", Localizer.HTML_TEXT));
        photoQualityPanel.add(photoQualityLabel);
        photoQualityRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        photoQualityCombo.setModel(new DefaultComboBoxModel(new String[] {"1 - Lowest", "2 - Medium", "3 - Highest"}));
        // Overwritten immediately by the stored template photo quality, which must be 0 to 2.
        photoQualityCombo.setSelectedIndex(2);
        photoQualityCombo.setSelectedIndex(MainFrame.templateInfo.getPhotoQuality());
        photoQualityCombo.addActionListener(new PhotoQualityListener(this));
        photoQualityRow.add(photoQualityCombo);
        photoQualityPanel.add(photoQualityRow);
        pictureEditingPanel.add(photoQualityPanel);
        pictureEditingPanel.add(photoSpacerF);

        borderPanel.setAlignmentX(0.0F);
        borderPanel.setLayout(new BoxLayout(borderPanel, BoxLayout.LINE_AXIS));
        photoBorderLabel.setText("<html><body>&nbsp;&nbsp;Thickness of border around photos.</body></html>");
        photoBorderLabel.setText(Localizer.translate("Photo_Border_Thickness", Localizer.HTML_TEXT));
        borderPanel.add(photoBorderLabel);
        borderSizeRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Item text equals its index, so the stored border size 0 to 5 is used directly as the
        // index.
        photoBorderSizeCombo.setModel(new DefaultComboBoxModel(new String[] {"0", "1", "2", "3", "4", "5"}));
        photoBorderSizeCombo.setSelectedIndex(MainFrame.templateInfo.getPhotoBorderSize());
        photoBorderSizeCombo.addActionListener(new PhotoBorderSizeListener(this));
        borderSizeRow.add(photoBorderSizeCombo);
        borderPanel.add(borderSizeRow);
        pictureEditingPanel.add(borderPanel);
        pictureEditingPanel.add(itemSpacerF);

        borderColorPanel.setAlignmentX(0.0F);
        borderColorPanel.setLayout(new BoxLayout(borderColorPanel, BoxLayout.LINE_AXIS));
        borderColorLabel.setText("<html><body>&nbsp;&nbsp;Color of border around photos</body></html>");
        borderColorLabel.setText(Localizer.translate("Photo_Border_Color", Localizer.HTML_TEXT));
        borderColorPanel.add(borderColorLabel);
        borderColorSwatch.setBackground(new java.awt.Color(0, 0, 0));
        borderColorSwatch.setMaximumSize(new java.awt.Dimension(75, 18));
        borderColorSwatch.setMinimumSize(new java.awt.Dimension(75, 18));
        borderColorSwatch.setOpaque(true);
        borderColorSwatch.setPreferredSize(new java.awt.Dimension(75, 18));
        // The black construction default is replaced by the template photo border color.
        borderColorSwatch.setBackground(MainFrame.templateInfo.getPhotoBorderColor());
        borderColorSwatch.addMouseListener(new BorderColorClickListener(this));
        borderColorPanel.add(borderColorSwatch);
        pictureEditingPanel.add(borderColorPanel);
        pictureEditingPanel.add(photoSpacerG);

        coverBorderPanel.setAlignmentX(0.0F);
        coverBorderPanel.setLayout(new BoxLayout(coverBorderPanel, BoxLayout.LINE_AXIS));
        photoCoverBorderLabel.setText("<html><body>&nbsp;&nbsp;Thickness of border around cover photo.</body></html>");
        photoCoverBorderLabel.setText(Localizer.translate("Photo_Cover_Border_Thickness", Localizer.HTML_TEXT));
        coverBorderPanel.add(photoCoverBorderLabel);
        coverBorderSizeRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        photoCoverBorderSizeCombo.setModel(new DefaultComboBoxModel(new String[] {"0", "1", "2", "3", "4", "5"}));
        // The cover photo border size is also stored as its index, 0 to 5.
        photoCoverBorderSizeCombo.setSelectedIndex(MainFrame.templateInfo.getPhotoCoverBorderSize());
        photoCoverBorderSizeCombo.addActionListener(new CoverBorderSizeListener(this));
        coverBorderSizeRow.add(photoCoverBorderSizeCombo);
        coverBorderPanel.add(coverBorderSizeRow);
        pictureEditingPanel.add(coverBorderPanel);
        pictureEditingPanel.add(photoSpacerH);

        coverBorderColorPanel.setAlignmentX(0.0F);
        coverBorderColorPanel.setLayout(new BoxLayout(coverBorderColorPanel, BoxLayout.LINE_AXIS));
        coverBorderColorLabel.setText("<html><body>&nbsp;&nbsp;Color of border around cover photo</body></html>");
        coverBorderColorLabel.setText(Localizer.translate("Photo_Border_Cover_Color", Localizer.HTML_TEXT));
        coverBorderColorPanel.add(coverBorderColorLabel);
        coverBorderSwatch.setBackground(new java.awt.Color(0, 0, 0));
        coverBorderSwatch.setMaximumSize(new java.awt.Dimension(75, 18));
        coverBorderSwatch.setMinimumSize(new java.awt.Dimension(75, 18));
        coverBorderSwatch.setOpaque(true);
        coverBorderSwatch.setPreferredSize(new java.awt.Dimension(75, 18));
        // The black construction default is replaced by the template cover border color.
        coverBorderSwatch.setBackground(MainFrame.templateInfo.getPhotoCoverBorderColor());
        coverBorderSwatch.addMouseListener(new CoverBorderColorClickListener(this));
        coverBorderColorPanel.add(coverBorderSwatch);
        pictureEditingPanel.add(coverBorderColorPanel);
        pictureEditingPanel.add(photoSpacerI);

        optionsTabs.addTab("Picture Editing", pictureEditingPanel);
        
        securityPanel.setLayout(new BoxLayout(securityPanel, BoxLayout.Y_AXIS));

        // Replaced by the translated description three lines below, so only the Localizer text is
        // shown.
        securityLabel.setText("<html><body><center>This section affects the security of the PDF report. It is highly recommended that you leave encryption on to secure your report so that clients cannot make changes to the PDF without hacking it. The process of hacking a PDF is arguably illegal due to the DCMA and other laws and as such provides an extra layer of security. Whether it's illegal for your clients would depend on the country you are in and any local laws. This option is not changeable when using the Demo mode of the program.<br><br><br /></center></body></html>");
        securityLabel.setVerticalAlignment(JLabel.TOP);
        securityLabel.setVerticalTextPosition(JLabel.TOP);
        securityLabel.setText(Localizer.translate("Security_Description", Localizer.CENTERED_HTML));
        securityPanel.add(securityLabel);
        pdfEncryptionCheck.setText("<html>&nbsp;&nbsp;Leave PDF encryption on so that the PDF can not be edited.</html>");
        pdfEncryptionCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        pdfEncryptionCheck.setText(Localizer.translate("Encryption_Off", Localizer.HTML_TEXT));
        // An ActionListener, so only a user click on the enabled checkbox reaches
        // pdfEncryptionChanged.
        pdfEncryptionCheck.addActionListener(new PdfEncryptionListener(this));
        securityPanel.add(pdfEncryptionCheck);
        optionsTabs.addTab("Security", securityPanel);

        // The Auto Save tab holds a blank spacer label on top and one row with the question on the
        // left and the interval combo on the right.
        autoSavePanel.setLayout(new BoxLayout(autoSavePanel, BoxLayout.Y_AXIS));
        autoSaveSpacerLabel.setText(" ");
        autoSavePanel.add(autoSaveSpacerLabel);
        autoSaveRow.setLayout(new BoxLayout(autoSaveRow, BoxLayout.LINE_AXIS));
        autoSaveLabelRow.setLayout(new FlowLayout(FlowLayout.LEFT));
        autoSaveLabel.setText("<html>How often do you want the auto save feature to pop open<br>and save the inspection?</html>");
        autoSaveLabel.setText(Localizer.translate("Auto_Save", Localizer.HTML_TEXT));
        autoSaveLabelRow.add(autoSaveLabel);
        autoSaveRow.add(autoSaveLabelRow);
        autoSaveComboRow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // These interval labels are English literals and are not translated.
        autoSaveCombo.setModel(new DefaultComboBoxModel(new String[] {"Disable", "10 minutes", "20 minutes", "30 minutes", "Hourly" }));
        // Maps the stored minutes to an index: 10, 20, 30 and 60 select indexes 1 to 4, and any
        // other value, such as 0 or 45, selects Disable; autoSaveEnabled is not read here.
        if(MainFrame.companyInfo.autoSaveFrequency == 10)
        	autoSaveCombo.setSelectedIndex(1);
        else if(MainFrame.companyInfo.autoSaveFrequency == 20)
        	autoSaveCombo.setSelectedIndex(2);
        else if(MainFrame.companyInfo.autoSaveFrequency == 30)
        	autoSaveCombo.setSelectedIndex(3);
        else if(MainFrame.companyInfo.autoSaveFrequency == 60)
        	autoSaveCombo.setSelectedIndex(4);
        else
        	autoSaveCombo.setSelectedIndex(0);
        // Attached after the initial index is chosen, so opening the panel does not start an auto
        // save thread.
        autoSaveCombo.addActionListener(new AutoSaveListener(this));
        autoSaveComboRow.add(autoSaveCombo);
        autoSaveRow.add(autoSaveComboRow);
        autoSavePanel.add(autoSaveRow);
        optionsTabs.addTab("Auto Save", autoSavePanel);


        // Adding the tab pane last means every tab is fully built before it becomes part of this
        // panel.
        add(optionsTabs, java.awt.BorderLayout.PAGE_START);	    
    }
    
	/**
	 * Reads the checkbox itself rather than the event's state change, so it stores whatever
	 * selection the box holds when the event arrives.
	 */
	void indentItemChanged(java.awt.event.ItemEvent evt)
	{
		MainFrame.templateInfo.setIndentItemDescription(indentItemCheck.isSelected());
	}
    
    /**
     * Writes the summary-at-end flag straight to templateInfo; the change takes effect for the
     * template without any extra apply step.
     */
    void summaryAtEndChanged(java.awt.event.ItemEvent evt) 
    {
    	MainFrame.templateInfo.setSummaryAtEnd(summaryEndCheck.isSelected());
    }
    
    void texasCoverChanged(java.awt.event.ItemEvent evt) 
    {
    	MainFrame.templateInfo.setTexasCoverPage(texasCoverCheck.isSelected());
    }
    
    void alphabetItemsChanged(java.awt.event.ItemEvent evt) 
    {
    	MainFrame.templateInfo.setUseAlphabetForItems(alphabetItemsCheck.isSelected());
    }
    
    void romanNumeralsChanged(java.awt.event.ItemEvent evt) 
    {
    	MainFrame.templateInfo.setUseRomanNumerals(romanNumeralsCheck.isSelected());
    }
    
    /**
     * Called when the summary field loses focus; the whole current text is stored, including an
     * empty string if the field was cleared.
     */
    void summaryTitleFocusLost(java.awt.event.FocusEvent evt)
    {
    	MainFrame.templateInfo.setSummaryTitle(summaryTitleField.getText());
    }
    
    /**
     * Logs the stored value before and after the write through Localizer.debugLog, which makes it
     * possible to confirm the setter took the new state.
     */
    void printNoCommentsChanged(java.awt.event.ItemEvent evt) 
    {
    	Localizer.debugLog("Comments Before: " + MainFrame.templateInfo.getPrintItemsWithNoComments());
    	MainFrame.templateInfo.setPrintItemsWithNoComments(noCommentsCheck.isSelected());
    	Localizer.debugLog("Comments After: " + MainFrame.templateInfo.getPrintItemsWithNoComments());
    }
    
    void printDescriptionChanged(java.awt.event.ItemEvent evt) 
    {
    	Localizer.debugLog("Description Before: " + MainFrame.templateInfo.getPrintDescriptionWithNoComments());
    	MainFrame.templateInfo.setPrintDescriptionWithNoComments(printDescriptionCheck.isSelected());
     	Localizer.debugLog("Description After: " + MainFrame.templateInfo.getPrintDescriptionWithNoComments());
   }
    
    /**
     * Same before-and-after logging as the other page options, around the continuous-pages setter.
     */
    void continuousPagesChanged(java.awt.event.ItemEvent evt)
    {
    	Localizer.debugLog("Continuous Before: " + MainFrame.templateInfo.getPrintReportPagesContinuously());
    	MainFrame.templateInfo.setPrintReportPagesContinuously(continuousPagesCheck.isSelected());
    	Localizer.debugLog("Continuous After: " + MainFrame.templateInfo.getPrintReportPagesContinuously());	
    }
    
    /**
     * Stores the full cover title text on focus loss, whether or not it changed.
     */
    void coverTitleFocusLost(java.awt.event.FocusEvent evt) 
    {
    	MainFrame.templateInfo.setCoverTitle(coverTitleField.getText());
    }
    
    /**
     * Stores the combo index, 0 or 1, as the report header layout.
     */
    void headerLayoutChanged(ActionEvent evt) 
    {
    	MainFrame.templateInfo.setReportHeaderLayout(headerLayoutCombo.getSelectedIndex());
    }
    
    /**
     * Adds one to the index to get the thickness: index 0 stores 1 and index 9 stores 10.
     */
    void lineThicknessChanged(ActionEvent evt) 
    {
    	MainFrame.companyInfo.setLineThickness(lineThicknessCombo.getSelectedIndex()+1);
    }
    
    /**
     * Opens a modal color chooser seeded with the current company line color and applies the
     * choice only on OK.
     */
    void pickPhotoEditingColor(java.awt.event.MouseEvent evt)
    {
            // choose a new color
            JColorChooser chooser = new JColorChooser();
            chooser.setColor(MainFrame.companyInfo.getPhotoEditingColor());
            Object[] options = { "OK", "Cancel" };
            // With custom options, showOptionDialog returns the index of the pressed button: 0 for
            // OK, 1 for Cancel, and -1 if the dialog is closed.
            int result = JOptionPane.showOptionDialog(this, chooser, "Photo Editing Line Color", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
            // OK_OPTION equals 0, which matches the first custom button, so Cancel or closing the
            // dialog leaves both setting and swatch unchanged.
            if(result == JOptionPane.OK_OPTION)
            {
                    MainFrame.companyInfo.setPhotoEditingColor(chooser.getColor());
                    // The swatch is updated alongside the setting so the panel shows the new color
                    // without being rebuilt.
                    lineColorSwatch.setBackground(chooser.getColor());
            }
    }
    
    void companyCoverChanged(java.awt.event.ItemEvent evt) 
    {
    	MainFrame.templateInfo.setPrintCompanyNameOnCover(companyCoverCheck.isSelected());
    }
    
    /**
     * Only reachable through a user click, and only when the checkbox was left enabled at build
     * time.
     */
    void pdfEncryptionChanged(ActionEvent evt) 
    {
    	MainFrame.templateInfo.setPdfEncryption(pdfEncryptionCheck.isSelected());
    }
    
    /**
     * Stores the new default index only; existing selection panels keep their own separator until
     * the reset button is used.
     */
    void selectionSeparatorChanged(ActionEvent evt) 
    {
    	MainFrame.templateInfo.setSelectionPanelDefaultSeparator(selectionSeparatorCombo.getSelectedIndex());
    	
    }
    
    void damageSeparatorChanged(ActionEvent evt) 
    {
    	MainFrame.templateInfo.setDamagePanelDefaultSeparator(damageSeparatorCombo.getSelectedIndex());
    }
    
    /**
     * After a Yes confirmation, copies the current default selection separator into each panel in
     * SelectionPanel.allPanels; No or closing the dialog changes nothing.
     */
    void resetSelectionSeparators(ActionEvent evt) 
    {
		if(JOptionPane.showConfirmDialog(itemOptionsPanel, "Are you sure you want to reset the separator for all selection panels in this template? They will be reset to the current default.", "Restet Separator For Selection Panels", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			// Walks the shared static list by index; an empty list means the confirmation does
			// nothing further.
			for(int i = 0; i < SelectionPanel.allPanels.size(); i++){
				// Only the separatorChoice field is assigned here; no combo box on the selection
				// panels is touched.
				SelectionPanel.allPanels.get(i).separatorChoice = MainFrame.templateInfo.getSelectionPanelDefaultSeparator();
			}			
		}
    }
    
    /**
     * After a Yes confirmation, copies the current default damage separator into every panel in
     * DamagePanel.damagePanelList and also moves each panel's separator combo when one exists.
     */
    void resetDamageSeparators(ActionEvent evt) 
    {

		if(JOptionPane.showConfirmDialog(itemOptionsPanel, "Are you sure you want to reset the separator for all damage panels in this template? They will be reset to the current default.", "Restet Separator For Damage Panels", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			for(int i = 0; i < DamagePanel.damagePanelList.size(); i++){
				DamagePanel.damagePanelList.get(i).separatorChoice = MainFrame.templateInfo.getDamagePanelDefaultSeparator();
				// Panels without a separator combo still receive the new choice but skip the
				// on-screen update.
				if(DamagePanel.damagePanelList.get(i).separatorComboBox!=null)
				{
					// Setting the index here keeps the panel's visible combo in step with the
					// separatorChoice just assigned.
					DamagePanel.damagePanelList.get(i).separatorComboBox.setSelectedIndex(MainFrame.templateInfo.getDamagePanelDefaultSeparator());
					Localizer.debugLog("Updating ComboBox");
					// updateUI reapplies the look and feel to the combo and validate re-lays it
					// out so the new selection is drawn.
					DamagePanel.damagePanelList.get(i).separatorComboBox.updateUI();
					DamagePanel.damagePanelList.get(i).separatorComboBox.validate();
				}
			}			
		}
    }
    
    /**
     * Stores the damage columns index, where 0 is Auto Adjust and 1 to 4 are explicit column
     * counts.
     */
    void damageColumnsChanged(ActionEvent evt) 
    {
    	MainFrame.templateInfo.setDamagePanelDefaultNumColumns(damageColumnsCombo.getSelectedIndex());
    }
    
    void selectionResetPlaceholder(ActionEvent evt) 
    {
    	
    }
    
    void damageResetPlaceholder(ActionEvent evt) 
    {
    	;
    }
    
    /**
     * Stores the selection columns index with the same meaning: 0 automatic, 1 to 4 the number of
     * columns.
     */
    void selectionColumnsChanged(ActionEvent evt) 
    {
    	MainFrame.templateInfo.setSelectionPanelDefaultNumColumns(selectionColumnsCombo.getSelectedIndex());	
    }
    
    /**
     * Shows a PhotoEditingPanel in a modal dialog with one Done button and, once Done is pressed,
     * refreshes the preview label from the photo-editing font.
     */
    void pickPhotoFont(java.awt.event.MouseEvent evt)
    {
            // edit the photo text font settings
            Object[] options = { Localizer.translate("Done", Localizer.PLAIN_TEXT) };
            // The only button is Done at index 0, so the result is 0 when it is pressed and -1
            // when the dialog is closed.
            int result = JOptionPane.showOptionDialog(this, new PhotoEditingPanel(), "Photo Editing Font Settings", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
            // Closing the dialog without Done skips the preview refresh and the background color
            // copy below.
            if(result == JOptionPane.OK_OPTION)
            {
            	// Copies the background color shown in PhotoEditingPanel's static previewLabel
            	// into the company photo font before the preview label reads it back.
            	MainFrame.companyInfo.getPhotoEditingFont().setBackgroundColor(PhotoEditingPanel.previewLabel.getBackground());
                textOnPhotoLabel.setForeground(MainFrame.companyInfo.getPhotoEditingFont().getFontColor());
                textOnPhotoLabel.setBackground(MainFrame.companyInfo.getPhotoEditingFont().getBackgroundColor());
                textOnPhotoLabel.setText("Text on Photo");
                // Repeats the construction-time size cap so a font above 20 points shows at 20 in
                // the 18-pixel preview when large icons are off.
                java.awt.Font normFont = MainFrame.companyInfo.getPhotoEditingFont().getAWTFont();
                if(!MainFrame.largeIcons){
                	if(normFont.getSize() > 20)
                		normFont = normFont.deriveFont(20.0f);
                	textOnPhotoLabel.setFont(normFont);
                }
            }
    }
    
	/**
	 * Writes the checkbox's current state on each change event, so hover and press events rewrite
	 * the same value and the stored setting ends equal to the box.
	 */
	void textHighlightChanged(javax.swing.event.ChangeEvent evt)
	{
		MainFrame.companyInfo.setUsePhotoTextHighlight(usePhotoTextHighlightCheck.isSelected());
	}
	
    /**
     * Stores whether agent information is printed, read from the checkbox at the time of the
     * event.
     */
    void agentInfoChanged(java.awt.event.ItemEvent evt) 
    {
    	MainFrame.templateInfo.setPrintAgentInfo(printAgentCheck.isSelected());
    }
	
	/**
	 * Logs the chosen index and stores it as the photo report layout, 0 to 2.
	 */
	void photoLayoutChanged(java.awt.event.ActionEvent evt){
		Localizer.debugLog(photoLayoutCombo.getSelectedIndex() + " has been selected for report layout");
		MainFrame.templateInfo.setPhotoReportLayout(photoLayoutCombo.getSelectedIndex());
	}
	
	/**
	 * Stores the quality index 0 to 2 directly as the template photo quality.
	 */
	void photoQualityChanged(java.awt.event.ActionEvent evt){
		MainFrame.templateInfo.setPhotoQuality(photoQualityCombo.getSelectedIndex());
	}
	
	/**
	 * Parses the selected item's text, so "3" stores 3; this relies on the items being plain digit
	 * strings rather than translated labels.
	 */
	void picturesAcrossChanged(java.awt.event.ActionEvent evt){
		MainFrame.templateInfo.setNumPicturesAcross(Integer.parseInt(picturesAcrossCombo.getSelectedItem().toString()));
	}
	
	/**
	 * Stores true or false to match the checkbox after each user click.
	 */
	final void printItemNumbersChanged(java.awt.event.ActionEvent evt){
		if(printNumbersCheck.isSelected())
			MainFrame.templateInfo.setPrintItemNumbers(true);
		else
			MainFrame.templateInfo.setPrintItemNumbers(false);
    }
	
	/**
	 * The item text equals its index, so index 3 stores a border size of 3.
	 */
	final void photoBorderSizeChanged(java.awt.event.ActionEvent evt){
		MainFrame.templateInfo.setPhotoBorderSize(photoBorderSizeCombo.getSelectedIndex());
	}

	/**
	 * Same OK-only pattern as the line color chooser, seeded with and writing back the template
	 * photo border color.
	 */
	void pickPhotoBorderColor(java.awt.event.MouseEvent evt)
	{
	        // choose a new color
	        JColorChooser chooser = new JColorChooser();
	        chooser.setColor(MainFrame.templateInfo.getPhotoBorderColor());
	        Object[] options = { "OK", "Cancel" };
	        int result = JOptionPane.showOptionDialog(this, chooser, "Photo Border Color", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
	        // Only the first button, OK, returns 0; Cancel and closing leave the border color and
	        // swatch as they were.
	        if(result == JOptionPane.OK_OPTION)
	        {
	        	MainFrame.templateInfo.setPhotoBorderColor(chooser.getColor());
	            borderColorSwatch.setBackground(chooser.getColor());
	        }
	}
	
	final void photoBorderPlaceholder(java.awt.event.ActionEvent evt)
	{
		
	}
	
	/**
	 * Stores the cover photo border size as its index, 0 to 5.
	 */
	final void coverBorderSizeChanged(java.awt.event.ActionEvent evt){
		MainFrame.templateInfo.setPhotoCoverBorderSize(photoCoverBorderSizeCombo.getSelectedIndex());
	}
	
	/**
	 * Same OK-only color chooser flow, applied to the cover photo border color and its swatch.
	 */
	void pickCoverBorderColor(java.awt.event.MouseEvent evt)
	{
	        // choose a new color
	        JColorChooser chooser = new JColorChooser();
	        chooser.setColor(MainFrame.templateInfo.getPhotoCoverBorderColor());
	        Object[] options = { "OK", "Cancel" };
	        int result = JOptionPane.showOptionDialog(this, chooser, "Cover Photo Border Color", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
	        if(result == JOptionPane.OK_OPTION)
	        {
	        	MainFrame.templateInfo.setPhotoCoverBorderColor(chooser.getColor());
	            coverBorderSwatch.setBackground(chooser.getColor());
	        }
	}
	
	/**
	 * Stores whether single items may be split across pages, read from the checkbox when clicked.
	 */
	final void splitItemsActionChanged(ActionEvent evt){
		MainFrame.templateInfo.setSplitItemAcrossPage(splitItemsCheck.isSelected());
	}
	
	/**
	 * Converts the selected interval back into companyInfo fields and starts a new AutoSaveThread
	 * only when auto save goes from off to on.
	 */
	final void autoSaveChanged(ActionEvent evt){
		// Captured before any change so the transition test at the end can tell an off-to-on
		// switch from a change of interval.
		boolean wasEnabled = MainFrame.companyInfo.autoSaveEnabled;
		// Index 1 to 4 map to 10, 20, 30 and 60 minutes and each enables auto save; index 0,
		// Disable, falls through to the else branch.
		if(autoSaveCombo.getSelectedIndex()==1){
			MainFrame.companyInfo.autoSaveFrequency = 10;
			MainFrame.companyInfo.autoSaveEnabled=true;
		}
		else if(autoSaveCombo.getSelectedIndex()==2){
			MainFrame.companyInfo.autoSaveFrequency = 20;
			MainFrame.companyInfo.autoSaveEnabled=true;
		}
		else if(autoSaveCombo.getSelectedIndex()==3){
			MainFrame.companyInfo.autoSaveFrequency = 30;
			MainFrame.companyInfo.autoSaveEnabled=true;
		}
		else if(autoSaveCombo.getSelectedIndex()==4){
			MainFrame.companyInfo.autoSaveFrequency = 60;
			MainFrame.companyInfo.autoSaveEnabled=true;
		}
		else{
			// Disabling also resets the frequency to 0, which the panel's loader maps back to
			// Disable the next time it is built.
			MainFrame.companyInfo.autoSaveEnabled=false;
			MainFrame.companyInfo.autoSaveFrequency = 0;
		}
		Localizer.debugLog("Auto Save: " + MainFrame.companyInfo.autoSaveEnabled);
		// Only an off-to-on switch starts a thread: going from 10 to 30 minutes while on starts
		// none, and selecting Disable starts none.
		if(!wasEnabled && MainFrame.companyInfo.autoSaveEnabled){
			new AutoSaveThread("AutoSave").start();
		}

	}
	
	/**
	 * Stores true or false to match the blank-line checkbox after each user click.
	 */
	final void extraSeparatorChanged(java.awt.event.ActionEvent evt){
		if(extraSeparatorCheck.isSelected())
			MainFrame.templateInfo.setExtraSeparatorLine(true);
		else
			MainFrame.templateInfo.setExtraSeparatorLine(false);
	}
	
	/**
	 * Logs the stored continued-header flag before and after writing the checkbox state.
	 */
	void continuedHeaderChanged(java.awt.event.ItemEvent evt){
    	Localizer.debugLog("Continued Before: " + MainFrame.templateInfo.getPrintContinuedOnSectionHeader());
    	MainFrame.templateInfo.setPrintContinuedOnSectionHeader(continuedHeaderCheck.isSelected());
    	Localizer.debugLog("Continued After: " + MainFrame.templateInfo.getPrintContinuedOnSectionHeader());
	}
	
    /**
     * Stores whether the cover page designer is used, taken from the checkbox state.
     */
    void coverDesignerChanged(java.awt.event.ItemEvent evt) 
    {
    	MainFrame.templateInfo.setUseNewCoverPageDesigner(coverDesignerCheck.isSelected());
    }
    
    void companyEveryPageChanged(java.awt.event.ItemEvent evt) 
    {
    	MainFrame.templateInfo.setPrintCompanyNameOnEveryPage(companyEveryPageCheck.isSelected());
    }
    
    void clientAddressChanged(java.awt.event.ItemEvent evt) 
    {
    	MainFrame.templateInfo.setPrintClientAddressOnEveryPage(clientAddressCheck.isSelected());
    }
    
    /**
     * Stores the left-click multi-select preference from the checkbox after a user click.
     */
    final void multiListsChanged(ActionEvent evt){
    	MainFrame.templateInfo.setLeftClickForMultiLists(multiListsCheck.isSelected());
    }
    
    /**
     * Opens the Notes color chooser only while Notes coloring is enabled; with the box cleared,
     * clicks on the swatch are ignored.
     */
    void pickNotesColor(java.awt.event.MouseEvent evt)
    {
            // choose a new color
    		if(notesColorEnabledCheck.isSelected()){
	            JColorChooser chooser = new JColorChooser();
	            chooser.setColor(MainFrame.templateInfo.getNotesColor());
	            Object[] options = { "OK", "Cancel" };
	            // The custom buttons make OK return 0, so only OK stores the new Notes color and
	            // repaints the swatch.
	            int result = JOptionPane.showOptionDialog(this, chooser, "Notes Color", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
	            if(result == JOptionPane.OK_OPTION)
	            {
	            	MainFrame.templateInfo.setNotesColor(chooser.getColor());
	            	notesColorSwatch.setBackground(chooser.getColor());
	            }
    		}
    }
    
	/**
	 * Updates the swatch before storing the flag: checking shows the stored Notes color, clearing
	 * shows light gray, and the stored color itself is never overwritten by the gray.
	 */
	final void notesColorEnabledChanged(ActionEvent evt){
		if(notesColorEnabledCheck.isSelected())
			notesColorSwatch.setBackground(MainFrame.templateInfo.getNotesColor());
		else
			notesColorSwatch.setBackground(Color.LIGHT_GRAY);
		// Stored last so the swatch already reflects the new state when the template flag changes.
		MainFrame.templateInfo.setNotesColorEnabled(notesColorEnabledCheck.isSelected());
	}        

}
