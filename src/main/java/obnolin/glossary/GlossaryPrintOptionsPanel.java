/*
 * Shows the glossary print settings as check boxes, two combo boxes and a colour button, and
 * writes them back as XML. The constructor first reads any saved GlossarySettings into the
 * settings field and then builds each widget from it. save copies each widget's state into the
 * same object and writes it to the same file. Both combo boxes map to enums by position: the
 * selected index is an enum ordinal.
 */
package obnolin.glossary;

import obnolin.Main;
import obnolin.TemplatePanel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Glossary print settings of the inspection: annotations, highlighting and the glossary page.
 * Kept in {Main.tempDirectory}/GlossarySettings.xml, which is saved with the inspection.
 */
public class GlossaryPrintOptionsPanel extends JPanel {

    /**
     * Fixed path built from the temp directory, the settings file name and the XML extension;
     * openFile reads it and save writes it.
     */
    private final File settingsFile = new File(Main.tempDirectory
            + "/" + Constants.SETTINGS_FILENAME + "." + Constants.XML_EXTENSION);

    /**
     * Defaults from GlossarySettings; they stay in place when no saved file is read.
     */
    private GlossarySettings settings = new GlossarySettings();

    private JCheckBox chkAnnotationEnabled;
    private JCheckBox chkAnnotateSummary;
    private JCheckBox chkEndOfReportGlossary;
    private JComboBox cmbOccurrence;
    private JComboBox cmbHighlight;
    private JButton btnHighlightColor;

    public GlossaryPrintOptionsPanel() {

        // Must run before the widgets are built, because each widget takes its starting value from
        // settings.
        openFile();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        chkAnnotationEnabled = new JCheckBox("Annotate glossary terms in the report", settings.isAnnotationEnabled());
        add(row(chkAnnotationEnabled));

        chkAnnotateSummary = new JCheckBox("Annotate glossary terms in the summary", settings.isAnnotateSummary());
        add(row(chkAnnotateSummary));

        chkEndOfReportGlossary = new JCheckBox("Print the glossary of used terms at the end of the report", settings.isEndOfReportGlossary());
        add(row(chkEndOfReportGlossary));

        cmbOccurrence = new JComboBox(new String[]{"First occurrence", "All occurrences"});
        // The combo's items must stay in the order of the AnnotateOccurrence constants, because
        // the ordinal is used as the index here and the index as the ordinal in save.
        cmbOccurrence.setSelectedIndex(settings.getAnnotateOccurrence().ordinal());
        JPanel occurrenceRow = row(new JLabel("Annotate:"));
        occurrenceRow.add(cmbOccurrence);
        add(occurrenceRow);

        cmbHighlight = new JComboBox(new String[]{"None", "Underline", "Color"});
        // "None", "Underline", "Color" follow Highlight's NONE, UNDERLINE, COLOR, so ordinal and
        // index agree; reordering either breaks the mapping.
        cmbHighlight.setSelectedIndex(settings.getHighlight().ordinal());
        btnHighlightColor = new JButton("Highlight Color");
        // The button's background is the only place the chosen colour is kept; save reads it back
        // from there.
        btnHighlightColor.setBackground(settings.getHighlightColor());
        btnHighlightColor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(GlossaryPrintOptionsPanel.this, "Highlight Color", btnHighlightColor.getBackground());
                // The chooser gives null when cancelled, and the old colour is kept.
                if (color != null) {
                    btnHighlightColor.setBackground(color);
                }
            }
        });
        JPanel highlightRow = row(new JLabel("Highlight:"));
        highlightRow.add(cmbHighlight);
        highlightRow.add(btnHighlightColor);
        add(highlightRow);
    }

    private JPanel row(javax.swing.JComponent component) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(component);
        return row;
    }

    /**
     * Save the settings shown to the inspection's GlossarySettings.xml.
     */
    public void save() {

        settings.setAnnotationEnabled(chkAnnotationEnabled.isSelected());
        settings.setAnnotateSummary(chkAnnotateSummary.isSelected());
        settings.setEndOfReportGlossary(chkEndOfReportGlossary.isSelected());
        // Reverses the ordinal mapping of the constructor: index 1 becomes the second constant.
        settings.setAnnotateOccurrence(AnnotateOccurrence.values()[cmbOccurrence.getSelectedIndex()]);
        settings.setHighlight(Highlight.values()[cmbHighlight.getSelectedIndex()]);
        settings.setHighlightColor(btnHighlightColor.getBackground());

        try {
            // A write error is only printed; the settings object has still been updated in memory.
            TemplatePanel.writeXml(settingsFile, settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read the settings of the inspection, if it has any.
     */
    private void openFile() {

        // When readXml gives null, the defaults from the field initialiser stay.
        GlossarySettings read = (GlossarySettings) TemplatePanel.readXml(settingsFile);
        if (read != null) {
            settings = read;
        }
    }
}
