package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import com.obnolin.reportdesigner.objects.Box;
import com.obnolin.reportdesigner.objects.ReportDesignerBean;

/** Open a template of Data/, save the template (name, description, default, cover design) and open it again. */
public class TemplateFilesTest {

	@ClassRule
	public static final TestRule keptData = keepsData(); // the other test classes start from Default.tpz

	@Test
	public void opensAnotherTemplateWithItsSectionsAndComments() throws Exception {
		start();
		// Every entry is read as UTF-8 text, and every occurrence of the word is replaced, not
		// only section names. Here Electrical becomes Attic.
		copyTemplate("Other.tpz", "Electrical", "Attic");
		openTemplate("Other.tpz");

		assertNotNull(menuItem("Interior", "Attic"));
		assertNull(menuItem("Interior", "Electrical"));
		PanelTabbedPane attic = pane("Interior", "Attic");
		assertEquals("Attic", attic.getTabbedPaneName());
		assertTrue(attic.getPanel(0).getDamagePanel(0).damageStatusVector.contains("Panel is in good condition."));
	}

	@Test
	public void savesTheTemplateWithItsDesignAndOpensItAgain() throws Exception {
		start();
		ReportDesignerBean design = onEdt(() -> new ReportDesignerBean());
		design.getObjectsList().add(0, new Box(20, 7, 9, Color.MAGENTA));
		MainFrame.coverDesign = design; // as the cover designer's Apply leaves it
		// The list is kept in the template, so after reopening it reads Location, Material,
		// Direction.
		new Insert("<<Direction>>"); // a new Insert list, as the Insert list editor makes it

		later(menuItem("File", "Save Template")::doClick);
		Dialog save = waitForDialog("Save Template");
		type(save, 0, "Saved");
		type(save, 1, "Saved Template");
		type(save, 2, "For the tests");
		click(save, "OK");
		closed(save);

		openTemplate("Default.tpz");
		assertEquals("Default", MainFrame.templateInfo.getTemplateName());
		// Default.tpz has no cover design, so the design found below came from Saved.tpz.
		assertNull(MainFrame.coverDesign);
		openTemplate("Saved.tpz");
		assertEquals("Saved Template", MainFrame.templateInfo.getTemplateName());
		assertEquals("For the tests", MainFrame.templateInfo.getTemplateDescription());
		// Compared by text, since the reopened design is a new object.
		assertEquals(design.getObjectsList().toString(), MainFrame.coverDesign.getObjectsList().toString());
		assertEquals("[<<Location>>, <<Material>>, <<Direction>>]", Insert.getInserts().toString());
		assertNotNull(menuItem("Exterior", "Roof"));

		// "default": the company record names the template that opens at start
		later(menuItem("File", "Save Template")::doClick);
		Dialog again = waitForDialog("Save Template");
		JCheckBox isDefault = onEdt(() -> find(again, JCheckBox.class, b -> true));
		assertFalse(isDefault.isSelected());
		// Ticking default asks for confirmation before the Save dialog's OK.
		later(isDefault::doClick);
		Dialog confirm = waitForDialog("New Default Template");
		click(confirm, "Yes");
		closed(confirm);
		click(again, "OK");
		closed(again);
		assertEquals("Saved.tpz", CompanyInfo.load().getDefaultTemplateName());
	}

	@Test
	public void refusesADamagedTemplateAndABlankFileName() throws Exception {
		start();
		File broken = new File(MainFrame.appDirectory, "Data/Broken.tpz");
		// Plain text, not a zip, so the template cannot be read.
		Files.write(broken.toPath(), "not a template".getBytes());
		TemplateInfo before = MainFrame.templateInfo;
		int menus = onEdt(() -> MainFrame.menuBar.getMenuCount());

		later(menuItem("File", "Open Template")::doClick);
		Dialog open = waitForDialog("Open Template");
		select(open, "Broken.tpz");
		click(open, "OK");
		closed(open);
		Dialog error = waitForDialog("Open Template");
		assertTrue(message(error).contains("could not be read"));
		click(error, "OK");
		closed(error);
		// A refused open leaves the current template and its menus as they were.
		assertSame(before, MainFrame.templateInfo);
		assertEquals(menus, (int) onEdt(() -> MainFrame.menuBar.getMenuCount()));
		broken.delete();

		later(menuItem("File", "Save Template")::doClick);
		Dialog save = waitForDialog("Save Template");
		// A name of only a space is refused as blank, and no Data/.tpz is written.
		type(save, 0, " ");
		click(save, "OK");
		closed(save);
		Dialog blank = waitForDialog("Save Template");
		assertEquals(Localizer.translate("File_Name_Blank", Localizer.STYLE_PLAIN), message(blank));
		click(blank, "OK");
		closed(blank);
		assertFalse(new File(MainFrame.appDirectory, "Data/.tpz").exists());
	}

	// ---- steps a user takes, shared by the template tests ----

	/** Opens a template of Data/ through File > Open Template. */
	static void openTemplate(String name) throws Exception {
		TemplateInfo before = MainFrame.templateInfo;
		later(menuItem("File", "Open Template")::doClick);
		Dialog open = waitForDialog("Open Template");
		select(open, name);
		click(open, "OK");
		closed(open);
		// Each successful open replaces templateInfo, so this also proves reopening the same
		// template.
		assertNotSame(before, MainFrame.templateInfo);
	}

	/** Waits until a check of the program holds. */
	static void waitFor(Callable<Boolean> check) throws Exception {
		waitUntil(() -> {
			try {
				return check.call();
			} catch (Exception e) {
				return false;
			}
		}, 10000);
	}

	/** Chooses a file in a template list. */
	static void select(Container dialog, String name) throws Exception {
		onEdt(() -> find(dialog, JList.class, l -> true).setSelectedValue(name, true));
	}

	/** Types into the n-th showing text field of a container and leaves the field. */
	static void type(Container root, int n, String text) throws Exception {
		onEdt(() -> {
			List<JTextComponent> fields = new ArrayList<>();
			// The lambda always returns false, since add returns true, so find never stops early
			// and every showing field is gathered. n counts in find's order.
			find(root, JTextComponent.class, f -> f.isShowing() && !fields.add(f)); // gathers them all
			JTextComponent field = fields.get(n);
			field.setText(text);
			// Leaving the field commits its text, as moving focus away does for a user.
			ReportPdf.leave(field);
		});
	}

	/** Clicks the button with the given text that a user sees (the wizard's pages have buttons of the same texts). */
	static void press(Container root, String text) throws Exception {
		JButton button = onEdt(() -> find(root, JButton.class,
				b -> b.isShowing() && !b.getVisibleRect().isEmpty() && b.isEnabled() && text.equals(b.getText())));
		assertNotNull("no button " + text, button);
		later(button::doClick);
	}

	/** The section that a menu item shows. */
	static PanelTabbedPane pane(String menu, String item) throws Exception {
		// A section's menu item is named by its menu ID in decimal.
		return PanelTabbedPane.getTabbedPaneWithMenuID(Integer.parseInt(menuItem(menu, item).getName()));
	}

	/** Copies Data/Default.tpz to another template of Data/ with a word of its names replaced. */
	static void copyTemplate(String name, String word, String by) throws Exception {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(MainFrame.appDirectory, "Data/Default.tpz")));
				ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(MainFrame.appDirectory, "Data/" + name)))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				// Reads only the current entry, up to its end.
				in.transferTo(text);
				out.putNextEntry(new ZipEntry(entry.getName()));
				out.write(text.toString("UTF-8").replace(word, by).getBytes("UTF-8"));
			}
		}
	}
}
