/*
 * Builds the side panel of the cover page designer and links it to the shared DesignCanvas and the
 * ReportDesignerBean. loadObjects copies the bean's objects into the layer list model and ticks
 * the matching template check boxes. Selection flows both ways: onLayerSelected pushes a list pick
 * into canvas.selectedObject, and redraw pulls a canvas click back into the list. updateControls
 * then enables only the buttons that suit the selected type. Each edit goes through the selected
 * object or the bean and ends with a canvas repaint. MainFrame.templateInfo must already be set
 * before construction, because buildComponents and loadObjects both read the stationery path from
 * it.
 */
package com.obnolin.reportdesigner.border;

import com.obnolin.reportdesigner.objects.AdhocPhoto;
import com.obnolin.reportdesigner.objects.AlignmentEnum;
import com.obnolin.reportdesigner.objects.Box;
import com.obnolin.reportdesigner.objects.CompanyInformationText;
import com.obnolin.reportdesigner.objects.CompanyLogo;
import com.obnolin.reportdesigner.objects.CoverCompanyText;
import com.obnolin.reportdesigner.objects.CoverPhoto;
import com.obnolin.reportdesigner.objects.DesignerObjects;
import com.obnolin.reportdesigner.objects.FreeText;
import com.obnolin.reportdesigner.objects.InspectionDetailsText;
import com.obnolin.reportdesigner.objects.InspectorNameText;
import com.obnolin.reportdesigner.objects.OrientationEnum;
import com.obnolin.reportdesigner.objects.PageBorder;
import com.obnolin.reportdesigner.objects.PhotosGeneric;
import com.obnolin.reportdesigner.objects.ReportDesignerBean;
import com.obnolin.reportdesigner.objects.ReportTitleText;
import com.obnolin.reportdesigner.objects.ShapesGeneric;
import com.obnolin.reportdesigner.objects.TextsGeneric;
import com.sun.javafx.application.PlatformImpl;

import obnolin.FontSettingsPanel;
import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;
import obnolin.TimedMessageDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.pdfbox.tools.PDFToImage;

/**
 * Sets up and interacts with design objects for report creation.
 */
public class DesignCanvas2 extends JPanel {
    /**
     * Reference to drawn design area.
     */
    DesignCanvas canvas;

    /**
     * Reference to report designer bean.
     */
    ReportDesignerBean bean;

    /**
     * Toggles showing the scaled font size for viewing changes in the cover page designer preview.
     */
    public static boolean showScaledFont = false;

    /**
     * Holds the three object alignment toggles, so at most one of them stays selected at a time.
     */
    private ButtonGroup objectAlignGroup;

    /**
     * Holds the three text alignment toggles. This group is separate from objectAlignGroup, so the
     * text choice does not clear the object choice.
     */
    private ButtonGroup textAlignGroup;

    /**
     * Cover image object containing photo image
     */
    CoverPhoto coverPhoto;

    /**
     * Cover image object containing company image
     */
    CompanyLogo companyLogo;

    /**
     * Cover image object containing the inspection details
     */
    InspectionDetailsText inspectionDetails;

    /**
     * Cover image object containing the company information
     */
    CompanyInformationText companyInfo;

    /**
     * Cover image object containing the company name
     */
    CoverCompanyText coverCompany;

    /**
     * Cover image object containing the report title
     */
    ReportTitleText reportTitle;

    /**
     * The border that surrounds the cover page.
     */
    PageBorder pageBorder;

    /**
     * Backs layerList and is passed to every bean.addObject and bean.removeObject call.
     * loadObjects replaces it with a new model, so code must not keep a reference to an older
     * instance.
     */
    DefaultListModel objectList;

    /**
     * Read by chooseImage after the chooser task returns; setImageFile is its only setter in this
     * class.
     */
    File imageFile = null;
    /**
     * Holds either the stationery PDF picked in the chooser or the one resolved from the stored
     * path. renderStationeryThumbnail reads it when it renders the thumbnail.
     */
    File stationeryFile = null;
    private JButton addBoxButton;
    private JButton addImageButton;
    private JButton addTextButton;
    private JCheckBox printAgentCheck;
    private JLabel alignmentLabel;
    private JButton borderStylesButton;
    private JPanel designColumns;
    private JPanel cellCenter;
    private JToggleButton alignCenterToggle;
    private JButton colorSettingsButton;
    private JCheckBox companyInfoCheck;
    private JCheckBox companyLogoCheck;
    private JPanel controlsPanel;
    private JCheckBox coverCompanyCheck;
    private JTextField stationeryPathField;
    private JCheckBox stationeryCheck;
    private JCheckBox coverPhotoCheck;
    private JButton decreaseHeightButton;
    private JButton decreaseWidthButton;
    private JPanel designComponentsPanel;
    private JPanel movementGrid;
    private JPanel cellEast;
    private JButton fontSettingsButton;
    private JToggleButton showFontSizeToggle;
    private JButton increaseHeightButton;
    private JButton increaseWidthButton;
    private JCheckBox inspectionDetailsCheck;
    private JPanel movementGridPanel;
    private JPanel sizePanel;
    private JPanel addImagePanel;
    private JPanel alignmentLabelPanel;
    private JPanel stationeryCheckPanel;
    private JPanel sizeButtonPanel;
    private JPanel layoutColumn;
    private JPanel stationeryPathPanel;
    private JPanel attributesColumn;
    private JPanel showFontSizePanel;
    private JPanel fontSettingsPanel;
    private JPanel objectAlignPanel;
    private JPanel colorSettingsPanel;
    private JPanel borderStylesPanel;
    private JPanel removePanel;
    private JPanel addColumn;
    private JPanel pageColumn;
    private JPanel layerButtonPanel;
    private JPanel textAlignLabelPanel;
    private JPanel textAlignPanel;
    private JPanel movementLabelPanel;
    private JPanel componentsColumn;
    private JPanel pageBorderPanel;
    private JPanel attributesPanel;
    private JPanel positionPanel;
    private JPanel addBoxPanel;
    private JPanel addTextPanel;
    private JScrollPane layeringScroll;
    private JPanel layeringPanel;
    private JList layerList;
    private JToggleButton alignLeftToggle;
    private JButton moveDownButton;
    private JButton moveUpButton;
    private JLabel movementLabel;
    private JPanel cellNorth;
    private JPanel cellNorthEast;
    private JPanel cellNorthWest;
    private JPanel objectsPanel;
    private JCheckBox pageBorderCheck;
    private JButton removeButton;
    private JCheckBox reportTitleCheck;
    private JToggleButton alignRightToggle;
    private JPanel cellSouth;
    private JSlider sizeSlider;
    private JPanel sliderPanel;
    private JPanel cellSouthEast;
    private JPanel mainColumn;
    private JPanel cellSouthWest;
    private JPanel templateComponentsPanel;
    private JLabel textAlignmentLabel;
    private JToggleButton textAlignCenterToggle;
    private JToggleButton textAlignLeftToggle;
    private JToggleButton textAlignRightToggle;
    private JPanel cellWest;

    /**
     * The order of steps matters. Every component must exist before the large icons and sizes are
     * applied. canvas and bean must be assigned before loadObjects, because loadObjects reads bean
     * and the listeners reach canvas.
     */
    public DesignCanvas2(DesignCanvas canvas, ReportDesignerBean bean) {
        buildComponents();
        // The 24x24 icons set in buildComponents are replaced here only when the frame is in large
        // icon mode.
        if (MainFrame.largeIcons) {
            applyLargeIcons();
        }
        // This runs after applyLargeIcons, so the sizes are copied from buttons that already have
        // their final content.
        setButtonSizes();
        this.canvas = canvas;
        this.bean = bean;
        loadObjects();
    }

    /**
     * Makes the three add buttons match the size of the Add/Edit Text button. It also makes the
     * four attribute buttons match the Remove button, so each column lines up.
     */
    private void setButtonSizes() {
        addBoxButton.setPreferredSize(addTextButton.getPreferredSize());
        addImageButton.setPreferredSize(addTextButton.getPreferredSize());

        showFontSizeToggle.setPreferredSize(removeButton.getPreferredSize());
        fontSettingsButton.setPreferredSize(removeButton.getPreferredSize());
        colorSettingsButton.setPreferredSize(removeButton.getPreferredSize());
        borderStylesButton.setPreferredSize(removeButton.getPreferredSize());
    }

    private void applyLargeIcons() {
        alignLeftToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/align_left.png")));
        alignCenterToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/align_center.png")));
        alignRightToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/align_right.png")));

        textAlignLeftToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/align_left.png")));
        textAlignCenterToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/align_center.png")));
        textAlignRightToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/align_right.png")));

        increaseWidthButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/increase_width.png")));
        decreaseWidthButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/decrease_width.png")));

        increaseHeightButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/increase_height.png")));
        decreaseHeightButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/decrease_height.png")));

        // Enlarges the 3x3 movement grid so its cells fit the larger icon set. Each cell is then
        // 28 pixels square.
        movementGrid.setPreferredSize(new Dimension(84, 84));
    }

    /**
     * Load the stationery PDF and render a thumbnail for use in the designer.
     */
    public void loadStationeryPreview() {
        // An empty stationery path means no stationery is set, and nothing is loaded.
        // toggleStationery stores that same empty value when the box is cleared.
        if (!MainFrame.templateInfo.getCoverStationeryPath().equals("")) {
            try {
                stationeryFile = new File(MainFrame.templateInfo.getCoverStationeryPath());
                // toggleStationery may store the path with Main.rootDirectory removed from the
                // front. If the stored path does not exist as given, it is tried again with the
                // root directory put back. For example, with root "/app", a stored
                // "/stationery/cover.pdf" is retried as "/app/stationery/cover.pdf".
                if (stationeryFile == null || !stationeryFile.exists()) {
                    stationeryFile = new File(Main.rootDirectory +
                            MainFrame.templateInfo.getCoverStationeryPath());
                }
                Localizer.debugLog("Loading stationery file - " + stationeryFile.getAbsolutePath());
                if (stationeryFile != null && stationeryFile.exists()) {
                    // Shows a short-lived notice for 1000 milliseconds while the PDF page is
                    // rendered in the same call.
                    new TimedMessageDialog(null, 1000, "<br>Loading stationery...").show();
                    renderStationeryThumbnail();
                } else {
                    Localizer.debugLog("Could not load stationery preview. File not found.");
                    // A stored path that resolves to no file gives a localized error dialog. The
                    // path is left in place, so the stationery check box stays ticked.
                    JOptionPane.showMessageDialog(this, Localizer.translate(
                                            "Stationery_File_Missing_Message", Localizer.STYLE_HTML),
                                    Localizer.translate(
                                            "Stationery_File_Missing_Title", Localizer.STYLE_PLAIN),
                                    JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception e) {
                // Any rendering or file error is only printed and logged; the designer keeps
                // running without a thumbnail.
                e.printStackTrace();
                Localizer.debugLog("Error loading stationery preview...");
            }
        }
    }

    /**
     * Rebuilds the layer list and the check boxes from the bean's current objects. It is called by
     * the constructor, reloadContent and setDesignerBean.
     */
    private void loadObjects() {

        // Every template check box starts cleared. Only the types found in the bean's list are
        // ticked again below.
        coverPhotoCheck.setSelected(false);
        companyLogoCheck.setSelected(false);
        companyInfoCheck.setSelected(false);
        inspectionDetailsCheck.setSelected(false);
        // The agent box shows the stored template setting. It stays disabled unless an
        // InspectionDetailsText object is found in the loop, because the agent lines belong to the
        // inspection details block.
        printAgentCheck.setSelected(MainFrame.templateInfo.getPrintAgentInfo());
        printAgentCheck.setEnabled(false);
        pageBorderCheck.setSelected(false);
        coverCompanyCheck.setSelected(false);
        reportTitleCheck.setSelected(false);

        // The stationery box follows the stored path alone. Whether the file exists is checked
        // later, in loadStationeryPreview.
        if (!MainFrame.templateInfo.getCoverStationeryPath().equals("")) {
            stationeryCheck.setSelected(true);
        } else {
            stationeryCheck.setSelected(false);
        }

        layerList.removeAll();
        // A new model is built for each load. It is handed to layerList only after all objects are
        // added.
        objectList = new DefaultListModel();

        // The bean's list order becomes the layer list order. The typed fields cache each template
        // object, so a later toggle reuses the same instance with its position and size instead of
        // creating a new one. These fields are not cleared when a type is missing from the bean.
        for (DesignerObjects object : (ArrayList<DesignerObjects>) bean.getObjectsList()) {
            //load all images and checkboxes based on which type of object was loaded into memory
            objectList.addElement(object);
            if (object instanceof CoverPhoto) {
                coverPhoto = (CoverPhoto) object;
                coverPhotoCheck.setSelected(true);
            } else if (object instanceof CompanyLogo) {
                companyLogo = (CompanyLogo) object;
                companyLogoCheck.setSelected(true);
            } else if (object instanceof InspectionDetailsText) {
                inspectionDetails = (InspectionDetailsText) object;
                inspectionDetailsCheck.setSelected(true);
                // Enabling the agent box here mirrors toggleInspectionDetails, so a loaded design
                // and a freshly checked one behave the same.
                printAgentCheck.setEnabled(true);
            } else if (object instanceof CompanyInformationText) {
                companyInfo = (CompanyInformationText) object;
                companyInfoCheck.setSelected(true);
            } else if (object instanceof CoverCompanyText) {
                coverCompany = (CoverCompanyText) object;
                coverCompanyCheck.setSelected(true);
            } else if (object instanceof ReportTitleText) {
                reportTitle = (ReportTitleText) object;
                reportTitleCheck.setSelected(true);
            } else if (object instanceof PageBorder) {
                pageBorder = (PageBorder) object;
                pageBorderCheck.setSelected(true);
            }
        }
        // After the list is swapped in, nothing is selected, so all selection-dependent controls
        // are disabled.
        layerList.setModel(objectList);
        disableControls();
    }

    /**
     * Updates enabled state of the page designer control buttons.
     */
    public void updateControls() {
        // Starts from a fully disabled state and enables controls by the selected object's type.
        // This way, a control left enabled for an earlier selection cannot stay active for an
        // unsuitable one.
        disableControls();
        // Movement and object alignment apply to every selected object. Everything below depends
        // on the object's type.
        if (canvas.selectedObject != null) {
            movementLabel.setEnabled(true);
            movementGrid.setEnabled(true);
            alignmentLabel.setEnabled(true);
            alignLeftToggle.setEnabled(true);
            alignCenterToggle.setEnabled(true);
            alignRightToggle.setEnabled(true);
            // Photos are resized only through the slider, which is moved to the photo's current
            // scale. Only an AdhocPhoto, which is added through Add Image, can be removed;
            // template photos are removed by clearing their check box.
            if (canvas.selectedObject instanceof PhotosGeneric) {
                sizeSlider.setEnabled(true);
                sizeSlider.setValue(((PhotosGeneric) canvas.selectedObject).getScale());
                if (canvas.selectedObject instanceof AdhocPhoto) {
                    removeButton.setEnabled(true);
                }
            } else if (canvas.selectedObject instanceof ShapesGeneric) {
                // Shapes get color, four-way resizing and the slider. A PageBorder cannot be
                // removed here, because its check box controls it, and it is the only shape that
                // gets the border style button.
                colorSettingsButton.setEnabled(true);
                if ((!(canvas.selectedObject instanceof PageBorder))) {
                    removeButton.setEnabled(true);
                } else {
                    borderStylesButton.setEnabled(true);
                }
                increaseWidthButton.setEnabled(true);
                decreaseWidthButton.setEnabled(true);
                increaseHeightButton.setEnabled(true);
                decreaseHeightButton.setEnabled(true);
                sizeSlider.setEnabled(true);
            } else if (canvas.selectedObject instanceof TextsGeneric) {
                // Text objects get font settings and text alignment. Only FreeText, which is added
                // through Add/Edit Text, can be removed with the Remove button.
                fontSettingsButton.setEnabled(true);
                textAlignmentLabel.setEnabled(true);
                textAlignLeftToggle.setEnabled(true);
                textAlignCenterToggle.setEnabled(true);
                textAlignRightToggle.setEnabled(true);
                if (canvas.selectedObject instanceof FreeText) {
                    removeButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Bring the layer list and the controls in line with the object clicked on in the design canvas.
     */
    public void redraw() {
        syncSelection();
        updateControls();
    }

    /**
     * Reload the layer list and the check boxes from the design.
     */
    public void reloadContent() {
        loadObjects();
        canvas.repaint();
    }

    /**
     * Set the layer list selection to match the clicked on object in the design canvas.
     */
    public void syncSelection() {
        // An InspectorNameText selection is treated like no selection, so the list is cleared
        // rather than pointed at it.
        if (canvas.selectedObject != null &&
                !(canvas.selectedObject instanceof InspectorNameText)) {
            // The second argument scrolls the list so the matched entry is visible.
            layerList.setSelectedValue(canvas.selectedObject, true);
        } else {
            layerList.clearSelection();
        }
    }

    /**
     * Turns off every control whose use depends on a selected object. The nine movement cells are
     * not disabled themselves; the align methods check movementGrid.isEnabled instead.
     */
    private void disableControls() {
        borderStylesButton.setEnabled(false);
        fontSettingsButton.setEnabled(false);
        colorSettingsButton.setEnabled(false);
        removeButton.setEnabled(false);
        sizeSlider.setEnabled(false);
        increaseWidthButton.setEnabled(false);
        decreaseWidthButton.setEnabled(false);
        increaseHeightButton.setEnabled(false);
        decreaseHeightButton.setEnabled(false);
        movementLabel.setEnabled(false);
        movementGrid.setEnabled(false);
        alignmentLabel.setEnabled(false);
        alignLeftToggle.setEnabled(false);
        alignCenterToggle.setEnabled(false);
        alignRightToggle.setEnabled(false);
        textAlignmentLabel.setEnabled(false);
        textAlignLeftToggle.setEnabled(false);
        textAlignCenterToggle.setEnabled(false);
        textAlignRightToggle.setEnabled(false);
    }

    /**
     * Swaps in a different design and rebuilds the list and check boxes from it. Unlike
     * reloadContent, it does not repaint the canvas.
     */
    public void setDesignerBean(ReportDesignerBean bean) {
        this.bean = bean;
        loadObjects();
    }

    /**
     * Creates and lays out every control and registers a listener object for each one. The panel
     * is a horizontal box with two parts: a main column, holding the Objects panel above the
     * Controls panel, and the Layering panel on the right. All components are created first,
     * because the later layout code adds them to one another.
     */
    private void buildComponents() {
        objectAlignGroup = new ButtonGroup();
        textAlignGroup = new ButtonGroup();
        mainColumn = new JPanel();
        objectsPanel = new JPanel();
        templateComponentsPanel = new JPanel();
        componentsColumn = new JPanel();
        coverPhotoCheck = new JCheckBox();
        companyLogoCheck = new JCheckBox();
        companyInfoCheck = new JCheckBox();
        inspectionDetailsCheck = new JCheckBox();
        printAgentCheck = new JCheckBox();
        coverCompanyCheck = new JCheckBox();
        reportTitleCheck = new JCheckBox();
        designComponentsPanel = new JPanel();
        designColumns = new JPanel();
        pageColumn = new JPanel();
        pageBorderPanel = new JPanel();
        pageBorderCheck = new JCheckBox();
        stationeryCheckPanel = new JPanel();
        stationeryCheck = new JCheckBox();
        stationeryPathPanel = new JPanel();
        stationeryPathField = new JTextField();
        addColumn = new JPanel();
        addBoxPanel = new JPanel();
        addBoxButton = new JButton();
        addTextPanel = new JPanel();
        addTextButton = new JButton();
        addImagePanel = new JPanel();
        addImageButton = new JButton();
        controlsPanel = new JPanel();
        attributesPanel = new JPanel();
        attributesColumn = new JPanel();
        showFontSizePanel = new JPanel();
        showFontSizeToggle = new JToggleButton();
        fontSettingsPanel = new JPanel();
        fontSettingsButton = new JButton();
        colorSettingsPanel = new JPanel();
        colorSettingsButton = new JButton();
        borderStylesPanel = new JPanel();
        borderStylesButton = new JButton();
        removePanel = new JPanel();
        removeButton = new JButton();
        layoutColumn = new JPanel();
        sizePanel = new JPanel();
        sliderPanel = new JPanel();
        sizeSlider = new JSlider();
        sizeButtonPanel = new JPanel();
        increaseWidthButton = new JButton();
        decreaseWidthButton = new JButton();
        increaseHeightButton = new JButton();
        decreaseHeightButton = new JButton();
        positionPanel = new JPanel();
        movementLabelPanel = new JPanel();
        movementLabel = new JLabel();
        movementGridPanel = new JPanel();
        movementGrid = new JPanel();
        cellNorthWest = new JPanel();
        cellNorth = new JPanel();
        cellNorthEast = new JPanel();
        cellWest = new JPanel();
        cellCenter = new JPanel();
        cellEast = new JPanel();
        cellSouthWest = new JPanel();
        cellSouth = new JPanel();
        cellSouthEast = new JPanel();
        alignmentLabelPanel = new JPanel();
        alignmentLabel = new JLabel();
        objectAlignPanel = new JPanel();
        alignLeftToggle = new JToggleButton();
        alignCenterToggle = new JToggleButton();
        alignRightToggle = new JToggleButton();
        textAlignLabelPanel = new JPanel();
        textAlignmentLabel = new JLabel();
        textAlignPanel = new JPanel();
        textAlignRightToggle = new JToggleButton();
        textAlignCenterToggle = new JToggleButton();
        textAlignLeftToggle = new JToggleButton();
        layeringPanel = new JPanel();
        layeringScroll = new JScrollPane();
        layerList = new JList();
        layerButtonPanel = new JPanel();
        moveUpButton = new JButton();
        moveDownButton = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        mainColumn.setLayout(new BoxLayout(mainColumn, BoxLayout.Y_AXIS));

        objectsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), "Objects"));
        objectsPanel.setLayout(new BoxLayout(objectsPanel, BoxLayout.X_AXIS));

        templateComponentsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Template Components", TitledBorder.LEFT, TitledBorder.BOTTOM));
        templateComponentsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        componentsColumn.setLayout(new BoxLayout(componentsColumn, BoxLayout.Y_AXIS));

        coverPhotoCheck.setText("Cover Photo");
        coverPhotoCheck.addActionListener(new CoverPhotoCheckListener(this));

        componentsColumn.add(coverPhotoCheck);

        companyLogoCheck.setText("Company Logo");
        companyLogoCheck.addActionListener(new CompanyLogoCheckListener(this));

        componentsColumn.add(companyLogoCheck);

        companyInfoCheck.setText("Company Information");
        companyInfoCheck.addActionListener(new CompanyInfoCheckListener(this));

        componentsColumn.add(companyInfoCheck);

        inspectionDetailsCheck.setText("Inspection Details");
        inspectionDetailsCheck.addActionListener(new InspectionDetailsCheckListener(this));

        componentsColumn.add(inspectionDetailsCheck);

        printAgentCheck.setText("Agent Information");
        printAgentCheck.addActionListener(new PrintAgentCheckListener(this));

        componentsColumn.add(printAgentCheck);

        coverCompanyCheck.setText("Cover Company");
        coverCompanyCheck.addActionListener(new CoverCompanyCheckListener(this));

        componentsColumn.add(coverCompanyCheck);

        reportTitleCheck.setText("Report Title");
        reportTitleCheck.addActionListener(new ReportTitleCheckListener(this));

        componentsColumn.add(reportTitleCheck);

        templateComponentsPanel.add(componentsColumn);

        objectsPanel.add(templateComponentsPanel);

        designComponentsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Design Components", TitledBorder.LEFT, TitledBorder.BOTTOM));
        designComponentsPanel.setLayout(new BoxLayout(designComponentsPanel, BoxLayout.X_AXIS));

        designColumns.setLayout(new BoxLayout(designColumns, BoxLayout.X_AXIS));

        pageColumn.setLayout(new BoxLayout(pageColumn, BoxLayout.Y_AXIS));

        pageBorderPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        pageBorderCheck.setText("Page Border");
        pageBorderCheck.addActionListener(new PageBorderCheckListener(this));

        pageBorderPanel.add(pageBorderCheck);

        pageColumn.add(pageBorderPanel);

        stationeryCheckPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        stationeryCheck.setText("Cover Page Stationery");
        stationeryCheck.addActionListener(new StationeryCheckListener(this));

        stationeryCheckPanel.add(stationeryCheck);

        pageColumn.add(stationeryCheckPanel);

        stationeryPathPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        // The path field is display only. Its text changes only when toggleStationery picks or
        // clears a file.
        stationeryPathField.setEditable(false);
        stationeryPathField.setColumns(15);
        // Reads the template's stationery path at build time, so MainFrame.templateInfo must be
        // set before this panel is created.
        if (!MainFrame.templateInfo.getCoverStationeryPath().equals("")) {
            stationeryPathField.setText(MainFrame.templateInfo.getCoverStationeryPath());
        } else {
            stationeryPathField.setText(Localizer.translate("No_Stationery", Localizer.STYLE_PLAIN));
        }

        stationeryPathPanel.add(stationeryPathField);

        pageColumn.add(stationeryPathPanel);

        designColumns.add(pageColumn);

        addColumn.setLayout(new BoxLayout(addColumn, BoxLayout.Y_AXIS));

        addBoxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        addBoxButton.setText("<html><center>Add<br>Box</center></html>");
        addBoxButton.addActionListener(new AddBoxListener(this));

        addBoxPanel.add(addBoxButton);

        addColumn.add(addBoxPanel);

        addTextPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        addTextButton.setText("<html><center>Add/Edit<br>Text</center></html>");
        addTextButton.addActionListener(new AddTextListener(this));

        addTextPanel.add(addTextButton);

        addColumn.add(addTextPanel);

        addImagePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        addImageButton.setText("<html><center>Add<br>Image</center></html>");
        addImageButton.addActionListener(new AddImageListener(this));

        addImagePanel.add(addImageButton);

        addColumn.add(addImagePanel);

        designColumns.add(addColumn);

        designComponentsPanel.add(designColumns);

        objectsPanel.add(designComponentsPanel);

        mainColumn.add(objectsPanel);

        controlsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), "Controls"));
        controlsPanel.setLayout(new BoxLayout(controlsPanel, BoxLayout.X_AXIS));

        attributesPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Attributes", TitledBorder.LEFT, TitledBorder.BOTTOM));

        attributesColumn.setLayout(new BoxLayout(attributesColumn, BoxLayout.Y_AXIS));

        showFontSizePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        showFontSizeToggle.setText("<html><center>Show Actual<br>Font Size</center></html>");
        showFontSizeToggle.addActionListener(new ShowFontSizeListener(this));

        showFontSizePanel.add(showFontSizeToggle);

        attributesColumn.add(showFontSizePanel);

        fontSettingsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        fontSettingsButton.setText("<html><center>Font<br>Settings</center></html>");
        fontSettingsButton.addActionListener(new FontSettingsListener(this));

        fontSettingsPanel.add(fontSettingsButton);

        attributesColumn.add(fontSettingsPanel);

        colorSettingsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        colorSettingsButton.setText("<html><center>Color<br>Settings</center></html>");
        colorSettingsButton.addActionListener(new ColorSettingsListener(this));

        colorSettingsPanel.add(colorSettingsButton);

        attributesColumn.add(colorSettingsPanel);

        borderStylesPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        borderStylesButton.setText("<html><center>Border<br>Styles</center></html>");
        borderStylesButton.addActionListener(new BorderStylesListener(this));

        borderStylesPanel.add(borderStylesButton);

        attributesColumn.add(borderStylesPanel);

        removePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        removeButton.setText("<html><center>Remove<br>Box/Text/Image</center></html>");
        removeButton.addActionListener(new RemoveObjectListener(this));

        removePanel.add(removeButton);

        attributesColumn.add(removePanel);

        attributesPanel.add(attributesColumn);

        controlsPanel.add(attributesPanel);

        layoutColumn.setLayout(new BoxLayout(layoutColumn, BoxLayout.Y_AXIS));

        sizePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Size", TitledBorder.LEFT, TitledBorder.BOTTOM));
        sizePanel.setLayout(new BoxLayout(sizePanel, BoxLayout.Y_AXIS));

        // The slider covers scales 1 to 10 and snaps to whole ticks, so each step is one scale
        // unit. The starting value of 2 is replaced by the photo's scale when updateControls
        // selects a photo.
        sizeSlider.setMajorTickSpacing(1);
        sizeSlider.setMaximum(10);
        sizeSlider.setMinimum(1);
        sizeSlider.setPaintTicks(true);
        sizeSlider.setSnapToTicks(true);
        sizeSlider.setValue(2);
        sizeSlider.addChangeListener(new SizeSliderListener(this));

        sliderPanel.add(sizeSlider);

        sizePanel.add(sliderPanel);

        increaseWidthButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/increase_width.png")));
        increaseWidthButton.addActionListener(new IncreaseWidthListener(this));

        sizeButtonPanel.add(increaseWidthButton);

        decreaseWidthButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/decrease_width.png")));
        decreaseWidthButton.addActionListener(new DecreaseWidthListener(this));

        sizeButtonPanel.add(decreaseWidthButton);

        increaseHeightButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/increase_height.png")));
        increaseHeightButton.addActionListener(new IncreaseHeightListener(this));

        sizeButtonPanel.add(increaseHeightButton);

        decreaseHeightButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/decrease_height.png")));
        decreaseHeightButton.addActionListener(new DecreaseHeightListener(this));

        sizeButtonPanel.add(decreaseHeightButton);

        sizePanel.add(sizeButtonPanel);

        layoutColumn.add(sizePanel);

        positionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Position", TitledBorder.LEFT, TitledBorder.BOTTOM));
        positionPanel.setLayout(new BoxLayout(positionPanel, BoxLayout.Y_AXIS));

        movementLabel.setText("Movement Shortcut");

        movementLabelPanel.add(movementLabel);

        positionPanel.add(movementLabelPanel);

        // GridLayout fills cells row by row in the order they are added. The nine cells below must
        // therefore be added northwest to southeast to sit in their compass positions.
        movementGrid.setLayout(new GridLayout(3, 3));

        cellNorthWest.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellNorthWest.addMouseListener(new NorthWestCellListener(this));

        movementGrid.add(cellNorthWest);

        cellNorth.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellNorth.addMouseListener(new NorthCellListener(this));

        movementGrid.add(cellNorth);

        cellNorthEast.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellNorthEast.addMouseListener(new NorthEastCellListener(this));

        movementGrid.add(cellNorthEast);

        cellWest.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellWest.addMouseListener(new WestCellListener(this));

        movementGrid.add(cellWest);

        // The center cell starts lowered to mark it as the current cell; the other eight start
        // raised. The align methods keep exactly one cell lowered.
        cellCenter.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        cellCenter.addMouseListener(new CenterCellListener(this));

        movementGrid.add(cellCenter);

        cellEast.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellEast.addMouseListener(new EastCellListener(this));

        movementGrid.add(cellEast);

        cellSouthWest.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellSouthWest.addMouseListener(new SouthWestCellListener(this));

        movementGrid.add(cellSouthWest);

        cellSouth.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellSouth.addMouseListener(new SouthCellListener(this));

        movementGrid.add(cellSouth);

        cellSouthEast.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellSouthEast.addMouseListener(new SouthEastCellListener(this));

        movementGrid.add(cellSouthEast);

        movementGridPanel.add(movementGrid);

        positionPanel.add(movementGridPanel);

        alignmentLabel.setText("Object Alignment");

        alignmentLabelPanel.add(alignmentLabel);

        positionPanel.add(alignmentLabelPanel);

        objectAlignGroup.add(alignLeftToggle);
        alignLeftToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/align_left.png")));
        alignLeftToggle.addActionListener(new ObjectAlignLeftListener(this));

        objectAlignPanel.add(alignLeftToggle);

        objectAlignGroup.add(alignCenterToggle);
        alignCenterToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/align_center.png")));
        alignCenterToggle.addActionListener(new ObjectAlignCenterListener(this));

        objectAlignPanel.add(alignCenterToggle);

        objectAlignGroup.add(alignRightToggle);
        alignRightToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/align_right.png")));
        alignRightToggle.addActionListener(new ObjectAlignRightListener(this));

        objectAlignPanel.add(alignRightToggle);

        positionPanel.add(objectAlignPanel);

        textAlignmentLabel.setText("Text Alignment");

        textAlignLabelPanel.add(textAlignmentLabel);

        positionPanel.add(textAlignLabelPanel);

        textAlignGroup.add(textAlignLeftToggle);
        textAlignLeftToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/align_left.png")));
        textAlignLeftToggle.addActionListener(new TextAlignLeftListener(this));

        textAlignPanel.add(textAlignLeftToggle);

        textAlignGroup.add(textAlignCenterToggle);
        textAlignCenterToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/align_center.png")));
        textAlignCenterToggle.addActionListener(new TextAlignCenterListener(this));

        textAlignPanel.add(textAlignCenterToggle);

        textAlignGroup.add(textAlignRightToggle);
        textAlignRightToggle.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/align_right.png")));
        textAlignRightToggle.addActionListener(new TextAlignRightListener(this));

        textAlignPanel.add(textAlignRightToggle);

        positionPanel.add(textAlignPanel);

        layoutColumn.add(positionPanel);

        controlsPanel.add(layoutColumn);

        mainColumn.add(controlsPanel);

        add(mainColumn);

        layeringPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), "Layering"));
        layeringPanel.setLayout(new BoxLayout(layeringPanel, BoxLayout.Y_AXIS));

        // This model is only a placeholder. loadObjects, which the constructor calls, replaces it
        // with objectList.
        layerList.setModel(new SampleListModel(this));
        // Single selection is required, because the remove and layer move logic work on one
        // selected index.
        layerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        layerList.addListSelectionListener(new ForwardingSelectionListener(this));

        layeringScroll.setViewportView(layerList);

        layeringPanel.add(layeringScroll);

        layerButtonPanel.setLayout(new BoxLayout(layerButtonPanel, BoxLayout.X_AXIS));

        // The up and down buttons show HTML arrow entities. They reorder both the list model and
        // the bean.
        moveUpButton.setText("<html>&uArr;</html>");
        moveUpButton.addActionListener(new MoveLayerUpListener(this));

        layerButtonPanel.add(moveUpButton);

        moveDownButton.setText("<html>&dArr;</html>");
        moveDownButton.addActionListener(new MoveLayerDownListener(this));

        layerButtonPanel.add(moveDownButton);

        layeringPanel.add(layerButtonPanel);

        add(layeringPanel);
    }

    /**
     * The nine cell handlers share one pattern. They act only while movementGrid is enabled,
     * because the cells themselves are never disabled and still receive clicks when nothing is
     * selected. Each handler raises all cells, lowers the clicked one, and snaps the object to
     * that cell.
     */
    void alignNorthWest(java.awt.event.MouseEvent event) {
        if (movementGrid.isEnabled()) {
            resetCellBorders();
            cellNorthWest.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            snapToCell(OrientationEnum.NORTH_WEST);
        }
    }

    void alignNorth(java.awt.event.MouseEvent event) {
        if (movementGrid.isEnabled()) {
            resetCellBorders();
            cellNorth.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            snapToCell(OrientationEnum.NORTH);
        }
    }

    void alignNorthEast(java.awt.event.MouseEvent event) {
        if (movementGrid.isEnabled()) {
            resetCellBorders();
            cellNorthEast.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            snapToCell(OrientationEnum.NORTH_EAST);
        }
    }

    void alignWest(java.awt.event.MouseEvent event) {
        if (movementGrid.isEnabled()) {
            resetCellBorders();
            cellWest.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            snapToCell(OrientationEnum.WEST);
        }
    }

    void alignCenter(java.awt.event.MouseEvent event) {
        if (movementGrid.isEnabled()) {
            resetCellBorders();
            cellCenter.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            snapToCell(OrientationEnum.CENTER);
        }
    }

    void alignEast(java.awt.event.MouseEvent event) {
        if (movementGrid.isEnabled()) {
            resetCellBorders();
            cellEast.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            snapToCell(OrientationEnum.EAST);
        }
    }

    void alignSouthWest(java.awt.event.MouseEvent event) {
        if (movementGrid.isEnabled()) {
            resetCellBorders();
            cellSouthWest.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            snapToCell(OrientationEnum.SOUTH_WEST);
        }
    }

    void alignSouth(java.awt.event.MouseEvent event) {
        if (movementGrid.isEnabled()) {
            resetCellBorders();
            cellSouth.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            snapToCell(OrientationEnum.SOUTH);
        }
    }

    void alignSouthEast(java.awt.event.MouseEvent event) {
        if (movementGrid.isEnabled()) {
            resetCellBorders();
            cellSouthEast.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            snapToCell(OrientationEnum.SOUTH_EAST);
        }
    }

    /**
     * Passes the slider's value, from 1 to 10, to the selected object as its scale and repaints.
     * If nothing is selected, only the repaint happens.
     */
    void onScaleChanged(javax.swing.event.ChangeEvent event) {
        if (canvas.selectedObject != null) {
            canvas.selectedObject.adjustScale(sizeSlider.getValue());
        }
        canvas.repaint();
    }

    /**
     * The three object alignment handlers move the selected object horizontally and keep its
     * current vertical position.
     */
    void alignObjectLeft(java.awt.event.ActionEvent event) {
        snapHorizontally(OrientationEnum.WEST);
    }

    void alignObjectCenter(java.awt.event.ActionEvent event) {
        snapHorizontally(OrientationEnum.CENTER);
    }

    void alignObjectRight(java.awt.event.ActionEvent event) {
        snapHorizontally(OrientationEnum.EAST);
    }

    /**
     * The static flag is shared by every instance. The button text names the mode the next click
     * switches to, so the selected state reads "Show Scaled" and the cleared state reads "Show
     * Actual".
     */
    void toggleScaledFont(java.awt.event.ActionEvent event) {
        if (showFontSizeToggle.isSelected()) {
            showScaledFont = true;
            showFontSizeToggle.setText("<html><center>Show Scaled<br>Font Size</center></html>");
        } else {
            showScaledFont = false;
            showFontSizeToggle.setText("<html><center>Show Actual<br>Font Size</center></html>");
        }
        // Both RenderOptions flags get the same value as showScaledFont in one chained assignment.
        RenderOptions.nativeFonts = RenderOptions.fixedFontSize = showScaledFont;
        canvas.repaint();
    }

    /**
     * Opens a font panel that matches the selected text type. Inspection details, company
     * information, cover company and report title each edit a font from MainFrame.templateInfo.
     * FreeText and InspectorNameText pass the object itself and its own font. The dialog has a
     * single Done button and its return value is ignored; the canvas is repainted after it closes.
     */
    void showFontSettings(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject != null) {
            Object[] options = {"Done"};
            if (canvas.selectedObject instanceof InspectionDetailsText) {
                FontSettingsPanel fontPanel = new FontSettingsPanel("Cover Font 2");
                fontPanel.setName("Cover Font 2");
                // Each branch passes the same 19 size strings, from 8 to 72.
                fontPanel.setFontFamilies(new String[] {
                        "8", "9", "10", "11", "12", "14", "16", "18", "20",
                        "22", "24", "26", "28", "30", "36", "40", "48", "60", "72"
                });
                fontPanel.applyFontInfo(MainFrame.templateInfo.getCoverFont2());
                JOptionPane.showOptionDialog(this, fontPanel, "Font Settings",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                        null, options, options[0]);
            } else if (canvas.selectedObject instanceof CompanyInformationText) {
                FontSettingsPanel fontPanel = new FontSettingsPanel("Cover Font");
                fontPanel.setName("Cover Font");
                fontPanel.setFontFamilies(new String[] {
                        "8", "9", "10", "11", "12", "14", "16", "18", "20",
                        "22", "24", "26", "28", "30", "36", "40", "48", "60", "72"
                });
                fontPanel.applyFontInfo(MainFrame.templateInfo.getCoverFont());
                JOptionPane.showOptionDialog(this, fontPanel, "Font Settings",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                        null, options, options[0]);
            } else if (canvas.selectedObject instanceof CoverCompanyText) {
                FontSettingsPanel fontPanel = new FontSettingsPanel("Cover Company Font");
                fontPanel.setName("Cover Company Font");
                fontPanel.setFontFamilies(new String[] {
                        "8", "9", "10", "11", "12", "14", "16", "18", "20",
                        "22", "24", "26", "28", "30", "36", "40", "48", "60", "72"
                });
                fontPanel.applyFontInfo(MainFrame.templateInfo.getCoverCompanyFont());
                JOptionPane.showOptionDialog(this, fontPanel, "Font Settings",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                        null, options, options[0]);
            } else if (canvas.selectedObject instanceof ReportTitleText) {
                FontSettingsPanel fontPanel = new FontSettingsPanel("Report Title Font");
                fontPanel.setName("Report Title Font");
                fontPanel.setFontFamilies(new String[] {
                        "8", "9", "10", "11", "12", "14", "16", "18", "20",
                        "22", "24", "26", "28", "30", "36", "40", "48", "60", "72"
                });
                fontPanel.applyFontInfo(MainFrame.templateInfo.getReportTitleFont());
                JOptionPane.showOptionDialog(this, fontPanel, "Font Settings",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                        null, options, options[0]);
            } else if (canvas.selectedObject instanceof FreeText) {
                FontSettingsPanel fontPanel = new FontSettingsPanel("Free Text Font", (FreeText)canvas.selectedObject);
                fontPanel.setName("Free Text Font");
                fontPanel.setFontFamilies(new String[] {
                        "8", "9", "10", "11", "12", "14", "16", "18", "20",
                        "22", "24", "26", "28", "30", "36", "40", "48", "60", "72"
                });
                fontPanel.applyFontInfo(((FreeText)canvas.selectedObject).getFont());
                JOptionPane.showOptionDialog(this, fontPanel, "Font Settings",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                        null, options, options[0]);
            } else if (canvas.selectedObject instanceof InspectorNameText) {
                FontSettingsPanel fontPanel = new FontSettingsPanel("Inspector Name Text Font",
                                                    (InspectorNameText)canvas.selectedObject);
                fontPanel.setName("Inspector Name Text Font");
                fontPanel.setFontFamilies(new String[] {
                        "8", "9", "10", "11", "12", "14", "16", "18", "20",
                        "22", "24", "26", "28", "30", "36", "40", "48", "60", "72"
                });
                fontPanel.applyFontInfo(((InspectorNameText)canvas.selectedObject).getFont());
                JOptionPane.showOptionDialog(this, fontPanel, "Font Settings",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                        null, options, options[0]);
            }
        }
        // Repaints even when nothing was selected or the selection was not a text type.
        canvas.repaint();
    }

    /**
     * Creates the box using the canvas size, then adds it to the bean together with objectList,
     * the same model that backs the layer list.
     */
    void addBox(java.awt.event.ActionEvent event) {
        bean.addObject(new Box(canvas.getWidth(), canvas.getHeight()), objectList);
        canvas.repaint();
    }

    /**
     * The resize handlers pass two flags: the first is true for height and false for width, the
     * second is true to grow and false to shrink. Each handler repaints even when nothing is
     * selected.
     */
    void increaseWidth(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject != null) {
            canvas.selectedObject.adjustDimension(false, true);
        }
        canvas.repaint();
    }

    void decreaseWidth(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject != null) {
            canvas.selectedObject.adjustDimension(false, false);
        }
        canvas.repaint();
    }

    void increaseHeight(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject != null) {
            canvas.selectedObject.adjustDimension(true, true);
        }
        canvas.repaint();
    }

    final void decreaseHeight(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject != null) {
            canvas.selectedObject.adjustDimension(true, false);
        }
        canvas.repaint();
    }

    /**
     * Removes the selected object through the bean, then moves the list selection to a nearby
     * item.
     */
    final void removeSelected(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject != null) {
            // The index is read before removal, because afterwards the object is no longer in
            // objectList.
            int index = objectList.indexOf(canvas.selectedObject);
            bean.removeObject(canvas.selectedObject, objectList);
            // The same index is selected again, which is now the next item. If the removed item
            // was last, the new last item is chosen. For example, removing index 2 from three
            // items leaves two, so index 1 is selected. An empty list gets no selection.
            if (objectList.getSize() > 0) {
                if (index >= objectList.getSize()) {
                    layerList.setSelectedIndex(objectList.getSize() - 1);
                } else {
                    layerList.setSelectedIndex(index);
                }
            }
        }
        canvas.repaint();
    }

    /**
     * Shows a color chooser in an option dialog, and applies the color only when the user
     * confirms.
     */
    final void chooseColor(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject != null) {
            JColorChooser chooser = new JColorChooser();
            Object[] options = new Object[] {"OK","Cancel"};
            int accepted = JOptionPane.showOptionDialog(this,
                    chooser,
                    "Choose Color",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                    null,
                    options, // buttons
                    options[0]); // default button title
            // showOptionDialog returns the index of the pressed button. "OK" is at index 0, which
            // equals OK_OPTION. Cancel returns 1, and closing the dialog returns CLOSED_OPTION
            // (-1), so both leave the color unchanged.
            if (accepted == JOptionPane.OK_OPTION) {
                canvas.selectedObject.setColor(chooser.getColor());
                canvas.repaint();
            }
        }
    }

    /**
     * One dialog serves both to add and to edit. If a FreeText is selected, its text is prefilled
     * and replaced. Otherwise, confirmed text becomes a new FreeText sized from the canvas.
     */
    final void editText(java.awt.event.ActionEvent event) {
        FreeText freeText = null;
        // Any other selected type is ignored, so the dialog then starts empty and creates a new
        // object.
        if (canvas.selectedObject != null && canvas.selectedObject instanceof FreeText) {
            freeText = (FreeText) canvas.selectedObject;
        }
        JTextArea textArea = new JTextArea(5, 20);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);

        if (freeText != null) {
            textArea.setText(freeText.getDisplayText());
        }
        JScrollPane scroll = new JScrollPane(textArea);
        Object[] options = new Object[] {"OK","Cancel"};
        int accepted = JOptionPane.showOptionDialog(this,
                scroll,
                "Enter Text",
                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                null,
                options, // buttons
                options[0]); // default button title
        // The returned index 0 from the "OK","Cancel" buttons matches OK_OPTION.
        if (accepted == JOptionPane.OK_OPTION) {
            // Text that is empty or only whitespace is dropped without a message. Text that passes
            // is stored untrimmed.
            if (!textArea.getText().trim().isEmpty()) {
                if (freeText != null) {
                    freeText.setDisplayText(textArea.getText());
                } else {
                    bean.addObject(new FreeText(textArea.getText(),
                            canvas.getWidth(),
                            canvas.getHeight()),
                            objectList);
                }
                canvas.repaint();
            }
        }
    }

    /**
     * Setter for the chosen image file, which chooseImage reads after the chooser task finishes.
     */
    public void setImageFile(File fileName) {
        this.imageFile = fileName;
    }

    /**
     * Returns true only when a file with a non-blank name was chosen. In that case imageFile has
     * been converted by CoverDesignerFiles.toLocalFile.
     */
    private boolean chooseImage() {
        // runAndWait blocks this thread until the task has run on the JavaFX platform thread, so
        // imageFile can be read right after it returns.
        PlatformImpl.runAndWait(new ImageFileChooserTask(this));

        // A null file is treated as a cancelled chooser.
        if (imageFile == null) {
            Localizer.debugLog("Cancel was clicked...");
            return false;
        } else {
            if (imageFile.getName().equals("")) {
                JOptionPane.showMessageDialog(this, "File name cannot be blank", "Invalid File name",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        Localizer.debugLog("Original FileName: " + imageFile);
        // The object is built from the converted file, not from the one the chooser returned.
        imageFile = CoverDesignerFiles.toLocalFile(imageFile);
        Localizer.debugLog("Local FileName: " + imageFile);

        return true;
    }

    /**
     * The image is added only when chooseImage succeeds; a cancel or a blank name just repaints.
     */
    final void addImage(java.awt.event.ActionEvent event) {
        if (chooseImage()) {
            bean.addObject(new AdhocPhoto(imageFile,
                            canvas.getWidth(),
                            canvas.getHeight())
                    , objectList);
        }
        canvas.repaint();
    }

    /**
     * Works only when a PageBorder is selected, which is the only time updateControls enables its
     * button.
     */
    final void editPageBorderStyle(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject instanceof PageBorder) {
            BorderPanel borderPanel = new BorderPanel();
            Object[] options = new Object[] {"OK","Cancel"};
            int accepted = JOptionPane.showOptionDialog(this,
                    borderPanel,
                    "Page Border Style",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                    null,
                    options, // buttons
                    options[0]); // default button title
            if (accepted == JOptionPane.OK_OPTION) {
                // Thickness is stored in the template-wide settings. Coverage and dash pattern are
                // stored in the selected border's own shape style.
                MainFrame.templateInfo.setBorderThickness(borderPanel.getThickness());
                ((PageBorder) canvas.selectedObject).getShapeStyle().setCoverage(borderPanel.getCoverage());
                ((PageBorder) canvas.selectedObject).getShapeStyle().setStrokePattern(borderPanel.getDashPattern());
                canvas.repaint();
            }
        }
    }

    /**
     * The template toggles share one pattern. When checked, the cached instance is created only if
     * absent and then added. When cleared, it is removed from the bean but kept in the field, so
     * checking again restores the same object.
     */
    final void toggleCoverPhoto(java.awt.event.ActionEvent event) {
        if (coverPhotoCheck.isSelected()) {
            if (coverPhoto == null) {
                coverPhoto = new CoverPhoto(canvas.getWidth(), canvas.getHeight());
            }
            bean.addObject(coverPhoto, objectList);
        } else {
            bean.removeObject(coverPhoto, objectList);
        }
        canvas.repaint();
    }

    final void toggleCompanyLogo(java.awt.event.ActionEvent event) {
        if (companyLogoCheck.isSelected()) {
            if (companyLogo == null) {
                companyLogo = new CompanyLogo(canvas.getWidth(), canvas.getHeight());
            }
            bean.addObject(companyLogo, objectList);
        } else {
            bean.removeObject(companyLogo, objectList);
        }
        canvas.repaint();
    }

    /**
     * The agent box is enabled together with inspection details and disabled without them. Its
     * checked state is not changed here.
     */
    final void toggleInspectionDetails(java.awt.event.ActionEvent event) {
        if (inspectionDetailsCheck.isSelected()) {
            printAgentCheck.setEnabled(true);
            if (inspectionDetails == null) {
                inspectionDetails = new InspectionDetailsText(canvas.getWidth(), canvas.getHeight());
            }
            bean.addObject(inspectionDetails, objectList);
        } else {
            printAgentCheck.setEnabled(false);
            bean.removeObject(inspectionDetails, objectList);
        }
        canvas.repaint();
    }

    /**
     * Enable or disable printing agent information.
     */
    final void togglePrintAgent(java.awt.event.ActionEvent event) {
        // The agent setting is stored in the template info, not in the inspection details object,
        // so it persists while that object is removed.
        MainFrame.templateInfo.setPrintAgentInfo(printAgentCheck.isSelected());
        canvas.repaint();
    }

    final void toggleCoverCompany(java.awt.event.ActionEvent event) {
        if (coverCompanyCheck.isSelected()) {
            if (coverCompany == null) {
                coverCompany = new CoverCompanyText(canvas.getWidth(), canvas.getHeight());
            }
            bean.addObject(coverCompany, objectList);
        } else {
            bean.removeObject(coverCompany, objectList);
        }
        canvas.repaint();
    }

    final void toggleReportTitle(java.awt.event.ActionEvent event) {
        if (reportTitleCheck.isSelected()) {
            if (reportTitle == null) {
                reportTitle = new ReportTitleText(canvas.getWidth(), canvas.getHeight());
            }
            bean.addObject(reportTitle, objectList);
        } else {
            bean.removeObject(reportTitle, objectList);
        }
        canvas.repaint();
    }

    final void togglePageBorder(java.awt.event.ActionEvent event) {
        if (pageBorderCheck.isSelected()) {
            if (pageBorder == null) {
                pageBorder = new PageBorder(canvas.getWidth(), canvas.getHeight());
            }
            bean.addObject(pageBorder, objectList);
        } else {
            bean.removeObject(pageBorder, objectList);
        }
        canvas.repaint();
    }

    /**
     * Enable / disable the cover page stationery file.
     */
    final void toggleStationery(java.awt.event.ActionEvent event) {
        // When checked, opens the PDF chooser and stores the chosen path. When cleared, it empties
        // the stored path and deletes the temporary thumbnail.
        if (stationeryCheck.isSelected()) {
            // The frame's file chooser flag is raised for the duration of the chooser. It is
            // lowered again whether or not a file is picked and even if storing the path fails.
            Main.frame.setFileChooserVisible(true);
            chooseStationery();
            if (stationeryFile != null) {
                try {
                    // The canonical path resolves links and relative parts, so the root directory
                    // test below compares full paths.
                    String path = stationeryFile.getCanonicalPath();
                    // Anything up to and including Main.rootDirectory is cut off. For example,
                    // with root "/app", "/app/stationery/cover.pdf" is stored as
                    // "/stationery/cover.pdf". loadStationeryPreview puts the root back when the
                    // path does not exist as stored.
                    if (path.contains(Main.rootDirectory)) {
                        path = path.substring(path.indexOf(
                                                    Main.rootDirectory) +
                                                    Main.rootDirectory.length());
                    }
                    stationeryPathField.setText(path);
                    MainFrame.templateInfo.setCoverStationeryPath(path);
                    // The path is saved before the thumbnail is rendered. If rendering throws, the
                    // path stays stored, but the error is only logged and the canvas is not
                    // repainted.
                    renderStationeryThumbnail();
                    canvas.repaint();
                } catch (Exception e) {
                    Localizer.debugLog("Error loading stationery...");
                }
            }
            Main.frame.setFileChooserVisible(false);
        } else {
            // An empty string is the "no stationery" value that loadObjects, buildComponents and
            // loadStationeryPreview all test for.
            MainFrame.templateInfo.setCoverStationeryPath("");
            stationeryPathField.setText(Localizer.translate("No_Stationery", Localizer.STYLE_PLAIN));
            try {
                deleteThumbnail();
            } catch (Exception e) {
                Localizer.debugLog("Error deleting stationery...");
            }
            canvas.repaint();
        }
    }

    /**
     * Makes the picked list entry the canvas selection.
     */
    void onLayerSelected(javax.swing.event.ListSelectionEvent event) {
        // A cleared selection, as from syncSelection or a reloaded model, gives a null value and
        // is ignored, so the canvas selection stays as it is.
        if ((DesignerObjects) layerList.getSelectedValue() != null) {
            // The old object's click state is reset before selectedObject is overwritten; after
            // that, the reference to it would be gone.
            if (canvas.selectedObject != null) {
                canvas.selectedObject.resetClick();
            }
            ((DesignerObjects) layerList.getSelectedValue()).doClick();
            canvas.selectedObject = ((DesignerObjects) layerList.getSelectedValue());
            updateControls();
            canvas.repaint();
        }
    }

    /**
     * Moves the selected layer one step toward the front of the list. Index 0 cannot move up.
     */
    final void moveLayerUp(java.awt.event.ActionEvent event) {
        if (layerList.getSelectedValue() != null && layerList.getSelectedIndex() > 0) {
            int index = layerList.getSelectedIndex();
            // The object is removed and inserted one place earlier. For example, index 2 is
            // reinserted at 1 and index 1 is then selected, because changing the model moves the
            // old selection.
            DesignerObjects tempObject = (DesignerObjects) objectList.remove(index);
            objectList.insertElementAt(tempObject, index - 1);
            layerList.setSelectedIndex(index - 1);
            // The bean is moved after the list model. A false result only shows an error dialog;
            // the list keeps the new order.
            if (!bean.moveObject(tempObject, index - 1)) {
                JOptionPane.showMessageDialog(this,
                        "Could not move layers.", "Layer Corruption", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Mirrors moveLayerUp. The last index, size minus 1, cannot move down, so an item at index 1
     * of three moves to 2.
     */
    final void moveLayerDown(java.awt.event.ActionEvent event) {
        if (layerList.getSelectedValue() != null &&
                layerList.getSelectedIndex() < objectList.getSize() - 1) {
            int index = layerList.getSelectedIndex();
            DesignerObjects tempObject = (DesignerObjects) objectList.remove(index);
            objectList.insertElementAt(tempObject, index + 1);
            layerList.setSelectedIndex(index + 1);
            if (!bean.moveObject(tempObject, index + 1)) {
                JOptionPane.showMessageDialog(this,
                        "Could not move layers.", "Layer Corruption", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    final void toggleCompanyInfo(java.awt.event.ActionEvent event) {
        if (companyInfoCheck.isSelected()) {
            if (companyInfo == null) {
                companyInfo = new CompanyInformationText(canvas.getWidth(), canvas.getHeight());
            }
            bean.addObject(companyInfo, objectList);
        } else {
            bean.removeObject(companyInfo, objectList);
        }
        canvas.repaint();
    }

    /**
     * The text alignment handlers change only TextsGeneric objects. The instanceof test also rules
     * out a null selection. Each handler repaints in every case.
     */
    final void alignTextLeft(java.awt.event.ActionEvent event) {

        if (canvas.selectedObject != null && canvas.selectedObject instanceof TextsGeneric) {
            ((TextsGeneric) canvas.selectedObject).setAlignment(AlignmentEnum.ALIGN_LEFT);
        }
        canvas.repaint();
    }

    final void alignTextCenter(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject != null && canvas.selectedObject instanceof TextsGeneric) {
            ((TextsGeneric) canvas.selectedObject).setAlignment(AlignmentEnum.ALIGN_CENTER);
        }
        canvas.repaint();
    }

    final void alignTextRight(java.awt.event.ActionEvent event) {
        if (canvas.selectedObject != null && canvas.selectedObject instanceof TextsGeneric) {
            ((TextsGeneric) canvas.selectedObject).setAlignment(AlignmentEnum.ALIGN_RIGHT);
        }
        canvas.repaint();
    }

    /**
     * Setter for the chosen stationery PDF, which chooseStationery and toggleStationery read after
     * the chooser task.
     */
    public void setStationeryFile(File fileName) {
        this.stationeryFile = fileName;
    }

    private void chooseStationery() {
        // Blocks until the PDF chooser task has finished on the JavaFX thread.
        PlatformImpl.runAndWait(new PdfFileChooserTask(this));
        // A file with a blank name shows an error dialog. stationeryFile itself is not changed
        // here.
        if (stationeryFile != null && stationeryFile.getName().equals("")) {
            JOptionPane.showMessageDialog(this, "File name cannot be blank",
                    "Invalid File name", JOptionPane.ERROR_MESSAGE);
        }
        Localizer.debugLog("FileName: " + stationeryFile);
    }

    /**
     * Snap to the selected orientation on the design canvas.
     * @param orientation  may be NORTH, SOUTH, EAST, WEST, NORTH_EAST, etc.
     */
    private void snapToCell(OrientationEnum orientation) {
        // All five coordinates are computed first, from the selected object's size, and the switch
        // then picks one pair. The north row uses y 0. The middle row uses edgeCoordinate with
        // true, and the south row uses edgeCoordinate with false. The west, center and east
        // columns use alignCoordinate with left, center and right alignment.
        if (canvas.selectedObject != null) {
            int topTextY = canvas.edgeCoordinate(canvas.selectedObject.getHeight(), true);
            int bottomTextY = canvas.edgeCoordinate(canvas.selectedObject.getHeight(), false);
            int leftTextX = canvas.alignCoordinate(canvas.selectedObject.getWidth(), AlignmentEnum.ALIGN_LEFT);
            int centerTextX = canvas.alignCoordinate(canvas.selectedObject.getWidth(), AlignmentEnum.ALIGN_CENTER);
            int rightTextX = canvas.alignCoordinate(canvas.selectedObject.getWidth(), AlignmentEnum.ALIGN_RIGHT);
            switch (orientation) {
                case NORTH_WEST:
                    canvas.selectedObject.moveToSnap(leftTextX, 0);
                    break;
                case NORTH:
                    canvas.selectedObject.moveToSnap(centerTextX, 0);
                    break;
                case NORTH_EAST:
                    canvas.selectedObject.moveToSnap(rightTextX, 0);
                    break;
                case WEST:
                    canvas.selectedObject.moveToSnap(leftTextX, topTextY);
                    break;
                case CENTER:
                    canvas.selectedObject.moveToSnap(centerTextX, topTextY);
                    break;
                case EAST:
                    canvas.selectedObject.moveToSnap(rightTextX, topTextY);
                    break;
                case SOUTH_WEST:
                    canvas.selectedObject.moveToSnap(leftTextX, bottomTextY);
                    break;
                case SOUTH:
                    canvas.selectedObject.moveToSnap(centerTextX, bottomTextY);
                    break;
                case SOUTH_EAST:
                    canvas.selectedObject.moveToSnap(rightTextX, bottomTextY);
                    break;
            }
        }
        canvas.repaint();
    }

    /**
     * Horizontally snap to the selected orientation on the design canvas.
     * @param orientation  may be WEST, CENTER, EAST, etc.
     */
    private void snapHorizontally(OrientationEnum orientation) {
        // Only the x coordinate changes. y is the object's current vertical position, so an object
        // keeps its height on the page. Orientations other than the three handled here move
        // nothing, but still repaint.
        if (canvas.selectedObject != null) {
            int topTextY = canvas.selectedObject.getVerticalPosition();
            int leftTextX = canvas.alignCoordinate(canvas.selectedObject.getWidth(), AlignmentEnum.ALIGN_LEFT);
            int centerTextX = canvas.alignCoordinate(canvas.selectedObject.getWidth(), AlignmentEnum.ALIGN_CENTER);
            int rightTextX = canvas.alignCoordinate(canvas.selectedObject.getWidth(), AlignmentEnum.ALIGN_RIGHT);
            switch (orientation) {
                case WEST:
                    canvas.selectedObject.moveToSnap(leftTextX, topTextY);
                    break;
                case CENTER:
                    canvas.selectedObject.moveToSnap(centerTextX, topTextY);
                    break;
                case EAST:
                    canvas.selectedObject.moveToSnap(rightTextX, topTextY);
                    break;
            }
        }
        canvas.repaint();
    }

    /**
     * Reset the borders for all the alignment cells.
     */
    private void resetCellBorders() {
        // Returns all nine cells to the raised look before one handler lowers the clicked cell.
        cellNorthWest.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellNorth.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellNorthEast.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellEast.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellCenter.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellSouthEast.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellSouth.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellSouthWest.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        cellWest.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    }

    /**
     * Extract first page of PDF stationery and save to a file for thumbnail preview rendering.
     */
    private void renderStationeryThumbnail() throws IOException {
        // Renders only page 1 of the PDF to an image, then scales it into the thumbnail file the
        // canvas reads.
        Localizer.debugLog("Start of grabThumbnail() : " + new Date());

        // Render the first page of the stationery PDF to an image file.
        PDFToImage.main(new String[] {
            "-startPage", "1",
            "-endPage", "1",
            "-outputPrefix", Main.tempDirectory + "/RawExtract",
            stationeryFile.getAbsolutePath()
        });
        // The thumbnail's fixed name in the temp directory is shared with deleteThumbnail.
        File file = new File(Main.tempDirectory + "/~CoverPageStationeryThumbnail.jpg");
        scaleThumbnail(file);
        // The thumbnail stays in place for this session and is removed when the JVM exits, unless
        // deleteThumbnail removes it earlier.
        file.deleteOnExit();
        Localizer.debugLog("End of grabThumbnail() : " + new Date());
    }

    /**
     * Delete the temporary stationery thumbnail file.
     */
    private void deleteThumbnail() {
        // The same fixed thumbnail path that renderStationeryThumbnail writes. A missing file is
        // skipped, and the result of delete is ignored.
        File file = new File(Main.tempDirectory + "/~CoverPageStationeryThumbnail.jpg");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Transform the extracted PDF stationery file to an appropriately scaled thumbnail for
     * inclusion in the Cover Page Designer.
     * @param out  the scaled thumbnail file to be output
     */
    private void scaleThumbnail(File out) throws IOException {
        // This name is the "RawExtract" output prefix from renderStationeryThumbnail followed by
        // page number 1 and ".jpg". Both names must change together.
        File rawFile = new File(Main.tempDirectory + "/RawExtract1.jpg");
        // The Toolkit image is loaded and waited on through a MediaTracker. The pixels actually
        // used come from the separate ImageIO.read below.
        Image image = Toolkit.getDefaultToolkit().getImage(rawFile.toString());
        MediaTracker mediaTracker = new MediaTracker(new Container());
        mediaTracker.addImage(image, 0);
        try {
            mediaTracker.waitForID(0);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        BufferedImage img = null;
        BufferedImage scaledImg = null;
        try {
            img = ImageIO.read(rawFile);
            // The thumbnail is scaled to the canvas's current width and height, so it must be
            // rendered after the canvas has been laid out.
            scaledImg = scaleImage(img, canvas.getWidth(), canvas.getHeight(),
                                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            // Written as JPEG, which matches the .jpg name of the output file.
            ImageIO.write(scaledImg, "jpg", out);
        } finally {
            try {
                if (img != null) {
                    img.flush();
                }
                if (scaledImg != null) {
                    scaledImg.flush();
                }
            } catch (Exception e) {
                Localizer.debugLog("Error closing streams...");
                e.printStackTrace();
            }
        }
        // The raw page image is deleted only when reading, scaling and writing succeed. If one of
        // them throws, the file is left behind.
        rawFile.delete();
    }

    /**
     * Scales the supplied BufferedImage to the given dimensions
     * @param imgSrc  the BufferedImage to scale
     * @param toWidth  the desired width
     * @param toHeight  the desired height
     * @param hint  a hint about how to downsample the image
     */
    private BufferedImage scaleImage(BufferedImage imgSrc, int toWidth, int toHeight, Object hint) {
        // The result keeps an alpha channel unless the source is fully opaque.
        int imgType = imgSrc.getTransparency() == Transparency.OPAQUE ? BufferedImage.TYPE_INT_RGB :
                BufferedImage.TYPE_INT_ARGB;
        // The first pass copies a region no larger than 970 by 1255 pixels. Smaller sources are
        // copied at their full size.
        int fromWidth = imgSrc.getWidth()  < 970 ? imgSrc.getWidth()  : 970;
        int fromHeight = imgSrc.getHeight() < 1255 ? imgSrc.getHeight() : 1255;
        BufferedImage firstPass = new BufferedImage(fromWidth, fromHeight, imgType);
        Graphics2D g2d = firstPass.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
        // The source rectangle is taken from the bottom-left: columns 0 to fromWidth and the last
        // fromHeight rows. For example, a 1275 by 1650 page copies columns 0 to 970 and rows 395
        // to 1650. Transparent pixels are painted white.
        g2d.drawImage(imgSrc, 0, 0, fromWidth, fromHeight, 0,
                imgSrc.getHeight() - fromHeight, fromWidth, imgSrc.getHeight(), Color.white, null);
        g2d.dispose();
        // The second pass stretches the copied region to exactly toWidth by toHeight, using the
        // same interpolation hint as the first pass.
        BufferedImage scaledImage = new BufferedImage(toWidth, toHeight, imgType);
        g2d = scaledImage.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
        g2d.drawImage(firstPass, 0, 0, toWidth, toHeight, null);
        g2d.dispose();
        return scaledImage;
    }

}
