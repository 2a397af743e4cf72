/*
 * Drives File > Edit Template through its tree, buttons and name prompts. It checks that each
 * change shows in the menu bar and in the section panes while the editor is still open, and that a
 * saved template keeps it. The helpers here select tree nodes by their labels, answer the untitled
 * name prompt, list a menu's item texts, and find a node's point on screen for a Robot drag. Each
 * test calls start(), and the later tests reopen Default.tpz first, so they do not see earlier
 * edits.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static obnolin.TemplateFilesTest.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** The template editor (File > Edit Template): menus, sections and items, shown at once in the program and kept by saving. */
public class TemplateEditorTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	@Test
	public void addsASectionAndAnItemThatShowInTheMenusAndAreSaved() throws Exception {
		start();
		Dialog editor = openEditor();
		select(editor, "Exterior");
		press(editor, "Add Section");
		answer("Attic");
		// The new section is already in the Exterior menu before the editor closes.
		assertNotNull(menuItem("Exterior", "Attic"));

		select(editor, "Attic");
		// With this layout chosen, the wizard's next page asks for three names in order: item,
		// comment panel and selection panel.
		later(onEdt(() -> find(editor, JRadioButton.class, b -> b.getText().equals("One damage panel and one selection panel")))::doClick);
		press(editor, "Next");
		type(editor, 0, "Insulation");
		type(editor, 1, "Insulation Condition");
		type(editor, 2, "Insulation Type");
		press(editor, "Done");
		// waitFor treats an exception as not yet, so lookups on a pane that does not exist yet
		// just keep waiting.
		waitFor(() -> pane("Exterior", "Attic").getPanelCount() == 1);
		DamageSelectionPanel item = pane("Exterior", "Attic").getPanel(0);
		assertEquals("Insulation", item.getPanelName());
		assertEquals("[Insulation Condition]", Arrays.toString(item.getDamageNames()));
		assertEquals("[Insulation Type]", Arrays.toString(item.getSelectionNames()));
		close(editor);
		later(menuItem("Exterior", "Attic")::doClick);
		// Clicking the menu item shows the section, and the new item's panel must become visible.
		waitUntil(item::isShowing, 10000);

		later(menuItem("File", "Save Template")::doClick);
		Dialog save = waitForDialog("Save Template");
		type(save, 0, "Edited.tpz");
		click(save, "OK");
		closed(save);
		// Default.tpz has no Attic, so its return with Edited.tpz proves the save kept it.
		openTemplate("Default.tpz");
		assertNull(menuItem("Exterior", "Attic"));
		openTemplate("Edited.tpz");
		assertEquals("[Insulation]", Arrays.toString(pane("Exterior", "Attic").getPanelNames()));
	}

	@Test
	public void renamesMovesAndDeletesSectionsAndRenamesItems() throws Exception {
		start();
		openTemplate("Default.tpz");
		Dialog editor = openEditor();
		JTree tree = onEdt(() -> find(editor, JTree.class, t -> true));
		press(editor, "Add Menu");
		answer("Garage");
		select(editor, "Kitchen");
		press(editor, "Rename");
		answer("Galley");
		select(editor, "Plumbing");
		press(editor, "Delete");
		// Delete asks for confirmation; the pane goes only after Yes.
		click(waitForDialog("Delete"), "Yes");
		waitUntil(() -> PanelTabbedPane.indexOfPaneID("104") == -1, 10000);
		assertEquals("[Galley, Electrical]", Arrays.toString(items("Interior")));
		assertEquals("Galley", PanelTabbedPane.getTabbedPaneWithMenuID(103).getTabbedPaneName());

		// drag Electrical onto the new menu (in view), each step of the mouse waited for, hovering over it before the drop
		select(editor, "Electrical");
		// Garage is scrolled into view first, so its screen point is on the tree when the drag
		// ends.
		onEdt(() -> tree.scrollRowToVisible(row(tree, "Garage")));
		Point from = onEdt(() -> onScreen(tree, "Electrical"));
		Point to = onEdt(() -> onScreen(tree, "Garage"));
		Robot robot = new Robot();
		// Waiting for idle after each event, plus 30 ms between events, lets the tree handle every
		// move of the drag.
		robot.setAutoWaitForIdle(true);
		robot.setAutoDelay(30);
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 20; i++) {
			// The pointer moves in 20 equal steps; at i = 10 it is halfway between the two rows.
			robot.mouseMove(from.x + (to.x - from.x) * i / 20, from.y + (to.y - from.y) * i / 20);
		}
		for (int i = 0; i < 10; i++) {
			// The pointer moves between to.x and to.x + 1 ten times, so it hovers over Garage
			// before the release.
			robot.mouseMove(to.x + i % 2, to.y);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Electrical now sits under the Garage menu and has left Interior.
		waitFor(() -> menuItem("Garage", "Electrical") != null);
		assertEquals("[Galley]", Arrays.toString(items("Interior")));

		// choosing an item shows its names to change them
		select(editor, "Roof");
		// The item page's list is the JList that is showing; index 0 picks the section's first
		// item.
		JList list = onEdt(() -> find(editor, JList.class, l -> l.isShowing()));
		onEdt(() -> list.setSelectedIndex(0));
		type(editor, 0, "Roof Cover");
		press(editor, "Update");
		// Update renames both the tab title and the panel itself.
		waitUntil(() -> "Roof Cover".equals(PanelTabbedPane.getTabbedPaneWithMenuID(101).getTitleAt(0)), 10000);
		assertEquals("Roof Cover", PanelTabbedPane.getTabbedPaneWithMenuID(101).getPanel(0).getPanelName());
		close(editor);
	}

	@Test
	public void refusesNamesInUse() throws Exception {
		start();
		openTemplate("Default.tpz");
		Dialog editor = openEditor();
		select(editor, "Kitchen");
		press(editor, "Add Section");
		// Roof is already a section name, so the "Name In Use" dialog follows and Interior stays
		// the same.
		answer("Roof");
		Dialog inUse = waitForDialog("Name In Use");
		click(inUse, "OK");
		closed(inUse);
		assertEquals("[Kitchen, Plumbing, Electrical]", Arrays.toString(items("Interior")));

		// an item whose comment panel has the name of one in the section
		select(editor, "Roof");
		press(editor, "Next");
		type(editor, 0, "Flashing");
		// A comment panel named like one already in the section brings the "Name in use" dialog,
		// and the section's panels stay the same.
		type(editor, 1, "Roof Condition");
		press(editor, "Done");
		Dialog panelInUse = waitForDialog("Name in use");
		click(panelInUse, "OK");
		closed(panelInUse);
		assertEquals("[Roof Covering, Gutters]", Arrays.toString(PanelTabbedPane.getTabbedPaneWithMenuID(101).getPanelNames()));
		close(editor);
	}

	static Dialog openEditor() throws Exception {
		later(menuItem("File", "Edit Template")::doClick);
		return waitForDialog("Edit Template");
	}

	static void close(Dialog editor) throws Exception {
		click(editor, "OK");
		closed(editor);
	}

	/** Chooses a node of the editor's tree. */
	static void select(Dialog editor, String node) throws Exception {
		onEdt(() -> {
			JTree tree = find(editor, JTree.class, t -> true);
			tree.setSelectionRow(row(tree, node));
		});
	}

	/** Answers the editor's question for a name. */
	static void answer(String name) throws Exception {
		// The name prompt has no title, hence the wait on the empty string.
		Dialog ask = waitForDialog("");
		type(ask, 0, name);
		click(ask, "OK");
		closed(ask);
	}

	/**
	 * Item texts come in menu order; if no top menu has the given text, the result is null.
	 */
	static String[] items(String menu) throws Exception {
		return onEdt(() -> {
			for (int i = 0; i < MainFrame.menuBar.getMenuCount(); i++) {
				if (MainFrame.menuBar.getMenu(i).getText().equals(menu)) {
					String[] texts = new String[MainFrame.menuBar.getMenu(i).getItemCount()];
					for (int j = 0; j < texts.length; j++) {
						texts[j] = MainFrame.menuBar.getMenu(i).getItem(j).getText();
					}
					return texts;
				}
			}
			return null;
		});
	}

	/**
	 * Only rows on display count, since getRowCount leaves out nodes under collapsed parents. The
	 * first match wins, and no match fails the test.
	 */
	static int row(JTree tree, String node) {
		for (int r = 0; r < tree.getRowCount(); r++) {
			if (tree.getPathForRow(r).getLastPathComponent().toString().equals(node)) {
				return r;
			}
		}
		throw new AssertionError("no node " + node);
	}

	static Point onScreen(JTree tree, String node) {
		Rectangle bounds = tree.getRowBounds(row(tree, node));
		// The point is 10 pixels in from the row's left edge and halfway down it, converted to
		// screen coordinates for Robot.
		Point point = new Point(bounds.x + 10, bounds.y + bounds.height / 2);
		SwingUtilities.convertPointToScreen(point, tree);
		return point;
	}
}
