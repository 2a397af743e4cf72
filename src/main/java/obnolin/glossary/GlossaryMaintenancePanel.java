/*
 * Swing panel that lists glossary terms and definitions in a table and keeps them in an XML file
 * in the application's Data directory. The constructor builds the table model, then the components
 * that bind the table to it, then loads the file and fills the rows. Each change (add, edit a
 * definition, toggle Enabled, Enable All, remove) first updates the in-memory term map, then
 * rewrites the whole map with XMLEncoder and, except for the Enabled toggle, rebuilds the table
 * rows from the map. The map is the source of truth, so the Remove checkboxes are only temporary
 * screen state.
 */
package obnolin.glossary;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import obnolin.ColorCellRenderer;
import obnolin.EditContextMenuListener;
import obnolin.Localizer;
import obnolin.Main;
import obnolin.MainFrame;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

public class GlossaryMaintenancePanel extends javax.swing.JPanel {
 
    /**
     * Model behind tblGlossary with four columns in fixed order: term, definition, enabled flag
     * and remove flag. Code elsewhere reads cells by these column indexes.
     */
    DefaultTableModel glossaryTableModel;
    
    /**
     * Keyed by term string with GlossaryRow values. openFile always leaves a TreeMap here, so
     * iteration and table order are sorted by term.
     */
    Map glossaryRows;
    
    /**
     * Resolved against MainFrame.appDirectory when the panel is created, giving
     * appDirectory/Data/Glossary.xml.
     */
    private final File xmlFile = new File(MainFrame.appDirectory + "/Data/" + "Glossary" + "." + "xml");
    
    /** Creates new form GlossaryMaintenancePanel */
    public GlossaryMaintenancePanel() {
        
        // Must run before initComponents, which passes this model to tblGlossary.setModel;
        // otherwise the table would receive a null model.
        initTableModel();
        
        // initTableData needs tblGlossary, which exists only after this call.
        initComponents();
        
        initTableData();
    }

    private void initTableModel() {

        glossaryTableModel = new DefaultTableModel() {

            // The Boolean classes make JTable draw and edit the last two columns as checkboxes
            // with its default renderer and editor.
            Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.Boolean.class, java.lang.Boolean.class};
            // Term and definition cannot be edited in place; definitions are changed only through
            // the double-click dialog in editRow.
            boolean[] canEdit = new boolean[]{false, false, true, true};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {

                return canEdit[columnIndex];
            }
            
            @Override
            public void setValueAt(Object value, int row, int col) {
                
                // Only the Enabled column is written through to the GlossaryRow and saved at once.
                // A Remove tick stays in the table cell until btnRemoveActionPerformed reads it.
                // The row is found by the term in column 0.
                if (col == 2) {
                    
                    String term = (String) glossaryTableModel.getValueAt(row, 0);
                                    
                    ((GlossaryRow)glossaryRows.get(term)).setEnabled((Boolean)value);
                    
                    saveToFile();
                }
                // Called after the save so the cell also shows the new value and table listeners
                // are notified.
                super.setValueAt(value, row, col);
            }

        };
    }

    private void initTableData() {

        // The model is already attached to the table, which by default creates table columns as
        // columns are added here, so getColumn(0..3) below works.
        glossaryTableModel.addColumn("Term");
        glossaryTableModel.addColumn("Definition");
        glossaryTableModel.addColumn("Enabled");
        glossaryTableModel.addColumn("Remove");

        tblGlossary.getColumnModel().getColumn(0).setResizable(false);
        tblGlossary.getColumnModel().getColumn(1).setResizable(false);
        tblGlossary.getColumnModel().getColumn(2).setResizable(false);
        tblGlossary.getColumnModel().getColumn(3).setResizable(false);
        // The preferred widths add up to 750, matching the width of the scroll pane.
        tblGlossary.getColumnModel().getColumn(0).setPreferredWidth(125);
        tblGlossary.getColumnModel().getColumn(1).setPreferredWidth(475);
        tblGlossary.getColumnModel().getColumn(2).setPreferredWidth(75);
        tblGlossary.getColumnModel().getColumn(3).setPreferredWidth(75);

        tblGlossary.setDefaultRenderer(Color.class, new ColorCellRenderer(true));
        
        tblGlossary.getColumnModel().getColumn(0).setCellRenderer(new CustomTableCellRenderer());
        tblGlossary.getColumnModel().getColumn(1).setCellRenderer(new CustomTableCellRenderer());
        
        tblGlossary.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {

                // Reads the table's current selection, not the clicked point; a double click has
                // already selected the cell. No row sorter is set here, so the view row equals the
                // model row.
                if (e.getClickCount() == 2) {

                    JTable target = (JTable) e.getSource();
                    int row = target.getSelectedRow();
                    int column = target.getSelectedColumn();

                    Localizer.debugLog("Edit Row - " + row + " Column - " + column);

                    // Only the Definition column opens the edit dialog.
                    if (column == 1) {
                      
                      editRow(row, column);
                    }
                }
            }
        });
        
        // Must come before reloadTable, which iterates glossaryRows and would fail while it is
        // still null.
        openFile();
        
        reloadTable();
    }
    
    private void reloadTable() {
        
        // Clears all rows, then re-adds one row per map entry in the map's sorted order.
        glossaryTableModel.setRowCount(0);
        
        for (Iterator itr = glossaryRows.entrySet().iterator(); itr.hasNext();) {
            
            Entry pairs = (Entry) itr.next();

            Vector row = new Vector();
            
            row.add(pairs.getKey());
            row.add(((GlossaryRow)pairs.getValue()).getDefinition());
            row.add(((GlossaryRow)pairs.getValue()).isEnabled());
            // Each reload starts with every Remove checkbox cleared.
            row.add(false);
            
            glossaryTableModel.addRow(row);
        }
    }

     /**
     * Save the Glossary data to a file.
     */
    final void saveToFile() {
        
        try {

            FileOutputStream out = new FileOutputStream(xmlFile);
            
            // The whole map is written as one object, replacing the file's previous contents.
            XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(out));
            
            encoder.writeObject(glossaryRows);
            
            // Closing the encoder writes the XML trailer and flushes the buffered stream.
            encoder.close();
            
            out.close();
            
        } catch (Exception e) {
            
            // Failures are only printed; the in-memory map keeps the change either way.
            e.printStackTrace();
        }
    }

    /**
     * Read the Glossary data from file.
     */
    private void openFile() {

        // When there is no file, an empty map is created and saved, so the file exists on the next
        // start.
        if (xmlFile.exists()) {
            
            try {
                
                FileInputStream fis = new FileInputStream(xmlFile);
                
                XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(fis));
                
                // The file must decode to a TreeMap; any other top-level object throws
                // ClassCastException and falls into the catch below.
                glossaryRows = (TreeMap) decoder.readObject();
                
                decoder.close();
                
                fis.close();

            } catch (Exception e) {
                
                e.printStackTrace();
                
                // After a read failure the panel starts empty, and the next save writes this map
                // over the existing file.
                glossaryRows = new TreeMap();
            }
            
        } else {
            
            glossaryRows = new TreeMap(); 
            
            saveToFile();
        }
    }
   
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblHeader = new JLabel();
        jPanel4 = new JPanel();
        jPanel3 = new JPanel();
        btnAdd = new JButton();
        btnRemove = new JButton();
        btnEnableAll = new JButton();
        btnPrintOptions = new JButton();
        jPanel2 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGlossary = new JTable();

        // Equal minimum, preferred and maximum sizes pin the panel at 800 by 600 pixels.
        setMaximumSize(new Dimension(800, 600));
        setMinimumSize(new Dimension(800, 600));
        setPreferredSize(new Dimension(800, 600));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeader.setText("<html><center>Glossary</center></html>");
        lblHeader.setAlignmentX(0.5F);
        lblHeader.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        lblHeader.setMaximumSize(new Dimension(800, 35));
        lblHeader.setMinimumSize(new Dimension(800, 35));
        lblHeader.setName(""); // NOI18N
        lblHeader.setPreferredSize(new Dimension(800, 35));
        add(lblHeader);

        // Empty 20-pixel-high panel used only as a vertical gap between the header and the
        // buttons.
        jPanel4.setMaximumSize(new Dimension(750, 20));
        jPanel4.setMinimumSize(new Dimension(750, 20));
        jPanel4.setPreferredSize(new Dimension(750, 20));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 750, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 20, Short.MAX_VALUE)
        );

        add(jPanel4);

        // Axis 2 is BoxLayout.LINE_AXIS, so the buttons are laid out in a row.
        jPanel3.setLayout(new BoxLayout(jPanel3, 2));

        btnAdd.setText("Add");
        btnAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        jPanel3.add(btnAdd);

        btnRemove.setText("Remove");
        btnRemove.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });
        jPanel3.add(btnRemove);

        btnEnableAll.setText("Enable All");
        btnEnableAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEnableAllActionPerformed(evt);
            }
        });
        jPanel3.add(btnEnableAll);

        btnPrintOptions.setLabel("Print Settings");
        btnPrintOptions.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPrintOptionsActionPerformed(evt);
            }
        });
        jPanel3.add(btnPrintOptions);

        add(jPanel3);

        jPanel2.setMaximumSize(new Dimension(750, 500));
        jPanel2.setMinimumSize(new Dimension(750, 500));
        jPanel2.setPreferredSize(new Dimension(750, 500));
        jPanel2.setLayout(new BoxLayout(jPanel2, 2));

        jScrollPane2.setMaximumSize(new Dimension(750, 450));
        jScrollPane2.setMinimumSize(new Dimension(750, 450));
        jScrollPane2.setPreferredSize(new Dimension(750, 450));

        tblGlossary.setModel(glossaryTableModel);
        // Together with single selection on the column model below, a click selects one cell,
        // which the double-click handler reads as row and column.
        tblGlossary.setColumnSelectionAllowed(true);
        tblGlossary.setName("tblGlossary"); // NOI18N
        tblGlossary.setShowGrid(true);
        tblGlossary.getTableHeader().setReorderingAllowed(false);
        jScrollPane2.setViewportView(tblGlossary);
        tblGlossary.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        jPanel2.add(jScrollPane2);

        add(jPanel2);
    }// </editor-fold>//GEN-END:initComponents
    
    final void btnAddActionPerformed(ActionEvent evt) {
        
        // Acts as a done flag. The dialog reopens until a valid term is saved or the user cancels.
        boolean repeat = false;
        String term = "";
        String definition = "";
        
        while (!repeat) {
            
            // A new form is built on each pass, prefilled with the previous input, so text entered
            // before a validation error is kept.
            RowMaintenancePanel rmp = new RowMaintenancePanel(term, definition);
            
            JTextPane definitionTextPane = rmp.getDefinitionTextPane();

            JTextField textFieldTerm = rmp.getTermTextField();
            
            // Spell checking and context menus are attached to this pass's new fields; the
            // previous pass's fields are discarded.
            SpellChecker.register(textFieldTerm);
            
            SpellChecker.register(definitionTextPane);

            definitionTextPane.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
             
            definitionTextPane.addMouseListener(new EditContextMenuListener());
            
            Object[] options =
            {
                "OK",
                "Cancel"
            };

            int result = JOptionPane.showOptionDialog(
                    Main.frame,
                    rmp,
                    "Add Row",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    options,
                    options[0]);
            
            // Index 0 is OK. Cancel returns 1 and closing the window returns -1, and both end the
            // loop without saving.
            if (result == 0) {
                
                term = textFieldTerm.getText();
                definition = definitionTextPane.getText();
                
                if (term.length() == 0 || definition.length() == 0) {
                    
                    JOptionPane.showMessageDialog(null, "Please enter term and definition", "Blank!", JOptionPane.ERROR_MESSAGE);
                   
                    continue;
                }
                
                // The duplicate test is an exact key lookup. With the map's natural String order,
                // "Apple" and "apple" count as different terms.
                if (glossaryRows.get(textFieldTerm.getText()) != null) {
                    
                    JOptionPane.showMessageDialog(null, "Term already exists. Please enter new term or edit the definition from the table", "Duplicate Term!", JOptionPane.ERROR_MESSAGE);
                   
                    continue;
                }
                
                // New terms are always enabled.
                GlossaryRow gRow = new GlossaryRow(textFieldTerm.getText(), definitionTextPane.getText(), true);
                
                // The term text is the map key, matching the term kept inside the GlossaryRow.
                glossaryRows.put(textFieldTerm.getText(), gRow);
                
                repeat = true;
                
                saveToFile();
                
                reloadTable();
                
            } else {
                
                repeat = true;
            }
        }
    }    
    
    final void editRow(int row, int col) {
        
        // The term comes from column 0 of the clicked row; the caller only passes column 1, so the
        // definition is read from that column.
        String term = (String)glossaryTableModel.getValueAt(row, 0);
        String definition = (String)glossaryTableModel.getValueAt(row, col);
        
        // Same done flag and retry loop as in btnAddActionPerformed.
        boolean repeat = false;
        
        while (!repeat) {
            
            RowMaintenancePanel rmp = new RowMaintenancePanel(term, definition, false);
            
            JTextPane definitionTextPane = rmp.getDefinitionTextPane();

            JTextField textFieldTerm = rmp.getTermTextField();
            
            SpellChecker.register(textFieldTerm);
            
            SpellChecker.register(definitionTextPane);

            definitionTextPane.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
             
            definitionTextPane.addMouseListener(new EditContextMenuListener());
            
            Object[] options =
            {
                "OK",
                "Cancel"
            };

            int result = JOptionPane.showOptionDialog(
                    Main.frame,
                    rmp,
                    "Edit Definition",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    options,
                    options[0]);
            
            if (result == 0) {
                
                // The row to update is looked up by the term read back from the dialog field, not
                // by the value taken from the table.
                term = textFieldTerm.getText();
                definition = definitionTextPane.getText();
                
                // Only the definition is checked for blank input here.
                if (definition.length() == 0) {
                    
                    JOptionPane.showMessageDialog(null, "Please enter a definition", "Blank!", JOptionPane.ERROR_MESSAGE);
                   
                    continue;
                }
                
                ((GlossaryRow)glossaryRows.get(term)).setDefinition(definition);
                
                repeat = true;
                
                // Saved before the reload, so the file and the table both show the new definition.
                saveToFile();
                
                reloadTable();
                
            } else {
                
                repeat = true;
            }
        }        
    }   
    
    final void btnEnableAllActionPerformed(ActionEvent evt) {
        
        // Sets every entry enabled in memory, then saves and reloads once instead of once per row.
        for (Iterator itr = glossaryRows.entrySet().iterator(); itr.hasNext();) {
            
            Entry pairs = (Entry) itr.next();
                                   
            ((GlossaryRow)pairs.getValue()).setEnabled(true);
        }
        
        saveToFile();
        
        reloadTable();
    }    
    
    final void btnRemoveActionPerformed(ActionEvent evt) {
        
        Vector selectedRows = new Vector();
        
        // Gathers the terms whose Remove checkbox is ticked; the terms are taken from column 0 so
        // entries can be removed from the map by key.
        for (int i = 0; i < glossaryTableModel.getRowCount(); i++) {
            
            boolean selected = (Boolean)glossaryTableModel.getValueAt(i, 3);
            
            if (selected) {
                
                selectedRows.add((String)glossaryTableModel.getValueAt(i, 0));
            }
        }
        
        // The one-row and many-row cases differ only in the wording of the confirmation; both
        // remove by term, reload, then save.
        if (selectedRows.size() == 1) {
            
            int result = JOptionPane.showConfirmDialog(null, "Remove selected row?", "Confirmation", JOptionPane.YES_NO_OPTION);

            if (result == JOptionPane.YES_OPTION) {

                // With exactly one ticked row, its term is the only element, at index 0.
                int rowIndex = 0;

                String term = (String) selectedRows.elementAt(rowIndex);

                glossaryRows.remove(term);

                reloadTable();
                
                saveToFile();
            }
            
        } else if (selectedRows.size() > 1) {
            
            int result = JOptionPane.showConfirmDialog(null, "Remove selected rows?", "Confirmation", JOptionPane.YES_NO_OPTION);

            if (result == JOptionPane.YES_OPTION) {

                for (Iterator itr = selectedRows.iterator(); itr.hasNext();) {
                    
                    glossaryRows.remove((String)itr.next());
                }

                reloadTable();
                
                saveToFile();
            }
            
        } else {
            
            // Shown when no Remove box is ticked; a selected table row alone does not count.
            JOptionPane.showMessageDialog(null, "Please select a row to delete", "No rows selected!", JOptionPane.ERROR_MESSAGE);
        }
       
    }
    
    final void btnPrintOptionsActionPerformed(ActionEvent evt) {

        Object[] options =
        {
            "OK",
            "Cancel"
        };

        // The options panel is created fresh for each dialog and is saved only when OK (index 0)
        // is chosen.
        final GlossaryPrintOptionsPanel printOptionsPanel = new GlossaryPrintOptionsPanel();

        int result = JOptionPane.showOptionDialog(this,
                printOptionsPanel,
                "Glossary Print Settings",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);

        if (result == 0) {

            printOptionsPanel.save();
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAdd;
    private JButton btnEnableAll;
    private JButton btnPrintOptions;
    private JButton btnRemove;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane2;
    private JLabel lblHeader;
    private JTable tblGlossary;
    // End of variables declaration//GEN-END:variables
}
