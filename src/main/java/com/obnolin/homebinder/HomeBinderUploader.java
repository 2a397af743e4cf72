/*
 * Builds one JSON request from the stored partner settings, the client form, the selected agent,
 * the first property photo and the report PDF, and posts it to the remote binder API. Progress is
 * reported in two stages to an UploadProgressPanel, first through setPrepareResult and then
 * through setUploadResult, while ProgressStringEntity feeds byte progress to the same panel. The
 * settings and the panel sit in static fields that each call overwrites, so concurrent calls share
 * them.
 */
package com.obnolin.homebinder;

import com.obnolin.hipreport.cloudservices.Constants;

import obnolin.AgentInfo;
import obnolin.ContactPanel2;
import obnolin.ClientFields;
import obnolin.Localizer;
import obnolin.MainFrame;
import obnolin.PhotoPage;

import java.io.File;
import java.util.Base64;

import javax.swing.JOptionPane;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Does the actual talking to HomeBinder.com to upload the PDF.
 */
public class HomeBinderUploader {
    /**
     * Refreshed from companyInfo at the start of every call. Only the emptiness check and parseInt
     * use these fields; the URL and the header read companyInfo again.
     */
    private static String apiKey = "";
    private static String routeName = "";
    private static String templateId = "";
    static UploadProgressPanel uploadPanel = null;

    /**
     * Returns false for incomplete settings, a preparation failure or a throw from execute. Every
     * other path returns true, including a non-200 reply or a later exception, so the panel
     * message, not the result, tells whether the upload succeeded.
     */
    public static boolean uploadPdf(UploadProgressPanel uploadProgressPanel, File pdfFile) {

        System.out.println("In new uploadPDF");


        apiKey = MainFrame.companyInfo.getHomeBinderAPIKey();
        routeName = MainFrame.companyInfo.getHomeBinderRouteName();
        templateId = MainFrame.companyInfo.getHomeBinderTemplateId();

        // All three values must be non-null and non-empty; a value made only of spaces still
        // passes this check.
        if (apiKey != null && !apiKey.equals("") &&
            routeName != null && !routeName.equals("") &&
            templateId != null && !templateId.equals("")) {

            HttpClient httpclient = null;
            HttpResponse response = null;
            HttpPost httpPost = null;

            uploadPanel = uploadProgressPanel;

            // A route "abc" gives whatever Constants.baseUrl returns for these arguments, followed
            // by /api/v1/partners/abc/binders.
            String url = Constants.baseUrl(Constants.HOMEBINDER_URL, "https://www.homebinder.com") + "/api/v1/partners/" + MainFrame.companyInfo.getHomeBinderRouteName() + "/binders";

            // The JSONObject for the whole POST
            JSONObject json = new JSONObject();
            try {
                // parseInt turns "42" into 42 but rejects "42 " or "4.2" with a
                // NumberFormatException.
                json.put("binder_template_id", Integer.parseInt(templateId));
                // Sent as the string "false", not as a JSON boolean.
                json.put("transfer", "false");

                // create the client object
                JSONObject client = new JSONObject();
                client.put("first", ClientFields.firstNameField.getText());
                client.put("last", ClientFields.lastNameField.getText());
                client.put("email", ClientFields.emailField.getText());
                json.put("client", client);

                // create the property object
                JSONObject property = new JSONObject();
                property.put("address", ClientFields.addressField.getText());
                property.put("address2", ClientFields.address2Field.getText());
                property.put("city", ClientFields.cityField.getText());
                // Only the exact country name "United States" uses the state combo; any other
                // country uses the free-text state field.
                if (MainFrame.companyInfo.getCountry().equals("United States")) {
                    property.put("state", (String) ClientFields.stateCombo.getSelectedItem());
                } else {
                    property.put("state", ClientFields.stateField.getText());
                }
                property.put("postalcode", ClientFields.zipField.getText());
                property.put("country", MainFrame.companyInfo.getCountry());
                json.put("property", property);

                // create the buyer_agent object
                if ((ClientFields.agentCombo.getSelectedIndex() != -1) &&
                    (ContactPanel2.getAgentModel().getAgent(ClientFields.agentCombo.getSelectedIndex()) != null)) {
                    // Reached only when an agent is selected (index not -1) and the model returns
                    // one for it; otherwise buyer_agent is left out of the request.
                    AgentInfo agent = ContactPanel2.getAgentModel().getAgent(ClientFields.agentCombo.getSelectedIndex());
                    JSONObject buyerAgent = new JSONObject();
                    buyerAgent.put("name", agent.getCompanyName());
                    buyerAgent.put("first", agent.getFirstName());
                    buyerAgent.put("last", agent.getLastName());
                    buyerAgent.put("email", agent.getEmail());
                    // A cell phone wins over a work phone, and a work phone over a home phone;
                    // when all three are empty, phone stays "".
                    String phone = "";
                    if (!agent.getCellPhone().isEmpty()) {
                        phone = agent.getCellPhone();
                    } else if (!agent.getWorkPhone().isEmpty()) {
                        phone = agent.getWorkPhone();
                    } else if (!agent.getHomePhone().isEmpty()) {
                        phone = agent.getHomePhone();
                    }
                    // The two address lines are joined with a space, so an empty second line
                    // leaves a trailing space.
                    buyerAgent.put("address1", agent.getAddress() + " " + agent.getAddress2());
                    buyerAgent.put("city", agent.getCity());
                    buyerAgent.put("state", agent.getState());
                    buyerAgent.put("postalcode", agent.getZip());
                    buyerAgent.put("phone", phone);
                    json.put("buyer_agent", buyerAgent);
                }

                // create the property photo object
                if (PhotoPage.getPhotoPage(0).slot1.photoFile != null && PhotoPage.getPhotoPage(0).slot1.photoFile.exists()) {
                    JSONObject propertyPhoto = new JSONObject();

                    String photoBase64 = Base64.getEncoder().encodeToString(FileUtils.readFileToByteArray(PhotoPage.getPhotoPage(0).slot1.photoFile));
                    propertyPhoto.put("file", "data:image/jpeg;base64," + photoBase64);
                    propertyPhoto.put("name", "Property Photo");
                    json.put("property_photo", propertyPhoto);
                }

                // create the documents object
                JSONArray documentsArray = new JSONArray();
                JSONObject pdfObject = new JSONObject();
                // The whole PDF is held in memory, and Base64 grows it by a third, e.g. a 3 MB
                // file becomes a 4 MB string, before json.toString builds the full body.
                String pdfBase64 = Base64.getEncoder().encodeToString(FileUtils.readFileToByteArray(pdfFile));
                pdfObject.put("file", "data:application/pdf;base64," + pdfBase64);
                // A cover title of "12 Oak St" names the document "12 Oak St.pdf"; a null or blank
                // title falls back to the fixed name.
                if ((MainFrame.templateInfo.getCoverTitle() != null) && (!MainFrame.templateInfo.getCoverTitle().trim().isEmpty())) {
                    pdfObject.put("name", MainFrame.templateInfo.getCoverTitle() + ".pdf");
                } else {
                    pdfObject.put("name", "Inspection Report.pdf");
                }
                documentsArray.add(pdfObject);
                json.put("documents", documentsArray);

            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                // This catch comes before the general one, so a bad template ID gets its own
                // message; both catches mark preparation failed and return false.
                uploadPanel.setPrepareResult(false, Localizer.translate("Template_Id_Format", Localizer.STYLE_PLAIN));
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                uploadPanel.setPrepareResult(
                        false,
                        "An error occurred while preparing the report.\n" +
                        "Please try again.\n" +
                        "If problem persists, please contact support with the following information - \n" +
                        "Exception - " + e.getMessage()
                );
                return false;
            }

            // Issue the HTTP request
            try {
                httpclient = new DefaultHttpClient();
                httpPost = new HttpPost(url);
                httpPost.addHeader("HB-APIKEY", MainFrame.companyInfo.getHomeBinderAPIKey());
                // This entity reports the bytes written to uploadPanel while the body is being
                // sent.
                StringEntity entity = new ProgressStringEntity(json.toString(), "application/json", "UTF-8", uploadPanel);
                httpPost.setEntity(entity);
                // Marks preparation done before sending, which reveals the upload bar that
                // ProgressOutputStream then fills.
                uploadPanel.setPrepareResult(
                        true,
                        "Uploading report, please wait.\n\nDo not close this window until the upload has finished."
                );
                response = null;
                try {
                    // A throw here is reported as a failed upload and returns false.
                    response = httpclient.execute(httpPost);
                } catch (Exception e) {
                    e.printStackTrace();
                    uploadPanel.setUploadResult(
                            false,
                            "An error occurred while establishing connection with HomeBinder.\n" +
                            "Please check your Internet connection and try again.\n" +
                            "If problem persists, please contact support with the following information - \n" +
                            "Exception - " + e.getMessage()
                    );
                    return false;
                }


                int responseCode = response.getStatusLine().getStatusCode();
                System.out.println("Response Code : " + responseCode);
                if (responseCode != -1) {
                    String responseStr = IOUtils.toString(response.getEntity().getContent(), "UTF-8");
                    // Any code other than 200, 201 included, is shown as a failed upload along
                    // with the raw response body.
                    if (responseCode != 200) {
                        System.out.println("Response Str : " + responseStr);
                        uploadPanel.setUploadResult(
                                false,
                                "There was a problem while uploading the report to HomeBinder.\n" +
                                "Please review the below errors and try again.\n" +
                                "Response Code: " + responseCode + "\n" +
                                "Response:\n" + responseStr + "\n\n" +
                                "If problem persists, please contact support with the above information"
                        );
                    } else {
                        System.out.println("Response Str : " + responseStr);
                        uploadPanel.setUploadResult(
                            true,
                            "Report uploaded successfully.\n" +
                            "You can log into https://www.homebinder.com/ to view your report.\n" +
                            "Details:" + responseStr + "\n\n" +
                            "You may now close this window."
                        );
                    }
                    // Closes the response content once its text has been read.
                    response.getEntity().getContent().close();
                }
            } catch (Exception e) {
                // Covers throws after execute, such as while reading the reply; this path shows a
                // connection message but still returns true.
                uploadPanel.setUploadResult(false, "Acme Reporter could not make a connection to HomeBinder.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@helpdesk.example or try the Live Help on the website.");
                e.printStackTrace();
                return true;
            }
            return true;
        } // HomeBinder settings are incomplete

        // The panel is never updated on this path, so it stays in its preparing state while the
        // dialog is shown.
        JOptionPane.showMessageDialog(null, Localizer.translate("HomeBinder_Login_Needed", Localizer.STYLE_HTML), Localizer.translate("Invalid_Login", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
        return false;
    }
}
