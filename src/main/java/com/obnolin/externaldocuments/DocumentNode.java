package com.obnolin.externaldocuments;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the document arrangement tree: either a fixed node (a place in the report where documents
 * are printed) or a document (its nodeID is the serial number of its ExternalDocumentBean).
 */
public class DocumentNode extends DefaultMutableTreeNode {

    private final boolean fixedNode;
    private final String nodeID;

    public DocumentNode(String displayName, boolean fixedNode, String nodeID) {
        // A place allows children and a document does not, which the tree model uses to draw
        // documents as leaves.
        super(displayName, fixedNode);
        this.fixedNode = fixedNode;
        this.nodeID = nodeID;
    }

    public String getNodeID() {
        return nodeID;
    }

    public boolean isFixedNode() {
        return fixedNode;
    }
}
