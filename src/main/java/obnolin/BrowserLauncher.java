/*
 * Hands a URL to the platform's browse action when the platform supports it. An unsupported
 * desktop, or any exception such as a malformed URI, is only logged and never thrown to the
 * caller.
 */
package obnolin;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a web page in the desktop's browser.
 */
public class BrowserLauncher {

	public static void openUrl(String url) {
		Localizer.debugLog("Opening in browser: " + url);
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
			} else {
				Localizer.debugLog("No browser on this desktop for " + url);
			}
		} catch (Exception e) {
			Localizer.debugLog("Could not open " + url + ": " + e);
		}
	}
}
