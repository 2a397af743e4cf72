/*
 * Stand-in for Apple's com.apple.eawt.AppEvent (see Application).
 */
package com.apple.eawt;

public class AppEvent {

	public static class QuitEvent extends AppEvent {
	}
}
