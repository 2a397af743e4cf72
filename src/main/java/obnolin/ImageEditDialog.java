/*
 * Copies a chosen photo into a working file in the temp directory and runs a Swing dialog that
 * edits that copy. The dialog keeps the committed picture as packed ARGB ints in pixels, sized
 * width*height. Slider previews for brightness and contrast read pixels and write workPixels.
 * actionPerformed routes every button: it sets a tool number on the canvas, builds a side slider
 * with OK and Cancel, opens a helper dialog, or saves or leaves. Each finished edit is an
 * ImageIcon inserted into undoStack at undoIndex, and a new edit empties redoStack. Undo and redo
 * move icons between the two vectors and re-grab pixels, so width, height and pixels again match
 * the icon shown on the canvas.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeListener;

/**
 * Shows one image on an AnnotationPanel, with the tool buttons in a single column on the west
 * side, save and exit buttons on the south side and a status line at the top. The east panel stays
 * empty until a slider mode fills it. All edits are made against workingFile; the source file is
 * only read, when it is copied in.
 */
class ImageEditDialog extends JDialog implements ActionListener {
    public PhotoEditorPanel mainFrame;
    File sourceFile;
    /**
     * Fixed path beingedited.jpg inside the temp directory. The constructor copies the source here
     * and reads the picture back from it, and both save buttons tell the canvas to write the
     * result to this same file.
     */
    public File workingFile = new File(Main.tempDirectory + "/beingedited.jpg");
    JButton cropButton = new JButton(Localizer.translate("Crop_Image", Localizer.STYLE_PLAIN));
    JButton brightnessButton = new JButton(Localizer.translate("Adjust_Brightness", Localizer.STYLE_PLAIN));
    JButton contrastButton = new JButton(Localizer.translate("Adjust_Contrast", Localizer.STYLE_PLAIN));
    JButton addTextButton = new JButton(Localizer.translate("Add_Text", Localizer.STYLE_PLAIN));
    JButton drawLineButton = new JButton(Localizer.translate("Draw_Line", Localizer.STYLE_PLAIN));
    JButton drawRectangleButton = new JButton(Localizer.translate("Draw_Rectangle", Localizer.STYLE_PLAIN));
    JButton drawCircleButton = new JButton(Localizer.translate("Draw_Circle", Localizer.STYLE_PLAIN));
    JButton drawOvalButton = new JButton(Localizer.translate("Draw_Oval", Localizer.STYLE_PLAIN));
    JButton drawArrowButton = new JButton(Localizer.translate("Draw_Arrow", Localizer.STYLE_PLAIN));
    JButton undoButton = new JButton(Localizer.translate("Undo", Localizer.STYLE_PLAIN));
    JButton redoButton = new JButton(Localizer.translate("Redo", Localizer.STYLE_PLAIN));
    JLabel colorLabel = new JLabel(Localizer.translate("Current_Color", Localizer.STYLE_PLAIN));
    JLabel rotateLabel = new JLabel("Rotate by 90 deg");
    JButton rotateCounterclockwiseButton = new JButton("Rotate Counterclockwise");
    JButton rotateClockwiseButton = new JButton(Localizer.translate("Rotate_Clockwise", Localizer.STYLE_PLAIN));
    JButton overlayImageButton = new JButton(Localizer.translate("Overlay_Image", Localizer.STYLE_PLAIN));
    JButton saveImageButton = new JButton(Localizer.translate("Save_Image", Localizer.STYLE_PLAIN));
    JButton saveExitButton = new JButton(Localizer.translate("Save_Image_Exit", Localizer.STYLE_PLAIN));
    JButton exitButton = new JButton(Localizer.translate("Exit", Localizer.STYLE_PLAIN));
    JButton okButton = new JButton(Localizer.translate("Ok", Localizer.STYLE_PLAIN));
    JButton cancelButton = new JButton(Localizer.translate("Cancel", Localizer.STYLE_PLAIN));
    JScrollPane canvasScroll;
    JLabel statusLabel;
    AnnotationPanel imageCanvas;
    JPanel topPanel;
    JPanel sidePanel;
    PreviewPanel previewPanel;
    JSlider slider;
    Image image;
    ImageIcon icon;
    int width;
    int height;
    int[] pixels;
    int[] workPixels;
    boolean sliderActive = false;
    /**
     * History of committed images as ImageIcons. Entry 0 is the image as opened, or as last saved
     * with saveImageButton. Undo disables itself on reaching index 0, so the undo button never
     * removes that base entry.
     */
    Vector undoStack = new Vector();
    Vector redoStack = new Vector();
    /**
     * Index of the top entry in each vector; -1 means empty. A new edit puts its icon at undoIndex
     * + 1 and resets redoIndex to -1.
     */
    int undoIndex = -1;
    int redoIndex = -1;
    /**
     * Used by the contrast slider. Its range is built from the array length, 27 entries giving
     * positions 0 to 26. Its start position 10 holds 1.0f, the same factor adjustContrast is first
     * called with, so the first preview is unchanged.
     */
    float[] scaleSteps = new float[]{
            0.0f,
            0.1f,
            0.2f,
            0.3f,
            0.4f,
            0.5f,
            0.6f,
            0.7f,
            0.8f,
            0.9f,
            1.0f,
            1.2f,
            1.4f,
            1.6f,
            1.8f,
            2.0f,
            2.5f,
            3.0f,
            3.5f,
            4.0f,
            4.5f,
            5.0f,
            6.0f,
            7.0f,
            8.0f,
            9.0f,
            10.0f};
    File overlayFile;
    /**
     * Read only by shrinkImage. Mode 1 caps an overlay's height at 500 pixels instead of the panel
     * height.
     */
    int dialogMode = 0;

    /**
     * Builds and lays out the dialog and selects the arrow tool. It returns early, leaving the
     * dialog empty, when the working copy cannot be decoded.
     */
    ImageEditDialog(File sourceFile, PhotoEditorPanel frame, int mode) {
        super(Main.frame);
        this.dialogMode = mode;
        try {
            // Logs whether the working file can currently be written, before it is overwritten by
            // the copy below.
            Localizer.debugLog("Beginning of EditDialog Image: " + workingFile.getCanonicalFile() + ", locked status: " + workingFile.canWrite());
        } catch (Exception err) {
            err.printStackTrace();
        }
        // Marks the working copy for deletion when the JVM exits, so the temp directory does not
        // keep edited copies.
        workingFile.deleteOnExit();
        mainFrame = frame;
        this.sourceFile = sourceFile;
        // The copy must happen before ImageIO.read, because everything below reads the working
        // file, never the source.
        copyFile(this.sourceFile, workingFile);
        try {
            image = ImageIO.read(workingFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // a photo that can't be read (an error, or no reader for it) gets the message and no editor
        if (image == null) {
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
            PhotoEditorPanel.enabledFlag = false;
            return;
        }
        // Width and height come from the ImageIcon and size both pixel buffers. Every later loop
        // over width*height depends on these buffers matching these two values.
        icon = new ImageIcon(image);
        width = icon.getIconWidth();
        height = icon.getIconHeight();
        pixels = new int[width * height];
        workPixels = new int[width * height];
        // Fills pixels in row-major order, one int per pixel in the default ARGB model; a scan
        // size of width means row r starts at index r*width.
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
        try {
            grabber.grabPixels();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        // undoIndex goes from -1 to 0, so the opened image becomes the base entry of the history.
        undoIndex++;
        undoStack.insertElementAt(icon, undoIndex);
        // The window's close box does nothing by itself; closing is handled by the
        // SaveOnCloseListener added below.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setTitle(Localizer.translate("Edit_Image", Localizer.STYLE_PLAIN));
        Dimension wndDimension = Toolkit.getDefaultToolkit().getScreenSize();
        // Both sides must be under 600 for the small window. For example, an 800 by 500 picture
        // gets the 1150 by 720 window because its width is not under 600.
        if (width < 600 && height < 600) {
            setSize(750, 550);
        } else {
            setSize(1150, 720);
        }
        setResizable(false);
        // Centres the dialog on the screen using the size just set.
        setLocation((wndDimension.width - this.getWidth()) / 2, (wndDimension.height - this.getHeight()) / 2);
        File wf = workingFile;
        imageCanvas = new AnnotationPanel(icon, this);
        addWindowListener(new SaveOnCloseListener(this, wf));
        previewPanel = new PreviewPanel(imageCanvas, this);
        colorLabel.setHorizontalAlignment(JLabel.CENTER);
        JPanel buttonsPanel = new JPanel();
        // Zero rows with one column stacks any number of components vertically.
        buttonsPanel.setLayout(new GridLayout(0, 1));
        buttonsPanel.add(cropButton);
        buttonsPanel.add(brightnessButton);
        buttonsPanel.add(contrastButton);
        buttonsPanel.add(rotateClockwiseButton);
        buttonsPanel.add(drawLineButton);
        buttonsPanel.add(drawArrowButton);
        buttonsPanel.add(drawRectangleButton);
        buttonsPanel.add(drawCircleButton);
        buttonsPanel.add(drawOvalButton);
        buttonsPanel.add(addTextButton);
        buttonsPanel.add(overlayImageButton);
        Box b = new Box(BoxLayout.X_AXIS);
        b.add(undoButton);
        b.add(redoButton);
        buttonsPanel.add(b);
        buttonsPanel.add(colorLabel);
        JPanel p2 = new JPanel();
        p2.setLayout(new GridLayout(1, 3));
        p2.add(new JPanel());
        p2.add(previewPanel);
        p2.add(new JPanel());
        buttonsPanel.add(p2);
        getContentPane().add(buttonsPanel, BorderLayout.WEST);
        JPanel southPanel = new JPanel();
        southPanel.add(saveExitButton);
        southPanel.add(exitButton);
        getContentPane().add(southPanel, BorderLayout.SOUTH);
        cropButton.addActionListener(this);
        brightnessButton.addActionListener(this);
        contrastButton.addActionListener(this);
        rotateCounterclockwiseButton.addActionListener(this);
        rotateClockwiseButton.addActionListener(this);
        addTextButton.addActionListener(this);
        overlayImageButton.addActionListener(this);
        drawLineButton.addActionListener(this);
        drawRectangleButton.addActionListener(this);
        drawCircleButton.addActionListener(this);
        drawOvalButton.addActionListener(this);
        drawArrowButton.addActionListener(this);
        undoButton.addActionListener(this);
        redoButton.addActionListener(this);
        saveImageButton.addActionListener(this);
        saveExitButton.addActionListener(this);
        exitButton.addActionListener(this);
        canvasScroll = new JScrollPane(imageCanvas, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        getContentPane().add(canvasScroll, BorderLayout.CENTER);
        sidePanel = new JPanel();
        getContentPane().add(sidePanel, BorderLayout.EAST);
        topPanel = new JPanel();
        statusLabel = new JLabel(Localizer.translate("Click_Perform", Localizer.STYLE_PLAIN));
        topPanel.add(statusLabel, BorderLayout.CENTER);
        getContentPane().add(topPanel, BorderLayout.NORTH);
        // With only the base image in the history there is nothing to undo or redo yet.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        Localizer.debugLog("Clicking on the Arrow");
        // doClick runs actionPerformed with drawArrowButton as source, so the dialog opens with
        // tool 2 active and the arrow description in the status line.
        drawArrowButton.setSelected(true);
        drawArrowButton.doClick();
    }

    /**
     * Dispatches on the identity of the event source; any source not matched by a branch, such as
     * an unmatched button, shows the generic error box.
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        // Brightness mode disables every tool, undo and redo so no other edit can change pixels
        // while the preview is pending. Tool 0 is set on the canvas.
        if (source == brightnessButton) {
            resetToolButtons();
            cropButton.setEnabled(false);
            brightnessButton.setEnabled(false);
            contrastButton.setEnabled(false);
            drawLineButton.setEnabled(false);
            drawArrowButton.setEnabled(false);
            drawRectangleButton.setEnabled(false);
            drawCircleButton.setEnabled(false);
            drawOvalButton.setEnabled(false);
            addTextButton.setEnabled(false);
            rotateCounterclockwiseButton.setEnabled(false);
            rotateClockwiseButton.setEnabled(false);
            overlayImageButton.setEnabled(false);
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
            imageCanvas.tool = 0;
            statusLabel.setText(Localizer.translate("Adjust_Brightness_Description", Localizer.STYLE_PLAIN));
            // The range is -100 to 100, starting at 0. Snap to ticks with minor spacing 5 limits
            // values to multiples of 5, such as -35 or 40.
            slider = new JSlider(JSlider.VERTICAL, -100, 100, 0);
            slider.setMajorTickSpacing(50);
            slider.setMinorTickSpacing(5);
            slider.setPaintTicks(true);
            slider.setPaintLabels(true);
            slider.setSnapToTicks(true);
            slider.setPaintTrack(false);
            sidePanel.setLayout(new BorderLayout());
            sidePanel.add(slider, BorderLayout.CENTER);
            ChangeListener listener = new BrightnessSliderListener(this);
            slider.addChangeListener(listener);
            // An offset of 0 renders a preview identical to the committed pixels, so the canvas
            // shows a fresh icon built from workPixels before the slider is touched.
            adjustBrightness(0);
            JPanel p = new JPanel();
            p.setLayout(new GridLayout(0, 1));
            JPanel p1ok = new JPanel();
            p1ok.add(okButton);
            p.add(p1ok);
            JPanel p2cancel = new JPanel();
            p2cancel.add(cancelButton);
            p.add(p2cancel);
            sidePanel.add(p, BorderLayout.SOUTH);
            // Marks that a slider mode owns the east panel.
            sliderActive = true;
            // The listeners receive the OK and Cancel panel p so they can remove it when the mode
            // ends.
            okButton.addActionListener(new ResetAndDisableListenerA(this, p));
            cancelButton.addActionListener(new ResetAndDisableListenerB(this, p));
        } else if (source == contrastButton) {
            // Contrast mode locks the same buttons as brightness mode and sets tool 0.
            resetToolButtons();
            cropButton.setEnabled(false);
            brightnessButton.setEnabled(false);
            contrastButton.setEnabled(false);
            drawLineButton.setEnabled(false);
            drawArrowButton.setEnabled(false);
            drawRectangleButton.setEnabled(false);
            drawCircleButton.setEnabled(false);
            drawOvalButton.setEnabled(false);
            addTextButton.setEnabled(false);
            rotateCounterclockwiseButton.setEnabled(false);
            rotateClockwiseButton.setEnabled(false);
            overlayImageButton.setEnabled(false);
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
            imageCanvas.tool = 0;
            statusLabel.setText(Localizer.translate("Adjust_Contrast_Description", Localizer.STYLE_PLAIN));
            // The slider value is an index into scaleSteps rather than the factor itself, which
            // allows unevenly spaced steps, 0.1 apart below 1.0 and up to 1.0 apart near 10.0.
            slider = new JSlider(JSlider.VERTICAL, 0, scaleSteps.length - 1, 10);
            slider.setMajorTickSpacing(5);
            slider.setMinorTickSpacing(1);
            slider.setPaintTicks(true);
            slider.setSnapToTicks(true);
            slider.setPaintTrack(false);
            sidePanel.setLayout(new BorderLayout());
            sidePanel.add(slider, BorderLayout.CENTER);
            sliderActive = true;
            ChangeListener listener = new ContrastSliderListener(this);
            slider.addChangeListener(listener);
            // A factor of 1.0 leaves every channel unchanged, so this renders the unchanged
            // preview.
            adjustContrast(1.0);
            JPanel p = new JPanel();
            p.setLayout(new GridLayout(0, 1));
            JPanel p1ok = new JPanel();
            p1ok.add(okButton);
            p.add(p1ok);
            JPanel p2cancel = new JPanel();
            p2cancel.add(cancelButton);
            p.add(p2cancel);
            sidePanel.add(p, BorderLayout.SOUTH);
            okButton.addActionListener(new ResetAndDisableListenerC(this, p));
            cancelButton.addActionListener(new ResetAndDisableListenerD(this, p));
        } else if (source == saveImageButton) {
            // Saving makes the current canvas image the new base. The history restarts at index 0
            // with that icon and nothing to undo or redo. The main panel then reloads from the
            // working file.
            imageCanvas.saveImage(workingFile);
            undoIndex = 0;
            redoIndex = -1;
            undoStack = new Vector();
            redoStack = new Vector();
            undoStack.insertElementAt(imageCanvas.icon, undoIndex);
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
            PhotoEditorPanel.enabledFlag = false;
            mainFrame.reloadFromEditFile();
            imageCanvas.stop();
        } else if (source == saveExitButton) {
            // Save and exit writes the same file but empties the history completely, because the
            // dialog is disposed right after.
            imageCanvas.saveImage(workingFile);
            undoIndex = -1;
            redoIndex = -1;
            undoStack = new Vector();
            redoStack = new Vector();
            mainFrame.reloadFromEditFile();
            PhotoEditorPanel.enabledFlag = false;
            imageCanvas.stop();
            dispose();
        } else if (source == exitButton) {
            // Leaving without saving asks first; nothing is written to the working file here.
            int ret = JOptionPane.showConfirmDialog(null, Localizer.translate("Exit_Without_Saving_Dialog", Localizer.STYLE_HTML), "", JOptionPane.YES_NO_OPTION);
            // 0 is JOptionPane.YES_OPTION; any other answer, including closing the box, keeps the
            // dialog open.
            if (ret == 0) {
                undoIndex = -1;
                redoIndex = -1;
                undoStack = new Vector();
                redoStack = new Vector();
                imageCanvas.stop();
                PhotoEditorPanel.enabledFlag = false;
                dispose();
            }
        } else if (source == undoButton) {
            undo();
        } else if (source == redoButton) {
            redo();
        } else if (source == rotateCounterclockwiseButton) {
            // Rotation is done by the canvas with an angle in degrees; negative turns
            // counterclockwise.
            imageCanvas.rotate(-90.0);
        } else if (source == rotateClockwiseButton) {
            imageCanvas.rotate(90.0);
        } else if (source == drawLineButton) {
            resetToolButtons();
            drawLineButton.setSelected(true);
            statusLabel.setText(Localizer.translate("Draw_Line_Description", Localizer.STYLE_PLAIN));
            imageCanvas.tool = 1;
            imageCanvas.drawing = false;
        } else if (source == drawArrowButton) {
            resetToolButtons();
            drawArrowButton.setSelected(true);
            statusLabel.setText(Localizer.translate("Draw_Arrow_Description", Localizer.STYLE_PLAIN));
            imageCanvas.tool = 2;
            imageCanvas.drawing = false;
        } else if (source == drawRectangleButton) {
            resetToolButtons();
            drawRectangleButton.setSelected(true);
            statusLabel.setText(Localizer.translate("Draw_Rectangle_Description", Localizer.STYLE_PLAIN));
            imageCanvas.tool = 3;
            imageCanvas.drawing = false;
        } else if (source == drawCircleButton) {
            resetToolButtons();
            drawCircleButton.setSelected(true);
            statusLabel.setText(Localizer.translate("Draw_Circle_Description", Localizer.STYLE_PLAIN));
            imageCanvas.tool = 4;
            imageCanvas.drawing = false;
        } else if (source == drawOvalButton) {
            resetToolButtons();
            drawOvalButton.setSelected(true);
            statusLabel.setText(Localizer.translate("Draw_Oval_Description", Localizer.STYLE_PLAIN));
            imageCanvas.tool = 8;
            imageCanvas.drawing = false;
        } else if (source == cropButton) {
            resetToolButtons();
            cropButton.setSelected(true);
            statusLabel.setText(Localizer.translate("Crop_Description", Localizer.STYLE_PLAIN));
            // Crop is tool 5; the selection itself is made on the canvas.
            imageCanvas.tool = 5;
            imageCanvas.drawing = false;
        } else if (source == addTextButton) {
            resetToolButtons();
            statusLabel.setText(Localizer.translate("Add_Text_Description", Localizer.STYLE_PLAIN));
            // The text dialog is modal, so this branch blocks until it is closed.
            TextEditDialog textEditDlg = new TextEditDialog(this, imageCanvas);
            textEditDlg.setModal(true);
            textEditDlg.setVisible(true);
        } else if (source == overlayImageButton) {
            resetToolButtons();
            // Overlay flow: choose a file, shrink it to the panel if needed, crop it in a modal
            // CropDialog, then place it on the canvas as tool 7 with a scale slider.
            JFileChooser fc = new JFileChooser();
            fc.addChoosableFileFilter(new ExtensionFileFilter(new String[]{"gif", "jpg", "png"}, "GIF, JPEG and PNG Image Files"));
            FilePreviewComponent previewPanel = new FilePreviewComponent(fc);
            Object accessory = fc.getAccessory();
            fc.setAccessory(previewPanel);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            // 0 is JFileChooser.APPROVE_OPTION; a cancelled chooser ends the branch with no
            // change.
            int returnVal = fc.showOpenDialog(null);
            Image overlayImage = null;
            BufferedImage bImg = null;
            int w1 = 0;
            int h1 = 0;
            if (returnVal == 0) {
                statusLabel.setText(Localizer.translate("Overlay_Image_Description", Localizer.STYLE_PLAIN));
                String fileName = fc.getSelectedFile().toString();
                // When shrinkImage succeeds it has written a scaled JPEG to overlayFile, and that
                // copy is loaded instead of the chosen file.
                boolean ret = shrinkImage(fileName);
                if (ret) {
                    fileName = this.overlayFile.toString();
                }
                try {
                    bImg = ImageIO.read(new File(fileName));
                    new ImageIcon(image);
                    w1 = icon.getIconWidth();
                    h1 = icon.getIconHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CropDialog cropDialog = new CropDialog(bImg);
                cropDialog.setModal(true);
                cropDialog.setVisible(true);
                // Only a confirmed crop starts placement; otherwise the status line returns to the
                // default prompt.
                boolean action = cropDialog.isConfirmed();
                if (action) {
                    statusLabel.setText("Drag mouse to position image in the desired area. Drag the slider on the right to adjust scale (Release mouse button to see preview)");
                    // Placement disables every button, save and exit included, so the overlay must
                    // be ended with OK or Cancel in the side panel.
                    cropButton.setEnabled(false);
                    brightnessButton.setEnabled(false);
                    contrastButton.setEnabled(false);
                    drawLineButton.setEnabled(false);
                    drawArrowButton.setEnabled(false);
                    drawRectangleButton.setEnabled(false);
                    drawCircleButton.setEnabled(false);
                    drawOvalButton.setEnabled(false);
                    addTextButton.setEnabled(false);
                    rotateCounterclockwiseButton.setEnabled(false);
                    rotateClockwiseButton.setEnabled(false);
                    overlayImageButton.setEnabled(false);
                    undoButton.setEnabled(false);
                    redoButton.setEnabled(false);
                    saveImageButton.setEnabled(false);
                    saveExitButton.setEnabled(false);
                    exitButton.setEnabled(false);
                    int start = 50;
                    int end = 150;
                    int major = 10;
                    int minor = 1;
                    // Scale slider in percent, 50 to 150 starting at 100, labelled every 10
                    // percent, with values snapped to whole percents.
                    slider = new JSlider(JSlider.VERTICAL, 50, 150, 100);
                    slider.setMajorTickSpacing(10);
                    slider.setMinorTickSpacing(1);
                    // Custom labels add a percent sign; keys are boxed Integers as JSlider's label
                    // table expects.
                    Hashtable sliderLabels = new Hashtable();
                    for (int i = 50; i <= 150; i += 10) {
                        sliderLabels.put(new Integer(i), new JLabel(i + "%"));
                    }
                    slider.setLabelTable(sliderLabels);
                    slider.setPaintLabels(true);
                    slider.setPaintTicks(true);
                    slider.setSnapToTicks(true);
                    slider.setPaintTrack(false);
                    sidePanel.setLayout(new BorderLayout());
                    sidePanel.add(slider, BorderLayout.CENTER);
                    sliderActive = true;
                    ChangeListener listener = new SliderChangeListener(this);
                    slider.addChangeListener(listener);
                    JPanel pnl = new JPanel();
                    pnl.setLayout(new GridLayout(0, 1));
                    JPanel p1ok = new JPanel();
                    p1ok.add(okButton);
                    pnl.add(p1ok);
                    JPanel p2cancel = new JPanel();
                    p2cancel.add(cancelButton);
                    pnl.add(p2cancel);
                    sidePanel.add(pnl, BorderLayout.SOUTH);
                    okButton.addActionListener(new ResetActionListener(this, pnl));
                    cancelButton.addActionListener(new DisableResetListener(this, pnl));
                    overlayImage = cropDialog.getImage();
                    ImageIcon overlayIcon = cropDialog.getIcon();
                    // Tool 7 with drawing set to true hands the cropped image and its icon size to
                    // the canvas for positioning.
                    imageCanvas.tool = 7;
                    imageCanvas.setImage(overlayImage, overlayIcon.getIconWidth(), overlayIcon.getIconHeight());
                    imageCanvas.drawing = true;
                } else {
                    statusLabel.setText(Localizer.translate("Click_Perform", Localizer.STYLE_PLAIN));
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred...Could not process request", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void resetToolButtons() {
        cropButton.setSelected(false);
        drawOvalButton.setSelected(false);
        drawLineButton.setSelected(false);
        drawArrowButton.setSelected(false);
        drawRectangleButton.setSelected(false);
        drawCircleButton.setSelected(false);
    }

    // Scales the image down to fit the panel and writes it as a JPEG to a new numbered temp file.
    public boolean shrinkImage(String overlayFileName) {
        // Starts from the panel size of the main editor; mode 1 overrides the height limit below.
        int maxPanelWidth = PhotoEditorPanel.getPanelWidth();
        int maxPanelHeight = PhotoEditorPanel.getPanelHeight();
        File file = new File(overlayFileName);
        Image image = Toolkit.getDefaultToolkit().getImage(file.toString());
        // Toolkit.getImage loads asynchronously, so the tracker blocks until loading ends and the
        // sizes read below are final. An interrupted wait gives up and returns false.
        MediaTracker mediaTracker = new MediaTracker(new Container());
        mediaTracker.addImage(image, 0);
        try {
            mediaTracker.waitForID(0);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
            return false;
        }
        // On a failed load these return -1, which sends the method to the corrupt-image message at
        // the end.
        int imageWidth = image.getWidth(null);
        int imageHeight = image.getHeight(null);
        Localizer.debugLog("File: " + file.toString());
        Localizer.debugLog("Original Size:" + imageWidth + "," + imageHeight);
        Localizer.debugLog("Panel Size:" + this.getWidth() + "," + this.getHeight());
        double ratio = 0.0D;
        if (imageWidth > 0 && imageHeight > 0) {
            int newWidth = 0;
            int newHeight = 0;
            // In mode 1 the height limit is a fixed 500 instead of the panel height.
            if (this.dialogMode == 1) {
                maxPanelHeight = 500;
            }
            // Height is fitted first, then width is checked again on the result. With a 1000 by
            // 500 limit, a 4000 by 1000 image scales by 0.5 to 2000 by 500, then by 0.5 again to
            // 1000 by 250. Casting to int truncates each side.
            if (imageHeight > maxPanelHeight) {
                ratio = (double) maxPanelHeight / (double) imageHeight;
                newWidth = (int) (ratio * (double) imageWidth);
                newHeight = (int) (ratio * (double) imageHeight);
                Localizer.debugLog("Image Ratio =" + maxPanelHeight + " / " + imageHeight + "=" + ratio);
                Localizer.debugLog("New image size1:" + newWidth + "," + newHeight);
                if (newWidth > maxPanelWidth) {
                    ratio = (double) maxPanelWidth / (double) newWidth;
                    Localizer.debugLog("Image Ratio =" + maxPanelWidth + " / " + newWidth + "=" + ratio);
                    newWidth = (int) (ratio * (double) newWidth);
                    newHeight = (int) (ratio * (double) newHeight);
                    Localizer.debugLog("New image size2:" + newWidth + "," + newHeight);
                }
            } else if (imageWidth > maxPanelWidth) {
                // Reached only when the height already fits. With a 1000 by 500 limit, a 2000 by
                // 400 image scales by 0.5 to 1000 by 200.
                ratio = (double) maxPanelWidth / (double) imageWidth;
                newHeight = (int) (ratio * (double) imageHeight);
                newWidth = (int) (ratio * (double) imageWidth);
                Localizer.debugLog("New image size3:" + newWidth + "," + newHeight);
            } else {
                newWidth = imageWidth;
                newHeight = imageHeight;
            }
            // A fitting image is still redrawn and written out at its own size. TYPE_INT_RGB has
            // no alpha, so transparent areas of a GIF or PNG land on the zero-filled, black
            // background.
            BufferedImage bi = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
            Graphics2D g2d = bi.createGraphics();
            g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2d.drawImage(image, 0, 0, newWidth, newHeight, null);

            // Picks the first free name 1.jpg, 2.jpg and so on in the temp directory. If 1.jpg and
            // 2.jpg exist, the overlay goes to 3.jpg. The directory is created first so the
            // existence test and the write have a place to work.
            int count = 0;
            if (!new File(Main.tempDirectory).exists()) {
                new File(Main.tempDirectory).mkdirs();
            }
            boolean exists;
            do {
                count++;
                exists = new File(Main.tempDirectory + "/" + count + ".jpg").exists();
                if (!exists) {
                    this.overlayFile = new File(Main.tempDirectory + "/" + count + ".jpg");
                    this.overlayFile.deleteOnExit();
                }
            } while (exists);
            try {
                ImageWriter writer;
                ImageWriteParam param;
                // Takes the first registered JPEG writer and sets explicit compression at quality
                // 0.8, on ImageIO's 0.0 to 1.0 scale.
                Iterator iterator = ImageIO.getImageWritersByFormatName("jpeg");
                writer = (ImageWriter) iterator.next();
                param = writer.getDefaultWriteParam();
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionQuality(0.8F);
                writer.setOutput(new FileImageOutputStream(this.overlayFile));
                writer.write(null, new IIOImage(bi, null, null), param);
                writer.dispose();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return false;
            } finally {
                // Releases the scaled and source images and the graphics context whether or not
                // the write succeeded.
                try {
                    bi.flush();
                    image.flush();
                    g2d.dispose();
                } catch (Exception e1) {
                    Localizer.debugLog("Problem in ShrinkFile's finally block");
                    e1.printStackTrace();
                }
            }
        } else {
            // Reached when the tracker reported no usable size; nothing is written and overlayFile
            // is left as it was.
            JOptionPane.showMessageDialog(this, "Error opening image file: " + file.getName() + " it is probably corrupt.", "Invalid or Corrupt Image", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    void adjustBrightness(int offset) {
        // Reads from pixels and writes workPixels, so each slider move starts from the committed
        // image rather than stacking on the previous preview. For example, r 200, g 100, b 50 with
        // offset 80 becomes 255, 180, 130, because red is clamped.
        for (int x = 0; x < width * height; x++) {
            int p = pixels[x];
            int r = p >> 16 & 0xFF;
            int g = p >> 8 & 0xFF;
            int b = p & 0xFF;
            r = clampChannel(r + offset);
            g = clampChannel(g + offset);
            b = clampChannel(b + offset);
            // Alpha is forced to 0xFF, so every preview pixel is opaque.
            workPixels[x] = 0xFF000000 | r << 16 | g << 8 | b;
        }
        // The preview only replaces the canvas icon; pixels and the history stay untouched until
        // commitEdit runs.
        Image img = createImage(
                new MemoryImageSource(width, height, workPixels, 0, width));
        ImageIcon fimg = new ImageIcon(img);
        imageCanvas.icon = fimg;
    }

    void adjustContrast(double factor) {
        // Scales each channel by the factor and truncates. With factor 1.5, r 200, g 100, b 50
        // becomes 255, 150, 75; a factor of 0.0 turns the whole preview black.
        for (int x = 0; x < width * height; x++) {
            int p = pixels[x];
            int r = p >> 16 & 0xFF;
            int g = p >> 8 & 0xFF;
            int b = p & 0xFF;
            r = clampChannel((int) ((double) r * factor));
            g = clampChannel((int) ((double) g * factor));
            b = clampChannel((int) ((double) b * factor));
            workPixels[x] = 0xFF000000 | r << 16 | g << 8 | b;
        }
        Image img = createImage(
                new MemoryImageSource(width, height, workPixels, 0, width));
        ImageIcon fimg = new ImageIcon(img);
        imageCanvas.icon = fimg;
    }

    int clampChannel(int c) {
        // Keeps a channel within 0 to 255 so it fits its 8-bit slot when packed back into an int.
        if (c < 0) return 0;
        if (c > 0xFF) return 0xFF;
        return c;
    }

    void commitEdit() {
        // Copies the last preview in workPixels into pixels, making it the base for later
        // previews. It assumes workPixels was filled by an adjust call on the current pixels.
        for (int x = 0; x < width * height; x++) pixels[x] = workPixels[x];
        // Renders the packed ints into a TYPE_INT_RGB BufferedImage and wraps that as a Toolkit
        // image, giving the icon a fully drawn image.
        Image img = createImage(
                new MemoryImageSource(width, height, pixels, 0, width));
        BufferedImage bi = new BufferedImage(width, height,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = bi.createGraphics();
        g2.drawImage(img, 0, 0, null);
        g2.dispose();
        Image img2 = Toolkit.getDefaultToolkit().createImage(bi.getSource());
        ImageIcon fimg = new ImageIcon(img2);
        imageCanvas.icon = fimg;
        undoIndex++;
        // Records the committed icon as a new history entry; a new edit invalidates everything
        // that could be redone.
        undoStack.insertElementAt(fimg, undoIndex);
        redoIndex = -1;
        redoStack = new Vector();
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
    }

    void pushImage(ImageIcon fimg) {
        // Re-grabs the new icon's pixels into the existing pixels array at the current width and
        // height. The array must already hold width*height ints, because this method does not
        // resize it.
        Image img = fimg.getImage();
        PixelGrabber grabber = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
        try {
            grabber.grabPixels();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        undoIndex++;
        undoStack.insertElementAt(fimg, undoIndex);
        redoIndex = -1;
        redoStack = new Vector();
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
    }

    void rotateImage(ImageIcon fimg) {
        // Swapping width and height keeps their product the same, so the pixels array from before
        // the rotation still has the right length for pushImage's grab.
        int temp = width;
        width = height;
        height = temp;
        pushImage(fimg);
    }

    void cropImage(ImageIcon fimg, int x, int y, int x2, int y2) {
        // A selection with zero width or height is ignored, with no history entry.
        if (x == x2 || y == y2) return;
        Image img = fimg.getImage();
        // The corners may come in any order; the grab starts at the smaller x and smaller y. For
        // example, x 120, x2 20, y 10, y2 60 gives a 100 by 50 crop taken from (20, 10).
        width = Math.abs(x - x2);
        height = Math.abs(y - y2);
        pixels = new int[width * height];
        workPixels = new int[width * height];
        PixelGrabber grabber;
        // The buffers are reallocated above at the crop size, so the grab below fills exactly
        // width*height ints.
        if (x < x2 && y < y2) grabber = new PixelGrabber(img, x, y, width, height, pixels, 0, width);
        else if (x > x2 && y < y2) grabber = new PixelGrabber(img, x2, y, width, height, pixels, 0, width);
        else if (x < x2 && y > y2) grabber = new PixelGrabber(img, x, y2, width, height, pixels, 0, width);
        else grabber = new PixelGrabber(img, x2, y2, width, height, pixels, 0, width);
        try {
            grabber.grabPixels();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        // Rebuilds a drawn image from the cropped pixels, the same way commitEdit does, before
        // showing it and adding it to the history.
        Image img2 = createImage(
                new MemoryImageSource(width, height, pixels, 0, width));
        BufferedImage bi2 = new BufferedImage(width, height,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = bi2.createGraphics();
        g2.drawImage(img2, 0, 0, null);
        g2.dispose();
        Image img3 = Toolkit.getDefaultToolkit().createImage(bi2.getSource());
        ImageIcon fimg2 = new ImageIcon(img3);
        imageCanvas.icon = fimg2;
        undoIndex++;
        undoStack.insertElementAt(fimg2, undoIndex);
        redoIndex = -1;
        redoStack = new Vector();
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
    }

    void refreshButtons() {
        // Shows the committed pixels again, replacing any preview icon on the canvas. It
        // re-enables undo only when there is more than the base entry, and redo only when the redo
        // vector is not empty.
        Image img2 = createImage(
                new MemoryImageSource(width, height, pixels, 0, width));
        BufferedImage bi2 = new BufferedImage(width, height,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = bi2.createGraphics();
        g2.drawImage(img2, 0, 0, null);
        g2.dispose();
        Image img3 = Toolkit.getDefaultToolkit().createImage(bi2.getSource());
        ImageIcon fimg2 = new ImageIcon(img3);
        imageCanvas.icon = fimg2;
        if (undoIndex > 0) undoButton.setEnabled(true);
        if (redoIndex >= 0) redoButton.setEnabled(true);
    }

    void undo() {
        // Moves the top undo entry onto the redo vector and shows the entry below it. For example,
        // with [original, crop] at undoIndex 1, the crop moves to redo index 0, undoIndex becomes
        // 0, and undo is disabled.
        ImageIcon fimg = (ImageIcon) undoStack.elementAt(undoIndex);
        undoStack.removeElementAt(undoIndex);
        redoIndex++;
        redoStack.insertElementAt(fimg, redoIndex);
        undoIndex--;
        // Stopping at index 0 keeps the base image in the history.
        if (undoIndex == 0) undoButton.setEnabled(false);
        ImageIcon fimg2 = (ImageIcon) undoStack.elementAt(undoIndex);
        Image img = fimg2.getImage();
        imageCanvas.icon = fimg2;
        // Width and height are taken from the icon because a crop or rotation may have changed the
        // size. The buffers are reallocated before the grab to match that size.
        width = fimg2.getIconWidth();
        height = fimg2.getIconHeight();
        pixels = new int[height * width];
        workPixels = new int[height * width];
        PixelGrabber grabber = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
        try {
            grabber.grabPixels();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred...", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        redoButton.setEnabled(true);
    }

    void redo() {
        // Mirror of undo: the top redo entry returns to the undo vector and is shown. Redo is
        // disabled once the redo vector is empty.
        ImageIcon fimg = (ImageIcon) redoStack.elementAt(redoIndex);
        redoStack.removeElementAt(redoIndex);
        undoIndex++;
        undoStack.insertElementAt(fimg, undoIndex);
        redoIndex--;
        if (redoIndex < 0) redoButton.setEnabled(false);
        Image img = fimg.getImage();
        imageCanvas.icon = fimg;
        // The same size resync as in undo, so later edits work on the restored image's dimensions.
        width = fimg.getIconWidth();
        height = fimg.getIconHeight();
        pixels = new int[height * width];
        workPixels = new int[height * width];
        PixelGrabber grabber = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
        try {
            grabber.grabPixels();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred...", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        undoButton.setEnabled(true);
    }

    /**
     * Copies byte for byte in 4 KB chunks. Any exception is only printed, so the constructor's
     * later read of the working file is what decides whether editing can start.
     */
    void copyFile(File inFile, File outFile) {
        try {
            BufferedInputStream iStream =
                    new BufferedInputStream(new FileInputStream(inFile));
            BufferedOutputStream oStream =
                    new BufferedOutputStream(new FileOutputStream(outFile));
            byte[] buf = new byte[4 * 1024];
            int bytesRead = iStream.read(buf);
            // read returns -1 at end of file; a count of 0 would only write nothing and read
            // again.
            while (bytesRead >= 0) {
                oStream.write(buf, 0, bytesRead);
                bytesRead = iStream.read(buf);
            }
            iStream.close();
            oStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
