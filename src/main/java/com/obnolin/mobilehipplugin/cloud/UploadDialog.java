/*
 * Modal Swing dialog that lets the user pick a local template archive, prepares it with
 * InspectionArchive and uploads it to a cloud servlet in three HTTPS POSTs while a progress bar
 * advances. startUploadProcess calls selectTemplate, which runs FileChooserTask on the JavaFX
 * thread and reads back chosenFile, then opens the archive, derives templateName, starts an
 * UploadTask thread and shows the dialog. That thread runs uploadTemplate: the first POST sends
 * credentials and gets an entity id, the second sends the exported zip with its MD5 checksum, and
 * the third finalizes. Each failure shows a message box and stops the chain, after which
 * UploadTask hides the dialog.
 */
package com.obnolin.mobilehipplugin.cloud;

import com.obnolin.mobilehipplugin.JSONmapper.Error;
import com.obnolin.mobilehipplugin.JSONmapper.UploadEntityResponse;
import com.obnolin.hipreport.cloudservices.Constants;
import com.sun.javafx.application.PlatformImpl;

import obnolin.Localizer;
import obnolin.Main;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.protocol.Protocol;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Holds the user id, password and inspector name from the constructor and sends them as form
 * fields; templateName is set only by a successful startUploadProcess, so uploadTemplate relies on
 * that having run first.
 */
public class UploadDialog extends JDialog {
	//Swing Controls
    private JPanel fieldsPanel;
    private JPanel separatorPanel;
    private JPanel northPanel;
    private JPanel southPanel;
    private JLabel locationLabel;
    private JProgressBar progressBar;
    private JTextField locationField;

	/**
	 * Creates new form UploadDialog
	 */
	public UploadDialog(String userId, String password, String inspectorName, String templateDirectory) {
		// A null owner frame with modal true makes the dialog block input to the app's other
		// windows while it is shown.
		super((Frame)null, true);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		initComponents();
		this.setTitle("Uploading Template to Cloud...");
		this.userId = userId;
		this.password = password;
		this.inspectorName = inspectorName;
		this.templateDirectory = templateDirectory;
		
		mapper = new ObjectMapper();

		// Centering relies on the size pack gave the dialog in initComponents, so that call must
		// come first; e.g. a 1920x1080 screen and a 500x150 dialog place it at (710, 465).
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setResizable(false);
		this.setLocation((dim.width - this.getWidth()) / 2, (dim.height - this.getHeight()) / 2);
	}

    /**
     * Uses the content pane's border layout with empty north and south panels around a grid-bag
     * center panel. Row 1 holds the label and the read-only location field, row 2 an empty spacer
     * panel with 20 px above and below, and row 3 the progress bar across two columns; pack then
     * sizes the dialog to fit.
     */
    private void initComponents() {
        northPanel = new JPanel();
        fieldsPanel = new JPanel();
        locationLabel = new JLabel();
        locationField = new JTextField();

        progressBar = new JProgressBar();

        separatorPanel = new JPanel();
        southPanel = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        getContentPane().add(northPanel, "North");

        fieldsPanel.setLayout(new GridBagLayout());

        locationLabel.setText("Local Template Location: ");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        fieldsPanel.add(locationLabel, gridBagConstraints);

        // Not editable: selectTemplate fills it with the chosen path for display only.
        locationField.setEditable(false);
        locationField.setColumns(30);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 20);
        fieldsPanel.add(locationField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 20, 0, 20);
        fieldsPanel.add(progressBar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 0, 20, 0);
        fieldsPanel.add(separatorPanel, gridBagConstraints);

        getContentPane().add(fieldsPanel, "Center");

        getContentPane().add(southPanel, "South");

        pack();
    }

	/**
	 * Assigned by createUploadThread and set back to null by UploadTask when the upload ends;
	 * volatile so a write from the worker thread is visible to other threads.
	 */
	volatile Thread uploadThread = null;

	//Variables
	private String userId;
	private String password;
	private String inspectorName;
	private String templateDirectory;
	/**
	 * Derived from the chosen file name in startUploadProcess and sent as entityName in the first
	 * request.
	 */
	private String templateName;

	/**
	 * Turns server JSON bodies into Error or UploadEntityResponse objects; a body that does not
	 * match throws into the outer catch of uploadTemplate.
	 */
	private ObjectMapper mapper;
	
	/**
	 * Makes a new, unstarted thread each time; only the latest is kept in uploadThread.
	 */
	private void createUploadThread() {
		this.uploadThread = new Thread(new UploadTask(this));
	}

	/**
	 * Written by FileChooserTask on the JavaFX thread and read after runAndWait returns; null
	 * means the chooser was cancelled.
	 */
	File chosenFile = null;
	/**
	 * Static, so the chooser's starting folder carries over between dialog instances.
	 */
	public static File lastSelectedFile = null;

    /**
     * Does nothing if no file is picked, and stops after an error box if preparing the archive
     * throws. Otherwise the upload thread is started before the modal setVisible(true), which
     * blocks this caller until UploadTask hides the dialog.
     */
    public void startUploadProcess() {
		Localizer.debugLog("In startUploadProcess...starting JavaFX File Chooser");

		if (selectTemplate()) {
			try {
				String fileName = chosenFile.getAbsolutePath();
				Localizer.debugLog("Selected file: " + fileName);

				// A path lacking .tpz anywhere gets the extension appended, e.g. /data/house
				// becomes /data/house.tpz.
				if (fileName.indexOf(".tpz") == -1)
					fileName = fileName + ".tpz";

				InspectionArchive ia = new InspectionArchive(fileName, this.templateDirectory);

				// Runs here, before any thread starts, so a FileNotFoundException or other failure
				// is shown to the user and the upload never begins.
				ia.unzipSource();

				// Takes the text between the last separator and the first .tpz, e.g. /data/Bob's
				// house.tpz gives Bob's house, then Bobs house after quotes are removed.
				templateName = fileName.substring(fileName.lastIndexOf(File.separator)+1, fileName.indexOf(".tpz"));

				//Single quotation marks are removed from the name
				templateName = templateName.replace("'", "");

				Localizer.debugLog("Template Name: " + templateName);
			} catch (FileNotFoundException fe) {
				fe.printStackTrace();
				JOptionPane.showMessageDialog(null, "The file name you specified doesn't exist.\nPlease try again.", "File Not Found", JOptionPane.ERROR_MESSAGE);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "An unknown error occurred while opening the file.\nPlease try again.", "Unknown Error", JOptionPane.ERROR_MESSAGE);
				return;
			}

			Localizer.debugLog("File validated...preparing upload thread");

			this.createUploadThread();

			Localizer.debugLog("Starting upload thread");
			this.uploadThread.start();

			this.setModal(true);
			this.setVisible(true);
		}
	}

    /**
     * Flags the main frame as having a chooser open for the length of the blocking runAndWait
     * call. Returns true, after remembering the file in lastSelectedFile and showing its path,
     * only when a file was picked.
     */
    public boolean selectTemplate() {
		Localizer.debugLog("In selectTemplate...");

		Main.frame.setChooserActive(true);

		PlatformImpl.runAndWait(new FileChooserTask(this));

		Main.frame.setChooserActive(false);

		if (chosenFile != null) {
			UploadDialog.lastSelectedFile = chosenFile.getAbsoluteFile();
			locationField.setText(chosenFile.getPath());
			return true;
		} else
			return false;
	}

	/**
	 * Runs on the upload thread; each of the three steps runs only when the previous one returned
	 * HTTP 200 with an authorized, error-free response. Step 1 posts credentials with
	 * finalize=false to obtain an entity id, step 2 posts the exported zip as multipart data for
	 * that id, and step 3 posts finalize=true. Every failure branch shows one message box and lets
	 * the method return; any exception not caught around executeMethod, JSON parsing included,
	 * ends in the outer generic error box.
	 */
	final void uploadTemplate() {
		PostMethod postMethod = null;

		try {
			String workingDir = this.templateDirectory;
			InspectionArchive ia = new InspectionArchive(workingDir);

			// Called before any request is built, so a failure here ends the method without
			// contacting the server.
			ia.buildInspectionJson();

			String uploadUrl = "upload-server.example";
			String uploaderServlet = "/UploaderServlet";

			// Step 1 form fields; the entityId in the response is what steps 2 and 3 refer to.
			NameValuePair[] uploadData = {
					new NameValuePair("userId", userId),
					new NameValuePair("password", password),
					new NameValuePair("inspectorName", inspectorName),
					new NameValuePair("entityName", templateName),
					new NameValuePair("finalize", "false"),
					new NameValuePair("uploadType", "Template"),
					new NameValuePair("clientVersion", "5.0")};

			// The bar shows a 0 to 100 percentage: 0 before step 1, 30 after the zip export, 90
			// after step 2 succeeds and 100 after finalizing.
			progressBar.setMinimum(0);
			progressBar.setMaximum(100);
			progressBar.setStringPainted(true);
			progressBar.setBorderPainted(true);

			setProgress(progressBar, 0);

			HttpClient httpClient = new HttpClient();

			Protocol httpsProtocol = Protocol.getProtocol("https");
			// The host starts as uploadUrl on the https default port, then the whole configuration
			// is handed to Constants.setCloudHost before any request runs.
			httpClient.getHostConfiguration().setHost(uploadUrl, httpsProtocol.getDefaultPort(), httpsProtocol);
			Constants.setCloudHost(httpClient.getHostConfiguration());
			// The PostMethod carries only the servlet path; HttpClient supplies host, port and
			// scheme from its host configuration.
			postMethod = new PostMethod(uploaderServlet);

			postMethod.setRequestBody(uploadData);

			// Stays -1 when executeMethod throws; the catch has already shown a connection error,
			// and the check below then skips every later step.
			int returnStatus = -1;
			try {
				returnStatus = httpClient.executeMethod(postMethod);
			} catch (HttpException hex) {
				JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nHTTP Exception - " + hex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
			} catch (IOException ioex) {
				JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nIO Exception - " + ioex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nGeneral Exception - " + ex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
			}
			Localizer.debugLog("HTTP Client Status: " + returnStatus);

			if (returnStatus != -1) {
				// A non-200 body is read as Error JSON for the message, and nothing after step 1
				// runs.
				if (returnStatus != HttpStatus.SC_OK) {
					String errJson = postMethod.getResponseBodyAsString();

					Error e = mapper.readValue(errJson, Error.class);

					JOptionPane.showMessageDialog(null, "There was a problem at server end while uploading the template to Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \nUpload Template Step 1\n\n" + e.getErrorMessage(), "Server Error", JOptionPane.ERROR_MESSAGE);
				} else {
					String responseJson = postMethod.getResponseBodyAsString();
					UploadEntityResponse uploadEntityResponse = mapper.readValue(responseJson, UploadEntityResponse.class);

					if (!uploadEntityResponse.isAuthorize()) {
						// The text after the Name mismatch: prefix is the name the server holds
						// and fills the second placeholder, while inspectorName fills
						// license_name. Any other refusal is shown as an invalid login.
						if (uploadEntityResponse.getErrorMessage().contains("Name mismatch:")) {
							JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Name_Mismatch_HTML", Localizer.STYLE_HTML).replaceAll("\\{license_name\\}", inspectorName).replaceAll("\\{joomla_name\\}", uploadEntityResponse.getErrorMessage().substring("Name mismatch:".length())), "Authentication Error", JOptionPane.ERROR_MESSAGE);
						} else {
							JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Invalid_Login_HTML", Localizer.STYLE_HTML), "Authentication Error", JOptionPane.ERROR_MESSAGE);
						}
					} else {
						int entityId = uploadEntityResponse.getEntityId();
						Localizer.debugLog("Fetched Template ID: " + entityId);

						Part[] parts = null;

						InspectionArchive inspectionArchive = new InspectionArchive(this.templateDirectory);
						inspectionArchive.exportTemplate();

						// Set only after exportTemplate returns, so a failure in the export leaves
						// the bar at 0.
						setProgress(progressBar, 30);

						// Plain concatenation with no separator, so templateDirectory must end
						// with one, e.g. /tmp/tpl/ gives /tmp/tpl/Template.zip.
						String zipPath = this.templateDirectory + "Template.zip";

						File f = new File(zipPath);
						Localizer.debugLog("Uploading Zip File : " + f.getAbsolutePath());

						// MD5 of the zip bytes as hex, sent with the file name and length in
						// bytes; a later response with its error flag set is reported as a
						// corrupted file.
						String checksum = DigestUtils.md5Hex(new FileInputStream(f));

						// Step 2 multipart body: the entity id from step 1, fixed upload and file
						// types, file metadata, and the zip itself in the part named xml.
						parts = new Part[]{
								new StringPart("userId", userId),
								new StringPart("entityId", entityId + ""),
								new StringPart("uploadType", "Template"),
								new StringPart("fileType", "9"),
								new StringPart("fileName", f.getName()),
								new StringPart("fileSize", f.length() + ""),
								new StringPart("checksum", checksum),
								new FilePart("xml", f)
						};

						postMethod = new PostMethod(uploaderServlet);

						postMethod.setRequestEntity(new MultipartRequestEntity(parts, postMethod.getParams()));

						returnStatus = -1;
						try {
							returnStatus = httpClient.executeMethod(postMethod);
						} catch (HttpException hex) {
							JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nHTTP Exception - " + hex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
						} catch (IOException ioex) {
							JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nIO Exception - " + ioex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
						} catch (Exception ex) {
							JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nGeneral Exception - " + ex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
						}
						Localizer.debugLog("HTTP Client Status: " + returnStatus);

						if (returnStatus != -1) {
							if (returnStatus != HttpStatus.SC_OK) {
								String errJson = postMethod.getResponseBodyAsString();
								System.out.println("Error returned from server - " + errJson);

								Error e = mapper.readValue(errJson, Error.class);

								JOptionPane.showMessageDialog(null, "There was a problem at server end while uploading the template to Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \nUpload Template Step 2 \n\n" + e.getErrorMessage(), "Server Error", JOptionPane.ERROR_MESSAGE);
							} else {
								String responseJson2 = postMethod.getResponseBodyAsString();
								uploadEntityResponse = mapper.readValue(responseJson2, UploadEntityResponse.class);

								// Step 2 checks authorization again and then the error flag; only
								// a response with neither problem leads to the finalize request.
								if (!uploadEntityResponse.isAuthorize()) {
									JOptionPane.showMessageDialog(null, "Login failed...\nPlease check username and password under Internet->HIP Login Information.", "Incorrect Login", JOptionPane.ERROR_MESSAGE);
								} else {
									if (uploadEntityResponse.isError()) {
										JOptionPane.showMessageDialog(null, "There was a problem while uploading the template to Cloud.\nThe file got corrupted during upload. Please try again.\n\nIf problem persists, please contact support with the following information - \nUpload Template Step 2 \n\n" + uploadEntityResponse.getErrorMessage(), "File Corruption", JOptionPane.ERROR_MESSAGE);
									} else {
										setProgress(progressBar, 90);

										Localizer.debugLog("Uploaded file...finalizing upload...");

										// Step 3 sends only the entity id and the upload type,
										// with finalize now true; no credentials are sent.
										uploadData = new NameValuePair[]{
												new NameValuePair("entityId", entityId + ""),
												new NameValuePair("finalize", "true"),
												new NameValuePair("uploadType", "Template")};

										postMethod = new PostMethod(uploaderServlet);
										postMethod.setRequestBody(uploadData);

										returnStatus = -1;
										try {
											returnStatus = httpClient.executeMethod(postMethod);
										} catch (HttpException hex) {
											JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nHTTP Exception - " + hex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
										} catch (IOException ioex) {
											JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nIO Exception - " + ioex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
										} catch (Exception ex) {
											JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\nIf problem persists, please contact support with the following information - \nGeneral Exception - " + ex.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
										}
										Localizer.debugLog("HTTP Client Status: " + returnStatus);

										if (returnStatus != -1) {
											if (returnStatus != HttpStatus.SC_OK) {
												String errJson2 = postMethod.getResponseBodyAsString();
												System.out.println("Error returned from server - " + errJson2);

												Error e = mapper.readValue(errJson2, Error.class);

												JOptionPane.showMessageDialog(null, "There was a problem at server end while uploading the template to Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \nUpload Template Step 3 \n\n" + e.getErrorMessage(), "Server Error", JOptionPane.ERROR_MESSAGE);
											} else {
												String responseJson3 = postMethod.getResponseBodyAsString();
												uploadEntityResponse = mapper.readValue(responseJson3, UploadEntityResponse.class);

												// A 200 response still fails unless its uploaded
												// flag is set; only then does the bar reach 100 and
												// the success box appear.
												if (!uploadEntityResponse.isUploaded()) {
													JOptionPane.showMessageDialog(null, "An unknown error occurred while uploading the template to Cloud.\nPlease try again.", "Error", JOptionPane.ERROR_MESSAGE);
												} else {
													setProgress(progressBar, 100);
													JOptionPane.showMessageDialog(null, "Upload Successful...The template can be downloaded from mobile device.", "Upload Complete", JOptionPane.INFORMATION_MESSAGE);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, "An error occurred while uploading the template to Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \nUnknown Exception - " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			try {
				// If an exception came before the first PostMethod was created, postMethod is null
				// and the resulting NullPointerException is caught and printed here.
				postMethod.releaseConnection();
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
		}
	}

    private void setProgress(final JProgressBar progressBar, final int progress) {
    	//Paint the bar right away so the new value shows while the upload runs
    	progressBar.setValue(progress);

    	// getBounds is in the parent's coordinates, so x and y are zeroed to cover the bar's own
    	// area; e.g. bounds (20, 40, 300, 20) become (0, 0, 300, 20).
    	Rectangle progressRect = progressBar.getBounds();
        progressRect.x = 0;
        progressRect.y = 0;

        progressBar.paintImmediately(progressRect);    	
    }    
}
