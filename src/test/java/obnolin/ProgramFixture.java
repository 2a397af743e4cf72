package obnolin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Starts the program as Main does (in the folder the tests run in: a copy of lib/ and Data/), answers the licence
 * dialog with "Use Evaluation", and drives windows the way a user does.
 */
public final class ProgramFixture {

	private ProgramFixture() {
	}

	/** The main window, once the program has started (with the given command line) and the evaluation has been chosen. */
	public static synchronized MainFrame start(String... args) throws Exception {
		if (Main.frame == null) {
			Main.main(args);
			waitUntil(() -> Main.frame != null && Main.frame.isShowing(), 60000);
			Dialog licence = waitForDialog("Survey Desk");
			click(licence, "Use Evaluation");
			waitUntil(() -> !licence.isShowing(), 10000);
		}
		return Main.frame;
	}

	public static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(50);
		}
	}

	public static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	public static void onEdt(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	/** Runs something that opens a modal dialog, without waiting for it. */
	public static void later(Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	/** A showing dialog whose title is the given one. */
	public static Dialog waitForDialog(String title) throws InterruptedException {
		AtomicReference<Dialog> found = new AtomicReference<>();
		waitUntil(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
					found.set((Dialog) w);
					return true;
				}
			}
			return false;
		}, 30000);
		return found.get();
	}

	/** The first component of the given type under a container, in tree order, that the test accepts. */
	public static <T extends Component> T find(Container root, Class<T> type, java.util.function.Predicate<T> test) {
		for (Component c : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T inner = find((Container) c, type, test);
				if (inner != null) {
					return inner;
				}
			}
		}
		return null;
	}

	/** Clicks the button (or menu item) with the given text under the container. */
	public static void click(Container root, String text) throws Exception {
		AbstractButton button = onEdt(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())));
		if (button == null) {
			throw new AssertionError("no button " + text);
		}
		later(button::doClick);
	}

	/** The menu item with the given text in the main window's menu with the given text. */
	public static JMenuItem menuItem(String menu, String item) throws Exception {
		return onEdt(() -> {
			for (int i = 0; i < MainFrame.menuBar.getMenuCount(); i++) {
				JMenu m = MainFrame.menuBar.getMenu(i);
				if (m != null && menu.equals(m.getText())) {
					return find(m, JMenuItem.class, b -> item.equals(b.getText()));
				}
			}
			return null;
		});
	}

	public static Frame frame() {
		return Main.frame;
	}
}
