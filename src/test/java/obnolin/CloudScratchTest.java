package obnolin;

import static obnolin.ProgramFixture.*;

import java.awt.*;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.*;
import java.util.List;
import javax.swing.*;
import javax.swing.text.JTextComponent;
import org.junit.Test;

public class CloudScratchTest {
	static void shot(String name) throws Exception {
		new ProcessBuilder("import", "-window", "root", "/tmp/cloudrun/" + name + ".png").inheritIO().start().waitFor();
	}

	static void dump(Container c, String indent, StringBuilder out) {
		for (Component k : c.getComponents()) {
			String t = null;
			if (k instanceof AbstractButton) t = "BTN[" + ((AbstractButton) k).getText() + "]" + (k instanceof JToggleButton ? ((JToggleButton) k).isSelected() : "");
			else if (k instanceof JLabel) t = "LBL[" + ((JLabel) k).getText() + "]";
			else if (k instanceof JTextComponent) t = k.getClass().getSimpleName() + "[" + ((JTextComponent) k).getText() + "]";
			else if (k instanceof JTable) { JTable tb = (JTable) k; t = "TABLE rows=" + tb.getRowCount(); for (int r = 0; r < tb.getRowCount(); r++) { t += "\n" + indent + "  "; for (int col = 0; col < tb.getModel().getColumnCount(); col++) t += tb.getModel().getValueAt(tb.convertRowIndexToModel(r), col) + " | "; } }
			else if (k instanceof JComboBox) t = "COMBO[" + ((JComboBox) k).getSelectedItem() + "]";
			if (t != null && k.isShowing()) out.append(indent).append(t).append('\n');
			if (k instanceof Container) dump((Container) k, indent + " ", out);
		}
	}

	@Test
	public void explore() throws Exception {
		MainFrame frame = start();
		Robot robot = new Robot();
		Path cmd = Paths.get("/tmp/cloudrun/cmd");
		Files.deleteIfExists(cmd);
		while (true) {
			Thread.sleep(300);
			if (!Files.exists(cmd)) continue;
			List<String> lines;
			try { lines = Files.readAllLines(cmd); Files.deleteIfExists(cmd); } catch (Exception e) { continue; }
			StringBuilder out = new StringBuilder();
			for (String line : lines) {
				try {
					String[] a = line.split("\\|");
					switch (a[0]) {
					case "menu": JMenuItem m = menuItem(a[1], a[2]); later(m::doClick); break;
					case "click": click(waitForDialog(a[1]), a[2]); break;
					case "clickmain": click(frame, a[1]); break;
					case "field": { Dialog d = waitForDialog(a[1]); int i = Integer.parseInt(a[2]); onEdt(() -> { java.util.List<JTextComponent> fs = new java.util.ArrayList<>(); collect(d, fs); fs.get(i).requestFocusInWindow(); fs.get(i).setText(a[3]); }); break; }
					case "robot": robot.mouseMove(Integer.parseInt(a[1]), Integer.parseInt(a[2])); robot.mousePress(InputEvent.BUTTON1_DOWN_MASK); robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK); break;
					case "dbl": robot.mouseMove(Integer.parseInt(a[1]), Integer.parseInt(a[2])); for (int i = 0; i < 2; i++) { robot.mousePress(InputEvent.BUTTON1_DOWN_MASK); robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);} break;
					case "type": for (char ch : a[1].toCharArray()) { boolean up = Character.isUpperCase(ch) || ch == ':' || ch == '_'; int code = ch == '/' ? KeyEvent.VK_SLASH : ch == '.' ? KeyEvent.VK_PERIOD : ch == ' ' ? KeyEvent.VK_SPACE : ch == '-' ? KeyEvent.VK_MINUS : KeyEvent.getExtendedKeyCodeForChar(ch); if (up) robot.keyPress(KeyEvent.VK_SHIFT); robot.keyPress(code); robot.keyRelease(code); if (up) robot.keyRelease(KeyEvent.VK_SHIFT); robot.delay(20);} break;
					case "key": int code = (Integer) KeyEvent.class.getField("VK_" + a[1]).get(null); robot.keyPress(code); robot.keyRelease(code); break;
					case "ctrl": int c2 = (Integer) KeyEvent.class.getField("VK_" + a[1]).get(null); robot.keyPress(KeyEvent.VK_CONTROL); robot.keyPress(c2); robot.keyRelease(c2); robot.keyRelease(KeyEvent.VK_CONTROL); break;
					case "shot": shot(a[1]); break;
					case "sleep": Thread.sleep(Long.parseLong(a[1])); break;
					case "windows": for (Window w : Window.getWindows()) if (w.isShowing()) { out.append("== " + (w instanceof Dialog ? ((Dialog) w).getTitle() : w.getClass().getSimpleName()) + "\n"); if (!(w instanceof MainFrame) || a.length > 1) { java.util.concurrent.FutureTask<Void> f = new java.util.concurrent.FutureTask<>(() -> dump(w, " ", out), null); SwingUtilities.invokeLater(f); try { f.get(3, java.util.concurrent.TimeUnit.SECONDS); } catch (java.util.concurrent.TimeoutException te) { out.append("  (EDT busy)\n"); } } } break;
					case "tablecell": { Dialog d = waitForDialog(a[1]); JTable t = onEdt(() -> find(d, JTable.class, x -> true)); int r = Integer.parseInt(a[2]), col = Integer.parseInt(a[3]); if (a.length > 4) onEdt(() -> t.setValueAt(Boolean.valueOf(a[4]), r, col)); else { Rectangle rc = onEdt(() -> t.getCellRect(r, col, true)); Point p = onEdt(() -> t.getLocationOnScreen()); robot.mouseMove(p.x + rc.x + rc.width / 2, p.y + rc.y + rc.height / 2); robot.mousePress(InputEvent.BUTTON1_DOWN_MASK); robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);} break; }
					case "exit": return;
					case "setting": out.append(GlobalSettings.getSetting(a[1]) + " file=" + new java.io.File(MainFrame.appDirectory + "/Data/GlobalSettings.xml").getAbsolutePath() + "\n"); break;
					}
					out.append("ok ").append(line).append('\n');
				} catch (Throwable t) {
					out.append("FAIL ").append(line).append(": ").append(t).append('\n');
				}
			}
			Files.writeString(Paths.get("/tmp/cloudrun/out"), out.toString());
		}
	}

	static void collect(Container c, java.util.List<JTextComponent> fs) {
		for (Component k : c.getComponents()) {
			if (k instanceof JTextComponent && k.isShowing() && ((JTextComponent) k).isEditable()) fs.add((JTextComponent) k);
			if (k instanceof Container) collect((Container) k, fs);
		}
	}
}
