package obnolin;

import com.apple.eawt.AppEvent.QuitEvent;
import com.apple.eawt.Application;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;
import com.apple.eawt.QuitStrategy;

//Inplementing a Quit handler on my own.
//Call it to quit, but this will not let it be cancelled.
public class MacQuitHandler implements QuitHandler {

	public MacQuitHandler() {
		
		// With CLOSE_ALL_WINDOWS, quitting closes each window first, so their close handling runs.
		Application.getApplication()
				.setQuitStrategy(QuitStrategy.CLOSE_ALL_WINDOWS);
	}

	public void handleQuitRequestWith(QuitEvent event, QuitResponse response) {
		// Quits every time. The request is never cancelled.
		response.performQuit();
	}

}
