/*
 * Holds a group of DamageSelectionPanel pages as tabs and tracks which of them are complete. Each
 * pane registers itself in the static allPanes list and in MainFrame.cardPanel under its paneID,
 * and keeps its panels list index-aligned with its tabs. Selection changes run through
 * stateChanged, which first judges the tab being left using the static currentPane, currentIndex
 * and currentPanel, then records the new selection in those statics and switches the new page
 * between rating and edit mode. Completion reaches the template menus through
 * updateMenuCompletion, and toSavedTabbedPane and the SavedTabbedPane constructor convert to and
 * from the stored form.
 */
package obnolin;

import com.lowagie.text.Font;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

public class PanelTabbedPane extends JTabbedPane implements ComponentListener, ChangeListener {

    @SuppressWarnings("rawtypes")
    ArrayList panels = new ArrayList();
    String paneID;
    String tabbedPaneName;
    boolean printChoice = true;
    @SuppressWarnings("rawtypes")
    static ArrayList allPanes = new ArrayList();
    @SuppressWarnings("rawtypes")
    static ArrayList pendingPanes = new ArrayList();
    Color borderColor;
    Color headerBackgroundColor;
    Color headerFontColor;
    FontInfo titleFont;
    FontInfo headerFont;
    /**
     * These three statics are shared by all panes and hold the selection last recorded by
     * stateChanged, so on the next change they describe the tab being left.
     */
    public static PanelTabbedPane currentPane;
    public static DamageSelectionPanel currentPanel = null;
    public static int currentIndex;
    /**
     * Tab colors for a completed page; the saved-pane constructor replaces both with template
     * values, while new panes keep this green and no background.
     */
    Color completedForeground = new Color(40, 140, 0);
    Color completedBackground = null;

    /**
     * Builds a 24-point FontInfo on first use; the name is reset to the pane name on every call,
     * so a renamed pane reports its new name.
     */
    public FontInfo getTitleFont() {
        if (titleFont != null) {
            titleFont.setName(tabbedPaneName);
            return titleFont;
        }
        FontInfo font = new FontInfo();
        font.setName(tabbedPaneName);
        font.setFontSize(24.0F);
        titleFont = font;
        return titleFont;
    }

    public void setTitleFont(FontInfo font) {
        titleFont = font;
    }

    /**
     * Unlike getTitleFont this does not create titleFont; when it is unset a fresh default iText
     * Font is returned each time.
     */
    public Font getTitleITextFont() {
        return titleFont != null ? titleFont.getITextFont() : new Font();
    }

    /**
     * The color is chosen only when the font is first created: headerFontColor, or white when that
     * is null. The name is forced to Page Header on every call.
     */
    public FontInfo getHeaderFont() {
        if (headerFont == null) {
            headerFont = new FontInfo();
            if (headerFontColor != null) {
                Localizer.debugLog("Headerfontcolor was NOT null");
                headerFont.setFontColor(headerFontColor);
            } else {
                headerFont.setFontColor(Color.WHITE);
            }
        }

        Localizer.debugLog("headerFont color B: " + headerFont.getFontColor());
        headerFont.setName("Page Header");
        return headerFont;
    }

    public void setHeaderFont(FontInfo font) {
        headerFont = font;
    }

    /**
     * A null field means the template default applies, so passing null to the setter restores that
     * fallback.
     */
    public Color getBorderColor() {
        return null == borderColor ? MainFrame.templateInfo.getBorderColor() : borderColor;
    }

    public void setBorderColor(Color color) {
        borderColor = color;
    }

    /**
     * Same null fallback to the template as getBorderColor.
     */
    public Color getHeaderBackgroundColor() {
        return null == headerBackgroundColor ? MainFrame.templateInfo.getHeaderBackgroundColor()
                : headerBackgroundColor;
    }

    public void setHeaderBackgroundColor(Color color) {
        headerBackgroundColor = color;
    }

    /**
     * Builds a flat array with a blank DPSPInfo at slot 0 followed by each damage panel's info in
     * tab order. Example: pages with 2 and 3 damage panels give length 6, slots 1-2 from the first
     * page and 3-5 from the second.
     */
    public DPSPInfo[] getDamageInfos() {
        int total = 0;
        for (int panelIndex = 0; panelIndex < panels.size(); ++panelIndex) {
            total += ((DamageSelectionPanel) panels.get(panelIndex)).getDamageCount();
        }

        int filled = 0;
        // One extra slot holds the blank leading entry, and writes use filled + 1 to land after
        // it.
        DPSPInfo[] infos = new DPSPInfo[total + 1];
        infos[0] = new DPSPInfo("", 0);

        for (int panelIndex = 0; panelIndex < panels.size(); ++panelIndex) {
            for (int damageIndex = 0; damageIndex < ((DamageSelectionPanel) panels.get(panelIndex))
                    .getDamageCount(); ++damageIndex) {
                infos[filled + 1] = ((DamageSelectionPanel) panels.get(panelIndex)).getDamagePanel(damageIndex)
                        .getDPSPInfo();
                ++filled;
            }
        }

        return infos;
    }

    /**
     * Like getDamageInfos but also takes selection panels: for each page its selection infos come
     * first, then its damage infos, all after the blank slot 0. Example: a page with 1 selection
     * and 2 damages fills slot 1 with the selection and slots 2-3 with the damages.
     */
    public DPSPInfo[] getAllDamageInfos() {
        int total = 0;

        // filled first serves as the page index of the counting loop, then is reset to count the
        // entries written.
        int filled;
        for (filled = 0; filled < panels.size(); ++filled) {
            total = total + ((DamageSelectionPanel) panels.get(filled)).getDamageCount()
                    + ((DamageSelectionPanel) panels.get(filled)).getSelectionCount();
        }

        filled = 0;
        DPSPInfo[] infos = new DPSPInfo[total + 1];
        infos[0] = new DPSPInfo("", 0);

        for (int panelIndex = 0; panelIndex < panels.size(); ++panelIndex) {
            for (int i = 0; i < ((DamageSelectionPanel) panels.get(panelIndex)).getSelectionCount(); ++i) {
                infos[filled + 1] = ((DamageSelectionPanel) panels.get(panelIndex)).getSelectionPanel(i)
                        .toDpspInfo();
                ++filled;
            }

            for (int i = 0; i < ((DamageSelectionPanel) panels.get(panelIndex)).getDamageCount(); ++i) {
                infos[filled + 1] = ((DamageSelectionPanel) panels.get(panelIndex)).getDamagePanel(i).getDPSPInfo();
                ++filled;
            }
        }

        return infos;
    }

    /**
     * Builds an empty pane for a new report, registers it in the card panel under paneID and in
     * allPanes, then attaches selection, visibility, double-click and key handling.
     * MainFrame.cardPanel and MainFrame.screenSize must be set before this runs.
     */
    public PanelTabbedPane(String paneID, String tabbedPaneName) {
        this.paneID = paneID;
        this.tabbedPaneName = tabbedPaneName;
        this.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
        this.setSize(MainFrame.screenSize);
        Localizer.debugLog("Adding tab: " + this.tabbedPaneName + "with ID: " + this.paneID);
        MainFrame.cardPanel.add(this, this.paneID);
        this.setTabPlacement(JTabbedPane.TOP);
        allPanes.add(this);
        this.addChangeListener(this);
        addComponentListener(this);
        this.addMouseListener(new NewTabDoubleClickListener(this));
        this.setupNavigationKeys();
    }

    /**
     * Only detaches panes from the card panel while allPanes keeps them, so it has to run before
     * resetAllPanes empties the list it walks.
     */
    public static void removeAllTabbedPanes() {
        for (int i = 0; i < allPanes.size(); ++i) {
            ((PanelTabbedPane) allPanes.get(i)).removeFromTabHost();
        }
    }

    public void removeFromTabHost() {
        MainFrame.cardPanel.remove(this);
    }

    /**
     * Does no setup: the pane is not registered in allPanes, not added to the card panel and has
     * no listeners.
     */
    public PanelTabbedPane() {
    }

    /**
     * Rebuilds a pane from its stored form, copying the raw stored colors and fonts so that unset
     * values keep falling back to template defaults.
     */
    public PanelTabbedPane(SavedTabbedPane saved) {
        this.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
        paneID = saved.getPaneID();
        tabbedPaneName = saved.getTabbedPaneName();
        printChoice = saved.getPrintChoice();
        borderColor = saved.getBorderColor();
        headerBackgroundColor = saved.getHeaderBackgroundColor();
        headerFontColor = saved.getHeaderFontColor();
        titleFont = saved.getTitleFont();
        headerFont = saved.getHeaderFont();
        this.setSize(MainFrame.screenSize);
        MainFrame.cardPanel.add(this, paneID);
        this.setTabPlacement(JTabbedPane.TOP);
        allPanes.add(this);
        completedForeground = MainFrame.templateInfo.getCompletedTabForegroundColor();
        completedBackground = MainFrame.templateInfo.getCompletedTabBackgroundColor();

        // Pages are added before the change listener is attached, so the automatic selection of
        // the first added tab does not run stateChanged during loading.
        for (int i = 0; i < saved.getSavedPanels().size(); ++i) {
            this.addSavedPanel((SavedPanel) saved.getSavedPanels().get(i));
        }

        this.addChangeListener(this);
        addComponentListener(this);
        this.addMouseListener(new SavedTabDoubleClickListener(this));
        this.setupNavigationKeys();
    }

    /**
     * Runs on tab changes and, with a null event, from componentShown and componentHidden. The
     * statics still describe the previously selected tab in the first part; the tail then stores
     * this pane's new selection in them.
     */
    @SuppressWarnings("empty-statement")
    public void stateChanged(ChangeEvent event) {
        boolean allRated = false;
        // Skips the completion check when nothing was recorded yet or the recorded index no longer
        // fits, for example after a tab was removed.
        if (currentPane != null && currentIndex < currentPane.getTabCount() && currentIndex != -1) {

            if (currentPanel != null) {
                if (MainFrame.templateInfo.showRatings) {
                    // Compares by name, so the recorded panel counts only while the page at that
                    // index is still the same page.
                    if (currentPanel.panelName.equals((currentPane.getPanel(currentIndex)).getPanelName())) {
                        if (currentPanel.getDamagePanels().size() > 0) {
                            int index;
                            // stops at the first damage panel that has not been rated
                            for (index = 0; index < currentPanel.getDamagePanels().size()
                                    && (allRated = currentPanel.getDamagePanel(index).damageRatingPanel.hasSelection());
                                    ++index) {
                                ;
                            }

                            // allRated keeps the last hasSelection result, so it is true only when
                            // the loop ran past every damage panel. Example: ratings present,
                            // missing, present stop the loop at index 1 with allRated false.
                            if (allRated) {
                                (currentPane).setForegroundAt(currentIndex, completedForeground);
                                (currentPane).setBackgroundAt(currentIndex, completedBackground);
                                currentPanel.setComplete(true);
                            } else {
                                (currentPane).setForegroundAt(currentIndex, new Color(0, 0, 0));
                                (currentPane).setBackgroundAt(currentIndex, (Color) null);
                                currentPanel.setComplete(false);
                            }

                            this.updateMenuCompletion();
                        } else if (currentPanel.getDamagePanels().size() == 0
                                && currentIndex < currentPane.getTabCount()) {
                            // A page with nothing to rate counts as complete when left, unless
                            // markIncomplete cleared its editable flag; that departure only
                            // restores the flag, and the page stays incomplete until it is left
                            // again.
                            if (currentPanel.getEditable()) {
                                (currentPane).setForegroundAt(currentIndex, completedForeground);
                                (currentPane).setBackgroundAt(currentIndex, completedBackground);
                                currentPanel.setComplete(true);
                                this.updateMenuCompletion();
                            } else {
                                currentPanel.setEditable(true);
                            }
                        }
                    }
                } else if (currentIndex < currentPane.getTabCount() && currentPane.getPanel(currentIndex) == currentPanel) {
                    if (currentPanel.getEditable()) {
                        (currentPane).setForegroundAt(currentIndex, completedForeground);
                        currentPanel.setComplete(true);
                        this.updateMenuCompletion();
                    } else {
                        currentPanel.setEditable(true);
                    }
                }

                // Warnings run only for real change events: the null events from componentShown
                // and componentHidden skip them, as do events coming from a toggle button.
                if (event != null && (!(event.getSource() instanceof JToggleButton)
                        || event.getSource() instanceof JButton)) {
                    for (int i = 0; i < currentPanel.getDamagePanels().size(); ++i) {
                        // Output still holding both << and >> means an insert in that damage
                        // panel's black or red text was left unchosen.
                        if (currentPanel.getDamagePanel(i).printBlack("").contains("<<") && currentPanel
                                .getDamagePanel(i).printBlack("").contains(">>")
                                || currentPanel.getDamagePanel(i).printRed().contains("<<")
                                && currentPanel.getDamagePanel(i).printRed().contains(">>")) {
                            JOptionPane.showMessageDialog(this, "You didn't select all the drop down boxes in the "
                                    + this.getTabbedPaneName() + " : "
                                    + currentPanel.getDamagePanel(i).getDamageName() + " section",
                                    "All Inserts Not Selected!", JOptionPane.WARNING_MESSAGE);
                        }

                        // Any selection still standing in the status list brings up the comments
                        // warning, once per affected damage panel.
                        if (currentPanel.getDamagePanel(i).damageStatusList.getSelectedIndices().length > 0) {
                            JOptionPane.showMessageDialog(this, "<html>" + Localizer.translate(
                                    "Comments_Selected_Warning1", Localizer.language) + " "
                                    + currentPanel.getDamagePanel(i).getPanelName() + " "
                                    + Localizer.translate("Comments_Selected_Warning2", Localizer.language),
                                    Localizer.translate("Comments_Selected_Title", Localizer.language),
                                    JOptionPane.WARNING_MESSAGE);
                        }
                    }
                }
            } else {
                Localizer.debugLog("Current Panel is null");
            }

            Localizer.debugLog("Selected Index: " + this.getSelectedIndex() + " & Panels size: " + panels.size());
            // Recenters the divider of the newly selected page; the bounds check covers an empty
            // pane, where the selected index is -1.
            if (this.getSelectedIndex() > -1 && panels.size() > this.getSelectedIndex()) {
                ((DamageSelectionPanel) panels.get(this.getSelectedIndex())).centerDivider();
            }
        }

        if (((DamageSelectionPanel) this.getSelectedComponent()) != null) {
            Localizer.debugLog(
                    "Tab Changed to: " + ((DamageSelectionPanel) this.getSelectedComponent()).getPanelName());
        }

        // From here the statics describe the new selection, ready for the next change to judge it.
        currentPane = this;
        currentIndex = currentPane.getSelectedIndex();
        if (this.getSelectedIndex() > -1) {
            currentPanel = this.getPanel(this.getSelectedIndex());
            // With the main frame's edit-comments toggle on, damage panels switch to edit mode and
            // selection panels show their edit controls; otherwise both go back to rating mode.
            if (Main.frame != null && (DamageSelectionPanel) this.getSelectedComponent() != null
                    && Main.frame.editCommentsToggle.isSelected()) {
                DamageSelectionPanel selected = (DamageSelectionPanel) this.getSelectedComponent();

                int i;
                for (i = 0; i < selected.getDamageCount(); ++i) {
                    selected.getDamagePanel(i).ratingOrEdit(true);
                    // Hiding and showing the list again makes Swing invalidate and repaint it
                    // after the mode switch.
                    selected.getDamagePanel(i).damageStatusList.setVisible(false);
                    selected.getDamagePanel(i).damageStatusList.setVisible(true);
                }

                for (i = 0; i < selected.getSelectionCount(); ++i) {
                    selected.getSelectionPanel(i).setEditVisible(true);
                }
            } else if ((DamageSelectionPanel) this.getSelectedComponent() != null) {
                DamageSelectionPanel selected = (DamageSelectionPanel) this.getSelectedComponent();

                int i;
                for (i = 0; i < selected.getDamageCount(); ++i) {
                    selected.getDamagePanel(i).ratingOrEdit(false);
                }

                for (i = 0; i < selected.getSelectionCount(); ++i) {
                    selected.getSelectionPanel(i).setEditVisible(false);
                }
            }
        }

    }

    /**
     * Reruns the completion check with a null event, so no warning dialogs appear; componentShown
     * also makes this the current pane first.
     */
    public void componentHidden(ComponentEvent event) {
        this.stateChanged((ChangeEvent) null);
    }

    public void componentMoved(ComponentEvent event) {
    }

    public void componentResized(ComponentEvent event) {
    }

    public void componentShown(ComponentEvent event) {
        currentPane = this;
        this.stateChanged((ChangeEvent) null);
    }

    public DamageSelectionPanel getPanel(int index) {
        return (DamageSelectionPanel) panels.get(index);
    }

    /**
     * Removes the page from the list and its tab at the same index so the two stay aligned; with
     * removeContents the page's own panels are removed first. The remaining names are then printed
     * to standard output.
     */
    public void removePanel(int index, boolean removeContents) {
        Localizer.debugLog("About to remove tab at location: " + index + " Total tabs before removal: "
                + this.getTabCount() + "from TabbedPane " + tabbedPaneName);
        if (removeContents) {
            ((DamageSelectionPanel) panels.get(index)).removePanels();
        }

        panels.remove(index);
        this.removeTabAt(index);
        System.out.print("Panels after deleting: ");

        int i;
        for (i = 0; i < panels.size(); ++i) {
            System.out.print(((DamageSelectionPanel) panels.get(i)).getPanelName());
        }

        System.out.print("Tabs after deleting: ");

        for (i = 0; i < this.getTabCount(); ++i) {
            System.out.print(this.getTitleAt(i));
        }

        Localizer.debugLog("done deleting");
    }

    public String[] getPanelNames() {
        String[] names = new String[panels.size()];

        for (int i = 0; i < names.length; ++i) {
            names[i] = ((DamageSelectionPanel) panels.get(i)).getPanelName();
        }

        return names;
    }

    /**
     * Parses each paneID as an int and returns the first pane whose number equals menuID. A parse
     * failure on a pane checked before any match ends the search with null rather than trying the
     * rest.
     */
    public static PanelTabbedPane getTabbedPaneWithMenuID(int menuID) {
        for (int i = 0; i < allPanes.size(); ++i) {
            try {
                if (Integer.parseInt(((PanelTabbedPane) allPanes.get(i)).getPaneID()) != menuID) {
                    continue;
                }
                return (PanelTabbedPane) allPanes.get(i);
            } catch (Exception e) {
                Localizer.debugLog("Error found during getTabbedPaneWithMenuID (probably null)");
                return null;
            }
        }

        return null;
    }

    /**
     * Gives the position in allPanes of the first pane with that ID, or -1 when there is none.
     */
    public static int indexOfPaneID(String paneID) {
        for (int i = 0; i < allPanes.size(); ++i) {
            if (((PanelTabbedPane) allPanes.get(i)).getPaneID().equals(paneID)) {
                return i;
            }
        }

        return -1;
    }

    public int getPanelCount() {
        return panels.size();
    }

    public String getTabbedPaneName() {
        return tabbedPaneName;
    }

    public void setTabbedPaneName(String name) {
        tabbedPaneName = name;
    }

    /**
     * Starts an empty registry; panes already in the card panel stay there.
     */
    public static void resetAllPanes() {
        allPanes = new ArrayList();
    }

    /**
     * For each pane whose numeric ID matches, pages are removed by taking index 0 each time, since
     * every removal shifts the rest down, with the count read once beforehand. Example: three
     * pages mean three removePanel(0, true) calls.
     */
    public static void removeByMenuID(int menuID) {
        for (int i = 0; i < allPanes.size(); ++i) {
            if (Integer.parseInt(((PanelTabbedPane) allPanes.get(i)).getPaneID()) == menuID) {
                int panelCount = ((PanelTabbedPane) allPanes.get(i)).getPanelNames().length;

                for (int j = 0; j < panelCount; ++j) {
                    ((PanelTabbedPane) allPanes.get(i)).removePanel(0, true);
                }

                allPanes.remove(i);
            }
        }

    }

    public static int getPaneCount() {
        return allPanes.size();
    }

    public static PanelTabbedPane getPane(int index) {
        return (PanelTabbedPane) allPanes.get(index);
    }

    @SuppressWarnings("rawtypes")
    public static void setPane(int index, PanelTabbedPane pane) {
        allPanes.set(index, pane);
    }

    /**
     * A leading empty entry shifts pane i to slot i + 1. Example: two panes give an empty string
     * followed by their two names.
     */
    public static String[] getPaneNames() {
        String[] names = new String[getPaneCount() + 1];
        names[0] = "";

        for (int i = 0; i < names.length - 1; ++i) {
            names[i + 1] = getPane(i).getTabbedPaneName();
        }

        return names;
    }

    public String getPaneID() {
        return paneID;
    }

    public boolean getPrintChoice() {
        return printChoice;
    }

    public void setPrintChoice(boolean printChoice) {
        this.printChoice = printChoice;
    }

    /**
     * Stores the raw color and font fields rather than template fallbacks, so unset values stay
     * unset on reload; pages are saved in tab order.
     */
    @SuppressWarnings("rawtypes")
    public SavedTabbedPane toSavedTabbedPane() {
        Localizer.debugLog(
                "PaneID: " + paneID + " PrintChoice: " + printChoice + " Name: " + tabbedPaneName);
        SavedTabbedPane saved = new SavedTabbedPane(paneID, printChoice, tabbedPaneName, borderColor,
                headerBackgroundColor, headerFontColor, headerFont, titleFont);
        ArrayList savedPanels = new ArrayList();

        for (int i = 0; i < panels.size(); ++i) {
            Localizer.debugLog("Saving Panel " + i + " for " + tabbedPaneName);
            savedPanels.add(((DamageSelectionPanel) panels.get(i)).toSavedPanel());
        }

        saved.setSavedPanels(savedPanels);
        return saved;
    }

    public void addPanel(String[] damageNames, String[] selectionNames, String panelName) {
        DamageSelectionPanel panel = new DamageSelectionPanel(damageNames, selectionNames, panelName);
        panels.add(panel);
        this.addTab(panel.getPanelName(), (Icon) null, panel, panel.getPanelName());
    }

    public void addSavedPanel(SavedPanel saved) {
        DamageSelectionPanel panel = new DamageSelectionPanel(saved);
        panels.add(panel);
        this.addTab(panel.getPanelName(), (Icon) null, panel, panel.getPanelName());
        // Restores the completed look on the tab just added, which is the last one, using the
        // template's colors, then refreshes the menu mark.
        if (panel.complete) {
            this.setForegroundAt(this.getTabCount() - 1, MainFrame.templateInfo.getCompletedTabForegroundColor());
            this.setBackgroundAt(this.getTabCount() - 1, MainFrame.templateInfo.getCompletedTabBackgroundColor());
        }
        this.updateMenuCompletion();
    }

    /**
     * Inserts at the same index in the list and the tab set to keep them aligned.
     */
    public void insertPanel(DamageSelectionPanel panel, int index) {
        panels.add(index, panel);
        this.insertTab(panel.getPanelName(), (Icon) null, panel, panel.getPanelName(), index);
    }

    public static boolean containsTabbedPaneName(String name) {
        for (int i = 0; i < allPanes.size(); ++i) {
            Localizer.debugLog(((PanelTabbedPane) allPanes.get(i)).getTabbedPaneName() + ", " + name);
            if (((PanelTabbedPane) allPanes.get(i)).getTabbedPaneName().equals(name)) {
                return true;
            }
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public void addPanelCopy(DamageSelectionPanel source) {
        Localizer.debugLog("In addCopy, adding panel: " + source.panelName + "to : " + tabbedPaneName);
        DamageSelectionPanel copy = new DamageSelectionPanel(source.getDamagePanels(), source.getSelectionPanels(),
                source.getDamageNames(), source.getSelectionNames(), source.getPanelName());

        int i;
        for (i = 0; i < copy.getDamageCount(); ++i) {
            Vector statuses = new Vector();
            // Collections.copy needs a destination at least as long as the source, so the vector
            // is first padded with nulls to that size.
            statuses.setSize(source.getDamagePanel(i).damageStatusVector.size());
            Collections.copy(statuses, source.getDamagePanel(i).damageStatusVector);
            (copy.getDamagePanel(i)).loadPanel(statuses);
            Localizer.debugLog("Panel Damage Status List Size: "
                    + (copy.getDamagePanel(i)).damageStatusList.getModel().getSize());
        }

        for (i = 0; i < copy.getSelectionCount(); ++i) {
            Vector selections = new Vector();
            selections.setSize(source.getSelectionPanel(i).materialTypes.size());
            Collections.copy(selections, source.getSelectionPanel(i).materialTypes);
            (copy.getSelectionPanel(i)).setMaterialTypes(selections);
        }

        panels.add(copy);
        this.addTab(copy.getPanelName(), (Icon) null, copy, copy.getPanelName());
    }

    /**
     * Marks this pane's menu complete only when every page is complete, so an empty pane counts as
     * complete. Exceptions from markMenus are logged and ignored.
     */
    public void updateMenuCompletion() {
        boolean allComplete = true;
        Iterator iterator = panels.iterator();

        while (iterator.hasNext()) {
            DamageSelectionPanel panel = (DamageSelectionPanel) iterator.next();
            if (!panel.getComplete()) {
                allComplete = false;
                break;
            }
        }

        try {
            Localizer.debugLog("Marking menu:" + tabbedPaneName);
            MainFrame.templateInfo.markMenus(tabbedPaneName, allComplete);
        } catch (Exception e) {
            Localizer.debugLog("Ignoring exceptions");
        }

    }

    /**
     * Acts on the static current selection, not this pane's own selected tab. Rating-judged pages
     * with damage panels are left alone; others lose the completed colors and flag, and clearing
     * editable makes the next stateChanged restore the flag instead of marking the page complete.
     */
    public void markIncomplete() {
        Localizer.debugLog("In markIncomplete...");
        if (currentPanel != null) {
            Localizer.debugLog("Current panel - " + currentPanel.getPanelName());
            if (!MainFrame.templateInfo.showRatings || currentPanel.getDamagePanels().size() == 0) {
                currentPane.setForegroundAt(currentIndex, new Color(0, 0, 0));
                currentPane.setBackgroundAt(currentIndex, (Color) null);
                currentPanel.setComplete(false);
                currentPanel.setEditable(false);
                this.updateMenuCompletion();
            }

        }
    }

    /**
     * Keys 1 and 2, on the main row or the numpad, go to the previous and next tab while the
     * window has focus; the names resolve through the pane's ActionMap, where Swing's basic tabbed
     * pane UI registers navigation actions under them.
     */
    private void setupNavigationKeys() {
        InputMap inputMap = this.getInputMap(WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_1, 0), "navigatePrevious");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_2, 0), "navigateNext");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0), "navigatePrevious");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0), "navigateNext");
    }

    /** A 1 or 2 typed into a text field stays there instead of switching the tab. */
    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        if (condition == WHEN_IN_FOCUSED_WINDOW && e.getComponent() instanceof JTextComponent) {
            return false;
        }
        return super.processKeyBinding(ks, e, condition, pressed);
    }
}
