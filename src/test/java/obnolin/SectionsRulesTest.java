/*
 * Checks the rules the section work rests on: when items and their menus count as complete, how
 * narrative markup with colour tags and Insert values prints, how sorting orders materials and
 * Insert lists, and how editors and item changes refuse unfinished input. It uses
 * SectionsJobsTest's helpers through a static import, so the same click-delay waits and
 * event-thread calls apply. Some checks call program statics such as TextUtils, Localizer and
 * listIncompletePanels directly instead of going through menus.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static obnolin.SectionsJobsTest.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** The rules the section jobs rest on: completion marking, narrative markup, sorting (comments: b5), and the editors' error paths. */
public class SectionsRulesTest {

	static void rate(DamagePanel panel, int rating) throws Exception {
		// rating indexes the panel's check boxes, and index 0 is Good.
		onEdt(() -> panel.damageRatingPanel.getCheckBoxes()[rating].doClick());
	}

	@Test
	public void anItemIsCompleteWhenEveryCommentPanelIsRatedAndItsMenuWhenEveryItemIs() throws Exception {
		PanelTabbedPane exterior = open("Exterior", "Exterior");
		DamageSelectionPanel siding = exterior.getPanel(0);
		DamageSelectionPanel windows = exterior.getPanel(1);
		JMenuItem menu = menuItem("Exterior", "Exterior");
		Color done = MainFrame.templateInfo.getCompletedTabForegroundColor();

		tab(exterior, 1);
		rate(windows.getDamagePanel(0), 0);
		// Completion is worked out when another tab is chosen, so each rating is followed by a tab
		// switch before the assert.
		tab(exterior, 0);
		assertFalse(windows.getComplete());
		tab(exterior, 1);
		rate(windows.getDamagePanel(1), 2);
		tab(exterior, 0);
		assertTrue(windows.getComplete());
		assertEquals(done, exterior.getForegroundAt(1));
		// Siding is still unrated, so the menu gets no icon yet.
		assertNull(menu.getIcon());

		rate(siding.getDamagePanel(0), 1);
		tab(exterior, 1);
		assertTrue(siding.getComplete());
		assertNotNull(menu.getIcon());

		// Clicking the same rating again unticks it, so the item falls back to incomplete and its
		// tab to black.
		rate(windows.getDamagePanel(1), 2);
		tab(exterior, 0);
		assertFalse(windows.getComplete());
		assertEquals(Color.BLACK, exterior.getForegroundAt(1));
		assertNull(menu.getIcon());
	}

	@Test
	public void anItemWithoutCommentPanelsIsDoneOnceLeftUntilItsTabIsDoubleClicked() throws Exception {
		PanelTabbedPane kitchen = open("Interior", "Kitchen");
		DamageSelectionPanel appliances = kitchen.getPanel(0);
		tab(kitchen, 0);
		// Leaving an item that has no comment panels marks it done.
		tab(kitchen, 1);
		assertTrue(appliances.getComplete());

		// A double-click on its tab clears completion, and leaving the item once afterwards is not
		// enough; only a later visit and leave sets it again.
		onEdt(() -> {
			Point tab = center(kitchen.getBoundsAt(0));
			press(kitchen, tab, 1);
			press(kitchen, tab, 2);
		});
		assertFalse(appliances.getComplete());
		tab(kitchen, 1);
		assertFalse(appliances.getComplete());
		tab(kitchen, 0);
		tab(kitchen, 1);
		assertTrue(appliances.getComplete());
	}

	@Test
	public void aSectionWithMoreThanFiveIncompleteItemsIsListedWithoutThem() throws Exception {
		PanelTabbedPane plumbing = open("Interior", "Plumbing");
		open("Interior", "Electrical");
		// Three columns: section menu, section and item.
		DefaultTableModel rows = new DefaultTableModel(0, 3);
		onEdt(() -> {
			// The five added items push Plumbing over five incomplete items, so it is listed once
			// with a blank item column instead of item by item.
			for (int i = 1; i <= 5; i++) {
				plumbing.addPanel(new String[] { "Pipes" + i }, new String[0], "Pipes " + i);
			}
			MainFrame.templateInfo.listIncompletePanels(rows);
		});
		List<List<Object>> listed = new ArrayList<>();
		for (int r = 0; r < rows.getRowCount(); r++) {
			listed.add(Arrays.asList(rows.getValueAt(r, 0), rows.getValueAt(r, 1), rows.getValueAt(r, 2)));
		}
		assertTrue(listed.contains(Arrays.asList("Interior", "Plumbing", " ")));
		// Electrical has fewer incomplete items, so its Panel item is listed by name.
		assertTrue(listed.contains(Arrays.asList("Interior", "Electrical", "Panel")));
		assertFalse(listed.contains(Arrays.asList("Interior", "Plumbing", "Water Heater")));
	}

	@Test
	public void narrativeMarkupShowsChosenListValuesAndKeepsColourTags() throws Exception {
		assertEquals("Shingles are worn at the <<Location>>.", TextUtils.expandNarrative("Shingles are worn at the <<Location>>."));
		// With a chosen value only the value prints, and two values print as "front, rear". A tag
		// left open is kept as typed.
		assertEquals("Rot at the front, rear and in wood.", TextUtils.expandNarrative("Rot at the <<Location::front~-~#rear>> and in <<Material::wood>>."));
		assertEquals("Open <<Location", TextUtils.expandNarrative("Open <<Location"));

		DamagePanel heater = open("Interior", "Plumbing").getPanel(0).getDamagePanel(0);
		// The [[Note]] markup is dropped from the printed text while the ||1|| colour tag stays.
		heater.damageStatusBlackVector.addAll(Arrays.asList("[[Note]]Leak at the <<Location::rear>>", "||1||Rust."));
		heater.separatorChoice = 0;
		assertEquals("Leak at the rear, ||1||Rust.", heater.printBlack("1"));
		// Choice 0 joins comments with a comma and a space; choice 4 puts each one on its own
		// bullet line.
		heater.separatorChoice = 4;
		assertEquals("\n\u2022 Leak at the rear\n\u2022 ||1||Rust.", heater.printBlack("1"));
		assertEquals(Color.RED, Localizer.colorFromNarrative("||1||Rust."));
		assertEquals("Rust.", Localizer.stripNarrativeTag("||1||Rust."));

		// the comment editor gives back what it was given: colour tag, text, Insert lists and their values
		for (String narrative : Arrays.asList("||2||Leak at the <<Location::rear>> by the <<Location>>.", "Leak.")) {
			ArrayList lists = new ArrayList();
			assertEquals(narrative, onEdt(() -> {
				HomeInspectorPanel editor = new HomeInspectorPanel(lists);
				editor.setNarrative(narrative);
				return editor.getNarrative();
			}));
			// One Insert list is collected per "<<" in the text. The first narrative has two;
			// "Leak." splits into one piece, so 1 - 1 = 0.
			assertEquals(narrative.split("<<").length - 1, lists.size());
		}
	}

	@Test(timeout = 60000)
	public void theCommentEditorShowsAPhotoSmallerThanTheThumbnailLinkedToItsNarrative() throws Exception {
		start();
		// Puts an 80x60 photo in the library, smaller than the thumbnail.
		PhotoPagesTest.image(HomeInspectorPanel.photoLibraryDir, "valve.jpg", 80, 60);
		HomeInspectorPanel editor = onEdt(() -> new HomeInspectorPanel(new ArrayList()));
		onEdt(() -> editor.setNarrative("Relief valve drips. [[ImageLink]]valve.jpg"));
		assertEquals("valve.jpg", editor.photoNameLabel.getText());
		// The icon is 100 wide, so the 80-wide photo is shown at the thumbnail width.
		assertEquals(100, editor.photoLabel.getIcon().getIconWidth());
	}

	@Test
	public void sortingPutsMaterialsAndInsertListsInOrder() throws Exception {
		PanelTabbedPane exterior = open("Exterior", "Exterior");
		tab(exterior, 0);
		toggleEditComments();
		SelectionPanel trim = exterior.getPanel(0).getSelectionPanel(1);
		// Queued with later because the sort asks for confirmation in a modal dialog.
		later(() -> trim.sortButton.doClick());
		Dialog sure = waitForDialog("Hold on!");
		click(sure, "Yes");
		closed(sure);
		assertEquals(Arrays.asList("Aluminum", "Vinyl", "Wood"), trim.materialTypes);
		toggleEditComments();

		InsertEditorPanel lists = onEdt(() -> new InsertEditorPanel(new ArrayList()));
		// Creating an Insert adds it to Insert's static list.
		onEdt(() -> new Insert("<<attic>>"));
		click(lists, "<html><center>Sort<br>List</center></html>");
		// Waits for the sort, which may finish after the click returns.
		waitUntil(() -> Insert.getInserts().get(0).toString().equals("<<attic>>"), 10000);
		// attic sorts before Location and Material, so the order does not follow plain character
		// codes, where capitals come first.
		assertEquals("[<<attic>>, <<Location>>, <<Material>>]", Insert.getInserts().toString());
	}

	@Test
	public void theEditorRefusesAnUnclosedNoteAndLeavingAnItemWarnsOfUnfinishedComments() throws Exception {
		PanelTabbedPane roof = open("Exterior", "Roof");
		tab(roof, 1);
		DamagePanel gutters = roof.getPanel(1).getDamagePanel(0);
		toggleEditComments();
		Dialog editor = addComment(gutters);
		// "[[Note" without its closing brackets makes OK fail with an error.
		onEdt(() -> find(editor, HomeInspectorPanel.class, p -> true).getTextPane().setText("[[Note Gutter sags."));
		click(editor, "OK");
		Dialog error = waitForDialog("Comment Error");
		click(error, "OK");
		closed(error);
		// After the error the editor opens again. Cancelling adds nothing, so gutters keep 3
		// comments.
		Dialog shownAgain = waitForDialog("Enter Comment Text");
		click(shownAgain, "Cancel");
		closed(shownAgain);
		toggleEditComments();
		assertEquals(3, gutters.damageStatusVector.size());

		DamagePanel covering = roof.getPanel(0).getDamagePanel(0);
		tab(roof, 0);
		pick(covering.damageStatusList, 0);
		pressButton(covering.damageRedButton);
		// Leaving the item while a red comment's <<Location>> has no value brings the All Inserts
		// warning.
		later(() -> press(roof, center(roof.getBoundsAt(1)), 1));
		Dialog lists = waitForDialog("All Inserts Not Selected!");
		click(lists, "OK");
		closed(lists);

		tab(roof, 0);
		pick(covering.damageStatusRedList, 0);
		onEdt(() -> covering.deleteButton2.doClick());
		// A selected comment not yet moved to either list brings the Comments Not Added warning
		// when the item is left.
		pick(covering.damageStatusList, 3);
		later(() -> press(roof, center(roof.getBoundsAt(1)), 1));
		Dialog picked = waitForDialog("Comments Not Added");
		click(picked, "OK");
		closed(picked);
	}
}
