/*
 * Acts as a user would on the running program: it opens sections from their menus, clicks tabs and
 * list rows with synthetic mouse events, and checks the panels' comment vectors, materials,
 * ratings and editor dialogs. open, press, pick and the other static helpers are also used by the
 * other test classes. Helpers that touch Swing go through onEdt, or through later when a modal
 * dialog is expected. Before each click on a list row, pick waits out the lists' click delay,
 * using the last-click time kept in the list's selection model, so that quick clicks in a row are
 * not dropped.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.text.Document;

import org.junit.Test;

/**
 * The template's sections, items, comments, ratings and materials, reached from the program's start as a user reaches them
 * (the tests work on different items of the default template, so their order does not matter).
 */
public class SectionsJobsTest {

	/** Chooses a section from its template menu and waits until its card shows. */
	static PanelTabbedPane open(String menu, String section) throws Exception {
		// start() comes first so that open can be the first call of any test.
		start();
		JMenuItem item = menuItem(menu, section);
		onEdt(() -> item.doClick());
		// The menu item's name holds the numeric menu ID that finds the section's tabbed pane. A
		// name that is not a number would throw NumberFormatException here.
		PanelTabbedPane pane = onEdt(() -> PanelTabbedPane.getTabbedPaneWithMenuID(Integer.parseInt(item.getName())));
		// Waits up to 10 s for the pane to show and to be the current pane, since the card switch
		// may finish after the click returns.
		waitUntil(() -> pane.isShowing() && PanelTabbedPane.currentPane == pane, 10000);
		return pane;
	}

	/**
	 * Sends press, release and click straight to the component with one time stamp and button 1.
	 * Only the press carries the button-down mask. clicks is the click count, so 2 makes the
	 * events look like the second half of a double-click.
	 */
	static void press(Component c, Point p, int clicks) {
		long now = System.currentTimeMillis();
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, clicks, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, p.x, p.y, clicks, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, 0, p.x, p.y, clicks, false, MouseEvent.BUTTON1));
	}

	static Point center(Rectangle r) {
		// Uses integer division: a 101x20 rectangle at (0,0) gives (50,10).
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** Clicks a row of a list once it takes a click again (the lists ignore a click within 10 ms of the one before). */
	static void pick(JList list, int row) throws Exception {
		takesAClick(list);
		// Presses the middle of the row's cell bounds. getCellBounds gives null for a row the list
		// does not have, and center would then throw.
		onEdt(() -> press(list, center(list.getCellBounds(row, row)), 1));
	}

	/** Waits until the list takes a click again, 10 ms after its (or its panel's) last one. */
	static void takesAClick(JList list) throws Exception {
		// Waits while now minus the last click is 10 ms or less, for at most 5 s.
		waitUntil(() -> new Date().getTime() - lastClick(list).getTime() > 10, 5000);
	}

	/** When the list (or a list of the same panel) took its last click, as its selection model keeps it. */
	static Date lastClick(JList list) {
		ListSelectionModel model = list.getSelectionModel();
		// A ListSelectionFilter keeps the time on its panel, so every list of that panel shares
		// one last-click time.
		if (model instanceof ListSelectionFilter) {
			return ((ListSelectionFilter) model).panel.listClickDate;
		}
		// Any other selection model gives the epoch, so the wait ends at once.
		return model instanceof ClickDelaySelectionModel ? ((ClickDelaySelectionModel) model).sp.lastClickTime : new Date(0);
	}

	/** Clicks an item's tab. */
	static void tab(PanelTabbedPane pane, int index) throws Exception {
		// Pressing the middle of the tab's bounds selects it as a user's click would.
		onEdt(() -> press(pane, center(pane.getBoundsAt(index)), 1));
	}

	/** Presses the Black >>> or Red >>> button (they act on the mouse press). */
	static void pressButton(Component button) throws Exception {
		// (5,5) lies inside any button at least that large, and the press alone triggers it.
		onEdt(() -> press(button, new Point(5, 5), 1));
	}

	/**
	 * Each test that turns edit mode on calls this again before it ends, so the next test starts
	 * outside edit mode.
	 */
	static void toggleEditComments() throws Exception {
		onEdt(() -> Main.frame.editCommentsToggle.doClick());
	}

	/** Opens the comment editor of the edit mode's Add button. */
	static Dialog addComment(DamagePanel panel) throws Exception {
		// Queued with later because the editor is modal, and a direct doClick would not return
		// while it shows.
		later(() -> panel.addButton.doClick());
		return waitForDialog("Enter Comment Text");
	}

	@Test
	public void choosingASectionFromItsMenuShowsItsItems() throws Exception {
		PanelTabbedPane plumbing = open("Interior", "Plumbing");
		// The visible card in the card panel must be this very pane.
		assertSame(plumbing, onEdt(() -> find(MainFrame.cardPanel, PanelTabbedPane.class, Component::isVisible)));
		assertEquals("Water Heater", plumbing.getTitleAt(0));
		DamageSelectionPanel item = plumbing.getPanel(0);
		assertTrue(item.getDamagePanel(0).isShowing() && item.getSelectionPanel(0).isShowing());
		// The "||1||" prefix is a colour tag, and it is kept in the stored comment text.
		assertEquals(Arrays.asList("Water heater is near the end of its life.", "||1||No temperature relief valve discharge pipe.",
				"Water heater is in good condition."), item.getDamagePanel(0).damageStatusVector);
		assertEquals(Arrays.asList("Gas", "Electric", "Oil", "Solar"), item.getSelectionPanel(0).materialTypes);
	}

	@Test
	public void commentsArePickedMovedReorderedDeletedAndEdited() throws Exception {
		PanelTabbedPane roof = open("Exterior", "Roof");
		tab(roof, 0);
		DamagePanel d = roof.getPanel(0).getDamagePanel(0);
		pick(d.damageStatusList, 0);
		pick(d.damageStatusList, 2);
		// Rows 0 and 2 go red and row 1 goes black. The red vector keeps the source order, and
		// Insert tags stay in the text.
		pressButton(d.damageRedButton);
		pick(d.damageStatusList, 1);
		pressButton(d.damageBlackButton);
		assertEquals(Arrays.asList("Shingles are worn at the <<Location>>.", "||1||Active leak, repair needed."), d.damageStatusRedVector);
		assertEquals(List.of("<<Location::chimney>> flashing is loose."), d.damageStatusBlackVector);

		pick(d.damageStatusRedList, 1);
		// Moves the second red comment to the top.
		onEdt(() -> d.moveRedUpButton.doClick());
		assertEquals("||1||Active leak, repair needed.", d.damageStatusRedVector.get(0));
		pick(d.damageStatusBlackList, 0);
		onEdt(() -> d.deleteButton2.doClick()); // << Delete: the comments selected in both lists
		assertTrue(d.damageStatusBlackVector.isEmpty());
		assertEquals(List.of("Shingles are worn at the <<Location>>."), d.damageStatusRedVector);

		// double-click the comment: its text and its Insert list's value are edited (two presses on a row within 600 ms)
		DamageEditMouseAdapter twice = (DamageEditMouseAdapter) Arrays.stream(d.damageStatusRedList.getMouseListeners())
				.filter(DamageEditMouseAdapter.class::isInstance).findFirst().get();
		// Waits until the adapter cannot take the next press as a double-click with an earlier
		// one: no earlier click, a different row, or at least 600 ms gone.
		waitUntil(() -> twice.clickTime == null || twice.clickIndex != 0 || new Date().getTime() - twice.clickTime.getTime() >= 600, 5000);
		// The second press, with count 2, opens the modal editor, so both presses are queued with
		// later.
		later(() -> {
			press(d.damageStatusRedList, center(d.damageStatusRedList.getCellBounds(0, 0)), 1);
			press(d.damageStatusRedList, center(d.damageStatusRedList.getCellBounds(0, 0)), 2);
		});
		Dialog editor = waitForDialog("Enter comment text");
		MultiSelectButton location = onEdt(() -> find(editor, MultiSelectButton.class, b -> true));
		later(() -> press(location, new Point(5, 5), 1));
		waitUntil(() -> location.list.isShowing(), 10000);
		// Picks row 1 of the Insert list's values. The button text ends with "rear" once the
		// choice takes.
		onEdt(() -> press(location.list, center(location.list.getCellBounds(1, 1)), 1));
		waitUntil(() -> location.getText().endsWith("rear"), 10000);
		onEdt(() -> {
			Document doc = find(editor, javax.swing.JTextPane.class, t -> true).getDocument();
			// Appends at the end of the document. The block returns null so that it is taken as a
			// task that gives back a value.
			doc.insertString(doc.getLength(), " Repair.", null);
			return null;
		});
		click(editor, "OK");
		closed(editor);
		// The chosen value is stored inside the tag as <<Location::rear>>, while printRed shows
		// only the value.
		assertEquals(List.of("Shingles are worn at the <<Location::rear>>. Repair."), d.damageStatusRedVector);
		assertEquals("Shingles are worn at the rear. Repair.", d.printRed());
	}

	@Test
	public void movingTheLastTwoPickedCommentsDownKeepsTheirOrderAndSelection() throws Exception {
		PanelTabbedPane exterior = open("Exterior", "Exterior");
		tab(exterior, 1);
		DamagePanel glass = exterior.getPanel(1).getDamagePanel(1);
		pick(glass.damageStatusList, 0);
		pick(glass.damageStatusList, 1);
		pressButton(glass.damageBlackButton);
		pick(glass.damageStatusBlackList, 0);
		pick(glass.damageStatusBlackList, 1);
		// Both black comments are selected and the last one is already at the bottom. Moving down
		// must therefore leave both the order and the selection of rows 0 and 1 unchanged.
		onEdt(() -> glass.moveBlackDownButton.doClick());
		assertEquals(Arrays.asList("Seal failure: fogged glass.", "||1||Cracked pane."), glass.damageStatusBlackVector);
		assertArrayEquals(new int[] { 0, 1 }, glass.damageStatusBlackList.getSelectedIndices());
	}

	@Test
	public void ratingEveryCommentPanelCompletesTheItemAndItsMenu() throws Exception {
		PanelTabbedPane electrical = open("Interior", "Electrical");
		JCheckBox good = electrical.getPanel(0).getDamagePanel(0).damageRatingPanel.getCheckBoxes()[0];
		assertEquals("Good", good.getText());
		onEdt(() -> good.doClick());
		// Leaving the section lets the item be marked: it counts as complete, its tab takes the
		// template's completed colour and its menu item gets an icon.
		open("Interior", "Kitchen");
		assertTrue(electrical.getPanel(0).getComplete());
		assertEquals(MainFrame.templateInfo.getCompletedTabForegroundColor(), electrical.getForegroundAt(0));
		assertNotNull(menuItem("Interior", "Electrical").getIcon());
		// Kitchen was left untouched, so its menu item has no icon.
		assertNull(menuItem("Interior", "Kitchen").getIcon());
	}

	@Test
	public void materialsAreTickedAndUnticked() throws Exception {
		PanelTabbedPane exterior = open("Exterior", "Exterior");
		tab(exterior, 0);
		SelectionPanel siding = exterior.getPanel(0).getSelectionPanel(0);
		pick(siding.list, 0);
		pick(siding.list, 2);
		// Two ticked materials are joined in list order with the panel's separator.
		assertEquals("Vinyl" + siding.getSeparatorString() + "Brick", siding.getSelectedText());
		// Picking a ticked row again unticks it.
		pick(siding.list, 0);
		assertEquals("Brick", siding.getSelectedText());
		// toInfo keeps the ticks as indices, here only row 2.
		assertArrayEquals(new int[] { 2 }, siding.toInfo().getSelectedIndices());
	}

	@Test
	public void editCommentsModeChangesTheTemplateComments() throws Exception {
		PanelTabbedPane kitchen = open("Interior", "Kitchen");
		tab(kitchen, 1);
		DamagePanel sink = kitchen.getPanel(1).getDamagePanel(0);
		toggleEditComments();
		assertTrue(sink.editButtonPanel.isShowing());
		// Edit mode swaps the rating boxes for the edit buttons.
		assertFalse(sink.damageRatingPanel.isShowing());

		Dialog editor = addComment(sink);
		onEdt(() -> find(editor, HomeInspectorPanel.class, p -> true).getTextPane().setText("Faucet drips."));
		click(editor, "OK");
		closed(editor);
		// A new comment is added at the end of the template's list.
		assertEquals(Arrays.asList("Faucet leaks.", "Drain is slow.", "||1||Active leak under the sink.", "Faucet drips."),
				sink.damageStatusVector);
		pick(sink.damageStatusList, 3);
		onEdt(() -> sink.moveUpButton.doClick());
		pick(sink.damageStatusList, 2);
		pick(sink.damageStatusList, 0);
		onEdt(() -> sink.deleteButton.doClick());
		// Only "Faucet leaks." is gone, so the click on row 2 leaves the moved comment unselected
		// before the delete.
		assertEquals(Arrays.asList("Drain is slow.", "Faucet drips.", "||1||Active leak under the sink."), sink.damageStatusVector);
		later(() -> sink.sortButton.doClick());
		Dialog sure = waitForDialog("Hold on!");
		click(sure, "Yes");
		closed(sure);
		// After the confirmation, the sort puts the colour-tagged comment first and the rest in
		// alphabetical order.
		assertEquals(Arrays.asList("||1||Active leak under the sink.", "Drain is slow.", "Faucet drips."), sink.damageStatusVector);

		onEdt(() -> {
			((JComboBox) sink.separatorComboBox).setSelectedIndex(3);
			sink.descriptionField.setText("Seen:");
		});
		// The table info reads the separator choice, the description and the comment list back
		// from the panel's current state.
		DamagePanelTableInfo table = sink.getDamageTableInfo();
		assertEquals(3, table.getSeparatorChoice());
		assertEquals("Seen:", table.getDescription());
		assertEquals(sink.damageStatusVector, table.getDamageStatusVector());

		toggleEditComments();
		assertFalse(sink.editButtonPanel.isShowing());
		assertTrue(sink.damageRatingPanel.isShowing());
	}

	@Test
	public void insertListsAreMadeFromTheCommentEditor() throws Exception {
		PanelTabbedPane roof = open("Exterior", "Roof");
		tab(roof, 1);
		DamagePanel gutters = roof.getPanel(1).getDamagePanel(0);
		toggleEditComments();
		Dialog editor = addComment(gutters);
		HomeInspectorPanel text = onEdt(() -> find(editor, HomeInspectorPanel.class, p -> true));
		onEdt(() -> text.getTextPane().setText("Downspout missing at the "));

		click(editor, "Edit Lists");
		Dialog lists = waitForDialog("Edit Your Lists");
		InsertEditorPanel panel = onEdt(() -> find(lists, InsertEditorPanel.class, p -> true));
		// Buttons are found by their HTML label text.
		click(lists, "<html><center>Add<br>List</center></html>");
		Dialog name = waitForDialog("Input");
		onEdt(() -> find(name, JTextField.class, f -> true).setText("Side"));
		click(name, "OK");
		closed(name);
		// Waits until the list model holds as many entries as Insert.getInserts(), which shows the
		// new list has arrived.
		waitUntil(() -> panel.insertList.getModel().getSize() == Insert.getInserts().size(), 10000);
		// The new list's row is found by its position in Insert.getInserts(), which the list model
		// follows.
		pick(panel.insertList, Insert.getInserts().indexOf(Insert.getInsertWithName("<<Side>>")));
		click(lists, "<html><center>Add<br>Comment</center></html>");
		Dialog value = waitForDialog("Input");
		onEdt(() -> find(value, JTextField.class, f -> true).setText("north"));
		click(value, "OK");
		closed(value);
		// The added value belongs to the named Insert, which is looked up through Insert's static
		// methods.
		assertEquals(List.of("north"), Insert.getInsertWithName("<<Side>>").getInsertComments());
		click(lists, "OK");
		closed(lists);

		// The caret goes to the end so that the list tag lands after the typed text.
		onEdt(() -> text.getTextPane().setCaretPosition(text.getTextPane().getDocument().getLength()));
		click(editor, "Insert List");
		Dialog choose = waitForDialog("Insert List");
		onEdt(() -> find(choose, JComboBox.class, c -> true).setSelectedItem(Insert.getInsertWithName("<<Side>>")));
		click(choose, "OK");
		closed(choose);
		click(editor, "OK");
		closed(editor);
		toggleEditComments();
		// The comment ends with the bare tag, because no value is chosen while the template is
		// edited.
		assertEquals("Downspout missing at the <<Side>>", gutters.damageStatusVector.lastElement());
	}

	@Test
	public void theCommentEditorChecksSpelling() throws Exception {
		DamagePanel heater = open("Interior", "Plumbing").getPanel(0).getDamagePanel(0);
		toggleEditComments();
		Dialog editor = addComment(heater);
		javax.swing.JTextPane pane = onEdt(() -> find(editor, HomeInspectorPanel.class, p -> true).getTextPane());
		onEdt(() -> pane.setText("The heeter is brokn."));
		// The text has two misspelt words, so the test waits for two highlights, giving the
		// checker up to 30 s.
		waitUntil(() -> pane.getHighlighter().getHighlights().length == 2, 30000);
		click(editor, "Cancel");
		closed(editor);
		toggleEditComments();
	}

	@Test
	public void incompleteSectionsAreListedAndTheListTakesYouThere() throws Exception {
		PanelTabbedPane exterior = open("Exterior", "Exterior");
		JMenuItem incomplete = menuItem("Settings", "Incomplete Sections");
		later(() -> incomplete.doClick());
		Dialog dialog = waitForDialog("Incomplete Sections");
		click(dialog, "Generate List");
		JTable table = onEdt(() -> find(dialog, JTable.class, t -> true));
		waitUntil(() -> table.getRowCount() > 0, 10000);
		int row = -1;
		// Finds the Exterior / Exterior / Windows row; if there are several, the last match wins.
		for (int r = 0; r < table.getRowCount(); r++) {
			if (Arrays.asList("Exterior", "Exterior", "Windows").equals(Arrays.asList(table.getValueAt(r, 0), table.getValueAt(r, 1), table.getValueAt(r, 2)))) {
				row = r;
			}
		}
		assertTrue(row >= 0);
		// Switching to another section first shows that the link brings Exterior back.
		open("Interior", "Plumbing");
		int windows = row;
		// A press on column 3 of the row jumps to the item: the Exterior pane shows with tab 1,
		// Windows, selected.
		onEdt(() -> press(table, center(table.getCellRect(windows, 3, true)), 1));
		waitUntil(() -> exterior.isShowing() && exterior.getSelectedIndex() == 1, 10000);
		click(dialog, "Cancel");
		closed(dialog);
	}
}
