/*
 * Checks the binder settings dialog and the sending of a report, against a local binder server.
 * Before each test the server starts with its own folder and key, and the global base-URL setting
 * is pointed at it. The settings dialog is then filled to match, along with the client page; after
 * each test the server stops. send starts an upload task with a given PDF, as the report's file
 * chooser would hand over the file. The assertions read what the server stored in binder folder 1.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;

import com.obnolin.homebinder.HomeBinderSettingsPanel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import standin.HomeBinderServer;

/**
 * The HomeBinder settings and the report sent to HomeBinder, against the HomeBinder stand-in. The report is handed over
 * as the report's file chooser would, to the upload task that Send Report to HomeBinder starts with it.
 */
public class HomeBinderSendTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	/**
	 * One server per test, made in the Before method and stopped in the After method.
	 */
	HomeBinderServer homeBinder;

	@Before
	public void homeBinderAndSettings() throws Exception {
		start();
		// Port 0 lets the server take a free port. It accepts the key "hb-key", which the settings
		// below use.
		homeBinder = HomeBinderServer.start(0, newFolder("homebinder"), "hb-key");
		GlobalSettings.putSetting("HomeBinder:BaseURL", "http://127.0.0.1:" + homeBinder.port());
		settings("acme-inspections", "hb-key", "42");
		SendReportTest.fillClient();
	}

	@After
	public void stopHomeBinder() {
		homeBinder.stop();
	}

	/** Internet ▸ HomeBinder Settings, as the user fills them in. */
	static void settings(String route, String key, String templateId) throws Exception {
		later(menuItem("Internet", "HomeBinder Settings")::doClick);
		Dialog d = waitForDialog("HomeBinder Settings");
		HomeBinderSettingsPanel panel = onEdt(() -> find(d, HomeBinderSettingsPanel.class, p -> true));
		onEdt(() -> {
			panel.routeNameField.setText(route);
			panel.apiKeyField.setText(key);
			panel.templateIdField.setText(templateId);
		});
		click(d, "OK");
		waitUntil(() -> !d.isShowing(), 5000);
	}

	static void send(File pdf) throws Exception {
		// The menu item's send action is picked out of its listeners by type. get throws if there
		// is none.
		HomeBinderSendAction action = (HomeBinderSendAction) java.util.Arrays.stream(menuItem("Internet", "Send Report to HomeBinder")
				.getActionListeners()).filter(l -> l instanceof HomeBinderSendAction).findFirst().get();
		// The upload task takes the action and the PDF, and later runs it on the EDT.
		later(new HomeBinderUploadTask(action, pdf));
	}

	@Test
	public void binderKeepsTheClientPropertyAgentAndReport() throws Exception {
		File pdf = SendReportTest.report("Binder Send");
		send(pdf);
		// The first binder the server makes gets id 1, which is where the reads below look.
		assertTrue(SendReportTest.sent("Report uploaded successfully.").contains("\"id\":1"));
		JSONObject binder = new JSONObject(Files.readString(new File(homeBinder.binderFolder(1), "binder.json").toPath()));
		// Fields are joined with "|" so a single assert checks them all and shows every value when
		// it fails.
		assertEquals("acme-inspections|42", binder.getString("route") + "|" + binder.getInt("binder_template_id"));
		JSONObject client = binder.getJSONObject("client"), property = binder.getJSONObject("property"), agent = binder.getJSONObject("buyer_agent");
		assertEquals("Ann|Reed|ann@example.com", client.getString("first") + "|" + client.getString("last") + "|" + client.getString("email"));
		assertEquals("12 Oak Street|Springfield|IL|62704", property.getString("address") + "|" + property.getString("city") + "|"
				+ property.getString("state") + "|" + property.getString("postalcode"));
		assertEquals("Dana|Lee|dana@example.com|Lakeside Realty|555-0199", agent.getString("first") + "|" + agent.getString("last") + "|"
				+ agent.getString("email") + "|" + agent.getString("name") + "|" + agent.getString("phone"));
		String document = binder.getJSONArray("documents").getJSONObject(0).getString("file");
		// The document the server stored must match the sent PDF byte for byte.
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File(homeBinder.binderFolder(1), document).toPath()));
	}

	@Test
	public void wrongApiKeyIsRefused() throws Exception {
		// The key no longer matches the server's. The upload must fail with response code 401 and
		// create no binder.
		settings("acme-inspections", "not-the-key", "42");
		send(SendReportTest.report("Binder Refused"));
		assertTrue(SendReportTest.sent("There was a problem while uploading the report to HomeBinder.").contains("Response Code: 401"));
		assertFalse(homeBinder.binderFolder(1).exists());
	}

	@Test
	public void missingClientFieldsAreNamedBeforeAnyUpload() throws Exception {
		// With the client email blank, the menu item shows Missing Information naming that field,
		// and nothing is uploaded.
		onEdt(() -> ClientFields.clientEmail.setText(""));
		later(menuItem("Internet", "Send Report to HomeBinder")::doClick);
		// Titles and labels are looked up through Localizer, as the dialog builds them, so the
		// test does not depend on one language.
		Dialog d = waitForDialog(Localizer.translate("Missing_Information", Localizer.STYLE_PLAIN));
		assertNotNull(onEdt(() -> find(d, JLabel.class, l -> l.getText() != null && l.getText().contains(Localizer.translate("Client_Email", Localizer.STYLE_HTML)))));
		click(d, "OK");
		assertFalse(homeBinder.binderFolder(1).exists());
	}
}
