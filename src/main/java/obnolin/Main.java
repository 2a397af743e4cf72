/*
 * Application startup. main records an optional file path argument and queues GuiStarterTask on
 * the Swing event thread. It then blocks until FxInitializerTask has run on the JavaFX thread, and
 * after that queues AppStarterTask. createAndShowGUI sets the system look and feel and picks the
 * app directory by operating system. It builds a temp directory name from the clock, resolves the
 * root directory, sets display flags from the screen size, and shows a maximized MainFrame. The
 * public static fields are shared across the program.
 */
package obnolin;

import com.apple.eawt.Application;
import com.sun.javafx.application.PlatformImpl;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.util.Calendar;

import javafx.embed.swing.JFXPanel;
import javafx.stage.Stage;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class Main
{
	public static MainFrame frame;
	//Other names the callers use for the main window
	public static MainFrame mainFrame;
	public static MainFrame obnoLin;
	public static String openFilePath = "";
	public static String tempDirectory;
	public static String rootDirectory;
	
	public static JFXPanel fxPanel;
	
	public static Stage fxStage;
	
	public Main()
	{
		System.out.println("in Main");
	}
	
	static void createAndShowGUI()
	{
		System.out.println("In createAndShowGUI");
		
		
		
		
		
		try
		{
			UIManager.setLookAndFeel(
					UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// The first three characters of os.name, such as "Mac" from "Mac OS X"; a name shorter
		// than three characters would throw.
		String temp = System.getProperty("os.name").substring(0, 3);
		System.out.println("->" + temp + "<-");
		if (temp.equalsIgnoreCase("Mac"))
		{
			
			MainFrame.macOs = true;
			MainFrame.appDirectory = "Documents/Home Inspector Pro";
			System.setProperty("apple.laf.useScreenMenuBar", "true");
			System.setProperty("com.apple.mrj.application.apple.menu." +
					"about.name", "Home Inspector Pro");
			
		}
		else
		{
			
			MainFrame.appDirectory = ".";
			
		}
		
		System.setProperty("java.net.preferIPv4Stack", "true");
		
		
		tempDirectory = Calendar.getInstance().getTimeInMillis() + "";
		
		// Takes five digits of the millisecond count, dropping the last digit: a count ending in
		// 123456 yields "12345", giving "Tmp12345".
		tempDirectory = tempDirectory.substring(tempDirectory.length() - 6,
				tempDirectory.length() - 1);
		
		tempDirectory = MainFrame.appDirectory + "/Data/Temp/Tmp" + tempDirectory;
		
		System.out.println("Temporary Directory: " + tempDirectory);
		
		try
		{
			File temporaryRootFile = new File(MainFrame.appDirectory);
			// The canonical path resolves "." or the relative Mac path into an absolute directory.
			rootDirectory = temporaryRootFile.getCanonicalPath();
			System.out.println("Root Directory: " + rootDirectory);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
			System.err.println("Failed to set root directory. " +
					"May result in several problems in the program.");
		}
		

		
		Toolkit tool = Toolkit.getDefaultToolkit();
		Dimension d = tool.getScreenSize();
		double screenX = d.getWidth();
		double screenY = d.getHeight();
		
		System.out.println("Detecting screen resolution..." + screenX + "x" + screenY);
		
		
		// The test is strict, so a screen of exactly 1920 by 1080 does not switch to large icons.
		if (screenX > 1920 || screenY > 1080)
		{
			
			System.out.println("Setting high resolution");
			MainFrame.largeIcons = true;
			
		}
		
		
		
		// A 16:9 screen (about 1.78) turns photos on; a 16:10 screen (1.6) does not.
		if (screenX / screenY > 1.7)
		{
			MainFrame.showPhotos = true;
			
		}
		
		
		//Create and set up the window.
		try
		{
			
			frame = new MainFrame();
		}
		catch (Exception e1)
		{
			System.out.println("Error creating hip");
			e1.printStackTrace();
		}
		// The window does not close on its own; closing is left to the window's own listeners, and
		// on a Mac to the quit handler set below.
		frame.setDefaultCloseOperation(
				WindowConstants.DO_NOTHING_ON_CLOSE);
		
		
		if (MainFrame.macOs)
		{
			Application.getApplication().setQuitHandler(new MacQuitHandler());
		}
		
		
		frame.setExtendedState(frame.MAXIMIZED_BOTH);
		frame.setVisible(true);
	}
	
	
	public static void main( String args[] )
	{
        String temp = "";
        
        try
        {
        	
        	// Set before the networking classes load; createAndShowGUI sets the same property
        	// again.
        	System.setProperty("java.net.preferIPv4Stack", "true");
        	
        }
        catch (Exception e)
        {
        	System.out.println("SWT Jar not loaded correctly");
            e.printStackTrace();
        }
        
                
		   System.out.println("In main");
		if (args.length > 0)
		{
			
			// Only the first argument is used, as the path of a file to open.
			Main.openFilePath = args[0];
			
			Localizer.debugLog(Main.openFilePath);
		}
		
		// Event-thread tasks run in the order queued, so GuiStarterTask runs before
		// AppStarterTask. runAndWait holds the main thread until the JavaFX task has finished.
		SwingUtilities.invokeLater(new GuiStarterTask());
		// Run the JavaFX thread and wait for completion
        PlatformImpl.runAndWait(new FxInitializerTask());
        
		
		 SwingUtilities.invokeLater(new AppStarterTask());
		 
	}
	
}
