/*
 * Uploads an inspection report and its related files for one order, then marks that order
 * complete. uploadPDFToISN first reads login details from MainFrame.companyInfo into static fields
 * and builds isnURL. When the file has changed, it posts the PDF as a multipart form to a cloud
 * servlet to get back a URL. It then PUTs the PDF, the cover photo and, if asked, the HZF file to
 * the ISN host over sockets from openSocket, and sends the selected repair-list items through
 * UploadIRAToISN. A final POST marks the order complete, and every outcome is reported to the
 * static fileUploadView; openSocket reads isnURL, so it only works after uploadPDFToISN has set
 * that field. getBytesFromFile is a separate helper that reads a whole file into memory.
 */
package com.obnolin.hipreport.cloudservices;

import app.isn.IsnClient;

import obnolin.MainFrame;
import obnolin.PhotoPage;
import obnolin.Localizer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JOptionPane;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Holds only static state and static methods, so each upload overwrites the fields that the
 * previous upload left behind.
 */
public class UploadPDFToISN
{
    /**
     * Filled in again from MainFrame.companyInfo at the start of every uploadPDFToISN call;
     * isnClientURL and isnURL are only set once an order id is present.
     */
    private static String isnPassword, isnUsername, hipPassword, hipUsername, isnClientURL, companyKey, inspectorName;
    private static URI isnURL;
    
    // the login travels in the request line, so over https the socket is TLS and the server's certificate must match its host
    private static Socket openSocket(InetAddress address) throws IOException
    {
        int port = isnURL.getPort() != -1 ? isnURL.getPort() : isnURL.toURL().getDefaultPort();
        if (!"https".equals(isnURL.getScheme()))
            return new Socket(address, port);
        // A plain TCP socket is opened first and wrapped in TLS. The host name is passed so that
        // the handshake can check it, and autoClose is true, so closing the TLS socket also closes
        // the underlying one.
        SSLSocket socket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(new Socket(address, port), isnURL.getHost(), port, true);
        SSLParameters parameters = socket.getSSLParameters();
        parameters.setEndpointIdentificationAlgorithm("HTTPS");
        socket.setSSLParameters(parameters);
        return socket;
    }

    /**
     * Runs the whole upload in a fixed order: credential checks, an optional cloud upload of the
     * PDF, the PDF PUT, the cover photo, the HZF file, the repair-list items and the
     * order-complete POST. It returns false when a check or a required step fails. It returns true
     * once the completion step has been attempted, even if that step itself failed, because that
     * result goes only to the view.
     */
    @SuppressWarnings({ "resource", "unchecked" })
    public static boolean uploadPDFToISN(FileUploadView fileUploadView, File pdf, File hzf, boolean fileChanged, boolean sendHzf, boolean sendRrl, HashMap itemHashMap)
    {
        isnUsername = MainFrame.companyInfo.getISNUsername();
        isnPassword = MainFrame.companyInfo.getISNPassword();
        hipUsername = MainFrame.companyInfo.getUsername();
        hipPassword = MainFrame.companyInfo.getPassword();
        inspectorName = MainFrame.companyInfo.getInspectorName();
        companyKey = MainFrame.companyInfo.getISNCompanyKey();
        // This value is sent as the order id in every request below, and an empty or null value
        // stops the upload before any network work.
        String uploadId = MainFrame.lastPath;
        
        if(uploadId != null && uploadId.length() >= 1)
        {
            // ISN credentials are needed in every case. The other login is needed only when
            // fileChanged is true, because only then is it placed in the multipart form.
            if(isnUsername != null && !isnUsername.equals("") && isnPassword != null && !isnPassword.equals(""))
            {
                if (fileChanged && (hipUsername == null || hipUsername.equals("") || hipPassword == null || hipPassword.equals("")))
                {
                    fileUploadView.uploadComplete(false, "You need to enter your Report Studio username and password into Internet->Login Information menu to upload a HTML report.");
                    return false;
                }
            }
            else
            {
                // This failure is shown in a dialog rather than through fileUploadView, which has
                // not yet been stored in the static field at this point.
                JOptionPane.showMessageDialog(null, "You need to enter your ISN username and password into Internet->ISN Login Information menu.", "Invalid Login Info", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            // When no client URL is stored, IsnClient.loginAdmin is called with the company key.
            // The URL is then read again from companyInfo below instead of being kept from before
            // this call.
            if (MainFrame.companyInfo.getISNClientURL() == null || MainFrame.companyInfo.getISNClientURL().trim().isEmpty())
            {
                IsnClient isnClient = new IsnClient();
                isnClient.setCompanyKey(companyKey);
                isnClient.loginAdmin();
            }
            
            // Keeps the part of the client URL before the first slash. For example,
            // "abc.example/login" gives "abc.example", which becomes the default https base passed
            // to Constants.baseUrl.
            isnClientURL = MainFrame.companyInfo.getISNClientURL().substring(0, MainFrame.companyInfo.getISNClientURL().indexOf("/"));            
            isnURL = URI.create(Constants.baseUrl(Constants.ISN_URL, "https://" + isnClientURL));
        }
        else
        {
            JOptionPane.showMessageDialog(null, "No ISN OrderID detected. Please Import the ISN Client\n from the Internet=>Import Data From ISN Menu Item.", "No ISN OrderID detected.", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // Declared outside the try block so that the finally block can release the connection of
        // the multipart post, whichever path leaves the try.
        PostMethod mPost = null;
        
        try
        {
            // Stored before any request is made, because the catch blocks and every later step
            // report through this static field.
            UploadPDFToISN.fileUploadView = fileUploadView;
            // Stays empty unless the cloud upload succeeds. When fileChanged is false it is still
            // empty, so the ISN PUT then carries an empty url parameter.
            String uri = "";
            if (fileChanged)
            {           
                // The MD5 digest of the PDF is sent in the form as the checksum, together with the
                // file name and its size in bytes.
                String fileMd5Hash = DigestUtils.md5Hex(new FileInputStream(pdf));
                String strServerURL = "upload-gateway.example";
                String strServletURL = "/UploaderServlet";
                    
                // Sends the cloud login and the inspector name, fixed "ISN" text for every agent,
                // client and address field, flags for an HTML report with no emails and an ISN
                // upload, and finally the PDF itself as the "pdf" file part.
                Part[] parts =  {new StringPart("username", hipUsername), 
                                  new StringPart("password", hipPassword), 
                                  new StringPart("inspectorName", inspectorName), 
                                  new StringPart("inspectionDate", ""),
                                  new StringPart("agentName", "ISN"), 
                                  new StringPart("agentEmail", "ISN"), 
                                  new StringPart("agentCompanyName", "ISN"), 
                                  new StringPart("clientName", "ISN"), 
                                  new StringPart("clientEmail", "ISN"), 
                                  new StringPart("address", "ISN"), 
                                  new StringPart("city", "ISN"), 
                                  new StringPart("state", "ISN"),
                                  new StringPart("zip", "ISN"),
                                  new StringPart("sendClientEmail", "false"),
                                  new StringPart("sendRealEstateAgentEmail", "false"),
                                  new StringPart("paymentStatus", "0"),
                                  new StringPart("reportPdf", "false"),
                                  new StringPart("reportHtml", "true"),
                                  new StringPart("isnUpload", "true"),
                                  new StringPart("clientVersion", "5.0"),
                                  new StringPart("fileName", pdf.getName()),
                                  new StringPart("fileSize", pdf.length() + ""),
                                  new StringPart("checksum", fileMd5Hash),
                                  new FilePart("pdf", pdf)
                };
                
                // -1 marks that executeMethod never returned. Each catch below reports the failure
                // to the view and leaves status at -1, so the response is not parsed and the
                // method returns false further down.
                int status = -1;
                HttpClient mClient = new HttpClient();
                mClient.getHostConfiguration().setHost(strServerURL);
                // The host is set on the configuration first, and the same configuration is then
                // passed to Constants.setCloudHost, so anything that call sets is applied
                // afterwards.
                Constants.setCloudHost(mClient.getHostConfiguration());
                mPost = new PostMethod(strServletURL);
                MultipartRequestEntity mre = new MultipartRequestEntity(parts, mPost.getParams());
                // The multipart entity is wrapped together with the view, so the post sends the
                // wrapper, not the bare multipart entity.
                mPost.setRequestEntity(new MultipartProgressRequestEntity(mre, UploadPDFToISN.fileUploadView));
                ObjectMapper mapper = new ObjectMapper();
                
                try {

                    status = mClient.executeMethod(mPost);

                } catch (HttpException e) {
                    UploadPDFToISN.fileUploadView.uploadComplete(false, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\nIf problem persists, please contact support with the following information - \nHTTP Exception - " + e.getMessage());

                } catch (IOException e) {
                    UploadPDFToISN.fileUploadView.uploadComplete(false, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\nIf problem persists, please contact support with the following information - \nIO Exception - " + e.getMessage());

                } catch (Exception e) {
                    UploadPDFToISN.fileUploadView.uploadComplete(false, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\nIf problem persists, please contact support with the following information - \nException - " + e.getMessage());

                }

                Localizer.debugLog("HTTP Client Status: " + status);

                // Whenever a status came back it is handled here; if the JSON in the body cannot
                // be mapped to the expected class, readValue throws and the outer catch reports a
                // connection failure.
                if (status != -1)
                {
                    if (status != HttpURLConnection.HTTP_OK)
                    {
                        String response = mPost.getResponseBodyAsString();
                        System.out.println("Response Str : " + response);
                        // A status other than 200 means the body is read as an ErrorResponse, and
                        // its message is added to the text shown to the user.
                        ErrorResponse jsonResponse = mapper.readValue(response, ErrorResponse.class);
                        UploadPDFToISN.fileUploadView.processingComplete(false, "There was a problem at server end while uploading the report to the Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \n" + jsonResponse.getErrorMessage());
                    }
                    else
                    {                                                   
                        String response = mPost.getResponseBodyAsString();
                        System.out.println("Response Str : " + response);
                        UploadEntityResponse response1 = mapper.readValue(response, UploadEntityResponse.class);
                        // Only the path that is authorized, has no error and is uploaded sets uri.
                        // Each of the other branches reports a failure, and then the check after
                        // this block returns false.
                        if (!response1.isAuthorize())
                        {
                            if (response1.getMessage().contains("Name mismatch:"))
                            {
                                String error = Localizer.translate("Authorization_Name_Mismatch", Localizer.STYLE_PLAIN);
                                error = error.replaceAll("\\{license_name\\}", inspectorName);
                                // The name after the prefix is cut out by the prefix's length. For
                                // example, "Name mismatch:X" yields "X", which replaces
                                // {joomla_name}, while {license_name} becomes the local inspector
                                // name.
                                error = error.replaceAll("\\{joomla_name\\}", response1.getMessage().substring(("Name mismatch:").length()));
                                UploadPDFToISN.fileUploadView.processingComplete(false, error);
                            }
                            else
                            {
                                UploadPDFToISN.fileUploadView.processingComplete(false, Localizer.translate("Authorization_Invalid_Login", Localizer.STYLE_PLAIN));
                            }
                        }
                        else
                        {
                            if (response1.isError())
                            {
                                UploadPDFToISN.fileUploadView.processingComplete(false, "There was a problem at server end while uploading the report to the Cloud.\nPlease try again.\n\nIf problem persists, please contact support with the following information - \n" + response1.getMessage());
                            }
                            else
                            {
                                if (response1.isUploaded())
                                {
                                    // The message field of a successful response carries the
                                    // uploaded report's address, which is later sent as the url
                                    // parameter.
                                    uri = response1.getMessage();
                                    UploadPDFToISN.fileUploadView.setMailSuccess(false);
                                    UploadPDFToISN.fileUploadView.setStartISN(true);
                                    UploadPDFToISN.fileUploadView.processingComplete(true, "Uploading report, please wait.\n\nDo not close this window until the upload has finished.");
                                }
                                else
                                {
                                    UploadPDFToISN.fileUploadView.processingComplete(false, "Report Studio could not make a connection to http://www.reportstudio.example.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportstudio.example or try the Live Help on the website.");
                                }
                            }
                        }
                    }
                }
            } 
            
            // A changed file with no returned address ends the upload here; the finally block
            // still releases the post connection before false is returned.
            if (fileChanged && uri.length() == 0)
            {
                return false;
            }
  
            // Each key and value is URL-encoded as UTF-8 and joined as name=value pairs with '&',
            // forming the query string of the PUT request line.
            String data = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(isnUsername, "UTF-8"); 
            data += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(isnPassword, "UTF-8");
            data += "&" + URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(uploadId, "UTF-8");
            data += "&" + URLEncoder.encode("mimetype", "UTF-8") + "=" + URLEncoder.encode("application/pdf", "UTF-8");
            data += "&" + URLEncoder.encode("filename", "UTF-8") + "=" + URLEncoder.encode(pdf.getName(), "UTF-8");
            data += "&" + URLEncoder.encode("title", "UTF-8") + "=" + URLEncoder.encode("Inspection Report", "UTF-8");
            // The address is appended exactly as the cloud service returned it, without going
            // through URLEncoder like the other values.
            data += "&" + URLEncoder.encode("url", "UTF-8") + "=" + uri;
            
            // the password is masked in the log output
            Localizer.debugLog("Data: " + data.replace(URLEncoder.encode(isnPassword, "UTF-8"), "****"));

            String server = isnURL.getHost();
            InetAddress yes = InetAddress.getByName(server);           

            // openSocket picks TLS or plain TCP from the scheme of isnURL, which was set during
            // the checks above.
            Socket clientSocket = openSocket(yes);
            FileInputStream fis = new FileInputStream(pdf);
            BufferedInputStream bis = new BufferedInputStream(fis);
            BufferedOutputStream out = new BufferedOutputStream(clientSocket.getOutputStream());

            // The whole PDF is held in one array whose size comes from the file length cast to
            // int, and a single read call fills it.
            byte[] bytearray = new byte[(int) pdf.length()];
            bis.read(bytearray, 0, bytearray.length);
            
            // Arrays inherit Object.toString, so this logs the array's type and hash code, not its
            // contents.
            Localizer.debugLog("pdfbytearray: " + bytearray.toString());

            // The company key is the first path segment, and the form data goes in the query
            // string rather than in the body.
            String path = "/" + companyKey + "/rest/orders/uploadreport?" + data;
            // The encoded password is what gets replaced, because the path holds the password in
            // its URL-encoded form.
            Localizer.debugLog("Path: " + path.replace(URLEncoder.encode(isnPassword, "UTF-8"), "****"));

            // The request is written by hand as HTTP/1.0, so the server closes the connection
            // after it responds; that close is what ends the readLine loop below. The empty line
            // ends the headers.
            out.write(("PUT " + path + " HTTP/1.0\r\n").getBytes());
            out.write(("Content-Length: " + bytearray.length + "\r\n").getBytes());
            out.write("Content-Type: application/x-www-form-urlencoded\r\n".getBytes());
            out.write("\r\n".getBytes());

            // The progress bar runs from 0 to the byte count, and each of the 25 chunks moves it
            // forward by the amount just written.
            UploadPDFToISN.fileUploadView.setISNProgressBar(0, bytearray.length);
            int finalLength = bytearray.length;
            // Integer division sets the size of the first 24 chunks, and the last chunk takes the
            // remainder. For 1010 bytes, 24 chunks of 40 cover 960 bytes and the last writes 50.
            // For 10 bytes the size is 0, so the first 24 writes are empty and the last writes all
            // 10.
            int divisionLength = bytearray.length/25;
            int progressLength = 0;
            Localizer.debugLog("ByteArraySize: " + finalLength);
            for (int i = 0; i < 25; i++)
            {
                if (i < 24)
                {
                    Localizer.debugLog("i: " + i + ", pdfbyteArray size: " + bytearray.length + ", Write: i*divisionLength: " + i*divisionLength + ", i+1*divisionLength: " + ((i+1)*divisionLength));
                    out.write(bytearray, i*divisionLength, divisionLength);
                    out.flush();
                    progressLength += divisionLength;
                    UploadPDFToISN.fileUploadView.revalidateISNProgressBar(progressLength);

                }
                else
                {
                    // The last chunk starts at 24 times the chunk size and runs to the end of the
                    // array, which absorbs any remainder left by the integer division.
                    out.write(bytearray, i*divisionLength, finalLength - i*divisionLength);
                    out.flush();
                    progressLength = finalLength;
                    UploadPDFToISN.fileUploadView.revalidateISNProgressBar(progressLength);
                    Localizer.debugLog("i*divisionLength: " + i*divisionLength + ", finalLength: " + finalLength);
                }
            }

            String theString = "";
            String getData;
            BufferedReader br = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

            // Lines are joined without separators until the server closes the stream; the full
            // text includes the status line and the headers.
            while ((getData = br.readLine()) != null)
            {
                theString += getData;
                Localizer.debugLog(getData);
            }

            // Success means "ok" appears anywhere in the lowercased response, for example in a
            // status line ending "200 OK". The success message names the next step, chosen from
            // sendHzf and then sendRrl.
            if (!theString.toLowerCase().contains("ok"))
            {
                UploadPDFToISN.fileUploadView.setISNUploadComplete(false, "There was an error uploading the report.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportstudio.example or try the Live Help on the website.");
                return false;
            }
            else
            {
                if (sendHzf)
                    UploadPDFToISN.fileUploadView.setISNUploadComplete(true, "Report uploaded successfully to ISN.\nUploading inspection, please wait.\n\nDo not close this window until the process has finished.");
                else if (sendRrl)
                    UploadPDFToISN.fileUploadView.setISNUploadComplete(true, "Report uploaded successfully to ISN.\nUploading Repair Request List (RRL).\n\nDo not close this window until the process has finished.");
                else
                    UploadPDFToISN.fileUploadView.setISNUploadComplete(true, "Report uploaded successfully to ISN.\nMarking the order as complete, please wait.\n\nDo not close this window until the process has finished.");
            }

            // The streams and the socket are closed here once the response has been read and
            // reported.
            bis.close();
            fis.close();
            out.close();
            br.close();
            clientSocket.close();
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            UploadPDFToISN.fileUploadView.setISNUploadComplete(false, "An unknown error occurred while connecting to ISN.\nPlease make sure you are connected to the Internet and try again.\nIf you are still having problems please contact support@reportstudio.example or try the Live Help on the website.");
            e.printStackTrace();
            return false;
        }
        catch(Exception e)
        {
            UploadPDFToISN.fileUploadView.setISNUploadComplete(false, "Report Studio could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportstudio.example or try the Live Help on the website.");
            e.printStackTrace();
            return false; 
        }
        finally
        {
            try
            {
                // mPost is still null when fileChanged was false, because no multipart post was
                // created.
                if(mPost != null)
                {
                    mPost.releaseConnection();
                }
            }
            catch(Exception e2)
            {
                e2.printStackTrace();
            }
        }
        
        //Upload cover photo
        boolean addCoverPhotoError = false;
        // The cover photo is taken from slot1 of photo page 0. This step never ends the upload: a
        // missing "ok" only sets addCoverPhotoError, and an exception is reported without
        // returning.
        if (PhotoPage.getPhotoPage(0).slot1.photoFile != null)
        {
            try
            {
                File coverPhoto = PhotoPage.getPhotoPage(0).slot1.photoFile;
                // Only the credentials and the order id are sent for the photo, with no mime type,
                // file name or title.
                String data = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(isnUsername, "UTF-8"); 
                data += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(isnPassword, "UTF-8");
                data += "&" + URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(uploadId, "UTF-8");

                Localizer.debugLog("Data: " + data.replace(URLEncoder.encode(isnPassword, "UTF-8"), "****"));

                String server = isnURL.getHost();
                InetAddress yes = InetAddress.getByName(server);           

                Socket clientSocket = openSocket(yes);
                FileInputStream fis = new FileInputStream(coverPhoto);
                BufferedInputStream bis = new BufferedInputStream(fis);
                BufferedOutputStream out = new BufferedOutputStream(clientSocket.getOutputStream());

                byte[] bytearray = new byte[(int) coverPhoto.length()];
                bis.read(bytearray, 0, bytearray.length);
            
                Localizer.debugLog("coverPhotoByteArray: " + bytearray.toString());

                // Sent to a different endpoint from the report, and no progress bar is updated
                // during these writes.
                String path = "/" + companyKey + "/rest/propertyphotoupload?" + data;
                Localizer.debugLog("Path: " + path.replace(URLEncoder.encode(isnPassword, "UTF-8"), "****"));

                out.write(("PUT " + path + " HTTP/1.0\r\n").getBytes());
                out.write(("Content-Length: " + bytearray.length + "\r\n").getBytes());
                out.write("Content-Type: application/x-www-form-urlencoded\r\n".getBytes());
                out.write("\r\n".getBytes());

                int finalLength = bytearray.length;
                // Uses the same 25-chunk split as the report upload: the first 24 chunks have the
                // integer-divided size and the last takes whatever remains.
                int divisionLength = bytearray.length/25;
                Localizer.debugLog("ByteArraySize: " + finalLength);
                for (int i = 0; i < 25; i++)
                {
                    if (i < 24)
                    {
                        Localizer.debugLog("i: " + i + ", coverPhotoByteArray size: " + bytearray.length + ", Write: i*divisionLength: " + i*divisionLength + ", i+1*divisionLength: " + ((i+1)*divisionLength));
                        out.write(bytearray, i*divisionLength, divisionLength);
                        out.flush();
                    }
                    else
                    {
                        out.write(bytearray, i*divisionLength, finalLength - i*divisionLength);
                        out.flush();
                        Localizer.debugLog("i*divisionLength: " + i*divisionLength + ", finalLength: " + finalLength);
                    }
                }

                String theString = "";
                String getData;
                BufferedReader br = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

                while ((getData = br.readLine()) != null)
                {
                    theString += getData;
                    Localizer.debugLog(getData);
                }
                // The flag is checked later to add a note about the photo to the order-complete
                // message.
                if (!theString.toLowerCase().contains("ok"))
                {
                    addCoverPhotoError = true;
                }
                
                bis.close();
                fis.close();
                out.close();
                br.close();
                clientSocket.close();
            }
            catch(Exception e)
            {
                // A failure here is reported through the inspection-file status, and the code
                // still goes on to the next steps.
                UploadPDFToISN.fileUploadView.setISNHzfUploadComplete(false, "Report Studio could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportstudio.example or try the Live Help on the website.");
                e.printStackTrace();
            }
        }
        
        //Upload inspection
        if (sendHzf)
        {
            try
            {
                // Marks the upload as a zip attachment and sets public to false, with a fixed
                // title and description for the editable inspection file.
                String data = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(isnUsername, "UTF-8"); 
                data += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(isnPassword, "UTF-8");
                data += "&" + URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(uploadId, "UTF-8");
                data += "&" + URLEncoder.encode("mimetype", "UTF-8") + "=" + URLEncoder.encode("application/zip", "UTF-8");
                data += "&" + URLEncoder.encode("filename", "UTF-8") + "=" + URLEncoder.encode(hzf.getName(), "UTF-8");
                data += "&" + URLEncoder.encode("title", "UTF-8") + "=" + URLEncoder.encode("Report Studio Inspection File", "UTF-8");
                data += "&" + URLEncoder.encode("description", "UTF-8") + "=" + URLEncoder.encode("Report Studio editable inspection file (HZF)", "UTF-8");
                data += "&" + URLEncoder.encode("public", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");

                Localizer.debugLog("Data: " + data.replace(URLEncoder.encode(isnPassword, "UTF-8"), "****"));

                String server = isnURL.getHost();
                InetAddress yes = InetAddress.getByName(server);           

                Socket clientSocket = openSocket(yes);
                FileInputStream fis = new FileInputStream(hzf);
                BufferedInputStream bis = new BufferedInputStream(fis);
                BufferedOutputStream out = new BufferedOutputStream(clientSocket.getOutputStream());

                byte[] bytearray = new byte[(int) hzf.length()];
                bis.read(bytearray, 0, bytearray.length);
            
                Localizer.debugLog("inspectionByteArray: " + bytearray.toString());

                // Attachments go to uploadattachment, while the report goes to uploadreport.
                String path = "/" + companyKey + "/rest/orders/uploadattachment?" + data;
                Localizer.debugLog("Path: " + path.replace(URLEncoder.encode(isnPassword, "UTF-8"), "****"));

                out.write(("PUT " + path + " HTTP/1.0\r\n").getBytes());
                out.write(("Content-Length: " + bytearray.length + "\r\n").getBytes());
                out.write("Content-Type: application/x-www-form-urlencoded\r\n".getBytes());
                out.write("\r\n".getBytes());

                // The HZF upload has its own progress bar, moved forward the same way as the
                // report's in 25 chunks.
                UploadPDFToISN.fileUploadView.setISNHzfProgressBar(0, bytearray.length);
                int finalLength = bytearray.length;
                int divisionLength = bytearray.length/25;
                int progressLength = 0;
                Localizer.debugLog("ByteArraySize: " + finalLength);
                for (int i = 0; i < 25; i++)
                {
                    if (i < 24)
                    {
                        Localizer.debugLog("i: " + i + ", inspectionByteArray size: " + bytearray.length + ", Write: i*divisionLength: " + i*divisionLength + ", i+1*divisionLength: " + ((i+1)*divisionLength));
                        out.write(bytearray, i*divisionLength, divisionLength);
                        out.flush();
                        progressLength += divisionLength;
                        UploadPDFToISN.fileUploadView.revalidateISNHzfProgressBar(progressLength);

                    }
                    else
                    {
                        out.write(bytearray, i*divisionLength, finalLength - i*divisionLength);
                        out.flush();
                        progressLength = finalLength;
                        UploadPDFToISN.fileUploadView.revalidateISNHzfProgressBar(progressLength);
                        Localizer.debugLog("i*divisionLength: " + i*divisionLength + ", finalLength: " + finalLength);
                    }
                }

                String theString = "";
                String getData;
                BufferedReader br = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

                while ((getData = br.readLine()) != null)
                {
                    theString += getData;
                    Localizer.debugLog(getData);
                }

                // Unlike the cover photo, a failed inspection upload returns false, so neither the
                // repair list nor the order-complete request is sent.
                if (!theString.toLowerCase().contains("ok"))
                {
                    UploadPDFToISN.fileUploadView.setISNHzfUploadComplete(false, "There was an error uploading the inspection.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportstudio.example or try the Live Help on the website.");
                    return false;
                }
                else
                {
                    // The success text names the next step, which depends only on sendRrl at this
                    // point.
                    if (sendRrl)
                        UploadPDFToISN.fileUploadView.setISNHzfUploadComplete(true, "Inspection uploaded successfully to ISN.\nUploading Repair Request List (RRL).\n\nDo not close this window until the process has finished.");
                    else
                        UploadPDFToISN.fileUploadView.setISNHzfUploadComplete(true, "Inspection uploaded successfully to ISN.\nMarking the order as complete, please wait.\n\nDo not close this window until the process has finished.");
                }

                bis.close();
                fis.close();
                out.close();
                br.close();
                clientSocket.close();
            }
            catch(Exception e)
            {
                UploadPDFToISN.fileUploadView.setISNHzfUploadComplete(false, "Report Studio could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportstudio.example or try the Live Help on the website.");
                e.printStackTrace();
                return false; 
            }
        }
        //Upload rrl
        if (sendRrl)
        {
            // Every value in the map must be an IRABean. Any other value throws ClassCastException
            // here, which no handler in this method catches.
            Iterator iterator = itemHashMap.entrySet().iterator();
            // The static counters on UploadIRAToISN are reset before counting, so totals from an
            // earlier upload are not carried over.
            UploadIRAToISN.totalItemNum = 0;
            UploadIRAToISN.completedItems = 0;
            while(iterator.hasNext())
            {
                Map.Entry mapEntry = (Map.Entry)iterator.next();
                IRABean entry = (IRABean)mapEntry.getValue();
                // Each selected item counts once for its summary and once for each photo. For
                // example, two selected items with 3 and 0 photos give 4 + 1 = 5.
                if (entry.isSelected())
                    UploadIRAToISN.totalItemNum += entry.getPhotoList().size() + 1;
            }
            
            if (UploadIRAToISN.totalItemNum > 0)
            {
                boolean canContinue = true;
                // The result decides what happens next: "error" stops the whole upload with false,
                // "abort" skips the item uploads but still completes the order, and any other
                // value goes on to the uploads.
                String responseMsg = UploadIRAToISN.summaryCheckAndDelete(isnUsername, isnPassword, uploadId, UploadPDFToISN.fileUploadView);
                switch (responseMsg)
                {
                    case "error":
                        return false;
                    case "abort":
                        canContinue = false;
                }
                
                if (canContinue)
                {                    
                    Iterator iterator2 = itemHashMap.entrySet().iterator();
                    while(iterator2.hasNext())
                    {
                        IRABean entry = (IRABean)((Map.Entry)iterator2.next()).getValue();
                        if (entry.isSelected())
                        {
                            String itemSumm = entry.getSummary();
                            //find item number string and concatenate it to the summary
                            HashMap sectionList = (HashMap)IRAForm.iraPageItemNumberList.get(entry.getSection());
                            if (sectionList != null)
                            {
                                String itemNumber = (String)sectionList.get(entry.getItem());

                                if (itemNumber != null && itemNumber.trim().length() > 0)
                                    itemSumm = itemNumber + " - " + entry.getSummary();                                            
                            } 
                            System.out.println(" " + entry.getSection() + " " + entry.getItem() + " " + itemSumm);
                            // The first item that fails to upload ends the method with false, and
                            // the remaining items and the order-complete request are skipped.
                            if (!UploadIRAToISN.uploadSummary(isnUsername, isnPassword, uploadId, entry.getSection(), entry.getItem(), itemSumm, entry.getPhotoList(), UploadPDFToISN.fileUploadView))
                                return false;
                        }
                    }
                    UploadPDFToISN.fileUploadView.setIRAUploadComplete(true, "Repair Request List (RRL) uploaded successfully to ISN.\nMarking the order as complete, please wait.\n\nDo not close this window until the process has finished.");
                }
            }
            else
            {
                // With no selected items, the view gets the aborted message and the order is still
                // marked complete below.
                UploadPDFToISN.fileUploadView.setIRAUploadAborted("No Repair Request List (RRL) items selected for upload.\nMarking the order as complete, please wait.\n\nDo not close this window until the process has finished.");
            }
        }
        
        try
        {
            // The same credentials and order id are sent in the form body, and the order id also
            // appears URL-encoded as the last path segment.
            String data = URLEncoder.encode("id", "UTF-8") + "="  + URLEncoder.encode(uploadId, "UTF-8");
            data += "&" + URLEncoder.encode("username", "UTF-8") + "="  + URLEncoder.encode(isnUsername, "UTF-8");
            data += "&" + URLEncoder.encode("password", "UTF-8") + "="  + URLEncoder.encode(isnPassword, "UTF-8");
            String contentType = "application/x-www-form-urlencoded";

            URL url = new URL(isnURL + "/" + companyKey + "/rest/order/complete/" + URLEncoder.encode(uploadId, "UTF-8"));
            Localizer.debugLog("completeData: " + data.replace(URLEncoder.encode(isnPassword, "UTF-8"), "****"));
            Localizer.debugLog(url.toString());

            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setDoOutput(true);
            urlConn.setRequestMethod("POST");
            urlConn.setRequestProperty("Content-Type", contentType);
            // The character count serves as the byte count because URL-encoded text contains only
            // ASCII characters.
            urlConn.setRequestProperty("Content-Length", String.valueOf(data.length()));
            urlConn.getOutputStream().write(data.getBytes());

            String theString = "";
            // getInputStream throws IOException for an HTTP error status, so such a response goes
            // to the catch block below rather than to the "ok" check.
            InputStream in = urlConn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String getData;

            while ((getData = br.readLine()) != null) 
            {
                theString += getData.toString();
                Localizer.debugLog("Post Complete Response: " + getData);
            }
            
            // Completion counts as successful when "ok" appears in the lowercased body. The
            // success message then depends on whether the cover photo upload set
            // addCoverPhotoError.
            if (!theString.toLowerCase().contains("ok"))
                UploadPDFToISN.fileUploadView.setISNOrderComplete(false, "Report Studio could not mark the order as complete.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportstudio.example or try the Live Help on the website.");
            else
                if (!addCoverPhotoError)
                    UploadPDFToISN.fileUploadView.setISNOrderComplete(true, "Inspection uploaded successfully to ISN and the order marked as complete.\n\nYou may now close this window.");
                else
                    UploadPDFToISN.fileUploadView.setISNOrderComplete(true, "Inspection uploaded successfully to ISN and the order marked as complete.\nHowever the cover photo could not be uploaded.\n\nYou may now close this window.");
        }
        catch(Exception e)
        {
            // A failure here is only reported to the view; the method still returns true below.
            UploadPDFToISN.fileUploadView.setISNOrderComplete(false, "Report Studio could not mark the order as complete.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportstudio.example or try the Live Help on the website.");
            e.printStackTrace();
        }
        return true;
    }
    
    /**
     * Reads a whole file into a new array and loops until it is full, because a single read may
     * return fewer bytes than requested.
     */
    public static byte[] getBytesFromFile(File file) throws IOException 
    {
        InputStream is = new FileInputStream(file);
        long length = file.length();
        // A file longer than the largest int size cannot fit in one array, so an empty array is
        // returned instead of reading.
        if (length > Integer.MAX_VALUE) 
        {
            return new byte[0];
        }
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        int numRead = 0;
        // The loop stops when the array is full or when read returns -1 at end of file; in the
        // second case offset stays short of the length.
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }
        // A file that shrank after length() was read would end the loop early, and that case
        // throws instead of returning a partly filled array.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        is.close();
        return bytes;
    } 
    
    /**
     * Set by uploadPDFToISN before any request is made, and used for every progress update and
     * result message in the class, so two uploads at once would report to whichever view was
     * stored last.
     */
    static FileUploadView fileUploadView = null;
}
