/*
 * Builds a wizard page whose buttons either create a new tab of panels or rename the panels of an
 * existing tab, using a tab name plus up to two damage-panel names and two selection-panel names.
 * The public focus listeners are attached to text fields elsewhere and copy each field's text into
 * instance strings when the field loses focus. One action listener routes every click by the
 * button's component name. Next and Back switch cards in a shared CardLayout, Finish runs
 * allowFinish and then createNewPanel, and Update runs allowUpdate and then renames panels
 * according to panelFormat. Static fields share the next-page key, format, menu number and edited
 * panel across all instances.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Each instance puts its button row in the PAGE_END region of a BorderLayout, which leaves the
 * other regions free for page content added later.
 */
public class WizardPanel extends JPanel{
    
    String pageName = "";
    
    /**
     * The labels go through Localizer, but the action listener dispatches on the component names
     * set in the constructor, not on this visible text.
     */
    JButton cancelButton = new JButton(Localizer.translate("Cancel", Localizer.STYLE_PLAIN));
    JButton backButton = new JButton(Localizer.translate("Back", Localizer.STYLE_PLAIN));
    JButton nextButton = new JButton(Localizer.translate("Next", Localizer.STYLE_PLAIN));
    /**
     * This button is labelled Done but named Finish, and Finish is the string the action listener
     * matches.
     */
    JButton finishButton = new JButton(Localizer.translate("Done", Localizer.STYLE_PLAIN));

    Box buttonBox = new Box(BoxLayout.X_AXIS);
    /**
     * This field is public so a containing page can reach the button row; the constructor places
     * the row at the bottom of this panel.
     */
    public JPanel buttonPanel= new JPanel();
    
    String prevPage = "";
    /**
     * These static fields are shared by every WizardPanel: panelType is the card key that Next
     * shows, and panelFormat selects which renames the Update branch performs.
     */
    static String panelType = "";
    static String panelFormat = "";
    /**
     * tabName and the four panel-name strings below hold the text captured by the focus listeners.
     * During validation a null name counts as unused and is skipped, while an empty string counts
     * as a required field left blank.
     */
    String tabName = "";
    String damagePanel1 = "";
    String damagePanel2 = "";
    String selectionPanel1 = "";
    String selectionPanel2 = "";
    /**
     * Selects the tabbed pane, through PanelTabbedPane.getTabbedPaneWithMenuID, that the name
     * checks and createNewPanel work on; set it with setMenuNumber before Finish or Update.
     */
    static int menuNumber;
    /**
     * Holds the existing panel set being edited; allowUpdate reads the ids of its sub-panels, so
     * setPanel must run before an Update click.
     */
    static DamageSelectionPanel panel;
    int tabbedPaneMenuNumber = 0;
    /**
     * Tab position whose title the Update branch rewrites through setTitleAt on
     * MenuEditorPanel.selectedSection.
     */
    int tabbedPaneIndex = 0;
    
    /**
     * One CardLayout is shared by all instances; CardLayout.show throws IllegalArgumentException
     * unless the container passed to it uses this same layout object.
     */
    static CardLayout wizardLayout = new CardLayout();
    
    /**
     * The validators set this when they have already shown a duplicate-name dialog, so the
     * listener skips the generic fill-out-all-fields dialog and the user sees one message instead
     * of two.
     */
    boolean nameExists = false;
    /**
     * True only while the Update branch runs; it is set before the renames and cleared afterwards,
     * whether or not any rename happened.
     */
    static boolean updatingItem = false;
    
    public WizardPanel() {
        setAlignmentX(RIGHT_ALIGNMENT);
        // These names, not the visible labels, are what the action listener compares, so renaming
        // a button here changes which branch it triggers.
        backButton.setName("Back");
        nextButton.setName("Next");
        cancelButton.setName("Cancel");
        finishButton.setName("Finish");
        buttonPanel.setAlignmentX(RIGHT_ALIGNMENT);
        BoxLayout buttonLayout = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
        cancelButton.setAlignmentX(RIGHT_ALIGNMENT);
        backButton.setAlignmentX(RIGHT_ALIGNMENT);
        nextButton.setAlignmentX(RIGHT_ALIGNMENT);
        finishButton.setAlignmentX(RIGHT_ALIGNMENT);
        cancelButton.setVerticalTextPosition(SwingConstants.CENTER);
        backButton.setVerticalTextPosition(SwingConstants.CENTER);
        nextButton.setVerticalTextPosition(SwingConstants.CENTER);
        finishButton.setVerticalTextPosition(SwingConstants.CENTER);
        // Buttons appear left to right in the order they are added: Cancel, Back, Next, Done.
        buttonPanel.add(cancelButton);
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(finishButton);
        buttonBox.setAlignmentY(BOTTOM_ALIGNMENT);
        // All four buttons share one listener instance, which tells them apart with getName on the
        // event source.
        cancelButton.addActionListener(buttonActionListener);
        backButton.addActionListener(buttonActionListener);
        nextButton.addActionListener(buttonActionListener);
        finishButton.addActionListener(buttonActionListener);
        this.setLayout(new BorderLayout());
        this.add(buttonPanel, BorderLayout.PAGE_END);
        
    }
    
    /**
     * Static, so one call sets the format every instance uses on its next Update; any value other
     * than the six strings the Update branch compares makes Update rename nothing.
     */
    public static void setPanelFormat(String format){
        panelFormat = format;
    }
    
    public static CardLayout getCardLayout(){
        return wizardLayout;
    }
    
    /**
     * Stores the panel set whose sub-panel ids allowUpdate passes to the duplicate checks.
     */
    public static void setPanel(DamageSelectionPanel dSP){
        panel = dSP;
    }
    
    /**
     * Stores the card key for the Next button; the key is static, so the most recent call on any
     * instance wins.
     */
    void setNextPage(String type){
        Localizer.debugLog("panel type: " + type);
        panelType = type;
        
    }
    
    /**
     * menuNumber is static, so this also changes the target tabbed pane for every other instance.
     */
    void setMenuNumber(int number){
        menuNumber = number;
        
    }
    
    /**
     * Each flag maps to one button in argument order (cancel, back, next, finish). For example,
     * (true, false, true, false) leaves only Cancel and Next clickable.
     */
    void setButtonStatus(boolean cancel, boolean back, boolean next, boolean finish){
        cancelButton.setEnabled(cancel);
        backButton.setEnabled(back);
        nextButton.setEnabled(next);
        finishButton.setEnabled(finish);
        buttonPanel.revalidate();
        buttonPanel.repaint();
    }
    
    void setPageName(String name){
        pageName = name;
    }
    
    JButton getCancelButton(){
        return cancelButton;
    }

    public JButton getBackButton(){
        return backButton;
    }
    
    public JButton getNextButton(){
        return nextButton;
    }
    
    public JButton getFinishButton(){
        return finishButton;
    }
    
    /**
     * Text is captured only on focus loss, so the stored value is the field's text when focus last
     * left it, not its live content. The cast assumes the listener is attached to a JTextField.
     */
    public FocusListener damageField1FocusListener = new FocusListener(){
        @Override public void focusGained(FocusEvent e) {        }
        @Override public void focusLost(FocusEvent e){
            Localizer.debugLog("Focus lost performed on damage panel 1");
            damagePanel1 = ((JTextField)e.getSource()).getText();
        }
    };
    
    /**
     * Follows the same capture-on-focus-loss pattern, feeding damagePanel2.
     */
    public FocusListener damageField2FocusListener = new FocusListener(){
        @Override public void focusGained(FocusEvent e) { }
        @Override public void focusLost(FocusEvent e){
            Localizer.debugLog("Focus lost performed on damage panel 2");
            damagePanel2 = ((JTextField)e.getSource()).getText();
        }
    };
    
        /**
         * Follows the same pattern, feeding selectionPanel1.
         */
        public FocusListener selectionField1FocusListener = new FocusListener(){
        @Override public void focusGained(FocusEvent e) { }
        @Override public void focusLost(FocusEvent e){
            Localizer.debugLog("Focus lost performed on selection panel 1");
            selectionPanel1 = ((JTextField)e.getSource()).getText();
        }
    };
    
        /**
         * Follows the same pattern, feeding selectionPanel2.
         */
        public FocusListener selectionField2FocusListener = new FocusListener(){
        @Override public void focusGained(FocusEvent e) { }
        @Override public void focusLost(FocusEvent e){
            Localizer.debugLog("Focus lost performed on selection panel 2");
            selectionPanel2 = ((JTextField)e.getSource()).getText();
        }
    };
    
            /**
             * Follows the same pattern, feeding tabName, which both validators require to be
             * non-empty.
             */
            public FocusListener tabNameFocusListener = new FocusListener(){
        @Override public void focusGained(FocusEvent e) { }
        @Override public void focusLost(FocusEvent e){
            Localizer.debugLog("Focus lost performed on Tab Name");
            tabName = ((JTextField)e.getSource()).getText();
        }
    };
    
    /**
     * Sets the four panel names to null, so the next validation treats them as unused until a
     * focus listener stores text. tabName returns to empty, which blocks Finish until a tab name
     * is typed again.
     */
    void resetFields(){
        selectionPanel1 = null;
        selectionPanel2 = null;
        damagePanel1 = null;
        damagePanel2 = null;
        tabName = "";
    }
    
    ActionListener buttonActionListener = new ActionListener(){
        public void actionPerformed(ActionEvent e){
            // The cast assumes only JButtons register this listener.
            JButton pressedButton = (JButton)e.getSource();
            String buttonName = pressedButton.getName();
            Localizer.debugLog("Damage1: " + damagePanel1);
            Localizer.debugLog("Damage2: " + damagePanel2);
            Localizer.debugLog("Selection 1: " + selectionPanel1);
            Localizer.debugLog("Selection 2: " + selectionPanel2);
        // The Update branch edits MenuEditorPanel.selectedTabInfo in place instead of creating a
        // new tab, and it runs only for a button whose name is Update.
        if(buttonName.equals("Update")) {
            updatingItem = true;
            Localizer.debugLog("Button name eqals update!");
            // This unbraced if guards the whole format chain below, so when no tab is selected
            // nothing is renamed, but updatingItem is still set and then cleared.
            if(MenuEditorPanel.selectedTabInfo != null)
            if(panelFormat.equals("1DP")){
                if(allowUpdate()){
                    Localizer.debugLog("Updating 1DP");
                    MenuEditorPanel.selectedTabInfo.getDamagePanel(0).updatePanelName(damagePanel1);
                    MenuEditorPanel.selectedTabInfo.setDamagePanelName(0, damagePanel1);
                    MenuEditorPanel.selectedTabInfo.setTabName(tabName);
                    MenuEditorPanel.selectedSection.setTitleAt(tabbedPaneIndex, tabName);
                    MenuEditorPanel.refreshRightPanel();
                }
                else if(nameExists == false){
                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE);
                }
            }
            else if(panelFormat.equals("2DP")){
                if(allowUpdate()){
                    Localizer.debugLog("Updating 2DP");
                    MenuEditorPanel.selectedTabInfo.getDamagePanel(0).updatePanelName(damagePanel1);
                    MenuEditorPanel.selectedTabInfo.getDamagePanel(1).updatePanelName(damagePanel2);
                    MenuEditorPanel.selectedTabInfo.setDamagePanelName(0, damagePanel1);
                    MenuEditorPanel.selectedTabInfo.setDamagePanelName(1, damagePanel2);                   
                    MenuEditorPanel.selectedTabInfo.setTabName(tabName);
                    MenuEditorPanel.selectedSection.setTitleAt(tabbedPaneIndex, tabName);
                    MenuEditorPanel.refreshRightPanel();
                }
                else if(nameExists == false){
                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE); 
                }
            }
            else if(panelFormat.equals("1DP1SP")){
                if(allowUpdate()) {
                    Localizer.debugLog("Updating 1DP1SP");
                    MenuEditorPanel.selectedTabInfo.getDamagePanel(0).updatePanelName(damagePanel1);
                    MenuEditorPanel.selectedTabInfo.setDamagePanelName(0, damagePanel1);
                    MenuEditorPanel.selectedTabInfo.getSelectionPanel(0).setPanelName(selectionPanel1);
                    MenuEditorPanel.selectedTabInfo.setSelectionPanelName(0, selectionPanel1);
                    MenuEditorPanel.selectedTabInfo.setTabName(tabName);
                    MenuEditorPanel.selectedSection.setTitleAt(tabbedPaneIndex, tabName);
                    MenuEditorPanel.refreshRightPanel();
                }
                else if(nameExists == false){
                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE); 
                }
            }
            else if(panelFormat.equals("1DP2SP")){
                if(allowUpdate()){
                    Localizer.debugLog("Updating 1DP2SP");
                    MenuEditorPanel.selectedTabInfo.getDamagePanel(0).updatePanelName(damagePanel1);
                    MenuEditorPanel.selectedTabInfo.setDamagePanelName(0, damagePanel1);
                    MenuEditorPanel.selectedTabInfo.getSelectionPanel(0).setPanelName(selectionPanel1);
                    MenuEditorPanel.selectedTabInfo.setSelectionPanelName(0, selectionPanel1);
                    MenuEditorPanel.selectedTabInfo.getSelectionPanel(1).setPanelName(selectionPanel2);
                    MenuEditorPanel.selectedTabInfo.setSelectionPanelName(1, selectionPanel2);
                    MenuEditorPanel.selectedTabInfo.setTabName(tabName);
                    MenuEditorPanel.selectedSection.setTitleAt(tabbedPaneIndex, tabName);
                    MenuEditorPanel.refreshRightPanel();
                }
                else if(nameExists == false){
                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE); 
                }
            }
            else if(panelFormat.equals("1SP")){
                if(allowUpdate()){
                    MenuEditorPanel.selectedTabInfo.getSelectionPanel(0).setPanelName(selectionPanel1);
                    MenuEditorPanel.selectedTabInfo.setSelectionPanelName(0, selectionPanel1);
                    MenuEditorPanel.selectedTabInfo.setTabName(tabName);
                    MenuEditorPanel.selectedSection.setTitleAt(tabbedPaneIndex, tabName);
                    MenuEditorPanel.refreshRightPanel();
                }
                else if(nameExists == false){
                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE); 
                }
            }
            else if(panelFormat.equals("2SP")){
                if(allowUpdate()){
                    MenuEditorPanel.selectedTabInfo.getSelectionPanel(0).setPanelName(selectionPanel1);
                    MenuEditorPanel.selectedTabInfo.setSelectionPanelName(0, selectionPanel1);
                    MenuEditorPanel.selectedTabInfo.getSelectionPanel(1).setPanelName(selectionPanel2);
                    MenuEditorPanel.selectedTabInfo.setSelectionPanelName(1, selectionPanel2);
                    MenuEditorPanel.selectedTabInfo.setTabName(tabName);
                    MenuEditorPanel.selectedSection.setTitleAt(tabbedPaneIndex, tabName);
                    MenuEditorPanel.refreshRightPanel();
                }
                else if(nameExists == false){
                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE); 
                }
            }
            // Reset after every Update click, including clicks that failed validation or had no
            // selected tab.
            updatingItem = false;
        }
        else if(buttonName.equals("Next")){
                // Next shows the card named by panelType on the grandparent container, two levels
                // up, whereas Back uses the direct parent; each of these containers must be laid
                // out by wizardLayout.
                wizardLayout.show(getParent().getParent(), panelType);
        }
        else if(buttonName.equals("Cancel")){
            Localizer.debugLog("Cancelling...");
            // Cancel only refreshes the editor's right panel and leaves the captured names as they
            // are.
            MenuEditorPanel.refreshRightPanel();
        }
        else if(buttonName.equals("Back")){
                wizardLayout.show(getParent(), "Start Page");
        }
        else if(buttonName.equals("Finish")){
            // Finish creates the tab only when every check passes; createNewPanel clears the
            // fields before the right panel is refreshed.
            if(allowFinish()){
              createNewPanel();
              MenuEditorPanel.refreshRightPanel();
            }
            else if(nameExists == false){
              JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE);
            }
          }
        }
    };
    
    /**
     * Runs every check instead of stopping at the first failure, so one click can raise several
     * duplicate-name dialogs. Each name is looked up as the tabbed pane's tabbedPaneName followed
     * by the panel name: with tabbedPaneName Arms and selectionPanel1 Left, the lookup is for
     * ArmsLeft.
     */
    boolean allowFinish(){
        boolean canFinish = true;
        
        // Cleared at the start so that a duplicate flagged on an earlier click does not hide the
        // blank-field dialog on this one.
        nameExists = false;
        Localizer.debugLog("Check to see if we are using names that are already in use");
        Localizer.debugLog("Menu Number: " + menuNumber);
        Localizer.debugLog("Selection Panel: " +selectionPanel1);
        // Duplicate checks run only for names that are non-null and non-empty;
        // getTabbedPaneWithMenuID is called again for each check and each message.
        if(selectionPanel1 != null) if(!selectionPanel1.equals("")) if(SelectionPanel.hasPanelWithName(PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + selectionPanel1)) {  JOptionPane.showMessageDialog(null, "There is already a selection panel with the name " + selectionPanel1 + " on the " + PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
            canFinish = false;
            nameExists = true;
        }
        if(selectionPanel2 != null) if(!selectionPanel2.equals("")) if(SelectionPanel.hasPanelWithName(PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + selectionPanel2)) { JOptionPane.showMessageDialog(null, "There is already a selection panel with the name " + selectionPanel2 + " on the " + PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
            canFinish = false;
            nameExists = true;
        }
        
        if(damagePanel1 != null) if(!damagePanel1.equals("")) if(DamagePanel.damagePanelNameExists(PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + damagePanel1)) { JOptionPane.showMessageDialog(null, "There is already a damage panel with the name " + damagePanel1 + " on the " + PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
            canFinish = false;
            nameExists = true;
        }
        if(damagePanel2 != null) if(!damagePanel2.equals("")) if(DamagePanel.damagePanelNameExists(PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + damagePanel2))  { JOptionPane.showMessageDialog(null, "There is already a damage panel with the name " + damagePanel2 + " on the " + PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
            canFinish = false;
            nameExists = true;
        }
        // The blank checks run after the duplicate checks and raise no dialog themselves; the
        // caller shows one if nameExists stayed false. tabName is dereferenced without a null
        // check, so it must hold a string.
        if(tabName.equals("")) canFinish =false;
        // Only an empty string fails here; a null name passes, which is how a field counts as
        // unused.
        if(selectionPanel1 != null) if(selectionPanel1.equals("")){
            Localizer.debugLog("Selectionpanel1 was null or blank");
            canFinish = false;
        }
        if(selectionPanel2 != null) if(selectionPanel2.equals("")){
            Localizer.debugLog("Selectionpanel2 was null or blank");
            canFinish = false;
        }
        if(damagePanel1 != null) if(damagePanel1.equals("")){
            Localizer.debugLog("DP1 was null or blank");
            canFinish = false;
        }
        if(damagePanel2 != null) if(damagePanel2.equals("")){
            Localizer.debugLog("DP2 was null or blank");
            canFinish = false;
        }
        return canFinish;
    }
    
    /**
     * Runs the same checks as allowFinish, but each duplicate lookup also receives the id of the
     * matching sub-panel of the static panel; for example, selectionPanel2 is checked with
     * selection panel 1's id. Reading those ids requires panel to be set and that sub-panel to
     * exist whenever the corresponding name is non-empty.
     */
    boolean allowUpdate(){
        boolean canFinish = true;
        
        nameExists = false;
        Localizer.debugLog("Check to see if we are using names that are already in use");
        Localizer.debugLog("Menu Number: " + menuNumber);
        Localizer.debugLog("Selection Panel: " +selectionPanel1);
        // Selection names go through hasDuplicateIdPanel and damage names through the two-argument
        // damagePanelNameExists; both receive the prefixed name and an id.
        if(selectionPanel1 != null) if(!selectionPanel1.equals("")) if(SelectionPanel.hasDuplicateIdPanel((PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + selectionPanel1),  panel.getSelectionPanel(0).id)) {  JOptionPane.showMessageDialog(null, "There is already a selection panel with the name " + selectionPanel1 + " on the " + PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
            canFinish = false;
            nameExists = true;
        }
        if(selectionPanel2 != null) if(!selectionPanel2.equals("")) if(SelectionPanel.hasDuplicateIdPanel((PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + selectionPanel2), panel.getSelectionPanel(1).id)) { JOptionPane.showMessageDialog(null, "There is already a selection panel with the name " + selectionPanel2 + " on the " + PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
            canFinish = false;
            nameExists = true;
        }
        
        if(damagePanel1 != null) if(!damagePanel1.equals("")) if(DamagePanel.damagePanelNameExists((PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + damagePanel1), panel.getDamagePanel(0).id) == true) { JOptionPane.showMessageDialog(null, "There is already a damage panel with the name " + damagePanel1 + " on the " + PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
            canFinish = false;
            nameExists = true;
        }
        if(damagePanel2 != null) if(!damagePanel2.equals("")) if(DamagePanel.damagePanelNameExists((PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + damagePanel2), panel.getDamagePanel(1).id) == true)  { JOptionPane.showMessageDialog(null, "There is already a damage panel with the name " + damagePanel2 + " on the " + PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).tabbedPaneName + " page. You must use a unique name.", "Name in use", JOptionPane.ERROR_MESSAGE);
            canFinish = false;
            nameExists = true;
        }
        // As in allowFinish, an empty tab name or any empty but non-null panel name blocks the
        // update without a dialog of its own.
        if(tabName.equals("")) canFinish =false;
        if(selectionPanel1 != null) if(selectionPanel1.equals("")){
            Localizer.debugLog("Selectionpanel1 was null or blank");
            canFinish = false;
        }
        if(selectionPanel2 != null) if(selectionPanel2.equals("")){
            Localizer.debugLog("Selectionpanel2 was null or blank");
            canFinish = false;
        }
        if(damagePanel1 != null) if(damagePanel1.equals("")){
            Localizer.debugLog("DP1 was null or blank");
            canFinish = false;
        }
        if(damagePanel2 != null) if(damagePanel2.equals("")){
            Localizer.debugLog("DP2 was null or blank");
            canFinish = false;
        }
        return canFinish;
    }
    
    /**
     * Collects the non-empty names in field order, selection 1 before selection 2 and damage 1
     * before damage 2, so array positions follow field order with gaps closed. With damagePanel1
     * Head, damagePanel2 null and selectionPanel1 Grip, it passes damageNames [Head] and
     * selectionNames [Grip].
     */
    void createNewPanel(){
          ArrayList selectionPanelNames = new ArrayList();
          ArrayList damagePanelNames = new ArrayList();
          {
          if(selectionPanel1 != null) if(!selectionPanel1.equals("")) selectionPanelNames.add(selectionPanel1);
          if(selectionPanel2 != null) if(!selectionPanel2.equals("")) selectionPanelNames.add(selectionPanel2);
          if(damagePanel1 != null) if(!damagePanel1.equals("")) damagePanelNames.add(damagePanel1);
          if(damagePanel2 != null) if(!damagePanel2.equals("")) damagePanelNames.add(damagePanel2);
          
          // Arrays are sized from the lists, so a tab with no damage names gets a zero-length
          // array, not null.
          String[] damageNames = new String[damagePanelNames.size()];
          String[] selectionNames = new String[selectionPanelNames.size()];
          
          for(int x = 0; x < damagePanelNames.size(); x++){
              damageNames[x] = (String) damagePanelNames.get(x);
          }
          
          for(int x = 0; x < selectionPanelNames.size(); x++){
              selectionNames[x] = (String) selectionPanelNames.get(x);
          }
          
          
          Localizer.debugLog("MenuNumber: " + menuNumber + " tabName: " + tabName);
          Localizer.debugLog("Number of damagePanelNames: " + damageNames.length);
          Localizer.debugLog("Number of selectionPanelNames: " + selectionNames.length);
          // The new tab goes to the tabbed pane for menuNumber, and the fields are reset only
          // after addPanel returns.
          PanelTabbedPane.getTabbedPaneWithMenuID(menuNumber).addPanel(damageNames, selectionNames, tabName);
          resetFields();
    }
    }
    
}
