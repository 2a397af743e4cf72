package obnolin;

import static obnolin.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;

import javax.swing.JButton;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/** SignatureCaptureProgram, run on its own: the pad (in the program's language), and the drawing saved as the inspector's signature. */
public class SignatureCaptureProgramTest {

	@ClassRule
	public static final TestRule keptData = keepsData();

	@Test
	public void drawingIsSavedAsTheInspectorSignature() throws Exception {
		File signature = new File("Data/InspectionSignature.png");
		// Deleting the file first means assertSigned sees only a file written by this run.
		signature.delete();
		// Queued, so the test is free to drive the pad while main runs.
		later(() -> SignatureCaptureProgram.main(new String[0]));
		SignatureDialog pad = (SignatureDialog) waitForDialog("Create Signature");
		assertNotNull(onEdt(() -> find(pad, JButton.class, b -> "Clear".equals(b.getText()))));
		SignatureTest.sign(pad);
		// The drawing is saved only after the Demo Window frame shows.
		waitUntil(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing() && "Demo Window".equals(f.getTitle())) {
					return true;
				}
			}
			return false;
		}, 10000);
		onEdt(() -> {
			// the frame, shown, then saves the drawing
		});
		SignatureTest.assertSigned(signature);
	}
}
