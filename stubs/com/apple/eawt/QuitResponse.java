/*
 * Stand-in for Apple's com.apple.eawt.QuitResponse (see Application): hands
 * the answer on to java.awt.desktop.QuitResponse.
 */
package com.apple.eawt;

/**
 * Has only performQuit; Apple's class also has cancelQuit.
 */
public class QuitResponse {

	private final java.awt.desktop.QuitResponse response;

	QuitResponse(java.awt.desktop.QuitResponse response) {
		this.response = response;
	}

	public void performQuit() {
		response.performQuit();
	}
}
