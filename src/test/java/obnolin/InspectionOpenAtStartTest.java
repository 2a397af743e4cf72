/*
 * Builds a minimal .hzf by hand, the template's TabbedPanes.tpl plus a ClientInfo.xml written by
 * XMLEncoder, then starts the program with its path as the only argument and waits until that file
 * is current and its client name is shown.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.assertEquals;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** An .hzf given on the command line (a double-click on it) is open once the program has started. */
public class InspectionOpenAtStartTest {

	@Test
	public void inspectionGivenOnTheCommandLineIsOpened() throws Exception {
		File hzf = new File("Client Data/Double Click.hzf");
		hzf.getParentFile().mkdirs();
		ClientInfo client = new ClientInfo();
		client.setFirstName("Opened At Start");
		try (ZipFile template = new ZipFile("Data/Default.tpz"); ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(hzf))) {
			zip.putNextEntry(new ZipEntry("TabbedPanes.tpl"));
			template.getInputStream(template.getEntry("TabbedPanes.tpl")).transferTo(zip);
			ByteArrayOutputStream xml = new ByteArrayOutputStream();
			// The encoder is closed before its bytes are taken, since closing is what ends the XML
			// document.
			try (XMLEncoder encoder = new XMLEncoder(xml)) {
				encoder.writeObject(client);
			}
			zip.putNextEntry(new ZipEntry("ClientInfo.xml"));
			zip.write(xml.toByteArray());
		}

		start(hzf.getPath());
		// Compared as absolute files because the path is relative; the null guard covers the time
		// before any file is open.
		waitUntil(() -> hzf.getAbsoluteFile().equals(MainFrame.currentFile == null ? null : MainFrame.currentFile.getAbsoluteFile()), 30000);
		assertEquals("Opened At Start", ClientFields.client1FirstName.getText());
	}
}
