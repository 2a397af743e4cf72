/*
 * Prompts to save when the ImageEditDialog window is closed. Yes saves the canvas to saveFile,
 * stops the canvas and clears the undo and redo history. It then reloads the main frame, clears
 * PhotoEditorPanel.enabledFlag, deletes the working file and disposes. No does the same without
 * saving or reloading, and Cancel leaves the editor open.
 */
package obnolin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;

class SaveOnCloseListener extends WindowAdapter
{
	final File saveFile;
	final ImageEditDialog owner;
	SaveOnCloseListener(ImageEditDialog owner, File saveFile)
	{
		this.owner = owner;
		this.saveFile = saveFile;
	}
	
	@Override
	public void windowClosing(WindowEvent e)
	{
		int response = JOptionPane.showConfirmDialog(null, Localizer.translate("Save_Changes", Localizer.STYLE_PLAIN));
		if(response == JOptionPane.YES_OPTION)
		{
			owner.imageCanvas.saveImage(saveFile);
			owner.imageCanvas.stop();
			owner.undoIndex = -1;
			owner.redoIndex = -1;
			owner.undoStack = new Vector<>();
			owner.redoStack = new Vector<>();
			owner.mainFrame.reloadFromEditFile();
			PhotoEditorPanel.enabledFlag = false;
			Localizer.debugLog("Temp image deleted: " + owner.workingFile.delete());
			owner.dispose();
		}
		else if (response == JOptionPane.NO_OPTION)
		{
			owner.undoIndex = -1;
			owner.redoIndex = -1;
			owner.undoStack = new Vector<>();
			owner.redoStack = new Vector<>();
			owner.imageCanvas.stop();
			PhotoEditorPanel.enabledFlag = false;
			Localizer.debugLog("Temp image deleted: " + owner.workingFile.delete());
			owner.dispose();
		}
	}
}
