package obnolin;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.image.BufferedImage;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * This is an abstract class that allows a JTree to integrate drag and drop
 * capabilities. The most important methods in this class are: The command that
 * you call in your JTree subclass constructor in order to initialize drag and
 * drop. The canDropAt method to determine whether or not a specific drop is
 * valid. The performDrop method is called whenever a drop occurs and canDropAt
 * returns true.
 * 
 */
public abstract class TreeDragDropHandler implements DragGestureListener,
		DragSourceListener, DropTargetListener {

	private ExpandableTree tree;

	private DragSource dragSource;

	private DropTarget dropTarget;

	/**
	 * Static, so the drop-target callbacks of any handler see the node picked up by the
	 * drag-source side.
	 */
	private static MenuTreeNode draggedNode;

	/**
	 * The dragged node's parent at drag start. It is refreshed after a successful move.
	 */
	private MenuTreeNode parentNode;

	/**
	 * Static: only one ghost label and pane exist at a time, shared by every handler.
	 */
	private static JLabel dragImageLabel;

	private static JLayeredPane layeredPane;

	/**
	 * Can switch to false during a drag. It then stays off for every later drag of this handler.
	 */
	private boolean showDragImage;

	/**
	 * Constructor for an extension with all important variables passed via
	 * constructor.
	 */
	protected TreeDragDropHandler(ExpandableTree tree, int actionType,
			boolean showDragImage) {
		this.tree = tree;
		this.showDragImage = showDragImage;

		// The same tree is both drag source and drop target, with the same action mask.
		dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(tree, actionType, this);

		dropTarget = new DropTarget(tree, actionType, this);
	}

	// Drag Source Methods

	/**
	 * This method returns true if a specific drop at a specific location is
	 * permitted.
	 */
	public abstract boolean canDropAt(ExpandableTree tree, MenuTreeNode node,
			int dropAction, java.awt.Point loc);

	/**
	 * Physically moves a node from one location to another. This method is
	 * abstract so that subclasses implement the actual move.
	 */
	public abstract boolean performDrop(ExpandableTree tree,
			MenuTreeNode draggedNode, MenuTreeNode parentNode, int index,
			Vector expandedPaths, int dropAction);

	/**
	 * The dragDropEnd method is called whenever a drag motion is ended (either
	 * because the drop was completed or because the drop was a failure).
	 * DragDropEnd performs two functions: 1) to correct the appearance of the
	 * tree when drop was successful, and 2) to clean up the ghost image from the
	 * drag.
	 */
	public void dragDropEnd(DragSourceDropEvent dsde) {
		// Clean up ghost image
		if (showDragImage) {
			// Uses the label and pane set in dragGestureRecognized. If no pane was found there,
			// showDragImage is false and this is skipped.
			layeredPane.remove(dragImageLabel);
			// Repaints the label's old area so the ghost image disappears.
			layeredPane.repaint(dragImageLabel.getBounds());
		}

		// If the move was successful and it was a move, rebuild and expand
		// appropriate branches
		if (dsde.getDropSuccess() && dsde.getDropAction() == DnDConstants.ACTION_MOVE) {
			// Only a completed move refreshes the old parent and expands it and the dragged node's
			// new path.
			if (parentNode != null) {
				((DefaultTreeModel) tree.getModel()).nodeStructureChanged(parentNode);
				tree.expandPath(new TreePath(parentNode.getPath()));
				tree.expandPath(new TreePath(draggedNode.getPath()));
			}
		}
	}

	/**
	 * Changes cursor to show the future state of the drop.
	 */
	public final void dragEnter(DragSourceDragEvent dsde) {
		// Copy shows the copy cursor and move shows the move cursor. Any other action shows
		// no-drop.
		int dropAction = dsde.getDropAction();
		if (dropAction == DnDConstants.ACTION_COPY) {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
		} else if (dropAction == DnDConstants.ACTION_MOVE) {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
		} else {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
		}
	}

	/**
	 * Changes cursor to show the future state of the drop.
	 */
	public final void dragOver(DragSourceDragEvent dsde) {
		int dropAction = dsde.getDropAction();
		if (dropAction == DnDConstants.ACTION_COPY) {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
		} else if (dropAction == DnDConstants.ACTION_MOVE) {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
		} else {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
		}
	}

	/**
	 * Changes cursor to show the future state of the drop.
	 */
	public final void dropActionChanged(DragSourceDragEvent dsde) {
		int dropAction = dsde.getDropAction();
		if (dropAction == DnDConstants.ACTION_COPY) {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
		} else if (dropAction == DnDConstants.ACTION_MOVE) {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
		} else {
			dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
		}
	}

	/**
	 * Changes cursor to show the future state of the drop.
	 */
	public final void dragExit(DragSourceEvent dse) {
		// Leaving a target always shows the no-drop cursor.
		dse.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
	}

	/**
	 * Begins drag, defines what will be transported, and inistiates drag. Is
	 * called when a drag&drop gesture is recognized by drag&drop system.
	 */
	public final void dragGestureRecognized(DragGestureEvent dge) {
		// Get the dragged node and store in a static variable for use in most
		// other methods
		TreePath dragPath = tree.getSelectionPath();
		// With no selection no drag starts, so draggedNode keeps its last value.
		if (dragPath != null) {
			draggedNode = (MenuTreeNode) dragPath.getLastPathComponent();
		} else {
			return;
		}

		// Record which paths are currently expanded under the dragged node
		Vector nodesPathsExpanded = new Vector();
		// Records one expanded flag per node, in this enumeration's order. Whoever restores them
		// must walk in the same order.
		Enumeration dragNodeChildren = draggedNode.depthFirstEnumeration();
		while (dragNodeChildren.hasMoreElements()) {
			MenuTreeNode childNode = (MenuTreeNode) dragNodeChildren
					.nextElement();
			TreePath path = new TreePath(childNode.getPath());
			nodesPathsExpanded.add(new Boolean(tree.isExpanded(path)));
		}

		// Remember the parent so it can be refreshed after a move
		parentNode = (MenuTreeNode) draggedNode.getParent();

		/*
		 * Paint the renderer component of the dragged node onto a translucent
		 * image and place it in a label on the layered pane, where it follows
		 * the cursor during the drag.
		 */
		BufferedImage image = null;
		if (showDragImage) {
			Rectangle pathBounds = tree.getPathBounds(dragPath);
			JComponent renderComponent = (JComponent) tree.getCellRenderer()
					.getTreeCellRendererComponent(tree, draggedNode, false,
							tree.isExpanded(dragPath),
							((DefaultTreeModel) tree.getModel())
									.isLeaf(dragPath.getLastPathComponent()), 0, false);
			renderComponent.setBounds(pathBounds);
			// TYPE_INT_ARGB_PRE combined with the 0.5 SRC_OVER composite paints the node half
			// transparent.
			image = new BufferedImage(renderComponent.getWidth(), renderComponent.getHeight(), 
					BufferedImage.TYPE_INT_ARGB_PRE);
			Graphics2D graphics = image.createGraphics();
			graphics.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, 0.5f));
			renderComponent.setOpaque(false);
			renderComponent.paint(graphics);
			graphics.dispose();
			dragImageLabel = new JLabel(new ImageIcon(image));
			dragImageLabel.setOpaque(false);
			dragImageLabel.setBounds(pathBounds);

			Container topContainer = tree.getTopLevelAncestor();
			// Without a window there is no layered pane, so the label is not shown. The image is
			// still handed to startDrag.
			if (topContainer == null) {
				// Here if the tree hasn't been added to a window yet.
				showDragImage = false;
			} else if (topContainer instanceof JWindow) {
				layeredPane = ((JWindow) tree.getTopLevelAncestor())
						.getLayeredPane();
				layeredPane.add(dragImageLabel, JLayeredPane.DRAG_LAYER);
			} else if (topContainer instanceof JFrame) {
				layeredPane = ((JFrame) tree.getTopLevelAncestor())
						.getLayeredPane();
				layeredPane.add(dragImageLabel, JLayeredPane.DRAG_LAYER);
			} else if (topContainer instanceof JApplet) {
				layeredPane = ((JApplet) tree.getTopLevelAncestor())
						.getLayeredPane();
				layeredPane.add(dragImageLabel, JLayeredPane.DRAG_LAYER);
			} else {
				// Here if the top-level container has no supported layered pane.
				showDragImage = false;
			}
		}

		NodeTransferable transferableNode = new NodeTransferable(draggedNode,
				nodesPathsExpanded);
		// The cursor starts as no-drop until the first dragEnter or dragOver updates it.
		dragSource.startDrag(dge, DragSource.DefaultMoveNoDrop, image, new Point(0, 0),
				transferableNode, this);
	}

	//
	// Drop Target Methods
	//

	/**
	 * Moves the drag image and calls canDropAt to determine if drop is
	 * valid.
	 */
	public final void dragEnter(DropTargetDragEvent dtde) {
		Localizer.debugLog("In dragEnter");
		Point pt = dtde.getLocation();
		int dropAction = dtde.getDropAction();
		if (showDragImage) {
			moveDragImage(pt, ((DropTarget) dtde.getSource()).getComponent());
		}

		// canDropAt alone decides. An accepted drag keeps the user's chosen action.
		if (canDropAt(tree, draggedNode, dropAction, pt)) {
			dtde.acceptDrag(dropAction);
		} else {
			dtde.rejectDrag();
		}
	}

	/**
	 * Nothing to do when the drag leaves the tree.
	 */
	public final void dragExit(DropTargetEvent dte) {
	}

	/**
	 * Scrolls the tree, moves the drag image and calls canDropAt to
	 * determine if drop is valid.
	 */
	public final void dragOver(DropTargetDragEvent dtde) {
		Localizer.debugLog("In dragOver");
		Point pt = dtde.getLocation();
		int dropAction = dtde.getDropAction();

		// Scrolls the tree so rows hidden under the pointer come into view during the drag.
		tree.scrollToPointIfHidden(pt);

		if (showDragImage) {
			moveDragImage(pt, ((DropTarget) dtde.getSource()).getComponent());
		}

		if (canDropAt(tree, draggedNode, dropAction, pt)) {
			dtde.acceptDrag(dropAction);
		} else {
			dtde.rejectDrag();
		}
	}

	/**
	 * Calls canDropAt again when the drop action changes.
	 */
	public final void dropActionChanged(DropTargetDragEvent dtde) {
		Localizer.debugLog("In dropActionChanged");
		Point pt = dtde.getLocation();
		int dropAction = dtde.getDropAction();

		if (showDragImage) {
			moveDragImage(pt, ((DropTarget) dtde.getSource()).getComponent());
		}

		if (canDropAt(tree, draggedNode, dropAction, pt)) {
			dtde.acceptDrag(dropAction);
		} else {
			dtde.rejectDrag();
		}
	}

	/**
	 * Does actual work of moving nodes.
	 */
	public final void drop(DropTargetDropEvent dtde) {
		Localizer.debugLog("In drop");
		try {
			int dropAction = dtde.getDropAction();
			Transferable tr = dtde.getTransferable();
			Point pt = dtde.getLocation();

			// Rejects the drop if the transferable lacks the node flavor or canDropAt refuses the
			// spot. dropComplete(false) tells the source that nothing moved.
			if (!tr.isDataFlavorSupported(NodeTransferable.NODE_FLAVOR)
					|| !canDropAt(tree, draggedNode, dropAction, pt)) {
				dtde.rejectDrop();
				dtde.dropComplete(false);
				return;
			}
			Localizer.debugLog("In drop A");

			TreePath dragPath = tree.getPathForLocation(pt.x, pt.y);

			int dropIndex;
			// This local node comes from the transferable and hides the static draggedNode field
			// inside this method.
			MenuTreeNode draggedNode = (MenuTreeNode) tr
					.getTransferData(NodeTransferable.NODE_FLAVOR);
			MenuTreeNode dropParentNode = (MenuTreeNode) dragPath
					.getLastPathComponent();
			Vector nodesPathsExpanded = (Vector) tr
					.getTransferData(NodeTransferable.VECTOR_FLAVOR);

			// Configure for drop mode. Make sure that this is indeed a correct
			// drop location.

			// If I have a leaf that can't have children.
			if ((dropParentNode.isLeaf() && !dropParentNode.getAllowsChildren())

					// Or I have a node that can have children, but can't place
					// this node here.
					|| (draggedNode.getAllowsChildren()
							&& dropParentNode.getAllowsChildren() && !dropParentNode
							.isRoot())) {
				// A leaf that can't hold children, or a folder dropped on a folder other than the
				// root, gets the node as a sibling. It goes in at the target's index, ahead of the
				// target: a target at index 2 gives dropIndex 2.
				Localizer.debugLog("In drop B");
				MenuTreeNode parentUpdated = dropParentNode;
				dropParentNode = (MenuTreeNode) parentUpdated.getParent();
				dropIndex = dropParentNode.getIndex(parentUpdated);
				// -1 means the target is not among its parent's children, so the drop is rejected.
				if (dropIndex == -1) {
					Localizer.debugLog("In drop C");
					dtde.rejectDrop();
					return;
				}
			} else {
				Localizer.debugLog("In drop D");
				// Otherwise the node is appended as the last child; a parent with 3 children gives
				// index 3.
				dropIndex = dropParentNode.getChildCount();
			}

			// Let the subclass perform the actual move.
			if (performDrop(tree, draggedNode, dropParentNode, dropIndex,
					nodesPathsExpanded, dropAction)) {
				Localizer.debugLog("In drop E");
				// The drop is accepted only after the subclass reports that the move succeeded.
				dtde.acceptDrop(dropAction);
				dtde.dropComplete(true);
			} else {
				dtde.rejectDrop();
				dtde.dropComplete(false);
			}

		} catch (Exception e) {
			// Any failure while reading the transfer data or moving the node ends as a rejected
			// drop.
			e.printStackTrace();
			dtde.rejectDrop();
			dtde.dropComplete(false);
		}
	}

	/**
	 * Move the dragged image when over a valid drop target.
	 */
	private synchronized final void moveDragImage(Point dropPoint,
			Component component) {
		// Nothing to move if no layered pane or ghost label was set up.
		if (layeredPane == null || dragImageLabel == null) {
			return;
		}
		// Converts the point from the drop target's coordinates to the layered pane's, so the
		// label's top-left corner follows the cursor.
		Point layeredPanePoint = SwingUtilities.convertPoint(component,
				dropPoint, layeredPane);
		dragImageLabel.setLocation(layeredPanePoint);
	}
}
