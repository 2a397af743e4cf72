package obnolin;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the template editor's tree: the root, a menu, or a section (a menu item).
 * A section holds no other node.
 */
public class MenuTreeNode extends DefaultMutableTreeNode {

    public MenuTreeNode(Object userObject) {
        // Children are refused only for a MenuEntry of type SECTION. The root, whatever its
        // object, and menus may hold nodes.
        super(userObject, !(userObject instanceof MenuEntry) || !MenuEditorPanel.SECTION.equals(((MenuEntry) userObject).type));
    }
}
