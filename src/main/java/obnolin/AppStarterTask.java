package obnolin;

import io.github.geniot.jortho.SpellChecker;

import java.net.URL;

/**
 * Opens the main window, then does the start-up work that nothing else does:
 * the spell checker's dictionaries, auto-save, and the licence dialog while
 * the program runs without a licence.
 */
final class AppStarterTask implements Runnable {

	public void run() {
		// Must come first, because every later step uses Main.frame.
		Main.createAndShowGUI();

		try {
			URL dictionaries = SpellChecker.class.getResource("/dictionaries.cnf");
			// Dictionaries are looked up in the class-path folder that holds dictionaries.cnf.
			SpellChecker.registerDictionaries(new URL(dictionaries, "./"), Localizer.getLanguage());
			SpellChecker.addLanguageChangeLister(new SpellCheckLanguageListener(Main.frame));
		} catch (Exception e) {
			// A spell checker that fails to start is only logged, and start-up goes on.
			Localizer.debugLog("Spell checker not started: " + e);
		}

		// a .hzf given on the command line
		if (Main.openFilePath.length() > 0) {
			// Opened on the JavaFX application thread.
			javafx.application.Platform.runLater(new OpenInspectionTask(Main.frame));
		}

		if (MainFrame.companyInfo.autoSaveEnabled) {
			new AutoSaveThread("AutoSave").start();
		}

		String licensee = MainFrame.companyInfo.getInspectorName();
		// A demo name, an empty name or an expired licence all start the background loader.
		if (CompanyInfo.DEMO.equals(licensee) || "".equals(licensee) || MainFrame.companyInfo.isLicenseExpired()) {
			new BackgroundLoader(Main.frame).start();
		}
	}
}
