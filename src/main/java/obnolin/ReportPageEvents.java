/*
 * Decorates each page of a report or contract PDF as iText writes it. The decorations are a
 * stationery background, a draft watermark, a cover title block, header and footer tables, page
 * numbers, a "continued" section title and a page border. It works as a page event: useStationery
 * registers it with the writer, and onOpenDocument prepares fonts and templates. onStartPage and
 * onEndPage then draw on each page's under-content layer, and onCloseDocument stores the page
 * total. Most layout choices are read live from the static state of MainFrame, ContactPanel and
 * ClientFields. The caller marks sections through startSection and endSection so page starts know
 * which section title to repeat.
 */
package obnolin;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

public class ReportPageEvents extends PdfPageEventHelper {

    public PdfPTable headerTable;
    public PdfGState graphicsState;
    public PdfTemplate overlayTemplate;
    public BaseFont helveticaFont;
    public BaseFont helveticaWinansiFont;
    public BaseFont timesBoldFont;
    public PdfPTable coverTable;
    /**
     * These three statics are read from MainFrame.colorFormatter once, when the class loads;
     * onEndPage re-reads them only in contract mode, so other documents keep the values captured
     * at load.
     */
    public static Color headerBackgroundColor = MainFrame.colorFormatter.getHeaderBackgroundColor();
    public static Color borderColor = MainFrame.colorFormatter.getBorderColor();
    public static FontInfo headerFont = MainFrame.colorFormatter.getHeaderFont();
    /**
     * Assigned only in onCloseDocument, yet read while pages are written, so the total shown comes
     * from whatever document last closed with these events.
     */
    public static int totalPages;
    public boolean contractMode = false;
    public static boolean continuousNumbering = false;
    /**
     * Counts distinct pages numbered in the summary branch of onEndPage once the page number
     * reaches MainFrame.minWidth; it is never reset, so one instance serves one document.
     */
    int summaryPageCount = 0;
    /**
     * Holds the last page number seen in the summary branch so that summaryPageCount rises only
     * once per page number.
     */
    int lastPageSeen = 0;
    /**
     * Built once per instance from the current Localizer.language, so page labels read as prefix +
     * number + suffix + total, with spaces already included.
     */
    String pagePrefix = Localizer.translate("Page", Localizer.language)+" ";
    String pageOfSuffix = " "+Localizer.translate("Of", Localizer.language)+" ";
    /**
     * Large bold light-gray face used only for the centered "DRAFT ONLY" watermark.
     */
    Font draftFont = new Font(Font.HELVETICA, 52, Font.BOLD, new GrayColor(0.75f));
    
    /**
     * First page of the stationery PDF, drawn under every page's content; it is null when no
     * stationery file is given.
     */
    protected PdfImportedPage stationeryPage;

    /**
     * When true, onEndPage returns at once and the page gets no background, header, number or
     * border.
     */
    public boolean pagesSuppressed = false;
    public int pageOffset = 0; //offset subtracted from the page count when computing totalPages

    /**
     * An empty name clears stationeryPage and leaves this object unregistered, so the writer fires
     * none of these page events for that call. A name that does not exist as given is retried with
     * Main.rootDirectory prepended. Only page 1 of the file is imported, and a missing or
     * unreadable file surfaces as the IOException.
     */
    public void useStationery(PdfWriter writer, String stationeryFileName) throws IOException {
    	Localizer.debugLog("start usestationery");
        if (!stationeryFileName.isEmpty()) {
            writer.setPageEvent(this);
            
                    if (!(new File(stationeryFileName)).exists()) {
                        stationeryFileName = Main.rootDirectory + stationeryFileName;

                    }
                    // The reader is kept only long enough to import the page through the writer;
                    // the imported page then serves as a reusable template.
                    PdfReader readerStationery = new PdfReader(stationeryFileName);
                    Localizer.debugLog("READER FILE:" + readerStationery.getFileLength());
                    stationeryPage = writer.getImportedPage(readerStationery, 1);
           
        } else {
            stationeryPage = null;
        }
        Localizer.debugLog("end usestationery");
    }


    /**
     * Writes the current writer page number at the bottom-left corner of the tagged chunk's
     * rectangle, on the under-content layer. The font is created anew on each call, and any
     * failure is rethrown unchecked through ExceptionConverter.
     */
    public void onGenericTag(PdfWriter writer, Document document, Rectangle rect, String title) {
        try {
            helveticaWinansiFont = BaseFont.createFont("Helvetica", "winansi", false);
            PdfContentByte cb = writer.getDirectContentUnder();
            cb.beginText();
            cb.setFontAndSize(helveticaWinansiFont, 11);
            cb.showTextAligned(PdfContentByte.ALIGN_LEFT, String.valueOf(writer.getPageNumber()), rect.getLeft(), rect.getBottom(), 0);
            Localizer.debugLog("Page# " + String.valueOf(writer.getPageNumber()) + title);
            cb.endText();
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExceptionConverter(e);
        }
    }//end onGenericTag



    /**
     * Runs once before the first page. Contract mode forces MainFrame.active to true, which later
     * turns on page numbering for every page.
     */
    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
        	if (contractMode){
        		MainFrame.active = true;
        	}
            // Graphics state with 30% fill and stroke opacity, kept on the field.
            graphicsState = new PdfGState();
            graphicsState.setFillOpacity(0.3f);
            graphicsState.setStrokeOpacity(0.3f);

            // initialization of the overlayTemplate
            overlayTemplate = writer.getDirectContentUnder().createTemplate(100, 100);
            // The bounding box reaches 15 points below and left of the origin, so content drawn at
            // small negative offsets in this template is not clipped where it is placed beside the
            // page number.
            overlayTemplate.setBoundingBox(new Rectangle(-15, -15, 100, 100));

            helveticaFont = BaseFont.createFont("Helvetica", "Cp1252", false);
            timesBoldFont = BaseFont.createFont("Times-Bold", "Cp1252", false);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExceptionConverter(e);
        }
    }//end onOpenDocument

    /**
     * Draws in a fixed order on the under-content layer: stationery, watermark, cover block,
     * header and footer tables, page number, then border. Later items in this order paint over
     * earlier ones.
     */
    public void onEndPage(PdfWriter writer, Document document) {

       
Localizer.debugLog("In onEndPage");
        if (pagesSuppressed) {
            return;
        }

        if (stationeryPage != null) {
            // draw the stationery page beneath the page content
            writer.getDirectContentUnder().addTemplate(stationeryPage, 0, 0);
        }

        // The watermark appears only when the company generates drafts, no report is being sent
        // and the document is not a contract. It is centered on A4 dimensions whatever the real
        // page size, and tilts +45° on odd pages and -45° on even ones.
        if (MainFrame.companyInfo.isGenerateDraftOnly() && !MainFrame.sendingReport && !(contractMode)) {
            ColumnText.showTextAligned(writer.getDirectContentUnder(), Element.ALIGN_CENTER, new Phrase("DRAFT ONLY", draftFont), (PageSize.A4.getWidth() / 2.0f), PageSize.A4.getHeight() / 2.0f, (writer.getPageNumber() % 2 == 1 ? 45 : -45));
        }

        PdfContentByte directContentUnder = writer.getDirectContentUnder();
        Paragraph coverCompanyTitle;
        // section of this method processes cover page
        if( writer.getPageNumber() == 1 && (contractMode || ! MainFrame.colorFormatter.useNewCoverPageDesigner)) {
            coverTable = new PdfPTable(1);
            


            // White counts as no background, so the cell is left unfilled instead of being painted
            // white.
            if (!MainFrame.colorFormatter.headerBackgroundColor.equals(Color.WHITE)) {
                coverTable.getDefaultCell().setBackgroundColor(MainFrame.colorFormatter.headerBackgroundColor);
            }


            coverTable.getDefaultCell().setBorderWidth(0.0f);
            coverTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            // The company line stays an empty paragraph unless the cover is set to show the
            // company name or this is a contract, so the first row always exists and the title
            // stays in the second row.
            coverCompanyTitle = new Paragraph();

            if (MainFrame.colorFormatter.getPrintCompanyNameOnCover() || contractMode){
            	Localizer.debugLog("Adding Company Name to top of Report in on End Page");
            	coverCompanyTitle = new Paragraph(new Chunk(ContactPanel.companyNameField.getText(), MainFrame.colorFormatter.getCoverCompanyFont().getITextFont()));
            }
            coverTable.addCell(coverCompanyTitle);
            Paragraph coverTitle;
            if( contractMode ) {
            	
            	Localizer.debugLog("Inspection Contract font: "+MainFrame.colorFormatter.getReportTitleFont().getFontFamilyName());
                coverTitle = new Paragraph(new Chunk("Inspection Contract", MainFrame.colorFormatter.getReportTitleFont().getITextFont()));
            } else {
                coverTitle = new Paragraph(new Chunk(MainFrame.colorFormatter.getCoverTitle(), MainFrame.colorFormatter.getReportTitleFont().getITextFont()));
            }

            coverTable.getDefaultCell().setUseDescender(true);
            coverTable.addCell(coverTitle);
            // Widening by 34 and starting 16 points left of the margin makes the table overhang
            // the text block by 16 points on the left and 18 on the right; it hangs from 20 points
            // below the page top.
            coverTable.setTotalWidth((document.right() - document.left()) + 34);
            coverTable.writeSelectedRows(0, -1, document.left() - 16, document.getPageSize().getHeight() - 20, directContentUnder);

           
        }

        // Header work runs on every page after the first. It also runs on page 1 for a contract
        // with layout 1, but there only the footer can reach the page, because the header table is
        // written for pages above 1 only.
        if ((writer.getPageNumber() > 1) || (MainFrame.colorFormatter.getReportHeaderLayout()==1 && contractMode)) {

            headerTable = new PdfPTable(2);
              Chunk client = new Chunk("");
              Chunk phone = new Chunk("");
              Phrase phase1 = new Phrase();
              Chunk inspector = new Chunk("");
              Phrase phase2 = new Phrase();
              Chunk company = new Chunk("");
              Phrase phase3 = new Phrase();
            if(contractMode) {
                headerFont = MainFrame.colorFormatter.getHeaderFont();
            }
            // Layouts other than 0, when the Texas cover page is off, get a separate footer:
            // client name on the left, an empty middle and the company name on the right. The
            // columns are in a 2:1:2 width ratio, and the footer's top edge sits at y=38.
            if ((MainFrame.colorFormatter.getReportHeaderLayout() != 0) && ! MainFrame.colorFormatter.getTexasCoverPage()) {
      	Localizer.debugLog("Adding Company Name to Page Greater than 1 & header format 1& headerFontCOlor: "+headerFont.getITextFont().getColor());
                // The header's left cell in this layout shows the first and last name taken from
                // ClientFields.
                inspector = new Chunk("  " + ClientFields.firstNameField.getText() + " " + ClientFields.lastNameField.getText(), headerFont.getITextFont());

                PdfPTable bottomTable = new PdfPTable(3);
                try{
                bottomTable.setWidths(new float[]{2f, 1f, 2f});
                }catch (Exception e){
                    Localizer.debugLog("Problem creating PDF bottom table");
                }
                phase1.add(new Chunk(ContactPanel.clientNameField.getText(), headerFont.getITextFont()));
                if( MainFrame.colorFormatter.getPrintCompanyNameOnEveryPage() ) {
                    phase3.add(new Chunk(ContactPanel.companyNameField.getText() , headerFont.getITextFont()));
                }//end if
                if(contractMode){
                	headerBackgroundColor = MainFrame.colorFormatter.getHeaderBackgroundColor();
                	}
                if (!headerBackgroundColor.equals(Color.WHITE)) {
                    bottomTable.getDefaultCell().setBackgroundColor(headerBackgroundColor);
                }
               // footer table with the client name and the company name
                bottomTable.getDefaultCell().setBorderWidth(0.0f);
                bottomTable.getDefaultCell().setUseDescender(true);
                bottomTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

                bottomTable.addCell( phase1);
                bottomTable.addCell("");
                bottomTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                bottomTable.addCell( phase3);
                bottomTable.setTotalWidth((document.right() - document.left()) + 34);
                bottomTable.writeSelectedRows(0, -1, document.left() - 16, 38, directContentUnder);
                    } else {
                 // In the other layouts the header's left cell shows the company name when it is
                 // printed on every page, otherwise two spaces.
                 if( MainFrame.colorFormatter.getPrintCompanyNameOnEveryPage() ) {
                    inspector = new Chunk("  " + ContactPanel.companyNameField.getText() , headerFont.getITextFont());
                }
            else {
                inspector = new Chunk("  ");
            }
            }
            phase2.add(inspector);
            phase2.add(new Chunk("",new Font(Font.HELVETICA, 12, Font.NORMAL, Color.darkGray)));
            Localizer.debugLog("Headerbackground color > 1 after else: "+headerBackgroundColor.toString());
            if(contractMode){
            	headerBackgroundColor = MainFrame.colorFormatter.getHeaderBackgroundColor();
            	}
            if (!headerBackgroundColor.equals(Color.WHITE)) {
                headerTable.getDefaultCell().setBackgroundColor(headerBackgroundColor);
            }
            headerTable.getDefaultCell().setBorderWidth(0.0f);
            headerTable.getDefaultCell().setUseDescender(true);

            headerTable.addCell(phase2);

             //put the cursor on the right
            headerTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            // Address order depends on country. United States gives address, city, state; New
            // Zealand gives address, zip, city; any other gives address, city, zip. Empty parts
            // are skipped together with their comma: address "12 Main St", no city and zip "1010"
            // outside the US gives "12 Main St, 1010".
            if (MainFrame.colorFormatter.getPrintClientAddressOnEveryPage()){
                if (MainFrame.fontSettings.country.equals("United States")){
                headerTable.addCell(new Phrase(new Chunk(ClientFields.addressField.getText() + (ClientFields.cityField.getText().length() > 0 ? ", " + ClientFields.cityField.getText() : "") + (((String) ClientFields.stateComboBox.getSelectedItem()).length() > 0 ? ", " + (String) ClientFields.stateComboBox.getSelectedItem() : ""),headerFont.getITextFont())));
                } else if (MainFrame.fontSettings.country.equals("New Zealand")) {
                    headerTable.addCell(new Phrase(new Chunk(ClientFields.addressField.getText() + (ClientFields.zipField.getText().length() > 0 ? ", " + ClientFields.zipField.getText() : "") + (ClientFields.cityField.getText().length() > 0 ? ", " + ClientFields.cityField.getText() : ""),headerFont.getITextFont())));
                } else {
                    headerTable.addCell(new Phrase(new Chunk(ClientFields.addressField.getText() + (ClientFields.cityField.getText().length() > 0 ? ", " + ClientFields.cityField.getText() : "") + (ClientFields.zipField.getText().length() > 0 ? ", " + ClientFields.zipField.getText() : ""),headerFont.getITextFont())));
            }}else {headerTable.addCell(new Phrase(new Chunk("  ")));}
           
            Localizer.debugLog("Headerbackground color A: "+headerBackgroundColor.toString());
            
            // When the Texas cover page is on and MainFrame.dialogShown is set, a full-width row
            // spanning both columns is added. It holds the inspection legend, an 8-point spacer
            // table and a heavy-bordered box with the status column labels.
            if (MainFrame.colorFormatter.getTexasCoverPage() && MainFrame.dialogShown ) {
            	
            	PdfPCell blankCell = new PdfPCell();
            	blankCell.setColspan(2);
            	blankCell.setBorderWidth(0);
            	blankCell.addElement(new Paragraph("\n      I=Inspected           NI=Not Inspected           NP=Not Present           D=Deficient"));
                blankCell.setBackgroundColor(Color.white);
            	
                
            	PdfPTable textTable = new PdfPTable(1);
            	textTable.setWidthPercentage(95);
                PdfPCell spaceCell = new PdfPCell(new Paragraph("extra"));
                spaceCell.setBorderWidth(0);
                spaceCell.setFixedHeight(8);
            	textTable.addCell(spaceCell);
                
            	                
            	PdfPTable table2 = new PdfPTable(1);
                table2.setWidthPercentage(95);
                
                PdfPCell condensedInspectionCell = new PdfPCell(new  Paragraph("   I     NI   NP   D"));
                condensedInspectionCell.setBorderColor(Color.BLACK);
                condensedInspectionCell.setBorderWidth(2);
                table2.addCell(condensedInspectionCell);
            	
            	blankCell.addElement(textTable);
            	blankCell.addElement(table2);
                headerTable.addCell(blankCell);
            }
            
            
            // The header uses the same width and offsets as the cover table, so both line up under
            // the same page border.
            headerTable.setTotalWidth((document.right() - document.left()) + 34);

            if(writer.getPageNumber() > 1){
                headerTable.writeSelectedRows(0, -1, document.left() - 16, document.getPageSize().getHeight() - 20, directContentUnder);

            }
            


        }

        //Section of code processing the page numbers starts here
        String newStrPageNumber;
        String texasFooter = "";
        if(writer.getPageNumber() > 1){
        	texasFooter = "REI 7-5 (05/4/2015)";
        }
        // No number is shown on page 1 outside contract mode, nor on any page while
        // MainFrame.active is false.
        if( ((writer.getPageNumber() == 1) && (!contractMode)) || !MainFrame.active) {
            
            newStrPageNumber = "";
            
            
        } else if( contractMode ) {
            // Contracts count from the first page: page 3 of a 12-page contract reads prefix 3
            // suffix 11, with the total set by onCloseDocument.
            newStrPageNumber = pagePrefix+ writer.getPageNumber()+pageOfSuffix+ totalPages;



        } else if( continuousNumbering ) {

            // Continuous numbering skips the cover, so writer page 5 is labelled 4.
            newStrPageNumber = pagePrefix+ (writer.getPageNumber() - 1) + pageOfSuffix + totalPages;

       } else {
            // From page MainFrame.minWidth on, summary pages are numbered by their own counter
            // plus MainFrame.numPagesAfterCover. With 3 pages after the cover, the first such page
            // is labelled 4, the next 5, whatever the writer page number is.
            if( writer.getPageNumber() >= MainFrame.minWidth ) {
               Localizer.debugLog("getPageNumber: "+writer.getPageNumber()+", Next Summary Page: "+summaryPageCount+", tocStartPage: "+MainFrame.minWidth);
                if(!MainFrame.colorFormatter.getSummaryAtEnd() ) {
                    // The check guards against a second call for the same page; both branches
                    // build the same label, but only a new page number advances the counter.
                    if( lastPageSeen != writer.getPageNumber() ) {
                        summaryPageCount++;
                        newStrPageNumber = pagePrefix+ (summaryPageCount+MainFrame.numPagesAfterCover) +pageOfSuffix+ totalPages;
                    } else {
                        newStrPageNumber = pagePrefix+ (summaryPageCount+MainFrame.numPagesAfterCover) +pageOfSuffix+ totalPages;
                    }
                    lastPageSeen = writer.getPageNumber();
 
                } else {

                	// With the summary placed at the end, numbering simply skips the cover, as in
                	// continuous mode.
                	newStrPageNumber = pagePrefix+ (writer.getPageNumber() - 1) + pageOfSuffix + totalPages;
                }//end if
            } else {
                if( !MainFrame.colorFormatter.getSummaryAtEnd() ) {
                    // Pages before MainFrame.minWidth are shifted by MainFrame.openDialogs less
                    // one. With openDialogs 2, writer page 3 is labelled 4.
                    newStrPageNumber = pagePrefix+ (writer.getPageNumber() + MainFrame.openDialogs - 1) + pageOfSuffix + totalPages;
                } else {
                	newStrPageNumber = pagePrefix + (writer.getPageNumber() - 1) + pageOfSuffix + totalPages;

                }
            }//end if
        }//end if
        

        // Layouts other than 0 without the Texas cover center the number 11 points below the
        // bottom margin in the header font. It is drawn only for contracts, or for pages after the
        // first while MainFrame.active is set.
        if ((MainFrame.colorFormatter.getReportHeaderLayout() != 0) && ! MainFrame.colorFormatter.getTexasCoverPage()) {
            Phrase pageNumber = new Phrase();
            pageNumber.add(new Chunk(newStrPageNumber + " ", headerFont.getITextFont()));

            Localizer.debugLog("Page Number Text: "+pageNumber);
            if (contractMode || writer.getPageNumber() != 1 && MainFrame.active) {
                ColumnText.showTextAligned(directContentUnder,
                        Element.ALIGN_CENTER, pageNumber,
                        ((document.right() + document.left()) / 2),
                        document.bottom() - 11, 0);
            }
        } else {

            // Here the number is right-aligned, so its width is measured first and one digit's
            // width is left between its end and the right margin. The text is drawn even when
            // empty, on a baseline 10 points below the bottom margin.
            float textSize = helveticaFont.getWidthPoint(newStrPageNumber, 12);
            float textBase = document.bottom() - 10;

            directContentUnder.beginText();
            directContentUnder.setFontAndSize(helveticaFont, 12);
            float widthSpace = helveticaFont.getWidthPoint("0", 12);
            directContentUnder.setTextMatrix(document.right() - textSize - widthSpace, textBase);
            directContentUnder.showText(newStrPageNumber);
            directContentUnder.endText();

            if (writer.getPageNumber() != 1 && MainFrame.active || contractMode) {
                // The overlay template is placed one digit width left of the right margin, on the
                // page-number baseline, under the same conditions as the centered number.
                directContentUnder.addTemplate(overlayTemplate, document.right() - widthSpace, textBase);
            } 
          // Under the Texas cover the fixed footer text goes at the left margin, indented one
          // digit width; on page 1 it is empty. Saving and restoring the state keeps this font
          // from leaking into the border drawing.
          if(MainFrame.colorFormatter.getTexasCoverPage()){
            PdfContentByte cb;
                        
            cb = writer.getDirectContentUnder();
            cb.saveState();
            
            cb.beginText();
            cb.setFontAndSize(helveticaFont, 12);
            cb.setTextMatrix(document.left() + widthSpace, textBase);
            cb.showText(texasFooter);
            cb.endText();
            cb.restoreState();
                      
            
        }
        
        
       
        
        }//end if
        // The stroke color and line width set for the border are wrapped in save and restore so
        // they do not carry into later drawing on this layer.
        directContentUnder.saveState();

       
        if(writer.getPageNumber() == 1){
            if( contractMode || ! MainFrame.colorFormatter.useNewCoverPageDesigner){ //if we are in contract mode OR we have not chosen the new designer, then the border on the first page is specified. 
            directContentUnder.setColorStroke(MainFrame.colorFormatter.getBorderColor());}
        } else  {
            // Only contract mode refreshes the static border color; otherwise the color captured
            // at class load is used on pages after the first.
            if( contractMode ) {
                borderColor = MainFrame.colorFormatter.getBorderColor();
            }//end if
            directContentUnder.setColorStroke(borderColor);
        }
        int borderWidth = MainFrame.colorFormatter.getBorderThickness();
        // On page 1 under the new cover designer, outside contract mode, no stroke color is set
        // and no border is drawn.
        if( borderWidth > 0 && //borderWidth must be positive plus...
              (contractMode || //if we are in contract mode OR we have NOT chosen the new designer, then first page is stroked, OR if new designer is chosen, then stroke if page greater than one
              !MainFrame.colorFormatter.useNewCoverPageDesigner || writer.getPageNumber() > 1)){
            directContentUnder.setLineWidth(borderWidth);
            // The rectangle sits 20 points inside each page edge, with the stroke centered on that
            // line. Integer division halves the width: a width of 4 starts the path at 18 and
            // makes it 559 points wide on a 595-point page.
            directContentUnder.rectangle(20-borderWidth/2, 20-borderWidth/2, document.getPageSize().getWidth()-40+borderWidth, document.getPageSize().getHeight() - 40 + borderWidth );
            directContentUnder.stroke();
        }

        directContentUnder.restoreState();
        if( contractMode ) {
             // Contract margins are reset after every page so the pages that follow use them.
             document.setMargins(36, 36, 48, 36);
        }//end if

    }//end onEndPage

    /**
     * Section state set by startSection, beginSection and endSection and read by onStartPage at
     * each new page.
     */
    private boolean inSection = false;
    private int sectionNumber = 0;
    private int sectionIndex = 0;

    /**
     * While a section is open, and "continued" headers are on and the Texas cover is off, each new
     * page gets the section's title repeated above the top margin. Roman numbering gives, for
     * section 4, "IV. " + name + " Continued"; otherwise the localized continued text follows the
     * name.
     */
    public void onStartPage(PdfWriter writer, Document document) {
        if( inSection && MainFrame.colorFormatter.printContinuedOnSectionHeader && ! MainFrame.colorFormatter.texasCoverPage) { 
            
            Object headerFont = null;
            float fontSize = PanelTabbedPane.getPane(sectionIndex).getTitleITextFont().getCalculatedSize();//first get the title font, and use its font size.
           float headerSize = PanelTabbedPane.getPane(sectionIndex).getHeaderFont().fontSize;

            Localizer.debugLog(PanelTabbedPane.getPane(sectionIndex).getTabbedPaneName()+
                    " - Header Font Size="+headerSize+
                    ", Section Font Size="+fontSize);

            PdfContentByte cb = writer.getDirectContentUnder();

            Phrase text = new Phrase();
            Chunk text2 = null;
            if(MainFrame.colorFormatter.getUseRomanNumerals() ){
        	text2 = new Chunk(ItemNumbering.toRoman(sectionNumber) + ". " +
                    PanelTabbedPane.getPane(sectionIndex).getTabbedPaneName()+
                    " Continued",PanelTabbedPane.getPane(sectionIndex).getTitleITextFont());
            } else {
        	text2=new Chunk(PanelTabbedPane.getPane(sectionIndex).getTabbedPaneName ()+" "+ Localizer.translate("Section_Continued_Print_Text", Localizer.language),PanelTabbedPane.getPane(sectionIndex).getTitleITextFont());
            }//end if
            text.add(text2);
            float size = 0;
            // The lift above the top margin grows with the title's size: 12-point titles sit 4
            // points above it, 16-point titles 6, and 24-point titles 8.
            if ( fontSize < 15) {
                size = document.top() + 4;
            } else if ( fontSize >= 15 && fontSize < 20) {
                size = document.top() + 6;
            } else if (fontSize >= 20) {
                size = document.top() + 8;
            }
            ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, text,
                    ((document.right() + document.left()) / 2),
                    size, 0);
        }//end if
    }//end onStartPage




    /**
     * Records both the printed section number and the pane index used to look up the title and
     * fonts, then marks the section open. It must be called before the pages that should repeat
     * the title.
     */
    public void startSection( int section, int sectionIndex) {
        sectionNumber = section;
        this.sectionIndex = sectionIndex;
        beginSection();
    }//end startSection

    public void beginSection(){
        inSection = true;
    }//end beginSection

    /**
     * After this call later page starts draw no continued title until a section is opened again.
     */
    public void endSection(){
        inSection = false;
    }//end endSection

    /**
     * The cover page and one more page are left out of the non-contract total, and only the cover
     * is left out for contracts; pageOffset is taken off both. With 12 written pages and an offset
     * of 0, a report totals 10 and a contract 11.
     */
    public void onCloseDocument( PdfWriter writer, Document doc) {
    	if (!contractMode){
    	totalPages = writer.getPageNumber()-2-this.pageOffset;
    	} else {
    		totalPages = writer.getPageNumber()-1-this.pageOffset;
    	}
    }//end onCloseDocument
}//end class ReportPageEvents
