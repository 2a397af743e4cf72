/*
 * Edits one narrative string in a Swing panel: styled text with embedded list components, an
 * optional colour tag and an optional linked photo. setNarrative parses the stored string, turning
 * each "<<name>>" or "<<name::choice>>" marker into a component anchored by a document Position
 * and added to the shared components list. getNarrative reverses this by sorting those components
 * by position and splicing markers back in from the end. linkPhoto copies photos chosen from
 * outside the photo library into it, and showPhoto shows a thumbnail written to the temp
 * directory. editListItem ties these together in order: construct with the shared list,
 * setNarrative, showEditor, then getNarrative.
 */
package obnolin;

import com.sun.javafx.application.PlatformImpl;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import lombok.SneakyThrows;

import org.apache.commons.io.FileUtils;

/**
 * Registers itself as a ComponentListener on its own text pane, so only resizes of that pane reach
 * componentResized.
 */
public class HomeInspectorPanel extends JPanel implements ComponentListener {

    /**
     * Raw list of PositionedComponent shared with the caller and with InsertEditorPanel;
     * insertList and setNarrative append to it, and getNarrative sorts it in place.
     */
    ArrayList components;
    boolean photoChanged = false;
    boolean pending = false;
    int selectedIndex = -1;

    final JButton addCaptionButton = new JButton("Add Caption");
    /**
     * Root for stored photo names: narratives keep only the path relative to this folder, which
     * setSelectedFileName and photoFileFor resolve against it.
     */
    public final static File photoLibraryDir = new File(MainFrame.appDirectory + "/Photo Library");
    /**
     * Static, so thumbnails from every panel get distinct temp names, e.g. ~TmpThumb0.jpg and then
     * ~TmpThumb1.jpg.
     */
    private static int thumbnailCounter = 0;
    final JButton linkPhotoButton = new JButton("Link Photo");
    final JButton deletePhotoButton = new JButton("Delete Photo");

    /**
     * Builds no widgets, so the UI fields stay null; only the list constructor calls
     * initComponents.
     */
    public HomeInspectorPanel() {
    }

    public HomeInspectorPanel(ArrayList components) {
        // Must run first, because toolBar and commentTextPane are created there and the code below
        // appends buttons to the toolbar and listeners to the pane.
        initComponents();

        JPopupMenu insertMenu = new JPopupMenu();
        insertMenu.add(
                new JMenuItem(new InsertBrandAction(this, "Insert Brand")));
        insertMenu.add(
                new JMenuItem(new InsertModelAction(this, "Insert Model")));
        insertMenu.add(
                new JMenuItem(new InsertSerialAction(this, "Insert Serial")));

        toolBar.addSeparator();

        JButton popupButton = new JButton("SolbeRex Fields");

        popupButton.setIcon(new ImageIcon(
                getClass().getResource("/obnolin/images/24x24/solberex.png")));
        popupButton.setFocusable(
                false);
        popupButton.setHorizontalTextPosition(
                JButton.CENTER);
        popupButton.setVerticalTextPosition(
                JButton.BOTTOM);

        // The menu is opened through a mouse adapter given this panel and the menu, not through an
        // action listener.
        popupButton.addMouseListener(
                new PopupMenuMouseAdapter(this, insertMenu));
        toolBar.add(popupButton);

        JButton noteButton = new JButton("Add Note");
        noteButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/notes.png")));

        noteButton.setFocusable(false);
        noteButton.setHorizontalTextPosition(
                JButton.CENTER);
        noteButton.setVerticalTextPosition(
                JButton.BOTTOM);
        noteButton.setToolTipText(
                "The notes feature allows you to add a comment at the front of your narrative (or anywhere else) to help you identify the narrative."
                + "This is especially useful for finding narratives faster on the phone. "
                + "For example [[Toilet Leak]] could start off the narrative about the toilet leaking."
                + "The comment within the [[ ]] will not show on the report.");

        noteButton.addMouseListener(
                new InsertNoteMouseAdapter(this));
        toolBar.add(noteButton);

        addCaptionButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/caption.png")));

        addCaptionButton.setFocusable(false);
        addCaptionButton.setHorizontalTextPosition(
                JButton.CENTER);
        addCaptionButton.setVerticalTextPosition(
                JButton.BOTTOM);
        addCaptionButton.setToolTipText("<html>Is there a particular caption that you often typing in manually?<br /> "
                + "This caption feature allows you to add a special type of note, for captions you use often.<br/>"
                + "They only need to be added to your narrative list, not selected (i.e. black/red).<br />"
                + "Text entered AFTER the [[Caption]] will show in the photo caption area at all times when you are inserting a photo in this area of the report.</html>");

        addCaptionButton.addMouseListener(
                new InsertCaptionMouseAdapter(this));
        toolBar.add(addCaptionButton);

        JComboBox colorCombo = new JComboBox();
        colorCombo.setMaximumSize(new Dimension(48, 48));
        colorCombo.setPreferredSize(new Dimension(48, 48));
        // Each template colour is stored as hex and converted to a Color for the combo items.
        for (String color : (ArrayList<String>) MainFrame.templateInfo.getAdvancedColors()) {
            colorCombo.addItem(Localizer.colorFromHex(color));
        }

        colorCombo.setRenderer(
                new ColorComboRenderer(this));
        colorCombo.addActionListener(
                new ColorSelectionListener(this, colorCombo));
        // The combo and its listeners are built either way, but the combo reaches the toolbar only
        // when advanced colour options are on.
        if (MainFrame.templateInfo.isAdvancedColorOptions()) {
            toolBar.add(colorCombo);
        }

        linkPhotoButton.setIcon(new ImageIcon(getClass().getResource("/icons/24x24/gallery.png")));

        linkPhotoButton.setFocusable(false);
        linkPhotoButton.setHorizontalTextPosition(
                JButton.CENTER);
        linkPhotoButton.setVerticalTextPosition(
                JButton.BOTTOM);
        linkPhotoButton.addActionListener(new LinkPhotoListener(this));

        toolBar.addSeparator();
        toolBar.add(linkPhotoButton);

        deletePhotoButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png")));

        deletePhotoButton.setFocusable(false);
        deletePhotoButton.setHorizontalTextPosition(
                JButton.CENTER);
        deletePhotoButton.setVerticalTextPosition(
                JButton.BOTTOM);

        deletePhotoButton.addActionListener(new DeletePhotoListener(this));

        // Starts disabled; showPhoto enables it once a photo is displayed.
        deletePhotoButton.setEnabled(
                false);
        toolBar.add(deletePhotoButton);

        // Stored after the toolbar is built; the lists handled by insertList, setNarrative and
        // getNarrative all go into this shared list.
        this.components = components;

        commentTextPane.addKeyListener(new CaretTrackingKeyAdapter(this));

        // Resizes of the text pane, not the panel, trigger componentResized.
        commentTextPane.addComponentListener(this);

    }

    public JTextPane getTextPane() {
        return commentTextPane;
    }

    /**
     * Fixed 750x400 layout: toolbar at the top, the text pane in a scroll pane in the centre, and
     * the thumbnail and photo name labels along the bottom.
     */
    private void initComponents() {
        topPanel = new JPanel();
        toolBar = new JToolBar();
        insertListButton = new JButton();
        editListsButton = new JButton();
        scrollPane = new JScrollPane();
        commentTextPane = new JTextPane();
        bottomPanel = new JPanel();
        photoLabel = new JLabel();
        photoNameLabel = new JLabel();

        //======== this ========
        setMaximumSize(new Dimension(750, 400));
        setMinimumSize(new Dimension(750, 400));
        setPreferredSize(new Dimension(750, 400));
        setLayout(new BorderLayout());

        //======== topPanel ========
        {
            topPanel.setMaximumSize(new Dimension(750, 50));
            topPanel.setMinimumSize(new Dimension(750, 50));
            topPanel.setPreferredSize(new Dimension(750, 50));
            topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));

            //======== toolBar ========
            {
                toolBar.setFloatable(false);
                toolBar.setRollover(true);
                toolBar.setMaximumSize(new Dimension(750, 50));
                toolBar.setMinimumSize(new Dimension(750, 50));
                toolBar.setPreferredSize(new Dimension(750, 50));

                //---- insertListButton ----
                insertListButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/list_add.png")));
                insertListButton.setText("Insert List");
                insertListButton.setFocusable(false);
                insertListButton.setHorizontalTextPosition(SwingConstants.CENTER);
                insertListButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                insertListButton.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        insertList(e);
                    }
                });
                toolBar.add(insertListButton);

                //---- editListsButton ----
                editListsButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/list_edit.png")));
                editListsButton.setText("Edit Lists");
                editListsButton.setFocusable(false);
                editListsButton.setHorizontalTextPosition(SwingConstants.CENTER);
                editListsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                editListsButton.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        editLists(e);
                    }
                });
                toolBar.add(editListsButton);
            }
            topPanel.add(toolBar);
        }
        add(topPanel, BorderLayout.PAGE_START);

        //======== scrollPane ========
        {
            scrollPane.setMaximumSize(new Dimension(750, 350));
            scrollPane.setMinimumSize(new Dimension(750, 350));
            scrollPane.setPreferredSize(new Dimension(750, 350));

            //---- commentTextPane ----
            commentTextPane.setForeground(Color.black);
            commentTextPane.setMaximumSize(new Dimension(500, 350));
            commentTextPane.setMinimumSize(new Dimension(500, 350));
            commentTextPane.setPreferredSize(new Dimension(500, 350));
            scrollPane.setViewportView(commentTextPane);
        }
        add(scrollPane, BorderLayout.CENTER);
        bottomPanel.add(photoLabel);
        bottomPanel.add(photoNameLabel);

        add(bottomPanel, BorderLayout.PAGE_END);
    }

    void insertList(ActionEvent e) {
        Localizer.debugLog("Position when Insert is called: " + commentTextPane.getCaretPosition());
        JPanel container = new JPanel();
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

        // Lists every registered Insert; 26 rows are shown before the combo scrolls.
        JComboBox combo = new JComboBox(Insert.getInserts().toArray());
        combo.setMaximumRowCount(26);
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel label = new JLabel("What Comment List Would You Like To Insert?");
        labelPanel.add(label);
        container.add(labelPanel);
        container.add(combo);

        Object[] options = {"OK", "Cancel"};
        int result = JOptionPane.showOptionDialog(this, container, "Insert List",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null, options, options[0]);

        // OK is option index 0, which equals OK_OPTION; Cancel returns 1 and closing the dialog
        // returns -1, so both skip the insert.
        if (result == JOptionPane.OK_OPTION) {
            Insert selectedInsert = (Insert) combo.getSelectedItem();

            // Resolves the registered Insert by its name, then builds a component bound to this
            // text pane.
            Insert selectedInsertWithTextPane = Insert.getInsertWithName(selectedInsert.getInsertName());

            PositionedComponent multiple = selectedInsertWithTextPane.getInsertComponent(commentTextPane);

            components.add(multiple);

            multiple.setMaximumSize(multiple.getPreferredSize());

            // add the component to the text pane.
            getTextPane().insertComponent(multiple instanceof PositionComboBox ? (PositionComboBox) multiple : (MultiSelectButton)multiple);
            getTextPane().requestFocus();
            
            try {
                // anchor the component's position just before the caret
                Localizer.debugLog("Adding new component at : " + (getTextPane().getCaretPosition() - 1));
                // The caret sits just after the new component, so caret - 1 is its offset: with
                // the caret at 10 before inserting, it is 11 afterwards and the Position is
                // created at 10. A Position moves as text is edited before it, which lets
                // getNarrative find the component later.
                multiple.setPosition(getTextPane().getDocument().createPosition(getTextPane().getCaretPosition() - 1));
                Localizer.debugLog("Position: " + multiple.getPosition().getOffset());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Edits the same components list; the result of the dialog is ignored, so OK and Cancel end
     * the same way here.
     */
    void editLists(ActionEvent e) {
        Object[] options = {"OK", "Cancel"};

        InsertEditorPanel editor = new InsertEditorPanel(components);
        // A hierarchy listener fires once the editor is placed in the option dialog, which lets it
        // act on the dialog's size.
        editor.addHierarchyListener(new DialogResizeListener(this, editor));

        JOptionPane.showOptionDialog(this, editor, "Edit Your Lists",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null, options, options[0]);
    }

    /**
     * Puts a narrative in the editor: its colour tag, its linked photo and its Insert lists as components
     */
    void setNarrative(String narrative) {
        // A "||index||" prefix, as written by getNarrative, sets the text colour and is removed
        // before the text is shown.
        if (narrative.contains("||")) {
            commentTextPane.setForeground(Localizer.colorFromNarrative(narrative));
            narrative = Localizer.stripNarrativeTag(narrative);
        }
        // The marker is matched with its leading space, the same form getNarrative appends; the
        // photo name after it is shown as a thumbnail.
        if (narrative.contains(" [[ImageLink]]")) {
            setSelectedFileName(Localizer.getImageLinkSuffix(narrative));
            showPhoto();
        }
        narrative = Localizer.stripImageDeleteLink(narrative);
        commentTextPane.setText(narrative);
        Document doc = commentTextPane.getDocument();
        // The loop keeps the narrative string and the document in step: each marker becomes one
        // component character in the document and one "X" in the string, so later string offsets
        // equal document offsets.
        int start = narrative.indexOf("<<");
        while (start >= 0) {
            int end = narrative.indexOf(">>", start + 2);
            // An unclosed "<<" ends parsing; the rest stays plain text.
            if (end == -1) {
                break;
            }
            int colons = narrative.indexOf("::", start + 2);
            // A "::" counts only inside the current marker; one found after ">>" belongs to a
            // later marker.
            boolean chosen = colons > -1 && colons < end;
            // The lookup key drops the choice: "<<Roof::Metal>>" looks up "<<Roof>>" and later
            // selects "Metal".
            Insert insert = Insert.getInsertWithName(chosen ? narrative.substring(start, colons) + ">>" : narrative.substring(start, end + 2));
            // An unknown name stays as text, and the search resumes after its "<<".
            if (insert == null) {
                start = narrative.indexOf("<<", start + 2);
                continue;
            }
            PositionedComponent component = insert.getInsertComponent(commentTextPane);
            if (chosen) {
                component.setSelectedItem(narrative.substring(colons + 2, end));
            }
            try {
                // For "A <<Roof>> B", start is 2 and end is 8, so 8 characters (end + 2 - start)
                // are removed and the component goes in at offset 2.
                doc.remove(start, end + 2 - start);
                commentTextPane.setCaretPosition(start);
                commentTextPane.insertComponent((Component) component);
                component.setPosition(doc.createPosition(start));
                components.add(component);
            } catch (BadLocationException e) {
                Localizer.debugLog("Bad Position Location");
            }
            // The string becomes "A X B", and the next search starts at offset 3, just past the
            // placeholder.
            narrative = narrative.substring(0, start) + "X" + narrative.substring(end + 2);
            start = narrative.indexOf("<<", start + 1);
        }
    }

    /**
     * The narrative in the editor: its text with the Insert lists and their choices, its colour tag and linked photo
     */
    String getNarrative() {
        // Each embedded component takes one character of this text, at its Position's offset.
        String narrative = commentTextPane.getText();
        // Components are spliced in from the last to the first, so replacing one placeholder with
        // a longer marker never shifts the offsets of components still to be handled; with
        // components at 2 and 5, the one at 5 is done first and offset 2 stays valid.
        Collections.sort(components, new PositionComparator());
        for (int i = components.size() - 1; i > -1; i--) {
            PositionedComponent component = (PositionedComponent) components.get(i);
            String choices = ">>";
            if (component instanceof MultiSelectButton && ((MultiSelectButton) component).getSelectedValues().size() > 0) {
                // Several choices are joined with "~-~#", e.g. values A and B give "::A~-~#B>>";
                // an empty selection or a null combo item leaves a bare ">>".
                choices = "::" + String.join("~-~#", ((MultiSelectButton) component).getSelectedValues()) + ">>";
            } else if (component instanceof PositionComboBox && ((PositionComboBox) component).getSelectedItem() != null) {
                choices = "::" + ((PositionComboBox) component).getSelectedItem() + ">>";
            }
            int offset = component.getPosition().getOffset();
            // The name's trailing ">>" is dropped before the choices are added, so "<<Roof>>" with
            // choice "Metal" becomes "<<Roof::Metal>>"; offset + 1 skips the one placeholder
            // character.
            narrative = narrative.substring(0, offset) + component.getName().substring(0, component.getName().length() - 2)
                    + choices + narrative.substring(offset + 1);
        }
        // Black text carries no tag; any other colour is stored as its index in the advanced
        // colours, which setNarrative reads back.
        if (!commentTextPane.getForeground().equals(Color.black)) {
            narrative = "||" + AdvancedColorsPanel.indexOfColor(commentTextPane.getForeground()) + "||" + narrative;
        }
        // The photo link goes last, where setNarrative reads its suffix; if the relative path
        // fails, an error is shown and the narrative is returned without the link.
        if (selectedFile != null) {
            try {
                narrative = narrative + " [[ImageLink]]" + getRelativePhotoPath();
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, Localizer.translate("Error_Opening_Photo_Message", Localizer.STYLE_HTML),
                        Localizer.translate("Error_Opening_Photo_Title", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
            }
        }
        return narrative;
    }

    /**
     * Shows the editor (with spell check) until its text parses or it is cancelled (the last option); returns the option chosen
     */
    int showEditor(String title, Object[] options) {
        // The spell checker and both mouse listeners are added on each call, before the first
        // dialog is shown.
        SpellChecker.register(commentTextPane);
        commentTextPane.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
        commentTextPane.addMouseListener(new EditContextMenuListener());
        int choice = JOptionPane.showOptionDialog(Main.frame, this, title, JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        // The last option counts as cancel, and closing the dialog gives -1, so both return at
        // once; with options OK and Cancel, only OK on text with a parsing error shows the error
        // and reopens the editor.
        while (choice >= 0 && choice < options.length - 1 && Localizer.isParsingError(commentTextPane.getText())) {
            JOptionPane.showMessageDialog(null, Localizer.translate("Parsing_Error_Message", Localizer.STYLE_PLAIN),
                    Localizer.translate("Parsing_Error_Title", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
            choice = JOptionPane.showOptionDialog(Main.frame, this, title, JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        }
        return choice;
    }

    /**
     * Edits a row of a list in the editor (its Insert lists go to components, its key presses to keys); the list shows the new text
     */
    static void editListItem(JList list, Vector items, int index, ArrayList components, KeyListener keys) {
        // A fresh panel shares the caller's components list, so lists inserted while editing are
        // added to it.
        list.setToolTipText("");
        HomeInspectorPanel commentDialog = new HomeInspectorPanel(components);
        commentDialog.setNarrative(items.get(index).toString());
        commentDialog.getTextPane().addKeyListener(keys);
        Object[] options = { "OK", "Cancel" };
        // Only OK writes back, and an empty narrative leaves the row unchanged; updateUI makes the
        // list redraw the new text.
        if (commentDialog.showEditor("Enter Comment Text", options) == JOptionPane.OK_OPTION) {
            String message = commentDialog.getNarrative();
            if (message.length() > 0) {
                items.setElementAt(message, index);
                list.updateUI();
            }
        }
    }

    private JPanel topPanel;
    private JToolBar toolBar;
    private JButton insertListButton;
    private JButton editListsButton;
    private JScrollPane scrollPane;
    JTextPane commentTextPane;
    private JPanel bottomPanel;
    JLabel photoLabel;
    JLabel photoNameLabel;

    @Override
    public void componentResized(ComponentEvent e) {
        // Pulls keyboard focus to the text pane whenever its size changes, such as when the dialog
        // first lays it out.
        Localizer.debugLog("resizing Component commentTextPane");
        commentTextPane.requestFocusInWindow();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }

    /**
     * Null means no photo: getNarrative adds no link and showPhoto does nothing.
     */
    File selectedFile = null;

    public void setSelectedFile(File selectedFile) {
        this.selectedFile = selectedFile;
    }

    @SneakyThrows
    public boolean linkPhoto() {
        // Cleared first, so after the chooser task it is null unless a file was set during the
        // task.
        selectedFile = null;
        // runAndWait runs the chooser task on the JavaFX thread and blocks here until it ends.
        PlatformImpl.runAndWait(new OpenImageChooserTask(this));
        if (selectedFile != null) {
            // A file whose absolute path contains the library's canonical path is used in place;
            // any other file is copied into the library.
            if (!selectedFile.getAbsolutePath().contains(photoLibraryDir.getCanonicalPath())) {
                Localizer.debugLog("External image " + selectedFile.getAbsolutePath() + " selected. Copying to Photo Library.");

                File outFile = new File(photoLibraryDir + "/" + selectedFile.getName());
                // Each name clash asks again, with the original name as the default, until the
                // name is free; an empty answer or cancel returns false.
                while (outFile.exists()) {
                    String name = JOptionPane.showInputDialog(this,
                            Localizer.translate("Link_Photo_File_Exists_Message", Localizer.STYLE_HTML),
                            selectedFile.getName());
                    
                    if (name == null || name.isEmpty()) {
                        return false;
                    } else {

                        // We need to preserve the extension
                        String fileNameExtension = "";
                        // lastIndexOf > 0 means a name that starts with its only dot, such as
                        // ".jpg", has no extension.
                        if (selectedFile.getName().lastIndexOf('.') > 0) {
                            fileNameExtension = selectedFile.getName().substring(selectedFile.getName().lastIndexOf('.'));
                        }
                        
                        String newFileNameExtension = "";
                        if (name.lastIndexOf('.') > 0) {
                            newFileNameExtension = name.substring(name.lastIndexOf('.'));
                        }

                        // The original extension is added when the new name's extension differs:
                        // "roof.jpg" renamed "roof2" becomes "roof2.jpg", and "roof2.png" becomes
                        // "roof2.png.jpg".
                        if (!fileNameExtension.equals(newFileNameExtension)) {
                            name += fileNameExtension;
                        }

                        outFile = new File(photoLibraryDir + "/" + name);
                    }
                }
                // After copying, selectedFile points at the library copy, so getRelativePhotoPath
                // works on it.
                FileUtils.copyFile(selectedFile, outFile);
                selectedFile = outFile;
            }
            return true;
        } else {
            return false;
        }
    }

    File createThumbnail(File sourceImageFile) throws IOException {

        // Each call writes a new temp JPEG, removed when the JVM exits.
        File thumbFile = new File(Main.tempDirectory + "/~TmpThumb" + thumbnailCounter++ + ".jpg");
        thumbFile.deleteOnExit();

        Image image = Toolkit.getDefaultToolkit().getImage(sourceImageFile.toString());
        MediaTracker mediaTracker = new MediaTracker(new Container());
        mediaTracker.addImage(image, 0);
        try {
            mediaTracker.waitForID(0);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        BufferedImage bufferedImage = null;
        BufferedImage newThumb = null;

        try {
            bufferedImage = ImageIO.read(sourceImageFile);
            // Thumbnails fit in a 100-pixel box, or 200 with large icons.
            int thumbnailSize = 100;
            if (MainFrame.largeIcons) {
                thumbnailSize = 200;
            }

            int newWidth;
            int newHeight;
            // keep the aspect ratio, fitting the longer side to the thumbnail size
            if (bufferedImage.getWidth() > bufferedImage.getHeight()) {
                newWidth = thumbnailSize;
                newHeight = (int) ((thumbnailSize * bufferedImage.getHeight()) * 1f / bufferedImage.getWidth());
            } else {
                newHeight = thumbnailSize;
                newWidth = (int) ((thumbnailSize * bufferedImage.getWidth()) * 1f / bufferedImage.getHeight());
            }

            // Multi-step scaling gives better quality when shrinking by large factors.
            newThumb = scaleImage(bufferedImage, newWidth, newHeight, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);

            // JPEG has no alpha channel, so flatten the thumbnail onto an opaque image
            BufferedImage rgbThumb = new BufferedImage(newThumb.getWidth(), newThumb.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D rgbGraphics = rgbThumb.createGraphics();
            rgbGraphics.drawImage(newThumb, 0, 0, Color.white, null);
            rgbGraphics.dispose();
            ImageIO.write(rgbThumb, "jpg", thumbFile);
            rgbThumb.flush();
        } finally {
            // Both intermediate images are flushed even if reading or writing threw.
            try {
                if (bufferedImage != null) {
                    bufferedImage.flush();
                }
                if (newThumb != null) {
                    newThumb.flush();
                }
            } catch (Exception e) {
                Localizer.debugLog("Error closing streams...");
                e.printStackTrace();
            }
        }
        return thumbFile;
    }

    private BufferedImage scaleImage(
            BufferedImage img,
            int targetWidth,
            int targetHeight,
            Object hint,
            boolean higherQuality) {
        // Opaque sources scale into RGB images and others into ARGB, so transparency survives the
        // intermediate passes.
        int type = (img.getTransparency() == Transparency.OPAQUE)
                ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
        BufferedImage ret = img;
        int w, h;
        if (higherQuality) {
            // Use multi-step technique: start with original size, then
            // scale down in multiple passes with drawImage()
            // until the target size is reached
            w = Math.max(img.getWidth(), targetWidth);
            h = Math.max(img.getHeight(), targetHeight);
        } else {
            // Use one-step technique: scale directly from original
            // size to target size with a single drawImage() call
            w = targetWidth;
            h = targetHeight;
        }

        // For 400x300 down to 100x75, the passes give 200x150, then 100x75, then stop; each side
        // is halved but never below its target, and the loop ends once both match.
        do {
            if (higherQuality && w > targetWidth) {
                w /= 2;
                if (w < targetWidth) {
                    w = targetWidth;
                }
            }

            if (higherQuality && h > targetHeight) {
                h /= 2;
                if (h < targetHeight) {
                    h = targetHeight;
                }
            }

            BufferedImage tmp = new BufferedImage(w, h, type);
            Graphics2D g2 = tmp.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
            g2.drawImage(ret, 0, 0, w, h, null);
            g2.dispose();

            // Each pass draws from the previous result, not from the original.
            ret = tmp;
        } while (w != targetWidth || h != targetHeight);

        return ret;
    }

    /**
     * Enables Delete and disables Link once a thumbnail is shown, so the panel holds one photo at
     * a time.
     */
    public void showPhoto() {
        try {
            if (selectedFile != null) {
                deletePhotoButton.setEnabled(true);
                // create a thumbnail on demand
                File thumbFile = createThumbnail(selectedFile);
                photoLabel.setIcon(new ImageIcon(thumbFile.getAbsolutePath()));
                photoNameLabel.setText(selectedFile.getName());
                linkPhotoButton.setEnabled(
                        false);
                this.repaint();
            }
        } catch (IIOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    Localizer.translate("Error_Opening_Photo_Message",Localizer.STYLE_HTML),
                    Localizer.translate("Error_Opening_Photo_Title",Localizer.STYLE_PLAIN),
                    JOptionPane.ERROR_MESSAGE);
            if (MainFrame.largeIcons) {
                photoLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/missing_image_thumbnail_highres.jpg")));
            } else {
                photoLabel.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/missing_image_thumbnail.jpg")));
            }

            photoNameLabel.setText(Localizer.translate("Missing_Image_Label", Localizer.STYLE_PLAIN));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null selectedFile inside the photo library.
     */
    public String getRelativePhotoPath() throws IOException {

        // change the photoname to a relative photoName
        //+ 1 to strip off /
        return selectedFile.getCanonicalPath().substring(photoLibraryDir.getCanonicalPath().length() + 1);
    }

    /**
     * The inverse of getRelativePhotoPath: a stored relative name is resolved against the library
     * folder.
     */
    public void setSelectedFileName(String photoName) {
        this.selectedFile = new File(photoLibraryDir.getAbsolutePath() + "/" + photoName);
    }

    /**
     * Same mapping as setSelectedFileName, but static and leaving panel state unchanged.
     */
    public static File photoFileFor(String photoName) {
        return new File(photoLibraryDir.getAbsolutePath() + "/" + photoName);
    }
}
