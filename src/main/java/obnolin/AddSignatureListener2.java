package obnolin;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/**
 *  Listener for Add New Signature button
 */
class AddSignatureListener2 implements ActionListener
{
	SignaturePanel2 parentObj;
	
	/**
	 *  Sets the panel for which this listener will be working for
	 */
	AddSignatureListener2(SignaturePanel2 pnl)
	{
		parentObj = pnl;
	}
	
	/**
	 *  Prompts the user for a new signature file and previews it.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (parentObj.chooseSignatureFile())
		{
			Localizer.debugLog("Adding Signature");
			
			// An existing preview is removed before a new one is built, so the panel never holds
			// two; signatureFile is cleared before SignaturePanel3 is constructed.
			if (parentObj.signatureFile != null && parentObj.signatureFile.exists())
			{
				Localizer.debugLog("Signature file name is: " + parentObj.signatureFile.getAbsolutePath());
				parentObj.remove(parentObj.signaturePreview);
				
				parentObj.signatureFile = null;
			}
			
			parentObj.signaturePreview = new SignaturePanel3(parentObj);

			parentObj.signaturePreview.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
			parentObj.add(parentObj.signaturePreview);
			
			// revalidate lays out the added child and repaint draws it; without both, the new
			// preview may not show until the next resize.
			parentObj.revalidate();
			parentObj.repaint();
		}
	}
}
