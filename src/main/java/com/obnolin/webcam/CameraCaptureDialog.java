/*
 * A modal dialog that opens the first available webcam, shows its live feed and lets the user take
 * a JPEG photo or record an MP4 video into the temp directory. The caller reads the result through
 * getSavedFile. The webcam, its panel and the picker are static, so they outlive one dialog and
 * are shared with the button listeners and helper threads in this package. A camera is only opened
 * when none is already held. A background thread counts timeoutMillis down and closes the camera
 * and the dialog when it runs out.
 */
package com.obnolin.webcam;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamDiscoveryEvent;
import com.github.sarxos.webcam.WebcamDiscoveryListener;
import com.github.sarxos.webcam.WebcamEvent;
import com.github.sarxos.webcam.WebcamListener;
import com.github.sarxos.webcam.WebcamPanel;
import com.github.sarxos.webcam.WebcamPicker;
import com.github.sarxos.webcam.WebcamResolution;
import com.github.sarxos.webcam.ds.dummy.WebcamDummyDriver;

import obnolin.Main;
import obnolin.MainFrame;
import obnolin.TimedMessageDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class CameraCaptureDialog extends JDialog implements
                                            WebcamListener, WebcamDiscoveryListener, Thread.UncaughtExceptionHandler
{
	/**
	 * These are fixed output paths, so each capture overwrites the previous one; the listeners
	 * mark them deleteOnExit.
	 */
	public static final String PHOTO_PATH = Main.tempDirectory+"/CameraCapture.jpg";
	public static final String VIDEO_PATH = Main.tempDirectory+"/CameraCapture.mp4";
	/**
	 * Static so that a new dialog reuses a camera that is still open; closeWebcam clears it, so
	 * the next dialog initializes a fresh one.
	 */
	static Webcam webcam = null;
	static WebcamPanel webcamPanel = null;
	private JPanel controlPanel = null;
	static WebcamPicker webcamPicker=null;
	File savedFile=null;
	boolean recording=false;  // set once a video recording has been started
	
	/**
	 * Remaining idle time in ms before the camera auto-closes (600000 is ten minutes). The timeout
	 * thread decrements it, and the constructor and the start of a recording reset it.
	 */
	static int timeoutMillis=600000;
	/**
	 * Holds the most recently constructed dialog; closeWebcam disposes this one.
	 */
	private static CameraCaptureDialog instance=null;
	/**
	 * True only while frames are being captured: the writer thread loops on it and the stop thread
	 * clears it. Unlike recording, it is reset when recording stops.
	 */
	boolean recordingActive=false;
	
	private static ImageIcon shutterIcon=null;
	private static ImageIcon shutterRolloverIcon=null;
	private static ImageIcon shutterPressedIcon=null;
	static ImageIcon recordIcon=null;
	private static ImageIcon recordRolloverIcon=null;
	static ImageIcon recordingIcon=null;
	private static ImageIcon switchIcon=null;
	private static ImageIcon switchRolloverIcon=null;
	private static ImageIcon switchPressedIcon=null;
	
	public CameraCaptureDialog(Frame owner) 
	{
		super(owner,true);
	
		// Resets the shared countdown, so a timeout thread still running from an earlier dialog
		// starts its ten minutes over.
		timeoutMillis=600000;
		
		instance = this;
		loadIcons();
		initWebcam();
		setTitle("Capture Photo/Video");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// When no camera could be opened, the layout is skipped and the dialog is never made
		// visible.
		if(webcam!=null) {
			buildLayout();
		}
	}
	
	// Pre-load the button icons
	private void loadIcons()
	{
		// The icons are static, so the resources are read only for the first dialog.
		if(shutterIcon==null)
		{
			System.out.println("Initializing camera capture icons...");
			
			String dim = "64x64";
			
			shutterIcon = new ImageIcon(this.getClass().getResource("/icons/"+dim+"/shutter.png"));
			shutterRolloverIcon = new ImageIcon(this.getClass().getResource("/icons/"+dim+"/shutter_mouseover.png"));
			shutterPressedIcon = new ImageIcon(this.getClass().getResource("/icons/"+dim+"/shutter_pressed.png"));

			recordIcon = new ImageIcon(this.getClass().getResource("/icons/"+dim+"/record.png"));
			recordRolloverIcon = new ImageIcon(this.getClass().getResource("/icons/"+dim+"/record_mouseover.png"));
			recordingIcon = new ImageIcon(this.getClass().getResource("/icons/"+dim+"/record_recording.png"));

			switchIcon = new ImageIcon(this.getClass().getResource("/icons/"+dim+"/switch_camera.png"));
			switchRolloverIcon = new ImageIcon(this.getClass().getResource("/icons/"+dim+"/switch_camera_mouseover.png"));
			switchPressedIcon = new ImageIcon(this.getClass().getResource("/icons/"+dim+"/switch_camera_pressed.png"));
		}
	}
	
	// Initial camera properties settings on startup
	private void initWebcam()
	{
		// Skipped while a camera from an earlier dialog is still open; that camera and its panel
		// are reused as they are.
		if(webcam==null)
		{
			(new TimedMessageDialog(null, 2000, "<br>Please wait while the camera initializes...")).display();
			
			// A machine with no camera can use webcam-capture's dummy camera instead: -Dwebcam.driver=dummy
			if ("dummy".equals(System.getProperty("webcam.driver"))) {
				Webcam.setDriver(new WebcamDummyDriver(1));
			}
			// Discovery events keep the picker's list in step with cameras that are plugged in or
			// removed later.
			Webcam.addDiscoveryListener(this);
			
			webcamPicker = new WebcamPicker();
			
			System.out.println("Webcam Picker options : "+webcamPicker.getItemCount());
			
			// Returning here leaves webcam null, which makes the constructor skip the layout.
			if(webcamPicker.getItemCount()<1)
			{
				System.out.println("No webcams found...");
				JOptionPane.showMessageDialog(null, "No Camera", "No cameras detected.", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			webcamPicker.setSelectedIndex(0);
			webcam = webcamPicker.getSelectedWebcam();

			if (webcam == null) 
			{
				System.out.println("No webcams found...");
				JOptionPane.showMessageDialog(null, "No Camera", "No cameras detected.", JOptionPane.ERROR_MESSAGE);
				return;
			}

			System.out.println("Selected webcam : "+webcam.getName());

			setBestResolution();
			
			webcam.addWebcamListener(this);
			
			// The panel is created stopped and then started explicitly; SwitchCameraListener
			// repeats the same sequence for another camera.
			webcamPanel = new WebcamPanel(webcam, false);
			webcamPanel.start();
			
			// One timeout thread is started for each opened camera, not for each dialog.
			WebcamTimeoutThread timeoutThread = new WebcamTimeoutThread(this);
			timeoutThread.start();
		}
	}
	
	// Layout the camera capture dialog
	public void buildLayout()
	{
		setLayout(new BorderLayout());
		add(webcamPanel,BorderLayout.CENTER);

		controlPanel = new JPanel();
		
		JButton switchButton = new JButton();
		// The switch button is only shown with two or more cameras. Otherwise it stays unattached
		// but is still handed to the record listener, which disables it.
		if(webcamPicker.getItemCount()>1)
		{
			// Use the webcam picker to affect the camera switch
			switchButton.setBorderPainted(false);
			switchButton.setBorder(null);
			switchButton.setMargin(new Insets(0, 0, 0, 0));
			switchButton.setContentAreaFilled(false);
			switchButton.setIcon(switchIcon);
			switchButton.setRolloverIcon(switchRolloverIcon);
			switchButton.setPressedIcon(switchPressedIcon);
			switchButton.addActionListener(new SwitchCameraListener(this));
			controlPanel.add(switchButton);
		}
		
		JButton shutterButton = new JButton();
		shutterButton.setBorderPainted(false);
		shutterButton.setBorder(null);
		shutterButton.setMargin(new Insets(0, 0, 0, 0));
		shutterButton.setContentAreaFilled(false);
		shutterButton.setIcon(shutterIcon);
		shutterButton.setRolloverIcon(shutterRolloverIcon);
		shutterButton.setPressedIcon(shutterPressedIcon);
		shutterButton.addActionListener(new SavePhotoListener(this));
		// The empty panels act as spacers between the buttons.
		controlPanel.add(new JPanel());
		controlPanel.add(shutterButton);
		
		JButton recordButton = new JButton();
		recordButton.setBorderPainted(false);
		recordButton.setBorder(null);
		recordButton.setMargin(new Insets(0, 0, 0, 0));
		recordButton.setContentAreaFilled(false);
		recordButton.setIcon(recordIcon);
		recordButton.setRolloverIcon(recordRolloverIcon);
		// The pressed icon doubles as the recording indicator; the record listener makes it the
		// normal icon while recording.
		recordButton.setPressedIcon(recordingIcon);
		recordButton.addActionListener(new RecordButtonListener(this, recordButton, switchButton, shutterButton));
		controlPanel.add(new JPanel());
		controlPanel.add(recordButton);
		
		add(controlPanel, BorderLayout.SOUTH);
		pack();
		revalidate();

		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog using its packed size. For a 1920x1080 screen and a 640x560 dialog,
		// the corner lands at 640,260.
		setLocation((scrSize.width - this.getWidth()) / 2,(scrSize.height - this.getHeight()) / 2);
		
		setResizable(false);
		
		// Because the dialog is modal, this call blocks the constructor until the dialog is
		// disposed.
		setVisible(true);
	}

	// Set a high resolution for the captured image
	final void setBestResolution()
	{
        // set custom viewing resolution
		try
		{
			// Without largeIcons, QXGA is skipped by jumping to the XGA attempt. Each rejected
			// size then falls back to the next smaller one: XGA, then SVGA, then VGA.
			if (!MainFrame.largeIcons) throw new IllegalArgumentException();
			webcam.setViewSize(WebcamResolution.QXGA.getSize());
			System.out.println("Resolution set : QXGA");
		}
		catch (IllegalArgumentException iae1)
		{
			try
			{
				webcam.setViewSize(WebcamResolution.XGA.getSize());
				System.out.println("Resolution set : XGA");
			}
			catch (IllegalArgumentException iae2)
			{
				try
				{
					webcam.setViewSize(WebcamResolution.SVGA.getSize());
					System.out.println("Resolution set : SVGA");
				}
				catch (IllegalArgumentException iae3)
				{
					try
					{
						webcam.setViewSize(WebcamResolution.VGA.getSize());
						System.out.println("Resolution set : VGA");
					}
					catch (IllegalArgumentException iae4)
					{
						// If even VGA is rejected, the camera keeps the size it already had, and
						// only a message is shown.
						System.out.println("Low resolution webcam...");
						JOptionPane.showMessageDialog(null, "Low Resolution",
								      "A minimum VGA resolution camera is needed.", JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
			}
		}
	}

	// Close the webcam and the dialog once the timeout timer runs out or fails
	final void closeWebcam()
	{
		System.out.println("Auto closing webcam...");
		// The panel stops painting before the camera closes. The static field is then cleared so
		// the next dialog opens a camera again.
		webcamPanel.stop();
		webcam.removeWebcamListener(this);
		webcam.close();
		webcam = null;

		// Disposing ends the modal setVisible call that is still waiting in the dialog's
		// constructor.
		if(instance!=null) {
			instance.dispose();
		}
	}
	
	public void webcamOpen(WebcamEvent e) {
		System.out.println("webcam open");
	}

	public void webcamClosed(WebcamEvent e) {
		System.out.println("webcam closed");
	}

	public void webcamDisposed(WebcamEvent e) {
		System.out.println("webcam disposed");
	}

	public void webcamImageObtained(WebcamEvent e) {}

	/**
	 * Cameras added to or removed from the picker decide whether the switch button appears and
	 * which camera SwitchCameraListener picks.
	 */
	public void webcamFound(WebcamDiscoveryEvent e) {
		if(webcamPicker!=null) {
			webcamPicker.addItem(e.getWebcam());
		}
	}

	public void webcamGone(WebcamDiscoveryEvent e) {
		if(webcamPicker!=null) {
			webcamPicker.removeItem(e.getWebcam());
		}
	}
	
	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		System.err.println(String.format("Exception in thread %s", t.getName()));
		e.printStackTrace();
	}
	
	/**
	 * Null until the shutter or record button sets it. For a video, the dialog is disposed only
	 * after the writer has closed the file.
	 */
	public File getSavedFile()
	{
		return savedFile;
	}
	
	/**
	 * Reports whether a recording was ever started in this dialog, not whether one is in progress
	 * now.
	 */
	public boolean isRecording() {
		return recording;
	}
}
