/*
 * Shows the templates stored on the cloud service in a sortable table and deletes the ones the
 * user ticks. The constructor builds the widgets and takes the table's model, then calls refresh.
 * refresh empties the model and posts a List request, whose JSON reply becomes one row per
 * template. onDeleteClicked gathers the ticked ids from the model, asks for confirmation, posts a
 * DeleteSelected request through deleteTemplates and calls refresh again. Both requests carry the
 * same login fields and report connection, server, authorization and parsing failures in dialogs
 * rather than throwing. The templatesLoaded flag, set during a fetch, tells callers through
 * hasTemplates whether to show the panel at all.
 */
package com.obnolin.mobilehipplugin.cloud;

import com.obnolin.mobilehipplugin.JSONmapper.DeleteSelectedEntitiesResponse;
import com.obnolin.mobilehipplugin.JSONmapper.EntityListResponse;
import com.obnolin.hipreport.cloudservices.Constants;

import obnolin.MainFrame;
import obnolin.Localizer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Lists the templates stored in the Cloud and lets the user delete selected ones.
 */
public class TemplateManagerPanel extends javax.swing.JPanel {

    private JPanel contentPanel;
    private JPanel labelPanel;
    private JLabel infoLabel;
    private JPanel buttonPanel;
    private JButton deleteButton;
    private JScrollPane tableScrollPane;
    private JTable templateTable;
    /**
     * Credentials copied from the constructor and sent unchanged in every request.
     */
    private String userId, password, inspectorName, tempDir;
    /**
     * The table's model, cast once after initComponents. Rows are added and read through it by
     * model index, so sorting the view never changes which row an index means.
     */
    private DefaultTableModel tableModel;
    /**
     * Jackson ObjectMapper reused to turn each response body into the matching response class.
     */
    private org.codehaus.jackson.map.ObjectMapper mapper;
    /**
     * Becomes true the first time a fetch returns at least one template; refresh does not clear
     * it.
     */
    private boolean templatesLoaded = false;

    /**
     * Creates the panel and loads the template list from the Cloud.
     */
    public TemplateManagerPanel(String userId, String password, String inspectorName, String tempDir) {
        this.userId = userId;
        this.password = password;
        this.inspectorName = inspectorName;
        this.tempDir = tempDir;
        mapper = new org.codehaus.jackson.map.ObjectMapper();

        // initComponents must run first. It creates templateTable and installs the
        // TemplateTableModel that the cast below relies on.
        initComponents();
        if (MainFrame.largeIcons) {
            // Large-icon mode raises the row height from the 30 set in initComponents to 50 and
            // swaps in a 48-pixel delete icon.
            templateTable.setRowHeight(50);
            deleteButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/48x48/delete2.png")));
        }

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // The preferred size is 60 percent of the screen in each direction, so a 1920 by 1080
        // screen gives 1152 by 648.
        this.setPreferredSize(new java.awt.Dimension((int) (screenSize.width * 0.6), (int) (screenSize.height * 0.6)));
        this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);

        tableModel = (DefaultTableModel) templateTable.getModel();
        // View index 2 still means Date Uploaded here, because the Template Id column is removed
        // from the view only later; after that removal the view indexes shift down by one.
        templateTable.getColumnModel().getColumn(2).setCellRenderer(new DateCellRenderer2());

        //populate templates list
        refresh();

        // removeColumn hides the id from the view only. The model keeps it at index 0, where
        // onDeleteClicked reads it.
        templateTable.removeColumn(templateTable.getColumn("Template Id"));
        // The columns split the 60-percent panel width as 60, 25 and 15 percent; on a 1920-pixel
        // screen that is 691, 288 and 172 pixels.
        templateTable.getColumn("Template Name").setPreferredWidth((int) (screenSize.width * 0.6 * 0.6));
        templateTable.getColumn("Date Uploaded").setPreferredWidth((int) (screenSize.width * 0.6 * 0.25));
        templateTable.getColumn("Delete").setPreferredWidth((int) (screenSize.width * 0.6 * 0.15));

    }

    /**
     * True only if some fetch found at least one template; callers use it to skip showing an empty
     * panel.
     */
    public boolean hasTemplates() {
        return templatesLoaded;
    }

    /**
     * Clearing the rows first keeps a reload from appending duplicates of templates already
     * listed.
     */
    private void refresh() {
        tableModel.setRowCount(0);
        fetchTemplateList();
    }

    /**
     * Sends templateIds, a comma-separated list such as 7,12, in a DeleteSelected request and
     * reports the outcome in a dialog. It returns nothing, so the caller learns the effect only by
     * reloading the list.
     */
    private void deleteTemplates(String templateIds) {
        PostMethod method = null;
        try {
            String server = "server.example";
            String SERVLET = "/DownloaderServlet";

            NameValuePair[] data = {new NameValuePair("userId", userId),
                new NameValuePair("password", password),
                new NameValuePair("inspectorName", inspectorName),
                new NameValuePair("requestType", "DeleteSelected"),
                new NameValuePair("downloadType", "Template"),
                new NameValuePair("entityIds", templateIds)
            };

            HttpClient client = new HttpClient();
            // The host is first set to port 443 over https, then the configuration is passed to
            // Constants.setCloudHost.
            client.getHostConfiguration().setHost(server, 443, "https");
            Constants.setCloudHost(client.getHostConfiguration());
            method = new PostMethod(SERVLET);

            method.setRequestBody(data);
            // -1 marks that executeMethod threw. The connection dialog has then already been
            // shown, and the check below skips reading a response.
            int statusCode = -1;
            // HttpException is caught before IOException because in this library it is a subclass
            // of IOException, and the reverse order would not compile.
            try {
                statusCode = client.executeMethod(method);
            } catch (HttpException e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\n"
                        + "If problem persists, please contact support with the following information - \nHTTP Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\n"
                        + "If problem persists, please contact support with the following information - \nIO Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\n"
                        + "If problem persists, please contact support with the following information - \nGeneral Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            }

            Localizer.debugLog("HTTP Client Status: " + statusCode);
            if (statusCode != -1) {
                if (statusCode != HttpStatus.SC_OK) {
                    // Any status other than 200 is expected to carry a JSON error object. If the
                    // body is not that JSON, readValue throws and the outer catch shows the
                    // unknown-error dialog instead.
                    String errorResponse = method.getResponseBodyAsString();
                    com.obnolin.mobilehipplugin.JSONmapper.Error error = mapper.readValue(errorResponse, com.obnolin.mobilehipplugin.JSONmapper.Error.class);
                    JOptionPane.showMessageDialog(null, "There was a problem at server end while deleting templates from Cloud.\nPlease try again.\n\n"
                            + "If problem persists, please contact support with the following information - \n\n" + error.getErrorMessage(), "Server Error", JOptionPane.ERROR_MESSAGE);

                } else {
                    String jsonResponse = method.getResponseBodyAsString();

                    DeleteSelectedEntitiesResponse response = mapper.readValue(jsonResponse, DeleteSelectedEntitiesResponse.class);

                    // An unauthorized reply is split by its message. One containing Name mismatch:
                    // fills the translated template with the licensed inspector name and the text
                    // after the prefix, so Name mismatch:ABC supplies ABC. Any other message gets
                    // the invalid-login text.
                    if (!response.getAuthorize()) {
                        if (response.getErrorMessage().contains("Name mismatch:")) {
                            JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Name_Mismatch_HTML", Localizer.STYLE_HTML).replaceAll("\\{license_name\\}", inspectorName).replaceAll("\\{joomla_name\\}", response.getErrorMessage().substring("Name mismatch:".length())), "Authentication Error", JOptionPane.ERROR_MESSAGE);
                        } else {
                            JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Invalid_Login_HTML", Localizer.STYLE_HTML), "Authentication Error", JOptionPane.ERROR_MESSAGE);
                        }
                    } else {
                        // An authorized reply reports either full success or partial failure
                        // through getIsEntitiesDeleted; the table itself is not changed here.
                        if (response.getIsEntitiesDeleted()) {
                            JOptionPane.showMessageDialog(null, "The selected templates have been deleted from the cloud.", "Deletion Successful", JOptionPane.INFORMATION_MESSAGE);
                        } else {
                            JOptionPane.showMessageDialog(null, "Could not delete some of the selected templates from the Cloud.\nPlease try again.\n\n"
                                    + "If problem persists, please contact support.", "Incomplete Deletion", JOptionPane.WARNING_MESSAGE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parsing failures, and anything else thrown above, end here after the stack trace is
            // printed.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "An unknown error occurred while deleting templates from Cloud.\nPlease try again.\n\n"
                    + "If problem persists, please contact support with the following information - \nUnknown Exception - " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);

        } finally {
            // The inner try keeps cleanup from throwing out of finally. method is still null when
            // an exception occurs before the PostMethod is created.
            try {
                method.releaseConnection();
            } catch (Exception e) {
                e.printStackTrace();
            };

        }
    }

    /**
     * Posts a List request. On an authorized reply with entries, it appends one model row per
     * template in the order id, name, upload date, delete flag.
     */
    private void fetchTemplateList() {
        PostMethod method = null;
        try {
            String server = "server.example";
            String SERVLET = "/DownloaderServlet";
            NameValuePair[] data = {new NameValuePair("userId", userId),
                new NameValuePair("password", password),
                new NameValuePair("inspectorName", inspectorName),
                new NameValuePair("requestType", "List"),
                new NameValuePair("downloadType", "Template")
            };

            HttpClient client = new HttpClient();
            client.getHostConfiguration().setHost(server, 443, "https");
            Constants.setCloudHost(client.getHostConfiguration());
            method = new PostMethod(SERVLET);

            method.setRequestBody(data);
            // Same -1 sentinel as in deleteTemplates: it stays -1 when the request itself threw.
            int statusCode = -1;
            try {
                statusCode = client.executeMethod(method);
            } catch (HttpException e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\n"
                        + "If problem persists, please contact support with the following information - \nHTTP Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\n"
                        + "If problem persists, please contact support with the following information - \nIO Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "An error occurred while establishing connection with the Cloud.\nPlease check your Internet connection and try again.\n\n"
                        + "If problem persists, please contact support with the following information - \nGeneral Exception - " + e.getMessage(), "Connection Error", JOptionPane.ERROR_MESSAGE);
            }

            Localizer.debugLog("HTTP Client Status: " + statusCode);
            if (statusCode != -1) {
                if (statusCode != HttpStatus.SC_OK) {
                    String errorResponse = method.getResponseBodyAsString();
                    // The raw error body is printed before parsing, so it shows up even when it is
                    // not valid JSON.
                    System.out.println("Error returned from server - " + errorResponse);
                    com.obnolin.mobilehipplugin.JSONmapper.Error error = mapper.readValue(errorResponse, com.obnolin.mobilehipplugin.JSONmapper.Error.class);
                    JOptionPane.showMessageDialog(null, "There was a problem at server end while fetching list of templates from Cloud.\nPlease try again.\n\n"
                            + "If problem persists, please contact support with the following information - \n\n" + error.getErrorMessage(), "Server Error", JOptionPane.ERROR_MESSAGE);

                } else {
                    String jsonResponse = method.getResponseBodyAsString();

                    EntityListResponse response = mapper.readValue(jsonResponse, EntityListResponse.class);

                    if (!response.getAuthorize()) {
                        if (response.getErrorMessage().contains("Name mismatch:")) {
                            JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Name_Mismatch_HTML", Localizer.STYLE_HTML).replaceAll("\\{license_name\\}", inspectorName).replaceAll("\\{joomla_name\\}", response.getErrorMessage().substring("Name mismatch:".length())), "Authentication Error", JOptionPane.ERROR_MESSAGE);
                        } else {
                            JOptionPane.showMessageDialog(null, Localizer.translate("Authorization_Invalid_Login_HTML", Localizer.STYLE_HTML), "Authentication Error", JOptionPane.ERROR_MESSAGE);
                        }
                    } else {
                        List<java.util.LinkedHashMap> rows = response.getEntities();
                        // An empty list shows a hint and leaves templatesLoaded unchanged, so a
                        // first load with no templates keeps the caller from opening the panel.
                        if (rows.size() == 0) {
                            JOptionPane.showMessageDialog(null, "No templates found in the Cloud.\nPlease use the Upload Template button to send templates to Cloud.", "No templates found", JOptionPane.WARNING_MESSAGE);

                        } else {
                            templatesLoaded = true;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.S");
                            for (java.util.LinkedHashMap r : rows) {
                                java.util.Vector row = new java.util.Vector();
                                row.add(r.get("id"));
                                row.add(r.get("name"));
                                // Each uploadDate string is parsed with the pattern above. A
                                // missing or non-matching value leaves null in the date cell
                                // rather than dropping the row.
                                try {
                                    row.add(sdf.parse((String) r.get("uploadDate")));
                                } catch (Exception ee) {
                                    row.add(null);                                    
                                }
                                // Every new row starts unticked, and the Boolean column class
                                // shows it as a checkbox the user can toggle.
                                row.add(false);
                                tableModel.addRow(row);
                            }

                            // The first toggle sorts model column 2, the upload date, ascending;
                            // the second flips it to descending, so the newest uploads come first.
                            templateTable.getRowSorter().toggleSortOrder(2);
                            templateTable.getRowSorter().toggleSortOrder(2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "An unknown error occurred while fetching the list of templates from Cloud.\nPlease try again.\n\n"
                    + "If problem persists, please contact support with the following information - \nUnknown Exception - " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);

        } finally {
            try {
                method.releaseConnection();
            } catch (Exception e) {
                e.printStackTrace();
            };

        }

    }

    /**
     * Stacks the info text and the delete button above the table's scroll pane.
     */
    private void initComponents() {
        contentPanel = new javax.swing.JPanel();
        labelPanel = new javax.swing.JPanel();
        infoLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        deleteButton = new javax.swing.JButton();
        tableScrollPane = new javax.swing.JScrollPane();
        templateTable = new javax.swing.JTable();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        contentPanel.setLayout(new javax.swing.BoxLayout(contentPanel, javax.swing.BoxLayout.Y_AXIS));

        infoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        infoLabel.setText("<html><center>Here is the list of all the templates you have previously saved in the Cloud.<br/>You can remove any unused templates from the Cloud by selecting them and clicking on the<br/>Delete from Cloud button. This will not delete them from your phone.</center></html>");
        // Fixing the minimum, preferred and maximum sizes at 600 by 50 stops BoxLayout from
        // stretching or shrinking the label.
        infoLabel.setMaximumSize(new java.awt.Dimension(600, 50));
        infoLabel.setMinimumSize(new java.awt.Dimension(600, 50));
        infoLabel.setPreferredSize(new java.awt.Dimension(600, 50));
        labelPanel.add(infoLabel);

        contentPanel.add(labelPanel);

        // Default 24-pixel icon; the constructor replaces it in large-icon mode.
        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/delete2.png")));
        deleteButton.setText("<html><center>Delete from Cloud</center></html>");
        deleteButton.addActionListener(new DeleteClickListener(this));
        buttonPanel.add(deleteButton);

        contentPanel.add(buttonPanel);

        add(contentPanel);

        // Enabled before setModel, so installing the model creates the row sorter that
        // fetchTemplateList later toggles.
        templateTable.setAutoCreateRowSorter(true);
        // This column order fixes the model indexes used elsewhere: 0 is the id, 1 the name, 2 the
        // upload date and 3 the delete flag.
        templateTable.setModel(new TemplateTableModel(this, new Object[][]{}, new String[]{"Template Id", "Template Name", "Date Uploaded", "Delete"}));
        templateTable.setRowHeight(30);
        templateTable.setSelectionBackground(new java.awt.Color(212, 226, 252));
        templateTable.setSelectionForeground(new java.awt.Color(0, 0, 0));
        templateTable.setShowGrid(false);
        templateTable.setShowHorizontalLines(true);
        templateTable.setShowVerticalLines(true);
        tableScrollPane.setViewportView(templateTable);

        add(tableScrollPane);
    }

    /**
     * Walks model rows, not view rows, so sorting does not change which templates are chosen. Each
     * ticked row adds its id and a comma, and the trailing comma is cut afterwards: ticking 7 and
     * 12 builds 7,12, and then 7,12 is sent. With nothing ticked, it shows an error and returns
     * without asking. After a Yes, deleteTemplates runs and refresh rebuilds the table from a new
     * List request, whatever the deletion's outcome.
     */
    @SuppressWarnings("unchecked")
    void onDeleteClicked(java.awt.event.ActionEvent evt) {
        String templateIds = "";

        for (int i = 0; i < tableModel.getRowCount(); i++) {
            if (((Boolean) tableModel.getValueAt(i, 3)).booleanValue()) {
                templateIds += tableModel.getValueAt(i, 0) + ",";
                Localizer.debugLog("Template to remove : " + tableModel.getValueAt(i, 0) + "-" + tableModel.getValueAt(i, 1));
            }
        }
        if (templateIds.length() < 1) {
            JOptionPane.showMessageDialog(null, "Please select a template to delete", "No rows selected!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        templateIds = templateIds.substring(0, templateIds.length() - 1);

        int x = JOptionPane.showConfirmDialog(null, "Delete selected template/s from Cloud?", "Confirmation", JOptionPane.YES_NO_OPTION);

        if (x == JOptionPane.YES_OPTION) {
            deleteTemplates(templateIds);
            refresh();
        }
    }
}
