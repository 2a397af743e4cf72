/*
 * Carries a dragged MenuTreeNode and a Vector through Swing drag and drop, offering each under its
 * own JVM-local flavor; getTransferData picks which object to return by flavor.
 */
package obnolin;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.Vector;

public class NodeTransferable implements Transferable {
    
    /**
     * Flavor for a node dragged within the same JVM.
     */
    public static final DataFlavor NODE_FLAVOR = new DataFlavor ("application/x-java-jvm-local-objectref", "Node");
    
    /**
     * Uses the same MIME type as NODE_FLAVOR; only the presentation name differs.
     */
    public static final DataFlavor VECTOR_FLAVOR = new DataFlavor("application/x-java-jvm-local-objectref", "Vector");
    
    private MenuTreeNode node;
    private Vector vector;
    private DataFlavor[] flavors = { NODE_FLAVOR, VECTOR_FLAVOR };
    

    public NodeTransferable(MenuTreeNode node, Vector vector) {
        this.node = node;
        this.vector = vector;
    }

    @Override
    public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        // Matches by reference, so callers must pass these exact constants; any other flavor, even
        // one built the same way, throws UnsupportedFlavorException.
        if (flavor == NODE_FLAVOR) {
            return node;
        } else if (flavor == VECTOR_FLAVOR) {
            return vector;
        } 
        throw new UnsupportedFlavorException(flavor);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return Arrays.asList(flavors).contains(flavor);
    }
}
