package obnolin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

/**
 * Starts the program as Main does (in the folder the tests run in: a copy of lib/ and Data/), answers the licence
 * dialog with "Use Evaluation", and drives windows the way a user does.
 */
public final class ProgramFixture {

	private ProgramFixture() {
	}

	/** The main window, once the program has started (with the given command line) and the evaluation has been chosen. */
	public static synchronized MainFrame start(String... args) throws Exception {
		// The program is started once per JVM. Later calls, from any test class, get the same
		// window back. The method is synchronized so that two callers cannot both start it.
		if (Main.frame == null) {
			Main.main(args);
			// The licence dialog is looked for only after the main window shows.
			waitUntil(() -> Main.frame != null && Main.frame.isShowing(), 60000);
			Dialog licence = waitForDialog("Survey Desk");
			click(licence, "Use Evaluation");
			// Tests must not start while the modal licence dialog is still up.
			waitUntil(() -> !licence.isShowing(), 10000);
		}
		return Main.frame;
	}

	/** A new folder in the run folder, for a stand-in's data. */
	public static File newFolder(String prefix) throws Exception {
		// The folder is made under the run folder rather than the system temp folder, and nothing
		// here deletes it.
		return Files.createTempDirectory(new File(".").getAbsoluteFile().toPath(), prefix).toFile();
	}

	public static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		// The condition is checked before the deadline, so one that is already true returns at
		// once. Polling is every 50 ms, so a timeout can come up to one poll late.
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(50);
		}
	}

	/** Runs a task on the event thread and waits for it (2 minutes at most: a modal dialog it opens fails the test). */
	public static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Throwable> failure = new AtomicReference<>();
		CountDownLatch done = new CountDownLatch(1);
		// invokeLater is used with a bounded latch, rather than invokeAndWait, so a task stuck
		// behind a modal dialog fails after 2 minutes instead of hanging the run.
		SwingUtilities.invokeLater(() -> {
			try {
				result.set(task.call());
			} catch (Throwable e) {
				failure.set(e);
			} finally {
				done.countDown();
			}
		});
		if (!done.await(120, TimeUnit.SECONDS)) {
			throw new AssertionError("timed out on the event thread");
		}
		// Errors, including assertion failures thrown inside the task, reach JUnit unchanged.
		if (failure.get() instanceof Error) {
			throw (Error) failure.get();
		}
		if (failure.get() != null) {
			throw (Exception) failure.get();
		}
		return result.get();
	}

	public static void onEdt(Runnable task) throws Exception {
		onEdt(() -> {
			task.run();
			return null;
		});
	}

	/** Runs a task on the JavaFX thread (where the program's choosers and media run) and waits for it, 1 minute at most. */
	public static void onFx(Runnable task) throws Exception {
		AtomicReference<Throwable> failure = new AtomicReference<>();
		CountDownLatch done = new CountDownLatch(1);
		javafx.application.Platform.runLater(() -> {
			try {
				task.run();
			} catch (Throwable e) {
				failure.set(e);
			} finally {
				done.countDown();
			}
		});
		if (!done.await(60, TimeUnit.SECONDS)) {
			throw new AssertionError("timed out on the JavaFX thread");
		}
		if (failure.get() != null) {
			// Unlike onEdt, any failure here comes back wrapped in an AssertionError.
			throw new AssertionError("failed on the JavaFX thread", failure.get());
		}
	}

	/** Waits until a dialog has closed and the event that closed it is over. */
	public static void closed(Dialog dialog) throws Exception {
		waitUntil(() -> !dialog.isShowing(), 10000);
		// An empty task queued now runs only after every event queued before it, including the one
		// that closed the dialog.
		onEdt(() -> { });
	}

	/** The message of the option pane that a dialog shows. */
	public static String message(Dialog dialog) throws Exception {
		// Throws if the dialog holds no option pane. A null message gives "null".
		return String.valueOf(onEdt(() -> find(dialog, JOptionPane.class, p -> true).getMessage()));
	}

	/**
	 * A class rule: the files of Data/ (company record, global settings, logo, signature, contacts, templates...; not the
	 * working folders of Data/Temp) are left as the class found them, for the classes that run after it in the same folder.
	 */
	public static TestRule keepsData() {
		return new ExternalResource() {
			final Map<Path, byte[]> kept = new HashMap<>();

			@Override
			protected void before() throws IOException {
				for (Path file : dataFiles()) {
					// Each file's bytes are taken before the class's first test.
					kept.put(file, Files.readAllBytes(file));
				}
			}

			@Override
			protected void after() {
				try {
					// Files that appeared during the class are deleted first. Then every kept file
					// is written back, which also brings back any that were deleted.
					for (Path file : dataFiles()) {
						if (!kept.containsKey(file)) {
							Files.delete(file);
						}
					}
					for (Map.Entry<Path, byte[]> file : kept.entrySet()) {
						Files.write(file.getKey(), file.getValue());
					}
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		};
	}

	private static List<Path> dataFiles() throws IOException {
		Path data = new File("Data").toPath();
		try (Stream<Path> files = Files.walk(data)) {
			// Temp is matched by whole path components, so a sibling such as "Temp2" would still
			// be kept.
			return files.filter(f -> Files.isRegularFile(f) && !f.startsWith(data.resolve("Temp"))).collect(Collectors.toList());
		}
	}

	/** Runs something that opens a modal dialog, without waiting for it. */
	public static void later(Runnable task) {
		// Returns at once. The modal dialog's own loop keeps running later onEdt tasks, so the
		// test can drive the dialog.
		SwingUtilities.invokeLater(task);
	}

	/** A showing dialog whose title is the given one. */
	public static Dialog waitForDialog(String title) throws InterruptedException {
		AtomicReference<Dialog> found = new AtomicReference<>();
		waitUntil(() -> {
			for (Window w : Window.getWindows()) {
				// The first matching dialog in Window.getWindows order wins. The wait gives up
				// after 30 s.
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
		// A JMenu keeps its items in its popup, not among its children, so getMenuComponents is
		// used. The search is depth-first and returns null when nothing matches.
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
		// The click is queued rather than run inside onEdt, because it may open a modal dialog.
		// This method returns before the button's action has run.
		later(button::doClick);
	}

	/** The menu item with the given text in the main window's menu with the given text. */
	public static JMenuItem menuItem(String menu, String item) throws Exception {
		return onEdt(() -> {
			for (int i = 0; i < MainFrame.menuBar.getMenuCount(); i++) {
				JMenu m = MainFrame.menuBar.getMenu(i);
				if (m != null && menu.equals(m.getText())) {
					// Only the first menu with that text is searched. Null comes back if no menu
					// or no item matches.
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
