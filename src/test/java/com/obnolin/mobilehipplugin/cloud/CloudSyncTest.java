/*
 * Exercises the cloud login and Mobile Sync against a CloudServer that runs locally with its files
 * in a temporary folder. Before each test the program starts, a new data folder and server are
 * created and the user logs in; after each test the server stops. The upload and download dialogs
 * are subclassed so they take a given file instead of showing a chooser. phoneInspection writes an
 * inspection zip straight into the server's inspections folder. The tests check that templates are
 * uploaded, listed and deleted, and that inspections are listed, refreshed, deleted, downloaded
 * and opened; they also check the messages for a wrong password, a server error and an empty
 * cloud.
 */
package com.obnolin.mobilehipplugin.cloud;

import static java.nio.charset.StandardCharsets.UTF_8;
import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JLabel;
import javax.swing.JTable;

import obnolin.ClientFields;
import obnolin.GlobalSettings;
import obnolin.InspectionFileTest;
import obnolin.LoginSettingsPanel;
import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;
import obnolin.PanelTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import standin.CloudServer;

/**
 * The cloud login and Mobile Sync, against the cloud stand-in: a template uploaded, listed and deleted; inspections
 * listed, downloaded into an .hzf and opened. The JavaFX choosers are left out: the test hands over the file they would
 * (the template to upload, the place to save the download, the .hzf to open as the command line does).
 */
public class CloudSyncTest {

	/**
	 * The buttons carry HTML text, and click matches these exact strings.
	 */
	static final String VIEW = "<html><center>View<br>Templates</center></html>";
	static final String INSPECTIONS = "<html><center>Download<br>Inspections</center></html>";
	static final String DELETE = "<html><center>Delete from Cloud</center></html>";
	/**
	 * Written into each phone inspection as ClientInfo.json; its names, street, city and date are
	 * what the inspection list columns are checked against.
	 */
	static final String CLIENT = "{\"lastName1\":\"Reed\",\"firstName1\":\"Ann\",\"lastName2\":\"\",\"firstName2\":\"\",\"phone\":\"555-0100\","
			+ "\"fax\":\"\",\"email\":\"ann@example.com\",\"address\":\"12 Oak Street\",\"address2\":\"\",\"city\":\"Springfield\","
			+ "\"state\":\"IL\",\"zip\":\"62704\",\"inspDate\":\"2024-05-02\",\"inspTime\":\"9:30 AM\",\"age\":\"\",\"size\":\"\","
			+ "\"fee\":\"\",\"weather\":\"\",\"otherinfo\":\"\"}";

	@ClassRule
	public static final TestRule keptData = keepsData();

	CloudServer cloud;
	File cloudData;

	@Before
	public void cloudAndLogin() throws Exception {
		start();
		// A new folder for each test means the server starts with no templates or inspections.
		cloudData = newFolder("cloud");
		cloud = startCloud(cloudData);
		login("Inspector", "secret");
	}

	@After
	public void stopCloud() {
		cloud.stop();
	}

	/** The cloud stand-in (user inspector, password secret) with its data in the given folder, and the program pointed at it. */
	public static CloudServer startCloud(File data) throws Exception {
		// Port 0 asks for any free port, and the port actually used is read back to build
		// Cloud:BaseURL.
		CloudServer cloud = CloudServer.start(0, data, "inspector", "secret");
		GlobalSettings.putSetting("Cloud:BaseURL", "http://127.0.0.1:" + cloud.port());
		return cloud;
	}

	/** Internet ▸ Login Information, as the user fills it in. */
	public static void login(String user, String password) throws Exception {
		later(menuItem("Internet", "Login Information")::doClick);
		Dialog d = waitForDialog("Login Information");
		LoginSettingsPanel panel = onEdt(() -> find(d, LoginSettingsPanel.class, p -> true));
		onEdt(() -> {
			panel.usernameField.setText(user);
			panel.passwordField.setText(password);
		});
		click(d, "OK");
		waitUntil(() -> !d.isShowing(), 5000);
	}

	static CloudSyncPanel mobileSync() throws Exception {
		later(menuItem("Internet", "Mobile Sync")::doClick);
		Dialog d = waitForDialog("Mobile Sync");
		return onEdt(() -> find(d, CloudSyncPanel.class, p -> true));
	}

	/** Closes a message dialog with its button; the text of its labels. */
	static String answer(String title, String button) throws Exception {
		Dialog d = waitForDialog(title);
		StringBuilder text = new StringBuilder();
		// The predicate appends every non-null label text and a newline, and it is never true,
		// because append returns the builder and not null. So the search visits all labels instead
		// of stopping at the first.
		onEdt(() -> find(d, JLabel.class, l -> l.getText() != null && text.append(l.getText()).append('\n') == null));
		click(d, button);
		waitUntil(() -> !d.isShowing(), 5000);
		return text.toString();
	}

	/** What Upload Template does once its chooser has handed over the file. */
	void upload(CloudSyncPanel sync, File tpz) throws Exception {
		// selectTemplate is overridden to set chosenFile and return true, which skips the chooser;
		// the dialog uses the logged-in company's credentials and inspector name.
		UploadDialog dialog = onEdt(() -> new UploadDialog(MainFrame.companyInfo.getUsername(), MainFrame.companyInfo.getPassword(),
				MainFrame.companyInfo.getInspectorName(), sync.tempDir) {
			public boolean selectTemplate() {
				chosenFile = tpz;
				return true;
			}
		});
		// The upload runs through later, so this thread is free to answer the dialogs it opens.
		later(dialog::startUploadProcess);
	}

	/** What downloading an inspection does once its chooser has handed over the place to save it. */
	static void download(CloudSyncPanel sync, String id, String name, File hzf) throws Exception {
		InspectionDownloadDialog download = onEdt(() -> new InspectionDownloadDialog(MainFrame.companyInfo.getUsername(),
				MainFrame.companyInfo.getPassword(), sync.tempDir) {
			// The chooser is skipped in the same way: the save location is set to the given .hzf.
			public boolean selectDownloadLocation(String inspectionName) {
				selectedFile = hzf;
				return true;
			}
		});
		later(() -> download.startDownloadProcess(id, name));
	}

	/** The rows (model values) of the table in a dialog. */
	static Object[][] rows(Dialog d) throws Exception {
		JTable table = onEdt(() -> find(d, JTable.class, t -> true));
		return onEdt(() -> {
			// The values come from the model, not the view, so they keep model order and their raw
			// types, such as the date objects formatted below.
			Object[][] rows = new Object[table.getModel().getRowCount()][];
			for (int r = 0; r < rows.length; r++) {
				rows[r] = new Object[table.getModel().getColumnCount()];
				for (int c = 0; c < rows[r].length; c++) {
					rows[r][c] = table.getModel().getValueAt(r, c);
				}
			}
			return rows;
		});
	}

	/** An inspection as the phone sends it: the default template's files with its leak comment checked in red, the client. */
	void phoneInspection(String name) throws Exception {
		// The nanoTime suffix keeps each call's working folder apart, so two phone inspections
		// never share files.
		String dir = Main.tempDirectory + "/phone" + System.nanoTime() + "/";
		new File(dir).mkdirs();
		new InspectionArchive(MainFrame.appDirectory + "/Data/Default.tpz", dir).unzipSource();
		new InspectionArchive(dir).buildInspectionJson();
		// All three steps work in the same folder, and the Template.zip read below is written
		// there.
		new InspectionArchive(dir).exportTemplate();
		try (ZipFile template = new ZipFile(dir + "Template.zip");
				ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(cloudData, "inspections/" + name + ".zip")))) {
			for (ZipEntry entry : Collections.list(template.entries())) {
				// Each entry is read as UTF-8 text and written back. The replace turns the first
				// comment of the Active leak item into checked and red, and entries that do not
				// contain it are copied unchanged.
				String text = new String(template.getInputStream(entry).readAllBytes(), UTF_8);
				out.putNextEntry(new ZipEntry(entry.getName()));
				out.write(text.replace("\"checked\":false,\"id\":1,\"is_red\":false,\"text\":\"||1||Active leak",
						"\"checked\":true,\"id\":1,\"is_red\":true,\"text\":\"||1||Active leak").getBytes(UTF_8));
			}
			// ClientInfo.json and an empty Photos.json are added last; leaving the try closes the
			// stream, which completes the zip.
			out.putNextEntry(new ZipEntry("ClientInfo.json"));
			out.write(CLIENT.getBytes(UTF_8));
			out.putNextEntry(new ZipEntry("Photos.json"));
		}
	}

	@Test
	public void uploadedTemplateIsListedAndDeleted() throws Exception {
		CloudSyncPanel sync = mobileSync();
		upload(sync, new File(MainFrame.appDirectory + "/Data/Default.tpz"));
		assertTrue(answer("Upload Complete", "OK").contains("Upload Successful"));
		click(waitForDialog("Mobile Sync"), VIEW);
		Dialog templates = waitForDialog("Manage Templates in Cloud");
		Object[][] rows = rows(templates);
		assertEquals(1, rows.length);
		// Column 1 holds the template name; column 2 holds the upload date, compared with today by
		// day only (yyyyMMdd).
		assertEquals("Default", rows[0][1]);
		assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()),
				new java.text.SimpleDateFormat("yyyyMMdd").format(rows[0][2]));
		JTable table = onEdt(() -> find(templates, JTable.class, t -> true));
		// Column 3 is the delete checkbox; it is ticked in the model.
		onEdt(() -> table.getModel().setValueAt(true, 0, 3));
		click(templates, DELETE);
		answer("Confirmation", "Yes");
		answer("Deletion Successful", "OK");
		// Deleting the only template leaves the reloaded list empty, which brings up this message.
		assertTrue(answer("No templates found", "OK").contains("No templates found in the Cloud."));
		click(templates, "Close");
		click(waitForDialog("Mobile Sync"), "OK");
		// An empty templates folder shows the deletion reached the server's files.
		assertEquals(0, new File(cloudData, "templates").list().length);
	}

	@Test
	public void inspectionsInTheCloudAreListedRefreshedAndDeleted() throws Exception {
		phoneInspection("First");
		mobileSync();
		click(waitForDialog("Mobile Sync"), INSPECTIONS);
		Dialog inspections = waitForDialog("Manage Inspections in Cloud");
		Object[][] listed = rows(inspections);
		assertEquals(1, listed.length);
		assertEquals("First", listed[0][1]);
		// The client column joins firstName1 and lastName1, and the address column joins the
		// street and the city with a space.
		assertEquals("Ann Reed", listed[0][2]);
		assertEquals("12 Oak Street Springfield", listed[0][3]);
		assertEquals("2024-05-02", new java.text.SimpleDateFormat("yyyy-MM-dd").format(listed[0][4]));
		phoneInspection("Second");
		click(inspections, "<html><center>Refresh List</center></html>");
		// Failures while reading the rows count as not yet refreshed; the wait gives up after 10
		// s.
		waitUntil(() -> {
			try {
				return rows(inspections).length == 2;
			} catch (Exception e) {
				return false;
			}
		}, 10000);
		JTable table = onEdt(() -> find(inspections, JTable.class, t -> true));
		// Row order is not assumed: the row whose column 1 is First is ticked in column 6, the
		// delete checkbox for inspections.
		onEdt(() -> table.getModel().setValueAt(true, "First".equals(table.getModel().getValueAt(0, 1)) ? 0 : 1, 6));
		click(inspections, DELETE);
		answer("Confirmation", "Yes");
		answer("Deletion Successful", "OK");
		assertFalse(new File(cloudData, "inspections/First.zip").exists());
		Object[][] rows = rows(inspections);
		assertEquals(1, rows.length);
		assertEquals("Second", rows[0][1]);
		click(inspections, "Close");
		click(waitForDialog("Mobile Sync"), "OK");
	}

	@Test
	public void downloadedInspectionOpensWithItsClientAndComments() throws Exception {
		phoneInspection("Reed Inspection");
		CloudSyncPanel sync = mobileSync();
		click(waitForDialog("Mobile Sync"), INSPECTIONS);
		Dialog inspections = waitForDialog("Manage Inspections in Cloud");
		// Column 0 holds the inspection id that the download needs.
		String id = rows(inspections)[0][0].toString();
		click(inspections, "Close");
		click(waitForDialog("Mobile Sync"), "OK");
		File hzf = new File(MainFrame.appDirectory + "/Client Data/Reed Inspection.hzf");
		// Any file left by an earlier run is removed, so the saved message refers to the new
		// download.
		hzf.delete();
		download(sync, id, "Reed Inspection", hzf);
		assertTrue(answer("Inspection Saved!", "OK").contains(hzf.getAbsolutePath()));

		InspectionFileTest.open(hzf);
		waitUntil(() -> "Ann".equals(ClientFields.client1FirstName.getText()), 30000);
		assertEquals("Springfield", ClientFields.clientCity.getText());
		// redComments gathers damageStatusRedVector from every damage panel of every panel in
		// every pane, so the leak comment marked red by phoneInspection must appear there.
		assertTrue(onEdt(CloudSyncTest::redComments).contains("Active leak, repair needed."));
	}

	static String redComments() {
		String comments = "";
		for (int p = 0; p < PanelTabbedPane.getPaneCount(); p++) {
			for (int s = 0; s < PanelTabbedPane.getPane(p).getPanelCount(); s++) {
				for (int d = 0; d < PanelTabbedPane.getPane(p).getPanel(s).getDamageCount(); d++) {
					comments += PanelTabbedPane.getPane(p).getPanel(s).getDamagePanel(d).damageStatusRedVector;
				}
			}
		}
		return comments;
	}

	@Test
	public void wrongPasswordGivesTheLoginMessage() throws Exception {
		login("Inspector", "wrong");
		mobileSync();
		click(waitForDialog("Mobile Sync"), VIEW);
		// The expected text is the localized HTML message followed by the newline that answer adds
		// after each label.
		assertEquals(Localizer.translate("Authorization_Invalid_Login_HTML", Localizer.STYLE_HTML) + "\n", answer("Authentication Error", "OK"));
		click(waitForDialog("Mobile Sync"), "OK");
	}

	@Test
	public void serverErrorReplyIsShown() throws Exception {
		phoneInspection("Gone");
		CloudSyncPanel sync = mobileSync();
		click(waitForDialog("Mobile Sync"), INSPECTIONS);
		Dialog inspections = waitForDialog("Manage Inspections in Cloud");
		String id = rows(inspections)[0][0].toString();
		// The zip is removed after the listing, so the download asks for an id the server listed
		// but no longer has.
		new File(cloudData, "inspections/Gone.zip").delete();
		click(inspections, "Close");
		click(waitForDialog("Mobile Sync"), "OK");
		download(sync, id, "Gone", new File(MainFrame.appDirectory + "/Client Data/Gone.hzf"));
		assertTrue(answer("Server Error", "OK").contains("No inspection with id " + id));
	}

	@Test
	public void emptyCloudHasNoInspections() throws Exception {
		// No phoneInspection runs here, so the new data folder has no inspections.
		mobileSync();
		click(waitForDialog("Mobile Sync"), INSPECTIONS);
		assertTrue(answer("No inspections found", "OK").contains("No inspections found in the Cloud."));
		click(waitForDialog("Mobile Sync"), "OK");
	}
}
