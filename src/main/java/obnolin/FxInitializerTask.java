package obnolin;

import javafx.application.Platform;
import javafx.stage.Stage;

/**
 * Runs on the JavaFX thread at start: the toolkit must stay up when the
 * first file chooser closes, as every chooser is shown without an owner.
 */
final class FxInitializerTask implements Runnable {

	public void run() {
		Platform.setImplicitExit(false);
		// The stage is made here because JavaFX stages must be made on its thread.
		Main.fxStage = new Stage();
	}
}
