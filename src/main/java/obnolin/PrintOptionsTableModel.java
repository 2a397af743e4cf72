/*
 * Table model exposing the template's printable sections as rows with six columns: name, section
 * font, print flag, border colour, header background and header font. There is one row per
 * PanelTabbedPane pane, a summary row and, when glossary printing is enabled, a glossary row. The
 * summary is row 0 or the last row depending on getSummaryAtEnd, and the glossary directly follows
 * the panes. getValueAt and setValueAt map each row to the summary, glossary or a pane and read or
 * write the template settings or that pane directly.
 */
package obnolin;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

/**
 * TABLE MODEL
 * Class for the table model that is added to the PrintOptionsTable
 */
class PrintOptionsTableModel extends AbstractTableModel {
    final PrintOptionsPanel panel;

    PrintOptionsTableModel(PrintOptionsPanel panel) {
        this.panel = panel;
    }

    public int getColumnCount() {
        return 6;
    }


    public int getRowCount() {
        // E.g. 5 panes with the glossary enabled give 7 rows; without it, 6.
        return PanelTabbedPane.getPaneCount() + ((MainFrame.templateInfo.isGlossaryPrintingEnabled()) ? 2 : 1);
    }


    public Class getColumnClass(int col) {
        Localizer.debugLog("Column: " + col);
        // The class comes from the value in row 0, whichever section is first; JTable chooses
        // renderers and editors from it.
        return getValueAt(0, col).getClass();
    }

    public String getColumnName(int col) {
        if (col == 0) {
            return Localizer.translate("Section_Name", Localizer.STYLE_HTML);
        } else if (col == 1) {
            return Localizer.translate("Section_Font", Localizer.STYLE_HTML);
        } else if (col == 2) {
            return Localizer.translate("Print", Localizer.STYLE_HTML);
        } else if (col == 3) {
            return Localizer.translate("Border", Localizer.STYLE_HTML);
        } else if (col == 4) {
            return Localizer.translate("Header_Background", Localizer.STYLE_HTML);
        } else if (col == 5) {
            return Localizer.translate("Header_Font", Localizer.STYLE_HTML);
        }


        // Any column outside 0 to 5 gets an empty name.
        return "";
    }


    /**
     * Controls which cells are editable
     */
    public boolean isCellEditable(int row, int col) {
        // Column 0 holds the section name and cannot be edited in the table; all other columns
        // can.
        if (col == 0) {
            return false;
        }
        return true;
    }

    public Object getValueAt(int row, int col) {
        // With the summary at the end it is the last row, after the panes and any glossary row.
        // E.g. with 5 panes it is row 6 with the glossary and row 5 without it. Otherwise it is
        // row 0.
        if ((row == (PanelTabbedPane.getPaneCount() + ((MainFrame.templateInfo.isGlossaryPrintingEnabled()) ? 1 : 0)) && MainFrame.templateInfo.getSummaryAtEnd())
                || (row == 0 && !MainFrame.templateInfo.getSummaryAtEnd())) {
            if (col == 0) {
                return MainFrame.templateInfo.getSummaryTitle();
            } else if (col == 1) {
                return MainFrame.templateInfo.getSummaryFont();
            } else if (col == 2) {
                // Boxed as a Boolean so JTable shows column 2 as a check box.
                return new Boolean(MainFrame.templateInfo.getPrintSummary());
            } else if (col == 3) {
                return MainFrame.templateInfo.getSummaryBorderColor();
            } else if (col == 4) {
                return MainFrame.templateInfo.getSummaryBackgroundColor();
            } else if (col == 5) {
                Localizer.debugLog("getValueAt, 5 for summary");
                return MainFrame.templateInfo.getSummaryHeaderFont();
            }
        } else if (MainFrame.templateInfo.isGlossaryPrintingEnabled() && ((row == (PanelTabbedPane.getPaneCount()) && MainFrame.templateInfo.getSummaryAtEnd())
                || (row == (PanelTabbedPane.getPaneCount() + 1) && !MainFrame.templateInfo.getSummaryAtEnd()))) {
            // Glossary row: index paneCount when the summary is at the end, paneCount + 1 when the
            // summary is row 0; e.g. row 5 or 6 for 5 panes.
            if (col == 0) {
                return MainFrame.templateInfo.getGlossaryTitle();
            } else if (col == 1) {
                return MainFrame.templateInfo.getGlossaryFont();
            } else if (col == 2) {
                return new Boolean(MainFrame.templateInfo.isPrintGlossary());
            } else if (col == 3) {
                return MainFrame.templateInfo.getGlossaryBorderColor();
            } else if (col == 4) {
                return MainFrame.templateInfo.getGlossaryBackgroundColor();
            } else if (col == 5) {
                return MainFrame.templateInfo.getGlossaryHeaderFont();
            }
        } else {
            if (!MainFrame.templateInfo.getSummaryAtEnd()) {
                // With the summary at row 0 every pane row sits one lower, so row 3 maps to pane
                // 2; with the summary at the end the row equals the pane index.
                row--;
            }
            if (col == 0) {
                return PanelTabbedPane.getPane(row).getTabbedPaneName();
            } else if (col == 1) {
                return PanelTabbedPane.getPane(row).getTitleFont();
            } else if (col == 2) {
                return new Boolean(PanelTabbedPane.getPane(row).getPrintChoice());
            } else if (col == 3) {
                return PanelTabbedPane.getPane(row).getBorderColor();
            } else if (col == 4) {
                return PanelTabbedPane.getPane(row).getHeaderBackgroundColor();
            } else if (col == 5) {
                return PanelTabbedPane.getPane(row).getHeaderFont();
            }
        }
        // Reached only for a column outside 0 to 5.
        return "";
    }

    public void setValueAt(Object val, int row, int col) {
        // Uses the same row layout as getValueAt, so the two must change together.
        if ((row == (PanelTabbedPane.getPaneCount() + ((MainFrame.templateInfo.isGlossaryPrintingEnabled()) ? 1 : 0)) && MainFrame.templateInfo.getSummaryAtEnd())
                || (row == 0 && !MainFrame.templateInfo.getSummaryAtEnd())) {
            // Column 0 is not written for the summary, which matches it being read-only in the
            // table.
            if (col == 1) {
                MainFrame.templateInfo.setSummaryFont((FontInfo) val);
            } else if (col == 2) {
                MainFrame.templateInfo.setPrintSummary((Boolean) val);
            } else if (col == 3) {
                MainFrame.templateInfo.setSummaryBorderColor((Color) val);
            } else if (col == 4) {
                MainFrame.templateInfo.setSummaryBackgroundColor((Color) val);
            } else if (col == 5) {
                MainFrame.templateInfo.setSummaryHeaderFont((FontInfo) val);
            }
        } else if (MainFrame.templateInfo.isGlossaryPrintingEnabled() && ((row == (PanelTabbedPane.getPaneCount()) && MainFrame.templateInfo.getSummaryAtEnd())
                || (row == (PanelTabbedPane.getPaneCount() + 1) && !MainFrame.templateInfo.getSummaryAtEnd()))) {
            if (col == 1) {
                MainFrame.templateInfo.setGlossaryFont((FontInfo) val);
            } else if (col == 2) {
                MainFrame.templateInfo.setPrintGlossary((Boolean) val);
            } else if (col == 3) {
                MainFrame.templateInfo.setGlossaryBorderColor((Color) val);
            } else if (col == 4) {
                MainFrame.templateInfo.setGlossaryBackgroundColor((Color) val);
            } else if (col == 5) {
                MainFrame.templateInfo.setGlossaryHeaderFont((FontInfo) val);
            }
        } else {
            if (!MainFrame.templateInfo.getSummaryAtEnd()) {
                row--;
            }
            if (col == 0) {
                // Column 0 on a pane row replaces the pane at that index; swapRows uses this even
                // though the cell is not editable in the table.
                PanelTabbedPane.setPane(row, (PanelTabbedPane) val);
            }
            if (col == 1) {
                PanelTabbedPane.getPane(row).setTitleFont((FontInfo) val);
            }
            if (col == 2) {
                PanelTabbedPane.getPane(row).setPrintChoice(((Boolean) val).booleanValue());
            }
            if (col == 3) {
                PanelTabbedPane.getPane(row).setBorderColor((Color) val);
            }
            if (col == 4) {
                PanelTabbedPane.getPane(row).setHeaderBackgroundColor((Color) val);
            }
            if (col == 5) {
                Localizer.debugLog("Saving headerFont");
                PanelTabbedPane.getPane(row).setHeaderFont((FontInfo) val);
            }
        }
        fireTableCellUpdated(row, col);
    }
}
