/*
 * Gathers the current inspection's client, property, agent and login details from the app's shared
 * UI state and sends them, with the report file, to the cloud upload service as one HTTPS
 * multipart POST. The outcome is reported to a FileUploadView rather than thrown: a transport
 * failure goes to uploadComplete, and each parsed server response ends in one processingComplete
 * call. The static fields are shared state that each call overwrites, and the view passed in is
 * stored statically before the request is built.
 */
package com.obnolin.hipreport.cloudservices;

import obnolin.ClientFields;
import obnolin.ContactPanel2;
import obnolin.Localizer;
import obnolin.MainFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.protocol.Protocol;
import org.codehaus.jackson.map.ObjectMapper;

public class UploadPDFToHIP {

    /**
     * Working copies of the form values for the upload in progress. They are refilled at the start
     * of every uploadPDF call, so they only hold meaningful data while a call runs.
     */
    private static Calendar inspectionDate;
    private static String password;
    private static String username;
    private static String zip;
    private static String state;
    private static String city;
    private static String address;
    private static String clientEmail;
    private static String clientName;
    private static String inspectorName;
    /**
     * Set from the caller's argument inside uploadPDF before the request is built. Every status
     * and error message after that point goes through this field.
     */
    static FileUploadView fileUploadView=null;

    /**
     * Returns false only when the stored username or password is null or empty, after showing an
     * error dialog. Every other path returns true after reporting success or failure to the view,
     * so a true result does not mean the upload worked. The flags and paymentStatus are sent to
     * the server as their text form, for example "true" or "2".
     */
    public static boolean uploadPDF(FileUploadView fileUploadView, File file, boolean sendClient, boolean sendRealEstateAgent, int paymentStatus, boolean reportPdf, boolean reportHtml) {

        System.out.println("In new uploadPDF");

        username = MainFrame.companyInfo.getUsername();
        password = MainFrame.companyInfo.getPassword();

        inspectorName = MainFrame.companyInfo.getInspectorName();

        // The Calendar only carries the picked date; it is sent as epoch milliseconds in the
        // inspectionDate part.
        inspectionDate = Calendar.getInstance();
        inspectionDate.setTime(ClientFields.inspectionDatePicker.getDate());

        // If both name fields are empty, the client name is a single space.
        clientName = ClientFields.firstName.getText() + " " + ClientFields.lastName.getText();
        clientEmail = ClientFields.email.getText();

        address = ClientFields.address.getText();
        city = ClientFields.city.getText();
        state = (String) ClientFields.stateCombo.getSelectedItem();
        zip = ClientFields.zipField.getText();
        String agentName = "";
        String agentEmail = "";
        String agentCompany = "";

        // Agent details are looked up in the contact model by the combo's selected index. They
        // stay empty strings when nothing is selected, so the agent parts are sent empty rather
        // than left out.
        if (ClientFields.agentCombo.getSelectedItem() != null) {
            agentName = ContactPanel2.getAgentModel().getAgentAt(ClientFields.agentCombo.getSelectedIndex()).getFullName();
            agentEmail = ContactPanel2.getAgentModel().getAgentAt(ClientFields.agentCombo.getSelectedIndex()).getEmail();
            agentCompany = ContactPanel2.getAgentModel().getAgentAt(ClientFields.agentCombo.getSelectedIndex()).getCompanyName();
        }
        if (username == null || username.equals("") || password == null || password.equals("")) {
            JOptionPane.showMessageDialog(null, "You need to enter your username and password into Internet->Login Information menu.", "Invalid Login Info", JOptionPane.ERROR_MESSAGE);
            return false;
        } else {

            // Strip percent signs from the text values before they are sent
            Pattern pattern = Pattern.compile("%");
            // Only these seven values lose their percent signs; for example, "100% Oak Rd" becomes
            // "100 Oak Rd". The two email values and the login fields are sent unchanged.
            clientName = pattern.matcher(clientName).replaceAll("");
            address = pattern.matcher(address).replaceAll("");
            city = pattern.matcher(city).replaceAll("");
            state = pattern.matcher(state).replaceAll("");
            zip = pattern.matcher(zip).replaceAll("");
            agentName = pattern.matcher(agentName).replaceAll("");
            agentCompany = pattern.matcher(agentCompany).replaceAll("");

            PostMethod filePost = null;
            try {
                UploadPDFToHIP.fileUploadView = fileUploadView;
                
                // The MD5 hex digest of the file's bytes is sent as the checksum part, next to the
                // file's name and byte length.
                String md5Checksum = DigestUtils.md5Hex(new FileInputStream(file));
                String hostName = "uploads.reports.example";
                String urlPath = "/UploaderServlet";

                // Every form value is a text part; the report file itself is the last part, under
                // the name "pdf".
                Part[] parts = {
                    new StringPart("username", username),
                    new StringPart("password", password),
                    new StringPart("inspectorName", inspectorName),
                    new StringPart("inspectionDate", Long.toString(inspectionDate.getTime().getTime())),
                    new StringPart("agentName", agentName),
                    new StringPart("agentEmail", agentEmail),
                    new StringPart("agentCompanyName", agentCompany),
                    new StringPart("clientName", clientName),
                    new StringPart("clientEmail", clientEmail),
                    new StringPart("address", address),
                    new StringPart("city", city),
                    new StringPart("state", state),
                    new StringPart("zip", zip),
                    new StringPart("sendClientEmail", sendClient + ""),
                    new StringPart("sendRealEstateAgentEmail", sendRealEstateAgent + ""),
                    new StringPart("paymentStatus", paymentStatus + ""),
                    new StringPart("reportPdf", reportPdf + ""),
                    new StringPart("reportHtml", reportHtml + ""),
                    new StringPart("isnUpload", "false"),
                    new StringPart("clientVersion", "5.0"),
                    new StringPart("fileName", file.getName()),
                    new StringPart("fileSize", file.length() + ""),
                    new StringPart("checksum", md5Checksum),
                    new FilePart("pdf", file)
                };

                HttpClient client = new HttpClient();
                Protocol httpsProtocol = Protocol.getProtocol("https");
                // The host uses https and that protocol's default port.
                client.getHostConfiguration().setHost(hostName, httpsProtocol.getDefaultPort(), httpsProtocol);
                // The host configuration is passed on only after the https default is set, so
                // anything this call changes on it is what the request uses.
                Constants.setCloudHost(client.getHostConfiguration());
                filePost = new PostMethod(urlPath);

                MultipartRequestEntity multiPartEntity = new MultipartRequestEntity(parts, filePost.getParams());

                // The multipart body is wrapped together with the view before it is attached to
                // the POST, so the wrapper has the view for the whole send.
                filePost.setRequestEntity(new MultipartProgressRequestEntity(multiPartEntity, UploadPDFToHIP.fileUploadView));

                // -1 marks "no HTTP status received". It stays -1 when executeMethod throws, so
                // response parsing below is skipped and the view gets only the uploadComplete
                // failure.
                int status = -1;
                ObjectMapper objectMapper = new ObjectMapper();

                try {
                    status = client.executeMethod(filePost);

                } catch (HttpException e) {
                    UploadPDFToHIP.fileUploadView.uploadComplete(false, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\nIf problem persists, please contact support with the following information - \nHTTP Exception - " + e.getMessage());
                } catch (IOException e) {
                    UploadPDFToHIP.fileUploadView.uploadComplete(false, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\nIf problem persists, please contact support with the following information - \nIO Exception - " + e.getMessage());
                } catch (Exception e) {
                    UploadPDFToHIP.fileUploadView.uploadComplete(false, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\nIf problem persists, please contact support with the following information - \nException - " + e.getMessage());
                }
                Localizer.debugLog("HTTP Client Status: " + status);

                // When the request itself failed, the method falls through to return true without
                // calling processingComplete.
                if (status != -1) {

                    //A non-OK status carries an error response: report it and stop.
                    if (status != HttpStatus.SC_OK) {

                        String responseStr = filePost.getResponseBodyAsString();
                        System.out.println("Response Str : " + responseStr);

                        // A non-200 body is read as an ErrorResponse JSON. If that parse throws,
                        // the outer catch reports a generic connection failure instead.
                        ErrorResponse errorResponse = objectMapper.readValue(responseStr, ErrorResponse.class);
                        UploadPDFToHIP.fileUploadView.processingComplete(false, "There was a problem at server end while uploading the report to the Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \n" + errorResponse.getErrorMessage());
                        return true;
                    }
                    
                    //Status OK, parse the upload response.
                    String responseStr = filePost.getResponseBodyAsString();
                    System.out.println("Response Str : " + responseStr);

                    UploadEntityResponse uploadEntityResponse = objectMapper.readValue(responseStr, UploadEntityResponse.class);

                    // Checks run in a fixed order: authorization, then server error, then the
                    // uploaded flag. The first one that applies decides the message.
                    if (!uploadEntityResponse.isAuthorize()) {
                        if (uploadEntityResponse.getMessage().contains("Name mismatch:")) {
                            String authorizationNameMismatchMessage = Localizer.translate("Authorization_Name_Mismatch", Localizer.STYLE_PLAIN);
                            authorizationNameMismatchMessage = authorizationNameMismatchMessage.replaceAll("\\{license_name\\}", inspectorName);
                            // The part of the message after the 14-character "Name mismatch:"
                            // prefix fills {joomla_name}; for example, "Name mismatch:ABC" gives
                            // "ABC". The local inspector name fills {license_name}.
                            authorizationNameMismatchMessage = authorizationNameMismatchMessage.replaceAll("\\{joomla_name\\}", uploadEntityResponse.getMessage().substring("Name mismatch:".length()));

                            UploadPDFToHIP.fileUploadView.processingComplete(false, authorizationNameMismatchMessage);
                        } else {
                            String authorizationInvalidLoginMessage = Localizer.translate("Authorization_Invalid_Login", Localizer.STYLE_PLAIN);
                            UploadPDFToHIP.fileUploadView.processingComplete(false, authorizationInvalidLoginMessage);
                        }
                        return true;
                    }

                    if (uploadEntityResponse.isError()) {
                        if (uploadEntityResponse.getMessage().contains("AmazonMailException")) {
                            // This error means the report was stored but mail failed. Mail success
                            // is marked false first, and the result is still reported as success.
                            UploadPDFToHIP.fileUploadView.setMailSuccess(false);
                            UploadPDFToHIP.fileUploadView.processingComplete(true, "Error in sending emails...\nThe report was uploaded successfully to the Cloud but no emails could be sent.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \n" + uploadEntityResponse.getMessage());
                        } else {
                            UploadPDFToHIP.fileUploadView.processingComplete(false, "There was a problem at server end while uploading the report to the Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \n" + uploadEntityResponse.getMessage());
                        }
                        return true;
                    }

                    // Authorized and without error, the uploaded flag alone decides success; false
                    // gives the connection-help message.
                    if (uploadEntityResponse.isUploaded()) {
                        UploadPDFToHIP.fileUploadView.processingComplete(true, "Report uploaded successfully.\nYou can log into http://www.reports.example to view your reports.\n\nYou may now close this" +
                                " window.");
                    } else {
                        UploadPDFToHIP.fileUploadView.processingComplete(false, "There was an error uploading the report.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reports.example or try the Live Help on the website.");
                    }
                }
                return true;
            } catch (Exception e) {
                // Any other failure, such as an unreadable file or unparsable JSON, ends here with
                // a generic connection message.
                UploadPDFToHIP.fileUploadView.processingComplete(false, "Acme Reports could not make a connection to http://www.reports.example.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reports.example or try the Live Help on the website.");
                e.printStackTrace();
                return true;
            } finally {
                // The connection is released on every path, including the early returns inside the
                // try. A failure while releasing is only printed.
                try {
                    if (filePost != null) {
                        filePost.releaseConnection();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
