/*
 * Checks the Send Report upload against a cloud server started on a fresh folder. A report PDF is
 * written, the upload task runs with the form's send choices, and the server's stored folder and
 * its fields file are read back. Before each test the server starts, the inspector logs in and the
 * client page and agent are filled, so the uploaded fields have known values; after each test the
 * server stops. The Sending Report window's message tells success or failure, and sent closes that
 * window whether or not the wait succeeds.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JTextArea;

import com.obnolin.hipreport.cloudservices.UploadToHIPForm;
import com.obnolin.mobilehipplugin.cloud.CloudSyncTest;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import standin.CloudServer;

/**
 * Internet ▸ Send Report to the cloud stand-in. The test hands over the report that the report's file chooser would
 * (ReportBuilder.createReport), then runs the upload task that Send Report starts with it.
 */
public class SendReportTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	/**
	 * The server and its data folder are made new for each test.
	 */
	CloudServer cloud;
	File cloudData;

	@Before
	public void cloudAndLogin() throws Exception {
		start();
		cloudData = newFolder("cloud");
		cloud = CloudSyncTest.startCloud(cloudData);
		CloudSyncTest.login("Inspector", "secret");
		fillClient();
	}

	@After
	public void stopCloud() {
		cloud.stop();
	}

	/** The client page: Ann Reed at 12 Oak Street, and her agent from the address book. */
	static void fillClient() throws Exception {
		onEdt(() -> {
			// The agent is added only when missing, since the address book may still hold it from
			// an earlier test; the phone is set either way.
			if (ContactPanel2.getAgentModel().findAgentByEmail("dana@example.com") == null) {
				ContactPanel2.agentModel.addRow(new AgentInfo("Dana", "Lee", "Lakeside Realty", "", "dana@example.com", "", "", "",
						"", "", "", "", "", "", "", "", "", ""));
			}
			ContactPanel2.getAgentModel().findAgentByEmail("dana@example.com").setWorkPhone("555-0199");
			ClientFields.client1FirstName.setText("Ann");
			ClientFields.client1LastName.setText("Reed");
			ClientFields.clientEmail.setText("ann@example.com");
			ClientFields.clientAddress.setText("12 Oak Street");
			ClientFields.clientCity.setText("Springfield");
			ClientFields.clientState.setSelectedItem("IL");
			ClientFields.clientZip.setText("62704");
			// The combo entry is the agent's first name, last name and company, matching the row
			// above.
			ClientFields.agentCombo.setSelectedItem("Dana Lee - Lakeside Realty");
		});
	}

	static File report(String name) throws Exception {
		// Written under Client Data as the name plus .pdf; the stored copy keeps that file name.
		File pdf = new File(MainFrame.appDirectory + "/Client Data/" + name + ".pdf");
		ReportPdf.write(pdf);
		return pdf;
	}

	/** The message of the Sending Report window once it starts with the expected one; the window is closed. */
	static String sent(String expected) throws Exception {
		Dialog d = waitForDialog("Sending Report");
		JTextArea message = onEdt(() -> find(d, JTextArea.class, a -> true));
		try {
			// On timeout the window's actual message becomes the failure text, and the window is
			// closed either way.
			waitUntil(() -> message.getText().startsWith(expected), 60000);
		} catch (AssertionError e) {
			throw new AssertionError(message.getText());
		} finally {
			click(d, "Close");
		}
		return message.getText();
	}

	/** Send Report's upload, with the form as the user filled it. */
	static void send(File pdf, boolean toClient, boolean toAgent) throws Exception {
		// The task gets Send Report's own action and a new form whose two send boxes are set on
		// the event thread.
		SendReportAction action = (SendReportAction) menuItem("Internet", "Send Report").getAction();
		UploadToHIPForm form = onEdt(UploadToHIPForm::new);
		onEdt(() -> {
			form.sendClient.setSelected(toClient);
			form.sendRealEstateAgent.setSelected(toAgent);
		});
		// The task is queued with later, not run here; sent waits for its result.
		later(new HipUploadTask(action, pdf, form));
	}

	File[] stored() {
		// One entry per stored report, each a folder under the server's reports folder.
		return new File(cloudData, "reports").listFiles();
	}

	@Test
	public void reportIsStoredWithTheClientAndAgentFields() throws Exception {
		File pdf = report("Cloud Send");
		send(pdf, true, true);
		sent("Report uploaded successfully.");
		assertEquals(1, stored().length);
		Properties fields = new Properties();
		try (FileInputStream in = new FileInputStream(new File(stored()[0], "fields.properties"))) {
			fields.load(in);
		}
		assertEquals("Ann Reed", fields.getProperty("clientName"));
		assertEquals("ann@example.com", fields.getProperty("clientEmail"));
		assertEquals("12 Oak Street|Springfield|IL|62704", fields.getProperty("address") + "|" + fields.getProperty("city") + "|"
				+ fields.getProperty("state") + "|" + fields.getProperty("zip"));
		assertEquals("Dana Lee|dana@example.com|Lakeside Realty", fields.getProperty("agentName") + "|" + fields.getProperty("agentEmail")
				+ "|" + fields.getProperty("agentCompanyName"));
		// Both send boxes ticked give true for both emails; the PDF is sent and no HTML.
		assertEquals("true|true|true|false", fields.getProperty("sendClientEmail") + "|" + fields.getProperty("sendRealEstateAgentEmail")
				+ "|" + fields.getProperty("reportPdf") + "|" + fields.getProperty("reportHtml"));
		// The stored PDF must match the written one byte for byte.
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File(stored()[0], "Cloud Send.pdf").toPath()));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		File pdf = report("Cloud Refused");
		// Logging in again with a wrong password replaces the login, and the refusal message is
		// the localized text.
		CloudSyncTest.login("Inspector", "wrong");
		send(pdf, false, false);
		sent(Localizer.translate("Authorization_Invalid_Login", Localizer.STYLE_PLAIN));
		assertEquals(0, stored().length);
	}

	@Test
	public void missingReportFileIsNotSent() throws Exception {
		send(new File(MainFrame.appDirectory + "/Client Data/No Such Report.pdf"), false, false);
		// A missing file ends in the connection failure message, and nothing is stored.
		sent("Acme Reports could not make a connection");
		assertEquals(0, stored().length);
	}
}
