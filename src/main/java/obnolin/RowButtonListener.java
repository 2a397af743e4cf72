/*
 * Handles the print options panel's row buttons, told apart by the component name set on each
 * button: moving a section row up or down, resetting or matching row colours, ticking every row,
 * or ticking only sections with content. Row layout depends on the template's summary-at-end flag.
 * With N as PanelTabbedPane.getPaneCount(), a summary first puts the summary at row 0 and sections
 * at rows 1 to N. A summary last puts sections at rows 0 to N−1 and the summary at row N. The
 * glossary row, when glossary printing is on, is N+1 either way.
 */
package obnolin;

import com.lowagie.text.Paragraph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class RowButtonListener implements ActionListener {

    final PrintOptionsPanel owner;

    RowButtonListener(PrintOptionsPanel q) {
        owner = q;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            // Matches the component name, not the label text; a button with no name returns null
            // here, and the exception ends in the catch below.
            if (((JButton) event.getSource()).getName().equals("Move Up")) {

                // Summary first: row 1 is the first section and cannot rise. Example with N = 4
                // and row 3 selected: swapRows(2, 1) exchanges the third and second sections, and
                // the selection moves to row 2.
                if (!MainFrame.templateInfo.getSummaryAtEnd()
                        && owner.table.getSelectedRow() > 1
                        && owner.table.getSelectedRow() <= PanelTabbedPane.getPaneCount()) {
                    Localizer.debugLog("Selected Row: " + (owner.table.getSelectedRow() - 1) + " , swap with: " + (owner.table.getSelectedRow() - 2));
                    owner.swapRows(owner.table.getSelectedRow() - 1, owner.table.getSelectedRow() - 2);
                    // Reselects one row above so the highlight follows the moved section.
                    owner.table.setRowSelectionInterval(owner.table.getSelectedRow() - 1, owner.table.getSelectedRow() - 1);
                    Localizer.debugLog("Move up");
                } else if (MainFrame.templateInfo.getSummaryAtEnd()
                        && owner.table.getSelectedRow() < PanelTabbedPane.getPaneCount()
                        && owner.table.getSelectedRow() > 0) {
                    Localizer.debugLog("Selected Row: " + (owner.table.getSelectedRow()) + " , swap with: " + (owner.table.getSelectedRow() - 1));
                    // Summary last: row numbers equal the section indexes passed to swapRows, and
                    // row 0 cannot rise.
                    owner.swapRows(owner.table.getSelectedRow(), owner.table.getSelectedRow() - 1);
                    owner.table.setRowSelectionInterval(owner.table.getSelectedRow() - 1, owner.table.getSelectedRow() - 1);
                    Localizer.debugLog("Move up2");
                }
            }

            if (((JButton) event.getSource()).getName().equals("Move Down")) {

                // Summary first: rows 1 to N−1 may descend. With row 1 selected, swapRows(0, 1)
                // exchanges the first two sections and the selection moves to row 2.
                if (!MainFrame.templateInfo.getSummaryAtEnd()
                        && owner.table.getSelectedRow() < PanelTabbedPane.getPaneCount()
                        && owner.table.getSelectedRow() > 0) {
                    owner.swapRows(owner.table.getSelectedRow() - 1, owner.table.getSelectedRow());
                    owner.table.setRowSelectionInterval(owner.table.getSelectedRow() + 1, owner.table.getSelectedRow() + 1);
                    Localizer.debugLog("Move Down");
                } else if (MainFrame.templateInfo.getSummaryAtEnd()
                        && owner.table.getSelectedRow() < PanelTabbedPane.getPaneCount() - 1) {
                    // Summary last: only rows below N−1 descend, so the last section never swaps
                    // with the summary at row N.
                    owner.swapRows(owner.table.getSelectedRow(), owner.table.getSelectedRow() + 1);
                    owner.table.setRowSelectionInterval(owner.table.getSelectedRow() + 1, owner.table.getSelectedRow() + 1);
                    Localizer.debugLog("Move Down");
                }
            }

            // Writes the template's default border colour, header background and header font into
            // columns 3, 4 and 5 of the summary row and every section row, and of the glossary row
            // only when glossary printing is on.
            if (((JButton) event.getSource()).getName().equals("Reset Colors")) {
                // Summary first: the summary is row 0 and section i sits at row i + 1.
                if (!MainFrame.templateInfo.summaryAtEnd) {
                    owner.table.setValueAt(MainFrame.templateInfo.getBorderColor(), 0, 3);
                    owner.table.setValueAt(MainFrame.templateInfo.getHeaderBackgroundColor(), 0, 4);
                    owner.table.setValueAt(MainFrame.templateInfo.getHeaderFont(), 0, 5);
                    for (int i = 0; i < PanelTabbedPane.getPaneCount(); i++) {
                        owner.table.setValueAt(MainFrame.templateInfo.getBorderColor(), i + 1, 3);
                        owner.table.setValueAt(MainFrame.templateInfo.getHeaderBackgroundColor(), i + 1, 4);
                        owner.table.setValueAt(MainFrame.templateInfo.getHeaderFont(), i + 1, 5);

                    }
                    if (MainFrame.templateInfo.isGlossaryPrintingEnabled()) {
                        owner.table.setValueAt(MainFrame.templateInfo.getBorderColor(), PanelTabbedPane.getPaneCount() + 1, 3);
                        owner.table.setValueAt(MainFrame.templateInfo.getHeaderBackgroundColor(), PanelTabbedPane.getPaneCount() + 1, 4);
                        owner.table.setValueAt(MainFrame.templateInfo.getHeaderFont(), PanelTabbedPane.getPaneCount() + 1, 5);
                    }

                } else {
                    // Summary last: section i sits at row i and the summary at row N.
                    for (int i = 0; i < PanelTabbedPane.getPaneCount(); i++) {
                        owner.table.setValueAt(MainFrame.templateInfo.getBorderColor(), i, 3);
                        owner.table.setValueAt(MainFrame.templateInfo.getHeaderBackgroundColor(), i, 4);
                        owner.table.setValueAt(MainFrame.templateInfo.getHeaderFont(), i, 5);
                    }
                    owner.table.setValueAt(MainFrame.templateInfo.getBorderColor(), PanelTabbedPane.getPaneCount(), 3);
                    owner.table.setValueAt(MainFrame.templateInfo.getHeaderBackgroundColor(), PanelTabbedPane.getPaneCount(), 4);
                    owner.table.setValueAt(MainFrame.templateInfo.getHeaderFont(), PanelTabbedPane.getPaneCount(), 5);
                    if (MainFrame.templateInfo.isGlossaryPrintingEnabled()) {
                        owner.table.setValueAt(MainFrame.templateInfo.getBorderColor(), PanelTabbedPane.getPaneCount() + 1, 3);
                        owner.table.setValueAt(MainFrame.templateInfo.getHeaderBackgroundColor(), PanelTabbedPane.getPaneCount() + 1, 4);
                        owner.table.setValueAt(MainFrame.templateInfo.getHeaderFont(), PanelTabbedPane.getPaneCount() + 1, 5);
                    }

                }
                // Makes the table redraw with the new cell values.
                owner.table.validate();
                owner.table.updateUI();
            }

            // Changes only column 3. The summary row takes the summary background colour, each
            // section its own pane's header background, and the glossary row, when shown, the
            // glossary background.
            if (((JButton) event.getSource()).getName().equals("Match Colors")) {
                if (!MainFrame.templateInfo.summaryAtEnd) {
                    owner.table.setValueAt(MainFrame.templateInfo.getSummaryBackgroundColor(), 0, 3);
                    for (int i = 0; i < PanelTabbedPane.getPaneCount(); i++) {
                        owner.table.setValueAt(PanelTabbedPane.getPane(i).getHeaderBackgroundColor(), i + 1, 3);
                    }
                    if (MainFrame.templateInfo.isGlossaryPrintingEnabled()) {
                        owner.table.setValueAt(MainFrame.templateInfo.getGlossaryBackgroundColor(), PanelTabbedPane.getPaneCount() + 1, 3);
                    }

                } else {
                    for (int i = 0; i < PanelTabbedPane.getPaneCount(); i++) {
                        owner.table.setValueAt(PanelTabbedPane.getPane(i).getHeaderBackgroundColor(), i, 3);
                    }
                    owner.table.setValueAt(MainFrame.templateInfo.getSummaryBackgroundColor(), PanelTabbedPane.getPaneCount(), 3);
                    if (MainFrame.templateInfo.isGlossaryPrintingEnabled()) {
                        owner.table.setValueAt(MainFrame.templateInfo.getGlossaryBackgroundColor(), PanelTabbedPane.getPaneCount() + 1, 3);
                    }
                }
                owner.table.validate();
                owner.table.updateUI();
            }

            if (((JButton) event.getSource()).getName().equals("Select All")) {
                // Covers N + 1 rows for the summary and sections, plus one when the glossary is
                // on; with N = 4 and a glossary, rows 0 to 5 are ticked whatever the summary's
                // position.
                for (int i = 0; i < PanelTabbedPane.getPaneCount() + (MainFrame.templateInfo.isGlossaryPrintingEnabled() ? 2 : 1); i++) {
                    owner.table.setValueAt(true, i, 2);
                    owner.table.validate();
                    owner.table.updateUI();
                }
            }

            // For each section, clears its tick in column 2, then ticks it again only if a photo
            // or one of its panels has content.
            if (((JButton) event.getSource()).getName().equals("Select Sections With Comments")) {
                for (int i = 0; i < PanelTabbedPane.getPaneCount(); i++) {
                    PanelTabbedPane section = PanelTabbedPane.getPane(i);
                    // Clearing first leaves sections without content unticked even if they were
                    // ticked before.
                    if (!MainFrame.templateInfo.getSummaryAtEnd()) {
                        owner.table.setValueAt(false, i + 1, 2);
                    } else {
                        owner.table.setValueAt(false, i, 2);
                    }
                    boolean printThisSection = false;

                    // Photos match a section when the trimmed area name equals the trimmed tab
                    // name. A match counts only if its item name is not blank and it is not set to
                    // print at the end of the report.
                    for (Object photoInfo : PhotoEditorPanel.photoInfoList) {

                        if (((PhotoInfo) photoInfo).getAreaName() != null
                                && section.tabbedPaneName.trim().equals(((PhotoInfo) photoInfo).getAreaName().trim())
                                && ((PhotoInfo) photoInfo).getItemName().trim().length() > 0
                                && !((PhotoInfo) photoInfo).getPrintPhotoAtEndOfReport()) {
                            printThisSection = true;
                            Localizer.debugLog("Print this section! 4: " + section.getTabbedPaneName());
                            break;
                        }
                    }

                    // Panels are scanned only when no qualifying photo was found.
                    if (printThisSection == false) {

                        for (int panel = 0; panel < section.getPanelCount(); panel++) {
                            int checkCount = 0;
                            // The do-while runs once even for a panel with no damage panels, so
                            // its selection paragraph is still tested; the getDamageCount() >
                            // checkCount guards keep getDamagePanel from being asked for a missing
                            // index.
                            do {

                                // An iText Paragraph is a list, so an empty one prints as "[]",
                                // two characters; a length above 2 means it holds at least one
                                // element.
                                Paragraph testSelections = MainFrame.buildSelectionParagraph(section.getPanel(panel), null);
                                Localizer.debugLog("Row: " + i + ", " + panel + ": " + testSelections.toString());
                                // A panel qualifies in one of three ways: the damage panel at
                                // checkCount has black or red status entries, the selection
                                // paragraph is not empty, or that damage panel has a rating
                                // selected.
                                if (section.getPanel(panel).getDamageCount() > checkCount
                                        && (section.getPanel(panel).getDamagePanel(checkCount).damageStatusBlackVector.size() > 0
                                        || section.getPanel(panel).getDamagePanel(checkCount).damageStatusRedVector.size() > 0)) {
                                    printThisSection = true;
                                    Localizer.debugLog("Print this section! 1: " + section.getTabbedPaneName());
                                } else if (testSelections.toString().length() > 2) {
                                    Localizer.debugLog("Selection Length:" + testSelections.toString().length() + ": " + testSelections.toString());
                                    printThisSection = true;
                                    Localizer.debugLog("Print this section! 2: " + section.getTabbedPaneName());
                                } else if (section.getPanel(panel).getDamageCount() > checkCount
                                        && section.getPanel(panel).getDamagePanel(checkCount).isRatingSelected()) {
                                    printThisSection = true;
                                    Localizer.debugLog("Print this section! 3: " + section.getTabbedPaneName());
                                }
                                // The loop does not stop after a match; later checks can only set
                                // true again, so the result is unchanged.
                                checkCount++;
                            } while (checkCount < section.getPanel(panel).getDamageCount());
                        }
                    }
                    // Uses the same summary-position offset as the clearing step to pick the row
                    // to tick.
                    if (printThisSection != false) {
                        if (!MainFrame.templateInfo.getSummaryAtEnd()) {
                            owner.table.setValueAt(true, i + 1, 2);
                        } else {
                            owner.table.setValueAt(true, i, 2);
                        }
                    }
                }
                owner.table.validate();
                owner.table.updateUI();
            }
        } catch (Exception e) {
            // Any exception ends handling of this click; cells already written before it keep
            // their new values.
            Localizer.debugLog("Error");
            e.printStackTrace();
        }
    }

}
