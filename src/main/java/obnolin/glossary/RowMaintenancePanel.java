/*
 * Builds a two-row form: a labelled single-line field for the term above a labelled, scrollable
 * text pane for the definition. Callers read the typed values through the two getters, which
 * return the live components, not copies of their text.
 */
package obnolin.glossary;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * Form to enter one glossary term and its definition (Add Row / Edit Definition).
 */
public class RowMaintenancePanel extends JPanel {

    private JTextField txtTerm;
    
    private JTextPane txtDefinition;

    public RowMaintenancePanel(String term, String definition) {
        // The two-argument form always leaves the term editable.
        this(term, definition, true);
    }

    public RowMaintenancePanel(String term, String definition, boolean termEditable) {
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        JPanel termRow = new JPanel(new BorderLayout(5, 0));
        termRow.add(new JLabel("Term:"), BorderLayout.WEST);
        txtTerm = new JTextField(term);
        // When false, the term is shown but cannot be typed into, so only the definition can
        // change.
        txtTerm.setEditable(termEditable);
        termRow.add(txtTerm, BorderLayout.CENTER);
        add(termRow);
        
        JPanel definitionRow = new JPanel(new BorderLayout(0, 5));
        definitionRow.add(new JLabel("Definition:"), BorderLayout.NORTH);
        txtDefinition = new JTextPane();
        txtDefinition.setText(definition);
        JScrollPane scrollPane = new JScrollPane(txtDefinition);
        // Sets the definition area to 450 by 150 pixels; longer text scrolls inside it.
        scrollPane.setPreferredSize(new Dimension(450, 150));
        definitionRow.add(scrollPane, BorderLayout.CENTER);
        add(definitionRow);
    }

    /**
     * Returns the field itself, so callers read its current text after the user has typed.
     */
    public JTextField getTermTextField() {
        return txtTerm;
    }

    public JTextPane getDefinitionTextPane() {
        return txtDefinition;
    }
}
