/*
 * A single-selection JTree over DocumentNode items lets the user move documents by drag and drop
 * within the tree. The model asks allowsChildren, which DocumentNode sets from its fixed flag, so
 * place nodes show as folders even when empty. The transfer handler remembers the dragged node
 * from createTransferable until exportDone, and importData moves that same node object through the
 * DefaultTreeModel instead of reading the transferred string, so drops only succeed in the tree
 * where the drag began.
 */
package com.obnolin.externaldocuments;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;

import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The document arrangement tree: documents are dragged onto the places of the report where they print.
 */
public class DNDDocumentTree extends JTree {

    public DNDDocumentTree(DocumentNode root) {
        // With asksAllowsChildren true, a node is a leaf only if it cannot have children, so an
        // empty place node still shows as a folder.
        super(new DefaultTreeModel(root, true));
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setDragEnabled(true);
        // ON_OR_INSERT allows dropping both on a node and between nodes; the between case yields a
        // child index, the on case -1.
        setDropMode(DropMode.ON_OR_INSERT);
        setTransferHandler(new DocumentTransferHandler());
    }

    public void expandAll(boolean expand) {
        expandAll(new TreePath(getModel().getRoot()), expand);
    }

    /**
     * Post-order: children are handled before the node, so collapsing closes every level from the
     * bottom up instead of only hiding the deeper levels under a collapsed parent.
     */
    private void expandAll(TreePath parent, boolean expand) {
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            expandAll(parent.pathByAddingChild(e.nextElement()), expand);
        }
        if (expand) {
            expandPath(parent);
        } else {
            collapsePath(parent);
        }
    }

    /**
     * Moves a document node into a place node (not the root nor the "After Sections" group).
     */
    static class DocumentTransferHandler extends TransferHandler {

        /**
         * Set when a drag starts and cleared in exportDone; canImport refuses while it is null, so
         * drops that did not start in this tree are refused.
         */
        private DocumentNode draggedNode;

        @Override
        public int getSourceActions(JComponent c) {
            return MOVE;
        }

        @Override
        protected Transferable createTransferable(JComponent c) {
            TreePath path = ((JTree) c).getSelectionPath();
            // Place nodes cannot be dragged; returning null cancels the drag.
            if (path == null || ((DocumentNode) path.getLastPathComponent()).isFixedNode()) {
                return null;
            }
            draggedNode = (DocumentNode) path.getLastPathComponent();
            // The node ID is only the payload; importData moves draggedNode itself.
            return new StringSelection(draggedNode.getNodeID());
        }

        @Override
        public boolean canImport(TransferSupport support) {
            if (draggedNode == null || !support.isDrop()) {
                return false;
            }
            TreePath path = ((JTree.DropLocation) support.getDropLocation()).getPath();
            if (path == null) {
                return false;
            }
            DocumentNode target = (DocumentNode) path.getLastPathComponent();
            // For a drop between nodes the path is the parent, so this also accepts inserts among
            // a place node's children, except under the root or the sections group.
            return target.isFixedNode()
                    && !target.getNodeID().equals(ExternalDocuments.ROOT_NODE_KEY)
                    && !target.getNodeID().equals(ExternalDocuments.SECTIONS_NODE_KEY);
        }

        @Override
        public boolean importData(TransferSupport support) {
            if (!canImport(support)) {
                return false;
            }
            JTree tree = (JTree) support.getComponent();
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            JTree.DropLocation location = (JTree.DropLocation) support.getDropLocation();
            DocumentNode target = (DocumentNode) location.getPath().getLastPathComponent();
            int index = location.getChildIndex();
            // -1 means dropped onto the node itself: append as the last child.
            if (index == -1) {
                index = target.getChildCount();
            }
            // Within the same parent, removal shifts later indexes: with children A, B, C and A
            // dropped after C, index 3 becomes 2, so after removal leaves B, C, A lands at 2
            // instead of past the end.
            if (draggedNode.getParent() == target && target.getIndex(draggedNode) < index) {
                index--;
            }
            model.removeNodeFromParent(draggedNode);
            model.insertNodeInto(draggedNode, target, index);
            // The target is expanded and the moved node selected at its new path, so the result is
            // visible.
            tree.expandPath(new TreePath(target.getPath()));
            tree.setSelectionPath(new TreePath(draggedNode.getPath()));
            return true;
        }

        @Override
        protected void exportDone(JComponent source, Transferable data, int action) {
            // Cleared whether or not the drop succeeded, so a stale node cannot be dropped later.
            draggedNode = null;
        }
    }
}
