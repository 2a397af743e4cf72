/*
 * Stand-in for Apple's com.apple.eawt.QuitHandler (see Application).
 */
package com.apple.eawt;

public interface QuitHandler {
	void handleQuitRequestWith(AppEvent.QuitEvent event, QuitResponse response);
}
