/*
 * Lists the template archives in the application's Data folder and lets the user view them or,
 * when not read-only, edit the file name, template name and description and choose the default
 * template. Selecting an entry unzips that archive into its own temp folder, decodes its .tpl file
 * with CheckedXmlDecoder into a TemplateInfo and copies its name and description into the fields.
 * The constructor must set selectedFileName before initComponents, which wires the listeners and
 * then selects that entry, and that selection triggers the first load. Static helpers read and
 * write XML objects, delete folders recursively, swap the active template on MainFrame's menu bar,
 * and match saved tables to the current sections by full name.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;

public class TemplatePanel extends JPanel{
    
    /**
     * The TemplateInfo decoded from the most recently selected archive's .tpl file.
     */
    private TemplateInfo templateInfo;
    /**
     * Path of the .tpl entry written by unzipFile, built from tempDir plus the entry name.
     */
    private String templateFilePath;
    /**
     * Files written by the last unzipFile call; cleared at the start of each call, so it never
     * mixes two archives.
     */
    public ArrayList templateFiles = new ArrayList();
    /**
     * File name of the selected archive in the Data folder; in read-only mode it stays null until
     * the user picks an entry.
     */
    private String selectedFileName;
    /**
     * Extraction folder for the selected archive, always ending in a slash so entry names can be
     * appended directly.
     */
    private String tempDir;
    private boolean readOnly = true;

    private JCheckBox defaultCheckBox;
    private JLabel fileNameLabel;
    private JTextField fileNameField;
    private JPanel headerPanel;
    private JScrollPane descriptionScroll;
    private JLabel descriptionLabel;
    private JTextArea descriptionArea;
    public JList templateList;
    private JLabel nameLabel;
    private JTextField nameField;
    private JScrollPane listScroll;
    private JLabel introLabel;

    /**
     * Templates can be read only or able to be updated.
     * 
     * If read only is false, then the file name, template name,
     * description and default template can be updated. If true,
     * then they cannot.
     * @param readOnly  - boolean
     */
    public TemplatePanel(boolean readOnly){
    	this.readOnly = readOnly;
    	// In edit mode the list starts on the current default template, so its bare file name is
    	// cut from the full path first; initComponents needs it for the list selection and the
    	// default check box.
    	if(!this.readOnly){
    		Localizer.debugLog("TempZipFile: " + MainFrame.defaultTemplatePath);
    		// Paths containing a forward slash are split on the last one, for example
    		// /app/Data/Roof.zip gives Roof.zip; otherwise the platform separator is used.
    		if(MainFrame.defaultTemplatePath.contains("/")){
    			this.selectedFileName = MainFrame.defaultTemplatePath.substring(
    					MainFrame.defaultTemplatePath.lastIndexOf("/") + 1,
    					MainFrame.defaultTemplatePath.length());
    		}else{
    	        this.selectedFileName = MainFrame.defaultTemplatePath.substring(
    	        		MainFrame.defaultTemplatePath.lastIndexOf(File.separator) + 1, 
    	        		MainFrame.defaultTemplatePath.length());
    		}
    	}
        initComponents();
    }

    public String getTemplateName(){
        return nameField.getText();
    }
    
    /**
     * Get the template description as typed into the text area
     */
    public String getTemplateDescription(){
        return descriptionArea.getText();
    }
    
    /**
     * Get the template file name
     * */
    public String getFileName(){
        return fileNameField.getText();
    }
    
    /**
     * Refresh the list of templates
     * */
    public void refreshTemplateList(){
        // The list shows the names from listTemplateFiles; invalidate, validate and updateUI then
        // lay out and redraw the panel so the new entries appear.
        templateList.setListData(listTemplateFiles());
        
        this.invalidate();
        this.validate();
        this.updateUI();
    }
    
    public String[] listTemplateFiles(){
        // Names are relative to the Data folder under the application directory and filtered by
        // TplFileFilter; File.list returns null if the folder cannot be read.
        File f = new File(MainFrame.appDirectory + "/Data/");
       
        return f.list(new TplFileFilter(this));
    }

                        
    private void initComponents() {

        headerPanel = new JPanel();
        introLabel = new JLabel();
        listScroll = new JScrollPane();
        templateList = new JList();
        fileNameLabel = new JLabel();
        fileNameField = new JTextField();
        nameLabel = new JLabel();
        nameField = new JTextField();
        // Read-only panels disable the name and description fields, while edit mode prefills them
        // from the template currently open in MainFrame.
        if(readOnly){
        	nameField.setEnabled(false);
        }else{
        	nameField.setText(MainFrame.templateInfo.getTemplateName());
        }
        descriptionLabel = new JLabel();
        descriptionScroll = new JScrollPane();
        descriptionArea = new JTextArea();
        if(readOnly){
        	descriptionArea.setEnabled(false);
        }else{
        	descriptionArea.setText(MainFrame.templateInfo.getTemplateDescription());
        }
        defaultCheckBox = new JCheckBox();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        introLabel.setText("<html><center>Below are a list of all available templates by file name. You can update the<br>description and set which one is the default.</center></html>");
        introLabel.setAlignmentX(0.5F);
        introLabel.setText(Localizer.translate("Template_Description_Text", Localizer.STYLE_CENTERED));
        headerPanel.add(introLabel);
        
        add(headerPanel);
        // Single selection keeps selectedFileName tied to exactly one archive.
        templateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The list is filled before the selection listener is attached, so filling it loads
        // nothing.
        this.refreshTemplateList();
        
        templateList.addListSelectionListener(new TemplateSelectionListener(this));
        
        listScroll.setViewportView(templateList);

        add(listScroll);

        fileNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fileNameLabel.setText("<html><center>File Name</center></html>");
        fileNameLabel.setAlignmentX(0.5F);
        // The file name field and its label only appear in edit mode.
        if (readOnly) {
            fileNameLabel.setVisible(false);
        }
        fileNameLabel.setText(Localizer.translate("File_Name", Localizer.STYLE_CENTERED));
        add(fileNameLabel);

        if(readOnly){
            fileNameField.setVisible(false);
        }else{
        	// Selecting the default entry fires onTemplateSelected, which unzips and loads it and
        	// overwrites the name and description fields; the check box and fields are created
        	// above so they exist when that listener runs.
        	templateList.setSelectedValue(selectedFileName, true);
        	fileNameField.setText(selectedFileName);
        }
        add(fileNameField);

        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel.setText("<html><center>Template Name</center></html>");
        nameLabel.setAlignmentX(0.5F);
        nameLabel.setText(Localizer.translate("Template_Name", Localizer.STYLE_CENTERED));
        add(nameLabel);
        add(nameField);

        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setText("<html><center>Template Description</center></html>");
        descriptionLabel.setAlignmentX(0.5F);
        descriptionLabel.setRequestFocusEnabled(false);
        descriptionLabel.setText(Localizer.translate("Template_Description", Localizer.STYLE_CENTERED));
        add(descriptionLabel);

        // Twenty columns by five rows sets the area's preferred size, and line wrap keeps long
        // text inside that width.
        descriptionArea.setColumns(20);
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(5);
        descriptionScroll.setViewportView(descriptionArea);
        add(descriptionScroll);

        defaultCheckBox.setText("<html><center>Check the following box to make this the default template. You cannot<br>uncheck a box, instead open up what you want to become the default<br>template, save it, and check the box there.</center></html>");
        defaultCheckBox.setAlignmentX(0.5F);
        defaultCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        defaultCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
        defaultCheckBox.setText(Localizer.translate("Default_Template", Localizer.STYLE_CENTERED));
        
        // In edit mode the box starts checked and disabled when the starting archive is already
        // the default, since a default cannot be unchecked.
        if(readOnly){
        	defaultCheckBox.setVisible(false);
        }else{
        	if(selectedFileName.equals(MainFrame.companyInfo.getDefaultTemplateName())){
        		defaultCheckBox.setSelected(true);
        		defaultCheckBox.setEnabled(false);
        	}
        }
        defaultCheckBox.addActionListener(new DefaultCheckListener(this));
        add(defaultCheckBox);
    }
    
    /**
     * This will be called when a template is selected on the list
     */
    void onTemplateSelected(ListSelectionEvent evt) {                                        
        // A selection change fires several events while it is adjusting; acting only on the final
        // one avoids unzipping the archive more than once.
        if (!evt.getValueIsAdjusting() && templateList != null) {
            this.selectedFileName = templateList.getSelectedValue().toString();
            Localizer.debugLog("New Item Selected: " + selectedFileName);
            if(!readOnly){
            	fileNameField.setText(templateList.getSelectedValue().toString());
            }
            // Each archive gets its own temp folder named after its file name without the
            // extension, so Roof.zip gives the folder Roof/ under Main.tempDirectory.
            this.tempDir = Main.tempDirectory + "/" + 
            		selectedFileName.substring(0, selectedFileName.lastIndexOf(".")) + "/";
            Localizer.debugLog("Temp Dir: " + tempDir);
            // The default template's check box cannot be unchecked
            if(selectedFileName.equals(MainFrame.companyInfo.getDefaultTemplateName())){
                defaultCheckBox.setSelected(true);
                defaultCheckBox.setEnabled(false);
            }else{
                defaultCheckBox.setSelected(false);
                defaultCheckBox.setEnabled(true);
            }
            // Extract the template and read its TemplateInfo
            if(this.unzipFile(new File(MainFrame.appDirectory + "/Data/" + selectedFileName))){
            
                // Decoding runs only once some extraction has found an entry ending in .tpl and
                // set this path.
                if(templateFilePath != null){
					XMLDecoder decoder1 = null;
					try {
						decoder1 = new CheckedXmlDecoder(
								new BufferedInputStream(
								new FileInputStream(
										templateFilePath)));
						
						Localizer.debugLog("About to call decoder.readObject");
						// readObject returns the first object in the XML stream, which is cast to
						// TemplateInfo; any other type throws ClassCastException, which the
						// general handler below catches.
						templateInfo = (TemplateInfo) decoder1.readObject();
						Localizer.debugLog("Done calling decoder.readObject");
					} catch (FileNotFoundException ex) {
					    Localizer.debugLog("File not found. Error loading template: ");
						ex.printStackTrace();
					} catch(IOException ex){
						ex.printStackTrace();
	                    Localizer.debugLog("Error Opening: TabbedPanes");
					}catch(Exception ex){
					    Localizer.debugLog("Other error occurred opening template");
					    ex.printStackTrace();
					} finally {
						// Closing in finally releases the file handle whether or not decoding
						// succeeded.
						if (decoder1 != null) {
							decoder1.close();
						}
					}
                    // The fields take the decoded template's name and description, replacing
                    // whatever the user had typed.
                    nameField.setText(templateInfo.getTemplateName());
                    Localizer.debugLog("The name of the template is: " + templateInfo.getTemplateName());
                    descriptionArea.setText(templateInfo.getTemplateDescription());
                }
            }
            
			this.invalidate();
			this.validate();
			this.updateUI();
        }
    }                                       

    /**
     * Once the default check box is selected
     * set the default template
     */
    void onDefaultCheckChanged(ActionEvent evt) {                                              
        // Only a newly checked box needs handling: once a template is confirmed as default the box
        // is disabled, so it cannot be unchecked here.
        if(defaultCheckBox.isSelected()){
            Localizer.debugLog("New Default Template is: " + selectedFileName);
            // The dialog uses the standard Yes and No buttons; closing it without choosing returns
            // CLOSED_OPTION, which is treated like No.
            int result = JOptionPane.showOptionDialog(
                    this,
                    "<html>Are you sure you want <b>" + selectedFileName + "</b> to be the new default template?<br>" +
                    " This means it will be the template that loads when the program starts.</html>",
                    "New Default Template",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    null, null, null);
            if(result == JOptionPane.YES_OPTION){
                // Confirming records the file name on MainFrame.companyInfo and locks the box;
                // declining clears the check again.
                MainFrame.companyInfo.setDefaultTemplateName(selectedFileName);
                defaultCheckBox.setEnabled(false);
            }else{
                defaultCheckBox.setSelected(false);
            }
        }
    }                                             

    /**
     * Because directories cannot be deleted if not empty,
     * delete everything inside first
     */
    public static boolean deleteDirectory(File path) {
        // A path that does not exist skips the loop and goes straight to delete, which then
        // returns false.
        if(path.exists()) {
            File[] files = path.listFiles();
            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()) {
                    // Subfolders are emptied recursively and their results ignored, but any child
                    // left behind makes the final delete of this folder fail, so the return value
                    // still reports it.
                    deleteDirectory(files[i]);
                }
                else {
                    files[i].delete();
                }
            }
        }
        return( path.delete() );
    }

    /**
     * Reads an object kept with XMLEncoder; null when the file is missing or damaged.
     */
    public static Object readXml(File file) {
        // A null or missing file returns null without logging; read or parse errors are logged and
        // also return null, so callers cannot tell these cases apart.
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            XMLDecoder decoder = new CheckedXmlDecoder(new BufferedInputStream(new FileInputStream(file)));
            // Only the first object in the file is read.
            Object read = decoder.readObject();
            decoder.close();
            return read;
        } catch (Exception ex) {
            Localizer.debugLog("Could not read " + file + ": " + ex);
            return null;
        }
    }

    /**
     * Keeps an object with XMLEncoder, to be read back with readXml.
     */
    public static void writeXml(File file, Object object) throws IOException {
        // FileOutputStream replaces any existing file, and close flushes the XML and writes its
        // closing tags.
        XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)));
        encoder.writeObject(object);
        encoder.close();
    }

    /**
     * Makes the given template the one being filled: the menus and sections of the
     * old template are replaced by its own. The last menu (Help) stays last.
     */
    static void replaceTemplate(TemplateInfo template) {
        // The last menu is saved before trimming because every menu from index 4 on, it included,
        // is removed; for example seven menus leave four. Adding it back at the end places it
        // after anything the calls in between add, and with four or fewer menus the add simply
        // moves it to the end, since a Swing component has one parent.
        JMenu lastMenu = MainFrame.menuBar.getMenu(MainFrame.menuBar.getMenuCount() - 1);
        while (MainFrame.menuBar.getMenuCount() > 4) {
            MainFrame.menuBar.remove(4);
        }
        // The old tabs and the static panel lists are cleared before the new template opens, so
        // damagePanelsByName and selectionPanelsByName later see only the new template's panels.
        PanelTabbedPane.removeAllTabbedPanes();
        DamagePanel.damagePanelList.clear();
        SelectionPanel.allPanels.clear();
        MainFrame.setTemplate(template);
        template.openTemplateInfo();
        MainFrame.menuBar.add(lastMenu);
        // revalidate and repaint make the changed menu bar lay itself out and draw again.
        MainFrame.menuBar.revalidate();
        MainFrame.menuBar.repaint();
    }

    /**
     * Gives the sections the comments and materials of the template kept in a folder
     * (DamagePanelTables.xml, SelectionPanelTables.xml) and its Insert lists (Inserts.xml).
     */
    static void applyTables(String directory) {
        // Each file is optional: a missing or unreadable one yields null, and the insert load or
        // the matching loop for it is skipped.
        ArrayList damageTables = (ArrayList) readXml(new File(directory, "DamagePanelTables.xml"));
        ArrayList selectionTables = (ArrayList) readXml(new File(directory, "SelectionPanelTables.xml"));
        ArrayList inserts = (ArrayList) readXml(new File(directory, "Inserts.xml"));
        if (inserts != null) {
            Insert.loadInserts(inserts);
        }
        // Tables are matched to the current panels by full name; a table whose name has no panel
        // is ignored, and panels without a table keep their state.
        HashMap damagePanels = damagePanelsByName();
        HashMap selectionPanels = selectionPanelsByName();
        for (int i = 0; damageTables != null && i < damageTables.size(); i++) {
            DamagePanelTableInfo table = (DamagePanelTableInfo) damageTables.get(i);
            if (damagePanels.get(table.getName()) != null) {
                ((DamagePanel) damagePanels.get(table.getName())).loadPanel(table);
            }
        }
        for (int i = 0; selectionTables != null && i < selectionTables.size(); i++) {
            SelectionPanelTableInfo table = (SelectionPanelTableInfo) selectionTables.get(i);
            // Each selection table becomes a SelectionPanelInfo carrying its material types, name,
            // separator choice, description and id, with an empty int array as the second
            // argument.
            if (selectionPanels.get(table.getName()) != null) {
                ((SelectionPanel) selectionPanels.get(table.getName())).applyInfo(new SelectionPanelInfo(
                        table.getMaterialTypesVector(), new int[0], table.getName(), table.getSeparatorChoice(),
                        table.getDescription(), table.getId()));
            }
        }
    }

    /**
     * The comment panels of the sections by their full names (section name + panel name).
     */
    static HashMap damagePanelsByName() {
        HashMap panels = new HashMap();
        for (int i = 0; i < DamagePanel.damagePanelList.size(); i++) {
            DamagePanel panel = (DamagePanel) DamagePanel.damagePanelList.get(i);
            // setPanelName runs first so the key reflects the panel's current name; two panels
            // with the same full name leave only the later one in the map.
            panel.setPanelName();
            panels.put(panel.getPanelName(), panel);
        }
        return panels;
    }

    /**
     * The material panels of the sections by their full names (section name + panel name).
     */
    static HashMap selectionPanelsByName() {
        HashMap panels = new HashMap();
        for (int i = 0; i < SelectionPanel.allPanels.size(); i++) {
            SelectionPanel panel = SelectionPanel.allPanels.get(i);
            // updateFullName refreshes the name before it is used as the key, and with duplicate
            // names the later panel wins.
            panel.updateFullName();
            panels.put(panel.getFullName(), panel);
        }
        return panels;
    }

    /**
     * unZip file
     */
    public boolean unzipFile(File tplFile) {
    	Localizer.debugLog("In unZipFile, about to clear templateFiles");
    	// Clearing first makes templateFiles hold only this archive's files; if extraction stops
    	// part way it keeps the ones written so far.
    	templateFiles.clear();
        // Entries are copied in 2048-byte chunks.
        int BUFFER = 2048;
        try
        {
            BufferedOutputStream dest = null;
            FileInputStream fis = new
               FileInputStream(tplFile);
            ZipInputStream zis = new
               ZipInputStream(fis);
            ZipEntry entry;
            //If tempdir exists then delete it and everything in it
            if(!(new File(tempDir).exists())){
                File f = new File(tempDir);
                // deleteOnExit removes files in reverse order of registration, so registering the
                // folder before its files lets the files go first and the then empty folder last
                // when the JVM exits.
                f.deleteOnExit();
                f.mkdirs();
            }else{
               //Delete the temp directory if it's not deleted
               //we're in trouble
               if(!deleteDirectory(new File(tempDir))){
                    Localizer.debugLog("Temp directory not deleted properly");
                    return false;
               }else{
                    File f = new File(tempDir);
                    f.deleteOnExit();
                    f.mkdirs();
               }
            }
            // Each entry path is resolved canonically and kept only if it lies inside the temp
            // folder; an entry such as ../x is skipped, and the added separator stops a sibling
            // folder like Roof2 from matching the prefix of Roof.
            while((entry =  zis.getNextEntry()) != null) {
               // skip entries that would land outside the temp directory
               if(!new File(tempDir + entry.getName()).getCanonicalPath().startsWith(
                       new File(tempDir).getCanonicalPath() + File.separator)){
                   continue;
               }
               if(entry.getName().endsWith(".tpl")){
            	   Localizer.debugLog("Template is: " + entry.getName());
                   // When an archive holds several .tpl entries, the last one extracted becomes
                   // templateFilePath.
                   templateFilePath = tempDir + entry.getName();
               }
               int count;
               byte data[] = new byte[BUFFER];
               // write the files to the disk
               File f = new File(tempDir + entry.getName());
               // Each written file is recorded for this panel and marked for deletion at exit.
               templateFiles.add(f);
               Localizer.debugLog("Currently " + templateFiles.size() + " in templateFiles");
               f.deleteOnExit();
               FileOutputStream fos = new
                  FileOutputStream(f);
               dest = new
                 BufferedOutputStream(fos, BUFFER);
               // read returns -1 at the end of the current entry, not of the whole archive, so
               // this loop copies exactly one entry.
               while ((count = zis.read(data, 0, BUFFER)) != -1)
               {
                  dest.write(data, 0, count);
               }
               dest.flush();
               dest.close();
            }
            zis.close();
           // Any exception, including a missing archive, prints its stack trace and makes the
           // method return false.
           return true;

        } catch(Exception e) {
           e.printStackTrace();
           return false;
        }
    }

                        

}
