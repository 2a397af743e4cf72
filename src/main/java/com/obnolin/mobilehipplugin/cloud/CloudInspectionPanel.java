/*
 * Shows the user's cloud-stored inspections in a sortable table and lets the user download one or
 * delete the checked ones. The constructor builds the widgets, wires listener objects back to this
 * panel, and calls refreshTable, which clears the model and posts a List request. Each confirmed
 * delete or download ends in another refreshTable. Both network methods post the stored
 * credentials as form fields to the same servlet path, then branch three ways: a status of -1 (the
 * request threw and a dialog was already shown), a non-200 status (body read as an error object),
 * or 200 (authorization check, then the result). The model keeps the hidden id in column 0, which
 * the delete and download paths read back.
 */
package com.obnolin.mobilehipplugin.cloud;

import com.obnolin.mobilehipplugin.JSONmapper.DeleteSelectedEntitiesResponse;
import com.obnolin.mobilehipplugin.JSONmapper.EntityListResponse;
import com.obnolin.hipreport.cloudservices.Constants;

import obnolin.Main;
import obnolin.MainFrame;
import obnolin.Localizer;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.codehaus.jackson.map.ObjectMapper;

public class CloudInspectionPanel extends JPanel {

    /**
     * Sent as form fields with every request; inspectorName also fills the license-name
     * placeholder in the name-mismatch message.
     */
    private String userId;
    private String password;
    private String inspectorName;
    private String deviceId;
    /**
     * Set true once a list with at least one inspection arrives; nothing here sets it back to
     * false, so a later empty or failed refresh leaves it true.
     */
    private boolean inspectionsLoaded = false;

    public boolean getInspectionsLoaded() {
        return inspectionsLoaded;
    }
    /**
     * The model of inspectionTable, captured in the constructor. Indices used on it are model
     * columns, so sorting and hiding column 0 do not shift them. InspectionRowClickListener reads
     * it directly.
     */
    DefaultTableModel tableModel;

    /**
     * Creates new form CloudInspectionPanel
     */
    public CloudInspectionPanel(String userId, String password, String inspectorName, String deviceId) {
        this.userId = userId;
        this.password = password;
        this.inspectorName = inspectorName;
        this.deviceId = deviceId;
        // The mapper must exist before refreshTable runs below, because its field declaration
        // further down has no initializer.
        mapper = new ObjectMapper();
        initComponents();
        // Runs after initComponents so that the 50-pixel rows and 48x48 icons override the
        // 30-pixel row height and 24x24 icons set there.
        if (MainFrame.largeIcons) {
            inspectionTable.setRowHeight(50);
            deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/48x48/delete2.png"))); // NOI18N
            refreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/48x48/refresh.png"))); // NOI18N
        }
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The panel asks for 80% of the screen width and 60% of its height; a 1920x1080 screen
        // gives 1536x648.
        setPreferredSize(new Dimension((int) (scrSize.width * 0.8), (int) (scrSize.height * 0.6)));
        setLocation((scrSize.width - getWidth()) / 2, (scrSize.height - getHeight()) / 2);
        // The cast holds because initComponents installs an InspectionTableModel, which extends
        // DefaultTableModel.
        tableModel = ((DefaultTableModel) inspectionTable.getModel());
        // View indices still equal model indices here because column 0 is not removed until after
        // refreshTable, so 4 is Date Inspected and 5 is Download. Doing this after the removal
        // would shift them onto Download and Delete.
        inspectionTable.getColumnModel().getColumn(4).setCellRenderer(new DateCellRenderer());
        inspectionTable.getColumnModel().getColumn(5).setCellRenderer(new CloudDownloadCellRenderer());
        inspectionTable.addMouseListener(new InspectionRowClickListener(this));
        /* TRIGGERING ACTION ON TAB NAV - Start */
        KeyStroke tab = KeyStroke.getKeyStroke("TAB");
        KeyStroke left = KeyStroke.getKeyStroke("LEFT");
        KeyStroke right = KeyStroke.getKeyStroke("RIGHT");

        // Looks up the action keys that the focused-ancestor input map binds to TAB, LEFT and
        // RIGHT, and replaces their entries in the table's action map with one
        // TableKeyNavigationAction. Those keys then run it instead of JTable's default cell moves.
        Object tabActionKey = inspectionTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(tab);
        Object leftActionKey = inspectionTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(left);
        Object rightActionKey = inspectionTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(right);

        TableKeyNavigationAction action = new TableKeyNavigationAction(this);
        inspectionTable.getActionMap().put(tabActionKey, action);
        inspectionTable.getActionMap().put(leftActionKey, action);
        inspectionTable.getActionMap().put(rightActionKey, action);
        /* TRIGGERING ACTION ON TAB NAV - End */
        refreshTable();
        // Only the view column is removed; the id stays in model column 0 for delete and download.
        // The names passed to getColumn must match the headers set in initComponents exactly, or
        // JTable throws IllegalArgumentException.
        inspectionTable.removeColumn(inspectionTable.getColumn("Inspection Id"));
        // The widths are fractions of the 80% panel width and add up to 1.0
        // (0.25+0.15+0.25+0.15+0.1+0.1). On a 1920-pixel screen, Inspection Name asks for 384
        // pixels.
        inspectionTable.getColumn("Inspection Name").setPreferredWidth((int) (scrSize.width * 0.8 * 0.25));
        inspectionTable.getColumn("Client Name").setPreferredWidth((int) (scrSize.width * 0.8 * 0.15));
        inspectionTable.getColumn("Inspection Address").setPreferredWidth((int) (scrSize.width * 0.8 * 0.25));
        inspectionTable.getColumn("Date Inspected").setPreferredWidth((int) (scrSize.width * 0.8 * 0.15));
        inspectionTable.getColumn("Download").setPreferredWidth((int) (scrSize.width * 0.8 * 0.1));
        inspectionTable.getColumn("Delete").setPreferredWidth((int) (scrSize.width * 0.8 * 0.1));
    }
    /**
     * Shared by both network methods to turn response bodies into typed objects.
     */
    private ObjectMapper mapper;

    /**
     * Clearing the rows first keeps a refresh from appending duplicates, because
     * fetchInspectionList only adds rows. If the fetch fails or returns nothing, the table stays
     * empty.
     */
    private void refreshTable() {
        tableModel.setRowCount(0);
        fetchInspectionList();
    }

    /**
     * Called by InspectionRowClickListener with the model id and name. The frame's file-chooser
     * flag is true only while the download dialog runs, and the list is reloaded after
     * startDownloadProcess returns.
     */
    final void downloadInspection(String entityId, String title) {
        Localizer.debugLog("In downloadInspectionFromCloud: Creating DownloadInspectionDialog");
        Main.frame.setFileChooserVisible(true);
        InspectionDownloadDialog dialog = new InspectionDownloadDialog(userId, password, deviceId);
        dialog.startDownloadProcess(entityId, title);
        refreshTable();
        Main.frame.setFileChooserVisible(false);
    }

    /**
     * entityIds is the comma-separated list built by onDeleteClicked, such as "12,15". Outcomes
     * are reported only through dialogs and nothing is returned; the caller reloads the table
     * afterwards to show the result.
     */
    private void deleteInspections(String entityIds) {
        PostMethod postMethod = null;
        try {
            String host = "inspection-service.example";
            String path = "/DownloaderServlet";
            // The same form fields as the List request, plus requestType DeleteSelected and the
            // ids.
            NameValuePair[] params = new NameValuePair[]{
                new NameValuePair("userId", userId),
                new NameValuePair("password", password),
                new NameValuePair("inspectorName", inspectorName),
                new NameValuePair("requestType", "DeleteSelected"),
                new NameValuePair("downloadType", "Inspection"),
                new NameValuePair("entityIds", entityIds)
            };
            HttpClient httpClient = new HttpClient();
            httpClient.getHostConfiguration().setHost(host);
            // Constants.setCloudHost is applied after the literal host, so any host it sets on
            // this configuration replaces that one.
            Constants.setCloudHost(httpClient.getHostConfiguration());
            postMethod = new PostMethod(path);
            postMethod.setRequestBody(params);
            // -1 marks that executeMethod threw. The connection dialog has then already been
            // shown, and all response handling below is skipped.
            int statusCode = -1;
            try {
                statusCode = httpClient.executeMethod(postMethod);
            } catch (HttpException e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\n"
                        + "Please check your Internet connection and try again.\n"
                        + "\nIf problem persists, please contact support with the following information - \n"
                        + "HTTP Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\n"
                        + "Please check your Internet connection and try again.\n"
                        + "\nIf problem persists, please contact support with the following information - \n"
                        + "IO Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\n"
                        + "Please check your Internet connection and try again.\n"
                        + "\nIf problem persists, please contact support with the following information - \n"
                        + "General Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            }
            Localizer.debugLog("HTTP Client Status: " + statusCode);
            if (statusCode != -1) {
                // A non-200 body is parsed as JSON for the Error type. If it is not such JSON,
                // readValue throws and the outer catch shows the unknown-error dialog instead.
                if (statusCode != HttpStatus.SC_OK) {
                    String responseString = postMethod.getResponseBodyAsString();
                    System.out.println("Error returned from server - " + responseString);
                    com.obnolin.mobilehipplugin.JSONmapper.Error error = mapper.readValue(responseString, com.obnolin.mobilehipplugin.JSONmapper.Error.class);
                    JOptionPane.showMessageDialog(null, "There was a problem at server end while deleting inspections from Cloud.\n"
                            + "Please try again.\n\nIf problem persists, please contact support with the following information - \n\n" + error.getErrorMessage(),
                            "Server Error", JOptionPane.ERROR_MESSAGE);
                } else {
                    String responseString = postMethod.getResponseBodyAsString();
                    DeleteSelectedEntitiesResponse entityDeletionResponse = mapper.readValue(responseString, DeleteSelectedEntitiesResponse.class);
                    // authorize false means the credentials were rejected. A message containing
                    // "Name mismatch:" carries the server-side name after that prefix: for "Name
                    // mismatch:ABC" the dialog puts ABC in the second placeholder and
                    // inspectorName in {license_name}. Any other message gets the invalid-login
                    // dialog.
                    if (!entityDeletionResponse.getAuthorize()) {
                        if (entityDeletionResponse.getErrorMessage().contains("Name mismatch:")) {
                            JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Name_Mismatch_HTML", Localizer.STYLE_HTML).replaceAll("\\{license_name\\}", inspectorName).replaceAll("\\{joomla_name\\}", entityDeletionResponse.getErrorMessage().substring("Name mismatch:".length())), "Authentication Error", JOptionPane.ERROR_MESSAGE);
                        } else {
                            JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Invalid_Login_HTML", Localizer.STYLE_HTML), "Authentication Error", JOptionPane.ERROR_MESSAGE);
                        }
                    } else {
                        // When authorized, getIsEntitiesDeleted false means not every requested id
                        // was removed. Only a general warning is shown, and the refresh that
                        // follows shows what is left.
                        if (entityDeletionResponse.getIsEntitiesDeleted()) {
                            JOptionPane.showMessageDialog(null, "The selected inspections have been deleted from the cloud.",
                                    "Deletion Successful", JOptionPane.INFORMATION_MESSAGE);
                        } else {
                            JOptionPane.showMessageDialog(null, "Could not delete some of the selected inspections from the Cloud.\n"
                                    + "Please try again.\n\nIf problem persists, please contact support.",
                                    "Incomplete Deletion", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Reached by exceptions from reading or parsing either response path. The trace is
            // printed and a generic dialog is shown, so the caller never sees the exception.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "An unknown error occurred while deleting templates from Cloud.\n"
                    + "Please try again.\n\nIf problem persists, please contact support with the following information - \n"
                    + "Unknown Exception - " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        } finally {
            // releaseConnection sits in finally so the connection is returned on every path; a
            // failure here is only printed.
            try {
                postMethod.releaseConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a List request and appends one model row per returned inspection. Rows are never
     * cleared here, which is why it is only called through refreshTable. An empty list shows a
     * warning and leaves the table empty.
     */
    private void fetchInspectionList() {
        PostMethod postMethod = null;
        try {
            String host = "inspection-service.example";
            String path = "/DownloaderServlet";
            NameValuePair[] params = new NameValuePair[]{
                new NameValuePair("userId", userId),
                new NameValuePair("password", password),
                new NameValuePair("inspectorName", inspectorName),
                new NameValuePair("requestType", "List"),
                new NameValuePair("downloadType", "Inspection")
            };
            HttpClient httpClient = new HttpClient();
            httpClient.getHostConfiguration().setHost(host);
            Constants.setCloudHost(httpClient.getHostConfiguration());
            postMethod = new PostMethod(path);
            postMethod.setRequestBody(params);
            int statusCode = -1;
            try {
                statusCode = httpClient.executeMethod(postMethod);
            } catch (HttpException e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\n"
                        + "Please check your Internet connection and try again.\n"
                        + "\nIf problem persists, please contact support with the following information - \n"
                        + "HTTP Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\n"
                        + "Please check your Internet connection and try again.\n"
                        + "\nIf problem persists, please contact support with the following information - \n"
                        + "IO Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\n"
                        + "Please check your Internet connection and try again.\n"
                        + "\nIf problem persists, please contact support with the following information - \n"
                        + "General Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            }
            Localizer.debugLog("HTTP Client Status: " + statusCode);
            if (statusCode != -1) {
                if (statusCode != HttpStatus.SC_OK) {
                    String responseString = postMethod.getResponseBodyAsString();
                    System.out.println("Error returned from server - " + responseString);
                    com.obnolin.mobilehipplugin.JSONmapper.Error error = mapper.readValue(responseString, com.obnolin.mobilehipplugin.JSONmapper.Error.class);
                    JOptionPane.showMessageDialog(null, "There was a problem at server end while fetching list of inspections from Cloud.\n"
                            + "Please try again.\n\nIf problem persists, please contact support with the following information - \n\n" + error.getErrorMessage(),
                            "Server Error", JOptionPane.ERROR_MESSAGE);
                } else {
                    String responseString = postMethod.getResponseBodyAsString();
                    EntityListResponse listResponse = mapper.readValue(responseString, EntityListResponse.class);
                    if (!listResponse.getAuthorize()) {
                        // Same authorization handling as deleteInspections: the text after "Name
                        // mismatch:" fills the second placeholder of the translated message.
                        if (listResponse.getErrorMessage().contains("Name mismatch:")) {
                            JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Name_Mismatch_HTML", Localizer.STYLE_HTML).replaceAll("\\{license_name\\}", inspectorName).replaceAll("\\{joomla_name\\}", listResponse.getErrorMessage().substring("Name mismatch:".length())), "Authentication Error", JOptionPane.ERROR_MESSAGE);
                        } else {
                            JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Invalid_Login_HTML", Localizer.STYLE_HTML), "Authentication Error", JOptionPane.ERROR_MESSAGE);
                        }
                    } else {
                        List entities = listResponse.getEntities();
                        if (entities.size() == 0) {
                            JOptionPane.showMessageDialog(null, "No inspections found in the Cloud.\nPlease upload inspections from HIP Mobile to the Cloud.", "No inspections found", JOptionPane.WARNING_MESSAGE);
                        } else {
                            // Set only on this branch, so an empty list or any error leaves the
                            // flag unchanged.
                            inspectionsLoaded = true;
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.S");
                            for (Object listObject : entities) {
                                // The list is untyped, so Jackson hands back each inspection as a
                                // LinkedHashMap keyed by JSON field name; a missing field yields a
                                // null cell.
                                LinkedHashMap entityMap = (LinkedHashMap) listObject;
                                // Values go in header order: id, name, client, address, date, then
                                // a null for the Download column, whose content comes from
                                // CloudDownloadCellRenderer. Last comes false for the Delete
                                // checkbox, so the Boolean cast in onDeleteClicked never meets
                                // null.
                                Vector<Object> row = new Vector<>();
                                row.add(entityMap.get("id"));
                                row.add(entityMap.get("name"));
                                row.add(entityMap.get("clientName"));
                                row.add(entityMap.get("address"));
                                // A missing date or one that does not match the pattern becomes a
                                // null cell instead of aborting the whole list.
                                try {
                                    row.add(df.parse((String) entityMap.get("inspectionDate")));
                                } catch (Exception e) {
                                    row.add(null);
                                }
                                row.add(null);
                                row.add(false);
                                tableModel.addRow(row);
                            }
                            // Toggled twice so the newest inspections come first
                            inspectionTable.getRowSorter().toggleSortOrder(4);
                            // The first toggle sorts column 4 ascending and the second flips it to
                            // descending. getRowSorter is non-null only because initComponents
                            // turns on setAutoCreateRowSorter.
                            inspectionTable.getRowSorter().toggleSortOrder(4);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "An unknown error occurred while fetching the list of inspections from Cloud.\n"
                    + "Please try again.\n\nIf problem persists, please contact support with the following information - \n"
                    + "Unknown Exception - " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        } finally {
            try {
                postMethod.releaseConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a vertical stack: a header holding the info label and a button row (Delete, spacer,
     * Refresh), then the scrolling table. The buttons reach back through listener objects that
     * call onDeleteClicked and onRefreshClicked.
     */
    private void initComponents() {
        headerPanel = new javax.swing.JPanel();
        labelPanel = new javax.swing.JPanel();
        infoLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        deleteButton = new javax.swing.JButton();
        spacerPanel = new javax.swing.JPanel();
        refreshButton = new javax.swing.JButton();
        tableScrollPane = new javax.swing.JScrollPane();
        inspectionTable = new javax.swing.JTable();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        headerPanel.setLayout(new javax.swing.BoxLayout(headerPanel, javax.swing.BoxLayout.Y_AXIS));

        infoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        infoLabel.setText("<html><center>Here is the list of all the inspections you have saved in the Cloud.<br/>You can remove any unused inspections from the Cloud by selecting them and<br/>clicking on the Delete from Cloud button. This will not delete them from your phone.</center></html>");
        labelPanel.add(infoLabel);

        headerPanel.add(labelPanel);

        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png"))); // NOI18N
        deleteButton.setText("<html><center>Delete from Cloud</center></html>");
        deleteButton.addActionListener(new DeleteButtonListener(this));

        buttonPanel.add(deleteButton);

        buttonPanel.add(spacerPanel);

        refreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/refresh.png"))); // NOI18N
        refreshButton.setText("<html><center>Refresh List</center></html>");
        refreshButton.addActionListener(new RefreshButtonListener(this));

        buttonPanel.add(refreshButton);

        headerPanel.add(buttonPanel);

        add(headerPanel);

        // Makes JTable create a TableRowSorter for whichever model it holds, including the one set
        // next. Sorting by clicking headers and the date sort in fetchInspectionList depend on it.
        inspectionTable.setAutoCreateRowSorter(true);
        // The table starts with no rows and seven headers. The header strings are the names the
        // constructor passes to getColumn, and their order fixes the model indices 0-6 used
        // throughout.
        inspectionTable.setModel(new InspectionTableModel(this, new Object [][] {

            },
            new String [] {
                "Inspection Id", "Inspection Name", "Client Name", "Inspection Address", "Date Inspected", "Download", "Delete"
            }
        ));
        inspectionTable.setRowHeight(30);
        inspectionTable.setSelectionBackground(new java.awt.Color(212, 226, 252));
        inspectionTable.setSelectionForeground(new java.awt.Color(0, 0, 0));
        inspectionTable.setShowGrid(false);
        inspectionTable.setShowHorizontalLines(true);
        inspectionTable.setShowVerticalLines(true);
        tableScrollPane.setViewportView(inspectionTable);

        add(tableScrollPane);
    }

    /**
     * Sends a delete only when at least one Delete box is checked and the user answers Yes. The
     * list is then reloaded from the server; with no box checked, a prompt is shown instead.
     */
    void onDeleteClicked(java.awt.event.ActionEvent evt) {
        String inspectionId = "";
        // Walks the model, not the view, so sorting does not change which ids are picked. With
        // rows 12 and 15 checked, the loop builds "12,15,".
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            if ((Boolean) tableModel.getValueAt(i, 6)) {
                inspectionId += (tableModel.getValueAt(i, 0)) + ",";
                Localizer.debugLog("Inspection to remove : " + tableModel.getValueAt(i, 0) + "-" + tableModel.getValueAt(i, 1));
            }
        }
        if (inspectionId.length() >= 1) {
            // Cuts the trailing comma, turning "12,15," into "12,15". The length check above
            // guarantees there is at least one character to remove.
            String idsToDelete = inspectionId.substring(0, inspectionId.length() - 1);
            if (JOptionPane.showConfirmDialog(null, "Delete selected inspection/s from Cloud?", "Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                deleteInspections(idsToDelete);
                refreshTable();
            }
        } else {
            JOptionPane.showMessageDialog(null, "Please select an inspection to delete", "No rows selected!", JOptionPane.OK_OPTION);
        }
    }

    /**
     * Reached through RefreshButtonListener; reloads the whole list from the server.
     */
    final void onRefreshClicked(java.awt.event.ActionEvent evt) {
        refreshTable();
    }
    // Variables declaration
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton deleteButton;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JTable inspectionTable;
    private javax.swing.JLabel infoLabel;
    private javax.swing.JPanel labelPanel;
    private javax.swing.JButton refreshButton;
    private javax.swing.JPanel spacerPanel;
    private javax.swing.JScrollPane tableScrollPane;
    // End of variables declaration
}
