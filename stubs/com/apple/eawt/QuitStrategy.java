/*
 * Stand-in for Apple's com.apple.eawt.QuitStrategy (see Application).
 */
package com.apple.eawt;

public enum QuitStrategy {
	SYSTEM_EXIT_0, CLOSE_ALL_WINDOWS
}
