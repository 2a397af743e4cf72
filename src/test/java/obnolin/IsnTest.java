/*
 * Runs the ISN features of the program against a local IsnServer fed from an isn.json file:
 * storing the login, importing an order into the client page, refusing a wrong password, uploading
 * a report with its repair request list, and the separate TestISN program. Before each test the
 * program is started, the server is started on a free port, the ISN:BaseURL setting is pointed at
 * it and the login is entered; after each test the server is stopped. The imported order's id
 * lands in MainFrame.lastPath, which the unknown-order test sets directly to aim an upload at an
 * order the server lacks.
 */
package obnolin;

import static obnolin.PhotoPagesTest.*;
import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;

import com.obnolin.hipreport.cloudservices.IRABean;
import com.obnolin.hipreport.cloudservices.UploadToISNForm;
import com.obnolin.mobilehipplugin.cloud.CloudSyncTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import standin.CloudServer;
import standin.IsnServer;

/**
 * The ISN login, the import of an order from ISN, the report sent to ISN (its HTML form hosted by the cloud stand-in) with
 * its repair request list, and TestISN, against the ISN stand-in (company "test", the login TestISN uses). The report is
 * handed over as the report's file chooser would, to the upload task that Send Report to ISN starts with it.
 */
public class IsnTest {

	/**
	 * One order whose client and buyersagent fields are keys into the clients and agents maps; its
	 * id is the one importOrder waits for.
	 */
	static final String ORDERS = "{\"orders\":[{\"id\":\"1001\",\"oid\":\"17\",\"datetime\":\"2024-05-02 09:30:00\",\"address1\":\"12 Oak Street\","
			+ "\"address2\":\"Unit 4\",\"city\":\"Springfield\",\"state\":\"IL\",\"zip\":\"62704\",\"client\":\"c1\",\"buyersagent\":\"a1\"}],"
			+ "\"clients\":{\"c1\":{\"first\":\"Ann\",\"last\":\"Reed\",\"email\":\"ann@example.com\",\"phone\":\"555-0100\"}},"
			+ "\"agents\":{\"a1\":{\"first\":\"Dana\",\"last\":\"Lee\",\"email\":\"dana@example.com\",\"agency\":\"Lakeside Realty\"}}}";

	@ClassRule
	public static final TestRule keptData = keepsData();

	MainFrame frame;
	IsnServer isn;

	@Before
	public void isnAndLogin() throws Exception {
		frame = start();
		File data = newFolder("isn");
		Files.writeString(new File(data, "isn.json").toPath(), ORDERS);
		// Port 0 lets the system choose a free port, read back through port() for the base URL.
		isn = IsnServer.start(0, data, "test", "demo_user", "password");
		GlobalSettings.putSetting("ISN:BaseURL", "http://127.0.0.1:" + isn.port());
		// The username is typed with capitals; the first test expects it stored in lower case,
		// like the company key typed as TEST.
		isnLogin("Demo_User", "password");
	}

	@After
	public void stopIsn() {
		isn.stop();
	}

	/** Internet ▸ ISN Login Information, as the user fills it in. */
	static void isnLogin(String user, String password) throws Exception {
		later(menuItem("Internet", "ISN Login Information")::doClick);
		Dialog d = waitForDialog("ISN Login Information");
		ISNSettingsPanel panel = onEdt(() -> find(d, ISNSettingsPanel.class, p -> true));
		onEdt(() -> {
			panel.usernameField.setText(user);
			panel.passwordField.setText(password);
			panel.companyKeyField.setText("TEST");
		});
		click(d, "OK");
		waitUntil(() -> !d.isShowing(), 5000);
	}

	/** Internet ▸ Import Data from ISN, taking the order offered first. */
	static void importOrder() throws Exception {
		// Cleared first so the wait below succeeds only on the id the import writes.
		MainFrame.lastPath = "";
		later(menuItem("Internet", "Import Data from ISN")::doClick);
		click(waitForDialog("Import Data from ISN"), "OK");
		waitUntil(() -> "1001".equals(MainFrame.lastPath), 10000);
	}

	@Test
	public void importFillsTheClientPageTheAgentAndTheOrderId() throws Exception {
		assertEquals("demo_user|password|test", MainFrame.companyInfo.getISNUsername() + "|" + MainFrame.companyInfo.getISNPassword() + "|"
				+ MainFrame.companyInfo.getISNCompanyKey());
		importOrder();
		assertEquals("Ann|Reed|ann@example.com|555-0100", onEdt(() -> ClientFields.client1FirstName.getText() + "|"
				+ ClientFields.client1LastName.getText() + "|" + ClientFields.clientEmail.getText() + "|" + ClientFields.clientPhone.getText()));
		assertEquals("12 Oak Street|Unit 4|Springfield|IL|62704", onEdt(() -> ClientFields.clientAddress.getText() + "|"
				+ ClientFields.clientAddress2.getText() + "|" + ClientFields.clientCity.getText() + "|" + ClientFields.clientState.getSelectedItem()
				+ "|" + ClientFields.clientZip.getText()));
		assertEquals("Dana Lee - Lakeside Realty", onEdt(() -> ClientFields.agentCombo.getSelectedItem()));
		assertEquals("1001", ClientFields.getClientInfo().getOrderID());
	}

	@Test
	public void wrongPasswordStopsTheImport() throws Exception {
		// Replaces the login made in setup, so the import meets a refused password.
		isnLogin("demo_user", "wrong");
		MainFrame.lastPath = "";
		later(menuItem("Internet", "Import Data from ISN")::doClick);
		Dialog d = waitForDialog(Localizer.translate("Invalid_Login", Localizer.STYLE_PLAIN));
		assertNotNull(onEdt(() -> find(d, JLabel.class, l -> Localizer.translate("Authorization_Invalid_Login", Localizer.STYLE_PLAIN).equals(l.getText()))));
		click(d, "OK");
		// An unchanged empty lastPath shows no order was imported.
		assertEquals("", MainFrame.lastPath);
	}

	/** Two red comments in Roof Condition, with a photo linked to it, and a cover photo. */
	static void twoRepairsWithAPhoto() throws Exception {
		PanelTabbedPane roof = SectionsJobsTest.open("Exterior", "Roof");
		// Comments 2 and 3 of the first item are picked, giving the two repair requests counted
		// later.
		for (int comment : new int[] { 2, 3 }) {
			ReportPdf.pick(roof, 0, comment, true);
		}
		// Photos are cleared first so the cover photo and the linked one are the only ones.
		onEdt(() -> PhotoPage.clearAllPhotos(false));
		showPhotoPages();
		addPhoto(page(0).slot1, image(DIR, "front.jpg", 400, 300));
		addPhoto(page(0).slot2, image(DIR, "roof.jpg", 200, 100));
		link(page(0).slot2, "Roof", "Roof Condition");
		caption(page(0).slot2, "Cracked shingles");
	}

	@Test
	public void reportGoesToIsnWithTheRepairRequestsChosen() throws Exception {
		CloudServer cloud = CloudSyncTest.startCloud(newFolder("cloud"));
		CloudSyncTest.login("inspector", "secret");
		importOrder();
		twoRepairsWithAPhoto();
		UploadToISNForm form = onEdt(UploadToISNForm::new);
		// HTML format on and the .hzf upload off; the HTML report is the one kept on the cloud
		// server started above.
		onEdt(() -> {
			form.formatHtml.setSelected(true);
			form.uploadHzf.setSelected(false);
		});
		// Clicked later because the repair request dialog is modal.
		later(form.uploadIra::doClick);
		Dialog ira = waitForDialog("Repair Request List");
		click(ira, "Select All Items");
		click(ira, "Select All Photos");
		// Every request must be selected and hold exactly one photo, the one linked to Roof
		// Condition.
		waitUntil(() -> UploadToISNForm.iraMap.values().stream().allMatch(b -> ((IRABean) b).isSelected() && ((IRABean) b).getPhotoList().size() == 1), 10000);
		click(ira, "Done");
		assertEquals(2, UploadToISNForm.iraMap.size());

		File pdf = SendReportTest.report("Isn Send");
		// The task is run directly with the report file and the form, as Send Report to ISN does
		// once its file chooser has answered.
		later(new IsnUploadTask((IsnSendAction) menuItem("Internet", "Send Report to ISN").getAction(), pdf, form));
		SendReportTest.sent("Inspection uploaded successfully to ISN and the order marked as complete.");
		cloud.stop();

		// What the server recorded for order 1001: the completion flag, the report file and its
		// cloud link, a photo, and the summaries.
		JSONObject order = isn.received("1001");
		assertTrue(order.getBoolean("complete"));
		assertEquals("Isn Send.pdf|application/pdf", order.getJSONObject("report").getString("file") + "|" + order.getJSONObject("report").getString("mimetype"));
		// The PDF must arrive byte for byte, both in the order folder and in the cloud report
		// folder whose URL ISN received.
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File(isn.orderFolder("1001"), "Isn Send.pdf").toPath()));
		assertEquals("http://127.0.0.1:" + cloud.port() + "/reports/1", order.getJSONObject("report").getString("url"));
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File(cloud.reportFolder(1), "Isn Send.pdf").toPath()));
		assertTrue(new File(isn.orderFolder("1001"), order.getJSONObject("photo").getString("file")).exists());
		JSONArray summaries = order.getJSONArray("summaries");
		assertEquals(2, summaries.length());
		TreeSet<String> texts = new TreeSet<>();
		for (int i = 0; i < 2; i++) {
			JSONObject summary = summaries.getJSONObject(i);
			assertEquals("Roof|Roof Condition", summary.getString("category") + "|" + summary.getString("item"));
			JSONObject photo = summary.getJSONArray("photos").getJSONObject(0);
			assertEquals("Cracked shingles", photo.getString("caption"));
			assertTrue(new File(isn.orderFolder("1001"), photo.getString("file")).length() > 0);
			// The greedy pattern strips everything up to the last " - ", leaving the comment text;
			// the TreeSet sorts, so the order of the summaries doesn't matter.
			texts.add(summary.getString("text").replaceFirst("^.* - ", ""));
		}
		assertEquals("[Active leak, repair needed., No defects observed.]", texts.toString());
	}

	@Test
	public void orderUnknownToIsnIsAnUploadError() throws Exception {
		// An order id the server doesn't know, set directly instead of imported.
		MainFrame.lastPath = "9999";
		UploadToISNForm form = onEdt(UploadToISNForm::new);
		onEdt(() -> {
			form.formatHtml.setSelected(false);
			form.uploadHzf.setSelected(false);
		});
		later(new IsnUploadTask((IsnSendAction) menuItem("Internet", "Send Report to ISN").getAction(), SendReportTest.report("Isn Unknown"), form));
		SendReportTest.sent("There was an error uploading the report.");
		// No folder exists for the unknown order, so nothing was stored for it.
		assertFalse(isn.orderFolder("9999").exists());
	}

	@Test
	public void testIsnListsTheOrdersOfTheStandIn() throws Exception {
		File printed = File.createTempFile("testisn", ".txt", new File("."));
		printed.deleteOnExit();
		// TestISN runs in its own JVM on this test's class path, with output and errors written
		// together to the file.
		Process testIsn = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "obnolin.TestISN").redirectErrorStream(true).redirectOutput(printed).start();
		try {
			assertTrue("TestISN ended", testIsn.waitFor(60, TimeUnit.SECONDS));
		} finally {
			// In finally so a process still running after the minute is killed; on an ended
			// process it has no effect.
			testIsn.destroyForcibly();
		}
		String out = Files.readString(printed.toPath());
		assertTrue(out, out.contains("Admin Login: true\nBuild Number: standin-1\nhave inspections\nInspection #: 1001 on "));
		assertTrue(out, out.contains("Address: 12 Oak Street, Springfield 62704\nClient: Ann Reed\nBuyer's Agent: Dana Lee"));
	}
}
