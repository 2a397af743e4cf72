/*
 * Lets the user edit the template's section menus as a tree, built from the menu bar entries
 * between the four fixed menus and the one named "Photos". Add, rename and delete in
 * actionPerformed change the tree and the PanelTabbedPane sections, then changed() calls
 * rebuildMenus, which replaces those menu bar entries with menus made from the tree. Choosing a
 * tree node calls refreshRightPanel, which lists the section's items beside a wizard. Choosing an
 * item swaps the wizard for a names page set to update that item. The static editor,
 * selectedTabInfo and selectedSection fields share this state with static callers, so an editor
 * must be constructed before refreshRightPanel is called.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The template editor: on the left the tree of the template's menus and their sections
 * (add, rename, delete, drag and drop), on the right the items of the chosen section:
 * the wizard adds an item, choosing an item lets its names be changed.
 * Every change is made at once in the program's menus and sections; saving the template keeps it.
 */
public class MenuEditorPanel extends JPanel implements ActionListener, TreeSelectionListener, ListSelectionListener {

    /**
     * Types stored in each MenuEntry. MenuTreeNode creates a SECTION node without children
     * allowed, and getAllowsChildren is how the code below tells sections from menus and the root.
     */
    static final String MENU = "Menu";
    static final String SECTION = "Menu Item";

    // the item being changed by the wizard, and the section it is in
    static DamageSelectionPanel selectedTabInfo;
    static JTabbedPane selectedSection;
    /**
     * The instance the static refreshRightPanel works on; the constructor sets it, so the most
     * recently constructed editor is the one used.
     */
    static MenuEditorPanel editor;

    ExpandableTree tree;
    MenuTreeNode root;
    JPanel rightPanel = new JPanel(new BorderLayout());
    JList itemList;
    JButton addMenuButton = new JButton(Localizer.translate("Add_Menu", Localizer.STYLE_PLAIN));
    JButton addSectionButton = new JButton(Localizer.translate("Add_Section", Localizer.STYLE_PLAIN));
    JButton renameButton = new JButton(Localizer.translate("Rename", Localizer.STYLE_PLAIN));
    JButton deleteButton = new JButton(Localizer.translate("Delete", Localizer.STYLE_PLAIN));

    public MenuEditorPanel() {
        editor = this;
        setLayout(new BorderLayout());

        // the template's menus: after the 4 fixed menus, up to the Photos menu
        root = new MenuTreeNode(MainFrame.templateInfo.getTemplateName() == null ? "Template" : MainFrame.templateInfo.getTemplateName());
        // Starting at index 4 skips the fixed menus, and the loop stops at the menu named Photos,
        // the same bounds rebuildMenus uses when it replaces them.
        for (int k = 4; k < MainFrame.menuBar.getMenuCount(); k++) {
            JMenu menu = MainFrame.menuBar.getMenu(k);
            if ("Photos".equals(menu.getName())) {
                break;
            }
            MenuTreeNode menuNode = new MenuTreeNode(new MenuEntry(menu.getText(), MENU, null, null));
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                // The menu item's name holds the section's numeric id (MenuClass.getMenuItemAt
                // sets it that way); Integer.valueOf throws NumberFormatException if it is not a
                // number. The item's action listeners are kept in the entry.
                menuNode.add(new MenuTreeNode(new MenuEntry(item.getText(), SECTION, Integer.valueOf(item.getName()), item.getActionListeners())));
            }
            root.add(menuNode);
        }
        tree = new ExpandableTree(root);
        tree.setAllExpanded(true);
        tree.addTreeSelectionListener(this);

        // GridLayout with 0 rows and 2 columns adds rows as needed, so the four buttons form a 2
        // by 2 grid.
        JPanel buttons = new JPanel(new GridLayout(0, 2, 5, 5));
        JButton[] allButtons = { addMenuButton, addSectionButton, renameButton, deleteButton };
        for (int i = 0; i < allButtons.length; i++) {
            allButtons[i].addActionListener(this);
            buttons.add(allButtons[i]);
        }
        JPanel leftPanel = new JPanel(new BorderLayout());
        leftPanel.add(new JScrollPane(tree), BorderLayout.CENTER);
        leftPanel.add(buttons, BorderLayout.SOUTH);

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, rightPanel);
        split.setDividerLocation(350);
        add(split, BorderLayout.CENTER);
        setPreferredSize(new Dimension((int) (MainFrame.screenSize.width * 0.75), (int) (MainFrame.screenSize.height * 0.75)));
        // With nothing selected yet, this shows the label asking for a section.
        refreshRightPanel();
    }

    /**
     * Shows the items of the chosen section with the wizard for a new item.
     */
    public static void refreshRightPanel() {
        editor.rightPanel.removeAll();
        // Cleared on every refresh so the item and section of a previous selection are not left
        // set.
        selectedTabInfo = null;
        selectedSection = null;
        PanelTabbedPane section = editor.getSelectedSection();
        if (section == null) {
            editor.rightPanel.add(new JLabel(Localizer.translate("Choose_Section", Localizer.STYLE_PLAIN), JLabel.CENTER), BorderLayout.CENTER);
        } else {
            editor.itemList = new JList(section.getPanelNames());
            editor.itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            editor.itemList.addListSelectionListener(editor);
            JPanel listPanel = new JPanel(new BorderLayout());
            listPanel.add(new JLabel(section.getTabbedPaneName()), BorderLayout.NORTH);
            listPanel.add(new JScrollPane(editor.itemList), BorderLayout.CENTER);
            listPanel.setPreferredSize(new Dimension(220, 300));
            editor.rightPanel.add(listPanel, BorderLayout.WEST);
            // The wizard is component 1, after the list panel at index 0; valueChanged relies on
            // that index when it replaces the wizard.
            editor.rightPanel.add(new WizardContainer(Integer.parseInt(section.getPaneID())), BorderLayout.CENTER);
            // Shows the first card of the newly created wizard.
            WizardPanel.getCardLayout().first(((WizardContainer) editor.rightPanel.getComponent(1)).cardPanel);
        }
        editor.rightPanel.revalidate();
        editor.rightPanel.repaint();
    }

    /**
     * The section chosen in the tree, or null.
     */
    PanelTabbedPane getSelectedSection() {
        MenuTreeNode node = getSelectedNode();
        // The root and menu nodes allow children; only a section leaf maps to a section.
        if (node == null || node.getAllowsChildren()) {
            return null;
        }
        // Looks the section up by the numeric id stored in the node's entry.
        return PanelTabbedPane.getTabbedPaneWithMenuID(((MenuEntry) node.getUserObject()).getId().intValue());
    }

    MenuTreeNode getSelectedNode() {
        TreePath path = tree.getSelectionPath();
        return path == null ? null : (MenuTreeNode) path.getLastPathComponent();
    }

    public void valueChanged(TreeSelectionEvent e) {
        refreshRightPanel();
    }

    /**
     * An item is chosen: the wizard page of its kind shows its names, to be changed.
     */
    public void valueChanged(ListSelectionEvent e) {
        int index = itemList.getSelectedIndex();
        // An index of -1 means nothing is chosen; adjusting events come before the final one and
        // are skipped.
        if (e.getValueIsAdjusting() || index == -1) {
            return;
        }
        PanelTabbedPane section = getSelectedSection();
        DamageSelectionPanel item = section.getPanel(index);
        int damages = item.getDamageCount();
        int selections = item.getSelectionCount();
        WizardNamesPage page;
        String format;
        // Picks the names page from the item's counts of damage and selection fields. For example,
        // 1 damage and 2 selections gives WizardPanel1DP2SP with format "1DP2SP". Any other
        // combination, such as 2 damages and 1 selection, leaves the panel unchanged.
        if (damages == 1 && selections == 0) {
            page = new WizardPanel1DP();
            format = "1DP";
        } else if (damages == 2 && selections == 0) {
            page = new WizardPanel2DP();
            format = "2DP";
        } else if (damages == 0 && selections == 1) {
            page = new WizardPanel1SP();
            format = "1SP";
        } else if (damages == 0 && selections == 2) {
            page = new WizardPanel2SP();
            format = "2SP";
        } else if (damages == 1 && selections == 1) {
            page = new WizardPanel1DP1SP();
            format = "1DP1SP";
        } else if (damages == 1 && selections == 2) {
            page = new WizardPanel1DP2SP();
            format = "1DP2SP";
        } else {
            return;
        }
        // The page is filled from the item, and the statics record the item and its section.
        page.fill(item);
        selectedTabInfo = item;
        selectedSection = section;
        WizardPanel.setPanel(item);
        WizardPanel.setPanelFormat(format);
        // Sets the page up for the chosen item: its menu number, its index in the section and a
        // finish button named and labelled Update.
        page.setMenuNumber(Integer.parseInt(section.getPaneID()));
        page.tabbedPaneIndex = index;
        page.getFinishButton().setName("Update");
        page.getFinishButton().setText(Localizer.translate("Update", Localizer.STYLE_PLAIN));
        page.setButtonStatus(true, false, false, true);
        // Replaces component 1, which is the wizard added by refreshRightPanel or an earlier names
        // page.
        rightPanel.remove(1);
        rightPanel.add(page, BorderLayout.CENTER);
        rightPanel.revalidate();
        rightPanel.repaint();
    }

    public void actionPerformed(ActionEvent e) {
        // Read before any dialog opens, so it is the node that was chosen when the button was
        // pressed.
        MenuTreeNode node = getSelectedNode();
        if (e.getSource() == addMenuButton) {
            String name = askName("Menu_Name", "");
            if (name != null) {
                MenuTreeNode menuNode = new MenuTreeNode(new MenuEntry(name, MENU, null, null));
                root.add(menuNode);
                changed(menuNode);
            }
        } else if (e.getSource() == addSectionButton) {
            if (node == null || node.isRoot()) {
                JOptionPane.showMessageDialog(this, Localizer.translate("Choose_Menu", Localizer.STYLE_PLAIN));
                return;
            }
            // When a section is chosen, the new section goes into that section's parent menu.
            MenuTreeNode menuNode = node.getAllowsChildren() ? node : (MenuTreeNode) node.getParent();
            String name = askName("Section_Name", "");
            if (name != null && uniqueSection(name)) {
                // defaultDelay is incremented and used as the new section's id, both for the
                // PanelTabbedPane and for the tree entry, so the two ids match. For example, from
                // 12 the new section gets id 13.
                MainFrame.defaultDelay += 1;
                new PanelTabbedPane(MainFrame.defaultDelay.toString(), name);
                MenuTreeNode sectionNode = new MenuTreeNode(new MenuEntry(name, SECTION, MainFrame.defaultDelay,
                        new ActionListener[] { new TemplateOpenActionListener(MainFrame.templateInfo) }));
                menuNode.add(sectionNode);
                changed(sectionNode);
            }
        } else if (e.getSource() == renameButton) {
            if (node == null || node.isRoot()) {
                return;
            }
            MenuEntry entry = (MenuEntry) node.getUserObject();
            String name = askName(node.getAllowsChildren() ? "Menu_Name" : "Section_Name", entry.getName());
            // A rename goes ahead only for a different name. Menu names may repeat, but a section
            // name must not already be in use.
            if (name != null && !name.equals(entry.getName()) && (node.getAllowsChildren() || uniqueSection(name))) {
                if (!node.getAllowsChildren()) {
                    // For a section, the PanelTabbedPane's name changes as well, so the tree, the
                    // menu bar and the section agree.
                    PanelTabbedPane.getTabbedPaneWithMenuID(entry.getId().intValue()).setTabbedPaneName(name);
                }
                entry.setName(name);
                changed(node);
            }
        } else if (e.getSource() == deleteButton) {
            // The root cannot be deleted, and any answer but Yes, including closing the dialog,
            // cancels.
            if (node == null || node.isRoot()
                    || JOptionPane.showConfirmDialog(this, Localizer.translate("Delete_Confirm", Localizer.STYLE_PLAIN) + " " + node,
                            Localizer.translate("Delete", Localizer.STYLE_PLAIN), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }
            // the sections of the node lose their pages
            for (Enumeration nodes = node.depthFirstEnumeration(); nodes.hasMoreElements();) {
                MenuTreeNode current = (MenuTreeNode) nodes.nextElement();
                if (!current.getAllowsChildren()) {
                    int id = ((MenuEntry) current.getUserObject()).getId().intValue();
                    PanelTabbedPane.getTabbedPaneWithMenuID(id).removeFromTabHost();
                    PanelTabbedPane.removeByMenuID(id);
                }
            }
            // The parent is taken before removal, since removeFromParent detaches the node, and it
            // becomes the selection after the change.
            MenuTreeNode parent = (MenuTreeNode) node.getParent();
            node.removeFromParent();
            changed(parent);
        }
    }

    String askName(String key, String name) {
        name = (String) JOptionPane.showInputDialog(this, Localizer.translate(key, Localizer.STYLE_PLAIN), "", JOptionPane.QUESTION_MESSAGE, null, null, name);
        // Cancel, empty or blank input returns null; otherwise the trimmed text, so "  Roof "
        // becomes "Roof".
        return name == null || name.trim().length() == 0 ? null : name.trim();
    }

    boolean uniqueSection(String name) {
        // Shows an error and returns false when PanelTabbedPane already has a section by that
        // name.
        if (PanelTabbedPane.containsTabbedPaneName(name)) {
            JOptionPane.showMessageDialog(this, Localizer.translate("Section_Name_In_Use", Localizer.STYLE_PLAIN) + " " + name,
                    Localizer.translate("Name_In_Use", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Shows a change of the tree and makes it in the menus.
     */
    void changed(MenuTreeNode node) {
        ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(root);
        // nodeStructureChanged collapses the tree, so it is expanded again.
        tree.setAllExpanded(true);
        // Selecting the changed node fires valueChanged when the selection differs, which
        // refreshes the right panel.
        tree.setSelectionPath(new TreePath(node.getPath()));
        // The menu bar is rebuilt after every change, so it always matches the tree.
        rebuildMenus(tree);
    }

    /**
     * Replaces the template's menus in the menu bar with the menus of the tree.
     */
    static void rebuildMenus(ExpandableTree tree) {
        // Removes menus at index 4 until the Photos menu reaches index 4 or none remain, which
        // leaves the four fixed menus and everything from Photos on in place.
        while (MainFrame.menuBar.getMenuCount() > 4 && !"Photos".equals(MainFrame.menuBar.getMenu(4).getName())) {
            MainFrame.menuBar.remove(4);
        }
        MenuTreeNode root = (MenuTreeNode) tree.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            MenuTreeNode menuNode = (MenuTreeNode) root.getChildAt(i);
            JMenu menu = ((MenuEntry) menuNode.getUserObject()).createMenu();
            for (int j = 0; j < menuNode.getChildCount(); j++) {
                menu.add(((MenuEntry) ((MenuTreeNode) menuNode.getChildAt(j)).getUserObject()).createMenuItem());
            }
            // Inserting at 4 + i keeps the tree's menu order in the menu bar, ahead of Photos.
            MainFrame.menuBar.add(menu, 4 + i);
        }
        MainFrame.menuBar.revalidate();
        MainFrame.menuBar.repaint();
    }
}
