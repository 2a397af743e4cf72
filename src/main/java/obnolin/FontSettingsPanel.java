/*
 * Edits one named font setting (family, bold and italic, size and colour), shows it on a sample
 * sentence and writes it back to the shared template or company settings. The String constructor
 * builds the controls, trims the colour chooser, attaches listeners and then calls loadFont to
 * show the stored setting. After that each change (the family or size combo via actionPerformed,
 * the toggles or the colour via stateChanged) rebuilds currentFont from the controls, redraws the
 * sample and hands the FontInfo to the setter chosen by the panel's component name. That name
 * comes from getName(), not from the constructor argument, so the two must match for edits to be
 * stored.
 */
package obnolin;

import com.obnolin.reportdesigner.objects.FreeText;
import com.obnolin.reportdesigner.objects.InspectorNameText;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class FontSettingsPanel extends JPanel implements ActionListener, ChangeListener {

    private JPanel toolbar;
    public JToggleButton boldButton;
    public JToggleButton italicButton;
    /**
     * Family selector filled with the sorted family names in buildUi; its action events run
     * actionPerformed.
     */
    public com.evtavel.ekit.b.l familyCombo;
    public JComboBox sizeCombo;
    public JColorChooser colorChooser;
    private JTextPane previewPane;
    boolean ready = false;
    /**
     * Filled once, when the class is initialised, from Main.frame; Main.frame must therefore exist
     * before the first panel is created.
     */
    static String[] fontFamilies = Main.frame.getFontFamilyNames();
    /**
     * Replaced by a new FontInfo on each handled event; its style code uses the java.awt.Font
     * bits: 0 plain, 1 bold, 2 italic, 3 both.
     */
    FontInfo currentFont;
    String sampleText = "The quick brown fox jumps over the lazy dog";
    /**
     * Targets for the "Free Text Font" and "Inspector Name Text Font" names; they stay null for
     * every other panel and are assigned only after this(name) returns, so loadFont and any event
     * fired during construction see them as null.
     */
    FreeText freeText = null;
    InspectorNameText inspectorNameText = null;

    /**
     * Leaves every control null, while all other methods here read those controls.
     */
    public FontSettingsPanel() {
    }

    public FontSettingsPanel(String name, FreeText text)//For Cover Page Free Text objects
    {
        this(name);
        freeText = text;
    }

    public FontSettingsPanel(String name, InspectorNameText text)//For Cover Page Inspector Name Text Objects
    {
        this(name);
        inspectorNameText = text;
    }

    /**
     * fontName only decides what loadFont shows; it is not stored as the component name.
     */
    public FontSettingsPanel(String fontName) {
        super();

        this.buildUi();

        // getChooserPanels returns an array, so removing panels inside the loop does not shift the
        // indexes being walked.
        AbstractColorChooserPanel[] chooserPanels = colorChooser.getChooserPanels();
        for (int i = 0; i < chooserPanels.length; i++) {
            String className = chooserPanels[i].getClass().getName();

            //Remove unwanted color chooser panels
            if (className.equals("javax.swing.colorchooser.DefaultCMYKChooserPanel")) {
                colorChooser.removeChooserPanel(chooserPanels[i]);
            } else if (className.equals("javax.swing.colorchooser.DefaultHSLChooserPanel")) {
                colorChooser.removeChooserPanel(chooserPanels[i]);
            }
        }
        // An empty panel hides the chooser's built-in preview, since previewPane already shows the
        // colour on the sample text.
        colorChooser.setPreviewPanel(new JPanel());
        // A new JColorChooser starts at white, so this change to black already fires stateChanged
        // through the listener added in buildUi. currentFont becomes a plain, size 8 (the first
        // size entry), black entry before loadFont runs; getName() is still null here, so nothing
        // is written to the settings.
        colorChooser.setColor(0, 0, 0);
        // The toggle listeners are attached only now, so the setSelected calls in loadFont below
        // already run stateChanged.
        boldButton.addChangeListener(this);
        italicButton.addChangeListener(this);

        // Attached after buildUi filled the size model, so filling it fired nothing.
        sizeCombo.addActionListener(this);
        loadFont(fontName);
    }

    /**
     * Creates every control and lays them out: toolbar NORTH, colour chooser SOUTH, sample CENTER.
     * At the preferred height of 325, the 24 pixel toolbar and the 270 pixel chooser leave about
     * 31 pixels for the sample line.
     */
    private void buildUi() {
        toolbar = new JPanel();

        Vector fontFamilyVector = new Vector(fontFamilies.length);
        for (int i = 0; i < fontFamilies.length; i++) {
            fontFamilyVector.add(fontFamilies[i]);
        }
        // Collections.sort uses String natural order, so names starting with an uppercase letter
        // come before those starting with a lowercase one.
        Collections.sort(fontFamilyVector);
        familyCombo = new com.evtavel.ekit.b.l(fontFamilyVector);
        familyCombo.addActionListener(this);
        boldButton = new JToggleButton();
        italicButton = new JToggleButton();
        sizeCombo = new JComboBox();
        colorChooser = new JColorChooser();
        // Colour changes reach stateChanged through the selection model, which notifies only when
        // the new colour differs from the current one.
        colorChooser.getSelectionModel().addChangeListener(this);
        previewPane = new javax.swing.JTextPane();
        previewPane.setText(sampleText);
        previewPane.setEditable(false);

        setMaximumSize(new java.awt.Dimension(800, 400));
        setMinimumSize(new java.awt.Dimension(600, 325));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(600, 325));
        setLayout(new java.awt.BorderLayout());

        toolbar.setMaximumSize(new java.awt.Dimension(425, 24));
        toolbar.setMinimumSize(new java.awt.Dimension(425, 24));
        toolbar.setPreferredSize(new java.awt.Dimension(425, 24));
        toolbar.setLayout(new javax.swing.BoxLayout(toolbar, javax.swing.BoxLayout.LINE_AXIS));

        familyCombo.setMaximumSize(new java.awt.Dimension(2000, 24));
        familyCombo.setMinimumSize(new java.awt.Dimension(200, 24));
        familyCombo.setPreferredSize(new java.awt.Dimension(200, 24));
        toolbar.add(familyCombo);

        boldButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/text_bold.png"))); // NOI18N
        boldButton.setMaximumSize(new java.awt.Dimension(24, 24));
        boldButton.setMinimumSize(new java.awt.Dimension(24, 24));
        boldButton.setPreferredSize(new java.awt.Dimension(24, 24));
        toolbar.add(boldButton);

        italicButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/text_italics.png"))); // NOI18N
        italicButton.setMaximumSize(new java.awt.Dimension(24, 24));
        italicButton.setMinimumSize(new java.awt.Dimension(24, 24));
        italicButton.setPreferredSize(new java.awt.Dimension(24, 24));
        toolbar.add(italicButton);

        // Every entry is a whole number because both handlers parse the selection with
        // Integer.parseInt as well as Float.parseFloat.
        sizeCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"8", "10", "12", "14", "16", "18", "20", "24", "28", "30"}));
        sizeCombo.setMaximumSize(new java.awt.Dimension(100, 24));
        sizeCombo.setMinimumSize(new java.awt.Dimension(100, 24));
        sizeCombo.setPreferredSize(new java.awt.Dimension(100, 24));
        toolbar.add(sizeCombo);

        add(toolbar, java.awt.BorderLayout.NORTH);

        colorChooser.setAlignmentY(1.0F);
        colorChooser.setMaximumSize(new java.awt.Dimension(800, 270));
        colorChooser.setMinimumSize(new java.awt.Dimension(600, 270));
        colorChooser.setPreferredSize(new java.awt.Dimension(600, 270));
        add(colorChooser, java.awt.BorderLayout.SOUTH);

        previewPane.setEditable(false);
        previewPane.setMaximumSize(new java.awt.Dimension(800, 30));
        previewPane.setMinimumSize(new java.awt.Dimension(600, 30));
        previewPane.setPreferredSize(new java.awt.Dimension(600, 30));
        add(previewPane, java.awt.BorderLayout.CENTER);
    }

    /**
     * Shows a given FontInfo: sets the sample font, appends the sample text in its colour and
     * size, then moves the colour chooser, size combo and family combo to match. The text is
     * appended without clearing the pane first, unlike in loadFont and the handlers.
     */
    public void applyFontInfo(FontInfo fontInfo) {

        try {
            previewPane.setFont(fontInfo.getAWTFont());

            StyledDocument doc = previewPane.getStyledDocument();
            Style style = doc.addStyle("StyleName", null);
            StyleConstants.setForeground(style, fontInfo.getFontColor());
            StyleConstants.setFontSize(style, (int) fontInfo.getFontSize());
            //Insert the text into the document
            doc.insertString(doc.getLength(), sampleText, style);
            // Moving the chooser fires stateChanged when the colour differs, which clears and
            // redraws the sample and, for a named panel, stores a FontInfo built from the
            // controls; the bold and italic toggles are not set in this method, so that FontInfo
            // takes its style from the toggles as they are.
            colorChooser.setColor(fontInfo.getFontColor());
            // The size comes back from the AWT font as an int: a stored 11.0 gives "11", which is
            // not in the list, so this non-editable combo rejects it and keeps its previous
            // choice.
            sizeCombo.setSelectedItem(String.valueOf(previewPane.getFont().getSize()));
            familyCombo.setSelectedItem(fontInfo.getFontFamilyName());
            this.validate();
            this.repaint();
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The sample is reset to the chosen family, bold (style 1) at 12 points, and only the
        // family of this Font is used below. A family the system cannot find yields a Font of the
        // Dialog family, and that family is what gets stored.
        previewPane.setFont(new java.awt.Font((String) familyCombo.getSelectedItem(), 1, 12));
        java.awt.Font f = previewPane.getFont();
        try {
            //Get a handle to the document.
            StyledDocument doc = previewPane.getStyledDocument();
            Style style = doc.addStyle("StyleName", null);
            Color currColor = colorChooser.getColor();
            Color tempColor = java.awt.Color.WHITE;
            // Writes the colour back with its alpha dropped; an opaque colour equals the current
            // one, so the selection model fires nothing, while a translucent one becomes opaque
            // and triggers stateChanged.
            colorChooser.setColor(currColor.getRed(), currColor.getGreen(), currColor.getBlue());
            StyleConstants.setForeground(style, currColor);
            currentFont = new FontInfo();

            //Adjust style depending on which font style is selected
            if (this.boldButton.isSelected() && this.italicButton.isSelected()) {
                StyleConstants.setBold(style, true);
                StyleConstants.setItalic(style, true);
                currentFont.LoadFontInfo(f.getFamily(), Float.parseFloat((String) sizeCombo.getSelectedItem()), 3, colorChooser.getColor());
            } else if (this.italicButton.isSelected()) {
                StyleConstants.setBold(style, false);
                StyleConstants.setItalic(style, true);
                currentFont.LoadFontInfo(f.getFamily(), Float.parseFloat((String) sizeCombo.getSelectedItem()), 2, colorChooser.getColor());
            } else if (this.boldButton.isSelected()) {
                StyleConstants.setBold(style, true);
                StyleConstants.setItalic(style, false);
                currentFont.LoadFontInfo(f.getFamily(), Float.parseFloat((String) sizeCombo.getSelectedItem()), 1, colorChooser.getColor());
            } else {
                StyleConstants.setBold(style, false);
                StyleConstants.setItalic(style, false);
                currentFont.LoadFontInfo(f.getFamily(), Float.parseFloat((String) sizeCombo.getSelectedItem()), 0, colorChooser.getColor());
            }

            // With a size entry such as "10.5" (possible after setFontFamilies), Float.parseFloat
            // above succeeds but this throws NumberFormatException; the catch below prints it and
            // nothing is stored.
            StyleConstants.setFontSize(style, Integer.parseInt((String) sizeCombo.getSelectedItem()));
            //Insert the text into the document.

            previewPane.setText("");
            doc.insertString(doc.getLength(), sampleText, style);
            // Each name maps to one setter, and Photo Edit Font goes to companyInfo instead of
            // templateInfo. For the four names with a preview label in another panel only that
            // label's font is changed here, while stateChanged also sets its colour. An unknown
            // name stores nothing.
            if (this.getName() != null) {

                if (this.getName().equals("Damage Normal Font")) {
                    MainFrame.templateInfo.setDamageNormalFont(currentFont);
                } else if (this.getName().equals("Damage Serious Font")) {
                    MainFrame.templateInfo.setDamageSeriousFont(currentFont);
                } else if (this.getName().equals("Selection Font")) {
                    MainFrame.templateInfo.setSelectionFont(currentFont);
                } else if (this.getName().equals("Selection Font 2")) {
                    MainFrame.templateInfo.setSelection2Font(currentFont);
                } else if (this.getName().equals("Damage Description Font")) {
                    MainFrame.templateInfo.setDamageDescriptionFont(currentFont);
                } else if (this.getName().equals("Selection Description Font")) {
                    MainFrame.templateInfo.setSelectionDescriptionFont(currentFont);
                } else if (this.getName().equals("Selection Description Font 2")) {
                    MainFrame.templateInfo.setSelectionDescription2Font(currentFont);
                } else if (this.getName().equals("Cover Company Font")) {
                    MainFrame.templateInfo.setCoverCompanyFont(currentFont);
                    FontColorSettingsPanel.coverLabel.setFont(currentFont.getAWTFont());
                } else if (this.getName().equals("Report Title Font")) {
                    MainFrame.templateInfo.setReportTitleFont(currentFont);
                    FontColorSettingsPanel.reportTitleLabel.setFont(currentFont.getAWTFont());
                } else if (this.getName().equals("Item Name Font")) {
                    MainFrame.templateInfo.setItemNameFont(currentFont);
                    ItemAppearancePanel.previewLabel.setFont(currentFont.getAWTFont());
                } else if (this.getName().equals("Photo Edit Font")) {
                    MainFrame.companyInfo.setPhotoEditingFont(currentFont);
                    PhotoEditingPanel.previewLabel.setFont(currentFont.getAWTFont());
                } else if (this.getName().equals("Photo Caption Font")) {
                    MainFrame.templateInfo.setPhotoCaptionFont(currentFont);
                } else if (this.getName().equals("Header Font")) {
                    MainFrame.templateInfo.setHeaderFont(currentFont);
                } else if (this.getName().equals("Cover Font")) {
                    MainFrame.templateInfo.setCoverFont(currentFont);
                } else if (this.getName().equals("Cover Font 2")) {
                    MainFrame.templateInfo.setCoverFont2(currentFont);
                } else if (this.getName().equals("Summary Page Sections Font")) {
                    MainFrame.templateInfo.setSummaryPageSectionTitlesFont(currentFont);
                } else if (this.getName().equals("Free Text Font")) {
                    // freeText is null unless the FreeText constructor was used.
                    freeText.setFont(currentFont);
                } else if (this.getName().equals("Inspector Name Text Font")) {
                    inspectorNameText.setFont(currentFont);
                }
            } else {
                Localizer.debugLog("Font Name is null");
            }
            this.validate();
            this.repaint();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the font based on which font button was pressed on the
     * FontColorSettingsPanel
     * @param fontName Name which represents which font to show
     */
    public void loadFont(String fontName) {
        // Black is the fallback colour when fontName is null or matches no branch; the sample font
        // then stays as it was.
        Color tempColor = new Color(0, 0, 0);

        if (fontName != null) {
            if (fontName.equals("Damage Normal Font")) {

                // Each branch reads the stored FontInfo twice, once for the AWT font and once for
                // its colour; a setting that is null makes this throw, and nothing in loadFont
                // catches it.
                previewPane.setFont(MainFrame.templateInfo.getDamageNormalFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getDamageNormalFont().getFontColor();
            } else if (fontName.equals("Damage Serious Font")) {
                previewPane.setFont(MainFrame.templateInfo.getDamageSeriousFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getDamageSeriousFont().getFontColor();
            } else if (fontName.equals("Selection Font")) {
                previewPane.setFont(MainFrame.templateInfo.getSelectionFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getSelectionFont().getFontColor();
            } else if (fontName.equals("Selection Font 2")) {
                previewPane.setFont(MainFrame.templateInfo.getSelection2Font().getAWTFont());
                tempColor = MainFrame.templateInfo.getSelection2Font().getFontColor();
            } else if (fontName.equals("Damage Description Font")) {
                previewPane.setFont(MainFrame.templateInfo.getDamageDescriptionFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getDamageDescriptionFont().getFontColor();
            } else if (fontName.equals("Selection Description Font")) {
                previewPane.setFont(MainFrame.templateInfo.getSelectionDescriptionFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getSelectionDescriptionFont().getFontColor();
            } else if (fontName.equals("Selection Description Font 2")) {
                previewPane.setFont(MainFrame.templateInfo.getSelectionDescription2Font().getAWTFont());
                tempColor = MainFrame.templateInfo.getSelectionDescription2Font().getFontColor();
            } else if (fontName.equals("Cover Company Font")) {
                previewPane.setFont(MainFrame.templateInfo.getCoverCompanyFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getCoverCompanyFont().getFontColor();
            } else if (fontName.equals("Report Title Font")) {
                previewPane.setFont(MainFrame.templateInfo.getReportTitleFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getReportTitleFont().getFontColor();
            } else if (fontName.equals("Item Name Font")) {
                previewPane.setFont(MainFrame.templateInfo.getItemNameFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getItemNameFont().getFontColor();
                // These two names hide the sample text, since the handlers show their result on a
                // label in another panel instead.
                previewPane.setVisible(false);
            } else if (fontName.equals("Photo Edit Font")) {
                previewPane.setFont(MainFrame.companyInfo.getPhotoEditingFont().getAWTFont());
                tempColor = MainFrame.companyInfo.getPhotoEditingFont().getFontColor();
                previewPane.setVisible(false);
            } else if (fontName.equals("Photo Caption Font")) {
                previewPane.setFont(MainFrame.templateInfo.getPhotoCaptionFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getPhotoCaptionFont().getFontColor();
            } else if (fontName.equals("Header Font")) {
                previewPane.setFont(MainFrame.templateInfo.getHeaderFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getHeaderFont().getFontColor();
            } else if (fontName.equals("Cover Font")) {
                previewPane.setFont(MainFrame.templateInfo.getCoverFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getCoverFont().getFontColor();
            } else if (fontName.equals("Cover Font 2")) {
                previewPane.setFont(MainFrame.templateInfo.getCoverFont2().getAWTFont());
                tempColor = MainFrame.templateInfo.getCoverFont2().getFontColor();
            } else if (fontName.equals("Summary Page Sections Font")) {
                previewPane.setFont(MainFrame.templateInfo.getSummaryPageSectionTitlesFont().getAWTFont());
                tempColor = MainFrame.templateInfo.getSummaryPageSectionTitlesFont().getFontColor();
            }
        }



        // Each setSelected(true) that changes a button runs stateChanged; inside the constructor
        // the name is still null, so only currentFont and the sample change.
        if (previewPane.getFont().isBold()) {
            boldButton.setSelected(true);
        }

        if (previewPane.getFont().isItalic()) {
            italicButton.setSelected(true);
        }

        StyledDocument doc = previewPane.getStyledDocument();
        Style style = doc.addStyle("StyleName", null);
        // A null colour is only logged, and execution goes on to the next line.
        if (tempColor == null) {
            Localizer.debugLog("Font color is null! We're trying to load: " + fontName);
        }
        StyleConstants.setForeground(style, tempColor);

        // Clearing first keeps the sample to one copy before it is added again with the colour
        // style.
        previewPane.setText("");
        try {
            doc.insertString(doc.getLength(), sampleText, style);
        } catch (Exception e) {
            e.printStackTrace();
        }

        previewPane.revalidate();
        previewPane.repaint();
    }

    /**
     * This is called whenever the style toggle buttons are selected or
     * deselected, or the color is changed
     */
    @Override
    public void stateChanged(javax.swing.event.ChangeEvent e) {
        Localizer.debugLog("State Changed in FontSettings");
        try {


            // Unlike actionPerformed, the family is taken from the pane's current font, so a new
            // family choice in the combo is picked up only after an action event.
            Color currColor = colorChooser.getColor();
            //Get a handle to the document.
            StyledDocument doc = previewPane.getStyledDocument();
            Style style = doc.addStyle("StyleName", null);
            StyleConstants.setForeground(style, currColor);
            currentFont = new FontInfo();
            if (this.boldButton.isSelected() && this.italicButton.isSelected()) {
                StyleConstants.setBold(style, true);
                StyleConstants.setItalic(style, true);
                currentFont.LoadFontInfo(previewPane.getFont().getFamily(), Float.parseFloat((String) sizeCombo.getSelectedItem()), 3, colorChooser.getColor());
            } else if (this.italicButton.isSelected()) {
                StyleConstants.setBold(style, false);
                StyleConstants.setItalic(style, true);
                currentFont.LoadFontInfo(previewPane.getFont().getFamily(), Float.parseFloat((String) sizeCombo.getSelectedItem()), 2, colorChooser.getColor());
            } else if (this.boldButton.isSelected()) {
                StyleConstants.setBold(style, true);
                StyleConstants.setItalic(style, false);
                currentFont.LoadFontInfo(previewPane.getFont().getFamily(), Float.parseFloat((String) sizeCombo.getSelectedItem()), 1, colorChooser.getColor());
            } else {
                StyleConstants.setBold(style, false);
                StyleConstants.setItalic(style, false);
                currentFont.LoadFontInfo(previewPane.getFont().getFamily(), Float.parseFloat((String) sizeCombo.getSelectedItem()), 0, colorChooser.getColor());
            }

            // Same parse pair as in actionPerformed, but only BadLocationException is caught here,
            // so a NumberFormatException from a non-integer size leaves this method and reaches
            // whoever fired the event.
            StyleConstants.setFontSize(style, Integer.parseInt((String) sizeCombo.getSelectedItem()));
            previewPane.setText("");

            //Insert the text into the document.
            doc.insertString(doc.getLength(), sampleText, style);

            //Update the template info associated with the current font button pressed
            if (this.getName() != null) {
                if (this.getName().equals("Damage Normal Font")) {
                    MainFrame.templateInfo.setDamageNormalFont(currentFont);
                } else if (this.getName().equals("Damage Serious Font")) {
                    MainFrame.templateInfo.setDamageSeriousFont(currentFont);
                } else if (this.getName().equals("Selection Font")) {
                    MainFrame.templateInfo.setSelectionFont(currentFont);
                } else if (this.getName().equals("Selection Font 2")) {
                    MainFrame.templateInfo.setSelection2Font(currentFont);
                } else if (this.getName().equals("Damage Description Font")) {
                    MainFrame.templateInfo.setDamageDescriptionFont(currentFont);
                } else if (this.getName().equals("Selection Description Font")) {
                    MainFrame.templateInfo.setSelectionDescriptionFont(currentFont);
                } else if (this.getName().equals("Selection Description Font 2")) {
                    MainFrame.templateInfo.setSelectionDescription2Font(currentFont);
                } else if (this.getName().equals("Header Font")) {
                    MainFrame.templateInfo.setHeaderFont(currentFont);
                } else if (this.getName().equals("Cover Company Font")) {
                    MainFrame.templateInfo.setCoverCompanyFont(currentFont);
                    FontColorSettingsPanel.coverLabel.setForeground(currentFont.getFontColor());
                    FontColorSettingsPanel.coverLabel.setFont(currentFont.getAWTFont());
                    previewPane.setVisible(false);
                } else if (this.getName().equals("Report Title Font")) {
                    MainFrame.templateInfo.setReportTitleFont(currentFont);
                    FontColorSettingsPanel.reportTitleLabel.setForeground(currentFont.getFontColor());
                    FontColorSettingsPanel.reportTitleLabel.setFont(currentFont.getAWTFont());
                    previewPane.setVisible(false);
                } else if (this.getName().equals("Item Name Font")) {
                    Localizer.debugLog("Setting Item Name Font");
                    MainFrame.templateInfo.setItemNameFont(currentFont);
                    ItemAppearancePanel.previewLabel.setForeground(currentFont.getFontColor());
                    ItemAppearancePanel.previewLabel.setFont(currentFont.getAWTFont());
                    previewPane.setVisible(false);
                } else if (this.getName().equals("Photo Edit Font")) {
                    MainFrame.companyInfo.setPhotoEditingFont(currentFont);
                    PhotoEditingPanel.previewLabel.setForeground(currentFont.getFontColor());
                    PhotoEditingPanel.previewLabel.setFont(currentFont.getAWTFont());
                    previewPane.setVisible(false);
                } else if (this.getName().equals("Photo Caption Font")) {
                    MainFrame.templateInfo.setPhotoCaptionFont(currentFont);
                } else if (this.getName().equals("Cover Font")) {
                    MainFrame.templateInfo.setCoverFont(currentFont);
                } else if (this.getName().equals("Cover Font 2")) {
                    MainFrame.templateInfo.setCoverFont2(currentFont);
                } else if (this.getName().equals("Summary Page Sections Font")) {
                    MainFrame.templateInfo.setSummaryPageSectionTitlesFont(currentFont);
                } else if (this.getName().equals("Free Text Font")) {
                    freeText.setFont(currentFont);
                } else if (this.getName().equals("Inspector Name Text Font")) {
                    inspectorNameText.setFont(currentFont);
                }
            }
        } catch (BadLocationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the FontInfo from the last handled event. Construction already runs stateChanged, so
     * a panel built with a name returns size 8 in black with either the pane's default family
     * (plain stored font) or the loaded family and style code, until the user changes a control.
     */
    public FontInfo getFontInfo() {
        return currentFont;
    }

    /**
     * Replaces the entries of the size combo box with the given values.
     * @param str Entries to show in the size combo box.
     */
    public void setFontFamilies(String[] str) {
        // DefaultComboBoxModel selects the first entry, or nothing for an empty array; the
        // handlers parse the selection as a number, so entries must be whole numbers and the array
        // must not be empty.
        sizeCombo.setModel(new DefaultComboBoxModel(str));
    }
}
