/*
 * Converts an inspection between the mobile JSON package and the desktop's XML files, working
 * inside one directory. On import, importInspection writes the received zip bytes to disk and
 * unpacks them. It then turns Inspection.json, ClientInfo.json and Photos.json into
 * DamagePanels.xml, SelectionPanels.xml, ClientInfo.xml and PhotoInfo.xml, and zips these with the
 * template files and media into outputFile. On export, buildInspectionJson walks TabbedPanes.tpl
 * and the panel table XML files as DOM and writes Inspection.json, Inserts.json and Colors.json,
 * which exportTemplate then zips. The fields templateInfo, selectionPanelIds and autoAddedImages
 * carry state between calls, so convertInspectionJson must run before convertPhotoInfo.
 */
package com.obnolin.mobilehipplugin.cloud;

import com.obnolin.mobilehipplugin.beans.DataRow;
import com.obnolin.mobilehipplugin.beans.Items;
import com.obnolin.mobilehipplugin.beans.PanelItems;
import com.obnolin.mobilehipplugin.beans.RatingNames;
import com.obnolin.mobilehipplugin.beans.TabbedPaneRow;

import obnolin.AgentInfo;
import obnolin.AgentTableModel;
import obnolin.CheckedXmlDecoder;
import obnolin.ClientInfo;
import obnolin.ContactPanel2;
import obnolin.DamagePanelInfo;
import obnolin.HomeInspectorPanel;
import obnolin.Insert;
import obnolin.Localizer;
import obnolin.MainFrame;
import obnolin.MenuClass;
import obnolin.MenuItemClass;
import obnolin.PhotoEditorPanel;
import obnolin.PhotoInfo;
import obnolin.SavedPanel;
import obnolin.SavedTabbedPane;
import obnolin.SelectionPanelInfo;
import obnolin.TemplateInfo;
import obnolin.TextUtils;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JProgressBar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.ezmorph.MorphException;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.NodeList;

/**
 * One instance holds the state of one import or export. Nothing resets its fields, so a reused
 * instance keeps templateInfo, selectionPanelIds and autoAddedImages from earlier runs, and
 * autoAddedImages keeps growing.
 */
public class InspectionArchive {
    
    /**
     * Read only by unzipSource; set only by the two-argument constructor.
     */
    String zipPath = null;
    /**
     * File names are appended to this by plain string concatenation, so it must end with a path
     * separator: "/work/" plus "Inspection.zip" gives "/work/Inspection.zip", while "/work" would
     * give "/workInspection.zip".
     */
    String directory = null;
    /**
     * The raw bytes of the received inspection package; importInspection writes them out to
     * Inspection.zip before unpacking.
     */
    byte[] zipData = null;
    /**
     * Destination archive for importInspection; when it is null, importInspection throws
     * FileNotFoundException before writing anything.
     */
    File outputFile = null;
    /**
     * Handed to InspectionDownloadDialog.setProgress at each import stage (50, 60, 70, 85, 100).
     */
    JProgressBar progressBar = null;
    /**
     * The decoded TabbedPanes.tpl, null until copyTabbedPane or markCompletedPanels loads it.
     * While it stays null, panels with id -99 keep that id, and convertInspectionJson does not
     * rewrite TabbedPanes.tpl.
     */
    TemplateInfo templateInfo = null;
    /**
     * The same list object that templateInfo returns from getTabbedPanesList, so a pane appended
     * here is saved when templateInfo is encoded.
     */
    ArrayList tabbedPanesList = null;
    /**
     * Name-to-pane index built only by copyTabbedPane's lazy load; markCompletedPanels loads
     * templateInfo without filling it.
     */
    HashMap tabbedPanesByName = null;
    /**
     * Maps each menu item name to the whole item list of the menu that holds it, not to the item
     * itself, so an item added through any name joins that same menu.
     */
    HashMap menuItemsByName = null;
    // damage panel ids keyed by tabbed pane title + damage panel title
    HashMap selectionPanelIds = null;
    // images linked from checked damage panel comments, added to the photo list later
    ArrayList autoAddedImages = null;

    /**
     * Import constructor; supplies everything importInspection reads.
     */
    public InspectionArchive(File outputFile, byte[] zipData, String directory, JProgressBar progressBar) {
        this.outputFile = outputFile;
        this.zipData = zipData;
        this.directory = directory;
        this.progressBar = progressBar;
    }
    
    /**
     * Constructor for unzipSource, which needs the archive path as well as the target directory.
     */
    public InspectionArchive(String zipPath, String directory) {
        this.zipPath = zipPath;
        this.directory = directory;
    }
        
    /**
     * Constructor for the conversion and export methods, which read and write only inside
     * directory.
     */
    public InspectionArchive(String directory) {
        this.directory = directory;
    }
    
    /**
     * Extracts the archive at zipPath into directory; with no zipPath set, new File(null) throws
     * NullPointerException.
     */
    public void unzipSource() throws IOException {
        File inputFile = new File(zipPath);
        unzipFile(inputFile);
    }
    
    public void importInspection() throws IOException {

        // Checked first, so a missing destination fails before the package is written or unpacked.
        if (this.outputFile == null) {
            throw new FileNotFoundException();
        }
        
        // The bytes go to a real file because unzipFile reads from a file; deleteOnExit removes it
        // when the JVM ends.
        File inspectionZipFile = new File(directory + "Inspection.zip");
        inspectionZipFile.deleteOnExit();
        FileOutputStream os = new FileOutputStream(directory + "Inspection.zip");
        os.write(zipData, 0, zipData.length);
        os.close(); 
        // Unpacks into directory itself, so the JSON files and media land where the conversion
        // steps below look for them.
        unzipFile(inspectionZipFile);
        
        InspectionDownloadDialog.setProgress(progressBar, 50);

        // Must run before convertPhotoInfo: it fills selectionPanelIds, which resolves photos with
        // id -99, and autoAddedImages, which convertPhotoInfo copies in. It also loads and
        // rewrites TabbedPanes.tpl when a copied menu appears.
        convertInspectionJson();
        
        InspectionDownloadDialog.setProgress(progressBar, 60);
        
        convertClientInfo();
        
        InspectionDownloadDialog.setProgress(progressBar, 70);
        
        convertPhotoInfo();
        
        InspectionDownloadDialog.setProgress(progressBar, 85);
            
        // These five are added without an existence check; zipFiles throws FileNotFoundException
        // if any of them is absent. The conversions above create four of them, so TabbedPanes.tpl
        // must come from the unpacked package.
        ArrayList files = new ArrayList();
        files.add(new File(directory + "ClientInfo.xml"));
        files.add(new File(directory + "DamagePanels.xml"));
        files.add(new File(directory + "SelectionPanels.xml"));
        files.add(new File(directory + "TabbedPanes.tpl"));
        files.add(new File(directory + "PhotoInfo.xml"));

        File appliances = new File(directory + "Appliances.xml");
        File inserts = new File(directory + "Inserts.xml");
        
        // Optional files are added only when the package brought them.
        if(appliances.exists()) {  files.add(new File(directory + "Appliances.xml")); }
        if(inserts.exists()) { files.add(new File(directory + "Inserts.xml")); }

        File glossaryFile = new File(directory + "/" + "GlossarySettings" + "." + "xml");
        if (glossaryFile.exists()) {
            files.add(glossaryFile);
        }

        // CoverDesign.hdzi wins; DesignStructure.hdz is added only when the hdzi file is absent,
        // so at most one design file goes into the archive.
        File hdziFile = new File(directory + "CoverDesign" + "." + "hdzi");
        if (hdziFile.exists()) {
            files.add(hdziFile);
        } else {
            File hdzFile = new File(directory + "DesignStructure" + "." + "hdz");
            if (hdzFile.exists()) {
                files.add(hdzFile);
            }
        }

        // Every plain file directly in directory ending in .jpg, .JPG, .mp4 or .MP4 is added,
        // including placeholders and numbered copies written by convertPhotoInfo. Mixed-case
        // endings such as ".Jpg" are not matched.
        File[] fileList = new File(directory).listFiles();
        String jpg = "";
        
        for(int i = 0; i < fileList.length; i++) {
            if (fileList[i].isFile()) {
                String currFile = fileList[i].getName();
                if (currFile.endsWith(".jpg") ||  currFile.endsWith(".JPG") || currFile.endsWith(".mp4") || currFile.endsWith(".MP4"))
                files.add(fileList[i]);                
            }
        }
        
        // zipFiles names each entry by bare file name, so the archive is flat.
        this.zipFiles(files, this.outputFile);
        
        InspectionDownloadDialog.setProgress(progressBar, 100);
    }

    /**
     * Zips the template files into directory + "Template.zip", a temporary file deleted when the
     * JVM exits. TabbedPanes.tpl and Inspection.json are required (Inspection.json normally comes
     * from buildInspectionJson); the rest are included only when present.
     */
    public void exportTemplate() throws IOException {
        File templateFile = new File(directory + "Template.zip");
        templateFile.deleteOnExit();

        File appliances = new File(directory + "Appliances.xml");
        File inserts = new File(directory + "Inserts.xml");
        File insertsjson = new File(directory + "Inserts.json");
        File colorsjson = new File(directory + "Colors.json");
        
        ArrayList files = new ArrayList();
        files.add(new File(directory + "TabbedPanes.tpl"));
        files.add(new File(directory + "Inspection.json"));
        
        // The JSON forms of inserts and colors written by buildInspectionJson go in only when that
        // method produced them.
        if(appliances.exists()) {  files.add(new File(directory + "Appliances.xml")); }
        if(inserts.exists()) { files.add(new File(directory + "Inserts.xml")); }
        if(insertsjson.exists()) { files.add(insertsjson); }
        if(colorsjson.exists()) { files.add(colorsjson); }

        File glossaryFile = new File(directory + "/" + "GlossarySettings" + "." + "xml");
        if (glossaryFile.exists()) {
            files.add(glossaryFile);
        }

        // Same precedence as on import: hdzi first, hdz only as a fallback.
        File hdziFile = new File(directory + "CoverDesign" + "." + "hdzi");
        if (hdziFile.exists()) {
            files.add(hdziFile);
        } else {
            File hdzFile = new File(directory + "DesignStructure" + "." + "hdz");
            if (hdzFile.exists()) {
                files.add(hdzFile);
            }
        }

        this.zipFiles(files, templateFile);
    }
    
    // Adds a new menu item and tabbed pane cloned from an existing tabbed pane
    public void copyTabbedPane(String newTabbedPaneName, String existingTabbedPaneName)
            throws IOException
    {
        // Loads TabbedPanes.tpl and builds both name indexes only on the first call; later calls
        // reuse templateInfo, so copies made earlier in the same run stay visible.
        if (templateInfo == null) {
        
        System.out.println("Initializing streams...");
        // TabbedPanes.tpl holds a single XML-encoded TemplateInfo; CheckedXmlDecoder reads it back
        // as that one object.
        FileInputStream fileIn = new FileInputStream(directory + "TabbedPanes.tpl");
        XMLDecoder tabbedPaneDecoder;
        
        tabbedPaneDecoder =
                new CheckedXmlDecoder(new BufferedInputStream(fileIn));
        
        templateInfo =
                (TemplateInfo) tabbedPaneDecoder.readObject();
        fileIn.close();
            
        // save the MenuItems in a HashMap<menu item name, ArrayList<MenuItemClass>> (the list of Menu Items)
        ArrayList<MenuClass> menuList = templateInfo.getMenuList();
        this.menuItemsByName = new HashMap();
        // Indexes every menu item of every menu; a name that occurs in two menus maps to whichever
        // menu comes last.
        for (MenuClass menuItemList : menuList)
        {
            ArrayList<MenuItemClass> menuItems = menuItemList.getMenuItems();
            for (Object obj : menuItems) {
                MenuItemClass menuItem = (MenuItemClass) obj;
                this.menuItemsByName.put(menuItem.getMenuItemName(), menuItems);
            }
        }

        // save the TabbedPanes in a HashMap<tabbed pane name, SavedTabbedPane>
        this.tabbedPanesList = templateInfo.getTabbedPanesList();
        this.tabbedPanesByName = new HashMap();
        for (Object obj : tabbedPanesList) {
            SavedTabbedPane savedTabbedPane = (SavedTabbedPane) obj;
            // Duplicate pane names keep the last pane in the list.
            this.tabbedPanesByName.put(savedTabbedPane.getTabbedPaneName(), (SavedTabbedPane) savedTabbedPane);
        }
        }

        // The new menu item takes the new pane's name so that lookups by either name line up.
        MenuItemClass menuItem = new MenuItemClass();
        Localizer.debugLog("Copied Menu: " + newTabbedPaneName);
        menuItem.setMenuItemName(newTabbedPaneName);

        // The counter holds the last number used: with a stored value of 12, the new item gets
        // card layout number 13, the pane gets paneID "13", and 13 is stored, so the next copy
        // gets 14.
        int newNextMenuNumber = templateInfo.getNextMenuNumber();
        newNextMenuNumber++;
        menuItem.setCardLayoutNumber(newNextMenuNumber);
        templateInfo.setNextMenuNumber(newNextMenuNumber);

        // existingTabbedPaneName must be a known menu item name, or menuItems is null and the add
        // throws. The new item goes into the same menu list as its source.
        ArrayList<MenuItemClass> menuItems = (ArrayList<MenuItemClass>) this.menuItemsByName.get(existingTabbedPaneName);
        menuItems.add(menuItem);
        // The new name maps to that same list, so a copy of a copy also lands in the original
        // menu.
        this.menuItemsByName.put(newTabbedPaneName, menuItems);

        // CLONE the tabbedPane
        SavedTabbedPane savedTabbedPane = new SavedTabbedPane();
        // The source pane is found by name and cloned under the new name. Its paneID is then set
        // to the new card layout number, which links the pane to the new menu item.
        savedTabbedPane = (SavedTabbedPane) this.tabbedPanesByName.get(existingTabbedPaneName);
        SavedTabbedPane clonedTabbedPane = savedTabbedPane.clone(newTabbedPaneName);

        clonedTabbedPane.setPaneID(newNextMenuNumber + "");
        clonedTabbedPane.setTabbedPaneName(newTabbedPaneName);

        // add the cloned TabbedPane to the list of SavedTabbedPanes
        this.tabbedPanesList.add(clonedTabbedPane);
        // Registered by name so a later copiedFrom can name this copy as its source.
        this.tabbedPanesByName.put(newTabbedPaneName, clonedTabbedPane);
    }    
            
    /**
     * Sets isComplete on each saved panel whose "pane name:panel name" key is in the set, for
     * example "Kitchen:Sink" for panel Sink in pane Kitchen. It only ever sets the flag to true
     * and never clears one already set.
     */
    public void markCompletedPanels(HashSet set) throws IOException
    {   
        Localizer.debugLog("In modifyTabbedPanesMarkComplete...");

        // Loads the template only when no earlier call has; unlike copyTabbedPane it does not
        // build the name indexes.
        if (templateInfo == null) {
            System.out.println("Initializing streams...");
            FileInputStream fileIn =
                    new FileInputStream(directory + "TabbedPanes.tpl");
            XMLDecoder tabbedPaneDecoder;

            tabbedPaneDecoder =
                    new CheckedXmlDecoder(new BufferedInputStream(fileIn));

            templateInfo =
                    (TemplateInfo) tabbedPaneDecoder.readObject();
            fileIn.close();

            this.tabbedPanesList = templateInfo.getTabbedPanesList();
        }

        // Set on every call, before any panel is examined.
        MainFrame.clientDataLoaded = true;

        // the set holds "tabbed pane name:panel name" combos whose panels are marked complete
        Localizer.debugLog("Printing SavedTabbedPanes...");

        Iterator icIter = tabbedPanesList.iterator();
        while (icIter.hasNext()) {
            SavedTabbedPane stp = (SavedTabbedPane) icIter.next();
            String tabbedPaneTitle = stp.getTabbedPaneName();
            Localizer.debugLog(tabbedPaneTitle);

            Iterator spIter = stp.getSavedPanels().iterator();
            while (spIter.hasNext()) {

                SavedPanel savedPanel = (SavedPanel) spIter.next();
                String panelName = savedPanel.getPanelName();
                Localizer.debugLog(panelName + " isChecked: " + savedPanel.isIsComplete());
                // Matching is exact string equality on the combined key, including case and
                // spaces.
                if (set.contains(tabbedPaneTitle + ":" + panelName)) {
                    savedPanel.setIsComplete(true);
                    Localizer.debugLog("Marking complete");
                    Localizer.debugLog(panelName + " isChecked: " + savedPanel.isIsComplete());
                }
            }
        }
    }
    
    /**
     * Turns Inspection.json, an array of tabbed panes with their sections, selection panels and
     * damage panels, into SelectionPanels.xml and DamagePanels.xml. Along the way it duplicates
     * copied menus in the template, reassigns -99 ids from the template counters, collects
     * comment-linked images for convertPhotoInfo, and marks checked sections complete. When the
     * template has been loaded, it rewrites TabbedPanes.tpl at the end.
     */
    public void convertInspectionJson() {
        // Wrapping the whole body lets checked exceptions (IOException, ParseException) leave
        // unchanged through sneakyThrow while the method declares none; importInspection still
        // receives them.
        try {
        
        File damageFile = new File(directory + "DamagePanels.xml");
        File selectionFile = new File(directory + "SelectionPanels.xml");
        // Both output files are opened, and so truncated, before Inspection.json is read, so a
        // failed conversion leaves them empty or partial.
        FileOutputStream dos = new FileOutputStream(damageFile);
        FileOutputStream sos = new FileOutputStream(selectionFile);
        damageFile.deleteOnExit();
        selectionFile.deleteOnExit();
        
        String text = "";        

        StringBuffer textFileAsStringBuff = new StringBuffer();
        InputStreamReader fis;
        Reader in;

        Localizer.debugLog("Reading in Inspection.json");

        try {
            // Read as UTF-8, the same encoding buildInspectionJson uses when it writes this file.
            FileInputStream inputstream = new FileInputStream(directory + "Inspection.json");
            fis =
                    new InputStreamReader(inputstream, "UTF8"); // UTF-8
            // Read the file, a character at a time, using the reader's read() method.
            // This method returns an integer, which should be cast to a char.
            // When the end of the stream is reached, it will return -1.
            in = new BufferedReader(fis);
            int ch;
            // Builds the whole file into one buffer, one character at a time, before any parsing.
            while ((ch = in.read()) > -1) {
                textFileAsStringBuff.append((char) ch);

            }

            in.close();
            fis.close();
            inputstream.close();
        } catch (IOException e) {
            // A read failure is only printed; parsing goes on with whatever text was read.
            e.printStackTrace();
        }
        Localizer.debugLog("Finished reading Inspection.json");

        text = textFileAsStringBuff.toString();
        // Every "[[ " becomes "[[" followed by the marker "#!SPacE#!", so "a [[ b" turns into "a
        // [[#!SPacE#!b". Each title and text read below swaps the marker back to a single space,
        // restoring the original wording.
        text = text.replaceAll("\\[\\[ ", "\\[\\[#!SPacE#!");

        Localizer.debugLog("Finished dumping to string, start parsing");

        // The top level must be a JSON array; any other shape fails this cast.
        JSONArray array = (JSONArray) JSONSerializer.toJSON(text);
        Localizer.debugLog("Done serializing to JSON");
        // toJava turns JSON objects into DynaBeans and arrays into lists, which is why every field
        // below is read with get and a cast.
        ArrayList tabbedPanelBeans = (ArrayList) JSONSerializer.toJava(array);
        Localizer.debugLog("Done converting to JAVA");

        int tabbedPanelIndex = 0, j = 0;
        boolean menusCopied = false; //flag to check if menus are to be duplicated

        // An empty array skips all conversion and reaches the IOException at the end.
        if (!tabbedPanelBeans.isEmpty()) {
            Iterator tpi = tabbedPanelBeans.iterator();
            // Copied into an array so the reset pass below can scan every pane, not only the ones
            // already visited.
            DynaBean tabbedPanelBean[] = new DynaBean[tabbedPanelBeans.size()];

            while (tpi.hasNext()) {
                Localizer.debugLog("Creating tabbedPanelBean array tab: " + tabbedPanelIndex);
                tabbedPanelBean[tabbedPanelIndex++] = (DynaBean) tpi.next();
            }

            //******************************************************************************************//
            //                          CONVERSION FROM JSON to xmls                                    //
            //******************************************************************************************//
            Localizer.debugLog("Finished parsing, write to xml");
            ArrayList spList = new ArrayList();
            ArrayList dpList = new ArrayList();
            HashSet completeSection = new HashSet(); // "tabbed pane name:section title" combos that should be set isComplete to true

            String tabbedPanelName = "";
            String selectionPanelName = "";
            String selectionPanelDescr = "";
            String selectionPanelSepChoice = "Comma";

            // tabbedPanelIndex now equals the number of panes, so this visits each pane once, in
            // file order.
            for (int count = 0; count < tabbedPanelIndex; count++) {

                ((Integer) tabbedPanelBean[count].get("id")).intValue();
                tabbedPanelName = (String) tabbedPanelBean[count].get("title");

                // The pane title is also the prefix of every panel name and photo key built below.
                tabbedPanelName = tabbedPanelName.replaceAll("#!SPacE#!"," ");

                // handle copied menus
                Localizer.debugLog(count + ": writing to tabbed pane " + tabbedPanelName);
                try {
                    // A pane without copiedFrom raises MorphException from get, and the catch
                    // below treats that pane as an ordinary one.
                    String menuString = (String) tabbedPanelBean[count].get("copiedFrom");
                    menuString =  menuString.replaceAll("#!SPacE#!", " ");

                    if (menuString != null && menuString.length() != 0) {
                        System.out.println("MENU DUPLICATION STARTING - " + tabbedPanelName + " from " + menuString);

                        // Adds the new menu item and cloned pane to the template, loading
                        // TabbedPanes.tpl on first use.
                        copyTabbedPane(tabbedPanelName, menuString);

                        // Done once, on the first copied menu: every pane's selection and damage
                        // panel ids are scanned so the template counters rise above the highest id
                        // in the file. Ids handed out for -99 panels after that cannot collide
                        // with ids already present.
                        if (!menusCopied) {

                            // on the first copied menu, RESET the last selection and damage panel IDs
                            for (int tpIndex = 0; tpIndex < tabbedPanelIndex; tpIndex++) {

                                // Scans all panes, not just the current one, because -99 panels in
                                // any later pane draw from the same counters.
                                ArrayList tabPans = (ArrayList) tabbedPanelBean[tpIndex].get("tabbed_panels");
                                for (Object tpObj : tabPans) { // each panel in tabbed panels

                                    DynaBean db = (DynaBean) tpObj;

                                    final ArrayList inspectionPanels = (ArrayList) db.get("inspection_panels");
                                    final ArrayList damagePanels = (ArrayList) db.get("damage_panels");
                                    resetNextNumbers(inspectionPanels, false);
                                    resetNextNumbers(damagePanels, true);

                                } // done setting next ids
                            }

                            // Later copied menus skip the scan; the counters only ever grow from
                            // here.
                            menusCopied = true;
                        }
                    }
                } catch (MorphException me) {
                    // Also reached when copyTabbedPane itself raises MorphException, in which case
                    // that copy is skipped too.
                    System.out.println("Not a copied menu...");
                    // not duplicated menu
                }

                // Each tabbed_panels entry is a section carrying title, checked,
                // inspection_panels, damage_panels and ratings.
                ArrayList panels = (ArrayList) tabbedPanelBean[count].get("tabbed_panels");
                
                for (Object obj : panels) { // each panel in tabbed panels

                    DynaBean db = (DynaBean) obj;

                    final ArrayList inspectionImages =
                            (ArrayList) db.get("pictures");

                    final ArrayList inspectionPanels =
                            (ArrayList) db.get("inspection_panels");

                    // Each inspection panel becomes one SelectionPanelInfo in spList.
                    Iterator ipIter = inspectionPanels.iterator();

                    while (ipIter.hasNext()) {
                        SelectionPanelInfo sp = new SelectionPanelInfo();
                        DynaBean panelBean = (DynaBean) ipIter.next();
                        int dpid = 0;
                        try {
                            // The id may arrive as a numeric string or as an integer. A String is
                            // parsed; an Integer makes the String cast fail, so it is cast
                            // directly. Any other type raises ParseException, and a non-numeric
                            // string raises NumberFormatException; both abort the conversion.
                            dpid = Integer.parseInt((String) panelBean.get("id"));
                        } catch (ClassCastException classCastException) {
                            try {
                                dpid = (Integer) panelBean.get("id");
                            } catch (Exception e) {
                                throw new ParseException("", 0);
                            }
                        }
                        // if the id = -99, we need to reassign it on the desktop since the mobile app does not know about the templateInfo
                        if ((dpid == -99) && (templateInfo != null)) {
                            // With a stored next selection number of 30, this panel gets id 30 and
                            // the counter becomes 31.
                            dpid = templateInfo.getNextSelectionPanelNumber();
                            templateInfo.setNextSelectionPanelNumber(dpid+1); // update the last SELECTION panel id

                        }

                        selectionPanelName = (String) panelBean.get("title");
                        // A title is required; the marker is turned back into a space.
                        selectionPanelName =  selectionPanelName.replaceAll("#!SPacE#!"," ");

                        selectionPanelDescr = "";
                        // When descr is missing, the lookup throws, the exception is ignored, and
                        // the description stays empty, so none is set below.
                        try {
                            selectionPanelDescr =
                                    (String) panelBean.get("descr");
                            
                            selectionPanelDescr =  selectionPanelDescr.replaceAll("#!SPacE#!"," ");

                        } catch (Exception e) {
                        }

                        selectionPanelSepChoice = "";
                        // Same handling for sepChoice: if it is missing, the value stays "" and no
                        // separator is set.
                        try {
                            selectionPanelSepChoice =
                                    (String) panelBean.get("sepChoice");

                            selectionPanelSepChoice = selectionPanelSepChoice.replaceAll("#!SPacE#!"," ");

                        } catch (Exception e) {
                            Localizer.debugLog("Problem setting sepChoice");
                        }

                        // Collects every option's text in order and the positions of the checked
                        // ones. For options A (unchecked), B (checked) and C (checked), mvec is
                        // [A, B, C] and mvec2 is [1, 2].
                        ArrayList optionsList = (ArrayList) panelBean.get("options");
                        Iterator opi = optionsList.iterator();
                        Vector mvec = new Vector();
                        Vector mvec2 = new Vector();
                        int mvecIndex = 0;

                        while (opi.hasNext()) {
                            boolean spChecked = false;
                            int spOptionId = 0;

                            try {
                                DynaBean optionBean = (DynaBean) opi.next();

                                String optText;
                                // Non-string text is replaced by a fixed message so the option
                                // still keeps its place in the list.
                                if (optionBean.get("text") instanceof String)
                                {
                                    optText = (String) optionBean.get("text");
                                    optText = optText.replaceAll("#!SPacE#!", " ");
                                    
                                }
                                else
                                {
                                    optText = "Error with comment converted from mobile";

                                }

                                // The id and checked values are cast before the text is added, so
                                // an option missing either is printed and skipped without adding
                                // text or moving mvecIndex, and the checked positions stay aligned
                                // with mvec.
                                spOptionId = (Integer) optionBean.get("id");
                                spChecked = (Boolean) optionBean.get("checked");
                                mvec.add(optText);

                                if (spChecked) {
                                    mvec2.add(mvecIndex);
                                }
                                mvecIndex++;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // indices of the checked options
                        Iterator mvec2Iter = mvec2.iterator();
                        // Copies the checked positions into the int array the selection panel
                        // stores.
                        int[] typesInts = new int[mvec2.size()];

                        int count1 = 0;
                        while (mvec2Iter.hasNext()) {
                            typesInts[count1++] = (Integer) mvec2Iter.next();

                        }

                        // The id has already been resolved from -99 when the template is loaded.
                        sp.setId(dpid);
                        sp.setMaterialTypesVector(mvec);
                        // Pane title and panel title are joined with no separator: "Kitchen" and
                        // "Sink" give "KitchenSink". buildInspectionJson finds panels by the same
                        // joined key.
                        sp.setName(tabbedPanelName + selectionPanelName);
                        sp.setSelectedIndices(typesInts);
                        if (selectionPanelDescr.length() > 0) {
                            sp.setDescription(selectionPanelDescr);
                        }
                        // A numeric value such as "2" becomes a separator choice; anything else,
                        // such as ";", is stored as the literal separator. A blank value sets
                        // neither.
                        if (selectionPanelSepChoice.trim().length() > 0) {
                            try {
                                sp.setSeparatorChoice(Integer.parseInt(selectionPanelSepChoice));
                            } catch (NumberFormatException e) {
                                Localizer.debugLog("Problem setting separator");
                                sp.setSeparator(selectionPanelSepChoice);
                            }
                        }

                        spList.add(sp);

                    }

                    // The section title forms the completion key that markCompletedPanels matches
                    // against its panels.
                    String sectionTitle = (String) db.get("title");
                    sectionTitle = sectionTitle.replaceAll("#!SPacE#!", " ");

                    int check = 0;

                    try {
                        Localizer.debugLog("TabbedPaneTitle: " + tabbedPanelName + " Section title: " + sectionTitle + " isChecked: " + (Boolean) db.get("checked"));
                        // A true check adds a key such as "Kitchen:Appliances"; a missing check
                        // surfaces as MorphException and leaves the section incomplete.
                        check = (Boolean) db.get("checked") ? 1 : 0;

                        if (check == 1) {
                            completeSection.add(tabbedPanelName + ":" + sectionTitle);
                        }

                    } catch (MorphException me) {
                        Localizer.debugLog("TabbedPaneTitle: " + tabbedPanelName + " Section title: " + sectionTitle + " isChecked: " + false);
                        // not every section carries a check
                    }

                    //******************************************************************************************//
                    //                          DamagePanels.xml and TabbedPanes. write                         //
                    //******************************************************************************************//

                    String dpName = "";
                    // These defaults are overwritten for each damage panel below.
                    String dpDescr = "";
                    String dpSepChoice = "Comma";

                    // damage_panels and ratings are parallel lists: each damage panel takes the
                    // next ratings entry, so a ratings list shorter than the panel list ends the
                    // iterator early and aborts the conversion.
                    ArrayList damage_panels = (ArrayList) db.get("damage_panels");
                    ArrayList ratings = (ArrayList) db.get("ratings");

                    Iterator daiter = ratings.iterator();

                    Iterator dpIter = damage_panels.iterator();

                    Localizer.debugLog("Iterate through damage panels and ratings");

                    while (dpIter.hasNext()) {
                        // The rating is read before its damage panel, in step with it.
                        DynaBean ratingsBean = (DynaBean) daiter.next();
                        
                        String ratingTitle = (String) ratingsBean.get("title");
                        ratingTitle = ratingTitle.replaceAll("#!SPacE#!"," ");

                        Localizer.debugLog("Ratings Title : " + ratingTitle);

                        ArrayList rtList = (ArrayList) ratingsBean.get("options");

                        Localizer.debugLog("Ratings List Size : " + rtList.size());

                        Iterator rti = rtList.iterator();
                        // Room for at most ten rating levels. After the padding below, at least
                        // five slots hold boxes, and any slots past the last box stay null.
                        JCheckBox checkBoxes[] = new JCheckBox[10];

                        int cbIndex = 0;
                        while (rti.hasNext()) {
                            DynaBean rLevel = (DynaBean) rti.next();

                            // Each level becomes a checkbox carrying its text and checked state;
                            // the 35-pixel left border indents it.
                            boolean checked = (Boolean) rLevel.get("checked");
                            String levelText = (String) rLevel.get("text");
                            levelText =  levelText.replaceAll("#!SPacE#!"," ");

                            checkBoxes[cbIndex++] = new JCheckBox(levelText, checked);
                            checkBoxes[cbIndex - 1].setBorder(BorderFactory.createEmptyBorder(10, 35, 10, 10));
                        }

                        // Pads up to five boxes: three levels get two empty unchecked boxes, while
                        // seven levels get none.
                        for (j = cbIndex; j < 5; j++) {
                            checkBoxes[cbIndex++] = new JCheckBox("", false);
                            checkBoxes[cbIndex - 1].setBorder(BorderFactory.createEmptyBorder(10, 35, 10, 10));
                        }

                        DamagePanelInfo dp = new DamagePanelInfo();
                        // Panel ids are resolved exactly as for selection panels.
                        DynaBean panelBean = (DynaBean) dpIter.next();
                        int dpid = 0;
                        try {

                            dpid = Integer.parseInt((String) panelBean.get("id"));
                        } catch (ClassCastException classCastException) {
                            try {
                                dpid = (Integer) panelBean.get("id");
                            } catch (Exception e) {
                                throw new ParseException("", 0);

                            }
                        }
                        // if the id = -99, we need to reassign it on the desktop since the mobile app does not know about the templateInfo
                        if ((dpid == -99) &&  (templateInfo != null)) {
                            // With a stored next damage number of 40, this panel gets id 40 and
                            // the counter becomes 41.
                            dpid = templateInfo.getNextDamagePanelNumber();
                            
                            templateInfo.setNextDamagePanelNumber(dpid+1); // update the last damage panel id
                        }

                        dpName = (String) panelBean.get("title");
                        dpName =  dpName.replaceAll("#!SPacE#!"," ");

                        System.out.println("Menu Duplication TITLE - " + dpName);

                        dpDescr = "";
                        try {
                            dpDescr = (String) panelBean.get("descr");
                            dpDescr =  dpDescr.replaceAll("#!SPacE#!"," ");
                        } catch (Exception e) {
                        }
                        
                        dpSepChoice = "";
                        try {
                            dpSepChoice =
                                    (String) panelBean.get("sepChoice");
                            dpSepChoice =  dpSepChoice.replaceAll("#!SPacE#!"," ");
                        } catch (Exception e) {
                        }

                        // Every option's text goes into dmgAll. Red options go into the red list
                        // whether checked or not, and checked non-red options into the black list.
                        // For X (checked, red), Y (checked) and Z (unchecked): all is [X, Y, Z],
                        // red is [X], black is [Y].
                        ArrayList dmgOptionsList = (ArrayList) panelBean.get("options");
                        Iterator dmgiter = dmgOptionsList.iterator();
                        Vector dinfo = new Vector();
                        Vector dred = new Vector();
                        Vector<String> dmgAll = new Vector();
                        DynaBean dmgBean = null;

                        while (dmgiter.hasNext()) {

                            dmgBean = (DynaBean) dmgiter.next();
                            int dmgId = 0;

                            try {
                                dmgId = (Integer) dmgBean.get("id");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // checked and is_red are unboxed without a guard, so an option missing
                            // either aborts the conversion.
                            boolean checked = (Boolean) dmgBean.get("checked");
                            String optText = "";

                            // Non-string text is replaced by the same fixed message used for
                            // selection options.
                            if (dmgBean.get("text") instanceof String)
                            {
                                optText = (String) dmgBean.get("text");
                                optText = optText.replaceAll("#!SPacE#!", " ");
                            }
                            else
                            {
                                optText = "Error with comment converted from mobile";

                            }

                            boolean red = (Boolean) dmgBean.get("is_red");

                            // Stored before the image-link rewrite below, so dmgAll keeps the text
                            // as received while the red and black lists hold the rewritten text.
                            dmgAll.add(optText);

                        // Now handle any images that were added through the mobile app
                        // Replace the image link tag with an image delete link tag carrying a new link id
                        if (checked)
                        {
                             // Only checked comments containing " [[ImageLink]]", with its leading
                             // space, are handled. Each such comment queues an entry for
                             // convertPhotoInfo holding the pane title, the panel id and title,
                             // the File that HomeInspectorPanel.photoFileFor returns for the link
                             // suffix, and the caption.
                             if (optText.contains(" [[ImageLink]]")) {

                                 if (autoAddedImages == null)
                                 {
                                     autoAddedImages = new ArrayList();
                                 }

                                 HashMap imageHs = new HashMap();
                                 imageHs.put("tabbedPanelTitle",tabbedPanelName);
                                 // Recorded after any -99 reassignment, so the photo points at the
                                 // panel's final id.
                                 imageHs.put("dmgPanId",dpid);
                                 imageHs.put("dmgPanTitle",dpName);
                                 imageHs.put("image", HomeInspectorPanel.photoFileFor(Localizer.getImageLinkSuffix(optText)));

                                 String imgCaption = Localizer.stripImageDeleteLink(optText);
                                 imageHs.put("caption",Localizer.getCaptionText(imgCaption));
                                 imgCaption = Localizer.stripCaption(imgCaption);

                                 // A random int, possibly negative, stored both as linkId and
                                 // after " [[ImageDeleteLink]]" in the comment. convertPhotoInfo
                                 // copies it into the photo's autoAddId, which ties the photo to
                                 // this comment.
                                 int strHashCode = UUID.randomUUID().hashCode();
                                 imageHs.put("linkId", strHashCode);
                                 // The comment keeps its caption-stripped text plus the delete
                                 // tag, replacing the original link tag.
                                 optText = imgCaption + " [[ImageDeleteLink]]" + strHashCode;

                                autoAddedImages.add(imageHs);

                            }

                        }

                            if (red) {
                                dred.add(optText);

                            } else if (checked) {
                                dinfo.add(optText);
                            }

                        }

                        // Only checked, non-red comments are stored in the black list.
                        dp.setDamageStatusBlackVector(dinfo);

                        dp.setDamageStatusRedVector(dred);
                        dp.setDamageStatusVector(dmgAll);

                        if (dpDescr.length() > 0) {
                            dp.setDescription(dpDescr);
                        }

                        if (dpSepChoice.trim().length() > 0) {
                            try {

                                // Same numeric-or-literal separator rule as for selection panels.
                                dp.setSeparatorChoice(Integer.parseInt(dpSepChoice));
                            } catch (NumberFormatException e) {
                                dp.setSeparator(dpSepChoice);
                            }
                        }


                        dp.setId(dpid);

                        // Uses the same pane-plus-title key as selection panels, which
                        // buildInspectionJson matches by name.
                        dp.setName(tabbedPanelName + dpName);

                        if (selectionPanelIds == null)
                         {
                             selectionPanelIds = new HashMap();
                         }

                         // Keyed exactly as convertPhotoInfo builds its lookup key (menuItem +
                         // section). A later panel with the same key replaces the earlier id.
                         selectionPanelIds.put(tabbedPanelName + dpName, dpid);

                        // The rating boxes travel with the panel, null slots included.
                        dp.setRatings(checkBoxes);
                        dpList.add(dp);
                        
                    }

                }

            }

            Localizer.debugLog("Encoding Selection Panel...");
            // Both lists are written as one XML-encoded ArrayList each, into the streams opened at
            // the start.
            XMLEncoder sos1 =
                    new XMLEncoder(new BufferedOutputStream(sos));
            sos1.writeObject(spList);

            Localizer.debugLog("Encoding Damage Panel...");
            XMLEncoder dos1 =
                    new XMLEncoder(new BufferedOutputStream(dos));
            dos1.writeObject(dpList);

            try {
                // A failure here loses only the completion flags; it is logged, and the template
                // is still saved below when loaded. Because markCompletedPanels loads the template
                // if needed, the template is normally non-null from here on.
                markCompletedPanels(completeSection);
                 
            } catch (Exception ex) {
                Localizer.debugLog("Error while setting isComplete flag in TabbedPanes - " + ex.getMessage());
                ex.printStackTrace();
            }

            // Saves the reassigned counters, copied panes and completion flags back to
            // TabbedPanes.tpl.
            if (templateInfo != null) {
                System.out.println("Encoding Tabbed Panes...");
                FileOutputStream tpOut =
                        new FileOutputStream(directory + "TabbedPanes.tpl");

                XMLEncoder tabbedPaneEncoder = new XMLEncoder(new BufferedOutputStream(tpOut));
                tabbedPaneEncoder.writeObject(templateInfo);
                tabbedPaneEncoder.close();
            }

            Localizer.debugLog("Encoding Complete");
            // Closing the encoders flushes their XML to the files.
            sos1.close();
            dos1.close();
            sos.close();
            dos.close();
        } else {
            // Reached when Inspection.json held an empty array; it is rethrown unchanged by the
            // catch below.
            throw new IOException();
        }

        } catch (Throwable t) {
            // The return type of sneakyThrow lets this read as a throw, so the compiler sees the
            // path end here.
            throw sneakyThrow(t);
        }
    }

    /**
     * Raises the template's damage or selection counter, chosen by isDamagePanel, so it exceeds
     * every id in panels; it never lowers a counter. With a next damage number of 40 and damage
     * ids 12 and 45, the counter becomes 46, and id 12 changes nothing. templateInfo must already
     * be loaded.
     */
    private void resetNextNumbers(ArrayList panels, boolean isDamagePanel)
    {
        try {
 
        System.out.println("In resetNextNumbers...");
        System.out.println("tabbedPanesObj.getNextDamagePanelNumber: " + templateInfo.getNextDamagePanelNumber());
        System.out.println("tabbedPanesObj.getNextSelectionPanelNumber(): " + templateInfo.getNextSelectionPanelNumber());
        Iterator pIter = panels.iterator();
        while (pIter.hasNext()) {

            DynaBean panelBean = (DynaBean) pIter.next();
            int spId = 0;
            int dpId = 0;
            // Ids may be numeric strings or integers, handled as in convertInspectionJson; other
            // types raise ParseException.
            try {
                final String idString = ((String) panelBean.get("id"));

                if (isDamagePanel)
                {

                    dpId = Integer.parseInt(idString);
                }
                else
                {
                    spId = Integer.parseInt(idString);
                }
            } catch (ClassCastException classCastException) {
                try {

                    if (isDamagePanel)
                    {

                        dpId = (Integer) panelBean.get("id");
                    }
                    else
                    {
                        spId = (Integer) panelBean.get("id");
                    }

                } catch (Exception e) {


                    throw new ParseException("", 0);

                }
            }

            if (isDamagePanel)
            {

                // Raised to one past the id, so the next handed-out number is free.
                if (dpId >= templateInfo.getNextDamagePanelNumber())
                {
                    templateInfo.setNextDamagePanelNumber(dpId+1); // update the last damage panel id
                }
            }
            else
            {
                if (spId >= templateInfo.getNextSelectionPanelNumber())
                {
                    templateInfo.setNextSelectionPanelNumber(spId+1); // update the last SELECTION panel id
                }
            }
        }

        System.out.println("After reset...");
        System.out.println("tabbedPanesObj.getNextDamagePanelNumber: " + templateInfo.getNextDamagePanelNumber());
        System.out.println("tabbedPanesObj.getNextSelectionPanelNumber(): " + templateInfo.getNextSelectionPanelNumber());

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a ClientInfo from ClientInfo.json and writes it to ClientInfo.xml. An empty JSON file
     * yields a ClientInfo with no fields set. When ISNInfo is present, the agent is matched or
     * added in the contact list, which is then saved.
     */
    public void convertClientInfo() {
        try {
        
        File clientInfoFile = new File(directory + "ClientInfo.xml");
        FileOutputStream bos =
                new FileOutputStream(clientInfoFile);
        // The XML output is temporary and removed when the JVM exits; importInspection zips it
        // first.
        clientInfoFile.deleteOnExit();
        
        // Read with the platform default charset, unlike Inspection.json, which is read as UTF-8.
        FileInputStream fstream = new FileInputStream(directory + "ClientInfo.json");
        DataInputStream in =
                new DataInputStream(fstream);
        BufferedReader br =
                new BufferedReader(new InputStreamReader(in));

        String text = "";
        String readLine = "";
        // Lines are joined with no separator, which JSON parsing tolerates between tokens.
        while ((readLine = br.readLine()) != null) {
            text += readLine;
        }

        // Closing the wrapping stream also closes the file stream beneath it.
        in.close();                
        
        ClientInfo cp = new ClientInfo();
        
        if(text.length() != 0) {            
            // The text must be a single JSON object.
            JSONObject clientObject = (JSONObject) (JSONSerializer.toJSON(text));            
            DynaBean clientBean = (DynaBean) JSONSerializer.toJava(clientObject);            
            String lastName1 =  (String) clientBean.get("lastName1");
            String firstName1 =  (String) clientBean.get("firstName1");
            String lastName2 = (String) clientBean.get("lastName2");
            String firstName2 = (String) clientBean.get("firstName2");
            String phone =  (String) clientBean.get("phone");            
            String fax = (String) clientBean.get("fax");            
            String email =  (String) clientBean.get("email");
            String address = (String) clientBean.get("address");
            String address2 = (String) clientBean.get("address2");
            String city = (String) clientBean.get("city");
            String state = (String) clientBean.get("state");
            String zip = (String) clientBean.get("zip");
            String inspDate = (String) clientBean.get("inspDate");
            Localizer.debugLog("txtInspDate: " + inspDate);

            // Dates use the yyyy-MM-dd form; if parsing fails, the current time set just above is
            // kept.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date inspectionDate = new Date();
             try {
                 inspectionDate = formatter.parse(inspDate);
             } catch (ParseException ex) {}
                Localizer.debugLog("Parsed Inspection Date : " + inspectionDate);


            String inspTime = (String) clientBean.get("inspTime");
            String age = (String) clientBean.get("age");
            String size = (String) clientBean.get("size");
            String fee = (String) clientBean.get("fee");
            String weather = (String) clientBean.get("weather");
            String otherinfo = (String) clientBean.get("otherinfo");

            try{
                 // A missing ISNInfo block surfaces as MorphException and skips the agent, order
                 // and oid fields. ISNOId must be an integer.
                 DynaBean ISNInfo = (DynaBean) clientBean.get("ISNInfo");
                 String ISNOrder = (String) ISNInfo.get("ISNOrder");
                 int ISNOId = (Integer) ISNInfo.get("ISNOId");
                 String ISNAgentId = (String) ISNInfo.get("ISNAgentID");
                 String ISNAgentFirstName = (String) ISNInfo.get("ISNAgentFirstName");
                 String ISNAgentLastName = (String) ISNInfo.get("ISNAgentLastName");
                 String ISNAgentEmail = (String) ISNInfo.get("ISNAgentEmail");
                 String ISNAgencyName = (String) ISNInfo.get("ISNAgencyName");

                // look up the agent in the contacts, by id and then by email
                AgentTableModel model = ContactPanel2.getAgentModel(); // get the list
                // The agent is looked up by ISN id first and by email second.
                AgentInfo agent = model.findAgentById(ISNAgentId);

                if (agent == null) {
                    agent = model.findAgentByEmail(ISNAgentEmail);
                }
                // A found agent is overwritten with the incoming name, email, id and agency;
                // otherwise a new agent is built from the same values and added to the model.
                if (agent != null){
                    agent.setISNAgentID(ISNAgentId);
                    agent.setEmail(ISNAgentEmail);
                    agent.setISNAgentID(ISNAgentId);
                    agent.setFirstName(ISNAgentFirstName);
                    agent.setLastName(ISNAgentLastName);
                    agent.setCompanyName(ISNAgencyName);
                    Localizer.debugLog("Agent " +agent.getFirstName() + " " + agent.getLastName() + " found with ISN id/email id.");
                } else {
                    agent = new AgentInfo();
                    agent.setISNAgentID(ISNAgentId);
                    agent.setEmail(ISNAgentEmail);
                    agent.setISNAgentID(ISNAgentId);
                    agent.setFirstName(ISNAgentFirstName);
                    agent.setLastName(ISNAgentLastName);
                    agent.setCompanyName(ISNAgencyName);
                    model.addRow(agent);
                    Localizer.debugLog("Agent " +agent.getFirstName() + " " + agent.getLastName() + " added to contacts.");
                }

                // Saves the contact list on both paths, so a matched agent's updated details
                // persist too.
                ContactPanel2.saveContacts();

                // The agent name has the form "First Last - Company".
                cp.setAgentName(agent.getFirstName() + " " + agent.getLastName() + " - " + agent.getCompanyName());
                Localizer.debugLog("Setting Agent Name in Client Info ***" + cp.getAgentName() + "***");

                cp.setOrderID(ISNOrder);
                cp.setOid(ISNOId+"");
            }catch(MorphException me){
                Localizer.debugLog("No ISN info found in Client.json");              
            }
                                 
            // Only the last name is defaulted to "" when null; the other fields are stored as
            // received, nulls included.
            cp.setLastName(lastName1==null? "" : lastName1);
            cp.setFirstName(firstName1);
            cp.setLastName2(lastName2);
            cp.setFirstName2(firstName2);
            cp.setPhone(phone);
            cp.setFax(fax);
            cp.setEmail(email);
            cp.setAddress(address);
            cp.setAddress2(address2);
            cp.setCity(city);
            cp.setState(state);
            // The state value is stored as both state and suburb.
            cp.setSuburb(state);
            cp.setZip(zip);            
            // Stored as epoch milliseconds.
            cp.setInspectionDate(inspectionDate.getTime());            
            cp.setTime(inspTime);
            cp.setAge(age);
            cp.setSqft(size);
            cp.setInspectionFee(fee);
            cp.setWeather(weather);
            cp.setOtherInfo(otherinfo);
            cp.setVersion(MainFrame.buildNumber);    
        } 
                
        //send this to desktop directly with no conversion
        XMLEncoder cp1 =
                new XMLEncoder(new BufferedOutputStream(bos));
        // Closing the encoder writes out the XML.
        cp1.writeObject(cp);
        cp1.close();
        bos.close();

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Builds the PhotoInfo list from Photos.json and from the images queued in autoAddedImages,
     * then writes it to PhotoInfo.xml. A missing or unreadable image is replaced by a bundled
     * placeholder, so every listed photo has a file on disk for the archive.
     */
    public void convertPhotoInfo() {
        try {

        File photoInfoFile = new File(directory + "PhotoInfo.xml");
        FileOutputStream bos =
                new FileOutputStream(photoInfoFile);
        photoInfoFile.deleteOnExit();
        
        FileInputStream fstream = new FileInputStream(directory + "Photos.json");
        DataInputStream in =
                new DataInputStream(fstream);
        BufferedReader br =
                new BufferedReader(new InputStreamReader(in));
        // The placeholder is loaded from the classpath once, before it is known to be needed.
        BufferedImage missingPhoto = ImageIO.read(getClass().getResource("/obnolin/images/missing_image.jpg"));

        String text = "";
        String readLine = "";
        while ((readLine = br.readLine()) != null) {
            text += readLine;
        }  

        in.close();                
        ArrayList photoInfoList = new ArrayList();
        
        // An empty Photos.json skips straight to the auto-added images.
        if (text.length() != 0) {  

        JSONArray photoArray = (JSONArray) (JSONSerializer.toJSON(text));            
        ArrayList photoInfoBeans = (ArrayList) JSONSerializer.toJava(photoArray);
        
        Iterator piter = photoInfoBeans.iterator();                

            while(piter.hasNext()) {              
                DynaBean photoBean = (DynaBean) piter.next();                    
                String photoFileName = "";
                String photoCaption = "";
                String photoSection = "";
                String photoMenu = "";
                int photoId = 0;

                try{
                    // The id may be a numeric string or an integer; any other type raises
                    // ParseException.
                    photoId = Integer.parseInt((String) photoBean.get("id"));
                }catch(ClassCastException ce){
                    try{
                        photoId = (Integer) photoBean.get("id");
                    }catch(Exception e){
                        throw new ParseException("",0);                                    
                    }
                }
                photoFileName = (String) photoBean.get("imageFileName");
                photoCaption = (String) photoBean.get("caption");
                photoSection = (String) photoBean.get("section");
                photoMenu = (String) photoBean.get("menuItem");

                // A photo missing from the package gets the placeholder written as JPEG under the
                // expected name, so the photo list and the archive still find a file.
                File checkExists = new File(directory + photoFileName);
                if(!checkExists.exists()){
                    System.err.println("Missing photo " + photoFileName + " from inspection");
                    ImageIO.write(missingPhoto, "JPG", checkExists);
                    checkExists.deleteOnExit();
                }

                // A -99 id is replaced by the damage panel id stored under menuItem + section.
                // This requires convertInspectionJson to have run first; a missing map or key
                // makes the unboxing throw.
                if(photoId==-99) {
                    photoId = (Integer) this.selectionPanelIds.get(photoMenu + photoSection); // get the actual dmg panel id for this image
                }

                PhotoInfo pInfo = new PhotoInfo();                                    
                pInfo.setId(photoId);
                pInfo.setFileName(photoFileName);
                // Captions pass through TextUtils.expandNarrative before storage.
                pInfo.setCaption(TextUtils.expandNarrative(photoCaption));
                pInfo.setAreaName(photoMenu);
                pInfo.setItemName(photoSection);
                photoInfoList.add(pInfo);
            }
        }

        if (autoAddedImages != null) // Check if we have any images from the HIP photo library to import
        {
            Localizer.debugLog ("Adding auto-added images...");
            for (Object id : autoAddedImages) {

                // Picks the first number n from 1 for which neither n.jpg nor n.png exists in
                // directory. With 1.jpg and 2.png present, the image becomes 3 plus the original
                // extension.
                int dotCount = 0;

                HashMap imgHs = (HashMap) id;

                // The source file recorded by convertInspectionJson may be outside directory.
                java.io.File origImgFile = (File) imgHs.get("image");

                java.io.File newImgFile = new File(directory + origImgFile.getName());

                boolean fileExists = true;

                // Repeats until a free number is found; the chosen branch always sets newImgFile.
                while (fileExists) {

                    dotCount++;
                    fileExists = false;

                    File jpgImageFile = new File(directory + "/" + dotCount + ".jpg");
                    File pngImageFile = new File(directory + "/" + dotCount + ".png");

                    if ((jpgImageFile.exists()) || (pngImageFile.exists())) {

                        fileExists = true; // File already exists with this name - rename and come back

                    } else {

                        boolean status = true;

                        // An existing source is shrunk and written as n plus its original
                        // extension; a missing source skips straight to the placeholder.
                        if (origImgFile.exists()) {
                            newImgFile = new File(directory + "/" + dotCount + "." + FilenameUtils.getExtension(origImgFile.getAbsolutePath()));

                            try {
                                // Any failure in shrinkImage, including exceptions it rethrows,
                                // leads to the placeholder.
                                status = shrinkImage(origImgFile, newImgFile);
                            } catch (Exception exception) {
                                System.err.println("Exception in shrinking file. Adding Missing Image.");
                                status = false;
                            }
                        }


                        // The placeholder is always named n.jpg, whatever the source extension.
                        if ((origImgFile.exists() == false) || (status == false)) {

                            newImgFile = new File(directory + "/" + dotCount + ".jpg");

                            System.err.println("Missing photo " + origImgFile.getAbsolutePath() + " from HIP Photo Library");
                            ImageIO.write(missingPhoto, "JPG", newImgFile);

                        }
                    }
                }

                // The copy is temporary, like the other files in directory.
                newImgFile.deleteOnExit();

                PhotoInfo pInfo = new PhotoInfo();
                // The id is the damage panel id recorded with the comment. autoAddId takes the
                // same number written after " [[ImageDeleteLink]]", tying photo and comment
                // together.
                pInfo.setId((Integer) imgHs.get("dmgPanId"));

                pInfo.setFileName(newImgFile.getName());

                pInfo.setCaption(TextUtils.expandNarrative((String) imgHs.get("caption")));
                pInfo.setAreaName((String) imgHs.get("tabbedPanelTitle"));
                pInfo.setItemName((String) imgHs.get("dmgPanTitle"));
                pInfo.setAutoAddId((Integer) imgHs.get("linkId"));
                photoInfoList.add(pInfo);
            }
        }

            //send this to desktop directly with no conversion
            XMLEncoder cp1 = new XMLEncoder(new BufferedOutputStream(bos));
            // Written as one XML-encoded list, with the package photos first and then the
            // auto-added ones.
            cp1.writeObject(photoInfoList);
            cp1.close();
            bos.close();

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Builds Inspection.json, and when applicable Inserts.json and Colors.json, from the
     * XML-encoded template. The files are parsed as DOM rather than decoded into beans. The method
     * reads the "void" elements in document order, tells them apart by their property or method
     * attribute, and collects parallel lists of names, ids, descriptions, separators and option
     * rows. It then joins these by name into one DataRow per menu item.
     */
    public void buildInspectionJson() {
        try {

        File tabbedPaneTable = new File(directory + "TabbedPanes.tpl");
        File selectionTabFile = new File(directory + "SelectionPanelTables.xml");
        File damageTabFile = new File(directory + "DamagePanelTables.xml");

        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // External entities are disabled and entity references are left unexpanded when parsing
        // these files.
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentBuilderFactory.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        org.w3c.dom.Document tabbedPaneTableDoc = documentBuilder.parse(tabbedPaneTable);
        org.w3c.dom.Document selectionTabFileDoc = documentBuilder.parse(selectionTabFile);
        org.w3c.dom.Document damageTabFileDoc = documentBuilder.parse(damageTabFile);
        org.w3c.dom.Element elemTab = tabbedPaneTableDoc.getDocumentElement();
        org.w3c.dom.Element elemSel = selectionTabFileDoc.getDocumentElement();
        org.w3c.dom.Element elemDam = damageTabFileDoc.getDocumentElement();
        // getElementsByTagName returns every nested void in document order as one flat list, which
        // is why the scans below depend on order and skip ahead by hand.
        org.w3c.dom.NodeList tabVoids = elemTab.getElementsByTagName("void");
        org.w3c.dom.NodeList selVoids = elemSel.getElementsByTagName("void");
        org.w3c.dom.NodeList dmgVoids = elemDam.getElementsByTagName("void");
        Vector<String> menuItemNames = new Vector<String>();
        Vector<String> cardLayoutNumbers = new Vector<String>();
        Vector<Vector> panelNames = new Vector<Vector>();
        Vector<String> thesePanelNames = new Vector<String>();
        Vector<String> cardLayoutNums = new Vector<String>();
        String cardLayoutNum = "";
        Vector ratingsNames = new Vector();
        Vector<Vector> dpNames = new Vector<Vector>();
        Vector<Vector> theseDpNames = new Vector<Vector>();
        Vector<Vector> spNames = new Vector<Vector>();
        Vector<Vector> theseSpNames = new Vector<Vector>();
        
        boolean advColorOption = false;
        ArrayList colorsList = new ArrayList();
        
        if(tabVoids != null && tabVoids.getLength() > 0) {
            for(int i = 0; i < tabVoids.getLength(); i++) {
                // Values are read as child 1 of the void, then that child's first child. This
                // matches indented XMLEncoder output, where child 0 is whitespace and child 1 the
                // value element. Menu item names and card layout numbers are collected as pairs,
                // so index d of one list matches index d of the other.
                if(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("property").equals("menuItemName")) {
                    menuItemNames.add(tabVoids.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
                } else if(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("property").equals("cardLayoutNumber")) {
                    cardLayoutNumbers.add(tabVoids.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());                    
                } else if(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("property").equals("paneID")) {
                    // A paneID starts a new pane. The previous pane's panel names and its damage
                    // and selection name lists are stored as one group, keyed by the previous
                    // paneID. A pane with no panel names is never stored, so its paneID is
                    // dropped.
                    if(thesePanelNames.size() > 0) {
                        cardLayoutNums.add(cardLayoutNum);
                        panelNames.add(new Vector(thesePanelNames));
                        thesePanelNames.clear();
                        dpNames.add(new Vector(theseDpNames));
                        theseDpNames.clear();
                        spNames.add(new Vector(theseSpNames));
                        theseSpNames.clear();
                    }
                    cardLayoutNum = tabVoids.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue();
                } else if(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("property").equals("panelName")) {
                    // Each panelName adds one panel to the current pane group.
                    System.out.print("Menu: " + (((org.w3c.dom.Element)(tabVoids.item(i))).toString()));
                    Localizer.debugLog("Panel:" + tabVoids.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue() + ":END");                    
                    thesePanelNames.add(tabVoids.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
                }else if(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("property").equals("selectionPanelNames")){
                    // Produces one name list per panel, keeping theseSpNames parallel to
                    // thesePanelNames. No "add" children, or any blank name, gives that panel an
                    // empty list.
                    try{
                        NodeList tabVoidsChild = ((org.w3c.dom.Element)(tabVoids.item(i))).getElementsByTagName("void");
                        Vector tempSpNames = new Vector();  
                        if(tabVoidsChild.getLength() == 0){
                            throw new Exception();
                        }
                        for(int m=0;m<tabVoidsChild.getLength();m++){
                            if(((org.w3c.dom.Element)(tabVoidsChild.item(m))).getAttribute("method").equals("add")){
                                String compStr = (tabVoidsChild.item(m)).getChildNodes().item(1).getChildNodes().item(0).getNodeValue();
                                if(compStr == null || compStr.trim().length() == 0){
                                    throw new Exception();
                                }
                                tempSpNames.add(compStr);                                
                            }
                        }
                        theseSpNames.add(tempSpNames);
                    }catch(Exception e){                                                
                        theseSpNames.add(new Vector());
                    }
                }else if(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("property").equals("damagePanelNames")){
                    // Same per-panel rule for damage panel names.
                    try{
                        NodeList tabVoidsChild = ((org.w3c.dom.Element)(tabVoids.item(i))).getElementsByTagName("void");
                        Vector tempDpNames = new Vector();
                        if(tabVoidsChild.getLength() == 0){
                            throw new Exception();
                        }
                        for(int m=0;m<tabVoidsChild.getLength();m++){
                            if(((org.w3c.dom.Element)(tabVoidsChild.item(m))).getAttribute("method").equals("add")){
                                String compStr = (tabVoidsChild.item(m)).getChildNodes().item(1).getChildNodes().item(0).getNodeValue();
                                if(compStr == null || compStr.trim().length() == 0){
                                    throw new Exception();
                                }
                                tempDpNames.add(compStr);                                
                            }
                        }
                        theseDpNames.add(tempDpNames);
                    }catch(Exception e){                                                
                        theseDpNames.add(new Vector());
                    }                    
                }else if(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("property").equals("ratingNames")) {
                    // Consumes the "add" voids that follow in place, moving i forward. Blank or
                    // missing names are skipped, so adds "Good", "" and "Poor" give two ratings.
                    // The i-- makes the outer i++ land on the first non-add void. Every
                    // ratingNames entry in the file feeds one shared list used for all panels.
                    for(i=i+1;((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("method").equals("add");i++) {
                        String ratingsNameStr = null;
                        try{
                            if(tabVoids.item(i).getChildNodes().item(1).getChildNodes().item(0) != null) {
                                ratingsNameStr = tabVoids.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue();
                            }
                        }catch(NullPointerException npe){                           
                        }
                        if(ratingsNameStr != null && ratingsNameStr.trim().length() > 0) {
                            ratingsNames.add(new RatingNames(ratingsNameStr, false));

                        }
                    }
                    i--;
                }else if(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("property").equals("advancedColorOptions")) {
                //check to see if the advanced color option was checked
                    try{
                        // An unparsable value leaves the option off.
                        advColorOption = Boolean.parseBoolean(tabVoids.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue()); 
                    } catch(Exception e) {
                    }                                              
                }else if(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("property").equals("advancedColors")) {
                //load the color list
                    i++;                                                                
                    // Same in-place consumption as ratingNames, collecting color strings.
                    while(((org.w3c.dom.Element)(tabVoids.item(i))).getAttribute("method").equals("add")) {                        
                        colorsList.add(tabVoids.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
                        i++;
                    }
                    i--;
                }
            }  
            //grab the last couple of elements in the XML document as this won't get picked up in the for loop above
            if(thesePanelNames.size() > 0) {
                // Stores the final pane group, which no later paneID would trigger.
                cardLayoutNums.add(cardLayoutNum);
                panelNames.add(new Vector(thesePanelNames));
                thesePanelNames.clear();
                dpNames.add(new Vector(theseDpNames));
                theseDpNames.clear();
                spNames.add(new Vector(theseSpNames));
                theseSpNames.clear();
            }

            // damage panels
            Vector<String> dmgPanNames = new Vector<String>();
            Vector dmgIds = new Vector();
            Vector dmgDescription = new Vector();
            Vector<String> dmgSeparator = new Vector<String>();
            boolean dmgDescDone = false;
            Vector dmgInfo = new Vector();
            Vector<Vector> dmgInfoRows = new Vector<Vector>();
            // Adds collect into dmgInfo until a "name" void closes the panel and resets the skip.
            int dmgCount = 1; // the first "add" of each panel is skipped

            for (int d = 0; d < dmgVoids.getLength(); d++) {

                if (((org.w3c.dom.Element) (dmgVoids.item(d))).getAttribute("method").equals("add")) {

                    // After the skip, each add becomes an Items row; an add with no value becomes
                    // a single space.
                    if (dmgCount == 0) {
                        Items dInfo = null;
                        try{
                            dInfo = new Items ((dmgVoids.item(d).getChildNodes().item(1).getChildNodes().item(0).getNodeValue()),false, false, 1);
                        }catch(NullPointerException npe){
                            dInfo = new Items(" ",false, false, 1);
                        }
                        dmgInfo.add(dInfo);
                    } else {
                        dmgCount = 0;
                    }

                } else if (((org.w3c.dom.Element) (dmgVoids.item(d))).getAttribute("property").equals("id")) {
                    // One id per panel is assumed, so index t of dmgIds matches index t of
                    // dmgPanNames.
                    dmgIds.add(dmgVoids.item(d).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
                } else if (((org.w3c.dom.Element) (dmgVoids.item(d))).getAttribute("property").equals("description")) {
                    // Marks that the panel about to be named has a description; a description void
                    // with no value records " ".
                    dmgDescDone = true;
                    try{
                        dmgDescription.add(dmgVoids.item(d).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
                    }catch(Exception dme){
                        dmgDescription.add(" ");
                    }
                } else if (((org.w3c.dom.Element) (dmgVoids.item(d))).getAttribute("property").equals("name")) {
                    // Closes a panel: its name, its description (or "" when none was seen since
                    // the last name) and a copy of its rows are stored at the same index, and
                    // dmgInfo is cleared for the next panel.
                    Localizer.debugLog("Name:" + dmgVoids.item(d).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
                    dmgPanNames.add(dmgVoids.item(d).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());

                    if (dmgDescDone) {
                        dmgDescDone = false;
                    } else {
                        dmgDescription.add("");
                    }
                    dmgInfoRows.add(new Vector(dmgInfo));
                    dmgInfo.clear();
                    dmgCount = 1;
                } else if (((org.w3c.dom.Element) (dmgVoids.item(d))).getAttribute("property").equals("separatorChoice")) {
                    // Fills "Comma" for panels before the latest one, so the value lands at the
                    // index of the most recently named panel. With three names and no separators
                    // yet, two "Comma" entries go in, then the value at index 2.
                    for(int fillIn = dmgSeparator.size()+1;fillIn<dmgPanNames.size();fillIn++){
                        dmgSeparator.add("Comma");
                    }

                    dmgSeparator.add(dmgVoids.item(d).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());                    
                }
            }
            // Panels with no separatorChoice still get "Comma", keeping the list as long as the
            // names.
            for(int fillIn = dmgSeparator.size();fillIn<dmgPanNames.size();fillIn++){
                dmgSeparator.add("Comma");
            }

            // selection panels
            Vector<String> selPanNames = new Vector<String>();
            Vector selIds = new Vector();
            Vector selDescription = new Vector();
            Vector<String> selSeparator = new Vector<String>();
            Vector selInfo = new Vector();
            Vector<Vector> selInfoRows = new Vector<Vector>();
            // Same skip rule as for damage panels.
            int m = 1; // the first "add" of each panel is skipped
            boolean selDesc = false;

            // Selection panels are scanned exactly as damage panels, into their own parallel
            // lists.
            for (int s = 0; s < selVoids.getLength(); s++) {
                if (((org.w3c.dom.Element) (selVoids.item(s))).getAttribute("method").equals("add")) {
                    if (m == 0) {

                        Items setInfo =  null;
                        try{
                            setInfo = new Items((selVoids.item(s).getChildNodes().item(1).getChildNodes().item(0).getNodeValue()), false, false, 1);
                        }catch(NullPointerException npe){
                            setInfo = new Items(" ",false, false, 1);
                        }
                        selInfo.add(setInfo);
                    } else {
                        m = 0;
                    }

                } else if (((org.w3c.dom.Element) (selVoids.item(s))).getAttribute("property").equals("id")) {
                    selIds.add(selVoids.item(s).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
                } else if (((org.w3c.dom.Element) (selVoids.item(s))).getAttribute("property").equals("description")) {
                    selDesc = true;
                    try{
                        selDescription.add(selVoids.item(s).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
                    }catch(Exception e){
                        selDescription.add(" ");  
                    }
                } else if (((org.w3c.dom.Element) (selVoids.item(s))).getAttribute("property").equals("name")) {
                    selPanNames.add(selVoids.item(s).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());

                    if (selDesc) {
                        selDesc = false;
                    } else {
                        selDescription.add("");
                    }

                    selInfoRows.add(new Vector(selInfo));
                    selInfo.clear();
                    m = 1;
                } else if (((org.w3c.dom.Element) (selVoids.item(s))).getAttribute("property").equals("separatorChoice")) {
                    // Same alignment of the separator with the most recently named panel.
                    for(int fillIn = selSeparator.size()+1;fillIn<selPanNames.size();fillIn++){
                        selSeparator.add("Comma");
                    }
                    selSeparator.add(selVoids.item(s).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
                }
            }
            // Pads the remaining selection panels with "Comma".
            for(int fillIn = selSeparator.size();fillIn<selPanNames.size();fillIn++){
                selSeparator.add("Comma");
            }

            //-----------------------------------------------------------------------------------
            //Build the result
            JSONObject json = new JSONObject();
            // Each menu item becomes one DataRow whose index is its position d.
            Vector<DataRow> menuArray = new Vector();
            for(int d=0;d<menuItemNames.size();d++) {
                String menuNameStr = (String)(menuItemNames.elementAt(d));
                Vector<TabbedPaneRow> panelRowsAdded = new Vector();
                int p = 0;
                // Finds the first pane group whose paneID equals this menu item's card layout
                // number, compared as strings. If none matches, the DataRow holds no panel rows.
                while(p < cardLayoutNums.size()) { //loop through the paneIDs and names
                    if(((String)(cardLayoutNums.elementAt(p))).equals(((String)(cardLayoutNumbers.elementAt(d))))) { //check if they match the current panel to get answers for
                        Vector currPanels = (Vector)(panelNames.elementAt(p));
                        Vector currDpNames = (Vector)(dpNames.elementAt(p)); // get correct damage panels for the tab
                        Vector currSpNames = (Vector)(spNames.elementAt(p)); // get correct selection panels for the tab

                        if(currPanels!=null) {
                            
                            for (int c = 0; c < currPanels.size(); c++) {
                                
                                int dpId = 0;
                                String dpDesc = "";
                                String dpSep = "";
                                Localizer.debugLog((String)(currPanels.elementAt(c)));

                                Vector columns = new Vector();
                                for(int h=0;h<((Vector)(currDpNames.elementAt(c))).size();h++) {
                                    Vector<Items> tempRows = null;
                                    // The lookup key is menu item name plus damage panel name, the
                                    // same joined form convertInspectionJson gives panels
                                    // ("Kitchen" + "Sink"), compared after trimming; the first
                                    // match wins.
                                    String itemKey = ((String)menuItemNames.elementAt(d)) + (String) ((Vector) (currDpNames.elementAt(c))).elementAt(h);

                                    boolean fND = false;

                                    for(int t=0;t<dmgPanNames.size();t++) {
                                        if(dmgPanNames.elementAt(t).trim().equals(itemKey.trim())){
                                            tempRows = (Vector)(dmgInfoRows.elementAt(t));
                                            // The id text must be numeric or parsing throws.
                                            dpId = Integer.parseInt((String)(dmgIds.elementAt(t)));
                                            dpDesc = (String) dmgDescription.elementAt(t);
                                            if(dmgSeparator.elementAt(t) != null) {
                                                dpSep = (String) dmgSeparator.elementAt(t);
                                            }
                                            fND = true;
                                            break;
                                        }
                                    }

                                    // An unmatched name still gets a column, holding a single
                                    // "N/A" item.
                                    if(!fND) {
                                        // no matching damage panel, use a placeholder item
                                        tempRows = new Vector<Items>();
                                        tempRows.add(new Items("N/A", false, false, 1));
                                    }

                                    PanelItems pI = new PanelItems((String) ((Vector) (currDpNames.elementAt(c))).elementAt(h), tempRows, dpId, dpDesc, dpSep);
                                    columns.add(pI);
                                }

                                Vector columns1 = new Vector();
                                Vector tempRows = null;
                                int spId = 0;
                                String spDesc = "";
                                String spSep = "";
                                for(int h=0;h<((Vector)(currSpNames.elementAt(c))).size();h++) {
                                    boolean fND = false;

                                    // Selection panels are matched the same way, by menu item name
                                    // plus panel name.
                                    String itemKey = ((String)menuItemNames.elementAt(d)) + (String) ((Vector) (currSpNames.elementAt(c))).elementAt(h);
                                    itemKey = itemKey.trim();
                                    Localizer.debugLog("Selection Panel Property Name 1:" + itemKey);
                                    for(int t=0;t<selPanNames.size();t++) {
                                        if(selPanNames.elementAt(t).trim().equals(itemKey.trim())){
                                            Localizer.debugLog("Selection Panel Property Name 2:" + itemKey);
                                            tempRows = (Vector)(selInfoRows.elementAt(t));                                            
                                            spId = Integer.parseInt((String)(selIds.elementAt(t)));
                                            spDesc = (String) selDescription.elementAt(t);
                                            if(selSeparator.elementAt(t) != null) {
                                                spSep = (String) selSeparator.elementAt(t);
                                            }
                                            fND = true;
                                            break;
                                        }
                                    }

                                    if(!fND) {// no matching selection panel, use a placeholder item
                                        tempRows = new Vector<Items>();
                                        tempRows.add(new Items("N/A", false, false, 1));
                                    }

                                    PanelItems pI = new PanelItems((String) ((Vector) (currSpNames.elementAt(c))).elementAt(h), tempRows, spId, spDesc, spSep);
                                    columns1.add(pI);
                                }

                                // **Add Overall Columns here **
                                Vector panelItemsOverall = new Vector();
                                // Each damage panel also gets a "<name> Overall" column holding
                                // fresh copies of every rating name.
                                for(int h=0;h<((Vector)(currDpNames.elementAt(c))).size();h++) {                                    
                                    try {
                                        Vector ratingsData = new Vector();
                                        for(int r=0;r<ratingsNames.size();r++) {
                                            RatingNames rn = (RatingNames)(ratingsNames.elementAt(r)); // copy so rows do not share rating objects
                                            ratingsData.add(new RatingNames(rn.getText(), rn.isChecked()));
                                        }

                                        PanelItems oI = new PanelItems((String) ((Vector) (currDpNames.elementAt(c))).elementAt(h) + " Overall", ratingsData);
                                        panelItemsOverall.add(oI);
                                    } catch (Exception ex) {
                                        Localizer.debugLog("Exception");
                                    }
                                }

                                // The constructor receives the panel name, null, the selection
                                // columns, the overall columns and the damage columns, in that
                                // order.
                                TabbedPaneRow row = new TabbedPaneRow((String)(currPanels.elementAt(c)), null, columns1, panelItemsOverall, columns);
                                panelRowsAdded.add(row);

                            }
                        }
                        // Only the first matching pane group is used for a menu item.
                        break;
                    }
                    p++;
                }               

                DataRow dataRow = new DataRow ((String)(menuItemNames.elementAt(d)), d, panelRowsAdded);
                menuArray.add(dataRow);
            }

            // Wraps the list under an empty key so the library can serialize the beans.
            json.accumulate("", menuArray);          
            
            File item2 = new File(directory + "Inspection.json");
            item2.deleteOnExit();
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(item2), "UTF8"));
            // Strips the wrapper from the serialized text: {"":[...]} loses its first four
            // characters and then its last one, leaving [...], the bare array that
            // convertInspectionJson expects.
            String templateString = json.toString().substring(4);
            templateString = (String) (templateString.subSequence(0,templateString.length()-1));
            Localizer.debugLog("Template string - about to be written to Inspection.json - \n" + templateString);
            out.write(templateString);
            out.close();
            
            ///////Write Inserts to json format
            File insertsFile = new File(directory + "Inserts.xml");
            if(insertsFile.exists()) {
                // Inserts.xml holds one XML-encoded list of Insert objects.
                FileInputStream xmlInFile = new FileInputStream(insertsFile);
                XMLDecoder insertsDecoder = new CheckedXmlDecoder(new BufferedInputStream(xmlInFile));
                ArrayList insertsList = (ArrayList) insertsDecoder.readObject();
                xmlInFile.close();
                JSONObject insertLibrary = new JSONObject();
                JSONArray insertsLibArray = new JSONArray();
                // Each insert becomes {"n": name, "c": [comments]}, all under the "inserts" key.
                for(Object obj2 : insertsList) {
                    JSONObject insertObj = new JSONObject();
                    insertObj.put("n", ((Insert) obj2).getInsertName()); //add the name
                    JSONArray insertsComments = new JSONArray();
                    for(Object obj3 : ((Insert) obj2).getInsertComments()) {
                        JSONObject comment = new JSONObject();
                        comment.put("", (String) obj3);
                        insertsComments.add((String) obj3);
                    }                                          
                    insertObj.put("c", insertsComments);
                    insertsLibArray.add(insertObj);                    
                }
                insertLibrary.put("inserts", insertsLibArray);
                File inserts = new File(directory + "Inserts.json");
                inserts.deleteOnExit();
                BufferedWriter w = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(inserts), "UTF8"));
                w.write(insertLibrary.toString());
                w.close();
            }
            //////
            if(advColorOption && colorsList.size() > 0) { // if there is any color to save
                // Written only when advanced colors are on and at least one color exists. Colors
                // get keys counting from "1" and a leading "#": ["abc", "def"] gives {"1": "#abc",
                // "2": "#def"}.
                JSONObject colorJson = new JSONObject();
                int count = 1;
                for(Object color : colorsList) {
                    colorJson.put(count+"", "#" + (String) color);
                    count++;
                }
                File colorsJson = new File(directory + "Colors.json");
                colorsJson.deleteOnExit();
                BufferedWriter w2 = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(colorsJson), "UTF8"));                
                w2.write(colorJson.toString());
                w2.close();
            }
        } else {
            // A template with no void elements yields no JSON and raises IOException.
            throw new IOException();
        }

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

     /**
      * Fits the image inside the photo editor panel's size, keeping its aspect ratio, and writes
      * it to newFile as JPEG at quality 0.8. It returns false when the write fails. An image whose
      * size cannot be read throws, and the exception is rethrown unchanged.
      */
     private boolean shrinkImage(File origFile, File newFile)
    {

        try {

            // resize the new image
            int origImageWidth = PhotoEditorPanel.getPanelWidth(); //main photo image view panel width
            // The panel size at call time sets the bounds the image must fit.
            int origImageHeight = PhotoEditorPanel.getPanelHeight();
            double imageRatio = 1;

        // Toolkit loads the image asynchronously; the MediaTracker wait below makes its width and
        // height available.
        Image img = Toolkit.getDefaultToolkit().getImage(origFile.toString());

        MediaTracker mediaTracker = new MediaTracker(new Container());
        mediaTracker.addImage(img, 0);
        try {
            mediaTracker.waitForID(0);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        // A width or height of -1 or 0 means the image could not be read; that case throws below.
        int w = img.getWidth(null);
        int h = img.getHeight(null);
        int scheight = 0;
        int scwidth = 0;

        if (h > 0 && w > 0) {

            // Height is fitted first and width checked afterwards. With a 800x600 panel and a
            // 2000x1200 image: ratio 0.5 gives 1000x600, which is still too wide, so ratio 0.8
            // gives 800x480.
            if (h > origImageHeight) {

                imageRatio =  (double) ((double) origImageHeight / (double) h);
                scwidth = (int) (imageRatio * w);
                scheight = (int) (imageRatio * h);
                Localizer.debugLog("Image Ratio =" + origImageHeight + " / " + h + "=" + imageRatio);
                Localizer.debugLog("New image size1:" + scwidth + "," + scheight);

                if (scwidth > origImageWidth) {

                    // full image too wide so resize
                    imageRatio = (double) ((double) origImageWidth / (double) scwidth);

                    Localizer.debugLog("Image Ratio =" + origImageWidth + " / " + scwidth + "=" + imageRatio);
                    scwidth = (int) (imageRatio * scwidth);
                    scheight = (int) (imageRatio * scheight);
                    Localizer.debugLog("New image size2:" + scwidth + "," + scheight);
                }
            }
             else if (w > origImageWidth) {

                // Only the width is too large: with a 800x600 panel, 1600x400 becomes 800x200 at
                // ratio 0.5.
                imageRatio = (double) ( (double)origImageWidth / (double) w);
                scheight = (int) (imageRatio * h);
                scwidth = (int) (imageRatio * w);

                    Localizer.debugLog("New image size3:" + scwidth + "," + scheight);
                }
                else
                {
                    // The image already fits and keeps its size.
                    scwidth = w;
                    scheight = h;
                }
                    // Create a buffered RGB image
                    BufferedImage bimage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
                    // Draw the image on to the buffered image
                    Graphics2D g2d = bimage.createGraphics();
                    // Drawn at full size into an RGB buffer, which drops any transparency before
                    // scaling.
                    g2d.drawImage(img, 0, 0, img.getWidth(null), img.getHeight(null), null);

                    // scale the image if needed
                    BufferedImage scaledImage = bimage;
                    // Scaled only when a bound is exceeded; otherwise the full-size buffer is
                    // written.
                    if ((w > origImageWidth) || (h > origImageHeight)) {
                        scaledImage = scaleImage(bimage, scwidth, scheight, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);
                    }


                    try {
                        // Uses the first registered JPEG writer.
                        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
                        ImageWriteParam param = writer.getDefaultWriteParam();
                        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);// important!
                        // Quality 0.8 on the writer's 0-to-1 scale.
                        param.setCompressionQuality((float) .8);

                        writer.setOutput(new FileImageOutputStream(newFile));
                        writer.write(null, new IIOImage(scaledImage, null, null), param);
                        writer.dispose();
                        
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    } finally {
                        try {
                            // Releases image and graphics resources whether or not the write
                            // succeeded.
                            scaledImage.flush();
                            img.flush();
                            g2d.dispose();
                        } catch (Exception e) {
                            Localizer.debugLog("Problem in ShrinkFile's finally block");
                            e.printStackTrace();
                        }
                    }

            } else {
                // Rethrown unchanged by sneakyThrow; convertPhotoInfo treats it as a failure and
                // writes the placeholder.
                throw new Exception("Error opening image file");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        return true;
    }
     
         // scaleImage - scales (enlarges) or downscales (reduces) a given image
         private BufferedImage scaleImage(BufferedImage img, int width, int height, Object interpolationMethod, boolean progressiveBilinear)
     {

         // With progressiveBilinear, the image shrinks by halving each dimension per pass, never
         // going below the target, until both reach it. 2000x1200 to 800x480 takes two passes:
         // 1000x600, then 800x480. Without it, one pass draws straight at the target size.
         BufferedImage thumbImage;
         BufferedImage scaledImage;
         Graphics2D thumbGraphics;
         int thumbImageType;
         thumbImage = img;

         int currentWidth, currentHeight;

         // Keeps an alpha channel unless the source is fully opaque.
         thumbImageType = (img.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;

         if (progressiveBilinear)
         {
             currentWidth = img.getWidth();
             currentHeight = img.getHeight();
         } else {
             currentWidth = width;
             currentHeight = height;
         }

         do {
             if ((progressiveBilinear) && (currentWidth > width))
             {
                 // Halving stops at the target: from 1000, half is 500, which is below 800, so the
                 // step ends at 800.
                 currentWidth /= 2;
                 if (currentWidth < width)
                 {
                     currentWidth = width;
                 }
             }

             if ((progressiveBilinear) && (currentHeight > height))
             {
                 currentHeight /= 2;
                 if (currentHeight < height)
                 {
                     currentHeight = height;
                 }
             }

             // Each pass draws the previous result into a new image of the current size.
             scaledImage = new BufferedImage(currentWidth, currentHeight, thumbImageType);
             thumbGraphics = scaledImage.createGraphics();

             // The caller's interpolation hint applies to every pass.
             thumbGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolationMethod);

             thumbGraphics.drawImage(thumbImage, 0, 0, currentWidth, currentHeight, null);

             thumbGraphics.dispose();

             // Each pass starts from the previous pass's output.
             thumbImage = scaledImage;
         } while ((currentWidth != width) || (currentHeight != height));

         return thumbImage;
     }    
         
    /**
     * Writes each listed file as an entry named by its bare file name into file. A missing file
     * raises FileNotFoundException partway through, and two files with the same name cause a
     * duplicate-entry ZipException.
     */
    public void zipFiles(ArrayList fileList, File file) throws IOException {           
        
        // Files are copied through a 1 KB buffer.
        byte[] buffer = new byte[1024];     
        
        if (file == null) {
        FileOutputStream fout = new FileOutputStream(directory + "Template.zip");
        } else {
            FileOutputStream fout = new FileOutputStream(file);
        }
            
        // The archive itself is written to file.
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file));  
        Localizer.debugLog("In Zip");
        for(int i = 0; i < fileList.size(); i++) {
            File file1 = (File) (fileList.get(i));
            // Checked before any of the file is copied.
            if( !file1.exists() ) {
                throw new FileNotFoundException();
            }            
            Localizer.debugLog("Zipping:" + file1.getAbsolutePath());
            FileInputStream fin = new FileInputStream(file1);            
            // The bare name drops the folder, so the archive is flat.
            ZipEntry ze = new ZipEntry(file1.getName());
            zos.putNextEntry(ze);
            int len;
            while ((len = fin.read(buffer)) > 0) {
                zos.write(buffer, 0, len);
            }
            zos.closeEntry();        
            fin.close();
        }        
        // Closing finishes the zip directory at the end of the archive.
        zos.close();
    }
    
    /**
     * Extracts each entry of file, or of directory + "Inspection.zip" when file is null, into
     * directory under the entry's name. Each extracted file is deleted when the JVM exits.
     */
    public void unzipFile(File file) throws IOException {
        BufferedOutputStream dest = null;
        FileInputStream fis;
        if (file == null) {
        fis = new FileInputStream(directory + "Inspection.zip");
        } else {
            fis = new FileInputStream(file);
        }
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
        ZipEntry entry;
        Localizer.debugLog("In Unzip");
        while((entry = zis.getNextEntry()) != null) {
            int count;
            final int BUFFER = 2048;
            byte data[] = new byte[BUFFER];
            // Entry names are appended to directory, so a name with folders resolves below it.
            File file2 = new File(directory + entry.getName());
            // Skips any entry whose canonical path does not lie inside directory, such as "../x".
            if (!file2.getCanonicalPath().startsWith(new File(directory).getCanonicalPath() + File.separator)) {
                continue;
            }
            Localizer.debugLog("Path:" + file2.getAbsolutePath());            
            // Extracted files are temporary, like the other working files.
            file2.deleteOnExit();
            // write the files to the disk
            FileOutputStream fos = new FileOutputStream(file2);
            dest = new BufferedOutputStream(fos, BUFFER);
            // Copies the entry in 2 KB chunks until this entry's data ends.
            while ((count = zis.read(data, 0, BUFFER)) != -1) {
                dest.write(data, 0, count);
            }
            // close the output streams
            dest.flush();
            dest.close();
        }
        zis.close();    

    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so no throws clause is needed. The cast
        // is unchecked and erased, so the original exception object, checked or not, propagates as
        // it is.
        throw (T) thrown;
    }
    
}
