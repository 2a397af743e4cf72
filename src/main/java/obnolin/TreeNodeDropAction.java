package obnolin;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Drag and drop in the template editor's tree: a menu moves among the menus,
 * a section moves into a menu or before another section. The menu bar follows.
 */
public class TreeNodeDropAction extends TreeDragDropHandler {

    public TreeNodeDropAction(ExpandableTree tree, int action) {
        super(tree, action, true);
    }

    @Override
    public boolean canDropAt(ExpandableTree tree, MenuTreeNode node, int dropAction, Point loc) {
        TreePath path = tree.getPathForLocation(loc.x, loc.y);
        if (node == null || path == null || dropAction != DnDConstants.ACTION_MOVE) {
            return false;
        }
        MenuTreeNode target = (MenuTreeNode) path.getLastPathComponent();
        // Refuses to drop the root, to drop a node onto itself, or to drop a node into its own
        // subtree.
        if (node.isRoot() || target == node || target.isNodeAncestor(node)) {
            return false;
        }
        if (node.getAllowsChildren()) {
            // a menu: onto the root or another menu
            return target.getAllowsChildren();
        }
        // a section: onto a menu or another section
        return !target.isRoot();
    }

    @Override
    public boolean performDrop(ExpandableTree tree, MenuTreeNode draggedNode, MenuTreeNode parentNode, int index,
            Vector expandedPaths, int dropAction) {
        // The index was counted before the node is removed. When a node moves down within the same
        // parent, removing it shifts later siblings up by one. For example, moving child 1 to
        // index 3 inserts it at 2.
        if (draggedNode.getParent() == parentNode && parentNode.getIndex(draggedNode) < index) {
            index--;
        }
        draggedNode.removeFromParent();
        parentNode.insert(draggedNode, index);
        ((DefaultTreeModel) tree.getModel()).nodeStructureChanged((MenuTreeNode) tree.getModel().getRoot());
        // The whole structure was just reported changed, so all paths are expanded again.
        tree.setAllExpanded(true);
        MenuEditorPanel.rebuildMenus(tree);
        return true;
    }
}
