/*
 * Runs a loop that, while auto-save stays enabled, sleeps the configured minutes and then saves
 * the inspection unless skipNextSave was called before that save; an interrupt ends the loop.
 */
package obnolin;

import java.awt.event.ActionEvent;

public class AutoSaveThread extends Thread
{
	
	public static boolean skipSave = false;
	
	public AutoSaveThread(String theName)
	{
		super(theName);
	}
	public void run()
	{
		
			try
			{
				while(Main.frame.companyInfo.autoSaveEnabled)
				{
					System.out.println("Waiting for sleep to end");
					// Converts minutes to milliseconds, e.g. 5 gives 300000.
					Thread.sleep(Main.frame.companyInfo.getAutoSaveFrequency() * 1000 * 60);
					System.out.println("Done sleeping!");
					if(!AutoSaveThread.skipSave)
					{
						Main.frame.saveInspection((ActionEvent)null);
					}
					AutoSaveThread.skipSave = false; // reset so only the next save is skipped
					System.out.println("Done Saving!");
				}
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
				
		
	}
	public static void skipNextSave()
	{
		AutoSaveThread.skipSave = true;
	}
}
