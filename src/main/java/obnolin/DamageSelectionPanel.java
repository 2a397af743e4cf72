/*
 * Builds one item's view from two name lists: one SelectionPanel per selection name and one
 * DamagePanel per damage name. The panels are stacked top to bottom, selections first, in a chain
 * of nested vertical split panes. The name arrays stay index-matched to the panel lists, and
 * toSavedPanel writes back only the names, the panel name and the completion flag. Each new panel
 * takes the next value of a MainFrame delay counter, and removePanels takes this item's panels out
 * of the shared static lists.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * One item (a tab of a section): its selection panels (materials) above its damage panels (comments)
 */
public class DamageSelectionPanel extends JPanel {

	/**
	 * Same order as the name arrays: getDamagePanel(i) pairs with damageNames[i].
	 */
	ArrayList damagePanels = new ArrayList();
	ArrayList selectionPanels = new ArrayList();
	String[] damageNames;
	String[] selectionNames;
	String panelName;
	boolean complete = false;
	boolean editable = true;
	/**
	 * Ordered from the outermost split (index 0) to the innermost, as centerDivider expects.
	 */
	ArrayList splitPanes = new ArrayList();

	public DamageSelectionPanel(String[] damageNames, String[] selectionNames, String panelName) {
		this.damageNames = damageNames;
		this.selectionNames = selectionNames;
		this.panelName = panelName;
		for (int i = 0; i < selectionNames.length; i++) {
			// The post-increment gives every new selection panel a distinct longDelay value.
			selectionPanels.add(new SelectionPanel(0, 300, 150, selectionNames[i], MainFrame.longDelay++));
		}
		for (int i = 0; i < damageNames.length; i++) {
			// Whether ratings are shown is read from the template info once, when the panel is
			// created.
			damagePanels.add(new DamagePanel(damageNames[i], MainFrame.templateInfo.getShowRatings(), MainFrame.mediumDelay++));
		}
		layoutPanels();
	}

	public DamageSelectionPanel(SavedPanel saved) {
		this(saved.getDamagePanelNamesAsArray(), saved.getSelectionPanelNamesAsArray(), saved.getPanelName());
		// The saved names rebuild fresh panels; only the completion flag is restored afterwards.
		complete = saved.isIsComplete();
	}

	/**
	 * A copy of another item: new panels with the same names, separators and descriptions
	 */
	public DamageSelectionPanel(ArrayList damagePanels, ArrayList selectionPanels, String[] damageNames, String[] selectionNames, String panelName) {
		this.damageNames = damageNames;
		this.selectionNames = selectionNames;
		this.panelName = panelName;
		for (int i = 0; i < selectionPanels.size(); i++) {
			SelectionPanel source = (SelectionPanel) selectionPanels.get(i);
			// The loops run over the source lists but take names from the arrays, so each array
			// needs at least as many entries as its list.
			this.selectionPanels.add(new SelectionPanel(0, 300, 150, selectionNames[i], source.getDescription(), source.getSeparatorChoice(), MainFrame.longDelay++));
		}
		for (int i = 0; i < damagePanels.size(); i++) {
			DamagePanel source = (DamagePanel) damagePanels.get(i);
			this.damagePanels.add(new DamagePanel(damageNames[i], source.getDescription(), source.getSeparatorChoice(), MainFrame.mediumDelay++));
		}
		layoutPanels();
	}

	void layoutPanels() {
		setLayout(new BorderLayout());
		ArrayList all = new ArrayList(selectionPanels);
		all.addAll(damagePanels);
		// Wrapping starts from the bottom panel; with no panels an empty JPanel fills the item.
		Component content = all.isEmpty() ? new JPanel() : (Component) all.get(all.size() - 1);
		for (int i = all.size() - 2; i >= 0; i--) {
			// For panels A, B, C this builds split(B, C), then split(A, split(B, C)).
			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, (Component) all.get(i), content);
			// Gives the top component 1/(n−i) of the extra height. With three panels the outer
			// split gives A 1/3 and the inner split gives B half the rest, so each panel gets a
			// third.
			split.setResizeWeight(1.0 / (all.size() - i));
			split.setOneTouchExpandable(true);
			// The loop builds the innermost split first, so inserting at 0 keeps the outermost
			// split first.
			splitPanes.add(0, split);
			content = split;
		}
		add(content, BorderLayout.CENTER);
	}

	/**
	 * Gives each panel of the item the same share of the height
	 */
	public void centerDivider() {
		// With k splits, split i gets a divider at 1/(k+1−i): for k=2 that is 1/3 outer and 1/2
		// inner. Swing ignores a proportional location until the pane is shown and sized.
		for (int i = 0; i < splitPanes.size(); i++) {
			((JSplitPane) splitPanes.get(i)).setDividerLocation(1.0 / (splitPanes.size() + 1 - i));
		}
	}

	public void removePanels() {
		// This item's panels leave the shared static registries before the components are cleared.
		// The local lists still hold them.
		DamagePanel.damagePanelList.removeAll(damagePanels);
		SelectionPanel.allPanels.removeAll(selectionPanels);
		removeAll();
	}

	public SavedPanel toSavedPanel() {
		// The names are copied into new lists, so a later rename through setDamagePanelName leaves
		// the returned record unchanged.
		return new SavedPanel(new ArrayList(Arrays.asList(damageNames)), new ArrayList(Arrays.asList(selectionNames)), panelName, complete);
	}

	public int getDamageCount() {
		return damagePanels.size();
	}

	public DamagePanel getDamagePanel(int index) {
		return (DamagePanel) damagePanels.get(index);
	}

	public ArrayList getDamagePanels() {
		return damagePanels;
	}

	public String[] getDamageNames() {
		return damageNames;
	}

	public void setDamagePanelName(int index, String name) {
		// Only the name array changes; the existing panel object is not touched here.
		damageNames[index] = name;
	}

	public int getSelectionCount() {
		return selectionPanels.size();
	}

	public SelectionPanel getSelectionPanel(int index) {
		return (SelectionPanel) selectionPanels.get(index);
	}

	public ArrayList getSelectionPanels() {
		return selectionPanels;
	}

	public String[] getSelectionNames() {
		return selectionNames;
	}

	public void setSelectionPanelName(int index, String name) {
		selectionNames[index] = name;
	}

	public String getPanelName() {
		return panelName;
	}

	public void setTabName(String name) {
		panelName = name;
	}

	public boolean getComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public boolean getEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
