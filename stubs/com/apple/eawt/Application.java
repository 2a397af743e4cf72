/*
 * Stand-in for Apple's com.apple.eawt.Application (the macOS application object
 * of Apple's Java extensions), which no registry serves with the quit strategy
 * the program sets. Only the members the program calls, handing them on to
 * java.awt.Desktop; the program calls them only on macOS.
 */
package com.apple.eawt;

import java.awt.Desktop;

public class Application {

	private static final Application application = new Application();

	public static Application getApplication() {
		return application;
	}

	public void setQuitHandler(final QuitHandler handler) {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
			Desktop.getDesktop().setQuitHandler(new java.awt.desktop.QuitHandler() {
				public void handleQuitRequestWith(java.awt.desktop.QuitEvent e, final java.awt.desktop.QuitResponse response) {
					handler.handleQuitRequestWith(new AppEvent.QuitEvent(), new QuitResponse(response));
				}
			});
		}
	}

	public void setQuitStrategy(QuitStrategy strategy) {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_STRATEGY)) {
			Desktop.getDesktop().setQuitStrategy(strategy == QuitStrategy.CLOSE_ALL_WINDOWS
					? java.awt.desktop.QuitStrategy.CLOSE_ALL_WINDOWS : java.awt.desktop.QuitStrategy.NORMAL_EXIT);
		}
	}
}
