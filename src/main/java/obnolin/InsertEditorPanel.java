/*
 * Builds an editor for inserts: named lists whose names are wrapped in << >>, each holding comment
 * strings. The left JList shows the shared collection from Insert.getInserts(), and the right
 * JList shows the comments of the selected insert. Small listener classes forward each toolbar
 * press to the package-private methods here. Each edit first changes the Insert objects and then
 * rebuilds the affected JList with setListData. Renaming a list also pushes the new name into the
 * damage and selection panels of every tab and into the positioned components passed to the
 * constructor.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;

public class InsertEditorPanel extends JPanel {

    /**
     * PositionedComponent objects whose names renameList compares with a list's old name. Only the
     * list-taking constructor sets this field, and renameList reads its size, so a rename needs
     * the panel built that way.
     */
    ArrayList commentAreas;
    /**
     * Parent for the rename dialog that CommentClickListener opens; the constructor sets it to
     * this panel.
     */
    JComponent dialogParent = null;
    /**
     * Created during field initialisation, before the constructor body runs; the constructor then
     * attaches it to commentList.
     */
    MouseListener commentMouseListener = new CommentClickListener(InsertEditorPanel.this);

    public InsertEditorPanel() {
        // initComponents must run first, because the lines below attach listeners to the lists it
        // creates.
        initComponents();
        dialogParent = this;
        insertList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // This overrides the SINGLE_SELECTION set inside initComponents, so several comments can
        // be selected and deleted or moved as a group.
        commentList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        insertList.addListSelectionListener(new InsertSelectionListener(this));
        commentList.addMouseListener(commentMouseListener);
        commentList.addMouseMotionListener(new CommentHoverListener(this));

        // Set size to 60% of screen width and 70% of screen height
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // On a 1920 by 1080 screen this gives 1152 by 756 pixels; the int casts drop any
        // fractional pixels.
        this.setPreferredSize(new Dimension((int) (dim.width * 0.6),(int) (dim.height * 0.7)));
    }

    public InsertEditorPanel(ArrayList commentAreas) {
        // Runs the full no-arg setup before storing the component list that renameList uses.
        this();
        this.commentAreas = commentAreas;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        topPanel = new JPanel();
        instructionLabel = new JLabel();
        contentPanel = new JPanel();
        listPanel = new JPanel();
        listToolBar = new JToolBar();
        addListButton = new JButton();
        renameListButton = new JButton();
        deleteListButton = new JButton();
        moveListUpButton = new JButton();
        moveListDownButton = new JButton();
        sortListsButton = new JButton();
        listScrollPane = new JScrollPane();
        insertList = new JList<Insert>();
        spacerPanel = new JPanel();
        commentPanel = new JPanel();
        commentToolBar = new JToolBar();
        addCommentButton = new JButton();
        deleteCommentsButton = new JButton();
        moveCommentUpButton = new JButton();
        moveCommentDownButton = new JButton();
        sortCommentsButton = new JButton();
        commentScrollPane = new JScrollPane();
        commentList = new JList<String>();

        setLayout(new BorderLayout());

        topPanel.setLayout(new BorderLayout());

        instructionLabel.setText("<html><center>Add new Inserts on the left side. Inserts could contain manufacturers, material types, directions, or anything else you'd like to contain in a drop down within a comment. Once you click on the name of the Insert on the left, the possible selections (comments) will appear on the right. Add/Delete comments or double click on a comment to rename it.</center></html>");
        topPanel.add(instructionLabel, BorderLayout.CENTER);

        add(topPanel, BorderLayout.NORTH);

        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));

        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));

        listToolBar.setFloatable(false);
        listToolBar.setRollover(true);
        listToolBar.setFloatable(false);

        addListButton.setText("<html><center>Add<br>List</center></html>");
        addListButton.setToolTipText("Add a new type of list (drop down box)");
        addListButton.setFocusable(false);
        addListButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addListButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        addListButton.addActionListener(new AddListListener(this));
        listToolBar.add(addListButton);

        renameListButton.setText("<html><center>Rename<br>List</center></html>");
        renameListButton.setToolTipText("Add a new type of list (drop down box)");
        renameListButton.setFocusable(false);
        renameListButton.setHorizontalTextPosition(SwingConstants.CENTER);
        renameListButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        renameListButton.addActionListener(new RenameListListener(InsertEditorPanel.this));
        listToolBar.add(renameListButton);

        deleteListButton.setText("<html><center>Delete<br>List</center></html>");
        deleteListButton.setToolTipText("Delete the currently selected list");
        deleteListButton.setFocusable(false);
        deleteListButton.setHorizontalTextPosition(SwingConstants.CENTER);
        deleteListButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        deleteListButton.addActionListener(new ExportDialogActionDelete(this));
        listToolBar.add(deleteListButton);

        moveListUpButton.setText("<html><center>Move<br>Up</center></html>");
        moveListUpButton.setToolTipText("Move the currently selected list up");
        moveListUpButton.setFocusable(false);
        moveListUpButton.setHorizontalTextPosition(SwingConstants.CENTER);
        moveListUpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // This second setText overwrites the plain label set above with the translated word and an
        // up-arrow entity.
        moveListUpButton.setText("<html><center>" + Localizer.translate("Move", Localizer.STYLE_PLAIN) + "<br>&uArr;</center></html>");
        moveListUpButton.addActionListener(new ExportDialogActionMoveUp(this));
        listToolBar.add(moveListUpButton);

        moveListDownButton.setText("<html><center>Move<br>Down</center></html>");
        moveListDownButton.setToolTipText("Move the currently selected list down");
        moveListDownButton.setFocusable(false);
        moveListDownButton.setHorizontalTextPosition(SwingConstants.CENTER);
        moveListDownButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        moveListDownButton.setText("<html><center>" + Localizer.translate("Move", Localizer.STYLE_PLAIN) + "<br>&dArr;</center></html>");
        moveListDownButton.addActionListener(new ExportDialogActionMoveDown(this));
        listToolBar.add(moveListDownButton);

        sortListsButton.setText("<html><center>Sort<br>List</center></html>");
        sortListsButton.setToolTipText("Sort all the lists in alphabetical order");
        sortListsButton.setFocusable(false);
        sortListsButton.setHorizontalTextPosition(SwingConstants.CENTER);
        sortListsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        sortListsButton.addActionListener(new ExportDialogActionSort(this));
        listToolBar.add(sortListsButton);

        listPanel.add(listToolBar);

        listScrollPane.setName(""); // NOI18N

        insertList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Each time the list joins a displayed hierarchy, the listener reloads it from
        // Insert.getInserts(), so reopening the editor shows the current inserts.
        insertList.addAncestorListener(new InsertAncestorListener(this));

        listScrollPane.setViewportView(insertList);

        listPanel.add(listScrollPane);

        contentPanel.add(listPanel);
        contentPanel.add(spacerPanel);

        commentPanel.setLayout(new BoxLayout(commentPanel, BoxLayout.Y_AXIS));

        commentToolBar.setFloatable(false);
        commentToolBar.setRollover(true);
        commentToolBar.setFloatable(false);

        addCommentButton.setText("<html><center>Add<br>Comment</center></html>");
        addCommentButton.setFocusable(false);
        addCommentButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addCommentButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        addCommentButton.addActionListener(new AddCommentListener(this));
        commentToolBar.add(addCommentButton);

        deleteCommentsButton.setText("<html><center>Delete<br>Comments</center></html>");
        deleteCommentsButton.setFocusable(false);
        deleteCommentsButton.setHorizontalTextPosition(SwingConstants.CENTER);
        deleteCommentsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        deleteCommentsButton.addActionListener(new DeleteCommentsListener(InsertEditorPanel.this));
        commentToolBar.add(deleteCommentsButton);

        moveCommentUpButton.setText("<html><center>Move<br>Up</center></html>");
        moveCommentUpButton.setFocusable(false);
        moveCommentUpButton.setHorizontalTextPosition(SwingConstants.CENTER);
        moveCommentUpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        moveCommentUpButton.setText("<html><center>" + Localizer.translate("Move", Localizer.STYLE_PLAIN) + "<br>&uArr;</center></html>");
        moveCommentUpButton.addActionListener(new MoveCommentUpListener(InsertEditorPanel.this));
        commentToolBar.add(moveCommentUpButton);

        moveCommentDownButton.setText("<html><center>Move<br>Down</center></html>");
        moveCommentDownButton.setFocusable(false);
        moveCommentDownButton.setHorizontalTextPosition(SwingConstants.CENTER);
        moveCommentDownButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        moveCommentDownButton.setText("<html><center>" + Localizer.translate("Move", Localizer.STYLE_PLAIN) + "<br>&dArr;</center></html>");
        moveCommentDownButton.addActionListener(new MoveCommentDownListener(InsertEditorPanel.this));
        commentToolBar.add(moveCommentDownButton);

        sortCommentsButton.setText("<html><center>Sort<br>List</center></html>");
        sortCommentsButton.setToolTipText("Sort all the lists in alphabetical order");
        sortCommentsButton.setFocusable(false);
        sortCommentsButton.setHorizontalTextPosition(SwingConstants.CENTER);
        sortCommentsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        sortCommentsButton.addActionListener(new SortCommentsListener(InsertEditorPanel.this));
        commentToolBar.add(sortCommentsButton);

        commentPanel.add(commentToolBar);

        commentList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // With a prototype value, JList sizes every cell from this string instead of measuring
        // each comment.
        commentList.setPrototypeCellValue("123456789");

        commentScrollPane.setViewportView(commentList);

        commentPanel.add(commentScrollPane);

        contentPanel.add(commentPanel);

        add(contentPanel, BorderLayout.CENTER);
    }// </editor-fold>

    // Wraps the text in html, replacing the first space at or after every 150th character with a line break
    public static String wrapHtml(String data) {
        // Builds the text one character at a time. A break is looked for only when currentPos
        // lands exactly on a nonzero multiple of 150; the inner loop then copies characters until
        // it turns the first space into <br>.
        String result = "";
        char[] dataChars = new char[data.length()];
        data.getChars(0, dataChars.length, dataChars, 0);
        char curChar;
        int currentPos = 0;
        boolean allowBreaks = true;
        while (currentPos < dataChars.length) {
            // Example: in a 160-character string whose only space is at index 155, indexes 0 to
            // 149 are copied as they are, 150 to 154 are copied by the inner loop, and index 155
            // becomes <br>. The next check waits for index 300, and it is passed over if a search
            // from 150 runs beyond it.
            if (currentPos % 150 == 0 && currentPos != 0) {
                boolean foundSpace = false;
                while (true) {
                    curChar = dataChars[currentPos];
                    if (curChar == ' ') {
                        result += "<br>";
                        foundSpace = true;
                    } else {
                        result += curChar;
                    }
                    currentPos++;
                    // The inner loop also stops at the end of the text, so a tail with no space is
                    // copied without a break.
                    if (foundSpace == true || currentPos >= dataChars.length) {
                        break;
                    }
                }
            } else {
                result += dataChars[currentPos];
                currentPos++;
            }
        }
        return "<html>" + result + "</html>";
    }
    /**
     * The listener classes read the selection and reload data directly through these two fields.
     */
    JList insertList;
    JList commentList;
    private JButton addCommentButton;
    private JButton addListButton;
    private JButton deleteCommentsButton;
    private JButton deleteListButton;
    private JLabel instructionLabel;
    private JPanel topPanel;
    private JPanel listPanel;
    private JPanel contentPanel;
    private JPanel commentPanel;
    private JPanel spacerPanel;
    private JToolBar listToolBar;
    private JToolBar commentToolBar;
    private JScrollPane commentScrollPane;
    private JScrollPane listScrollPane;
    private JButton moveCommentDownButton;
    private JButton moveListDownButton;
    private JButton moveListUpButton;
    private JButton moveCommentUpButton;
    private JButton renameListButton;
    private JButton sortCommentsButton;
    private JButton sortListsButton;

    void reloadInserts(AncestorEvent evt) {
        // toArray gives a snapshot of the collection, so each later change to the inserts needs
        // another setListData call to appear.
        insertList.setListData(Insert.getInserts().toArray());
    }

    void addList(ActionEvent evt) {
        // Cancelling returns null and an empty entry returns an empty string; in both cases the
        // inserts stay unchanged.
        String newName = JOptionPane.showInputDialog(InsertEditorPanel.this,Localizer.translate("New_List_Name", Localizer.STYLE_HTML));
        if (newName != null && newName.length() > 0) {
            // Keeps only the text after the first << and before the next >>. For example,
            // a<<Tools>>b becomes Tools, and plain Tools stays Tools; both are then rewrapped as
            // <<Tools>>.
            int startPos = newName.indexOf("<<");
            if (startPos > -1) {
                newName = newName.substring(startPos + 2);
            }
            int endPos = newName.indexOf(">>");
            if (endPos > -1) {
                newName = newName.substring(0, endPos);
            }
            // Wrap the name in << >>
            newName = "<<" + newName + ">>";
            // Names are compared after wrapping, with case-sensitive equals, so <<tools>> and
            // <<Tools>> can coexist.
            for (int i = 0; i < Insert.getInserts().size(); i++) {
                if (((Insert) Insert.getInserts().get(i)).getInsertName().equals(newName)) {
                    JOptionPane.showMessageDialog(InsertEditorPanel.this, "An Insert with this name already exists. Please choose a unique name", "Insert Name Already In Use", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            // The new object is not stored here; the list is rebuilt from Insert.getInserts()
            // right after.
            new Insert(newName);
            insertList.setListData(Insert.getInserts().toArray());
        }
    }

    final void addComment(ActionEvent evt) {
        // The order of the buttons sets the dialog result: 0 is OK, 1 is Add Another Comment, 2 is
        // Cancel, and closing the window yields -1.
        Object[] options = {"OK", "Add Another Comment", "Cancel"};
        JPanel panel = new JPanel();
        panel.add(new JLabel("Enter the new comment name to add to this list."));
        JTextField commentField = new JTextField();
        panel.add(commentField);
        panel.setLayout(new GridLayout(0, 1));

        int result = JOptionPane.showOptionDialog(InsertEditorPanel.this,
                panel,
                "Input",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                commentField);
        if (result == 0 || result == 1) {
            // With no insert selected, the entered text is dropped, but Add Another still reopens
            // the dialog.
            Insert selectedInsert = (Insert) insertList.getSelectedValue();
            if (selectedInsert != null) {
                // Every occurrence of the sequence ~-~# is removed from the entered text; empty
                // text is passed to add as it is.
                selectedInsert.add(commentField.getText().replace("~-~#",""));
                commentList.setListData(selectedInsert.getInsertArrayComments().toArray());
            }
            if (result == 1) {
                // doClick runs the button's listener synchronously, so the next dialog opens
                // inside this call and each repeat nests one call deeper.
                addCommentButton.doClick();
            }
        }
    }

    final void deleteComments(ActionEvent evt) {
        // Removal goes by the selected strings, not by their positions in the list.
        Object[] selectedComments = commentList.getSelectedValues();
        Insert selectedInsert = (Insert) insertList.getSelectedValue();
        if (selectedInsert == null) {
            return;
        }
        Localizer.debugLog("Selected Insert Name: " + selectedInsert.getInsertName() + ", Items: " + selectedComments.length);
        if (selectedInsert != null) {
            if (selectedComments.length > 0) {
                for (int i = 0; i < selectedComments.length; i++) {
                    // remove(Object) drops the first entry equal to each selected string, so with
                    // duplicate comments the first copy is the one removed.
                    selectedInsert.insertComments.remove((String) selectedComments[i]);
                }
            }
        }
        // The comment list is redrawn even when no comment was selected.
        commentList.setListData(selectedInsert.getInsertArrayComments().toArray());
    }

    final void deleteList(ActionEvent evt) {
        // Removes the selected insert from the shared collection; with nothing selected, the list
        // is only redrawn.
        Insert selectedInsert = (Insert) insertList.getSelectedValue();
        if (selectedInsert != null) {
            Insert.getInserts().remove(selectedInsert);
        }
        insertList.setListData(Insert.getInserts().toArray());
    }

    final void moveCommentsUp(ActionEvent evt) {
        int[] selectedIndexes = commentList.getSelectedIndices();
        for (int i = 0; i < selectedIndexes.length; i++) {
            // An index moves up unless it is 0 or the previous selected index, already updated in
            // this loop, sits directly above it. A block at the top therefore stays put while the
            // other indexes shift by one. Example: a selection of 2,3 becomes 1,2, while 0,1 stays
            // 0,1.
            if (selectedIndexes[i] != 0 && (i == 0 || selectedIndexes[i - 1] != selectedIndexes[i] - 1)) {
                // An insert must be selected, both here and for the reload below, since both read
                // its comments.
                swapComments(selectedIndexes[i], selectedIndexes[i] - 1, (Insert) insertList.getSelectedValue());
                selectedIndexes[i] = selectedIndexes[i] - 1;
            }
        }
        commentList.setListData(((Insert) insertList.getSelectedValue()).getInsertComments().toArray());
        // Reapplies the shifted indexes so the moved comments stay selected.
        commentList.setSelectedIndices(selectedIndexes);
        commentList.updateUI();
    }

    final void moveCommentsDown(ActionEvent evt) {
        int[] selectedIndexes = commentList.getSelectedIndices();
        for (int i = (selectedIndexes.length - 1); i >= 0; i--) {
            // Mirrors moveCommentsUp but walks from the last index: an index moves down unless it
            // is the last row or the next selected index, already updated, lies directly below it.
            // With five comments, 1,2 becomes 2,3 and 3,4 stays.
            if (selectedIndexes[i] != commentList.getModel().getSize() - 1 && (i == selectedIndexes.length - 1 || selectedIndexes[i] + 1 != selectedIndexes[i + 1])) {
                swapComments(selectedIndexes[i], selectedIndexes[i] + 1, (Insert) insertList.getSelectedValue());
                selectedIndexes[i] = selectedIndexes[i] + 1;
            }
        }
        commentList.setListData(((Insert) insertList.getSelectedValue()).getInsertComments().toArray());
        commentList.setSelectedIndices(selectedIndexes);
        commentList.updateUI();
    }

    final void moveListsUp(ActionEvent evt) {
        // insertList allows only a single selection, so this array holds at most one index.
        int[] selectedIndexes = insertList.getSelectedIndices();
        for (int i = 0; i < selectedIndexes.length; i++) {
            if (selectedIndexes[i] != 0) {
                // Swaps inside the collection that Insert.getInserts() returns, and the list is
                // rebuilt from that collection afterwards.
                Collections.swap(Insert.getInserts(), selectedIndexes[i], selectedIndexes[i] - 1);
                selectedIndexes[i] = selectedIndexes[i] - 1;
            }
        }
        insertList.setListData(Insert.getInserts().toArray());
        insertList.setSelectedIndices(selectedIndexes);
        insertList.updateUI();
    }

    final void moveListsDown(ActionEvent evt) {
        int[] selectedIndexes = insertList.getSelectedIndices();
        for (int i = (selectedIndexes.length - 1); i >= 0; i--) {
            // The last insert cannot move further down; any other selected insert swaps with the
            // one below it.
            if (selectedIndexes[i] != Insert.getInserts().size() - 1) {
                Collections.swap(Insert.getInserts(), selectedIndexes[i] + 1, selectedIndexes[i]);
                selectedIndexes[i] = selectedIndexes[i] + 1;
            }
        }
        insertList.setListData(Insert.getInserts().toArray());
        insertList.setSelectedIndices(selectedIndexes);
        insertList.updateUI();
    }

    final void sortLists(ActionEvent evt) {
        // Orders inserts by Insert's natural ordering, so Insert must be comparable; the selection
        // is not restored afterwards.
        Collections.sort(Insert.getInserts());
        insertList.setListData(Insert.getInserts().toArray());
        insertList.updateUI();
    }

    final void sortComments(ActionEvent evt) {
        // Sorts the selected insert's comments in place into String order, which is case-sensitive
        // with uppercase letters first; an insert must be selected.
        Collections.sort(((Insert) insertList.getSelectedValue()).insertComments);
        commentList.setListData(((Insert) insertList.getSelectedValue()).getInsertComments().toArray());
        commentList.updateUI();
    }

    final void renameList(ActionEvent evt) {
        Insert selectedInsert = (Insert) insertList.getSelectedValue();
        if (selectedInsert != null) {
            
            String oldName = selectedInsert.insertName;
            // replaceAll strips every << and >> from the current name to pre-fill the prompt.
            String newName = JOptionPane.showInputDialog(InsertEditorPanel.this,Localizer.translate("New_List_Name", Localizer.STYLE_HTML),oldName.replaceAll("<<|>>",""));
            if (newName != null && newName.length() > 0) {
                // Uses the same trimming and rewrapping as addList.
                int startPos = newName.indexOf("<<");
                if (startPos > -1) {
                    newName = newName.substring(startPos + 2);
                }
                int endPos = newName.indexOf(">>");
                if (endPos > -1) {
                    newName = newName.substring(0, endPos);
                }
                // Wrap the name in << >>
                newName = "<<" + newName + ">>";
                // The selected insert is included in this check, so submitting its unchanged name
                // shows the duplicate message.
                for (int i = 0; i < Insert.getInserts().size(); i++) {
                    if (((Insert) Insert.getInserts().get(i)).getInsertName().equals(newName)) {
                        JOptionPane.showMessageDialog(InsertEditorPanel.this, Localizer.translate("Insert_Name_Exists_Msg", Localizer.STYLE_PLAIN), Localizer.translate("Insert_Name_Exists_Title", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
                // Update the Insert name
                selectedInsert.insertName = newName;

                // Update the list names in each damage and selection panel
                
                for(int i = 0; i < PanelTabbedPane.getPaneCount(); i++) {
                    
                    // Every damage panel and selection panel of every panel in every tab receives
                    // both names, still wrapped in << >>.
                    for(int j = 0; j < PanelTabbedPane.getPane(i).getPanelCount(); j++) {
                        
                        DamageSelectionPanel damagePanel = PanelTabbedPane.getPane(i).getPanel(j);
                        
                        for(int damageCount = 0; damageCount < damagePanel.getDamageCount(); damageCount++) {
                            // Damage panels rename their matching lists, and selection panels
                            // replace the name inside their materials.
                            damagePanel.getDamagePanel(damageCount).renameLists(oldName,newName);
                        }
                        for(int selectionCount = 0; selectionCount < damagePanel.getSelectionCount(); selectionCount++) {
                            damagePanel.getSelectionPanel(selectionCount).replaceInMaterials(oldName,newName);
                        }
                    }
                }
                
                // Update positionedComponent list
                for(int i = 0; i < commentAreas.size(); i++) {
                    // Logs each component's name, then renames only components whose name equals
                    // the old wrapped name exactly.
                    Localizer.debugLog("CommentTextArea component old name : " + ((PositionedComponent)commentAreas.get(i)).getName());
                    // Replace old list names with new list name
                    if(((PositionedComponent)commentAreas.get(i)).getName().equals(oldName)) {
                        ((PositionedComponent)commentAreas.get(i)).setName(newName);
                        Localizer.debugLog("CommentTextArea component new name : " + ((PositionedComponent)commentAreas.get(i)).getName());
                    }
                }
            }
        }
    }

    public void swapComments(int indexA, int indexB, Insert insert) {
        // Keeps A's text before overwriting it, then writes that text into B; for comments x,y,z,
        // swapping 0 and 1 gives y,x,z.
        String insertA = insert.getInsertCommentAt(indexA);
        insert.updateCommentAt(indexA, insert.getInsertCommentAt(indexB));
        insert.updateCommentAt(indexB, insertA);
    }

    
    
}
