/*
 * Runs a modal Swing dialog for editing a report cover layout held in a ReportDesignerBean. On
 * construction it copies MainFrame.coverDesign by writing it to an XML temp file and decoding it
 * back, so edits act on a separate object until Apply stores it into MainFrame.coverDesign. Two
 * views share that bean: a DesignCanvas in the right pane and a DesignCanvas2 on the left, which
 * also receives the DesignCanvas. Export and import read currentFile, which setCurrentFile fills,
 * and move the design through .hdz XML and .hdzi files via CoverDesignerFiles. initComponents must
 * run before initDesign, because initDesign adds the canvases into panels created there.
 */
package com.obnolin.reportdesigner.border;

import com.obnolin.reportdesigner.objects.InspectorNameText;
import com.obnolin.reportdesigner.objects.ReportDesignerBean;
import com.sun.javafx.application.PlatformImpl;

import obnolin.CheckedXmlDecoder;
import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

public class TemplateDesignerDialog extends JDialog {

    /**
     * Builds the widgets, swaps in large icons if needed, creates the design and canvases, sizes
     * and centres the dialog, then shows it. Because the dialog is modal, setVisible(true) blocks,
     * so this constructor returns only after the dialog is disposed.
     */
    public TemplateDesignerDialog() {
        super(Main.frame, Localizer.translate("Designer", Localizer.STYLE_PLAIN));
                
        initComponents();
        
        if (MainFrame.largeIcons) {
            useHighResIcons();
        }
        
        initDesign();
        
        Dimension dsize = MainFrame.screenSize;
        
        // Height is always 90% of the screen, and width is 80% with photos shown, otherwise 90%;
        // e.g. 1920x1080 with photos gives 1536x972, placed at (192, 54).
        if (MainFrame.showPhotos) {
            setSize((int)(dsize.width * 0.80), (int)(dsize.height * 0.90));
        } else {
            setSize((int)(dsize.width * 0.90), (int)(dsize.height * 0.90));
        }
        setLocation((dsize.width - getWidth()) / 2, (dsize.height - getHeight()) / 2);
        
        // Queued before the dialog is shown, so it runs on the event thread once the modal
        // dialog's event loop starts pumping.
        SwingUtilities.invokeLater(new PreviewLayoutTask(this));
        // Overrides the DISPOSE_ON_CLOSE set in initComponents, so the window's close control does
        // nothing. In this class only Apply or Discard, each after a Yes answer, dispose the
        // dialog.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
        setResizable(false);
        
        setModal(true); // Ensure the window is blocking its parents
        setVisible(true);
        
    }
    
    /**
     * Must run after initComponents, since it replaces the 24x24 icons set there on the already
     * created buttons.
     */
    private void useHighResIcons() {
        System.out.println("Setting high resolution images in ReportDesigner");
        this.applyButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/disk_blue.png")));
        this.exportButton.setIcon(new ImageIcon(getClass().getResource("/icons/48x48/export.png")));
        this.importButton.setIcon(new ImageIcon(getClass().getResource("/icons/48x48/import.png")));
        this.discardButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/delete.png")));
    }
    
    /**
     * With tmpflag true, saveDesign writes plain XML to the temp file and loadDesign decodes it
     * into a new bean held in design. That bean is the working copy, separate from
     * MainFrame.coverDesign.
     */
    private void initDesign() {
        design = MainFrame.coverDesign;
        if (design != null) {
            try {
                // Both calls must use the same temp path; the file is marked for deletion on JVM
                // exit by saveDesign.
                saveDesign(new File(Main.tempDirectory + "/" + "~tmpdesigner"), true);
                loadDesign(new File(Main.tempDirectory + "/" + "~tmpdesigner"), true);
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(previewPanel, Localizer.translate("Error_Opening_Template_Message", Localizer.STYLE_HTML), 
                        Localizer.translate("Error_Opening_Template_Title", Localizer.STYLE_PLAIN), 
                        JOptionPane.ERROR_MESSAGE); 
                // On any failure the dialog falls back to an empty design below, rather than
                // keeping the unreadable one.
                design = null;
            }
            // design may be null here after the catch; a design decoded without inspector name
            // text gets a default one so later code finds it set.
            if (design != null && design.getInspNameTxt() == null) {
                design.setInspNameTxt(new InspectorNameText());
            }
        }
        
        // Reached when there was no stored cover design or the round trip failed.
        if (design == null)
            this.design = new ReportDesignerBean();
        previewPanel = new DesignCanvas(design, this);
        previewPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // Both canvases are built on the same bean, so edits in one are visible to the other.
        canvas = new DesignCanvas2(previewPanel, design);
        leftPanel.add(canvas);
        rightPanel.add(previewPanel);
        // Re-sets the panel layouts on the X axis after the canvases are added, replacing the
        // LINE_AXIS layouts from initComponents.
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.X_AXIS));
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.X_AXIS));
    }
    
    /**
     * Both refresh methods need canvas, which exists only after initDesign has run in the
     * constructor.
     */
    public void refreshCanvas() {
        canvas.redraw();
    }
    
    public void refreshCanvasContent() {
        canvas.reloadContent();
    }

    /**
     * With tmpflag true only the XML encoding of design is written, to f itself. Otherwise a
     * .hdz/.hdzi pair is derived: "a.hdz" gives a.hdz and a.hdzi, "a.hdzi" gives a.hdz and a.hdzi,
     * and "a.xml" gives a.xml.hdz and a.xml.hdzi.
     */
    private void saveDesign(File f, boolean tmpflag) throws IOException {
        File f2 = f;
        File f3;
        if (!tmpflag) {
            String path = f.getAbsolutePath();
            // With no dot, lastIndexOf returns -1, Math.max makes it 0, and the whole path becomes
            // ext, so it matches neither extension and reaches the else branch.
            String ext = path.substring(Math.max(path.lastIndexOf("."), 0), path.length());

            if (ext.equals(".hdz")) {
                f2 = f;
                f3 = new File(path + "i");
            } else if (ext.equals(".hdzi")) {
                f3 = f;
                path = path.substring(0, path.length() - 1);
                f2 = new File(path);
            } else {
                f2 = new File(path + ".hdz");
                f3 = new File(path + ".hdzi");
            }

            // Every non-temp save writes the .hdzi file. The .hdz XML is written only for temp
            // saves or when CoverDesignerFiles.newFormat is false.
            CoverDesignerFiles.writeFiles(f3, design, false);
        }
        
        if (tmpflag || CoverDesignerFiles.newFormat == false) {
            if (tmpflag) {
                f.deleteOnExit();
            }

            FileOutputStream fos = new FileOutputStream(f2);
            XMLEncoder e = new XMLEncoder(new BufferedOutputStream(fos));
            e.writeObject(design);
            e.close();
            fos.close();
        }
    }

    /**
     * Only a .hdzi file is extracted first. The decoder then reads the fixed DesignStructure.hdz
     * in the temp directory instead of f, while every other name is decoded directly as XML.
     */
    private void loadDesign(File f, boolean tmpflag) throws IOException {
        File f2 = f;
        if (!tmpflag) {
            String path = f.getAbsolutePath();
            String ext = path.substring(Math.max(path.lastIndexOf("."), 0), path.length());
            if (ext.equals(".hdzi")) {
                CoverDesignerFiles.extractFiles(f, true);
                f2 = new File(Main.tempDirectory + "/"
                        + "DesignStructure" + "." + "hdz");
            }
        }
        FileInputStream fos = new FileInputStream(f2);
        XMLDecoder e = new CheckedXmlDecoder(new BufferedInputStream(fos));
        // Replaces the design reference, so any holder of the old bean must be re-pointed; a file
        // that does not decode to a ReportDesignerBean throws ClassCastException to the caller.
        this.design = (ReportDesignerBean) e.readObject();
        e.close();
        fos.close();
    }
    
    private void initComponents() {
        splitContainer = new JPanel();
        splitPane = new JSplitPane();
        leftPanel = new JPanel();
        rightPanel = new JPanel();
        bottomPanel = new JPanel();
        buttonBar = new JPanel();
        flowPanel = new JPanel();
        buttonPanel = new JPanel();
        applyButton = new JButton();
        exportButton = new JButton();
        importButton = new JButton();
        discardButton = new JButton();
        coverPanel = new JPanel();
        coverCheckBox = new JCheckBox();

        // The checkbox starts from the template's stored setting.
        coverCheckBox.setSelected(Main.frame.templateInfo.isUseNewCoverPageDesigner());
        // Replaced by DO_NOTHING_ON_CLOSE in the constructor after this method returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        splitContainer.setLayout(new BoxLayout(splitContainer, BoxLayout.LINE_AXIS));

        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.LINE_AXIS));
        splitPane.setLeftComponent(leftPanel);
        
        rightPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.LINE_AXIS));
        splitPane.setRightComponent(rightPanel);
                
        splitContainer.add(splitPane);

        getContentPane().add(splitContainer);
        
        // One row with as many columns as are added, so the three panels placed in buttonBar get
        // equal widths.
        GridLayout layout = new GridLayout(1, 0);
        
        buttonBar.setLayout(layout);

        flowPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 5));
                
        buttonBar.add(flowPanel);
        
        applyButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/disk_blue.png")));
        applyButton.setText("<html><center>Apply Changes<br>to Template</center></html>");
        applyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        applyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        applyButton.addActionListener(new ConfirmSaveListener(this));
        
        buttonPanel.add(applyButton);
        
        exportButton.setIcon(new ImageIcon(getClass().getResource("/icons/24x24/export.png")));
        exportButton.setText("<html><center>Export Layout to a<br>File for Future Use</center></html>");
        exportButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportButton.addActionListener(new SaveFileListener(this));
        
        buttonPanel.add(exportButton);
        
        importButton.setIcon(new ImageIcon(getClass().getResource("/icons/24x24/import.png")));
        importButton.setText("<html><center>Import Layout<br>from File</center></html>");
        importButton.setHorizontalTextPosition(SwingConstants.CENTER);
        importButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        importButton.addActionListener(new OpenFileListener(this));
        
        buttonPanel.add(importButton);
        
        discardButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/delete.png")));
        discardButton.setText("<html><center>Discard<br>Changes</center></html>");
        discardButton.setHorizontalTextPosition(SwingConstants.CENTER);
        discardButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        discardButton.addActionListener(new DiscardChangesListener(this));
        
        buttonPanel.add(discardButton);
        
        buttonBar.add(buttonPanel);
        
        coverPanel.setLayout(new BorderLayout());
        coverCheckBox.setText("<html><body>&nbsp;&nbsp;Enable custom cover layouts on reports</body></html>");
        coverCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
        // The translated text replaces the English text set two lines above.
        coverCheckBox.setText(Localizer.translate("Use_Cover_Designer", Localizer.STYLE_HTML));
        coverCheckBox.addActionListener(new CoverDesignerToggleListener(this));
                
        coverPanel.add(coverCheckBox, BorderLayout.CENTER);
        
        buttonBar.add(coverPanel);
        
        bottomPanel.add(buttonBar);
        
        getContentPane().add(bottomPanel);

        // The size computed here is replaced by the screen-relative setSize in the constructor.
        pack();
    }

    /**
     * Stores the working design into MainFrame.coverDesign before asking. A No answer keeps the
     * dialog open but leaves the design already stored.
     */
    void confirmSaveAndClose(ActionEvent ae) {
        MainFrame.coverDesign = design;
        int x = JOptionPane.showConfirmDialog(this, Localizer.translate("Save_To_Template_Message", Localizer.STYLE_HTML), 
                Localizer.translate("Save_To_Template_Title", Localizer.STYLE_PLAIN), JOptionPane.YES_NO_OPTION);
        if(x == JOptionPane.YES_OPTION) {
            dispose();
        }
    }
    
    /**
     * The file chooser flag brackets setFxBusy(false), which blocks until the JavaFX task ends. If
     * currentFile is still null afterwards, nothing is written. Save errors are shown but not
     * printed.
     */
    void saveFile(ActionEvent ae) {
        Main.frame.setFileChooserVisible(true);
        setFxBusy(false);
        if(currentFile!=null) {
            // lastDirectory is static, so the folder is remembered across dialog instances.
            lastDirectory = currentFile.getParentFile();
            try {
                Localizer.debugLog("Saving to file : "+currentFile.getAbsolutePath());
                saveDesign(currentFile, false);
            } catch(Exception ex) {
                JOptionPane.showMessageDialog(previewPanel, Localizer.translate("Error_Saving_File_Message", Localizer.STYLE_HTML), 
                        Localizer.translate("Error_Saving_File_Title", Localizer.STYLE_PLAIN), 
                        JOptionPane.ERROR_MESSAGE);                    
            }
        }
        Main.frame.setFileChooserVisible(false);
    }
    
    public void setCurrentFile(File f) {
        this.currentFile = f;
    }
    
    /**
     * Shared by every instance of the dialog; saveFile and openFile set it to the parent of the
     * file just used.
     */
    static File lastDirectory = null;
    
    File currentFile = null;
    
    /**
     * Same flow as saveFile, but passes true to setFxBusy.
     */
    void openFile(ActionEvent ae) {
        Main.frame.setFileChooserVisible(true);
        setFxBusy(true);
        if(currentFile!=null) {
            lastDirectory = currentFile.getParentFile();
            try {
                Localizer.debugLog("Reading from file : " + currentFile.getAbsolutePath());
                loadDesign(currentFile, false);
                // loadDesign swapped in a new bean, so both canvases are re-pointed to it;
                // otherwise they would keep editing the old one.
                previewPanel.setDesign(design);
                canvas.setDesignerBean(design);
                SwingUtilities.invokeLater(new CanvasRefreshTask(this));
            } catch(Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(previewPanel, Localizer.translate("Error_Opening_File_Message", Localizer.STYLE_HTML), 
                        Localizer.translate("Error_Opening_File_Title", Localizer.STYLE_PLAIN), 
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        Main.frame.setFileChooserVisible(false);
    }

    /**
     * PlatformImpl.runAndWait runs the task on the JavaFX thread and blocks the calling Swing
     * thread until it finishes.
     */
    private void setFxBusy(boolean open) {
        PlatformImpl.runAndWait(new OpenSaveDialogTask(this, open));
    }
    
    /**
     * Leaves MainFrame.coverDesign untouched, so a Yes drops every edit made to the working copy.
     */
    void confirmDiscardAndClose(ActionEvent ae) {
        int x = JOptionPane.showConfirmDialog(this, Localizer.translate("Report_Designer_Discard_Warning", Localizer.STYLE_HTML), 
                Localizer.translate("Report_Designer_Discard_Title", Localizer.STYLE_PLAIN), JOptionPane.YES_NO_OPTION);
        if(x == JOptionPane.YES_OPTION) {
            dispose();
        }
    }
    
    /**
     * Writes the checkbox state to the template at once, whether the dialog is later applied or
     * discarded.
     */
    void toggleCoverDesigner(ActionEvent ae) {
        MainFrame.templateInfo.setUseNewCoverPageDesigner(coverCheckBox.isSelected());
    }

    /**
     * The working copy that both canvases edit; loadDesign replaces it wholesale, and
     * confirmSaveAndClose publishes it.
     */
    ReportDesignerBean design;
    DesignCanvas previewPanel;
    
    DesignCanvas2 canvas;
    
    private JButton applyButton;
    JSplitPane splitPane;
    private JPanel leftPanel;
    private JButton discardButton;
    private JPanel flowPanel;
    private JPanel buttonBar;
    private JPanel bottomPanel;
    private JButton importButton;
    private JPanel buttonPanel;
    private JPanel splitContainer;
    private JPanel rightPanel;
    private JButton exportButton;
    private JPanel coverPanel;
    private JCheckBox coverCheckBox;
}
