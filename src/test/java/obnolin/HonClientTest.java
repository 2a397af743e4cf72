/*
 * Checks the membership service's login dialog and the Submit Client action on the client page,
 * against a local server. The server starts once for the class with a temp data folder and one
 * accepted user, and the global base-URL setting is pointed at its port. submit opens the form,
 * sets the alarm and water-supply options, confirms, and returns the answer dialog's message and
 * message type. The other tests check what the server stored and how errors are shown.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.norririx.ClientPropertiesPanel;
import com.norririx.HonLoginPanel;
import com.solberex.ApplianceEntryPanel;

import standin.HonStandIn;

/**
 * The HON login and a client submitted to HON from the client page, against the HON stand-in.
 */
public class HonClientTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	/**
	 * Shared by every test in the class, and stopped once after the last one.
	 */
	static HonStandIn hon;
	static File honData;

	@BeforeClass
	public static void startStandIn() throws Exception {
		honData = Files.createTempDirectory("hon").toFile();
		// Port 0 takes a free port. Only the user "inspector" with password "secret" is accepted.
		hon = HonStandIn.start(0, honData, "inspector", "secret");
		start();
		// Set after start, so the program uses this port when it submits.
		GlobalSettings.putSetting("HON:BaseURL", "http://127.0.0.1:" + hon.port());
	}

	@AfterClass
	public static void stopStandIn() {
		hon.stop();
	}

	/** Submits the client from the client page's menu with the Alarm and Public water options; the answer's message and type. */
	static Object[] submit() throws Exception {
		JMenuItem item = onEdt(() -> find(Main.frame.clientPopupMenu, JMenuItem.class, m -> "Submit Client to HON".equals(m.getText())));
		later(item::doClick);
		Dialog form = waitForDialog("Submit Client to HON");
		onEdt(() -> {
			ClientPropertiesPanel options = find(form, ClientPropertiesPanel.class, p -> true);
			options.alarmCheckBox.setSelected(true);
			options.waterSupplyComboBox.setSelectedItem("Public");
		});
		click(form, "OK");
		waitUntil(() -> !form.isShowing(), 5000);
		// The answer has the same title as the form. Waiting for the form to close first keeps the
		// form from being taken for the answer.
		Dialog answer = waitForDialog("Submit Client to HON");
		// The message and type are read from the pane before OK closes it.
		JOptionPane pane = onEdt(() -> find(answer, JOptionPane.class, p -> true));
		click(answer, "OK");
		return new Object[] { pane.getMessage(), pane.getMessageType() };
	}

	@Test
	public void honLoginIsKeptInTheCompanyRecord() throws Exception {
		later(menuItem("Internet", "HON Login")::doClick);
		Dialog login = waitForDialog("HON Login");
		onEdt(() -> {
			HonLoginPanel panel = find(login, HonLoginPanel.class, p -> true);
			panel.usernameField.setText("Inspector");
			panel.passwordField.setText("secret");
		});
		click(login, "OK");
		// The username typed with a capital is expected back in lower case in the saved company
		// record. The wait polls until it has been written.
		waitUntil(() -> "inspector".equals(CompanyInfo.load().getHonUsername()), 5000);
		assertEquals("secret", CompanyInfo.load().getHonPassword());
	}

	@Test
	public void submittedClientIsHeldWithNameAddressOptionsAndAppliances() throws Exception {
		// Credentials are set directly, so this test does not depend on the login test.
		MainFrame.companyInfo.setHonUsername("inspector");
		MainFrame.companyInfo.setHonPassword("secret");
		onEdt(() -> {
			ClientFields.client1FirstName.setText("Ann");
			ClientFields.client1LastName.setText("Berg");
			ClientFields.clientEmail.setText("ann@example.com");
			ClientFields.clientAddress.setText("12 Oak Street");
			ClientFields.clientCity.setText("Springfield");
			ApplianceEntryPanel fridge = (ApplianceEntryPanel) MainFrame.getApplianceRows(10).getComponent(0);
			fridge.getApplianceCombo().setSelectedItem("Refrigerator");
			fridge.getBrandCombo().setSelectedItem("Coldstream");
			fridge.getModelCombo().setSelectedItem("CS-2210");
			// left at "Brand": not sent
			((ApplianceEntryPanel) MainFrame.getApplianceRows(10).getComponent(1)).getApplianceCombo().setSelectedItem("Dishwasher");
		});
		Object[] answer = submit();
		// Only one appliance is counted: the second row has a kind but its brand is left unset, so
		// it is not sent.
		assertTrue(answer[0].toString(), answer[0].toString().startsWith("Home Owners Network membership created for Ann Berg with 1 appliances"));

		Properties client = new Properties();
		// The server stores each client as a properties file named by its email under clients/.
		try (FileInputStream in = new FileInputStream(new File(honData, "clients/ann@example.com.properties"))) {
			client.load(in);
		}
		assertEquals("Ann", client.getProperty("firstName"));
		assertEquals("Berg", client.getProperty("lastName"));
		assertEquals("12 Oak Street", client.getProperty("address"));
		assertEquals("Springfield", client.getProperty("city"));
		assertEquals("true", client.getProperty("alarm"));
		// The pool option is not set in the form, so it arrives as "false".
		assertEquals("false", client.getProperty("pool"));
		assertEquals("Public", client.getProperty("waterSupply"));
		assertEquals("Refrigerator", client.getProperty("Appliance0"));
		assertEquals("Coldstream", client.getProperty("Brand0"));
		assertEquals("CS-2210", client.getProperty("ModelNum0"));
		// No serial number was entered, and the second appliance row was not sent, so neither key
		// exists.
		assertNull(client.getProperty("SerialNum0"));
		assertNull(client.getProperty("Appliance1"));
	}

	@Test
	public void refusedLoginAndUnreachableServiceAreShownAsErrors() throws Exception {
		MainFrame.companyInfo.setHonUsername("inspector");
		MainFrame.companyInfo.setHonPassword("wrong");
		Object[] answer = submit();
		assertEquals("Invalid HON username or password", answer[0]);
		assertEquals(JOptionPane.ERROR_MESSAGE, answer[1]);

		int closed;
		// try-with-resources closes the socket at once, leaving a port where nothing listens, so
		// the next submit cannot connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		GlobalSettings.putSetting("HON:BaseURL", "http://127.0.0.1:" + closed);
		try {
			answer = submit();
		} finally {
			// The base URL is restored even when the submit fails, so later tests reach the server
			// again.
			GlobalSettings.putSetting("HON:BaseURL", "http://127.0.0.1:" + hon.port());
		}
		// The error names the full URL it tried, ending in /add-client.
		assertEquals("Could not connect to http://127.0.0.1:" + closed + "/add-client", answer[0]);
		assertEquals(JOptionPane.ERROR_MESSAGE, answer[1]);
	}
}
