/*
 * Talks to a remote report-summary service over HTTP with username and password credentials, using
 * JSON endpoints under a route built from MainFrame.companyInfo. summaryCheckAndDelete asks the
 * server whether a summary id already exists or was altered and, if the user agrees, removes it
 * through deleteIra. uploadSummary then posts one summary and each of its photos, retrying failed
 * requests and updating the overall progress bar. Each failure is shown in the FileUploadView
 * before the method returns, so the return value only signals the outcome, while the static
 * counters carry progress across calls.
 */
package com.obnolin.hipreport.cloudservices;

import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;
import obnolin.PhotoInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class UploadIRAToISN {
   /**
    * Number of summaries plus photos for the whole run, used as the divisor of the overall
    * percentage; left at 0, the float division gives Infinity and the int cast yields
    * Integer.MAX_VALUE.
    */
   static int totalItemNum = 0;
   /**
    * Incremented once per uploaded summary and once per uploaded photo and never reset here, so it
    * accumulates across uploadSummary calls.
    */
   static int completedItems = 0;
   /**
    * Retries after the first try: each request gets up to NUM_RETRIES + 1 = 3 attempts before the
    * user is asked whether to try again.
    */
   static int NUM_RETRIES = 2;
   /**
    * Seconds to wait after failed attempts 0 and 1, indexed by the attempt counter.
    */
   static int[] RETRY_WAIT = new int[]{2, 5};

   private static String getCommonRoute() {
      System.out.println("In getCommonRoute");
      String isnURLRoot = MainFrame.companyInfo.getISNClientURL().substring(0, MainFrame.companyInfo.getISNClientURL().indexOf("/"));
      if (!isnURLRoot.contains("https:")) {
         isnURLRoot = "https://" + isnURLRoot;
      }
      isnURLRoot = Constants.baseUrl(Constants.ISN_URL, isnURLRoot);

      String companyKey = MainFrame.companyInfo.getISNCompanyKey();
      String commonRoute = isnURLRoot + "/" + companyKey;
      return commonRoute;
   }

   /**
    * Returns one of three words: "continue" when the upload may go ahead, "abort" when the user
    * declined to replace an earlier summary, and "error" after a failure already shown in the
    * view.
    */
   public static String summaryCheckAndDelete(String username, String password, String reportSummaryId, FileUploadView fileUploadView) {
      System.out.println("In summaryCheckAndDelete");
      boolean deleteSummary = false;

      try {
         String route = getCommonRoute() + "/json/report_summaries/status/" + reportSummaryId;
         System.out.println("summary check route: " + route);
         DefaultHttpClient httpclient = new DefaultHttpClient();
         // The credentials apply to any host and port, so the same username and password answer
         // whatever challenge the route's server sends.
         httpclient.getCredentialsProvider().setCredentials(new AuthScope(AuthScope.ANY_HOST, -1), new UsernamePasswordCredentials(username, password));
         HttpGet httpget = new HttpGet(route);
         HttpResponse response;

         try {
            response = httpclient.execute(httpget);
         } catch (Exception e) {
            e.printStackTrace();
            fileUploadView.setIRAUploadComplete(false, "ReportWriter could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
            return "error";
         }

         int responseCode = response.getStatusLine().getStatusCode();
         System.out.println("Response Code : " + responseCode);
         // A status of -1 skips the body check and leaves deleteSummary false, so the method
         // returns "continue".
         if (responseCode != -1) {
            if (responseCode != 200) {
               fileUploadView.setIRAUploadComplete(false, "There was an error uploading the Repair Request List (RRL).\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
               return "error";
            }

            // The body must be JSON with a "status" string; anything else throws into the outer
            // catch and ends as a connection error.
            InputStream rain = response.getEntity().getContent();
            JSONObject json = new JSONObject(IOUtils.toString(rain, "UTF-8"));
            System.out.println("Response Str : " + json.toString());
            String status = json.getString("status");
            // Both "exists" and "altered" (case and surrounding spaces ignored) ask a yes/no
            // question; option 0 is Yes, which marks the summary for deletion, while No or closing
            // the dialog aborts.
            if (status.trim().equalsIgnoreCase("exists")) {
               responseCode = JOptionPane.showConfirmDialog(null, Localizer.translate("IRA_Exists_Message", Localizer.messageStyle), Localizer.translate("IRA_Exists_Title", Localizer.titleStyle), 0);
               if (responseCode == 0) {
                  deleteSummary = true;
               } else {
                  fileUploadView.setIRAUploadAborted("Repair Request List (RRL) upload aborted.\nMarking the order as complete, please wait.\n\nDo not close this window until the process has finished.");
                  return "abort";
               }
            } else {
               // Any other status means no earlier summary stands in the way.
               if (!status.trim().equalsIgnoreCase("altered")) {
                  return "continue";
               }

               responseCode = JOptionPane.showConfirmDialog(null, Localizer.translate("IRA_Altered_Message", Localizer.messageStyle), Localizer.translate("IRA_Altered_Title", Localizer.titleStyle), 0);
               if (responseCode == 0) {
                  deleteSummary = true;
               } else {
                  fileUploadView.setIRAUploadAborted("Repair Request List (RRL) upload aborted.\nMarking the order as complete, please wait.\n\nDo not close this window until the process has finished.");
                  return "abort";
               }
            }
         }

         if (!deleteSummary) {
            return "continue";
         } else {
            // deleteIra shows its own failures in the view, so a false result maps straight to
            // "error" with no second message.
            boolean r = deleteIra(username, password, reportSummaryId, fileUploadView);
            return r ? "continue" : "error";
         }
      } catch (Exception e) {
         fileUploadView.setIRAUploadComplete(false, "ReportWriter could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
         e.printStackTrace();
         return "error";
      }
   }

   /**
    * Sends a DELETE for the summary id and returns true on status 200 or -1; any other status, a
    * failed request or a 200 body that is not JSON shows an error in the view and returns false.
    */
   public static boolean deleteIra(String username, String password, String reportSummaryId, FileUploadView fileUploadView) {
      System.out.println("In deleteIra");

      try {
         String route = getCommonRoute() + "/json/report_summaries/" + reportSummaryId;
         System.out.println("summary delete route: " + route);
         DefaultHttpClient httpclient = new DefaultHttpClient();
         httpclient.getCredentialsProvider().setCredentials(new AuthScope(AuthScope.ANY_HOST, -1), new UsernamePasswordCredentials(username, password));
         HttpDelete httpdelete = new HttpDelete(route);
         HttpResponse response;

         try {
            response = httpclient.execute(httpdelete);
         } catch (Exception e) {
            e.printStackTrace();
            fileUploadView.setIRAUploadComplete(false, "ReportWriter could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
            return false;
         }

         int responseCode = response.getStatusLine().getStatusCode();
         System.out.println("Response Code : " + responseCode);
         if (responseCode == -1) {
            return true;
         }

         if (responseCode == 200) {
            InputStream rain = response.getEntity().getContent();
            // The body is parsed as JSON and logged only; a body that is not JSON throws and turns
            // this success into false through the outer catch.
            JSONObject json = new JSONObject(IOUtils.toString(rain, "UTF-8"));
            System.out.println("Response Str : " + json.toString());
            return true;
         }

         // Any status other than 200 or -1 counts as a failed delete.
         fileUploadView.setIRAUploadComplete(false, "There was an error uploading the Repair Request List (RRL).\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
         return false;
      } catch (Exception e) {
         fileUploadView.setIRAUploadComplete(false, "ReportWriter could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Posts one summary as form fields order_id, category, item and text, then posts each PhotoInfo
    * in photoList against the id the server returns, one request per photo. Returns true when all
    * succeed, also when photoList is empty or the summary status is -1; returns false after
    * showing an error when a request fails for good or the user cancels.
    */
   public static boolean uploadSummary(String username, String password, String orderId, String category, String item, String text, ArrayList photoList, FileUploadView fileUploadView) {
      System.out.println("In uploadSummary");

      try {
         String route = getCommonRoute() + "/json/report_summary";
         System.out.println("summary upload route: " + route);
         DefaultHttpClient httpclient = new DefaultHttpClient();
         httpclient.getCredentialsProvider().setCredentials(new AuthScope(AuthScope.ANY_HOST, -1), new UsernamePasswordCredentials(username, password));
         HttpPost httppost = new HttpPost(route);
         List params = new ArrayList(2);
         params.add(new BasicNameValuePair("order_id", orderId));
         params.add(new BasicNameValuePair("category", category));
         params.add(new BasicNameValuePair("item", item));
         params.add(new BasicNameValuePair("text", text));
         // The form entity is built once and written again by every attempt below, which works
         // because UrlEncodedFormEntity is repeatable.
         httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
         HttpResponse response = null;
         int responseCode = 0;
         int attempt = 0;
         boolean success = false;

         // Retries the request; once the retries are used up the user decides whether to start over
         do {
            try {
               // Only a thrown exception reaches the dialog branch; a received non-200 status is
               // handled by the !success branch below.
               response = httpclient.execute(httppost);
               success = true;
            } catch (Exception e) {
               // On the third thrown failure the user chooses: Try Again resets attempt to 0, so
               // the !success branch waits RETRY_WAIT[0] and the cycle restarts, while Cancel or
               // closing the dialog shows the error and returns false.
               if (attempt == NUM_RETRIES) {
                  e.printStackTrace();
                  Object[] options = new Object[]{"Try Again", "Cancel"};
                  if (JOptionPane.showOptionDialog(fileUploadView, Localizer.translate("IRA_Retry_Message", Localizer.messageStyle), Localizer.translate("IRA_Retry_Title", Localizer.titleStyle), -1, 0, null, options, options[0]) != 0) {
                     fileUploadView.setIRAUploadComplete(false, "ReportWriter could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
                     return false;
                  }

                  attempt = 0;
               }
            }

            if (success) {
               responseCode = response.getStatusLine().getStatusCode();
               success = responseCode == 200;
            }

            if (!success) {
               try {
                  // Consuming the failed response's body frees the client's connection for the
                  // next execute; response stays null until some attempt receives one.
                  if (response != null) {
                     EntityUtils.consume(response.getEntity());
                  }

                  System.out.println("Summary upload failed attempt#" + (attempt + 1) + ". Retrying after " + RETRY_WAIT[attempt] + " seconds.");
                  // Trace: failures on attempts 0 and 1 wait 2 and then 5 seconds; a non-200
                  // status on attempt 2 ends the loop with attempt at 3, leaving the status check
                  // below to report it.
                  Thread.sleep(RETRY_WAIT[attempt] * 1000);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               attempt++;
            }
         } while (attempt <= NUM_RETRIES && !success);

         System.out.println("Response Code : " + responseCode);
         // Statuses other than -1 and 200 end the upload with an error, while -1 skips the body
         // and every photo and still returns true.
         if (responseCode != -1) {
            if (responseCode != 200) {
               fileUploadView.setIRAUploadComplete(false, "There was an error uploading the Repair Request List (RRL).\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
               return false;
            }

            InputStream rain = response.getEntity().getContent();
            // The reply must be JSON whose "id" field links each photo to the new summary; a body
            // without it throws into the outer catch.
            JSONObject json = new JSONObject(IOUtils.toString(rain, "UTF-8"));
            // The summary counts as one finished item: with 1 summary and 3 photos and
            // totalItemNum 4, the bar moves to 25, then to 50, 75 and 100 as the photos finish.
            completedItems++;
            fileUploadView.revalidateIraProgressBarOverall((int)(completedItems * 100.0F / totalItemNum));
            String reportSummaryId = json.getString("id");
            System.out.println("Report Summary Id : " + reportSummaryId);
            String photoRoute = getCommonRoute() + "/json/report_summary_photo";
            System.out.println("Photo list size: " + photoList.size() + "; Photo upload route: " + photoRoute);
            // One HttpPost is shared by all photos; only its entity changes per photo.
            HttpPost photoPost = new HttpPost(photoRoute);

            // Photos go in list order, and the unchecked cast means any element that is not a
            // PhotoInfo throws ClassCastException here, ending in the outer catch.
            for (PhotoInfo photoInfo : (ArrayList<PhotoInfo>)photoList) {
               String caption = photoInfo.getCaption();
               // Each photo is read whole from Main.tempDirectory by file name and sent
               // Base64-encoded in the "data" field with its caption; a missing file throws and
               // ends the upload as a connection error.
               File photoFile = new File(Main.tempDirectory + "/" + photoInfo.getFileName());
               String encodedPhoto = Base64.getEncoder().encodeToString(FileUtils.readFileToByteArray(photoFile));
               List photoParams = new ArrayList(2);
               photoParams.add(new BasicNameValuePair("report_summary_id", reportSummaryId));
               photoParams.add(new BasicNameValuePair("data", encodedPhoto));
               photoParams.add(new BasicNameValuePair("caption", caption));
               photoPost.setEntity(new UrlEncodedFormEntity(photoParams, "UTF-8"));
               response = null;
               int photoResponseCode = 0;
               int photoAttempt = 0;
               boolean photoSuccess = false;

               // Same retry scheme as the summary request, with photoAttempt starting again at 0
               // for every photo.
               do {
                  try {
                     response = httpclient.execute(photoPost);
                     photoSuccess = true;
                  } catch (Exception e) {
                     if (photoAttempt == NUM_RETRIES) {
                        e.printStackTrace();
                        Object[] options = new Object[]{"Try Again", "Cancel"};
                        if (JOptionPane.showOptionDialog(fileUploadView, Localizer.translate("IRA_Retry_Message", Localizer.messageStyle), Localizer.translate("IRA_Retry_Title", Localizer.titleStyle), -1, 0, null, options, options[0]) != 0) {
                           fileUploadView.setIRAUploadComplete(false, "ReportWriter could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
                           return false;
                        }

                        photoAttempt = 0;
                     }
                  }

                  if (photoSuccess) {
                     photoResponseCode = response.getStatusLine().getStatusCode();
                     photoSuccess = photoResponseCode == 200;
                  }

                  if (!photoSuccess) {
                     try {
                        if (response != null) {
                           EntityUtils.consume(response.getEntity());
                        }

                        System.out.println("Photo upload failed attempt#" + (photoAttempt + 1) + ". Retrying after " + RETRY_WAIT[photoAttempt] + " seconds.");
                        Thread.sleep(RETRY_WAIT[photoAttempt] * 1000);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     photoAttempt++;
                  }
               } while (photoAttempt <= NUM_RETRIES && !photoSuccess);

               System.out.println("Photo Response Code : " + photoResponseCode);
               // The reply is parsed as JSON before its status is checked, and a 200 reply must
               // carry an "id".
               if (photoResponseCode != -1) {
                  InputStream photoContent = response.getEntity().getContent();
                  JSONObject photoJson = new JSONObject(IOUtils.toString(photoContent, "UTF-8"));
                  if (photoResponseCode != 200) {
                     fileUploadView.setIRAUploadComplete(false, "There was an error uploading the Repair Request List (RRL).\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
                     return false;
                  }

                  System.out.println("Photo Id : " + photoJson.getString("id"));
               }

               // Counted even when the photo status was -1, so the bar still advances for that
               // photo.
               completedItems++;
               fileUploadView.revalidateIraProgressBarOverall((int)(completedItems * 100.0F / totalItemNum));
            }

            // Closes the content stream of the last response, which is the summary's own response
            // when photoList is empty.
            response.getEntity().getContent().close();
         }

         return true;
      } catch (Exception e) {
         fileUploadView.setIRAUploadComplete(false, "ReportWriter could not make a connection to ISN.\nPlease make sure you are connected to the Internet.\nIf you are still having problems please contact support@reportwriter.example or try the Live Help on the website.");
         e.printStackTrace();
         return false;
      }
   }
}
