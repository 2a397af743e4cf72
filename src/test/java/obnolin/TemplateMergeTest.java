/*
 * Tests File > Merge Inspection on the running program. The first test saves a second inspection
 * that has an Attic section and a comment in Roof and in Attic. It then opens the default
 * template, adds a comment of its own in Roof and hands the saved file to the frame. It checks
 * that Roof now holds both comments and that Attic arrives under a new "Merged Inspection 1" menu.
 * The second test checks that a file that is not an inspection is refused with an error and adds
 * no menu.
 */
package obnolin;

import static obnolin.ProgramFixture.*;
import static obnolin.TemplateFilesTest.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** File > Merge Inspection merges another inspection into this one (TemplateInfo.openMergedTemplateInfo). */
public class TemplateMergeTest {

	/**
	 * A class-wide rule from TemplateFilesTest that wraps both tests in this class.
	 */
	@ClassRule
	public static final TestRule keptData = keepsData();

	@Test
	public void mergesTheSectionsAndCommentsOfAnotherInspection() throws Exception {
		start();
		// the other inspection: made on a template with an Attic section, a comment chosen in Roof and in Attic
		copyTemplate("Other.tpz", "Electrical", "Attic");
		openTemplate("Other.tpz");
		// Only the first damage panel of each pane's first panel is used, so each section carries
		// exactly one comment to merge.
		DamagePanel roof = pane("Exterior", "Roof").getPanel(0).getDamagePanel(0);
		DamagePanel attic = pane("Interior", "Attic").getPanel(0).getDamagePanel(0);
		roof.damageStatusBlackVector.add("Merged roof comment");
		attic.damageStatusBlackVector.add("Merged attic comment");
		// The canonical file is used for the parent directory and again for the merge, so both
		// calls get the same absolute path.
		File other = new File(MainFrame.appDirectory, "Client Data/Other.hzf").getCanonicalFile();
		onEdt(() -> Main.frame.setParentDirectory(other)); // as Save Inspection writes it

		// Opening Default.tpz makes it the current inspection, and its own Roof comment shows
		// whether the merge keeps what was there.
		openTemplate("Default.tpz");
		pane("Exterior", "Roof").getPanel(0).getDamagePanel(0).damageStatusBlackVector.add("Own roof comment");
		Main.frame.setInspectionFile(other); // File > Merge Inspection: the file its chooser hands on
		// The merge is not waited on by the call, so the test polls until the merged Attic item
		// appears.
		waitFor(() -> menuItem("Merged Inspection 1", "Attic") != null);

		// The current inspection's comment comes first and the merged one after it, so the merged
		// comments are appended.
		assertEquals("[Own roof comment, Merged roof comment]",
				pane("Exterior", "Roof").getPanel(0).getDamagePanel(0).damageStatusBlackVector.toString());
		PanelTabbedPane merged = pane("Merged Inspection 1", "Attic");
		assertNotEquals("105", merged.getPaneID());
		assertEquals("[Merged attic comment]", merged.getPanel(0).getDamagePanel(0).damageStatusBlackVector.toString());
		// Interior still lists only its three items, so the merged Attic went to the merged menu
		// and not into Interior.
		assertEquals("[Kitchen, Plumbing, Electrical]", Arrays.toString(TemplateEditorTest.items("Interior")));
	}

	@Test
	public void refusesAFileThatIsNotAnInspection() throws Exception {
		start();
		File bad = new File(MainFrame.appDirectory, "Client Data/Bad.hzf").getCanonicalFile();
		Files.write(bad.toPath(), "not an inspection".getBytes());
		// The menu count is taken before the merge, so the end can show that the refused file
		// added no menu.
		int menus = onEdt(() -> MainFrame.menuBar.getMenuCount());
		Main.frame.setInspectionFile(bad);
		Dialog error = waitForDialog("Invalid File Type");
		click(error, "OK");
		// The dialog must close once OK is pressed before the menus are counted.
		closed(error);
		assertEquals(menus, (int) onEdt(() -> MainFrame.menuBar.getMenuCount()));
	}
}
