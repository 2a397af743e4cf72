/*
 * A single-selection tree over a MenuTreeNode root, with helpers to expand a whole subtree, to
 * scroll when a point nears the visible edge, and to deep-copy a node hierarchy. Expansion
 * requests pass through to JTree, but any request reaching setExpandedState with false is dropped,
 * so nodes stay expanded. The constructor creates a TreeNodeDropAction with this tree and the
 * copy-or-move action.
 */
package obnolin;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ExpandableTree extends JTree
{
	Insets margins = new Insets(20,20,20,20);
	
	public ExpandableTree(MenuTreeNode root)
	{
		setAutoscrolls(true);
		setModel(new DefaultTreeModel(root));
		setShowsRootHandles(false);
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		TreeNodeDropAction treeDropAction = 
				new TreeNodeDropAction(this, DnDConstants.ACTION_COPY_OR_MOVE );
		
	}
	
	public void setAllExpanded(boolean expand)
	{
		TreeNode root = (TreeNode) getModel().getRoot();
		setExpandedRecursively(new TreePath(root), expand);
	}
	
	@Override
	protected void setExpandedState(TreePath path, boolean state)
	{
		// Only expansion reaches JTree; a false state is ignored.
		if(state)
		{
			super.setExpandedState(path, state);
		}
	}
	
	/**
	 * Visits children before their parent, so the deepest paths are expanded first and the parent
	 * last.
	 */
	public void setExpandedRecursively(TreePath parent, boolean state)
	{
		 TreeNode node = (TreeNode) parent.getLastPathComponent();
		if(node.getChildCount() >= 0)
		{			
			for(Enumeration e = node.children(); e.hasMoreElements();)
			{
				TreeNode n = (TreeNode) e.nextElement();
				TreePath path = parent.pathByAddingChild(n);
				setExpandedRecursively(path, state);
			}
		}
		if(state)
		{
			expandPath(parent);
		}
		else
		{
			collapsePath(parent);
		}
	}
	

	/**
	 * Scrolls when the point falls inside the margin band. With 20-pixel margins and visible rect
	 * (0, 0, 300, 200), the inner region is (20, 20, 260, 160). A point at (10, 100) lies outside
	 * it, so a 40x40 box from (-10, 80) is scrolled into view.
	 */
	public void scrollToPointIfHidden(Point point)
	{
		Insets margins = getMargins();
		
		Rectangle viewRegion = getVisibleRect();
		
		Rectangle marginBoundedRegion = new Rectangle(	viewRegion.x + margins.left, 
														viewRegion.y + margins.top, 
														viewRegion.width - (margins.left + margins.right), 
														viewRegion.height - (margins.top + margins.bottom));
		
		if(!marginBoundedRegion.contains(point))
		{
			//The point provided is outside the interior margins for this tree's visible region
			
			scrollRectToVisible(new Rectangle(point.x - margins.left,
											point.y - margins.top,
											margins.left + margins.right,
											margins.top + margins.bottom));
		}
	}
	
	public Insets getMargins() {
		return margins;
	}
	
	/**
	 * Recursive depth-first copy that keeps the same shape and child order.
	 */
	public static MenuTreeNode copyTree(MenuTreeNode oldRoot)
	{
		MenuTreeNode newRoot = new MenuTreeNode(oldRoot.getUserObject());
		Enumeration children = oldRoot.children();
		while(children.hasMoreElements())
		{
			MenuTreeNode child = copyTree((MenuTreeNode) children.nextElement()); 
			newRoot.add(child);
		}
		return newRoot;
	}
}
