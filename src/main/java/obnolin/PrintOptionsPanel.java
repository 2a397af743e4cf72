/*
 * Builds the print options screen around a JTable backed by PrintOptionsTableModel. The table has
 * colour and font renderers and editors, a fixed-height column header and a tooltip listener. A
 * column of buttons all report to one RowButtonListener, and each button carries a fixed name set
 * with setName. The check box starts from the template's show-print-options setting and writes
 * changes back through saveShowPrintOptions. swapRows exchanges two sections in the table,
 * shifting rows by one when the summary row comes first.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Panel containing all print options.  Table is a JTable that allows editing of all the data
 */

public class PrintOptionsPanel extends JPanel {
    JTable table;
    TableModel model;
    JCheckBox showPrintOptionsBox = new JCheckBox(Localizer.translate("Show_Print_Options", Localizer.STYLE_HTML));
    /**
     * One instance is shared by all six buttons below.
     */
    public ActionListener buttonListener = new RowButtonListener(this);


    public PrintOptionsPanel() {
        model = new PrintOptionsTableModel(this);
        table = new JTable(model);
        JScrollPane sp = new JScrollPane(table);
        // JTable picks renderers and editors by column class, which the model takes from row 0's
        // value, so columns holding Color or FontInfo there use these.
        table.setDefaultRenderer(Color.class, new ColorCellRenderer(true));
        table.setDefaultEditor(Color.class, new ColorEditor());
        table.setDefaultRenderer(FontInfo.class, new FontInfoCellRenderer(true));
        table.setDefaultEditor(FontInfo.class, new FontInfoCellEditor());

        if (MainFrame.largeIcons) {
            // Taller rows to fit large icons; otherwise the default row height is kept.
            table.setRowHeight(30);
        }

        ColumnHeaderViewport chv = new ColumnHeaderViewport(this);

        // The custom viewport replaces the scroll pane's header so its height follows the icon and
        // platform settings.
        sp.setColumnHeader(chv);

        JLabel lbl = new JLabel(Localizer.translate("Print_Description", Localizer.STYLE_CENTERED));


        table.addMouseMotionListener(new TableTooltipListener(this));
        this.setLayout(new BorderLayout());
        Box bButtons = new Box(BoxLayout.Y_AXIS);
        JButton btnMoveUp = new JButton(Localizer.translate("Move_Up", Localizer.STYLE_CENTERED));
        // The name is a fixed identifier that does not change with the translated label.
        btnMoveUp.setName("Move Up");
        btnMoveUp.addActionListener(buttonListener);
        JButton btnMoveDown = new JButton(Localizer.translate("Move_Down", Localizer.STYLE_CENTERED));
        btnMoveDown.setName("Move Down");
        btnMoveDown.addActionListener(buttonListener);
        JButton btnReset = new JButton(Localizer.translate("Reset_Colors", Localizer.STYLE_CENTERED));
        btnReset.setName("Reset Colors");
        btnReset.setToolTipText("Resets all the colors back to the default colors chosen in the formatting menu under Report Settings->Formatting");
        btnReset.addActionListener(buttonListener);
        JButton btnMatchColors = new JButton(Localizer.translate("Match_Colors", Localizer.STYLE_CENTERED));
        btnMatchColors.setName("Match Colors");
        btnMatchColors.setToolTipText("Sets each border color to match the corresponding header background color");
        btnMatchColors.addActionListener(buttonListener);
        JButton btnSelectAll = new JButton(Localizer.translate("Select_All", Localizer.STYLE_CENTERED));
        btnSelectAll.setName("Select All");
        btnSelectAll.setToolTipText("Check all pages so they print");
        btnSelectAll.addActionListener(buttonListener);
        JButton btnSelectCommented = new JButton(Localizer.translate("Select_Sections_With_Comments", Localizer.STYLE_CENTERED));
        btnSelectCommented.setName("Select Sections With Comments");
        btnSelectCommented.setToolTipText("Check all pages that have had comments added to them with this report. Sections that have not been commented on will be unchecked!");
        btnSelectCommented.addActionListener(buttonListener);
        //This allows the print options popup to display just once/every time they create a report.
        showPrintOptionsBox.setSelected(MainFrame.templateInfo.getShowPrintOptionsWhenGenerating());
        showPrintOptionsBox.addActionListener(new PrintOptionsCheckListener(this));
        bButtons.add(btnMoveUp);
        bButtons.add(btnMoveDown);
        JLabel lblSpace = new JLabel("     ");
        bButtons.add(lblSpace);
        bButtons.add(btnReset);
        bButtons.add(btnMatchColors);
        bButtons.add(new JLabel("    "));
        bButtons.add(lblSpace);
        bButtons.add(btnSelectAll);
        bButtons.add(showPrintOptionsBox);
        bButtons.add(btnSelectCommented);
        this.add(lbl, BorderLayout.NORTH);
        this.add(sp, BorderLayout.CENTER);
        this.add(bButtons, BorderLayout.EAST);

    }

    final void saveShowPrintOptions(ActionEvent e) {
        // Reads the box itself rather than the event, so the stored value matches the box.
        MainFrame.templateInfo.setShowPrintOptionsWhenGenerating(showPrintOptionsBox.isSelected());
    }

    /**
     * Swaps two sections by writing each one's pane into the other's row of column 0. first and
     * second are pane indexes. When the summary is shown first it holds row 0, so pane rows are
     * index + 1. E.g. swapping panes 2 and 3 writes pane 2 to row 4 and pane 3 to row 3.
     */
    public void swapRows(int first, int second) {
        // Pane second is fetched before any write because the first write replaces it.
        PanelTabbedPane pane = PanelTabbedPane.getPane(second);
        if (!MainFrame.templateInfo.getSummaryAtEnd()) {
            table.getModel().setValueAt(PanelTabbedPane.getPane(first), second + 1, 0);
            table.getModel().setValueAt(pane, first + 1, 0);
        } else {
            table.getModel().setValueAt(PanelTabbedPane.getPane(first), second, 0);
            table.getModel().setValueAt(pane, first, 0);
        }
    }


}
