package obnolin;

import com.sun.javafx.application.PlatformImpl;

import java.awt.Toolkit;

import javafx.embed.swing.JFXPanel;

/**
 * Brings up the JavaFX toolkit that the file choosers and the video player use.
 * The toolkit is started as the task is made, after AWT's, on the thread that goes
 * on to PlatformImpl.runAndWait; run() then embeds it in Swing on the event thread.
 */
final class GuiStarterTask implements Runnable {

	GuiStarterTask() {
		Toolkit.getDefaultToolkit();
		// The no-op task is only the startup callback; startup must come before any Platform call.
		PlatformImpl.startup(new InspectionWindowNoOpTask(null));
	}

	public void run() {
		Main.fxPanel = new JFXPanel();
	}
}
