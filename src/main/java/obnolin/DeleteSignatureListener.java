package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteSignatureListener implements ActionListener
{
	SignaturePanel2 parentObj;
	
	/**
	 *  Sets the panel for which this listener will be working for
	 */
	DeleteSignatureListener(SignaturePanel2 pnl)
	{
		parentObj = pnl;
	}
	
	/**
	 *  Delete the image if it exists.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Does nothing when no signature file is set or it is gone from disk, so the preview
		// stays.
		if (parentObj.signatureFile != null && parentObj.signatureFile.exists())
		{
			// The result of delete is not checked; the reference and preview are cleared either
			// way.
			parentObj.signatureFile.delete();
			parentObj.signatureFile = null;
			parentObj.remove(parentObj.signaturePreview);
			
			parentObj.revalidate();
			parentObj.repaint();
		}
	}
}
