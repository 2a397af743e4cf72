/*
 * Puts a list choice behind a button that holds a javax.swing.text.Position and opens a popup list
 * whose rows toggle on and off. selectionOrder records the chosen indices in the order they were
 * picked: valueChanged keeps it in step with the JList, getSelectedValues reads it back as
 * strings, and updateLabel shows it on the button. Mouse presses reach handleMouseClick, which
 * picks a single- or multi-select popup from the mouse button and a template setting. The
 * programmatic flag marks selection changes made by code, which rebuild the order without closing
 * the popup.
 */
package obnolin;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

public class MultiSelectButton extends JButton implements PositionedComponent,ListSelectionListener {
	Position position;
	boolean selectable = true;
	JList list;
	ArrayList selectionOrder = new ArrayList();					//Keep track of what order the selections were made in as they are made
	ListPopupDialog popup = null;
	/**
	 * True while the selection is changed by code; valueChanged then only syncs selectionOrder and
	 * leaves the popup open.
	 */
	boolean programmatic = false;
	Component parentComponent = null;

	public MultiSelectButton() {
		super();
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		addMouseListener(new MultiSelectButtonPressAdapter(this));
	}

	public MultiSelectButton(Component parentComponent, Object[] data, String name) {
		// Any << and >> markers are stripped from the name before it becomes the button text.
		super(name.replaceAll("\\<\\<|\\>\\>",""));
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.parentComponent = parentComponent;
		list = new JList(data);
		// The toggle model makes each click flip one row, so several rows can be chosen without
		// modifier keys.
		list.setSelectionModel(new ToggleSelectionModel(this));
		list.addListSelectionListener(this);
		addMouseListener(new MultiSelectListPressAdapter(this));
	}

	public void setPosition(Position pos) {
		this.position = pos;
	}

	public Position getPosition() {
		return position;
	}
	
	public List getSelectedValues() {
		List selectedValues = new ArrayList(selectionOrder.size());
		// Values come back in picking order, not list order, and the model elements are cast to
		// String.
		for (int index : (ArrayList<Integer>) selectionOrder) {
			selectedValues.add(((String)list.getModel().getElementAt(index)));
		}
		return selectedValues;
	}

	public void handleMouseClick(MouseEvent event) {
		// The right button opens the opposite popup to the left one: with isLeftClickForMultiLists
		// true, left gives multi-select and right gives single-select.
		if (event.getButton() == MouseEvent.BUTTON3) {
			System.out.println("Right Button Pressed");
			if (MainFrame.templateInfo.isLeftClickForMultiLists()) {
				showSingleSelectPopup();
			}
			else {
				showMultiSelectPopup();
			}
		}
		else {
			System.out.println("Left Button Pressed");
			if (MainFrame.templateInfo.isLeftClickForMultiLists()) {
				showMultiSelectPopup();
			}
			else {
				showSingleSelectPopup();
			}
		}
	}

	private void showSingleSelectPopup() {
		programmatic = true;
		// A fresh model starts with no selection, and the recorded indices are then replayed in
		// their original order. Each replayed pick makes valueChanged drop entries that are not
		// yet selected and add them back in turn, which is why the loop walks a clone.
		list.setSelectionModel(new ToggleSelectionModel(this));
		for (int index : (ArrayList<Integer>) selectionOrder.clone()) {
			list.setSelectedIndex(index);
			try {
				Thread.sleep(100);
			} catch (Exception e) {}
		}
		// Reset before the popup is shown, so the user's next pick goes through the branch of
		// valueChanged that closes the popup.
		programmatic = false;
		popup = new ListPopupDialog(list,this,false);
		popup.pack();
		popup.setVisible(true);
		updateLabel();
	}

	private void showMultiSelectPopup() {
		programmatic = true;
		list.setSelectionModel(new ToggleSelectionModel(this));
		for (int index : (ArrayList<Integer>) selectionOrder.clone()) {
			list.setSelectedIndex(index);
			try {
				Thread.sleep(100);
			} catch (Exception e) {}
		}
		// programmatic stays true here, so user toggles in this popup only update selectionOrder
		// and do not close it.
		popup = new ListPopupDialog(list,this,true);
		popup.pack();
		popup.setVisible(true);
		updateLabel();
	}

	public void updateLabel() {
		//Label logic
		if (getText().indexOf(":") > -1) {
			setText(getText().substring(0,getText().indexOf(":")));
		}
		if (selectionOrder.size() == 1) {
			setText(getText() + ": " + (String)list.getModel().getElementAt(((Integer)selectionOrder.get(0)).intValue()));
		} else if (selectionOrder.size() > 1) {
			setText(getText() + ": " + selectionOrder.size() + " selected");
		}
		// The label width changes, so the parent is laid out again.
		if (parentComponent != null) { 
			parentComponent.revalidate();
			parentComponent.repaint();
		}
	}

	public void setSelectedItem(Object value) {
		Localizer.debugLog("In setSelectedItem - " + value);
		programmatic = true;
		// The value holds item texts joined by ~-~#. Each part selects the first row whose text
		// starts with it, searching from row 0, and through the toggle model a part that matches a
		// row already selected deselects it.
		for (String part : ((String)value).split("~-~#")) {
				list.setSelectedIndex(list.getNextMatch(part,0,Position.Bias.Forward));
				try {
					Thread.sleep(100);
				} catch (Exception e) {}
				System.out.println("selectedIndices: ");
				for (int i : list.getSelectedIndices()) {
					System.out.println(i + " ");
				}
		}
		updateLabel();
	}
	
	public void valueChanged(ListSelectionEvent e) {
		// Adjusting events are skipped so each change is handled once.
		if (!e.getValueIsAdjusting()) {
			int[] currentSelectedIndices = list.getSelectedIndices();
			ArrayList currentSelectedIndicesList = new ArrayList(currentSelectedIndices.length);
			// For code-driven changes, new indices are appended and entries that are no longer
			// selected are removed, so earlier picks keep their order.
			if (programmatic) {
				for (int index : currentSelectedIndices) {
					if (!selectionOrder.contains(index)) {
						selectionOrder.add(new Integer(index));
					}
					currentSelectedIndicesList.add(new Integer(index));
				}
				// The loop runs backwards so removing by index skips no entry.
				for (int i=selectionOrder.size()-1;i>=0;i--) {
					if (!currentSelectedIndicesList.contains((Integer)selectionOrder.get(i))) {
						selectionOrder.remove(i);
					}
				}
			} else {
				// For user changes, only newly picked indices enter currentSelectedIndicesList, so
				// the loop below removes every earlier entry. With order [2], picking row 4 leaves
				// [4], and deselecting row 2 leaves [].
				for (int index:currentSelectedIndices) {
					Localizer.debugLog("for(int index:currentSelectedIndices) : " + index);
					Localizer.debugLog("!indexSelectionOrder.contains(index) : " + !selectionOrder.contains(new Integer(index)));
					if (!selectionOrder.contains(index)) {
						selectionOrder.add(new Integer(index));
						currentSelectedIndicesList.add(new Integer(index));
						Localizer.debugLog("currentSelectedIndicesList : " + currentSelectedIndicesList.size());
					}
				}
				for (int i=selectionOrder.size()-1;i>=0;i--) {
					Localizer.debugLog("i : " + i);
					Localizer.debugLog("indexSelectionOrder.get(i) : " + (Integer)selectionOrder.get(i));
					Localizer.debugLog("!currentSelectedIndicesList.contains(indexSelectionOrder.get(i)) : " + !currentSelectedIndicesList.contains((Integer)selectionOrder.get(i)));
					if (!currentSelectedIndicesList.contains((Integer)selectionOrder.get(i))) {
						selectionOrder.remove(i);
					}
				}
				try {
					Thread.sleep(100);
				} catch (Exception exc) {}
				// popup stays null until one of the show methods has run.
				if (popup != null) {
					popup.dispose();
				}
			}
		}
	}
}
