/*
 * Stores how one tabbed pane is saved and shown: its ID, name, print choice, colors, title and
 * header fonts, and a list of SavedPanel entries. A null border or header background color falls
 * back to MainFrame.templateInfo each time it is read. A null header font is rebuilt on read from
 * the header font color, or white. clone makes a deep copy, filling null colors and fonts from the
 * template at that moment and cloning each saved panel.
 */
package obnolin;

import java.awt.Color;
import java.util.ArrayList;

public class SavedTabbedPane {

    String paneID;
    String tabbedPaneName;
    boolean printChoice;
    /**
     * Starts as an empty list; setSavedPanels may replace it, even with null.
     */
    ArrayList savedPanels = new ArrayList();
    Color borderColor;
    Color headerBackgroundColor;
    Color headerFontColor;
    FontInfo titleFont;
    FontInfo headerFont;

    /**
     * A new pane gets both fonts, with the header font white, while headerFontColor itself stays
     * null.
     */
    public SavedTabbedPane() {
        this.titleFont = new FontInfo();

        this.headerFont = new FontInfo();
        this.headerFont.setFontColor(Color.white); // default to white font color
    }

    /**
     * The fonts are stored as passed, so either may be null; savedPanels still starts as the empty
     * list from its initializer.
     */
    public SavedTabbedPane(String paneID, boolean printChoice, String tabbedPaneName, Color borderColor, Color headerBackgroundColor, Color headerFontColor, FontInfo headerFont, FontInfo titleFont) {

        setPaneID(paneID);
        setPrintChoice(printChoice);
        setTabbedPaneName(tabbedPaneName);
        setBorderColor(borderColor);
        setHeaderBackgroundColor(headerBackgroundColor);
        setHeaderFontColor(headerFontColor);
        setTitleFont(titleFont);
        setHeaderFont(headerFont);
    }

    public FontInfo getTitleFont() {
        return titleFont;
    }

    public void setTitleFont(FontInfo titleFont) {
        this.titleFont = titleFont;
    }

    /**
     * Builds the header font lazily when none is set, using headerFontColor if present and white
     * otherwise; the result is stored, so later calls return the same object.
     */
    public FontInfo getHeaderFont() {

        if (this.headerFont == null) {
            this.headerFont = new FontInfo();
            if (this.headerFontColor != null) {
                this.headerFont.setFontColor(this.headerFontColor);
            } else {
                this.headerFont.setFontColor(Color.WHITE);
            }
        }

        return headerFont;
    }

    public void setHeaderFont(FontInfo headerFont) {
        this.headerFont = headerFont;
    }

    public Color getHeaderFontColor() {
        return headerFontColor;
    }

    public void setHeaderFontColor(Color headerFontColor) {
        this.headerFontColor = headerFontColor;
    }

    /**
     * A null stored color is not written back: each call asks the template again, so template
     * changes show through until a color is set.
     */
    public Color getHeaderBackgroundColor() {
        if (this.headerBackgroundColor == null) {
            return (MainFrame.templateInfo.getHeaderBackgroundColor());
        } else {
            return headerBackgroundColor;
        }

    }

    public void setHeaderBackgroundColor(Color headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public Color getBorderColor() {

        if (this.borderColor == null) {
            return (MainFrame.templateInfo.getBorderColor());
        } else {
            return borderColor;
        }

    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public ArrayList getSavedPanels() {
        return savedPanels;
    }

    public void setSavedPanels(ArrayList savedPanels) {
        this.savedPanels = savedPanels;
    }

    public void setPaneID(String paneID) {
        this.paneID = paneID;
    }

    public String getPaneID() {
        return paneID;
    }

    public void setTabbedPaneName(String tabbedPaneName) {
        this.tabbedPaneName = tabbedPaneName;
    }

    public String getTabbedPaneName() {
        return tabbedPaneName;
    }

    public void setPrintChoice(boolean printChoice) {
        this.printChoice = printChoice;
    }

    public boolean getPrintChoice() {
        return printChoice;
    }

    /**
     * The file argument is only logged here and passed on to each FontInfo clone.
     */
    public SavedTabbedPane clone(String file) {
        Localizer.debugLog("Clone SavedTabbedPane: " + file);

        SavedTabbedPane savedTabbedPane = new SavedTabbedPane();

        savedTabbedPane.paneID = this.paneID;
        savedTabbedPane.tabbedPaneName = this.tabbedPaneName;
        savedTabbedPane.printChoice = this.printChoice;

        if (this.borderColor == null) {
            savedTabbedPane.borderColor = MainFrame.templateInfo.getBorderColor();
        } else {
            // The one-argument Color constructor ignores the alpha byte of getRGB, so the copied
            // color is always opaque.
            savedTabbedPane.borderColor = new Color(this.borderColor.getRGB());
        }

        if (this.headerBackgroundColor == null) {
            savedTabbedPane.headerBackgroundColor = MainFrame.templateInfo.getHeaderBackgroundColor();
        } else {
            savedTabbedPane.headerBackgroundColor = new Color(this.headerBackgroundColor.getRGB());

        }

        if (this.headerFontColor == null) {
            savedTabbedPane.headerFontColor = MainFrame.templateInfo.getHeaderFontColor();
        } else {
            savedTabbedPane.headerFontColor = new Color(this.headerFontColor.getRGB());
        }

        if (this.titleFont == null) {
            // A null title font takes the template's summary font as getSummaryFont returns it,
            // rather than a new FontInfo.
            savedTabbedPane.titleFont = MainFrame.templateInfo.getSummaryFont();
        } else {
            savedTabbedPane.titleFont = this.titleFont.clone(file);
        }

        if (this.headerFont == null) {
            savedTabbedPane.headerFont = MainFrame.templateInfo.getHeaderFont();
        } else {
            savedTabbedPane.headerFont = this.headerFont.clone(file);
        }



        // Each SavedPanel is copied through its own clone; a null list stays null in the copy.
        ArrayList panels = null;
        if (this.savedPanels != null) {
            panels = new ArrayList();
            for (SavedPanel item : (ArrayList<SavedPanel>) this.savedPanels) {

                panels.add(item.clone());
            }
        }
        savedTabbedPane.savedPanels = panels;

        return (savedTabbedPane);
    }
}
