/*
 * Builds one row of appliance entry boxes (appliance type, area, item, brand, model and serial)
 * and keeps every row it creates in a static list, with a parallel list of ApplianceInfo records,
 * so static methods can reset, restore, count and serialize all rows together. Picking an area
 * loads that pane's items into the item box. Picking an item swaps the brand, model and serial
 * lists to the comments or materials of the matching damage or selection panel. Popup and action
 * listeners copy area, item and brand choices into the row's record as they are made, and the
 * query builders number only the rows whose brand is neither blank nor the placeholder.
 */
package com.solberex;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import obnolin.DPSPInfo;
import obnolin.DamagePanel;
import obnolin.EditContextMenuListener;
import obnolin.PanelTabbedPane;
import obnolin.SelectionPanel;
import obnolin.Localizer;
import obnolin.WideComboBox;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

public class ApplianceEntryPanel extends JPanel implements ActionListener, PopupMenuListener{

    /**
     * Every panel constructed, in creation order; static methods treat position i here as the same
     * row as position i in applianceInfoList, since the constructor appends to both together.
     */
    static ArrayList applianceInfos = new ArrayList();

    /**
     * True only while popupMenuWillBecomeVisible re-shows the area popup through the UI delegate;
     * that method skips its body while this is set.
     */
    boolean popupOpening=false;

    /**
     * Blank entries shown until the area popup is first opened, which replaces this model with the
     * current pane names.
     */
    String[] itemAreaChoices = { "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "" };
    /**
     * The first entry is the placeholder that countAppliances, buildQueryString,
     * buildParameterList and updateBrands compare against literally, so renaming it means changing
     * those checks too.
     */
    String[] brandDefaults = { "Brand", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "" };
    /**
     * The placeholder text here is compared literally in buildApplianceParams, buildApplianceMap
     * and updateModels.
     */
    String[] modelDefaults = { "Model Number", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "" };
    /**
     * The placeholder text here is compared literally in buildApplianceParams, buildApplianceMap
     * and updateSerials.
     */
    String[] serialDefaults = { "Serial Number", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "" };
    /**
     * Index 0 is the placeholder that resetComboBoxes returns to; the box is editable, so a typed
     * type outside this list is sent as the appliance value too.
     */
    String[] applianceTypes = { "Appliance Type", "A/C", "Air Conditioner",
        "Air Handler", "Alarm", "Alarm Panel", "Attic Fan",
        "Attic Ventilator", "Attic Ventilators",
        "Automatic Dish Washing Machine", "Automatic Switch", "Ballast",
        "Bar Refrigerator", "Baseboard Heater", "Baseboard Heating",
        "Blinds", "Breaker", "Carbon Monoxide Detector", "Ceiling Fan",
        "Ceiling Light Fixture", "Chest Freezer", "Circuit Breaker",
        "Clothes Washer", "Control Panel", "Cooktop", "Curtains",
        "Damper", "Dishwasher", "Door Operator", "Double Oven",
        "Drain", "Drapes", "Dual Fuel Range", "Electric Fireplace",
        "Electric Furnace", "Electric Heater", "Electric Pool Heater",
        "Electric Range", "Electric Water Heater", "Electronic Timer",
        "Exhaust,Fan", "Fan", "Fire Alarm", "Fire Alarm Panel",
        "Fireplace", "Fireplace Remote Receivers", "Fluorescent",
        "Free Standing Oven", "Freestanding Range", "Freezer",
        "Furnace", "Fuse", "Garage,Door Opener", "Garbage Disposal",
        "Gas Control Valve", "Gas,Dryer", "Gas Fireplace", "Gas Pack",
        "Gas Pool Heater", "Gas Range", "Gas Regulator", "Gas,Shut-Off Valve",
        "Gas Valve", "Gas Vent", "Gas Vent Damper", "Gas Washer",
        "Gas Washer &,Dryer", "Gas Water Heater", "Gas-Fired Furnace",
        "Glass Doors On Wood Heater", "Heat Pump", "Heater",
        "Heating Control Valve", "Heatpipe Furnace", "Hot Tub", "HVAC",
        "Ice Box", "Indirect,Gas-Fired Furnace", "Indoor Fireplace",
        "Indoor Light Fixture", "Indoor/Outdoor,Fireplace",
        "Instant Hot Water Dispenser", "In-Wall Heater",
        "In-Wall Volume,Control Keypad", "Jacuzzi", "Jacuzzi Tub",
        "Light Fixture", "Medicine Cabinet", "Microwave", "Microwave Oven",
        "Natural Gas Water Heater", "Outdoor Fireplace",
        "Outdoor Light,Fixture", "Oven", "Oven/Microwave Combo", "Pipe",
        "Plumbing", "Pool Heater", "Propane Water Heater", "Range",
        "Recessed Light", "Refrigerator", "Remote Receivers",
        "Roll-Up Blinds", "Roman Blinds", "Roman,Shades", "Room A",
        "Room Air Conditioner", "Septic Pump", "Shades", "Smoke Alarm",
        "Smoke,Detector", "Spa", "Speaker", "Standalone Freezer",
        "Stereo Component", "Strip Heat", "Suction,Drain Fitting",
        "Super-Large Gas Dryer", "Tankless", "Tankless Water Heater",
        "Thermostat", "Thermostat Control", "Timer",
        "Universal Multi-choice Valve", "Vent", "Ventilator",
        "Volume Control", "Wall Mount Fireplace", "Wall Oven", "Washer",
        "Washer/Dryer,Combo", "Washing Machine", "Water Heater",
        "Water Heater Temperature Valves", "Whirlpool", "Whole House Exhaust" };

    WideComboBox applianceArea = new WideComboBox(applianceTypes);
    WideComboBox itemArea= new WideComboBox(itemAreaChoices);
    /**
     * Starts empty and is filled from the chosen pane's getAllDamageInfos once an area is picked;
     * its selected item is cast to DPSPInfo elsewhere, so the model must hold DPSPInfo entries.
     */
    WideComboBox itemName = new WideComboBox();
    WideComboBox brand = new WideComboBox(brandDefaults);
    WideComboBox model = new WideComboBox(modelDefaults);
    WideComboBox serial = new WideComboBox(serialDefaults);
    
    /**
     * Brand text captured when the area popup opens or an item is chosen.
     */
    String savedComment;
    /**
     * The same object is stored in applianceInfoList, so listener updates here show in the shared
     * list.
     */
    ApplianceInfo applianceInfo=new ApplianceInfo();
    /**
     * restoreAppliances writes restored values here by position, and resetComboBoxes blanks area
     * and item in each entry.
     */
    public static ArrayList applianceInfoList=new ArrayList();

    /**
     * Registers the panel and its record at the same index in both static lists first, so the
     * static methods see the row as soon as it exists.
     */
    public ApplianceEntryPanel() {
        applianceInfos.add(this);
        applianceInfoList.add(applianceInfo);

        // Only the area and item boxes get this panel as ActionListener, so actionPerformed only
        // ever sees one of these two non-editable boxes.
        itemArea.addPopupMenuListener(this);
        itemArea.setPreferredSize(new Dimension(200,18));
        itemArea.setMaximumSize(new Dimension(200,18));
        itemArea.addActionListener(this);
        itemArea.setMaximumRowCount(26);
        itemName.addPopupMenuListener(this);
        itemName.setPreferredSize(new Dimension(200,18));
        itemName.setMaximumSize(new Dimension(200,18));
        itemName.addActionListener(this);
        itemName.setMaximumRowCount(26);
        itemArea.setEditable(false);
        // The popup callbacks tell the boxes apart by these names; renaming one disables its
        // branch.
        itemArea.setName("ItemArea");
        itemName.setEditable(false);
        itemName.setName("ItemName");
        // editable combobox
        // make the editror spell checked
        brand.setEditable(true);
        brand.setPreferredSize(new Dimension(200,19));
        brand.setMaximumSize(new Dimension(200,19));
        brand.setMaximumRowCount(26);
        brand.setName("Brand");
        brand.addPopupMenuListener(this);
        brand.addActionListener(new BrandActionListener(this));
        // The focus handler goes on the editor component, because an editable combo box's keyboard
        // focus lives in its text editor.
        brand.getEditor().getEditorComponent().addFocusListener(new ApplianceFocusHandler(this));

        // Spell checking, its suggestion popup and the edit context menu all attach to that same
        // editor, so they act on what the user types.
        SpellChecker.register((JTextComponent)brand.getEditor().getEditorComponent());

        ((JTextComponent) brand.getEditor().getEditorComponent()).addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));

        ((JTextComponent) brand.getEditor().getEditorComponent()).addMouseListener(new EditContextMenuListener());

        applianceArea.setEditable(true);
        applianceArea.setPreferredSize(new Dimension(200,19));
        applianceArea.setMaximumSize(new Dimension(200,19));
        applianceArea.setMaximumRowCount(26);
        applianceArea.setName("ApplianceArea");
        applianceArea.addActionListener(new ApplianceTypeListener(this));

        model.setEditable(true);
        model.setPreferredSize(new Dimension(200,19));
        model.setMaximumSize(new Dimension(200,19));
        model.setMaximumRowCount(26);
        model.setName("Model");
        model.addPopupMenuListener(this);
        model.addActionListener(new ApplianceModelListener(this));


        serial.setEditable(true);
        serial.setPreferredSize(new Dimension(200,19));
        serial.setMaximumSize(new Dimension(200,19));
        serial.setMaximumRowCount(26);
        serial.setName("Serial");
        serial.addPopupMenuListener(this);
        serial.addActionListener(new ApplianceSerialListener(this));

        // The six boxes fill the first two rows in the order added; the three rigid areas fill the
        // third row so the grid keeps its height.
        setLayout(new GridLayout(3, 3, 5, 5));

        add(applianceArea);
        add(itemArea);
        add(itemName);
        add(brand);
        add(model);
        add(serial);
        add(Box.createRigidArea(new Dimension(200,19)));
        add(Box.createRigidArea(new Dimension(200,19)));
        add(Box.createRigidArea(new Dimension(200,19)));
    }

    /**
     * Returns the shared static list itself, so callers can read and change every row's record.
     */
    public static ArrayList getApplianceInfoList() {
        Localizer.debugLog("ApplianceInfo Size: "+  applianceInfoList.size());
        return applianceInfoList;
    }

    // ActionListener method - opens the popup of a closed, visible box
    @Override
    public void actionPerformed(ActionEvent e) {
        Localizer.debugLog("ActionPerformed fired!");
        WideComboBox jcb=(WideComboBox)e.getSource();
        Localizer.debugLog("jcb visible: "+jcb.isPopupVisible());

        // Both branches open the popup, so any selected index from 0 up reopens a closed box that
        // is on screen; index -1 (empty model or nothing selected) or a hidden box is left alone.
        if (jcb.getSelectedIndex()==0 && !jcb.isPopupVisible() && jcb.isShowing()) {
            Localizer.debugLog("nothing is selected, and the jcb is closed, open it");
            jcb.showPopup();
        } else if (jcb.getSelectedIndex()>0 && !jcb.isPopupVisible() && jcb.isShowing()) {
            Localizer.debugLog("something is selected, but jcb is closed, open it");
            jcb.showPopup();
        }
    }
    // PopupMenuListener methods - saves the comment when the box becomes
    // visible and restores it if it's cancelled
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Runs for the area box only, and not during its own re-show: it captures the brand text,
        // rebuilds the list from the current pane names so new or renamed panes appear, then shows
        // the popup again.
        if (((WideComboBox) e.getSource()).getName().equals("ItemArea")
        && popupOpening == false ) {

            WideComboBox jcb=(WideComboBox)e.getSource();


            if (brand.getSelectedItem()!=null) {
            //Save the comment so we can restore it later if the menu get cancelled
                Localizer.debugLog("Saving comment before opening popup box: "+brand.getSelectedItem().toString());
                savedComment= (brand.getSelectedItem().toString());
            }

            Localizer.debugLog("JComboBox for ItemArea about to become visible");
            // A new DefaultComboBoxModel over a non-empty array selects its first entry, so the
            // earlier area choice is dropped each time this popup opens.
            itemArea.setModel(new DefaultComboBoxModel(PanelTabbedPane.getPaneNames()));

            // Guard against re-entering this listener while the popup is reopened
            popupOpening=true;
            try {
                jcb.getUI().setPopupVisible(jcb, true);
            } finally {
                popupOpening=false;
            }
            
        }
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        if (((WideComboBox)e.getSource()).getName().equals("CaptionsArea")) {
        Localizer.debugLog("Popup menu has been cancelled");
            // Restore the previously saved comment
        if (brand.getSelectedItem()!=null) {
                Localizer.debugLog("Restoring comment while closing popup box: "+savedComment);
                brand.setSelectedItem(savedComment);
            }
        }
    }

    /**
     * Commits a choice when a popup closes: the area box records the area name and loads the item
     * box, and the item box records the chosen item and refreshes the brand, model and serial
     * lists.
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        Localizer.debugLog("Popup becoming invisible");
        WideComboBox jcb=(WideComboBox)e.getSource();

        Localizer.debugLog("jcb visible: "+jcb.isPopupVisible());

        if (jcb.getName().equals("ItemArea")) {
            if (itemArea.getSelectedItem()!=null) {
                Localizer.debugLog("Setting ItemArea to "+itemArea.getSelectedItem().toString());
                applianceInfo.setAreaName(itemArea.getSelectedItem().toString());
                Localizer.debugLog("MenuComboBox.getMode().getSize() actionperfomrmed: "+itemArea.getModel().getSize());

                // Index 0 is treated as the no-area entry, so area index k maps to pane k-1;
                // picking index 2, for example, loads pane 1's items.
                if (itemArea.getSelectedIndex()>0) {

                    Localizer.debugLog("menucombobox selectedIndex > 0");
                    itemName.setModel(new DefaultComboBoxModel((PanelTabbedPane.getPane(itemArea.getSelectedIndex()-1).getAllDamageInfos())));
                    if (itemName.isShowing()) {
                        Localizer.debugLog("panelsComboBox is showing");
                        // Show the popup later, after the current event has been handled
                        SwingUtilities.invokeLater(new PopupShower(this));
                    }
                } else {
                    // Index 0 stores a blank area name rather than the entry's text.
                    applianceInfo.setAreaName("");
                }
            } // end if itemArea.getSelectedItem()!=null

        } else if (jcb.getName().equals("ItemName") ) {
            if (itemName.getSelectedItem() != null ) {
                // Nothing is stored when index 0 is the selected item.
                if (itemName.getSelectedIndex()>0) {
                    Localizer.debugLog("Setting ItemName to "+itemName.getSelectedItem().toString());
                    applianceInfo.setDpspInfo((DPSPInfo)itemName.getSelectedItem());
                    if (brand.getSelectedItem()!=null) {
                        savedComment = (brand.getSelectedItem().toString());
                        Localizer.debugLog("setting comment while closing popup box: "+savedComment);
                    }
                    if (itemName.getSelectedIndex()>0) {
                        if (popupOpening==false) {
                            Localizer.debugLog("Parent size: "+getParent().getWidth()+ " Combo current size: "+ brand.getWidth() + " Preferred Size: "+brand.getPreferredSize().toString());
                            Localizer.debugLog("After setting Parent size: "+getParent().getWidth()+ "Combo current size: "+ brand.getWidth() + " Preferred Size: "+brand.getPreferredSize().toString());
                           Localizer.debugLog("JComboBox for CommentsArea about to become visible");
                            // Swaps the three lists to the chosen item's comments or materials;
                            // the brand text was captured just above, before its model changes.
                            refreshCommentModels();
                        }
                    }
                }
            } else if (applianceInfo.getDpspInfo() != null) {
                applianceInfo.getDpspInfo().setName("");
                applianceInfo.getDpspInfo().setId(0);
            }
        }
    }

    /**
     * Applies saved records by position, so record i goes to panel i and to entry i of
     * applianceInfoList. inArray must not be longer than the panel list, and each record's string
     * fields must be non-null because they are compared with equals. Blank fields are skipped.
     */
    public static void restoreAppliances(ArrayList inArray, boolean fullLoad) {
        //Reset everything before restoring the saved values
        resetComboBoxes();
        for (int i=0; i<inArray.size(); i++) {
            Localizer.debugLog("Appliance Type i:"+i+" "+((ApplianceInfo)inArray.get(i)).getApplianceType());
            if (!((ApplianceInfo)inArray.get(i)).getApplianceType().equals("")) {
                ((ApplianceEntryPanel)applianceInfos.get(i)).getApplianceCombo().setSelectedItem(((ApplianceInfo)inArray.get(i)).getApplianceType());
                //Update the Global info
                ((ApplianceInfo)applianceInfoList.get(i)).setApplianceType(((ApplianceInfo)inArray.get(i)).getApplianceType());
            }

            // The area list is rebuilt first because a non-editable box only selects an item that
            // is in its list; if no pane has the saved name, the selection stays on the list's
            // first entry.
            if (!((ApplianceInfo)inArray.get(i)).getAreaName().equals("") ) {
                ((ApplianceEntryPanel)applianceInfos.get(i)).itemArea.setModel(new DefaultComboBoxModel(PanelTabbedPane.getPaneNames()));
                ((ApplianceEntryPanel)applianceInfos.get(i)).itemArea.setSelectedItem(((ApplianceInfo)inArray.get(i)).getAreaName());

                //Update the Global info
                ((ApplianceInfo)applianceInfoList.get(i)).setAreaName(((ApplianceInfo)inArray.get(i)).getAreaName());
            }
            // An item is restored only when the record has a named DPSPInfo and the restored area
            // is past index 0 and maps to an existing pane, index k giving pane k-1.
            if (((ApplianceInfo)inArray.get(i)).getDpspInfo()!=null && ((ApplianceInfo)inArray.get(i)).getDpspInfo().getName()!=null && !((ApplianceInfo)inArray.get(i)).getDpspInfo().getName().equals("") ) {
                if ( ((ApplianceEntryPanel)applianceInfos.get(i)).itemArea.getSelectedIndex()>=1
                        && PanelTabbedPane.getPane(((ApplianceEntryPanel)applianceInfos.get(i)).itemArea.getSelectedIndex()-1)!=null) {
                    ((ApplianceEntryPanel)applianceInfos.get(i)).itemName.setModel(new DefaultComboBoxModel((PanelTabbedPane.getPane(((ApplianceEntryPanel)applianceInfos.get(i)).itemArea.getSelectedIndex()-1)).getAllDamageInfos()));
                    ((ApplianceEntryPanel)applianceInfos.get(i)).itemName.setSelectedItem(((ApplianceInfo)inArray.get(i)).getDpspInfo());

                    //Update the Global info
                    ((ApplianceInfo)applianceInfoList.get(i)).setDpspInfo(((ApplianceInfo)inArray.get(i)).getDpspInfo());
                }
            }
            
            // Restore Brand, Model and Serial # only on a full load
            if (fullLoad == true) {
                // These boxes are editable, so the saved text is shown even when it is not in the
                // current list.
                if (!((ApplianceInfo)inArray.get(i)).getBrand().equals("") ) {
                    ((ApplianceEntryPanel)applianceInfos.get(i)).getBrandCombo().setSelectedItem(((ApplianceInfo)inArray.get(i)).getBrand());

                    //Update the Global info
                    ((ApplianceInfo)applianceInfoList.get(i)).setBrand(((ApplianceInfo)inArray.get(i)).getBrand());
                }
                if (!((ApplianceInfo)inArray.get(i)).getModel().equals("") ) {
                    ((ApplianceEntryPanel)applianceInfos.get(i)).getModelCombo().setSelectedItem(((ApplianceInfo)inArray.get(i)).getModel());

                    //Update the Global info
                    ((ApplianceInfo)applianceInfoList.get(i)).setModel(((ApplianceInfo)inArray.get(i)).getModel());
                }
                if (!((ApplianceInfo)inArray.get(i)).getSerial().equals("") ) {
                    ((ApplianceEntryPanel)applianceInfos.get(i)).getSerialCombo().setSelectedItem(((ApplianceInfo)inArray.get(i)).getSerial());

                    //Update the Global info
                    ((ApplianceInfo)applianceInfoList.get(i)).setSerial(((ApplianceInfo)inArray.get(i)).getSerial());
                }
            }
        }
    }

    /**
     * Returns every box of every panel to index 0 and clears area and item in each record; brand,
     * model, serial and appliance type in the records are left as they are.
     */
    public static void resetComboBoxes() {
        Localizer.debugLog("Resetting combo boxes");
        for (Iterator<ApplianceEntryPanel> it = applianceInfos.iterator(); it.hasNext();) {
            ApplianceEntryPanel aEP = it.next();
            // The size check matters because setSelectedIndex(0) throws IllegalArgumentException
            // on an empty model, which the item box has until an area is chosen.
            if (aEP.getApplianceCombo().getModel().getSize()>0) {
                aEP.getApplianceCombo().setSelectedIndex(0);
            }
            if (aEP.getItemAreaCombo().getModel().getSize()>0) {
                aEP.getItemAreaCombo().setSelectedIndex(0);
            }
            if (aEP.getItemNameCombo().getModel().getSize()>0) {
                aEP.getItemNameCombo().setSelectedIndex(0);
            }
            if (aEP.getBrandCombo().getModel().getSize()>0) {
                aEP.getBrandCombo().setSelectedIndex(0);
            }
            if (aEP.getModelCombo().getModel().getSize()>0) {
                aEP.getModelCombo().setSelectedIndex(0);
            }
            if (aEP.getSerialCombo().getModel().getSize()>0) {
                aEP.getSerialCombo().setSelectedIndex(0);
            }

        }
        Localizer.debugLog("Resetting applianceInfoArray: Area Name and Dpsp Info");
        for (Iterator it=applianceInfoList.iterator();it.hasNext();) {
            ApplianceInfo aI=(ApplianceInfo)it.next();
            aI.setAreaName("");
            aI.setDpspInfo(null);
        }

    }

    /**
     * A row counts when its brand text is non-empty and not the placeholder; brands "Brand", ""
     * and "X" give 1. Each brand box must have a selected item, since toString is called on it.
     */
    public static int countAppliances() {
        //count all non-blank Brand entries
        int numAppliances=0;

        for (int i=0;i<applianceInfos.size();i++) {
            if (((ApplianceEntryPanel)applianceInfos.get(i)).getBrandCombo().getSelectedItem().toString().length()>0
                    && !((ApplianceEntryPanel)applianceInfos.get(i)).getBrandCombo().getSelectedItem().equals("Brand")) {
                numAppliances++;
            }
        }
        Localizer.debugLog("Num Appliances: "+numAppliances);
        return numAppliances;
    }

    /**
     * Numbers included rows by appNum, not panel index, so there are no gaps: with brands only on
     * panels 0 and 2, panel 2 goes out as appliance1, make1 and so on. The result starts with "&"
     * when any row is included and is empty when none is.
     */
    public static String buildQueryString() {
        String params="";
        int appNum=0;
        for (int i=0; i<applianceInfos.size();i++) {
            //make sure a brand has been entered
            if (((ApplianceEntryPanel)applianceInfos.get(i)).getBrandCombo().getSelectedItem().toString().length()>0
                    && !((ApplianceEntryPanel)applianceInfos.get(i)).getBrandCombo().getSelectedItem().equals("Brand")) {
                params+=buildApplianceParams(appNum, i);
                appNum++;
            }
        }
        return params;
    }

    /**
     * Returns one ordered map per row with a real brand, in panel order, using the same inclusion
     * test as buildQueryString; an empty list means no row qualified.
     */
    public static List buildParameterList() {
        String params="";
        int appNum=0;
        List parameterList=new LinkedList();
        for (int i=0; i<applianceInfos.size();i++) {
            //make sure a brand has been entered
            if (((ApplianceEntryPanel)applianceInfos.get(i)).getBrandCombo().getSelectedItem().toString().length()>0
                    && !((ApplianceEntryPanel)applianceInfos.get(i)).getBrandCombo().getSelectedItem().equals("Brand")) {
                params+=buildApplianceParams(appNum, i);
                parameterList.add(buildApplianceMap(appNum, i));
                appNum++;
            }
        }

        return parameterList;
    }
    /**
     * Builds "&key=value" pairs for one panel, with keys suffixed by appNum and values read from
     * panelNum's boxes: appliance and make always, model and serialNumber only when neither blank
     * nor their placeholder. Brand, model and serial pass through Localizer.stripLeadingMarkup
     * before encoding; the appliance type is encoded as it stands.
     */
    public static String buildApplianceParams(int appNum, int panelNum) {
        String params="";
        // Every Java platform must support UTF-8, so this catch is not expected to run; if it did,
        // the pairs built so far would be returned.
        try {
            params+="&"+URLEncoder.encode("appliance"+String.valueOf(appNum), "UTF-8")+"="+((URLEncoder.encode(((ApplianceEntryPanel)applianceInfos.get(panelNum)).getApplianceCombo().getSelectedItem().toString(), "UTF-8")));
            params+="&"+URLEncoder.encode("make"+String.valueOf(appNum), "UTF-8")+"="+((URLEncoder.encode(Localizer.stripLeadingMarkup(((ApplianceEntryPanel)applianceInfos.get(panelNum)).getBrandCombo().getSelectedItem().toString()), "UTF-8")));
            //Have to check length to ignore default items
            if (((ApplianceEntryPanel)applianceInfos.get(panelNum)).getModelCombo().getSelectedItem().toString().length()>0
                    && !((ApplianceEntryPanel)applianceInfos.get(panelNum)).getModelCombo().getSelectedItem().toString().equals("Model Number")) {
                params+="&"+ URLEncoder.encode("model"+String.valueOf(appNum), "UTF-8")+"="+((URLEncoder.encode(Localizer.stripLeadingMarkup(((ApplianceEntryPanel)applianceInfos.get(panelNum)).getModelCombo().getSelectedItem().toString()),"UTF-8")));
            }
            if ( ((ApplianceEntryPanel)applianceInfos.get(panelNum)).getSerialCombo().getSelectedItem().toString().length()>0 &&
            !((ApplianceEntryPanel)applianceInfos.get(panelNum)).getSerialCombo().getSelectedItem().toString().equals("Serial Number")) {
                params+="&"+URLEncoder.encode("serialNumber"+String.valueOf(appNum), "UTF-8")+"="+((URLEncoder.encode(Localizer.stripLeadingMarkup(((ApplianceEntryPanel)applianceInfos.get(panelNum)).getSerialCombo().getSelectedItem().toString()), "UTF-8")));
            }
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(ApplianceEntryPanel.class.getName()).log(Level.SEVERE, null, ex);
        }

        Localizer.debugLog("Parameters: "+params);
        return params;
    }

    /**
     * Same fields and skip rules as buildApplianceParams, but keys carry no row number since each
     * row gets its own map, and LinkedHashMap keeps them in the order Appliance, Brand, ModelNum,
     * SerialNum.
     */
    public static Map buildApplianceMap(int appNum, int panelNum) {
        String params="";
        Map paramMap=new LinkedHashMap();
        try {
            paramMap.put(URLEncoder.encode("Appliance", "UTF-8"), URLEncoder.encode(((ApplianceEntryPanel)applianceInfos.get(panelNum)).getApplianceCombo().getSelectedItem().toString(), "UTF-8"));
            paramMap.put(URLEncoder.encode("Brand", "UTF-8"), URLEncoder.encode(Localizer.stripLeadingMarkup(((ApplianceEntryPanel)applianceInfos.get(panelNum)).getBrandCombo().getSelectedItem().toString()), "UTF-8"));
            //Have to check length to ignore default items
            if (((ApplianceEntryPanel)applianceInfos.get(panelNum)).getModelCombo().getSelectedItem().toString().length()>0
                    && !((ApplianceEntryPanel)applianceInfos.get(panelNum)).getModelCombo().getSelectedItem().toString().equals("Model Number")) {
                
                paramMap.put(URLEncoder.encode("ModelNum", "UTF-8") , URLEncoder.encode(Localizer.stripLeadingMarkup(((ApplianceEntryPanel)applianceInfos.get(panelNum)).getModelCombo().getSelectedItem().toString()), "UTF-8"));
            }
            if ( ((ApplianceEntryPanel)applianceInfos.get(panelNum)).getSerialCombo().getSelectedItem().toString().length()>0 &&
            !((ApplianceEntryPanel)applianceInfos.get(panelNum)).getSerialCombo().getSelectedItem().toString().equals("Serial Number")) {
                paramMap.put(URLEncoder.encode("SerialNum", "UTF-8")  ,URLEncoder.encode(Localizer.stripLeadingMarkup(((ApplianceEntryPanel)applianceInfos.get(panelNum)).getSerialCombo().getSelectedItem().toString()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(ApplianceEntryPanel.class.getName()).log(Level.SEVERE, null, ex);
        }

        Localizer.debugLog("HON Parameters: "+paramMap.toString());
        return paramMap;
    }
    // selects the last SolbeRex entry in the brand box
    public void selectSolbeRexBrand() {
        // The loop does not stop at a match, so a later match overrides an earlier one; with no
        // match the selection is unchanged.
        for (int j = 0; j < brand.getItemCount(); j++) {
            Localizer.debugLog("brandComboBox: " + brand.getItemAt(j));
            if (brand.getItemAt(j).toString().contains("[[SolbeRex Brand]]")) {
                brand.setSelectedIndex(j);
            }
        }
    }

    /**
     * Touches only rows whose brand is still the placeholder or empty: their lists are reloaded
     * and the marker entry selected, so brands already entered are kept.
     */
    public static void updateBrands() {
        for (int i=0;i<applianceInfos.size();i++) {
            Localizer.debugLog("Updating brand: "+i);
            if (((ApplianceEntryPanel)applianceInfos.get(i)).getBrandCombo().getSelectedItem().toString().equals("Brand") ||
                    ((ApplianceEntryPanel)applianceInfos.get(i)).getBrandCombo().getSelectedItem().toString().length()==0) {
                ((ApplianceEntryPanel)applianceInfos.get(i)).refreshCommentModels();
                ((ApplianceEntryPanel)applianceInfos.get(i)).selectSolbeRexBrand();
            }  
        }
        
    }
    
    /**
     * Picks the source by the selected item's id and damage-panel flag: a damage panel with that
     * id supplies its selected comments, otherwise a selection panel with that id supplies its
     * selected materials. If neither is found, the three lists stay as they are.
     */
    public void refreshCommentModels() {
        if (itemName.getSelectedItem() != null) {
            if (DamagePanel.getDamagePanelWithID(((DPSPInfo) itemName.getSelectedItem()).getId()) != null && ((DPSPInfo) itemName.getSelectedItem()).getIsDamagePanel()) {
                Localizer.debugLog("Panels ID: " + ((DPSPInfo) itemName.getSelectedItem()).getId());
                ArrayList comments = (DamagePanel.getDamagePanelWithID(((DPSPInfo) itemName.getSelectedItem()).getId())).getSelectedCommentsWithNotesAsArray();

                // Each box gets its own model over its own toArray copy, so choosing an entry in
                // one box does not move the others.
                brand.setModel(new DefaultComboBoxModel((comments.toArray())));
                model.setModel(new DefaultComboBoxModel((comments.toArray())));
                serial.setModel(new DefaultComboBoxModel((comments.toArray())));

            } else if (SelectionPanel.findById(((DPSPInfo) itemName.getSelectedItem()).getId()) != null && !((DPSPInfo) itemName.getSelectedItem()).getIsDamagePanel()) {
                ArrayList materials = SelectionPanel.findById(((DPSPInfo) itemName.getSelectedItem()).getId()).getSelectedMaterials();
                brand.setModel(new DefaultComboBoxModel((materials.toArray())));
                model.setModel(new DefaultComboBoxModel((materials.toArray())));
                serial.setModel(new DefaultComboBoxModel((materials.toArray())));
            }

        } else {
            //Reset the default arrays
            brandDefaults = new String[]{ "Brand", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "" };
            modelDefaults=new String[]{ "Model Number", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "" };
            serialDefaults=new String[] { "Serial Number", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "" };
        }
    }
    
    // selects the last SolbeRex entry in the model box
    public void selectSolbeRexModel() {
        // As with brands, the last item holding the model marker wins.
        for (int j = 0; j < model.getItemCount(); j++) {
            if (model.getItemAt(j).toString().contains("[[SolbeRex Model]]")) {
                model.setSelectedIndex(j);
            }
        }
    }
    
    /**
     * Unlike updateBrands, this does not reload the lists; it only selects the model marker in
     * rows whose model is still the placeholder or empty.
     */
    public static void updateModels() {
        for (int i=0;i<applianceInfos.size();i++) {
            if (((ApplianceEntryPanel)applianceInfos.get(i)).getModelCombo().getSelectedItem().toString().equals("Model Number") ||
                    ((ApplianceEntryPanel)applianceInfos.get(i)).getModelCombo().getSelectedItem().toString().length()==0) {
                ((ApplianceEntryPanel)applianceInfos.get(i)).selectSolbeRexModel();
            }
        }
    }
    
    // selects the last SolbeRex entry in the serial box
    public void selectSolbeRexSerial() {
        for (int j = 0; j < serial.getItemCount(); j++) {
            if (serial.getItemAt(j).toString().contains("[[SolbeRex Serial]]")) {
                serial.setSelectedIndex(j);
            }
        }
    }
    
    /**
     * Only rows whose serial is still the placeholder or empty are changed.
     */
    public static void updateSerials() {
        for (int i=0;i<applianceInfos.size();i++) {
            if (((ApplianceEntryPanel)applianceInfos.get(i)).getSerialCombo().getSelectedItem().toString().equals("Serial Number") ||
                    ((ApplianceEntryPanel)applianceInfos.get(i)).getSerialCombo().getSelectedItem().toString().length()==0) {
                ((ApplianceEntryPanel)applianceInfos.get(i)).selectSolbeRexSerial();
            }
        }
    }
    
    /**
     * Unlike updateBrands, every row is reloaded and set to the brand marker, including rows where
     * a brand was already chosen.
     */
    public static void refreshAllBrands() {
        for (int i=0;i<applianceInfos.size();i++) {
            Localizer.debugLog("Updating brand: "+i);
            ((ApplianceEntryPanel)applianceInfos.get(i)).refreshCommentModels();
            ((ApplianceEntryPanel)applianceInfos.get(i)).selectSolbeRexBrand();
        }
    }

    
    /**
     * Selects the model marker in every row, whatever it shows now.
     */
    public static void selectSolbeRexModels() {
        for (int i=0;i<applianceInfos.size();i++) {
            ((ApplianceEntryPanel)applianceInfos.get(i)).selectSolbeRexModel();
        }
    }
    
    public static void selectSolbeRexSerials() {
        for (int i=0;i<applianceInfos.size();i++) {
            ((ApplianceEntryPanel)applianceInfos.get(i)).selectSolbeRexSerial();
        }
    }

    public WideComboBox getBrandCombo() {
        return brand;
    }

    public WideComboBox getApplianceCombo() {
        return applianceArea;
    }

    public WideComboBox getModelCombo() {
        return model;
    }

    public WideComboBox getSerialCombo() {
        return serial;
    }

    public WideComboBox getItemNameCombo() {
        return itemName;
    }

    public WideComboBox getItemAreaCombo() {
        return itemArea;
    }

    /**
     * The event is not read; a null brand selection leaves the record unchanged.
     */
    final void saveBrandComment(FocusEvent evt) {
        if (brand.getSelectedItem()!=null) {
            Localizer.debugLog("Saving comment: "+brand.getSelectedItem().toString());
            applianceInfo.setBrand(brand.getSelectedItem().toString());

        }
    }

}
