/*
 * Shows a nine-question earthquake hazards disclosure as a Swing form and turns the current
 * answers into an iText PDF table. The form has eleven single-answer rows of radio buttons,
 * because questions 3 and 5 each have two sub-rows. The constructor builds the widgets through
 * initComponents and then appends every button to the static buttons list. That list's fixed index
 * order is the encoding shared by getSelectedButtonNumbers, which turns the selection into an
 * array of indices, and restoreSelectedButtons, which clicks those indices back. buildReportTable
 * reads the same buttons through isChecked and the question labels through stripHtmlTags, so the
 * printed grid mirrors the screen. Both lists are static, so every instance shares them and each
 * construction appends to them.
 */
package obnolin;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;

/**
 * The panel uses a BorderLayout, with the title, instructions and bulk-answer button on top and
 * the question rows in the center.
 */
public class EarthquakeDisclosurePanel extends javax.swing.JPanel {
    /**
     * Holds the eleven ButtonGroups in question order, from water heater to seismic hazard zone,
     * appended once per construction.
     */
    static ArrayList groups = new ArrayList();
    /**
     * Holds one slot per answer position. Slot 0 is null, and the answer in column c (Yes 0, No 1,
     * N/A 2, Don't Know 3) of group g (0-based) sits at 4*g + c + 1. For example, garage Don't
     * Know is 4*8 + 3 + 1 = 36. Slots 39 and 43 are null because questions 8 and 9 have no N/A
     * button.
     */
    static ArrayList buttons = new ArrayList();
    
    
    /**
     * Reports whether the button is the selected member of its group by asking the ButtonGroup
     * rather than the button. It requires that the button already belongs to a group.
     */
    public static boolean isChecked(javax.swing.JRadioButton radioButton) {
        // A JRadioButton's default toggle model extends DefaultButtonModel, so the cast holds for
        // these buttons. A button given some other model type would throw ClassCastException here.
        DefaultButtonModel model = (DefaultButtonModel) radioButton.getModel();
        // getGroup returns null for an ungrouped button, and calling isSelected on it would then
        // throw NullPointerException. Every button passed in from this class is added to a group
        // in initComponents.
        return model.getGroup().isSelected(model);
    }
    
    /**
     * Encodes the current answers as the buttons-list indices of the selected buttons, in
     * ascending index order, so restoreSelectedButtons can click them back later.
     */
    public static int[] getSelectedButtonNumbers() {
        // Has one slot per group, eleven in all. Unused slots stay 0, and 0 never names a real
        // button because slot 0 of the list is the reserved null.
        int[] saveNumbers = {0,0,0,0,0,0,0,0,0,0,0};
        int counter = 0;
        // Starts at 1 to skip the reserved slot and runs up to size - 1, which is 44 after one
        // construction.
        for (int i = 1; i < buttons.size(); i++) {
            // The null check skips the placeholder slots 39 and 43, so they are never reported as
            // answers.
            if ( (null != buttons.get(i)) && (((JRadioButton) buttons.get(i)).isSelected())) {
                // counter advances only on a hit, so answers pack to the front. For example, water
                // heater Yes (1) and seismic Don't Know (44) give {1, 44, 0, 0, ...}.
                saveNumbers[counter] = i;
                counter++;
            }
        }
        // A group allows one selection at most, so a scan over eleven groups finds at most eleven
        // hits. A twelfth selected button would write past the array and throw
        // ArrayIndexOutOfBoundsException.
        return saveNumbers;
    }
    
    
    /**
     * Restores answers from an array produced by getSelectedButtonNumbers, which must be against
     * the same button order. The indices are only meaningful if the constructor's add order has
     * not changed since they were saved.
     */
    public static void restoreSelectedButtons(int[] saveNumbers) {
        //Clear the answers shown before, so that only the saved ones are selected
        for (int i = 1; i < buttons.size(); i++) {
            // Skips null slots, so clearing works through real buttons only. clearSelection runs
            // once per button, up to four times per group, and repeats on an already-cleared group
            // have no effect.
            if (null != buttons.get(i)) {
                ((DefaultButtonModel) ((JRadioButton) buttons.get(i)).getModel()).getGroup().clearSelection();
            }
        }
        // A null array leaves every group cleared, so the form shows no answers at all.
        if(saveNumbers != null) {
            // Arrays from getSelectedButtonNumbers always have length 11, whatever the number of
            // answers.
            Localizer.debugLog("Number buttons saved:" + saveNumbers.length);
            for (int i = 0; i < saveNumbers.length; i++) {
                Localizer.debugLog("Checking button:" + saveNumbers[i]);
                // Zero entries are skipped because 0 marks an unused slot. doClick selects the
                // button, dropping any other choice in its group, and fires its action listeners
                // as a real click would. It also blocks the calling thread for a short press time
                // per click. An index of a null slot (39 or 43) would throw NullPointerException
                // here, but getSelectedButtonNumbers never produces one.
                if (saveNumbers[i] != 0) {
                    ((JRadioButton) buttons.get(saveNumbers[i])).doClick();
                }
            }
        } else{
              // Only logs; the selections stay cleared by the loop above.
              Localizer.debugLog("Array was null when restoring earthquake buttons");
        }
    }
    
    /**
     * Builds a printable table from the displayed data.
     */
    public PdfPTable buildReportTable() {
        
        // This single "X" cell is passed to addCell for every marked answer in every question
        // grid. Unmarked columns get a one-space string instead.
        PdfPCell pdfCheck = new PdfPCell(new Paragraph("X"));
        pdfCheck.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        // Spans both columns of the outer table, so it fills a whole row. It serves as the
        // vertical gap after the header and after most questions.
        PdfPCell pdfBlankRow = new PdfPCell();
        pdfBlankRow.setColspan(2);
        
        pdfBlankRow.setBorderWidth(0);
        
        // The outer table has two columns: the left 22% holds each question's answer grid and the
        // right 78% holds its text.
        float[] widths = {.22f, .78f};
        PdfPTable pdfTable = new PdfPTable(widths);
        // Cells added to the outer table as strings or nested tables take this default cell's
        // settings, so those wrappers draw no border.
        pdfTable.getDefaultCell().setBorderWidth(0);
        
        // The title spans both columns with a light gray fill, so it takes its own row.
        PdfPCell pdfHeader = new PdfPCell(new Paragraph("Residential Earthquake Hazards Report"));
        pdfHeader.setColspan(2);
        pdfHeader.setHorizontalAlignment(pdfHeader.ALIGN_LEFT);
        pdfHeader.setGrayFill(.90f);
        pdfTable.addCell(pdfHeader);
        // Ends the header row with a full-width gap before the first question.
        pdfTable.addCell(pdfBlankRow);
        
        
        // Each question's grid has four equal columns, one per answer, in the same Yes, No, N/A,
        // Don't Know order as the on-screen headers.
        float[] subWidths = {.25f, .25f, .25f, .25f};
        
        PdfPTable pdfQuestionTable = new PdfPTable(subWidths);
        
        // The 6-point font keeps the answer labels inside a column a quarter of 22% of the page
        // wide.
        Font smalltext = new Font();
        smalltext.setSize(6);
        
        // The label cells are built once, made borderless, and added as the first row of every
        // question's grid.
        PdfPCell pdfYes = new PdfPCell(new Paragraph("Yes",smalltext));
        pdfYes.setHorizontalAlignment(pdfYes.ALIGN_CENTER);
        pdfYes.setBorderWidth(0);
        PdfPCell pdfNo = new PdfPCell(new Paragraph("No",smalltext));
        pdfNo.setHorizontalAlignment(pdfNo.ALIGN_CENTER);
        pdfNo.setBorderWidth(0);
        PdfPCell pdfNotApply = new PdfPCell(new Paragraph("N/A",smalltext));
        pdfNotApply.setHorizontalAlignment(pdfNotApply.ALIGN_CENTER);
        pdfNotApply.setBorderWidth(0);
        PdfPCell pdfDontKnow = new PdfPCell(new Paragraph("Don't Know",smalltext));
        pdfDontKnow.setHorizontalAlignment(pdfDontKnow.ALIGN_CENTER);
        pdfDontKnow.setBorderWidth(0);
        
        // First row of the water heater grid: the four answer labels.
        pdfQuestionTable.addCell(pdfYes);
        pdfQuestionTable.addCell(pdfNo);
        pdfQuestionTable.addCell(pdfNotApply);
        pdfQuestionTable.addCell(pdfDontKnow);
        
        
        //waterHeaterGroup
        
        if(isChecked(waterHeaterYes))
            pdfQuestionTable.addCell(pdfCheck);
        else
            pdfQuestionTable.addCell(" ");
        
        // Every column gets either the X cell or a " " string, and none is skipped. PdfPTable
        // fills cells left to right, so a missing cell would shift later marks into the wrong
        // columns.
        if(isChecked(waterHeaterNo))
            pdfQuestionTable.addCell(pdfCheck);
        else
            pdfQuestionTable.addCell(" ");
        
        if(isChecked(waterHeaterNotApply))
            pdfQuestionTable.addCell(pdfCheck);
        else
            pdfQuestionTable.addCell(" ");
        
        if(isChecked(waterHeaterDontKnow))
            pdfQuestionTable.addCell(pdfCheck);
        else
            pdfQuestionTable.addCell(" ");
        
        // Spans all four columns to form a third, empty row under the marks. The same spacer is
        // reused in every grid.
        PdfPCell cellSpace = new PdfPCell();
        cellSpace.setColspan(4);
        cellSpace.setBorderWidth(0);
        
        pdfQuestionTable.addCell(cellSpace);
        // The grid goes in first so it lands in the left column. The question text added next
        // fills the right column of the same row.
        pdfTable.addCell(pdfQuestionTable);
        
        
        Paragraph pQuestion;
        // The leading newline starts the text one line down, level with the row of marks under the
        // labels. stripHtmlTags is applied even though question 1's label holds no HTML.
        pQuestion = new Paragraph("\n"+stripHtmlTags(question1Label.getText()));
        PdfPCell pdfQuestionCell = new PdfPCell(pQuestion);
        
        
        pdfQuestionCell.setBorderWidth(0);
        pdfTable.addCell(pdfQuestionCell);
        // Full-width gap closing out question 1.
        pdfTable.addCell(pdfBlankRow);
        
        // Each question gets its own grid table, rebuilt with the same label cells and the same
        // mark-or-space pattern.
        PdfPTable pdfQuestionTable2 = new PdfPTable(subWidths);
        
        pdfQuestionTable2.addCell(pdfYes);
        pdfQuestionTable2.addCell(pdfNo);
        pdfQuestionTable2.addCell(pdfNotApply);
        pdfQuestionTable2.addCell(pdfDontKnow);
        if(isChecked(anchoredYes))
            pdfQuestionTable2.addCell(pdfCheck);
        else
            pdfQuestionTable2.addCell(" ");
        
        if(isChecked(anchoredNo))
            pdfQuestionTable2.addCell(pdfCheck);
        else
            pdfQuestionTable2.addCell(" ");
        
        if(isChecked(anchoredNotApply))
            pdfQuestionTable2.addCell(pdfCheck);
        else
            pdfQuestionTable2.addCell(" ");
        
        if(isChecked(anchoredDontKnow))
            pdfQuestionTable2.addCell(pdfCheck);
        else
            pdfQuestionTable2.addCell(" ");
        
        
       
        pdfQuestionTable2.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable2);
        
        
        Paragraph pQuestion2;
        pQuestion2 = new Paragraph("\n"+stripHtmlTags(question2Label.getText()));
        PdfPCell pdfQuestionCell2 = new PdfPCell(pQuestion2);
        pdfQuestionCell2.setBorderWidth(0);
        pdfTable.addCell(pdfQuestionCell2);
        pdfTable.addCell(pdfBlankRow);
        
        
        // Grid for question 3a, the cripple walls sub-question.
        PdfPTable pdfQuestionTable3 = new PdfPTable(subWidths);
        
        pdfQuestionTable3.addCell(pdfYes);
        pdfQuestionTable3.addCell(pdfNo);
        pdfQuestionTable3.addCell(pdfNotApply);
        pdfQuestionTable3.addCell(pdfDontKnow);
        
            if(isChecked(cripplesYes))
            pdfQuestionTable3.addCell(pdfCheck);
        else
            pdfQuestionTable3.addCell(" ");
        
        if(isChecked(cripplesNo))
            pdfQuestionTable3.addCell(pdfCheck);
        else
            pdfQuestionTable3.addCell(" ");
        
        if(isChecked(cripplesNotApply))
            pdfQuestionTable3.addCell(pdfCheck);
        else
            pdfQuestionTable3.addCell(" ");
        
        if(isChecked(cripplesDontKnow))
            pdfQuestionTable3.addCell(pdfCheck);
        else
            pdfQuestionTable3.addCell(" ");
        
         pdfQuestionTable3.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable3);
        
        
        Paragraph pQuestion3;
        // Holds the parent question 3 line, then sub-question a on the next line indented by five
        // spaces. It has no leading newline because the parent text already occupies the first
        // line, beside the labels.
        pQuestion3 = new Paragraph(stripHtmlTags(question3Label.getText())+"\n     "+stripHtmlTags(cripplesQuestionLabel.getText()));
        PdfPCell pdfQuestionCell3 = new PdfPCell(pQuestion3);
        pdfQuestionCell3.setBorderWidth(0);
        // No gap row follows, so the 3b grid starts the next row directly under 3a.
        pdfTable.addCell(pdfQuestionCell3);
        
        
         // Grid for question 3b, the piers sub-question.
         PdfPTable pdfQuestionTable33 = new PdfPTable(subWidths);
        
        pdfQuestionTable33.addCell(pdfYes);
        pdfQuestionTable33.addCell(pdfNo);
        pdfQuestionTable33.addCell(pdfNotApply);
        pdfQuestionTable33.addCell(pdfDontKnow);
        
            if(isChecked(piersYes))
            pdfQuestionTable33.addCell(pdfCheck);
        else
            pdfQuestionTable33.addCell(" ");
        
        if(isChecked(piersNo))
            pdfQuestionTable33.addCell(pdfCheck);
        else
            pdfQuestionTable33.addCell(" ");
        
        if(isChecked(piersNotApply))
            pdfQuestionTable33.addCell(pdfCheck);
        else
            pdfQuestionTable33.addCell(" ");
        
        if(isChecked(piersDontKnow))
            pdfQuestionTable33.addCell(pdfCheck);
        else
            pdfQuestionTable33.addCell(" ");
        
        pdfQuestionTable33.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable33);
        
        
        
        
        Paragraph pQuestion33 = new Paragraph("\n     "+stripHtmlTags(piersQuestionLabel.getText()));
        PdfPCell pdfQuestionCell33 = new PdfPCell(pQuestion33);
        pdfQuestionCell33.setBorderWidth(0);
        pdfTable.addCell(pdfQuestionCell33);
        // Full-width gap closing out the whole question 3 block.
        pdfTable.addCell(pdfBlankRow);
        
        
        // Grid for question 4, foundation masonry.
        PdfPTable pdfQuestionTable4 = new PdfPTable(subWidths);
        
        pdfQuestionTable4.addCell(pdfYes);
        pdfQuestionTable4.addCell(pdfNo);
        pdfQuestionTable4.addCell(pdfNotApply);
        pdfQuestionTable4.addCell(pdfDontKnow);
        if(isChecked(foundationMasonryYes))
            pdfQuestionTable4.addCell(pdfCheck);
        else
            pdfQuestionTable4.addCell(" ");
        
        if(isChecked(foundationMasonryNo))
            pdfQuestionTable4.addCell(pdfCheck);
        else
            pdfQuestionTable4.addCell(" ");
        
        if(isChecked(foundationMasonryNotApply))
            pdfQuestionTable4.addCell(pdfCheck);
        else
            pdfQuestionTable4.addCell(" ");
        
        if(isChecked(foundationMasonryDontKnow))
            pdfQuestionTable4.addCell(pdfCheck);
        else
            pdfQuestionTable4.addCell(" ");
        
        pdfQuestionTable4.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable4);
        
        Paragraph pQuestion4;
        // Question 4's label has no HTML, so stripping leaves it unchanged.
        pQuestion4 = new Paragraph("\n"+stripHtmlTags(question4Label.getText()));
        PdfPCell pdfQuestionCell4 = new PdfPCell(pQuestion4);
        pdfQuestionCell4.setBorderWidth(0);
        pdfTable.addCell(pdfQuestionCell4);
        pdfTable.addCell(pdfBlankRow);
        
        
        // Grid for question 5a, the hillside sub-question. It follows the same layout as 3a.
        PdfPTable pdfQuestionTable5 = new PdfPTable(subWidths);
        
        pdfQuestionTable5.addCell(pdfYes);
        pdfQuestionTable5.addCell(pdfNo);
        pdfQuestionTable5.addCell(pdfNotApply);
        pdfQuestionTable5.addCell(pdfDontKnow);
        
       if(isChecked(hillsideYes))
            pdfQuestionTable5.addCell(pdfCheck);
        else
            pdfQuestionTable5.addCell(" ");
        
        if(isChecked(hillsideNo))
            pdfQuestionTable5.addCell(pdfCheck);
        else
            pdfQuestionTable5.addCell(" ");
        
        if(isChecked(hillsideNotApply))
            pdfQuestionTable5.addCell(pdfCheck);
        else
            pdfQuestionTable5.addCell(" ");
        
        if(isChecked(hillsideDontKnow))
            pdfQuestionTable5.addCell(pdfCheck);
        else
            pdfQuestionTable5.addCell(" ");
        
       pdfQuestionTable5.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable5);
        
        Paragraph pQuestion5;
        // Parent question 5 on the first line, sub-question a indented on the second, with no gap
        // row after, as with question 3.
        pQuestion5 = new Paragraph(stripHtmlTags(question5Label.getText())+"\n     "+stripHtmlTags(hillsideQuestionLabel.getText()));
        PdfPCell pdfQuestionCell5 = new PdfPCell(pQuestion5);
        pdfQuestionCell5.setBorderWidth(0);
        pdfTable.addCell(pdfQuestionCell5);
        
        // Grid for question 5b, the tall posts sub-question.
        PdfPTable pdfQuestionTable55 = new PdfPTable(subWidths);
        
        pdfQuestionTable55.addCell(pdfYes);
        pdfQuestionTable55.addCell(pdfNo);
        pdfQuestionTable55.addCell(pdfNotApply);
        pdfQuestionTable55.addCell(pdfDontKnow);
        
            if(isChecked(tallPostsYes))
            pdfQuestionTable55.addCell(pdfCheck);
        else
            pdfQuestionTable55.addCell(" ");
        
        if(isChecked(tallPostsNo))
            pdfQuestionTable55.addCell(pdfCheck);
        else
            pdfQuestionTable55.addCell(" ");
        
        if(isChecked(tallPostsNotApply))
            pdfQuestionTable55.addCell(pdfCheck);
        else
            pdfQuestionTable55.addCell(" ");
        
        if(isChecked(tallPostsDontKnow))
            pdfQuestionTable55.addCell(pdfCheck);
        else
            pdfQuestionTable55.addCell(" ");
        
         pdfQuestionTable55.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable55);
        
        
        // Stripping the label gives "b. Were the tall posts or columns either built to resist
        // earthquakes or have they been strengthened?", because the space after the removed <br>
        // is kept.
        Paragraph pQuestion55 = new Paragraph("\n     "+stripHtmlTags(tallPostsQuestionLabel.getText()));
        PdfPCell pdfQuestionCell55 = new PdfPCell(pQuestion55);
        pdfQuestionCell55.setBorderWidth(0);
        pdfTable.addCell(pdfQuestionCell55);
        pdfTable.addCell(pdfBlankRow);
        
        
        // Grid for question 6, exterior walls.
        PdfPTable pdfQuestionTable6= new PdfPTable(subWidths);
        
        pdfQuestionTable6.addCell(pdfYes);
        pdfQuestionTable6.addCell(pdfNo);
        pdfQuestionTable6.addCell(pdfNotApply);
        pdfQuestionTable6.addCell(pdfDontKnow);
        
        if(isChecked(exteriorWallsYes))
            pdfQuestionTable6.addCell(pdfCheck);
        else
            pdfQuestionTable6.addCell(" ");
        
        if(isChecked(exteriorWallsNo))
            pdfQuestionTable6.addCell(pdfCheck);
        else
            pdfQuestionTable6.addCell(" ");
        
        if(isChecked(exteriorWallsNotApply))
            pdfQuestionTable6.addCell(pdfCheck);
        else
            pdfQuestionTable6.addCell(" ");
        
        if(isChecked(exteriorWallsDontKnow))
            pdfQuestionTable6.addCell(pdfCheck);
        else
            pdfQuestionTable6.addCell(" ");
        
       pdfQuestionTable6.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable6);
        
        
        Paragraph pQuestion6;
        // The two-line HTML label becomes one line, for example "...unreinforced masonry, have
        // they been strengthened?", with the space before the removed <br> kept.
        pQuestion6 = new Paragraph("\n"+stripHtmlTags(question6Label.getText()));
        PdfPCell pdfQuestionCell6 = new PdfPCell(pQuestion6);
        pdfQuestionCell6.setBorderWidth(0);
        pdfTable.addCell(pdfQuestionCell6);
        pdfTable.addCell(pdfBlankRow);
        
        
        // Grid for question 7, the garage opening.
        PdfPTable pdfQuestionTable7 = new PdfPTable(subWidths);
        
        pdfQuestionTable7.addCell(pdfYes);
        pdfQuestionTable7.addCell(pdfNo);
        pdfQuestionTable7.addCell(pdfNotApply);
        pdfQuestionTable7.addCell(pdfDontKnow);
        
        if(isChecked(garageYes))
            pdfQuestionTable7.addCell(pdfCheck);
        else
            pdfQuestionTable7.addCell(" ");
        
        if(isChecked(garageNo))
            pdfQuestionTable7.addCell(pdfCheck);
        else
            pdfQuestionTable7.addCell(" ");
        
        if(isChecked(garageNotApply))
            pdfQuestionTable7.addCell(pdfCheck);
        else
            pdfQuestionTable7.addCell(" ");
        
        if(isChecked(garageDontKnow))
            pdfQuestionTable7.addCell(pdfCheck);
        else
            pdfQuestionTable7.addCell(" ");
        
            pdfQuestionTable7.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable7);
        
        Paragraph pQuestion7;
        pQuestion7 = new Paragraph("\n"+stripHtmlTags(question7Label.getText()));
        PdfPCell pdfQuestionCell7 = new PdfPCell(pQuestion7);
        pdfQuestionCell7.setBorderWidth(0);
        pdfTable.addCell(pdfQuestionCell7);
        pdfTable.addCell(pdfBlankRow);
        
        
        
        // An empty label cell takes the place of "N/A" in the header row of questions 8 and 9,
        // which offer no N/A answer.
        PdfPCell pdfBlank = new PdfPCell(new Paragraph("",smalltext));
        pdfBlank.setHorizontalAlignment(pdfBlank.ALIGN_CENTER);
        pdfBlank.setBorderWidth(0);
        
        // Grid for question 8, the fault zone. Only three of the four columns carry answers.
        PdfPTable pdfQuestionTable8 = new PdfPTable(subWidths);
        pdfQuestionTable8.addCell(pdfYes);
        pdfQuestionTable8.addCell(pdfNo);
        pdfQuestionTable8.addCell(pdfBlank);
        pdfQuestionTable8.addCell(pdfDontKnow);
        
        if(isChecked(faultZoneYes))
            pdfQuestionTable8.addCell(pdfCheck);
        else
            pdfQuestionTable8.addCell(" ");
        
        if(isChecked(faultZoneNo))
            pdfQuestionTable8.addCell(pdfCheck);
        else
            pdfQuestionTable8.addCell(" ");
        
        // This borderless empty cell fills the N/A column so the Don't Know mark stays in the
        // fourth column. It differs from the " " string cells, which take the inner table's
        // default cell style.
        PdfPCell pdfBlankCell = new PdfPCell();
        pdfBlankCell.setBorderWidth(0);
        pdfQuestionTable8.addCell(pdfBlankCell);
        
        if(isChecked(faultZoneDontKnow))
            pdfQuestionTable8.addCell(pdfCheck);
        else
            pdfQuestionTable8.addCell(" ");
        
        pdfQuestionTable8.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable8);
        
        Paragraph pQuestion8;
        // Question 8 text, with its HTML line break removed.
        pQuestion8 = new Paragraph("\n"+stripHtmlTags(question8Label.getText()));
        PdfPCell pdfQuestionCell8 = new PdfPCell(pQuestion8);
        pdfQuestionCell8.setBorderWidth(0);
        pdfTable.addCell(pdfQuestionCell8);
        pdfTable.addCell(pdfBlankRow);
        
        
        // Grid for question 9, the seismic hazard zone. It reuses the blank label and blank N/A
        // cell built for question 8.
        PdfPTable pdfQuestionTable9 = new PdfPTable(subWidths);
        
        pdfQuestionTable9.addCell(pdfYes);
        pdfQuestionTable9.addCell(pdfNo);
        pdfQuestionTable9.addCell(pdfBlank);
        pdfQuestionTable9.addCell(pdfDontKnow);
        
        if(isChecked(seismicYes))
            pdfQuestionTable9.addCell(pdfCheck);
        else
            pdfQuestionTable9.addCell(" ");
        
        if(isChecked(seismicNo))
            pdfQuestionTable9.addCell(pdfCheck);
        else
            pdfQuestionTable9.addCell(" ");
        
        pdfQuestionTable9.addCell(pdfBlankCell);
        
        if(isChecked(seismicDontKnow))
            pdfQuestionTable9.addCell(pdfCheck);
        else
            pdfQuestionTable9.addCell(" ");
        
        pdfQuestionTable9.addCell(cellSpace);
        pdfTable.addCell(pdfQuestionTable9);
        
        Paragraph pQuestion9;
        pQuestion9 = new Paragraph("\n"+stripHtmlTags(question9Label.getText()));
        PdfPCell pdfQuestionCell9 = new PdfPCell(pQuestion9);
        pdfQuestionCell9.setBorderWidth(0);
        // No gap row follows question 9; the signature block comes right after.
        pdfTable.addCell(pdfQuestionCell9);
        
        
        Chunk underline = new Chunk("Seller                         ");
        underline.setUnderline(.2f, 2);
        
        
        // The signature block opens with two seller signature lines and a date line, drawn as
        // underscores.
        Paragraph solemn = new Paragraph("\n\nEXECUTED BY: \n\n___________________________       ___________________________        __________\n");
        solemn.add(new Chunk("(Seller)                                                  (Seller)                                                  Date          \n"));
        
        // The 10-point font applies only to the acknowledgment paragraph; the rest of the block
        // uses the default Font.
        Font textFont = new Font();
        textFont.setSize(10);
        solemn.add(new Paragraph("\nI acknowledge receipt of this form, completed and signed by the seller. I understand that if the seller has answered \u201cNo\u201d to one or more questions, or if seller has indicated a lack of knowledge, there may be one or more earthquake weaknesses in this house.\n",textFont));
        
        // Two buyer signature lines and a date line close the block.
        solemn.add(new Paragraph("\n___________________________       ___________________________        __________\n(Buyer)                                                  (Buyer)                                                  Date          "));
        
        // The whole signature block sits in one borderless cell spanning both columns, so it forms
        // the table's final row.
        PdfPCell solemnCell = new PdfPCell(solemn);
        solemnCell.setBorderWidth(0);
        solemnCell.setColspan(2);
        
        pdfTable.addCell(solemnCell);
        
        // Makes the table fill the full width available to it where it is placed.
        pdfTable.setWidthPercentage(100f);
        return pdfTable;
    }
    
    
    /** Creates new form EarthquakeDisclosurePanel */
    public EarthquakeDisclosurePanel() {
        // Must run first so that every button and group field is non-null before the fields are
        // appended to the static lists.
        initComponents();
        
        buttons.add(null); //index 0 is unused, so 0 can mean "nothing selected" in saved button numbers
        
        // Water heater answers take slots 1 to 4. This add order fixes the meaning of every saved
        // index, so reordering or inserting entries changes how previously saved arrays restore.
        buttons.add(waterHeaterYes);
        buttons.add(waterHeaterNo);
        buttons.add(waterHeaterNotApply);
        buttons.add(waterHeaterDontKnow);
        
        // Anchored answers take slots 5 to 8, cripple walls 9 to 12 and piers 13 to 16.
        buttons.add(anchoredYes);
        buttons.add(anchoredNo);
        buttons.add(anchoredNotApply);
        buttons.add(anchoredDontKnow);
        
        buttons.add(cripplesYes);
        buttons.add(cripplesNo);
        buttons.add(cripplesNotApply);
        buttons.add(cripplesDontKnow);
        
        buttons.add(piersYes);
        buttons.add(piersNo);
        buttons.add(piersNotApply);
        buttons.add(piersDontKnow);
        
        // Foundation masonry answers take slots 17 to 20, hillside 21 to 24, tall posts 25 to 28,
        // exterior walls 29 to 32 and garage 33 to 36.
        buttons.add(foundationMasonryYes);
        buttons.add(foundationMasonryNo);
        buttons.add(foundationMasonryNotApply);
        buttons.add(foundationMasonryDontKnow);
        
        buttons.add(hillsideYes);
        buttons.add(hillsideNo);
        buttons.add(hillsideNotApply);
        buttons.add(hillsideDontKnow);
        
        buttons.add(tallPostsYes);
        buttons.add(tallPostsNo);
        buttons.add(tallPostsNotApply);
        buttons.add(tallPostsDontKnow);
        
        buttons.add(exteriorWallsYes);
        buttons.add(exteriorWallsNo);
        buttons.add(exteriorWallsNotApply);
        buttons.add(exteriorWallsDontKnow);
        
        buttons.add(garageYes);
        buttons.add(garageNo);
        buttons.add(garageNotApply);
        buttons.add(garageDontKnow);
        
        // Fault zone Yes and No take slots 37 and 38, and Don't Know takes 40.
        buttons.add(faultZoneYes);
        buttons.add(faultZoneNo);
        // Null placeholder for the missing N/A button at slot 39, so the 4*g + c + 1 layout still
        // holds for this group and the next.
        buttons.add(null);
        buttons.add(faultZoneDontKnow);
        
        // Seismic Yes and No take slots 41 and 42, and Don't Know takes 44.
        buttons.add(seismicYes);
        buttons.add(seismicNo);
        // Null placeholder at slot 43 for the missing N/A button.
        buttons.add(null);
        buttons.add(seismicDontKnow);
        
        // The groups are appended in the same question order as the button slots, so group
        // position g matches slots 4*g+1 to 4*g+4.
        groups.add(waterHeaterGroup);
        groups.add(anchoredGroup);
        groups.add(cripplesGroup);
        groups.add(piersGroup);
        groups.add(foundationMasonryGroup);
        groups.add(hillsideGroup);
        groups.add(tallPostsGroup);
        groups.add(exteriorWallsGroup);
        groups.add(garageGroup);
        groups.add(faultZoneGroup);
        groups.add(seismicGroup);
        
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Every widget is created before any is configured or added. The configuration below can
        // then refer to any field, for example adding a button to a group built earlier in this
        // block.
        waterHeaterGroup = new javax.swing.ButtonGroup();
        anchoredGroup = new javax.swing.ButtonGroup();
        cripplesGroup = new javax.swing.ButtonGroup();
        piersGroup = new javax.swing.ButtonGroup();
        foundationMasonryGroup = new javax.swing.ButtonGroup();
        hillsideGroup = new javax.swing.ButtonGroup();
        tallPostsGroup = new javax.swing.ButtonGroup();
        exteriorWallsGroup = new javax.swing.ButtonGroup();
        garageGroup = new javax.swing.ButtonGroup();
        faultZoneGroup = new javax.swing.ButtonGroup();
        seismicGroup = new javax.swing.ButtonGroup();
        headerPanel = new javax.swing.JPanel();
        titleLabel = new javax.swing.JLabel();
        instructionsLabel = new javax.swing.JLabel();
        markDontKnowButton = new javax.swing.JButton();
        contentPanel = new javax.swing.JPanel();
        headerRowPanel = new javax.swing.JPanel();
        headerBlankLabel = new javax.swing.JLabel();
        yesHeaderLabel = new javax.swing.JLabel();
        noHeaderLabel = new javax.swing.JLabel();
        notApplyHeaderLabel = new javax.swing.JLabel();
        dontKnowHeaderLabel = new javax.swing.JLabel();
        question1Panel = new javax.swing.JPanel();
        question1Label = new javax.swing.JLabel();
        waterHeaterYes = new javax.swing.JRadioButton();
        waterHeaterNo = new javax.swing.JRadioButton();
        waterHeaterNotApply = new javax.swing.JRadioButton();
        waterHeaterDontKnow = new javax.swing.JRadioButton();
        question2Panel = new javax.swing.JPanel();
        question2Label = new javax.swing.JLabel();
        anchoredYes = new javax.swing.JRadioButton();
        anchoredNo = new javax.swing.JRadioButton();
        anchoredNotApply = new javax.swing.JRadioButton();
        anchoredDontKnow = new javax.swing.JRadioButton();
        question3Panel = new javax.swing.JPanel();
        question3Label = new javax.swing.JLabel();
        cripplesRowPanel = new javax.swing.JPanel();
        cripplesPrefixLabel = new javax.swing.JLabel();
        cripplesQuestionLabel = new javax.swing.JLabel();
        cripplesYes = new javax.swing.JRadioButton();
        cripplesNo = new javax.swing.JRadioButton();
        cripplesNotApply = new javax.swing.JRadioButton();
        cripplesDontKnow = new javax.swing.JRadioButton();
        piersRowPanel = new javax.swing.JPanel();
        piersPrefixLabel = new javax.swing.JLabel();
        piersQuestionLabel = new javax.swing.JLabel();
        piersYes = new javax.swing.JRadioButton();
        piersNo = new javax.swing.JRadioButton();
        piersNotApply = new javax.swing.JRadioButton();
        piersDontKnow = new javax.swing.JRadioButton();
        question4Panel = new javax.swing.JPanel();
        question4Label = new javax.swing.JLabel();
        foundationMasonryYes = new javax.swing.JRadioButton();
        foundationMasonryNo = new javax.swing.JRadioButton();
        foundationMasonryNotApply = new javax.swing.JRadioButton();
        foundationMasonryDontKnow = new javax.swing.JRadioButton();
        question5Panel = new javax.swing.JPanel();
        question5Label = new javax.swing.JLabel();
        hillsideRowPanel = new javax.swing.JPanel();
        hillsidePrefixLabel = new javax.swing.JLabel();
        hillsideQuestionLabel = new javax.swing.JLabel();
        hillsideYes = new javax.swing.JRadioButton();
        hillsideNo = new javax.swing.JRadioButton();
        hillsideNotApply = new javax.swing.JRadioButton();
        hillsideDontKnow = new javax.swing.JRadioButton();
        tallPostsRowPanel = new javax.swing.JPanel();
        tallPostsPrefixLabel = new javax.swing.JLabel();
        tallPostsQuestionLabel = new javax.swing.JLabel();
        tallPostsYes = new javax.swing.JRadioButton();
        tallPostsNo = new javax.swing.JRadioButton();
        tallPostsNotApply = new javax.swing.JRadioButton();
        tallPostsDontKnow = new javax.swing.JRadioButton();
        question6Panel = new javax.swing.JPanel();
        question6Label = new javax.swing.JLabel();
        exteriorWallsYes = new javax.swing.JRadioButton();
        exteriorWallsNo = new javax.swing.JRadioButton();
        exteriorWallsNotApply = new javax.swing.JRadioButton();
        exteriorWallsDontKnow = new javax.swing.JRadioButton();
        question7Panel = new javax.swing.JPanel();
        question7Label = new javax.swing.JLabel();
        garageYes = new javax.swing.JRadioButton();
        garageNo = new javax.swing.JRadioButton();
        garageNotApply = new javax.swing.JRadioButton();
        garageDontKnow = new javax.swing.JRadioButton();
        question8Panel = new javax.swing.JPanel();
        question8Label = new javax.swing.JLabel();
        faultZoneYes = new javax.swing.JRadioButton();
        faultZoneNo = new javax.swing.JRadioButton();
        faultZoneBlankLabel = new javax.swing.JLabel();
        faultZoneDontKnow = new javax.swing.JRadioButton();
        question9Panel = new javax.swing.JPanel();
        question9Label = new javax.swing.JLabel();
        seismicYes = new javax.swing.JRadioButton();
        seismicNo = new javax.swing.JRadioButton();
        seismicBlankLabel = new javax.swing.JLabel();
        seismicDontKnow = new javax.swing.JRadioButton();

        // The header panel goes NORTH and the question rows CENTER.
        setLayout(new java.awt.BorderLayout());

        setAlignmentY(0.0F);
        // Caps the panel's size so a larger parent does not stretch the rows.
        setMaximumSize(new java.awt.Dimension(774, 609));
        // Title, instructions and the bulk-answer button stack vertically.
        headerPanel.setLayout(new javax.swing.BoxLayout(headerPanel, javax.swing.BoxLayout.Y_AXIS));

        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("<html><center>Earthquake Report</center></html>");
        headerPanel.add(titleLabel);

        instructionsLabel.setText("<html><center>Answer these questions to the best of your knowledge. If you do not have actual knowledge as to whether the weakness exists, <br> answer \u201cDon\u2019t Know.\u201d If the house does not have the feature, answer  \u201cDoesn\u2019t Apply.\u201d You must at least answer question 1.</center></html>");
        instructionsLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        headerPanel.add(instructionsLabel);

        markDontKnowButton.setText("Mark all \"Dont Know\"");
        markDontKnowButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // The header button's action listener is built with this panel.
        markDontKnowButton.addActionListener(new OwnerActionForwarderE(this));

        headerPanel.add(markDontKnowButton);

        add(headerPanel, java.awt.BorderLayout.NORTH);

        contentPanel.setLayout(new javax.swing.BoxLayout(contentPanel, javax.swing.BoxLayout.Y_AXIS));

        // The header row is a 500-wide blank followed by four 50-wide labels. That matches each
        // question row's 500-wide text and four 50-wide buttons, so the labels sit above their
        // columns.
        headerRowPanel.setLayout(new javax.swing.BoxLayout(headerRowPanel, javax.swing.BoxLayout.X_AXIS));

        headerBlankLabel.setMaximumSize(new java.awt.Dimension(500, 10));
        headerBlankLabel.setMinimumSize(new java.awt.Dimension(500, 10));
        headerBlankLabel.setPreferredSize(new java.awt.Dimension(500, 10));
        headerRowPanel.add(headerBlankLabel);

        yesHeaderLabel.setText("Yes");
        yesHeaderLabel.setMaximumSize(new java.awt.Dimension(50, 14));
        yesHeaderLabel.setMinimumSize(new java.awt.Dimension(50, 14));
        yesHeaderLabel.setPreferredSize(new java.awt.Dimension(50, 14));
        headerRowPanel.add(yesHeaderLabel);

        noHeaderLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        noHeaderLabel.setText("No");
        noHeaderLabel.setMaximumSize(new java.awt.Dimension(50, 14));
        noHeaderLabel.setMinimumSize(new java.awt.Dimension(50, 14));
        noHeaderLabel.setPreferredSize(new java.awt.Dimension(50, 14));
        headerRowPanel.add(noHeaderLabel);

        notApplyHeaderLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // The two-line HTML labels need 28 pixels of height against 14 for the single-line ones.
        notApplyHeaderLabel.setText("<html><center>Doesn't<br>Apply</center></html>");
        notApplyHeaderLabel.setMaximumSize(new java.awt.Dimension(50, 28));
        notApplyHeaderLabel.setMinimumSize(new java.awt.Dimension(50, 28));
        notApplyHeaderLabel.setPreferredSize(new java.awt.Dimension(50, 28));
        headerRowPanel.add(notApplyHeaderLabel);

        dontKnowHeaderLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        dontKnowHeaderLabel.setText("<html><center>Don't<br>Know</center></html>");
        dontKnowHeaderLabel.setMaximumSize(new java.awt.Dimension(50, 28));
        dontKnowHeaderLabel.setMinimumSize(new java.awt.Dimension(50, 28));
        dontKnowHeaderLabel.setPreferredSize(new java.awt.Dimension(50, 28));
        headerRowPanel.add(dontKnowHeaderLabel);

        contentPanel.add(headerRowPanel);

        // Each plain question row is laid out left to right: the 500-wide label, then the four
        // 50-wide buttons of its group.
        question1Panel.setLayout(new javax.swing.BoxLayout(question1Panel, javax.swing.BoxLayout.X_AXIS));

        question1Label.setText("1. Is the water heater braced, strapped, or anchored to resist falling during an earthquake? ");
        question1Label.setMaximumSize(new java.awt.Dimension(500, 21));
        question1Label.setMinimumSize(new java.awt.Dimension(500, 21));
        question1Label.setPreferredSize(new java.awt.Dimension(500, 21));
        question1Panel.add(question1Label);

        waterHeaterGroup.add(waterHeaterYes);
        waterHeaterYes.setMaximumSize(new java.awt.Dimension(50, 21));
        waterHeaterYes.setMinimumSize(new java.awt.Dimension(50, 21));
        waterHeaterYes.setPreferredSize(new java.awt.Dimension(50, 21));
        // Water heater Yes gets its own action listener, built with this panel.
        waterHeaterYes.addActionListener(new OwnerActionForwarderD(this));
        question1Panel.add(waterHeaterYes);

        waterHeaterGroup.add(waterHeaterNo);
        waterHeaterNo.setMaximumSize(new java.awt.Dimension(50, 21));
        waterHeaterNo.setMinimumSize(new java.awt.Dimension(50, 21));
        waterHeaterNo.setPreferredSize(new java.awt.Dimension(50, 21));
        // Water heater No gets a separate action listener, also built with this panel.
        waterHeaterNo.addActionListener(new OwnerActionForwarderC(this));
        question1Panel.add(waterHeaterNo);

        waterHeaterGroup.add(waterHeaterNotApply);
        waterHeaterNotApply.setMaximumSize(new java.awt.Dimension(50, 21));
        waterHeaterNotApply.setMinimumSize(new java.awt.Dimension(50, 21));
        waterHeaterNotApply.setPreferredSize(new java.awt.Dimension(50, 21));
        question1Panel.add(waterHeaterNotApply);

        waterHeaterGroup.add(waterHeaterDontKnow);
        waterHeaterDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        waterHeaterDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        waterHeaterDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        question1Panel.add(waterHeaterDontKnow);

        contentPanel.add(question1Panel);

        question2Panel.setLayout(new javax.swing.BoxLayout(question2Panel, javax.swing.BoxLayout.X_AXIS));

        question2Label.setText("2. Is the house anchored or bolted to the foundation? ");
        question2Label.setMaximumSize(new java.awt.Dimension(500, 21));
        question2Label.setMinimumSize(new java.awt.Dimension(500, 21));
        question2Label.setPreferredSize(new java.awt.Dimension(500, 21));
        question2Panel.add(question2Label);

        anchoredGroup.add(anchoredYes);
        anchoredYes.setMaximumSize(new java.awt.Dimension(50, 21));
        anchoredYes.setMinimumSize(new java.awt.Dimension(50, 21));
        anchoredYes.setPreferredSize(new java.awt.Dimension(50, 21));
        question2Panel.add(anchoredYes);

        anchoredGroup.add(anchoredNo);
        anchoredNo.setMaximumSize(new java.awt.Dimension(50, 21));
        anchoredNo.setMinimumSize(new java.awt.Dimension(50, 21));
        anchoredNo.setPreferredSize(new java.awt.Dimension(50, 21));
        question2Panel.add(anchoredNo);

        anchoredGroup.add(anchoredNotApply);
        anchoredNotApply.setMaximumSize(new java.awt.Dimension(50, 21));
        anchoredNotApply.setMinimumSize(new java.awt.Dimension(50, 21));
        anchoredNotApply.setPreferredSize(new java.awt.Dimension(50, 21));
        question2Panel.add(anchoredNotApply);

        anchoredGroup.add(anchoredDontKnow);
        anchoredDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        anchoredDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        anchoredDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        question2Panel.add(anchoredDontKnow);

        contentPanel.add(question2Panel);

        // Question 3 uses a BorderLayout panel 42 high: the 21-high parent label goes NORTH and
        // the 3a row goes CENTER.
        question3Panel.setLayout(new java.awt.BorderLayout());

        question3Panel.setMaximumSize(new java.awt.Dimension(700, 42));
        question3Panel.setMinimumSize(new java.awt.Dimension(700, 42));
        question3Panel.setPreferredSize(new java.awt.Dimension(700, 42));
        question3Label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        question3Label.setText("3. If the house has cripple walls:");
        question3Label.setMaximumSize(new java.awt.Dimension(700, 21));
        question3Label.setMinimumSize(new java.awt.Dimension(700, 21));
        question3Label.setPreferredSize(new java.awt.Dimension(700, 21));
        question3Panel.add(question3Label, java.awt.BorderLayout.NORTH);

        cripplesRowPanel.setLayout(new javax.swing.BoxLayout(cripplesRowPanel, javax.swing.BoxLayout.X_AXIS));

        // An empty 25-wide label indents the sub-question. Its 25 plus the 475-wide text make 500,
        // keeping the buttons in line with the other rows.
        cripplesPrefixLabel.setMaximumSize(new java.awt.Dimension(25, 14));
        cripplesPrefixLabel.setMinimumSize(new java.awt.Dimension(25, 14));
        cripplesPrefixLabel.setPreferredSize(new java.awt.Dimension(25, 14));
        cripplesRowPanel.add(cripplesPrefixLabel);

        cripplesQuestionLabel.setText("a. Are the exterior cripple walls braced?");
        cripplesQuestionLabel.setMaximumSize(new java.awt.Dimension(475, 14));
        cripplesQuestionLabel.setMinimumSize(new java.awt.Dimension(475, 14));
        cripplesQuestionLabel.setPreferredSize(new java.awt.Dimension(475, 14));
        cripplesRowPanel.add(cripplesQuestionLabel);

        cripplesGroup.add(cripplesYes);
        cripplesYes.setMaximumSize(new java.awt.Dimension(50, 21));
        cripplesYes.setMinimumSize(new java.awt.Dimension(50, 21));
        cripplesYes.setPreferredSize(new java.awt.Dimension(50, 21));
        cripplesRowPanel.add(cripplesYes);

        cripplesGroup.add(cripplesNo);
        cripplesNo.setMaximumSize(new java.awt.Dimension(50, 21));
        cripplesNo.setMinimumSize(new java.awt.Dimension(50, 21));
        cripplesNo.setPreferredSize(new java.awt.Dimension(50, 21));
        cripplesRowPanel.add(cripplesNo);

        cripplesGroup.add(cripplesNotApply);
        cripplesNotApply.setMaximumSize(new java.awt.Dimension(50, 21));
        cripplesNotApply.setMinimumSize(new java.awt.Dimension(50, 21));
        cripplesNotApply.setPreferredSize(new java.awt.Dimension(50, 21));
        cripplesRowPanel.add(cripplesNotApply);

        cripplesGroup.add(cripplesDontKnow);
        cripplesDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        cripplesDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        // Only this button is made non-opaque, so the panel behind it shows through its
        // background.
        cripplesDontKnow.setOpaque(false);
        cripplesDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        // Cripples Don't Know has an action listener built with this panel, so markAllDontKnow and
        // restores that click it also fire that listener.
        cripplesDontKnow.addActionListener(new OwnerActionListener(this));

        cripplesRowPanel.add(cripplesDontKnow);

        question3Panel.add(cripplesRowPanel, java.awt.BorderLayout.CENTER);

        contentPanel.add(question3Panel);

        // The 3b row is added straight to contentPanel rather than inside question3Panel. It
        // stacks below the 42-high question 3 block.
        piersRowPanel.setLayout(new javax.swing.BoxLayout(piersRowPanel, javax.swing.BoxLayout.X_AXIS));

        piersPrefixLabel.setMaximumSize(new java.awt.Dimension(25, 14));
        piersPrefixLabel.setMinimumSize(new java.awt.Dimension(25, 14));
        piersPrefixLabel.setPreferredSize(new java.awt.Dimension(25, 14));
        piersRowPanel.add(piersPrefixLabel);

        // Sized 42 high for the two lines the HTML break produces.
        piersQuestionLabel.setText("<html> b. If the exterior foundation consists of unconnected concrete piers and posts, <br>have they been strengthened?</html>");
        piersQuestionLabel.setMaximumSize(new java.awt.Dimension(475, 42));
        piersQuestionLabel.setMinimumSize(new java.awt.Dimension(475, 42));
        piersQuestionLabel.setPreferredSize(new java.awt.Dimension(475, 42));
        piersRowPanel.add(piersQuestionLabel);

        piersGroup.add(piersYes);
        piersYes.setMaximumSize(new java.awt.Dimension(50, 21));
        piersYes.setMinimumSize(new java.awt.Dimension(50, 21));
        piersYes.setPreferredSize(new java.awt.Dimension(50, 21));
        piersRowPanel.add(piersYes);

        piersGroup.add(piersNo);
        piersNo.setMaximumSize(new java.awt.Dimension(50, 21));
        piersNo.setMinimumSize(new java.awt.Dimension(50, 21));
        piersNo.setPreferredSize(new java.awt.Dimension(50, 21));
        piersRowPanel.add(piersNo);

        piersGroup.add(piersNotApply);
        piersNotApply.setMaximumSize(new java.awt.Dimension(50, 21));
        piersNotApply.setMinimumSize(new java.awt.Dimension(50, 21));
        piersNotApply.setPreferredSize(new java.awt.Dimension(50, 21));
        piersRowPanel.add(piersNotApply);

        piersGroup.add(piersDontKnow);
        piersDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        piersDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        piersDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        piersRowPanel.add(piersDontKnow);

        contentPanel.add(piersRowPanel);

        question4Panel.setLayout(new javax.swing.BoxLayout(question4Panel, javax.swing.BoxLayout.X_AXIS));

        question4Label.setText("4. If the exterior foundation, or part of it, is made of unreinforced masonry, has it been strengthened?");
        question4Label.setMaximumSize(new java.awt.Dimension(500, 21));
        question4Label.setMinimumSize(new java.awt.Dimension(500, 21));
        question4Label.setPreferredSize(new java.awt.Dimension(500, 21));
        question4Panel.add(question4Label);

        foundationMasonryGroup.add(foundationMasonryYes);
        foundationMasonryYes.setMaximumSize(new java.awt.Dimension(50, 21));
        foundationMasonryYes.setMinimumSize(new java.awt.Dimension(50, 21));
        foundationMasonryYes.setPreferredSize(new java.awt.Dimension(50, 21));
        question4Panel.add(foundationMasonryYes);

        foundationMasonryGroup.add(foundationMasonryNo);
        foundationMasonryNo.setMaximumSize(new java.awt.Dimension(50, 21));
        foundationMasonryNo.setMinimumSize(new java.awt.Dimension(50, 21));
        foundationMasonryNo.setPreferredSize(new java.awt.Dimension(50, 21));
        question4Panel.add(foundationMasonryNo);

        foundationMasonryGroup.add(foundationMasonryNotApply);
        foundationMasonryNotApply.setMaximumSize(new java.awt.Dimension(50, 21));
        foundationMasonryNotApply.setMinimumSize(new java.awt.Dimension(50, 21));
        foundationMasonryNotApply.setPreferredSize(new java.awt.Dimension(50, 21));
        question4Panel.add(foundationMasonryNotApply);

        foundationMasonryGroup.add(foundationMasonryDontKnow);
        foundationMasonryDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        foundationMasonryDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        foundationMasonryDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        question4Panel.add(foundationMasonryDontKnow);

        contentPanel.add(question4Panel);

        // Question 5 repeats question 3's layout: the parent label NORTH, the 5a row CENTER, and
        // the 5b row added to contentPanel afterwards.
        question5Panel.setLayout(new java.awt.BorderLayout());

        question5Panel.setMaximumSize(new java.awt.Dimension(700, 42));
        question5Panel.setMinimumSize(new java.awt.Dimension(700, 42));
        question5Panel.setPreferredSize(new java.awt.Dimension(700, 42));
        question5Label.setText("5. If the house is built on a hillside:");
        question5Label.setMaximumSize(new java.awt.Dimension(500, 21));
        question5Label.setMinimumSize(new java.awt.Dimension(500, 21));
        question5Label.setPreferredSize(new java.awt.Dimension(500, 21));
        question5Panel.add(question5Label, java.awt.BorderLayout.NORTH);

        hillsideRowPanel.setLayout(new javax.swing.BoxLayout(hillsideRowPanel, javax.swing.BoxLayout.X_AXIS));

        hillsidePrefixLabel.setMaximumSize(new java.awt.Dimension(25, 14));
        hillsidePrefixLabel.setMinimumSize(new java.awt.Dimension(25, 14));
        hillsidePrefixLabel.setPreferredSize(new java.awt.Dimension(25, 14));
        hillsideRowPanel.add(hillsidePrefixLabel);

        hillsideQuestionLabel.setText("a. Are the exterior tall foundation walls braced? ");
        hillsideQuestionLabel.setMaximumSize(new java.awt.Dimension(475, 14));
        hillsideQuestionLabel.setMinimumSize(new java.awt.Dimension(475, 14));
        hillsideQuestionLabel.setPreferredSize(new java.awt.Dimension(475, 14));
        hillsideRowPanel.add(hillsideQuestionLabel);

        hillsideGroup.add(hillsideYes);
        hillsideYes.setMaximumSize(new java.awt.Dimension(50, 21));
        hillsideYes.setMinimumSize(new java.awt.Dimension(50, 21));
        hillsideYes.setPreferredSize(new java.awt.Dimension(50, 21));
        // Hillside Yes has an action listener built with this panel.
        hillsideYes.addActionListener(new DelegatingActionListener(this));

        hillsideRowPanel.add(hillsideYes);

        hillsideGroup.add(hillsideNo);
        hillsideNo.setMaximumSize(new java.awt.Dimension(50, 21));
        hillsideNo.setMinimumSize(new java.awt.Dimension(50, 21));
        hillsideNo.setPreferredSize(new java.awt.Dimension(50, 21));
        hillsideRowPanel.add(hillsideNo);

        hillsideGroup.add(hillsideNotApply);
        hillsideNotApply.setMaximumSize(new java.awt.Dimension(50, 21));
        hillsideNotApply.setMinimumSize(new java.awt.Dimension(50, 21));
        hillsideNotApply.setPreferredSize(new java.awt.Dimension(50, 21));
        hillsideRowPanel.add(hillsideNotApply);

        hillsideGroup.add(hillsideDontKnow);
        hillsideDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        hillsideDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        hillsideDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        hillsideRowPanel.add(hillsideDontKnow);

        question5Panel.add(hillsideRowPanel, java.awt.BorderLayout.CENTER);

        contentPanel.add(question5Panel);

        tallPostsRowPanel.setLayout(new javax.swing.BoxLayout(tallPostsRowPanel, javax.swing.BoxLayout.X_AXIS));

        tallPostsPrefixLabel.setMaximumSize(new java.awt.Dimension(25, 14));
        tallPostsPrefixLabel.setMinimumSize(new java.awt.Dimension(25, 14));
        tallPostsPrefixLabel.setPreferredSize(new java.awt.Dimension(25, 14));
        tallPostsRowPanel.add(tallPostsPrefixLabel);

        tallPostsQuestionLabel.setText("<html>b. Were the tall posts or columns either built to resist earthquakes or have they<br> been strengthened?</html>");
        tallPostsQuestionLabel.setMaximumSize(new java.awt.Dimension(475, 42));
        tallPostsQuestionLabel.setMinimumSize(new java.awt.Dimension(475, 42));
        tallPostsQuestionLabel.setPreferredSize(new java.awt.Dimension(475, 21));
        tallPostsRowPanel.add(tallPostsQuestionLabel);

        tallPostsGroup.add(tallPostsYes);
        tallPostsYes.setMaximumSize(new java.awt.Dimension(50, 21));
        tallPostsYes.setMinimumSize(new java.awt.Dimension(50, 21));
        tallPostsYes.setPreferredSize(new java.awt.Dimension(50, 21));
        tallPostsRowPanel.add(tallPostsYes);

        tallPostsGroup.add(tallPostsNo);
        tallPostsNo.setMaximumSize(new java.awt.Dimension(50, 21));
        tallPostsNo.setMinimumSize(new java.awt.Dimension(50, 21));
        tallPostsNo.setPreferredSize(new java.awt.Dimension(50, 21));
        tallPostsRowPanel.add(tallPostsNo);

        tallPostsGroup.add(tallPostsNotApply);
        tallPostsNotApply.setMaximumSize(new java.awt.Dimension(50, 21));
        tallPostsNotApply.setMinimumSize(new java.awt.Dimension(50, 21));
        tallPostsNotApply.setPreferredSize(new java.awt.Dimension(50, 21));
        tallPostsRowPanel.add(tallPostsNotApply);

        tallPostsGroup.add(tallPostsDontKnow);
        tallPostsDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        tallPostsDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        tallPostsDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        tallPostsRowPanel.add(tallPostsDontKnow);

        contentPanel.add(tallPostsRowPanel);

        question6Panel.setLayout(new javax.swing.BoxLayout(question6Panel, javax.swing.BoxLayout.X_AXIS));

        // Two-line HTML question; its row is 42 high while the buttons stay 21 high.
        question6Label.setText("<html>6. If the exterior walls of the house, or part of them, are made of unreinforced masonry, <br>have they been strengthened?</html>");
        question6Label.setMaximumSize(new java.awt.Dimension(500, 42));
        question6Label.setMinimumSize(new java.awt.Dimension(500, 42));
        question6Label.setPreferredSize(new java.awt.Dimension(500, 42));
        question6Panel.add(question6Label);

        exteriorWallsGroup.add(exteriorWallsYes);
        exteriorWallsYes.setMaximumSize(new java.awt.Dimension(50, 21));
        exteriorWallsYes.setMinimumSize(new java.awt.Dimension(50, 21));
        exteriorWallsYes.setPreferredSize(new java.awt.Dimension(50, 21));
        question6Panel.add(exteriorWallsYes);

        exteriorWallsGroup.add(exteriorWallsNo);
        exteriorWallsNo.setMaximumSize(new java.awt.Dimension(50, 21));
        exteriorWallsNo.setMinimumSize(new java.awt.Dimension(50, 21));
        exteriorWallsNo.setPreferredSize(new java.awt.Dimension(50, 21));
        question6Panel.add(exteriorWallsNo);

        exteriorWallsGroup.add(exteriorWallsNotApply);
        exteriorWallsNotApply.setMaximumSize(new java.awt.Dimension(50, 21));
        exteriorWallsNotApply.setMinimumSize(new java.awt.Dimension(50, 21));
        exteriorWallsNotApply.setPreferredSize(new java.awt.Dimension(50, 21));
        question6Panel.add(exteriorWallsNotApply);

        exteriorWallsGroup.add(exteriorWallsDontKnow);
        exteriorWallsDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        exteriorWallsDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        exteriorWallsDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        question6Panel.add(exteriorWallsDontKnow);

        contentPanel.add(question6Panel);

        question7Panel.setLayout(new javax.swing.BoxLayout(question7Panel, javax.swing.BoxLayout.X_AXIS));

        question7Label.setText("<html>7. If the house has a living area over the garage, was the wall around the garage door<br>opening either built to resist earthquakes or has it been strengthened?</html>");
        question7Label.setMaximumSize(new java.awt.Dimension(500, 42));
        question7Label.setMinimumSize(new java.awt.Dimension(500, 42));
        question7Label.setPreferredSize(new java.awt.Dimension(500, 42));
        question7Panel.add(question7Label);

        garageGroup.add(garageYes);
        garageYes.setMaximumSize(new java.awt.Dimension(50, 21));
        garageYes.setMinimumSize(new java.awt.Dimension(50, 21));
        garageYes.setPreferredSize(new java.awt.Dimension(50, 21));
        question7Panel.add(garageYes);

        garageGroup.add(garageNo);
        garageNo.setMaximumSize(new java.awt.Dimension(50, 21));
        garageNo.setMinimumSize(new java.awt.Dimension(50, 21));
        garageNo.setPreferredSize(new java.awt.Dimension(50, 21));
        question7Panel.add(garageNo);

        garageGroup.add(garageNotApply);
        garageNotApply.setMaximumSize(new java.awt.Dimension(50, 21));
        garageNotApply.setMinimumSize(new java.awt.Dimension(50, 21));
        garageNotApply.setPreferredSize(new java.awt.Dimension(50, 21));
        question7Panel.add(garageNotApply);

        garageGroup.add(garageDontKnow);
        garageDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        garageDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        garageDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        question7Panel.add(garageDontKnow);

        contentPanel.add(question7Panel);

        question8Panel.setLayout(new javax.swing.BoxLayout(question8Panel, javax.swing.BoxLayout.X_AXIS));

        question8Label.setText("<html>8. Is the house outside an Alquist-Priolo Earthquake Fault Zone (zones immediately <br>surrounding known earthquake faults)?</html>");
        question8Label.setMaximumSize(new java.awt.Dimension(500, 42));
        question8Label.setMinimumSize(new java.awt.Dimension(500, 42));
        question8Label.setPreferredSize(new java.awt.Dimension(500, 42));
        question8Panel.add(question8Label);

        faultZoneGroup.add(faultZoneYes);
        faultZoneYes.setMaximumSize(new java.awt.Dimension(50, 21));
        faultZoneYes.setMinimumSize(new java.awt.Dimension(50, 21));
        faultZoneYes.setPreferredSize(new java.awt.Dimension(50, 21));
        question8Panel.add(faultZoneYes);

        faultZoneGroup.add(faultZoneNo);
        faultZoneNo.setMaximumSize(new java.awt.Dimension(50, 21));
        faultZoneNo.setMinimumSize(new java.awt.Dimension(50, 21));
        faultZoneNo.setPreferredSize(new java.awt.Dimension(50, 21));
        question8Panel.add(faultZoneNo);

        // A 50-wide empty label stands in the N/A column, outside the group, so Don't Know stays
        // under its header.
        faultZoneBlankLabel.setMaximumSize(new java.awt.Dimension(50, 21));
        faultZoneBlankLabel.setMinimumSize(new java.awt.Dimension(50, 21));
        faultZoneBlankLabel.setPreferredSize(new java.awt.Dimension(50, 21));
        question8Panel.add(faultZoneBlankLabel);

        faultZoneGroup.add(faultZoneDontKnow);
        faultZoneDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        faultZoneDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        faultZoneDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        question8Panel.add(faultZoneDontKnow);

        contentPanel.add(question8Panel);

        question9Panel.setLayout(new javax.swing.BoxLayout(question9Panel, javax.swing.BoxLayout.X_AXIS));

        // Two-line HTML question whose text, stripped of tags, is printed as question 9.
        question9Label.setText("<html>9. Is the house outside a Seismic Hazard Zone (zone identified as susceptible to <br>liquefication or landsliding)?</html>");
        question9Label.setMaximumSize(new java.awt.Dimension(500, 42));
        question9Label.setMinimumSize(new java.awt.Dimension(500, 42));
        question9Label.setPreferredSize(new java.awt.Dimension(500, 42));
        question9Panel.add(question9Label);

        seismicGroup.add(seismicYes);
        seismicYes.setMaximumSize(new java.awt.Dimension(50, 21));
        seismicYes.setMinimumSize(new java.awt.Dimension(50, 21));
        seismicYes.setPreferredSize(new java.awt.Dimension(50, 21));
        question9Panel.add(seismicYes);

        seismicGroup.add(seismicNo);
        seismicNo.setMaximumSize(new java.awt.Dimension(50, 21));
        seismicNo.setMinimumSize(new java.awt.Dimension(50, 21));
        seismicNo.setPreferredSize(new java.awt.Dimension(50, 21));
        question9Panel.add(seismicNo);

        // Same N/A placeholder as question 8, keeping seismic Don't Know in the fourth column.
        seismicBlankLabel.setMaximumSize(new java.awt.Dimension(50, 21));
        seismicBlankLabel.setMinimumSize(new java.awt.Dimension(50, 21));
        seismicBlankLabel.setPreferredSize(new java.awt.Dimension(50, 21));
        question9Panel.add(seismicBlankLabel);

        seismicGroup.add(seismicDontKnow);
        seismicDontKnow.setMaximumSize(new java.awt.Dimension(50, 21));
        seismicDontKnow.setMinimumSize(new java.awt.Dimension(50, 21));
        seismicDontKnow.setPreferredSize(new java.awt.Dimension(50, 21));
        question9Panel.add(seismicDontKnow);

        contentPanel.add(question9Panel);

        // The content panel stacks its rows vertically in the center region.
        add(contentPanel, java.awt.BorderLayout.CENTER);

    }
    // </editor-fold>//GEN-END:initComponents
    
    final void onWaterHeaterAction(ActionEvent evt) {
        // no action on this selection
    }
    
    final void onFoundationAction(ActionEvent evt) {                                         
        // no action on this selection
    }                                        

    final void onCrippleWallAction(ActionEvent evt) {                                         
        // no action on this selection
    }                                        

    final void onPierAction(ActionEvent evt) {                                         
        // no action on this selection
    }                                        

    // question 1 is left for the user to answer
    final void markAllDontKnow(ActionEvent evt) {                                           
        // Each doClick selects Don't Know in its group, replacing any earlier answer, and fires
        // that button's listeners. Each click also blocks briefly for its press time, so the ten
        // clicks pause the calling thread one after another.
        anchoredDontKnow.doClick();
        cripplesDontKnow.doClick();
        piersDontKnow.doClick();
        foundationMasonryDontKnow.doClick();
        hillsideDontKnow.doClick();
        tallPostsDontKnow.doClick();
        exteriorWallsDontKnow.doClick();
        garageDontKnow.doClick();
        faultZoneDontKnow.doClick();
        seismicDontKnow.doClick();
    }                                          

//-----------------------For printing-----------------------------------

public String stripHtmlTags(String labelText){
    // replaceAll takes regular expressions, but these three patterns have no special characters
    // and match literally. Other tags, such as center, are kept. A null labelText throws
    // NullPointerException. For example, "<html>8. Is ... immediately <br>surrounding...</html>"
    // becomes "8. Is ... immediately surrounding...".
    return labelText.replaceAll("<html>","").replaceAll("</html>","").replaceAll("<br>","");
}



// Variables declaration - do not modify                     
    private javax.swing.ButtonGroup anchoredGroup;
    /**
     * These field declarations carry no index meaning; slot positions come only from the
     * constructor's add order.
     */
    private javax.swing.JRadioButton anchoredDontKnow;
    private javax.swing.JRadioButton anchoredNo;
    private javax.swing.JRadioButton anchoredNotApply;
    private javax.swing.JRadioButton anchoredYes;
    private javax.swing.ButtonGroup cripplesGroup;
    private javax.swing.JRadioButton cripplesDontKnow;
    /**
     * An empty spacer label, 25 wide, indenting sub-question 3a.
     */
    private javax.swing.JLabel cripplesPrefixLabel;
    private javax.swing.JLabel cripplesQuestionLabel;
    private javax.swing.JRadioButton cripplesNo;
    private javax.swing.JRadioButton cripplesNotApply;
    private javax.swing.JPanel cripplesRowPanel;
    private javax.swing.JRadioButton cripplesYes;
    private javax.swing.JPanel contentPanel;
    private javax.swing.ButtonGroup exteriorWallsGroup;
    private javax.swing.JRadioButton exteriorWallsDontKnow;
    private javax.swing.JRadioButton exteriorWallsNo;
    private javax.swing.JRadioButton exteriorWallsNotApply;
    private javax.swing.JRadioButton exteriorWallsYes;
    private javax.swing.JRadioButton faultZoneDontKnow;
    /**
     * An empty placeholder occupying question 8's N/A column; it belongs to no group and has no
     * slot in buttons.
     */
    private javax.swing.JLabel faultZoneBlankLabel;
    private javax.swing.ButtonGroup faultZoneGroup;
    private javax.swing.JRadioButton faultZoneNo;
    private javax.swing.JRadioButton faultZoneYes;
    private javax.swing.ButtonGroup foundationMasonryGroup;
    private javax.swing.JRadioButton foundationMasonryDontKnow;
    private javax.swing.JRadioButton foundationMasonryNo;
    private javax.swing.JRadioButton foundationMasonryNotApply;
    private javax.swing.JRadioButton foundationMasonryYes;
    private javax.swing.ButtonGroup garageGroup;
    private javax.swing.JRadioButton garageDontKnow;
    private javax.swing.JRadioButton garageNo;
    private javax.swing.JRadioButton garageNotApply;
    private javax.swing.JRadioButton garageYes;
    private javax.swing.JLabel headerBlankLabel;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JPanel headerRowPanel;
    private javax.swing.JRadioButton hillsideDontKnow;
    private javax.swing.ButtonGroup hillsideGroup;
    private javax.swing.JLabel hillsidePrefixLabel;
    private javax.swing.JLabel hillsideQuestionLabel;
    private javax.swing.JRadioButton hillsideNo;
    private javax.swing.JRadioButton hillsideNotApply;
    private javax.swing.JPanel hillsideRowPanel;
    private javax.swing.JRadioButton hillsideYes;
    private javax.swing.JLabel instructionsLabel;
    /**
     * The header button that marks Don't Know across every group except the water heater.
     */
    private javax.swing.JButton markDontKnowButton;
    private javax.swing.JLabel noHeaderLabel;
    private javax.swing.JLabel notApplyHeaderLabel;
    private javax.swing.JLabel dontKnowHeaderLabel;
    private javax.swing.ButtonGroup piersGroup;
    private javax.swing.JRadioButton piersDontKnow;
    private javax.swing.JLabel piersPrefixLabel;
    private javax.swing.JLabel piersQuestionLabel;
    private javax.swing.JRadioButton piersNo;
    private javax.swing.JRadioButton piersNotApply;
    private javax.swing.JPanel piersRowPanel;
    private javax.swing.JRadioButton piersYes;
    /**
     * buildReportTable reads this label's text for the printed question 1.
     */
    private javax.swing.JLabel question1Label;
    private javax.swing.JPanel question1Panel;
    private javax.swing.JLabel question2Label;
    private javax.swing.JPanel question2Panel;
    private javax.swing.JLabel question3Label;
    private javax.swing.JPanel question3Panel;
    private javax.swing.JLabel question4Label;
    private javax.swing.JPanel question4Panel;
    private javax.swing.JLabel question5Label;
    private javax.swing.JPanel question5Panel;
    private javax.swing.JLabel question6Label;
    private javax.swing.JPanel question6Panel;
    private javax.swing.JLabel question7Label;
    private javax.swing.JPanel question7Panel;
    private javax.swing.JLabel question8Label;
    private javax.swing.JPanel question8Panel;
    private javax.swing.JLabel question9Label;
    private javax.swing.JPanel question9Panel;
    private javax.swing.JRadioButton seismicDontKnow;
    private javax.swing.ButtonGroup seismicGroup;
    /**
     * An empty placeholder occupying question 9's N/A column, matching faultZoneBlankLabel.
     */
    private javax.swing.JLabel seismicBlankLabel;
    private javax.swing.JRadioButton seismicNo;
    private javax.swing.JRadioButton seismicYes;
    private javax.swing.JLabel titleLabel;
    private javax.swing.ButtonGroup tallPostsGroup;
    private javax.swing.JRadioButton tallPostsDontKnow;
    private javax.swing.JRadioButton tallPostsNo;
    private javax.swing.JRadioButton tallPostsNotApply;
    private javax.swing.JLabel tallPostsPrefixLabel;
    private javax.swing.JLabel tallPostsQuestionLabel;
    private javax.swing.JPanel tallPostsRowPanel;
    private javax.swing.JRadioButton tallPostsYes;
    private javax.swing.ButtonGroup waterHeaterGroup;
    private javax.swing.JRadioButton waterHeaterDontKnow;
    private javax.swing.JRadioButton waterHeaterNo;
    private javax.swing.JRadioButton waterHeaterNotApply;
    private javax.swing.JRadioButton waterHeaterYes;
    private javax.swing.JLabel yesHeaderLabel;
    // End of variables declaration
    
}
