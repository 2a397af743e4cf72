/*
 * Downloads an inspection from the cloud into a file the user picks, showing progress in a modal
 * dialog. startDownloadProcess first asks SaveLocationChooser, on the JavaFX thread, for a target
 * file, which it stores in selectedFile. It then starts a DownloadTask thread and shows the dialog
 * modally. The thread calls performDownload, which POSTs the request and passes the response
 * bytes, the target file, a per-dialog temp directory and the progress bar to InspectionArchive.
 * DownloadTask finally hides the dialog. lastSaveDirectory is static, so the next chooser opens
 * near the previous choice.
 */
package com.obnolin.mobilehipplugin.cloud;

import com.sun.javafx.application.PlatformImpl;
import com.obnolin.hipreport.cloudservices.Constants;

import obnolin.Localizer;
import obnolin.MainFrame;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.codehaus.jackson.map.ObjectMapper;

public class InspectionDownloadDialog extends javax.swing.JDialog {
	private String userId;
	private String	inspectionName;
	private String tempDirectory;
	private javax.swing.JPanel bottomPanel;
	private javax.swing.JPanel topPanel;

	private javax.swing.JLabel locationLabel;
	private javax.swing.JTextField locationField;
	private javax.swing.JProgressBar progressBar;

	private javax.swing.JPanel formPanel;
	private javax.swing.JPanel spacerPanel;
	/**
	 * Holds the last chosen file rather than a folder; SaveLocationChooser uses its parent folder
	 * when it is not a directory.
	 */
	public static File lastSaveDirectory=null;
	
	/**
	 * Volatile because DownloadTask clears it from the download thread.
	 */
	volatile Thread downloadThread=null;
	/**
	 * Written by SaveLocationChooser on the JavaFX thread; it stays null if the user cancels.
	 */
	File selectedFile = null;
	
	private ObjectMapper jsonMapper;

	public InspectionDownloadDialog(String userId, String inspectionName, String entityId) {
		// A modal dialog with no owner frame.
		super((Frame) null, true);
		initComponents();
		// Overrides the DISPOSE_ON_CLOSE set in initComponents, so the user cannot close the
		// dialog mid-download; only DownloadTask hides it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setTitle("Downloading Inspection from Cloud...");
		this.userId = userId;
		this.inspectionName = inspectionName;
		createTempDirectory();

		jsonMapper = new ObjectMapper();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setResizable(false);
		// Centering works because initComponents already called pack, so getWidth and getHeight
		// are real. Example: a 1920-wide screen and a 520-wide dialog give x = 700.
		setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);
	}

	/**
	 * Makes a folder for intermediate files under the app directory, named from the clock so that
	 * different dialogs rarely collide.
	 */
	private void createTempDirectory() {
		String uniqueNameString = String.valueOf(Calendar.getInstance().getTimeInMillis());
		// Takes five digits of the millisecond time, dropping the last digit. Example: a time
		// ending in ...123456 gives the folder Data/Temp/Tmp12345/.
		tempDirectory=MainFrame.appDirectory+"/Data/Temp/Tmp"+uniqueNameString.substring(uniqueNameString.length()-6,uniqueNameString.length()-1)+"/";

		File tmpDirectory = new File(tempDirectory);
		tmpDirectory.deleteOnExit();
		tmpDirectory.mkdirs();//create directory for temporary files
		System.out.println("Creating new temporary directory: "+tempDirectory);
	}

	/**
	 * Lays out the label and read-only path field in row 1, an empty spacer panel with 20-pixel
	 * top and bottom insets in row 2, and a full-width progress bar in row 3.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		topPanel = new javax.swing.JPanel();
		formPanel = new javax.swing.JPanel();
		locationLabel = new javax.swing.JLabel();
		locationField = new javax.swing.JTextField();
		spacerPanel = new javax.swing.JPanel();
		progressBar = new javax.swing.JProgressBar();
		bottomPanel = new javax.swing.JPanel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().add(topPanel, java.awt.BorderLayout.NORTH);

		formPanel.setLayout(new java.awt.GridBagLayout());

		locationLabel.setText("Inspection Save Location: ");
		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
		formPanel.add(locationLabel, gridBagConstraints);

		locationField.setEditable(false);
		locationField.setColumns(30);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
		formPanel.add(locationField, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(20, 0, 20, 0);
		formPanel.add(spacerPanel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 20);
		formPanel.add(progressBar, gridBagConstraints);

		getContentPane().add(formPanel, java.awt.BorderLayout.CENTER);

		getContentPane().add(bottomPanel, java.awt.BorderLayout.SOUTH);

		pack();
	}//GEN-END:initComponents

	private void startDownloadThread(String entityId){
		downloadThread = new Thread(new DownloadTask(this, entityId));
	}

	/**
	 * If the user cancels the chooser, nothing starts and the dialog is never shown.
	 */
	public void startDownloadProcess(String entityId, String inspectionName){
		Localizer.debugLog("In startDownloadProcess...starting JavaFX Directory Chooser");
		if(this.selectDownloadLocation(inspectionName)){
			String fullPath = this.selectedFile.getAbsolutePath();
			Localizer.debugLog("Selected location: "+fullPath);
			Localizer.debugLog("Preparing download thread");
			startDownloadThread(entityId);
			Localizer.debugLog("Starting download thread");
			// The thread must start before setVisible(true), because a modal setVisible blocks
			// this caller until DownloadTask hides the dialog.
			downloadThread.start();
			this.setModal(true);
			this.setVisible(true);	
		}
	}	
	
	/**
	 * Blocks until the JavaFX file chooser closes, then returns true and records the choice only
	 * when a file was picked.
	 */
	public boolean selectDownloadLocation(String inspectionName){

		Localizer.debugLog("In selectDownloadLocation...");
		// runAndWait runs the chooser on the JavaFX application thread and waits for it, so
		// selectedFile is set before the check below.
		PlatformImpl.runAndWait(new SaveLocationChooser(this, inspectionName));
		
		if(selectedFile!=null){
			lastSaveDirectory=selectedFile.getAbsoluteFile();
			locationField.setText(selectedFile.getPath());
			return true;
		}else{
			return false;
		}

		
	}

	/**
	 * Runs on the download thread and reports every outcome through message dialogs rather than
	 * exceptions. A non-200 status is decoded as a JSON Error and its message is shown. A 200
	 * response hands the body bytes to InspectionArchive for import into selectedFile. Progress
	 * moves to 0 before the request, to 100 on a server error, and to 20 before the archive takes
	 * over the bar.
	 */
	final void performDownload(String entityId){
		PostMethod method=null;
		try {
			String domain = "downloads.example";
			String servlet = "/DownloaderServlet";
			NameValuePair[] data = { new NameValuePair("userId",userId),
					new NameValuePair("entityId", entityId), 
					new NameValuePair("requestType", "Download"),
					new NameValuePair("fileType", "8"),
					new NameValuePair("downloadType", "Inspection")};

			progressBar.setMinimum(0);
			progressBar.setMaximum(100);
			progressBar.setStringPainted(true);
			progressBar.setBorderPainted(true);
			InspectionDownloadDialog.setProgress(progressBar, 0);

			HttpClient client = new HttpClient();
			client.getHostConfiguration().setHost(domain);
			Constants.setCloudHost(client.getHostConfiguration());
			method = new PostMethod(servlet);
			method.setRequestBody(data);
			int statusCode=-1;
			// Connection failures are caught here and leave statusCode at -1, so the code falls
			// into the non-OK branch below.
			try{
				statusCode = client.executeMethod(method);
			} catch (HttpException e) {
				JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nHTTP Exception - "+e.getMessage(), "Connection Error",JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nIO Exception - "+e.getMessage(), "Connection Error",JOptionPane.ERROR_MESSAGE);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nGeneral Exception - "+e.getMessage(), "Connection Error",JOptionPane.ERROR_MESSAGE);
			}
			Localizer.debugLog("HTTP Client Status: " + statusCode);
			if (statusCode != HttpStatus.SC_OK) {
				InspectionDownloadDialog.setProgress(progressBar, 100);
				String responseBody = method.getResponseBodyAsString();
				com.obnolin.mobilehipplugin.JSONmapper.Error errorResponse = jsonMapper.readValue(responseBody, com.obnolin.mobilehipplugin.JSONmapper.Error.class);
				JOptionPane.showMessageDialog(null,"There was a problem at server end while downloading the inspection from Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \n\n"+errorResponse.getErrorMessage(),"Server Error", JOptionPane.ERROR_MESSAGE);
			} else {
				InspectionDownloadDialog.setProgress(progressBar, 20);
				byte[] responseBodyBytes=method.getResponseBody();
				InspectionArchive inspectionArchive=new InspectionArchive(this.selectedFile, responseBodyBytes, this.tempDirectory, this.progressBar);
				inspectionArchive.importInspection();
				JOptionPane.showMessageDialog(null, 
						"The inspection was successfully downloaded and saved to:\n "+this.selectedFile.getAbsolutePath()+".\n Click Open Inspection and select the saved file to work on it.", 
						"Inspection Saved!", JOptionPane.INFORMATION_MESSAGE);
			}

		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,"An error occurred while downloading the inspection from Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \nUnknown Exception - "+e.getMessage(), "Error",JOptionPane.ERROR_MESSAGE);
		} finally {
			// Wrapped so that any failure while releasing is only printed. This includes method
			// still being null because an earlier step threw.
			try{
				method.releaseConnection();
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Sets the value and repaints at once, without waiting for the event queue, so progress shows
	 * while the download thread runs.
	 */
	public static void setProgress(final javax.swing.JProgressBar progressBar, final int progress) {
		progressBar.setValue(progress);
		Rectangle progressRect = progressBar.getBounds();
		// paintImmediately takes coordinates in the bar's own space, while getBounds gives its
		// position in the parent, hence the reset to 0,0.
		progressRect.x = 0;
		progressRect.y = 0;
		progressBar.paintImmediately(progressRect);
	}
}
