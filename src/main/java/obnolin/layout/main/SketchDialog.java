/*
 * Runs the modal sketch editor window: it builds a drawing canvas surrounded by a top command
 * toolbar, a two-column shape palette, an edit panel, and an information, style and text panel,
 * and routes every button click through one actionPerformed. The current drawing lives in a Canvas
 * held by a CanvasPanel. New, import, undo and redo each tear down the panel and scroll pane
 * around it and rebuild them for the new or reloaded Canvas, then re-point the side panels at the
 * new panel. All files go through a per-sketch working directory: the exported PNG, the saved
 * layout file, and the numbered history snapshots that undo and redo read back. Saving marks the
 * dialog as saved and disposes it, which is what the caller can check afterwards.
 */
package obnolin.layout.main;

import obnolin.Main;
import obnolin.MainFrame;
import obnolin.layout.dialogs.FileExtensions;
import obnolin.layout.dialogs.ImageFileView;
import obnolin.layout.dialogs.ImagePreviewAccessory;
import obnolin.layout.dialogs.NewLayoutDialog;
import obnolin.layout.shapes.ArrowBoth;
import obnolin.layout.shapes.ArrowDiamond;
import obnolin.layout.shapes.ArrowSingle;
import obnolin.layout.shapes.BothDiamond;
import obnolin.layout.shapes.Canvas;
import obnolin.layout.shapes.Circle;
import obnolin.layout.shapes.HalfCircle;
import obnolin.layout.shapes.HalfOval;
import obnolin.layout.shapes.LengthArrowBoth;
import obnolin.layout.shapes.LengthArrowDiamond;
import obnolin.layout.shapes.LengthArrowSingle;
import obnolin.layout.shapes.LengthBothDiamond;
import obnolin.layout.shapes.Line;
import obnolin.layout.shapes.LineWOMarker;
import obnolin.layout.shapes.Oval;
import obnolin.layout.shapes.QtrCircle;
import obnolin.layout.shapes.QtrOval;
import obnolin.layout.shapes.Rectangle;
import obnolin.layout.shapes.ScalarImage;
import obnolin.layout.shapes.Square;
import obnolin.layout.shapes.Text;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
 * Acts as the single ActionListener for every button it creates, telling them apart by comparing
 * the event source against each field by identity.
 */
public class SketchDialog extends JDialog implements ActionListener {
    /**
     * Swing nesting is canvasScroll > canvasPanel > sketchPanel. Every rebuild removes these from
     * the outside in and re-adds them, so any new code that swaps sketchPanel must keep the three
     * fields in step.
     */
    JScrollPane canvasScroll;
    CanvasPanel sketchPanel;
    JPanel canvasPanel;
    
    TransformPanel editPanel;
    JScrollPane editScroll;
    
    CoordinatePanel infoPanel;
    StylePanel drawingPanel;
    TextPanel textPanel;
    JTabbedPane optionsTabs;
    
    JScrollPane toolScroll;
    
    JToolBar topToolBar, shapeToolBar;
    JButton newButton, importButton, insertButton, exportButton, undoButton, redoButton, exitButton;
    JToggleButton gridButton, measurementButton;
    
    JScrollPane rightScroll;
    
    JToggleButton lineButton;
    JToggleButton arrowBothButton;
    JToggleButton arrowSingleButton;
    JToggleButton arrowDiamondButton;
    JToggleButton bothDiamondButton;
    JToggleButton rectangleButton;
    JToggleButton squareButton;
    JToggleButton ovalButton;
    JToggleButton halfCircleButton;
    JToggleButton halfOvalButton;
    JToggleButton quarterCircleButton;
    JToggleButton quarterOvalButton;
    JToggleButton circleButton;
    JToggleButton editButton;
    JToggleButton imageButton;
    JToggleButton textButton;
    
    /**
     * Holds the 16 mutually exclusive drawing tool toggles. The tool branch of actionPerformed and
     * the measurement toggle walk this list to enforce that at most one is selected. Buttons not
     * in it, such as grid or undo, are never deselected by that logic.
     */
    Vector toolButtons;
    
    /**
     * Comes from the company settings and is passed to the coordinate panel and to every
     * NewLayoutDialog, so unit display stays consistent across new layouts.
     */
    boolean metric = false;
    
    /**
     * Set to true only after saveSketch finishes writing both the image and the layout file
     * without an exception. It stays false if the user exits without saving.
     */
    public boolean saved = false;
    String sketchName = "Layout"; // Name used for the saved image and sketch file
    /**
     * Ends with a slash, because file names are appended to it directly, as in tempDir +
     * sketchName + ".png" and the "~" + position history names.
     */
    String tempDir = null; // This is the temporary directory to save all temporary shape information to.
    
    /**
     * Holds whether the user cancelled the NewLayoutDialog shown during construction. The canvas
     * is rebuilt either way, so this public flag is the only record of the cancel.
     */
    public boolean dialogCancelled = false;
    
    /**
     * Runs the private constructor first, so the whole UI, and for non-imported sketches the
     * new-layout prompt, exists before the sketch name and working directory are set. A null dir
     * means a fresh working folder is created. Otherwise the given folder is reused as is.
     */
    public SketchDialog(String sketchName, String dir, boolean imported) {
        this(imported);
        this.sketchName = sketchName;
        if(dir == null) {
            createTempDir();
        } else {
            tempDir = dir;
        }
        // Gives the canvas its directory before initializing its history, so the history starts
        // out with the working folder already known to the canvas.
        sketchPanel.getCanvas().setTempDir(tempDir);
        sketchPanel.getCanvas().initializeHistory();
    }
    
    /**
     * Builds every widget and listener. When imported is false it also blocks on a modal
     * NewLayoutDialog to size the canvas before the window is shown. When imported is true it
     * keeps the default 800x400 canvas, and the caller is expected to load a sketch into it.
     */
    private SketchDialog(boolean imported) {
        super(Main.frame, "SketchPad");
        
        // Read once here. Changing the company setting later does not affect an open dialog.
        metric = MainFrame.companyInfo.isMetric();
        
        // Sizes the window slightly smaller than the screen and centers it horizontally at the
        // top. For example, on a 1920x1080 screen the size is 1882x1028 and x is (1920-1882)/2 =
        // 19.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setSize((int)(screenSize.width/1.02), (int)(screenSize.height /1.05));
        this.setLocation((screenSize.width-this.getWidth())/2,0);
        
        this.setLayout(new BorderLayout());
        
        // Default canvas is 800x400 pixels standing for 20.0 x 10.0 real units. The scale factor
        // .025 is 20.0/800, the real units per pixel. These three values must change together.
        sketchPanel = new CanvasPanel(800,400);
        sketchPanel.getCanvas().setWidth(800);
        sketchPanel.getCanvas().setHeight(400);
        sketchPanel.getCanvas().setRealWidth(20.0);
        sketchPanel.getCanvas().setRealHeight(10.0);
        sketchPanel.getCanvas().setScaleFactor(.025);
        canvasPanel = new JPanel();
        canvasPanel.add(sketchPanel);
        canvasScroll = new JScrollPane(canvasPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        // The edit, style and text panels are built around this first sketchPanel. Every later
        // rebuild replaces sketchPanel and must call setCanvas or setOwner on them again, or they
        // keep acting on the discarded panel.
        editPanel = new TransformPanel(sketchPanel);
        Border etch = BorderFactory.createEtchedBorder();
        editPanel.setBorder(BorderFactory.createTitledBorder(etch,"Edit Options"));
        editScroll = new JScrollPane(editPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        optionsTabs = new JTabbedPane();
        JPanel rightPanel = new JPanel();
        rightPanel.setPreferredSize(new Dimension(165,525));
        infoPanel = new CoordinatePanel(metric);
        infoPanel.setPreferredSize(new Dimension(160,130));
        infoPanel.setBorder(BorderFactory.createTitledBorder(etch,"Information"));
        // Matches the .025 default scale above. Rebuilds overwrite it with the loaded canvas's own
        // scale factor.
        infoPanel.setScale(.025);
        rightPanel.add(infoPanel);
        drawingPanel = new StylePanel(sketchPanel);
        drawingPanel.setPreferredSize(new Dimension(160,300));
        drawingPanel.setBorder(BorderFactory.createTitledBorder(etch,"Drawing Options"));
        textPanel = new TextPanel(sketchPanel);
        textPanel.setPreferredSize(new Dimension(160,300));
        textPanel.setBorder(BorderFactory.createTitledBorder(etch,"Text Options"));
        optionsTabs.add(drawingPanel,"Drawing"); optionsTabs.add(textPanel,"Text");
        rightPanel.add(optionsTabs);
        
        undoButton = new JButton("<html><center>Undo</center></html>",new ImageIcon(this.getClass().getResource("/icons/24x24/undo.png")));
        undoButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        undoButton.setHorizontalTextPosition(AbstractButton.CENTER);
        redoButton = new JButton("<html><center>Redo</center></html>",new ImageIcon(this.getClass().getResource("/icons/24x24/redo.png")));
        redoButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        redoButton.setHorizontalTextPosition(AbstractButton.CENTER);
        rightPanel.add(undoButton);
        rightPanel.add(redoButton);
        
        rightScroll = new JScrollPane(rightPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        // The canvas enables and disables these buttons itself as history changes. Each new or
        // reloaded Canvas has to be handed the same two buttons again.
        sketchPanel.getCanvas().setUndoButton(undoButton);
        sketchPanel.getCanvas().setRedoButton(redoButton);
        sketchPanel.getCanvas().disableUndoRedoButtons();
        
        obnolin.Localizer.debugLog("ImageIcon Path: " + this.getClass().getResource("/icons/24x24/import.png").getPath());
        
        newButton = new JButton("<html><center>New<br>Sketch</center></html>",new ImageIcon(this.getClass().getResource("/icons/24x24/new.png")));
        newButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        newButton.setHorizontalTextPosition(AbstractButton.CENTER);
        importButton = new JButton("<html><center>Import<br>Sketch</center></html>",new ImageIcon(this.getClass().getResource("/icons/24x24/import.png")));
        importButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        importButton.setHorizontalTextPosition(AbstractButton.CENTER);
        insertButton = new JButton("<html><center>Insert Sketch<br>in Report</center></html>",new ImageIcon(this.getClass().getResource("/icons/24x24/save.png")));
        insertButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        insertButton.setHorizontalTextPosition(AbstractButton.CENTER);
        exportButton = new JButton("<html><center>Export<br>Sketch</center></html>",new ImageIcon(this.getClass().getResource("/icons/24x24/export.png")));
        exportButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        exportButton.setHorizontalTextPosition(AbstractButton.CENTER);
        gridButton = new JToggleButton("<html><center>Snap to<br>Grid</center></html>",new ImageIcon(this.getClass().getResource("/icons/24x24/grid.png")), true);
        measurementButton = new JToggleButton("<html><center>Measurement<br>Marker</center></html>", new ImageIcon(this.getClass().getResource("/icons/24x24/measurement.png")), true);
        measurementButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        measurementButton.setHorizontalTextPosition(AbstractButton.CENTER);
        // Starts selected. The tool branch of actionPerformed reads sketchPanel.isActive(), not
        // this button's state, so the two are kept in step only by toggleActive being called on
        // every click.
        measurementButton.setSelected(true);
        exitButton = new JButton("<html><center>Exit<br>Without Save</center></html>",new ImageIcon(this.getClass().getResource("/icons/24x24/exit.png")));
        exitButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        exitButton.setHorizontalTextPosition(AbstractButton.CENTER);
        
        gridButton = new JToggleButton("<html><center>Snap to<br>Grid</center></html>",new ImageIcon(this.getClass().getResource("/icons/24x24/grid.png")), true);
        gridButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        gridButton.setHorizontalTextPosition(AbstractButton.CENTER);
        gridButton.setSelected(true);
        
        // Empty fixed-size panels used purely as spacers in the top toolbar between the report
        // buttons and the drawing toggles.
        JPanel toolPanel1 = new JPanel();
        JPanel toolPanel2 = new JPanel();
        toolPanel1.setPreferredSize(new Dimension(230,41));
        toolPanel2.setPreferredSize(new Dimension(230,41));
        
        topToolBar = new JToolBar();
        topToolBar.setFloatable(false);
        topToolBar.add(newButton);
        topToolBar.add(insertButton);
        topToolBar.add(toolPanel1);
        topToolBar.add(toolPanel2);
        topToolBar.add(measurementButton);
        topToolBar.add(gridButton);
        topToolBar.add(importButton);
        topToolBar.add(exportButton);
        topToolBar.add(exitButton);
        
        editButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/selectarrow.png")));
        editButton.setToolTipText("Edit");
        imageButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/images.png")));
        imageButton.setToolTipText("Images");
        textButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/text.png")));
        textButton.setToolTipText("Text");
        lineButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/line.gif")));
        lineButton.setToolTipText("Line with Length Marker");
        arrowSingleButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/arrow_single.png")));
        arrowSingleButton.setToolTipText("Arrow");
        arrowBothButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/arrow_both.png")));
        arrowBothButton.setToolTipText("Bi-Directional Arrow");
        arrowDiamondButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/arrow_diamond.png")));
        arrowDiamondButton.setToolTipText("Diamond Arrow");
        bothDiamondButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/both_diamond.png")));
        bothDiamondButton.setToolTipText("Both Diamond");
        rectangleButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/rect.gif")));
        rectangleButton.setToolTipText("Rectangle");
        squareButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/sqr.gif")));
        squareButton.setToolTipText("Square");
        ovalButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/oval.png")));
        ovalButton.setToolTipText("Oval");
        halfOvalButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/half_oval.png")));
        halfOvalButton.setToolTipText("Half Oval");
        quarterOvalButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/qtr_oval.png")));
        quarterOvalButton.setToolTipText("Quarter Oval");
        circleButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/circle.png")));
        circleButton.setToolTipText("Circle");
        halfCircleButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/half_circle.png")));
        halfCircleButton.setToolTipText("Half Circle");
        quarterCircleButton = new JToggleButton(new ImageIcon(this.getClass().getResource("/icons/16x16/qtr_circle.png")));
        quarterCircleButton.setToolTipText("Quarter Circle");
        
        // Order here matters only for iteration. The on-screen order comes from the shapeToolBar
        // adds below.
        toolButtons = new Vector();
        toolButtons.add(editButton);
        toolButtons.add(imageButton);
        toolButtons.add(textButton);
        toolButtons.add(arrowSingleButton);
        toolButtons.add(arrowBothButton);
        toolButtons.add(arrowDiamondButton);
        toolButtons.add(bothDiamondButton);
        toolButtons.add(lineButton);
        toolButtons.add(rectangleButton);
        toolButtons.add(squareButton);
        toolButtons.add(ovalButton);
        toolButtons.add(halfOvalButton);
        toolButtons.add(quarterOvalButton);
        toolButtons.add(circleButton);
        toolButtons.add(halfCircleButton);
        toolButtons.add(quarterCircleButton);
        
        shapeToolBar = new JToolBar(JToolBar.VERTICAL);
        shapeToolBar.setFloatable(false);
        // Lays the palette out in two columns with as many rows as needed. Separators are added in
        // pairs so that each one fills a whole row and the following buttons start on a fresh row.
        shapeToolBar.setLayout(new GridLayout(0,2));
        shapeToolBar.add(editButton);
        shapeToolBar.add(lineButton);
        shapeToolBar.add(new JToolBar.Separator());
        shapeToolBar.add(new JToolBar.Separator());
        shapeToolBar.add(arrowSingleButton);
        shapeToolBar.add(arrowBothButton);
        shapeToolBar.add(arrowDiamondButton);
        shapeToolBar.add(bothDiamondButton);
        shapeToolBar.add(new JToolBar.Separator());
        shapeToolBar.add(new JToolBar.Separator());
        shapeToolBar.add(rectangleButton);
        shapeToolBar.add(squareButton);
        shapeToolBar.add(ovalButton);
        shapeToolBar.add(circleButton);
        shapeToolBar.add(halfOvalButton);
        shapeToolBar.add(halfCircleButton);
        shapeToolBar.add(quarterOvalButton);
        shapeToolBar.add(quarterCircleButton);
        shapeToolBar.add(new JToolBar.Separator());
        shapeToolBar.add(new JToolBar.Separator());
        shapeToolBar.add(imageButton);
        shapeToolBar.add(textButton);
        JPanel toolPanel3 = new JPanel();
        toolPanel3.add(shapeToolBar);
        toolScroll = new JScrollPane(toolPanel3, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        // The canvas takes the center so it absorbs any resize, while the toolbars and option
        // panels keep their preferred sizes at the edges.
        this.add(canvasScroll, BorderLayout.CENTER);
        this.add(topToolBar, BorderLayout.NORTH);
        this.add(toolScroll, BorderLayout.WEST);
        this.add(editScroll, BorderLayout.SOUTH);
        this.add(rightScroll, BorderLayout.EAST);
        
        // Every listener is this dialog. A button added later must be registered here and given a
        // branch in actionPerformed, or it will do nothing.
        newButton.addActionListener(this);
        insertButton.addActionListener(this);
        undoButton.addActionListener(this);
        redoButton.addActionListener(this);
        gridButton.addActionListener(this);
        measurementButton.addActionListener(this);
        importButton.addActionListener(this);
        exportButton.addActionListener(this);
        editButton.addActionListener(this);
        imageButton.addActionListener(this);
        textButton.addActionListener(this);
        lineButton.addActionListener(this);
        arrowBothButton.addActionListener(this);
        arrowSingleButton.addActionListener(this);
        arrowDiamondButton.addActionListener(this);
        bothDiamondButton.addActionListener(this);
        rectangleButton.addActionListener(this);
        squareButton.addActionListener(this);
        ovalButton.addActionListener(this);
        halfOvalButton.addActionListener(this);
        quarterOvalButton.addActionListener(this);
        circleButton.addActionListener(this);
        halfCircleButton.addActionListener(this);
        quarterCircleButton.addActionListener(this);
        exitButton.addActionListener(this);
        
        // For a new sketch, clears the default canvas and lets NewLayoutDialog set its size and
        // scale. Then the panel chain is rebuilt at the new dimensions.
        if(!imported) {
            //Show Dialog
            Canvas canvas = sketchPanel.getCanvas();
            canvas.removeAll();
            NewLayoutDialog dialog = new NewLayoutDialog(canvas,metric);
            dialog.setModal(true);
            dialog.setVisible(true);
            // The rebuild below runs whether or not the user cancelled, so a cancelled dialog
            // still leaves a cleared canvas at whatever size NewLayoutDialog left it.
            dialogCancelled = dialog.cancelled;

            // Removal order is outside in: dialog, then scroll pane, then inner panel. A fresh
            // CanvasPanel is created because its size is fixed at construction from the canvas
            // width and height.
            this.remove(canvasScroll);
            canvasScroll.remove(canvasPanel);
            canvasPanel.remove(sketchPanel);
            sketchPanel = new CanvasPanel(canvas.getWidth(), canvas.getHeight());
            canvas.setUndoButton(undoButton); canvas.setRedoButton(redoButton);
            canvas.disableUndoRedoButtons();
            canvas.initializeHistory();
            canvasPanel.add(sketchPanel);
            canvasScroll = new JScrollPane(canvasPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            this.add(canvasScroll, BorderLayout.CENTER);
            this.validate();
            // The canvas is attached only after validate, once the new panel is laid out in the
            // window.
            sketchPanel.setCanvas(canvas);

            // Syncs the side panels with the canvas's own scale and the new sketchPanel, replacing
            // the references set up earlier in this constructor.
            infoPanel.setScale(canvas.getScaleFactor());
            drawingPanel.setOwner(sketchPanel);
            editPanel.setCanvas(sketchPanel);
        }
    }
    
    /**
     * Creates temp folder where the file's shapes are stored.
     */
    private void createTempDir() {
        // Builds a folder name from the current time in milliseconds. On any failure it shows an
        // error and returns normally, leaving tempDir set to the path it tried.
        try {
            Calendar calendar = Calendar.getInstance();
            String tmpTime = String.valueOf(calendar.getTimeInMillis());
            // Keeps the last six digits and then drops the final one. For example, 1234567890123
            // becomes "890123", then "89012", giving "Temp/Tmp89012/". The folder sits under a
            // relative Temp directory, so it depends on the working directory.
            tmpTime = tmpTime.substring(tmpTime.length()-6);
            tmpTime = tmpTime.substring(0, tmpTime.length()-1);
            tempDir = "Temp/Tmp"+tmpTime+"/";
            obnolin.Localizer.debugLog(tempDir);
            File dir = new File(tempDir);
            dir.deleteOnExit();
            // mkdir fails if Temp does not exist or the folder already exists. Either way the
            // failure becomes an IOException so the catch below reports it.
            if(!dir.mkdir()) throw new IOException();
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Failed to create working folder.", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Renders the sketch to a PNG, writes the layout file next to it in tempDir, then calls the
     * canvas's own save. Any exception stops the sequence, shows an error, and returns with the
     * dialog still open and saved still false. Only a full success marks the sketch saved and
     * closes the dialog.
     */
    public void saveSketch() {
        try {
            File file = new File(tempDir+sketchName+".png");
            file.deleteOnExit();
            
            BufferedImage image = null;
            // Only an explicit Yes includes the grid. No, or closing the prompt, renders without
            // it.
            if (JOptionPane.showConfirmDialog(null, "Do you want the grid in the image?", "Grid On/Off", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                image = sketchPanel.renderToImage(true);
            } else {
                image = sketchPanel.renderToImage(false);
            }
            ImageIO.write(image, "PNG", file);
            
            // Writes the layout as sketchName plus the filter's extension inside tempDir, so the
            // image and the layout share the base name.
            LayoutFileIO io = new LayoutFileIO(sketchName+"."+SketchFileFilter.EXTENSION, tempDir);
            io.save(sketchPanel.getCanvas());
            sketchPanel.getCanvas().save();
        }  catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "An unknown eror occurred while saving. Cannot be saved.", "Save Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Reached only when no step above threw. Disposing here ends the modal session, so the
        // caller can read saved.
        saved = true;
        this.dispose();
    }
    
    /**
     * The parameter shadows the sketchName field and is the path chosen in the import chooser. The
     * file is loaded before anything is cleared, so a missing or unreadable file leaves the
     * current drawing untouched and only shows an error.
     */
    public void loadSketch(String sketchName) {
        Canvas canvas = sketchPanel.getCanvas();
        try {
            LayoutFileIO loader = new LayoutFileIO(sketchName, tempDir);
            Canvas loaded = loader.load();
            // Clears the old canvas only after the load succeeded. The loaded Canvas then replaces
            // it entirely and is given the undo and redo buttons, the working folder and a fresh
            // history.
            canvas.removeAll();
            canvas = loaded;
            canvas.setUndoButton(undoButton); canvas.setRedoButton(redoButton);
            canvas.disableUndoRedoButtons();
            canvas.setTempDir(tempDir);
            canvas.initializeHistory();
            // Same outside-in teardown and rebuild as for a new sketch, sized to the loaded
            // canvas, followed by re-pointing the info, style and edit panels.
            this.remove(canvasScroll); canvasScroll.remove(canvasPanel); canvasPanel.remove(sketchPanel);
            sketchPanel = new CanvasPanel(canvas.getWidth(), canvas.getHeight()); canvasPanel.add(sketchPanel);
            canvasScroll = new JScrollPane(canvasPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); this.add(canvasScroll, BorderLayout.CENTER); this.validate();
            sketchPanel.setCanvas(canvas);
            infoPanel.setScale(canvas.getScaleFactor());
            drawingPanel.setOwner(sketchPanel);
            editPanel.setCanvas(sketchPanel);
        } catch (java.io.FileNotFoundException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "File "+sketchName+" could not be found.", "File Not Found", JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "File seems to be corrupt. Cannot be opened.", "Corrupt File", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Reuses the current Canvas object: the dialog edits its size and scale in place. Only if
        // the user confirms is the drawing cleared and the panel chain rebuilt, so Cancel keeps
        // the current sketch.
        if(source == newButton) {
            Canvas canvas = sketchPanel.getCanvas();
            NewLayoutDialog dialog = new NewLayoutDialog(canvas,metric);
            dialog.setModal(true);
            dialog.setVisible(true);
            if(!dialog.cancelled) {
                canvas.removeAll();
                this.remove(canvasScroll); canvasScroll.remove(canvasPanel); canvasPanel.remove(sketchPanel);
                sketchPanel = new CanvasPanel(canvas.getWidth(), canvas.getHeight()); 
                canvas.setUndoButton(undoButton); canvas.setRedoButton(redoButton);
                canvas.disableUndoRedoButtons();
                // History restarts for the reused canvas, so undo cannot step back into the
                // previous sketch.
                canvas.initializeHistory();
                canvasPanel.add(sketchPanel);
                canvasScroll = new JScrollPane(canvasPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); this.add(canvasScroll, BorderLayout.CENTER); this.validate();
                sketchPanel.setCanvas(canvas);

                infoPanel.setScale(canvas.getScaleFactor());
                drawingPanel.setOwner(sketchPanel);
                editPanel.setCanvas(sketchPanel);
            }
        }
            
        else if(source == insertButton) {
            // Inserting into the report is the same as saving. The dialog closes only if the save
            // succeeds.
            saveSketch();
        }
        else if(source == exitButton) {
            // The default prompt offers Yes, No and Cancel. Yes saves and closes only on success,
            // No closes without saving, and Cancel or closing the prompt leaves the editor open.
            int selected = JOptionPane.showConfirmDialog(null, "Would you like to save changes before exiting?");
            if(selected == JOptionPane.YES_OPTION) saveSketch();
            else if(selected == JOptionPane.NO_OPTION) this.dispose();
        }
        else if(source == gridButton) {
            // Flips snapping on the panel. The toggle's selected state is left to Swing, so the
            // two stay aligned only while every change goes through this button.
            sketchPanel.toggleSnapToGrid();
        }
        else if(source == measurementButton) {
            // After the measurement state flips, any selected tool is clicked again. doClick fires
            // this same method for that tool, which re-creates its shape with or without the
            // length marker to match the new state.
            sketchPanel.toggleActive();
            Iterator iterator = toolButtons.iterator();
            while(iterator.hasNext()) {
                JToggleButton button = (JToggleButton)iterator.next();
                if(button.isSelected()) {
                    button.doClick();
                }
            }
        }
        else if(source == undoButton) {
            // The panel chain is rebuilt around the current canvas before the history check. As a
            // result, clicking Undo at position 0 still refreshes the view but loads nothing.
            Canvas canvas = sketchPanel.getCanvas();
            this.remove(canvasScroll); canvasScroll.remove(canvasPanel); canvasPanel.remove(sketchPanel);
            sketchPanel = new CanvasPanel(canvas.getWidth(), canvas.getHeight());
            canvasPanel.add(sketchPanel);
            canvasScroll = new JScrollPane(canvasPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); this.add(canvasScroll, BorderLayout.CENTER); this.validate();
            sketchPanel.setCanvas(canvas);
            redoButton.setEnabled(true);
            // History snapshots are layout files named "~" plus their position inside tempDir. For
            // example, with position 3, undo moves to 2 and loads "~2".
            int tempPosition = canvas.historyPosition;
            if(tempPosition>0) {
                tempPosition--;
                canvas.historyPosition=tempPosition;
                obnolin.Localizer.debugLog("In Undo: "+canvas.historyPosition+" "+canvas.historySize);
                obnolin.Localizer.debugLog("Retrieving from history : ~"+tempPosition);
                // The snapshot load replaces canvas with a new object. That object is re-wired to
                // the buttons and working folder and rebuilt into a fresh panel exactly as in
                // loadSketch.
                LayoutFileIO loader = new LayoutFileIO("~"+tempPosition, tempDir);
                try {
                    canvas = loader.load();
                    canvas.setUndoButton(undoButton); canvas.setRedoButton(redoButton);
                    canvas.setTempDir(tempDir);
                    this.remove(canvasScroll); canvasScroll.remove(canvasPanel); canvasPanel.remove(sketchPanel);
                    sketchPanel = new CanvasPanel(canvas.getWidth(), canvas.getHeight()); canvasPanel.add(sketchPanel);
                    canvasScroll = new JScrollPane(canvasPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); this.add(canvasScroll, BorderLayout.CENTER); this.validate();
                    sketchPanel.setCanvas(canvas);
                    infoPanel.setScale(canvas.getScaleFactor());
                    drawingPanel.setOwner(sketchPanel);
                    editPanel.setCanvas(sketchPanel);
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "File "+sketchName+" could not be found.", "File Not Found", JOptionPane.ERROR_MESSAGE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "File seems to be corrupt. Cannot be opened.", "Corrupt File", JOptionPane.ERROR_MESSAGE);
                }
                // Reaching position 0 disables Undo. Redo was re-enabled above, so the user can
                // walk forward again.
                if(tempPosition==0) {
                    undoButton.setEnabled(false);
                }
            }
        }
        else if(source == redoButton) {
            // Mirror of Undo. Undo is enabled first, because after a redo there is always at least
            // one earlier snapshot.
            Canvas canvas = sketchPanel.getCanvas();
            this.remove(canvasScroll); canvasScroll.remove(canvasPanel); canvasPanel.remove(sketchPanel);
            sketchPanel = new CanvasPanel(canvas.getWidth(), canvas.getHeight());
            canvasPanel.add(sketchPanel);
            canvasScroll = new JScrollPane(canvasPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); this.add(canvasScroll, BorderLayout.CENTER); this.validate();
            sketchPanel.setCanvas(canvas);
            undoButton.setEnabled(true);
            int tempPosition = canvas.historyPosition;
            int tempSize = canvas.historySize;
            obnolin.Localizer.debugLog("In Redo: "+tempPosition+" "+tempSize);
            // Position may move up to historySize, inclusive. For example, at position 2 with size
            // 3, redo loads "~3", and since 3 equals the size it then disables Redo.
            if(tempPosition<tempSize) {
                tempPosition++;
                canvas.historyPosition=tempPosition;
                obnolin.Localizer.debugLog("Retrieving from history : ~"+tempPosition);
                LayoutFileIO loader = new LayoutFileIO("~"+tempPosition, tempDir);
                try {
                    canvas = loader.load();
                    canvas.setUndoButton(undoButton); canvas.setRedoButton(redoButton);
                    canvas.setTempDir(tempDir);
                    this.remove(canvasScroll); canvasScroll.remove(canvasPanel); canvasPanel.remove(sketchPanel);
                    sketchPanel = new CanvasPanel(canvas.getWidth(), canvas.getHeight()); canvasPanel.add(sketchPanel);
                    canvasScroll = new JScrollPane(canvasPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); this.add(canvasScroll, BorderLayout.CENTER); this.validate();
                    sketchPanel.setCanvas(canvas);
                    infoPanel.setScale(canvas.getScaleFactor());
                    drawingPanel.setOwner(sketchPanel);
                    editPanel.setCanvas(sketchPanel);
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "File "+sketchName+" could not be found.", "File Not Found", JOptionPane.ERROR_MESSAGE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "File seems to be corrupt. Cannot be opened.", "Corrupt File", JOptionPane.ERROR_MESSAGE);
                }
                if(tempPosition==tempSize) {
                    redoButton.setEnabled(false);
                }
            }
        }
        else if(source == exportButton) {
            // Only sketch files are offered, and the all-files filter is turned off.
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setFileFilter(new SketchFileFilter());
            fileChooser.setAcceptAllFileFilterUsed(false);
            int action = fileChooser.showSaveDialog(null);
            if(action==JFileChooser.APPROVE_OPTION) {
                String path = fileChooser.getSelectedFile().toString();
                // Appends the extension only when ".extension" appears nowhere in the chosen path,
                // so a name that already contains it, even mid-path, is used unchanged.
                if(path.indexOf("."+SketchFileFilter.EXTENSION)==-1) {
                    path += "."+SketchFileFilter.EXTENSION;
                }
                boolean write = true;
                try {
                    // Probes for an existing file by trying to load it. A successful load means a
                    // readable sketch is already there and triggers the overwrite prompt. Any
                    // exception is taken to mean the path is free.
                    LayoutFileIO loader = new LayoutFileIO(path, tempDir);
                    loader.load();
                    int select = JOptionPane.showConfirmDialog(null, "The file name you specified already exists in the current location.\nAre you sure you want to overwrite the existing file?", "Overwrite", JOptionPane.YES_NO_OPTION);
                    if(select==JOptionPane.YES_OPTION) write = true;
                    else write = false;
                } catch (Exception ex) {
                    // No readable file at this path, so it can be written
                    write = true;
                }
                if(write) {
                    try {
                        LayoutFileIO saver = new LayoutFileIO(path, tempDir);
                        saver.save(sketchPanel.getCanvas());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog(null, "An unknown eror occurred while exporting. Cannot be exported.", "Export Error", JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    // Declining to overwrite reopens the export chooser by clicking Export again,
                    // which re-enters this method. Cancelling that chooser ends the loop.
                    exportButton.doClick();
                }
            }
            
        }
        else if(source == importButton) {
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setFileFilter(new SketchFileFilter());
            fileChooser.setAcceptAllFileFilterUsed(false);
            int state = fileChooser.showOpenDialog(null);
            if(state==JFileChooser.APPROVE_OPTION) {
                String fileName = fileChooser.getSelectedFile().toString();
                // Hands over the full path of the chosen file. loadSketch reports errors itself,
                // so nothing more is done here.
                loadSketch(fileName);
            }
        }
        else {
            // Makes the clicked tool the only selected toggle, even if the click itself had just
            // deselected it.
            Iterator iterator = toolButtons.iterator();
            while(iterator.hasNext()) {
                JToggleButton button = (JToggleButton)iterator.next();
                if(button != source) {
                    button.setSelected(false);
                }
                else if(button == source) button.setSelected(true);
            }
            // Leaves edit mode for every tool. The edit tool turns it back on further down.
            sketchPanel.setEditMode2(false); //Sets EditMode to false

            // Clears the coordinate readouts through a static call, so the current shape's numbers
            // do not linger when switching tools.
            CoordinatePanel.clearLabels();
            // Open shapes come in two classes chosen by the measurement state. For example, with
            // the marker on, the line tool arms a Line, and with it off, a LineWOMarker. Each
            // arrow type likewise has a Length variant for the marker case.
            if(source == lineButton && sketchPanel.isActive()) {
                Line line = new Line();
                sketchPanel.setActiveShape(line);
            }
            else if(source == lineButton && !sketchPanel.isActive()) {
                LineWOMarker line = new LineWOMarker();
                sketchPanel.setActiveShape(line);
            }
            else if(source == arrowBothButton && !sketchPanel.isActive()) {
                ArrowBoth arrow = new ArrowBoth();
                sketchPanel.setActiveShape(arrow);
            }
            else if(source == arrowSingleButton && !sketchPanel.isActive()) {
                ArrowSingle arrow = new ArrowSingle();
                sketchPanel.setActiveShape(arrow);
            }
            else if(source == arrowDiamondButton && !sketchPanel.isActive()) {
                ArrowDiamond arrow = new ArrowDiamond();
                sketchPanel.setActiveShape(arrow);
            }
            else if(source == bothDiamondButton && !sketchPanel.isActive()) {
                BothDiamond both = new BothDiamond();
                sketchPanel.setActiveShape(both);
            }
            else if(source == arrowBothButton && sketchPanel.isActive()) {
                LengthArrowBoth arrow = new LengthArrowBoth();
                sketchPanel.setActiveShape(arrow);
            }
            else if(source == arrowSingleButton && sketchPanel.isActive()) {
                LengthArrowSingle arrow = new LengthArrowSingle();
                sketchPanel.setActiveShape(arrow);
            }
            else if(source == arrowDiamondButton && sketchPanel.isActive()) {
                LengthArrowDiamond arrow = new LengthArrowDiamond();
                sketchPanel.setActiveShape(arrow);
            }
            else if(source == bothDiamondButton && sketchPanel.isActive()) {
                LengthBothDiamond both = new LengthBothDiamond();
                sketchPanel.setActiveShape(both);
            }
            else if(source == rectangleButton) {
                Rectangle rectangle = new Rectangle();
                rectangle.setShowMeasurement(sketchPanel.isActive());
                sketchPanel.setActiveShape(rectangle);
            }
            else if(source == squareButton) {
                Square square = new Square();
                square.setShowMeasurement(sketchPanel.isActive());
                sketchPanel.setActiveShape(square);
            } else if(source == ovalButton) {
                Oval oval = new Oval();
                oval.setShowMeasurement(sketchPanel.isActive());
                sketchPanel.setActiveShape(oval);
            }
            else if(source == circleButton) {
                Circle circle = new Circle();
                circle.setShowMeasurement(sketchPanel.isActive());
                sketchPanel.setActiveShape(circle);
            }
            else if(source == editButton) {
                // Edit mode arms no shape. Selection and transformation are handled by the sketch
                // panel and the edit panel.
                sketchPanel.setEditMode2(true);
            }
            else if(source == imageButton) {
                // The chooser opens in a relative images directory and accepts only the types in
                // FileExtensions, with a preview shown beside the list.
                JFileChooser imageChooser = new JFileChooser("images");
                imageChooser.addChoosableFileFilter(new FileExtensions());
                imageChooser.setAcceptAllFileFilterUsed(false);
                imageChooser.setFileView(new ImageFileView());
                imageChooser.setAccessory(new ImagePreviewAccessory(imageChooser));
                if(imageChooser.showDialog(this, "Select Image")==JFileChooser.APPROVE_OPTION) {
                    try {
                        File imageFile = imageChooser.getSelectedFile();
                        obnolin.Localizer.debugLog("Inserting Image into Sketch: "+imageFile.getAbsolutePath());
                        ImageIcon imageIcon = new ImageIcon(imageFile.getAbsolutePath());
                        obnolin.Localizer.debugLog(imageFile.getAbsolutePath());
                        // The chosen file is wrapped as an ImageIcon and then a ScalarImage, which
                        // becomes the active shape to be placed on the canvas. Any exception here
                        // shows the corrupt-file message and arms nothing.
                        ScalarImage image = new ScalarImage(imageIcon);
                        sketchPanel.setActiveShape(image);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog(null, "File not found or file is corrupt. Cannot be opened.", "Corrupt File", JOptionPane.ERROR_MESSAGE);
                    }
                }
                // Deselects every tool once the chooser closes, whether or not an image was
                // picked, so the image button does not stay pressed.
                Iterator itr = toolButtons.iterator();
                while(itr.hasNext()) {
                    JToggleButton btn = (JToggleButton)itr.next();
                    btn.setSelected(false);
                }
                imageChooser.setSelectedFile(null);
            }
            else if(source == halfCircleButton) {
                HalfCircle half = new HalfCircle();
                half.setShowMeasurement(sketchPanel.isActive());
                sketchPanel.setActiveShape(half);
            }
            else if(source == halfOvalButton) {
                HalfOval half = new HalfOval();
                half.setShowMeasurement(sketchPanel.isActive());
                sketchPanel.setActiveShape(half);
            }
            else if(source == quarterCircleButton) {
                QtrCircle half = new QtrCircle();
                half.setShowMeasurement(sketchPanel.isActive());
                sketchPanel.setActiveShape(half);
            }
            else if(source == quarterOvalButton) {
                QtrOval half = new QtrOval();
                half.setShowMeasurement(sketchPanel.isActive());
                sketchPanel.setActiveShape(half);
            }
            else if(source == textButton) {
                // Text shapes take no measurement flag. Their styling comes from the Text Options
                // tab.
                Text text = new Text();
                sketchPanel.setActiveShape(text);
            }
            else {
                JOptionPane.showMessageDialog(null, "No Actions set yet", "Warning!", JOptionPane.WARNING_MESSAGE);
            }
        }
    }
}
