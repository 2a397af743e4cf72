/*
 * Adds an agent through the Address Book dialog opened from the client popup menu, and saves it.
 * The test then acts out a restart: it empties the static agent model shared by ContactPanel2 and
 * builds a new ClientFields, which refills it. The agent is then found by its display string and
 * chosen in the client page's agent combo.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.ArrayList;

import javax.swing.JMenuItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** An agent added in the address book is there again after a restart, to be chosen for an inspection. */
public class ClientAddressBookTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	@Test
	public void addressBookKeepsAnAgentAcrossARestart() throws Exception {
		MainFrame frame = start();
		String name = "Gail" + System.nanoTime();
		// The menu item is found among the popup's children by its text.
		JMenuItem item = onEdt(() -> find(frame.clientPopupMenu, JMenuItem.class, m -> "Address Book".equals(m.getText())));
		later(item::doClick);
		Dialog addressBook = waitForDialog("Address Book");
		click(addressBook, "<HTML>Add Agent</HTML>");
		ContactPanel2 panel = onEdt(() -> find(addressBook, ContactPanel2.class, p -> true));
		// Add Agent selects row 0 for the new entry, and the fields are filled only once that row
		// is selected.
		waitUntil(() -> panel.contactTable.getSelectedRow() == 0, 5000);
		onEdt(() -> {
			panel.firstName.setText(name);
			panel.lastName.setText("Moss");
			panel.company.setText("Harbor Homes");
			panel.phone.setText("555-0199");
		});
		click(addressBook, "<HTML>Save Agent</HTML>");
		click(waitForDialog("Contact Saved"), "OK");
		click(addressBook, "OK");
		waitUntil(() -> !addressBook.isShowing(), 5000);

		// a restart: the book is empty until the client page reads Data/Contacts.xml, as at start
		onEdt(() -> {
			// A raw ArrayList replaces the static list, and refresh lets the model's views see the
			// empty book before ClientFields reloads it.
			ContactPanel2.agentModel.agents = new ArrayList();
			ContactPanel2.agentModel.refresh();
			new ClientFields();
		});
		// The display string is "first last - company", and getIndexOf gives a negative index when
		// no entry matches.
		int row = ContactPanel2.agentModel.getIndexOf(name + " Moss - Harbor Homes");
		assertTrue(row >= 0);
		assertEquals("555-0199", ContactPanel2.agentModel.getAgent(row).getWorkPhone());
		onEdt(() -> ClientFields.agentCombo.setSelectedIndex(row));
		assertEquals(name + " Moss - Harbor Homes", ClientFields.getClientInfo().getAgentName());
	}
}
