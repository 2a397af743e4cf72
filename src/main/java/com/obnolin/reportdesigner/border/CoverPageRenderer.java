/*
 * Draws a PDF report's cover page by walking the shared cover design's object list and placing
 * each object (cover photo, logo, text blocks, page border, boxes, ad hoc photos, free text) at a
 * spot derived from grid coordinates. renderDocument must run first, because it stores the
 * document, writer, page size and direct content in static fields that every draw method and
 * calculateStartingPoint read, so only one render can be in progress at a time. Objects are drawn
 * from the end of the list to the start, and the inspector name is drawn last, outside the list.
 * Each text block follows the same steps: build the string, measure its height and width, compute
 * the lower-left corner, then lay it out in a ColumnText sized to that box.
 */
package com.obnolin.reportdesigner.border;

import obnolin.ClientFields;
import obnolin.ContactPanel;
import obnolin.Localizer;
import obnolin.MainFrame;
import obnolin.PhotoPage;
import com.obnolin.media.FlashPlayerAnnotator;
import com.obnolin.reportdesigner.objects.AdhocPhoto;
import com.obnolin.reportdesigner.objects.AlignmentEnum;
import com.obnolin.reportdesigner.objects.Box;
import com.obnolin.reportdesigner.objects.CompanyInformationText;
import com.obnolin.reportdesigner.objects.CompanyLogo;
import com.obnolin.reportdesigner.objects.CoverCompanyText;
import com.obnolin.reportdesigner.objects.CoverPhoto;
import com.obnolin.reportdesigner.objects.DesignerObjects;
import com.obnolin.reportdesigner.objects.FreeText;
import com.obnolin.reportdesigner.objects.InspectionDetailsText;
import com.obnolin.reportdesigner.objects.InspectorNameText;
import com.obnolin.reportdesigner.objects.PageBorder;
import com.obnolin.reportdesigner.objects.ReportDesignerBean;
import com.obnolin.reportdesigner.objects.ReportTitleText;
import com.obnolin.reportdesigner.objects.ShapesGeneric;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Point;
import java.io.File;
import java.io.IOException;

/**
 * Every member is static, so the rendering context lives in class-level fields that a render call
 * overwrites rather than in an instance.
 */
public class CoverPageRenderer {
	
	/**
	 * Set by renderDocument and used later to attach the cover video annotation.
	 */
	private static PdfWriter pdfWriter = null;
	private static Document document = null;
	/**
	 * Page size of the current document; all grid positions and border or box sizes are scaled
	 * from its width and height.
	 */
	private static Rectangle pageSize = null;
		
	/**
	 * Direct content of the writer: drawing goes onto the current page at absolute coordinates,
	 * and anything drawn later covers what was drawn earlier.
	 */
	private static PdfContentByte contentByte = null;
	
	/**
	 * Entry point: stores the document and writer in the static fields, then draws every designer
	 * object onto the current page.
	 */
	public static void renderDocument(Document document, PdfWriter pdfWriter) throws DocumentException, IOException {
		CoverPageRenderer.document = document;
		CoverPageRenderer.pdfWriter = pdfWriter;
		
		// Makes iText keep images in the order they were added instead of letting text move ahead
		// of an image that does not fit.
		CoverPageRenderer.pdfWriter.setStrictImageSequence(true);
		
		CoverPageRenderer.contentByte = CoverPageRenderer.pdfWriter.getDirectContent();
		pageSize = CoverPageRenderer.document.getPageSize();
		
		// A new, empty design is created on demand so drawAllObjects can call into it without a
		// null check.
		if (MainFrame.coverDesign == null)
			MainFrame.coverDesign = new ReportDesignerBean();
		
		drawAllObjects();
	}
	
	/**
	 * If the design has no object list, nothing is drawn at all, not even the inspector name,
	 * because that step is inside the same check.
	 */
	private static void drawAllObjects() throws DocumentException, IOException {
		if (MainFrame.coverDesign.getObjectsList() != null){
			// Walks from the last index down to 0, so the object at index 0 is painted last and
			// ends up on top of the others.
			for (int i = MainFrame.coverDesign.getObjectsList().size()-1; i >= 0; i--){
				DesignerObjects obj = (DesignerObjects) MainFrame.coverDesign.getObjectsList().get(i);
				Localizer.debugLog("Designer class - " + obj.getClass());
				// Dispatches on the runtime type; an object matching none of these branches is
				// passed over without drawing.
				if (obj instanceof CoverPhoto) {
					Localizer.debugLog("Printing Cover Photo");
					drawCoverPhoto((CoverPhoto) obj);
				}
				else if (obj instanceof CompanyLogo) {
					Localizer.debugLog("Printing Company Logo");
					drawCompanyLogo((CompanyLogo) obj);
				}
				else if (obj instanceof InspectionDetailsText) {
					Localizer.debugLog("Printing Inspection Details");
					drawInspectionDetails((InspectionDetailsText) obj);
				}
				else if (obj instanceof CompanyInformationText) {
					Localizer.debugLog("Printing Company Information");
					drawCompanyInformation((CompanyInformationText) obj);
				}
				else if (obj instanceof CoverCompanyText) {
					Localizer.debugLog("Printing Cover Company");
					drawCoverCompany((CoverCompanyText) obj);
				}
				else if (obj instanceof ReportTitleText) {
					Localizer.debugLog("Printing Report Title");
					drawReportTitle((ReportTitleText) obj);
				}
				else if (obj instanceof PageBorder) {
					Localizer.debugLog("Printing Page Border");
					drawPageBorder((PageBorder) obj);
				}
				else if (obj instanceof ShapesGeneric) {
					Localizer.debugLog("Printing Shapes Generic");
					drawShape((ShapesGeneric) obj);
				}
				else if (obj instanceof AdhocPhoto) {
					Localizer.debugLog("Printing Adhoc Photos");
					drawAdhocPhoto((AdhocPhoto) obj);
				}
				else if (obj instanceof FreeText) {
					Localizer.debugLog("Printing Free Text");
					drawFreeText((FreeText) obj);
				} 
			}	
			
				
			// The inspector name is not part of the object list; a default one is created and
			// saved back into the design if missing, and it is drawn after the loop, so it sits
			// above every listed object.
			if (MainFrame.coverDesign.getInspNameTxt() == null) {
				MainFrame.coverDesign.setInspNameTxt(new InspectorNameText());
			}
			drawInspectorName(MainFrame.coverDesign.getInspNameTxt());
		}
	}
	
	/**
	 * Draws the photo from slot 1 of photo page 0 at the object's grid position with the
	 * template's cover border, and overlays a video annotation if a matching .mp4 file exists
	 * beside it. Nothing happens when that slot has no file.
	 */
	private static void drawCoverPhoto(CoverPhoto obj) throws DocumentException, IOException {
		if (obj!= null) {
			if (PhotoPage.getPhotoPage(0).slot1.photoFile != null){ // make sure there is a cover photo
				Image photo2 = Image.getInstance(PhotoPage.getPhotoPage(0).slot1.photoFile.getAbsolutePath());
				photo2.setAlignment(Image.MIDDLE);
				
				// The value held in desiredHeight becomes the scaled width and desiredWidth the
				// height, which keeps the aspect ratio. Example: scale 5 gives 613*5/10 = 306.5; a
				// 1000x750 photo then has ratio 0.3065 and is scaled to 306.5 wide by about 229.9
				// high.
				float desiredHeight = 613 * obj.getScale() / 10.0F;
				float ratio = desiredHeight /photo2.getWidth();
				float desiredWidth = ratio * photo2.getHeight();
				
				photo2.scaleAbsolute(desiredHeight, desiredWidth);
				photo2.setBorder(Rectangle.BOX);
				photo2.setBorderWidth(MainFrame.templateInfo.getPhotoCoverBorderSize());
				photo2.setBorderColor(MainFrame.templateInfo.getPhotoCoverBorderColor());
				// Alignment is null, so the photo's left edge sits exactly at the grid x.
				Point startingPoint = CoverPageRenderer.calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), null, photo2.getScaledWidth(), photo2.getScaledHeight());
				
				ColumnText ct = new ColumnText(contentByte);
				// The column is one point wider on each side and one point taller than the image,
				// so the image chunk has room to fit inside it.
				ct.setSimpleColumn(startingPoint.x - 1, startingPoint.y, startingPoint.x + photo2.getScaledWidth() + 1, startingPoint.y + photo2.getScaledHeight() + 1);
				// The true flag in the Chunk lets the line leading follow the image height, so the
				// image sits as one line filling the column.
				ct.addElement(new Phrase(new Chunk(photo2,0,0,true)));
				ct.go();
				
				String coverPhotoFile = PhotoPage.getPhotoPage(0).slot1.photoFile.getAbsolutePath();
				// Takes the photo path, removes its last four characters and adds ".mp4", so
				// "cover.jpg" becomes "cover.mp4"; this assumes an extension four characters long
				// including the dot.
				String videoFile = coverPhotoFile.substring(0, coverPhotoFile.length() - 4) + ".mp4";
				File f = new File(videoFile);
				Localizer.debugLog("VIDEO FILE (COVER PHOTO) - " + f.getAbsolutePath() + " " + videoFile + " " + f.exists());
				
				if (f.exists()) {
				
					Localizer.debugLog("INSERTING VIDEO");
					// The annotation rectangle covers the scaled photo exactly, without the
					// one-point margin the column used.
					Rectangle rect = new Rectangle(startingPoint.x, startingPoint.y, startingPoint.x + photo2.getScaledWidth(), startingPoint.y + photo2.getScaledHeight());
					// A failure while adding the video is printed and ignored; the photo has
					// already been drawn and stays on the page.
					try {
						FlashPlayerAnnotator mediaPlayer = new FlashPlayerAnnotator(pdfWriter);
						mediaPlayer.addVideoAnnotation(rect, videoFile);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	
	
	/**
	 * Draws the company logo from the application's Data folder. CompanyLogo.png is used if
	 * present, otherwise CompanyLogo.jpg; if neither exists nothing is drawn.
	 */
	private static void drawCompanyLogo(CompanyLogo obj) throws DocumentException, IOException {
		if (obj!= null){
			File logoPng = new File(MainFrame.appDirectory+"/Data/CompanyLogo.png");
			File logoJpg = new File(MainFrame.appDirectory+"/Data/CompanyLogo.jpg");
	
			File myImage = null;
	
			if (logoPng.exists())
				myImage = logoPng;
			else
				myImage = logoJpg;
	
			if (myImage.exists()){
				Image photo2 = Image.getInstance(myImage.getAbsolutePath());
				
				// Same sizing as the cover photo: the first value is the scaled width
				// (613*scale/10) and the second keeps the image's aspect ratio.
				float desiredHeight = 613 * obj.getScale() / 10.0F;
				float ratio = desiredHeight /photo2.getWidth();
				float desiredWidth = ratio * photo2.getHeight();
				
				photo2.scaleAbsolute(desiredHeight, desiredWidth);
				
				Point startingPoint = calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), null, photo2.getScaledWidth(), photo2.getScaledHeight());
				Localizer.debugLog("startingPoint.x : " + startingPoint.x);
				Localizer.debugLog("startingPoint.y : " + startingPoint.y);
				Localizer.debugLog("photo2.getScaledWidth() : " + photo2.getScaledWidth());
				Localizer.debugLog("photo2.getScaledHeight() : " + photo2.getScaledHeight());
				
				ColumnText ct = new ColumnText(contentByte);
				ct.setSimpleColumn(startingPoint.x - 1, startingPoint.y, startingPoint.x + photo2.getScaledWidth() + 1, startingPoint.y + photo2.getScaledHeight() + 1);
				ct.addElement(new Phrase(new Chunk(photo2,0,0,true)));
				ct.go();
			}
		}
	}
	
	/**
	 * Draws the block of client address and inspection facts built by buildInspectionDetailsText
	 * in the template's second cover font; text that is empty or only whitespace is skipped.
	 */
	private static void drawInspectionDetails(InspectionDetailsText obj) throws DocumentException {
		if (obj!=null){
			String textToPrint = CoverPageRenderer.buildInspectionDetailsText();
			
			if (textToPrint.trim().length()> 0){
				Font ttcFont = MainFrame.templateInfo.getCoverFont2().getITextFont();
				BaseFont bf = ttcFont.getBaseFont();
				// If the font carries no BaseFont, one is computed from the font's family and
				// style so that ascent and descent can be measured.
				if (bf == null) {
					bf = ttcFont.getCalculatedBaseFont(true);
				}
				
				// Height comes from measureTextHeight, which allows two line heights for each line
				// of text.
				float lineHeight = CoverPageRenderer.measureTextHeight(bf, ttcFont.getSize(), textToPrint);
				Chunk ck = new Chunk(textToPrint, ttcFont);
				float textWidth = ck.getWidthPoint();
				
				if (!textToPrint.contains("\n")){
					String widthText = textToPrint + "\nA";
					textWidth = new Chunk(widthText, ttcFont).getWidthPoint();
				} //single-line text gets a little extra width so the column does not wrap it
				
				Localizer.debugLog("textWidth : " + textWidth);
				Localizer.debugLog("textHeight : " + lineHeight);
				
				// The object's alignment shifts x as well: right alignment moves the box left by
				// its full width, and center alignment moves it left by half the width.
				Point startingPoint = CoverPageRenderer.calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), obj.getAlignment(), textWidth, lineHeight);
				
				// Sets fill opacity to fully opaque on the shared content before drawing the text.
				PdfGState gs1 = new PdfGState();
				gs1.setFillOpacity(1.0f);
				contentByte.setGState(gs1);
								
				ColumnText ct = new ColumnText(contentByte);
				Localizer.debugLog("startingPoint.x : " + startingPoint.x);
				Localizer.debugLog("startingPoint.y : " + startingPoint.y);
				
				// The column's lower-left corner is the computed starting point and its size is
				// exactly the measured text box.
				ct.setSimpleColumn(startingPoint.x, startingPoint.y, startingPoint.x + textWidth, startingPoint.y + lineHeight);
				
				Paragraph demoText = new Paragraph(ck);
	
				// Alignment within the column follows the object's setting; any value other than
				// left, right or center is drawn centered.
				switch (obj.getAlignment()) {
					case ALIGN_LEFT : demoText.setAlignment(Paragraph.ALIGN_LEFT); break;
					case ALIGN_RIGHT : demoText.setAlignment(Paragraph.ALIGN_RIGHT);break;
					case ALIGN_CENTER : demoText.setAlignment(Paragraph.ALIGN_CENTER);break;
					default : demoText.setAlignment(Paragraph.ALIGN_CENTER); break;
				}
				
				ct.addElement(demoText);
				ct.go();
			}
		}
	}
	
	/**
	 * Draws the inspector label and name. When the object has no font, a copy of the template's
	 * cover font is stored on the object, so later renders reuse it.
	 */
	private static void drawInspectorName(InspectorNameText obj) throws DocumentException {
		if (obj!=null){
			String textToPrint = CoverPageRenderer.buildInspectorNameText();
			
			if (textToPrint.trim().length()> 0){
				
				if (obj.getFont() == null){
	    			obj.setFont(MainFrame.templateInfo.getCoverFont().clone(""));
		    	}
				
				Font ttcFont = obj.getFont().getITextFont();
				BaseFont bf = ttcFont.getBaseFont();
				if (bf == null) {
					bf = ttcFont.getCalculatedBaseFont(true);
				}
				
				float lineHeight = CoverPageRenderer.measureTextHeight(bf, ttcFont.getSize(), textToPrint);
				Chunk ck = new Chunk(textToPrint, ttcFont);
				float textWidth = ck.getWidthPoint();
				
				if (!textToPrint.contains("\n")){
					String widthText = textToPrint + "\nA";
					textWidth = new Chunk(widthText, ttcFont).getWidthPoint();
				} //single-line text gets a little extra width so the column does not wrap it
				
				Localizer.debugLog("textWidth : " + textWidth);
				Localizer.debugLog("textHeight : " + lineHeight);
				
				Point startingPoint = CoverPageRenderer.calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), obj.getAlignment(), textWidth, lineHeight);
				
				PdfGState gs1 = new PdfGState();
				gs1.setFillOpacity(1.0f);
				contentByte.setGState(gs1);
								
				// When the company's inspector name is "DEMO VERSION", empty or "License Expired",
				// a solid rectangle is painted behind the text before the text is drawn.
				if (MainFrame.companyInfo.getInspectorName().equals("DEMO VERSION") || MainFrame.companyInfo.getInspectorName().equals("") || MainFrame.companyInfo.getInspectorName().equals("License Expired")){
					//paint rectangle first
					
					com.lowagie.text.Rectangle backingRect = new com.lowagie.text.Rectangle(startingPoint.x, startingPoint.y, textWidth+startingPoint.x, lineHeight+startingPoint.y);
					
					// Weighted brightness of the font colour picks a contrasting backing. White
					// text (255,255,255) gives 255, above 128, so the backing is black; navy
					// (0,0,128) gives 14, so the backing is white.
					int brightness = (int)( ttcFont.getColor().getRed() * 0.299 + ttcFont.getColor().getGreen() * 0.587 + ttcFont.getColor().getBlue() * 0.114 );
						
					if (brightness > 128){
						backingRect.setBackgroundColor(Color.black);
					} else {
						backingRect.setBackgroundColor(Color.white);
					}
					
					
					contentByte.setGState(gs1);
					// Fills the backing rectangle with its background colour on the same content,
					// below the text column drawn next.
					contentByte.rectangle(backingRect);
				}
				
				ColumnText ct = new ColumnText(contentByte);
				Localizer.debugLog("startingPoint.x : " + startingPoint.x);
				Localizer.debugLog("startingPoint.y : " + startingPoint.y);
				
				ct.setSimpleColumn(startingPoint.x, startingPoint.y, startingPoint.x + textWidth, startingPoint.y + lineHeight);
				
				Paragraph demoText = new Paragraph(ck);
	
				switch (obj.getAlignment()) {
					case ALIGN_LEFT : demoText.setAlignment(Paragraph.ALIGN_LEFT); break;
					case ALIGN_RIGHT : demoText.setAlignment(Paragraph.ALIGN_RIGHT);break;
					case ALIGN_CENTER : demoText.setAlignment(Paragraph.ALIGN_CENTER);break;
					default : demoText.setAlignment(Paragraph.ALIGN_CENTER); break;
				}
				
				ct.addElement(demoText);
				ct.go();
			}
		}
	}
	
	
	/**
	 * Draws the company contact block from buildContactText in the template's cover font, with the
	 * same measuring, positioning and alignment steps as the other text blocks.
	 */
	private static void drawCompanyInformation(CompanyInformationText obj) throws DocumentException {
		if (obj!=null){
			String textToPrint = CoverPageRenderer.buildContactText();
			
			if (textToPrint.trim().length()> 0){
				
				Font ttcFont = MainFrame.templateInfo.getCoverFont().getITextFont();
				BaseFont bf = ttcFont.getBaseFont();
				if (bf == null) {
					bf = ttcFont.getCalculatedBaseFont(true);
				}
				
				float lineHeight = CoverPageRenderer.measureTextHeight(bf, ttcFont.getSize(), textToPrint);
				Chunk ck = new Chunk(textToPrint, ttcFont);
				float textWidth = ck.getWidthPoint();
				
				if (!textToPrint.contains("\n")){
					String widthText = textToPrint + "\nA";
					textWidth = new Chunk(widthText, ttcFont).getWidthPoint();
				} //single-line text gets a little extra width so the column does not wrap it
				
				Localizer.debugLog("textWidth : " + textWidth);
				Localizer.debugLog("textHeight : " + lineHeight);
				
				Point startingPoint = CoverPageRenderer.calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), obj.getAlignment(), textWidth, lineHeight);
				
				PdfGState gs1 = new PdfGState();
				gs1.setFillOpacity(1.0f);
				contentByte.setGState(gs1);
				
								
				ColumnText ct = new ColumnText(contentByte);
				Localizer.debugLog("startingPoint.x : " + startingPoint.x);
				Localizer.debugLog("startingPoint.y : " + startingPoint.y);
				
				ct.setSimpleColumn(startingPoint.x, startingPoint.y, startingPoint.x + textWidth, startingPoint.y + lineHeight);
				
				Paragraph demoText = new Paragraph(ck);
	
				switch (obj.getAlignment()) {
					case ALIGN_LEFT : demoText.setAlignment(Paragraph.ALIGN_LEFT); break;
					case ALIGN_RIGHT : demoText.setAlignment(Paragraph.ALIGN_RIGHT);break;
					case ALIGN_CENTER : demoText.setAlignment(Paragraph.ALIGN_CENTER);break;
					default : demoText.setAlignment(Paragraph.ALIGN_CENTER); break;
				}
				
				ct.addElement(demoText);
				ct.go();
			}
		}
	}
	
	/**
	 * Draws the text of the contact panel's cover company field in the template's cover company
	 * font; whitespace-only text is skipped.
	 */
	private static void drawCoverCompany(CoverCompanyText obj) throws DocumentException {
		if (obj!=null){
			String textToPrint = ContactPanel.coverCompanyField.getText();
			
			if (textToPrint.trim().length()> 0){
				
				Font ttcFont = MainFrame.templateInfo.getCoverCompanyFont().getITextFont();
				BaseFont bf = ttcFont.getBaseFont();
				if (bf == null) {
					bf = ttcFont.getCalculatedBaseFont(true);
				}
				
				float lineHeight = CoverPageRenderer.measureTextHeight(bf, ttcFont.getSize(), textToPrint);
				Chunk ck = new Chunk(textToPrint, ttcFont);
				float textWidth = ck.getWidthPoint();
				
				if (!textToPrint.contains("\n")){
					String widthText = textToPrint + "\nA";
					textWidth = new Chunk(widthText, ttcFont).getWidthPoint();
				} //single-line text gets a little extra width so the column does not wrap it
				
				Localizer.debugLog("textWidth : " + textWidth);
				Localizer.debugLog("textHeight : " + lineHeight);
				
				Point startingPoint = CoverPageRenderer.calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), obj.getAlignment(), textWidth, lineHeight);
				
				PdfGState gs1 = new PdfGState();
				gs1.setFillOpacity(1.0f);
				contentByte.setGState(gs1);
				
								
				ColumnText ct = new ColumnText(contentByte);
				Localizer.debugLog("startingPoint.x : " + startingPoint.x);
				Localizer.debugLog("startingPoint.y : " + startingPoint.y);
				
				ct.setSimpleColumn(startingPoint.x, startingPoint.y, startingPoint.x + textWidth, startingPoint.y + lineHeight);
				
				Paragraph demoText = new Paragraph(ck);
	
				switch (obj.getAlignment()) {
					case ALIGN_LEFT : demoText.setAlignment(Paragraph.ALIGN_LEFT); break;
					case ALIGN_RIGHT : demoText.setAlignment(Paragraph.ALIGN_RIGHT);break;
					case ALIGN_CENTER : demoText.setAlignment(Paragraph.ALIGN_CENTER);break;
					default : demoText.setAlignment(Paragraph.ALIGN_CENTER); break;
				}
				
				ct.addElement(demoText);
				ct.go();
			}
		}
	}
	
	/**
	 * Draws the template's cover title in the report title font; whitespace-only titles are
	 * skipped.
	 */
	private static void drawReportTitle(ReportTitleText obj) throws DocumentException {
		if (obj!=null){
			String textToPrint = MainFrame.templateInfo.getCoverTitle();
			
			if (textToPrint.trim().length()> 0){
				
				Font ttcFont = MainFrame.templateInfo.getReportTitleFont().getITextFont();
				BaseFont bf = ttcFont.getBaseFont();
				if (bf == null) {
					bf = ttcFont.getCalculatedBaseFont(true);
				}
				
				float lineHeight = CoverPageRenderer.measureTextHeight(bf, ttcFont.getSize(), textToPrint);
				Chunk ck = new Chunk(textToPrint, ttcFont);
				float textWidth = ck.getWidthPoint();
				
				if (!textToPrint.contains("\n")){
					String widthText = textToPrint + "\nA";
					textWidth = new Chunk(widthText, ttcFont).getWidthPoint();
				} //single-line text gets a little extra width so the column does not wrap it
				
				Localizer.debugLog("textWidth : " + textWidth);
				Localizer.debugLog("textHeight : " + lineHeight);
				
				Point startingPoint = CoverPageRenderer.calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), obj.getAlignment(), textWidth, lineHeight);
				
				PdfGState gs1 = new PdfGState();
				gs1.setFillOpacity(1.0f);
				contentByte.setGState(gs1);
				
								
				ColumnText ct = new ColumnText(contentByte);
				Localizer.debugLog("startingPoint.x : " + startingPoint.x);
				Localizer.debugLog("startingPoint.y : " + startingPoint.y);
				
				ct.setSimpleColumn(startingPoint.x, startingPoint.y, startingPoint.x + textWidth, startingPoint.y + lineHeight);
				
				Paragraph demoText = new Paragraph(ck);
	
				switch (obj.getAlignment()) {
					case ALIGN_LEFT : demoText.setAlignment(Paragraph.ALIGN_LEFT); break;
					case ALIGN_RIGHT : demoText.setAlignment(Paragraph.ALIGN_RIGHT);break;
					case ALIGN_CENTER : demoText.setAlignment(Paragraph.ALIGN_CENTER);break;
					default : demoText.setAlignment(Paragraph.ALIGN_CENTER); break;
				}
				
				ct.addElement(demoText);
				ct.go();
			}
		}
	}
	
	/**
	 * Draws the page border as a rectangle. Example: on a 612x792 page, scaleX 37 and scaleY 48
	 * give a 612x792 border; scaleX 18.5 gives 306 wide.
	 */
	private static void drawPageBorder(PageBorder obj){
		if (obj!=null){
			float desiredWidth = obj.getScaleX()*pageSize.getWidth()/37;
			float desiredHeight = obj.getScaleY()*pageSize.getHeight()/48;
	
			Localizer.debugLog("Measurements ");
			Localizer.debugLog("Page - " + pageSize.getWidth() + "," + pageSize.getHeight());
			Localizer.debugLog("Canvas - " + obj.getCanvasWidth() + "," + obj.getCanvasHeight());
	
			// Alignment is null, so the border's left edge is the grid x with no shift.
			Point startingPoint = CoverPageRenderer.calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), null, desiredWidth, desiredHeight);
				
			com.lowagie.text.Rectangle pageRect = new com.lowagie.text.Rectangle(startingPoint.x, startingPoint.y, desiredWidth+startingPoint.x, desiredHeight+startingPoint.y);
			
				// The style's coverage value picks which sides are stroked; thickness and colour
				// come from the template.
				pageRect.setBorder(obj.getShapeStyle().getCoverage());
				pageRect.setBorderWidth(MainFrame.templateInfo.getBorderThickness());
				pageRect.setBorderColor(MainFrame.templateInfo.getBorderColor());
	
				// The dash pattern is set on the shared content and not restored afterwards, so it
				// stays in effect for strokes drawn after this call.
				contentByte.setLineDash(obj.getShapeStyle().getStrokePattern(), 0);
				contentByte.rectangle(pageRect);
		}
	}
	
	
	
	/**
	 * Only Box shapes are drawn; any other ShapesGeneric reaches no branch and produces no output.
	 */
	private static void drawShape(ShapesGeneric obj){
		
		if (obj instanceof Box) {
			Localizer.debugLog("Printing a Box");
			Box rect = (Box) obj;
			// Box sizing uses the same scale as the page border: width = scaleX*pageWidth/37 and
			// height = scaleY*pageHeight/48.
			float desiredWidth = rect.getScaleX()*pageSize.getWidth()/37;
			float desiredHeight = rect.getScaleY()*pageSize.getHeight()/48;
	
			Localizer.debugLog("Measurements ");
			Localizer.debugLog("Page - " + pageSize.getWidth() + "," + pageSize.getHeight());
			Localizer.debugLog("Canvas - " + rect.getCanvasWidth() + "," + rect.getCanvasHeight());
	
			Point startingPoint = CoverPageRenderer.calculateStartingPoint(rect.getHorizontalPosition(), rect.getVerticalPosition(), null, desiredWidth, desiredHeight);
		
		com.lowagie.text.Rectangle pageRect = new com.lowagie.text.Rectangle(startingPoint.x, startingPoint.y, desiredWidth+startingPoint.x, desiredHeight+startingPoint.y);
		
			// The box is filled with the style's background colour and has no border set here.
			pageRect.setBackgroundColor(rect.getShapeStyle().getBackgroundColor());
	
	
		PdfGState gs1 = new PdfGState();
		// The colour's alpha becomes the fill opacity, so alpha 128 gives about 0.502. saveState
		// and restoreState limit that opacity to this rectangle.
		gs1.setFillOpacity(rect.getShapeStyle().getBackgroundColor().getAlpha()/255f);
		contentByte.saveState();
		contentByte.setGState(gs1);
			contentByte.rectangle(pageRect);
		contentByte.restoreState();
		}
	} 

	/**
	 * Draws an ad hoc photo at the object's grid position. Width is 613*scale/10 and height keeps
	 * the aspect ratio: a 400x300 image at scale 2 becomes 122.6 by about 91.95.
	 */
	private static void drawAdhocPhoto(AdhocPhoto obj) throws DocumentException, IOException {
		Image photo3 = Image.getInstance(obj.getImage(), null);
		float desiredWidth = 613 * obj.getScale() / 10.0F;
		photo3.scaleAbsolute(desiredWidth, desiredWidth / photo3.getWidth() * photo3.getHeight());
		
		Point startingPoint = CoverPageRenderer.calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), null, photo3.getScaledWidth(), photo3.getScaledHeight());
		Localizer.debugLog("startingPoint.x : " + startingPoint.x);
		Localizer.debugLog("startingPoint.y : " + startingPoint.y);
		Localizer.debugLog("photo3.getScaledWidth() : " + photo3.getScaledWidth());
		Localizer.debugLog("photo3.getScaledHeight() : " + photo3.getScaledHeight());
		
		ColumnText ct = new ColumnText(contentByte);
		ct.setSimpleColumn(startingPoint.x - 1, startingPoint.y, startingPoint.x + photo3.getScaledWidth() + 1, startingPoint.y + photo3.getScaledHeight() + 1);
		// Unlike the cover photo and logo, this chunk is built without the leading flag.
		ct.addElement(new Phrase(new Chunk(photo3,0,0)));
		ct.go();
	}
	
	/**
	 * Height is 2 * lines * (ascent - descent) of a fixed sample string at the given size; descent
	 * is negative, so the subtraction adds it. Example: ascent 9 and descent -3 give 12, so three
	 * lines give 72.
	 */
	private static float measureTextHeight(BaseFont bf, float size, String text){
		float lineHeight = 0.0f;
		// String.split drops trailing empty strings, so "a\n\n" counts as one line, and a string
		// made only of newlines counts as zero lines.
		String[] ssplit = text.split("\n");
		int totalLines = ssplit.length;
		
		float accum = bf.getAscentPoint("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890", size) -
				   bf.getDescentPoint("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890", size);
		       
		       lineHeight = 2*totalLines*accum;
		       
		return lineHeight;
	}
	
	/**
	 * Draws a free-text object using its own text, font and alignment, with the same measuring and
	 * positioning steps as the cover text blocks.
	 */
	private static void drawFreeText(FreeText obj) throws DocumentException {
		String textToPrint = obj.getPrintText(); 
		             
		if (textToPrint.trim().length()> 0) {
			Font ttcFont = obj.getFont().getITextFont();
			BaseFont bf = ttcFont.getBaseFont();
			if (bf == null) {
				bf = ttcFont.getCalculatedBaseFont(true);
			}
			
			float lineHeight = CoverPageRenderer.measureTextHeight(bf, ttcFont.getSize(), textToPrint);
			Chunk ck = new Chunk(textToPrint, ttcFont);
			float textWidth = ck.getWidthPoint();
			
			if (!textToPrint.contains("\n")){
				String widthText = textToPrint + "\nA";
				textWidth = new Chunk(widthText, ttcFont).getWidthPoint();
			} //single-line text gets a little extra width so the column does not wrap it
			
			Localizer.debugLog("textWidth : " + textWidth);
			Localizer.debugLog("textHeight : " + lineHeight);
			
			Point startingPoint = CoverPageRenderer.calculateStartingPoint(obj.getHorizontalPosition(), obj.getVerticalPosition(), obj.getAlignment(), textWidth, lineHeight);
			
			PdfGState gs1 = new PdfGState();
			gs1.setFillOpacity(1.0f);
			contentByte.setGState(gs1);
			
						
			ColumnText ct = new ColumnText(contentByte);
			Localizer.debugLog("startingPoint.x : " + startingPoint.x);
			Localizer.debugLog("startingPoint.y : " + startingPoint.y);
			
			ct.setSimpleColumn(startingPoint.x, startingPoint.y, startingPoint.x + textWidth, startingPoint.y + lineHeight);
			
			Paragraph demoText = new Paragraph(ck);

			switch (obj.getAlignment()) {
				case ALIGN_LEFT : demoText.setAlignment(Paragraph.ALIGN_LEFT); break;
				case ALIGN_RIGHT : demoText.setAlignment(Paragraph.ALIGN_RIGHT);break;
				case ALIGN_CENTER : demoText.setAlignment(Paragraph.ALIGN_CENTER);break;
				default : demoText.setAlignment(Paragraph.ALIGN_CENTER); break;
			}
			
			ct.addElement(demoText);
			ct.go();
		}
	}
		
	
	/**
	 * Turns grid positions into a PDF lower-left corner, reading the static page size, so
	 * renderDocument must have run first. x = pageWidth/74 * horizontal. y counts down from the
	 * top: pageHeight/96 * (96 - vertical) - height, so the object hangs below its grid line.
	 * Example: page 612x792, horizontal 37, vertical 10, height 50 gives x = 306 and y = 709.5 -
	 * 50 = 659.5, truncated to 659. Right alignment then subtracts the full width and center
	 * subtracts half of it.
	 */
	public static Point calculateStartingPoint(int objectHorizontalPosition, int objectVerticalPosition, AlignmentEnum align,float objWidth, float objHeight) {
		Localizer.debugLog("In calculateStartingPoint...");
	
		int centeredObjectHorizontalPosition = 0;
		int centeredObjectVerticalPosition = 0;
	
		centeredObjectHorizontalPosition = (int) (pageSize.getWidth()/ 74 * objectHorizontalPosition);
		centeredObjectVerticalPosition = (int) (pageSize.getHeight()/96 * (96-objectVerticalPosition) - objHeight);
	
		if (align != null) {
			switch (align) {
				case ALIGN_RIGHT: centeredObjectHorizontalPosition = (int) (centeredObjectHorizontalPosition - objWidth); break;
				case ALIGN_CENTER : centeredObjectHorizontalPosition = centeredObjectHorizontalPosition - (int) (objWidth/2);
				default : break;
			}
		}
		
		// The logged horizontal expression uses (74 - horizontalPosition) and is computed only for
		// the log; the x actually returned is the value printed after "x:".
		Localizer.debugLog("horizontalPosition: " + objectHorizontalPosition +
					   " pageSize.getWidth()/" + 74  + " * (" + 74 + " - horizontalPosition): " + pageSize.getWidth()/74*(74-objectHorizontalPosition) + 
	       " objectWidth:" + objWidth + " x: " + centeredObjectHorizontalPosition);
	
	Localizer.debugLog("verticalPosition: " + objectVerticalPosition +
	              " pageSize.getHeight()/" + 96 + " * (" + 96 + " - verticalPosition): " + pageSize.getHeight()/96*(96-objectVerticalPosition)
	              + " objectHeight:" + objHeight + " y: " +  centeredObjectVerticalPosition);
		
		
		return new Point(centeredObjectHorizontalPosition,centeredObjectVerticalPosition);
	}
	
	/**
	 * Builds the inspection details text from the client fields: an address line whose order
	 * depends on the company country, the client names, an optional agent line, then date, time,
	 * age, size, weather and additional info, each added only when non-empty.
	 */
	public static String buildInspectionDetailsText(){
		String textToPrint = "";
		 
		// New Zealand puts region before city. Parts are joined with ", " and the address ends
		// with a blank line.
		if (MainFrame.companyInfo.getCountry().equals("New Zealand")){
			textToPrint += ClientFields.addressField.getText()+ 
			((ClientFields.address2Field.getText().length()> 0)?", "+ ClientFields.address2Field.getText() : "")+
			((ClientFields.regionField.getText().length()> 0)?", "+ClientFields.regionField.getText():"")+
			((ClientFields.cityField.getText().length()> 0)?", "+ClientFields.cityField.getText(): "")+
			((ClientFields.postalCodeField.getText().length()> 0)?", "+ClientFields.postalCodeField.getText(): "") +"\n\n";
		} else if (MainFrame.companyInfo.getCountry().equals("United States")){
			// For the United States the order is city then state, and the postal code follows
			// after a space. This address ends with a single newline, not a blank line.
			textToPrint += ClientFields.addressField.getText() + 
			((ClientFields.address2Field.getText().length()> 0)?", "+ClientFields.address2Field.getText() : "") +
			((ClientFields.cityField.getText().length()> 0)?", "+ClientFields.cityField.getText()+"" : "") +
			((((String)ClientFields.stateCombo.getSelectedItem()).length()> 0)?", "+(String)ClientFields.stateCombo.getSelectedItem(): "")+
			((ClientFields.postalCodeField.getText().length()> 0)?" "+ClientFields.postalCodeField.getText()+"\n":"\n") ;
		}
		else {
			// Any other country uses city, then region, then postal code, ending with a blank
			// line.
			textToPrint += ClientFields.addressField.getText() + 
			((ClientFields.address2Field.getText().length()> 0)?", "+ClientFields.address2Field.getText() : "") +
			((ClientFields.cityField.getText().length()> 0)?", "+ClientFields.cityField.getText(): "") +
			((ClientFields.regionField.getText().length()> 0)?", "+ClientFields.regionField.getText():"")+
			((ClientFields.postalCodeField.getText().length()> 0)?", "+ClientFields.postalCodeField.getText(): "") +"\n\n";
		}
		
		textToPrint += Localizer.translate("Inspection_Prepared", Localizer.STYLE_PLAIN) + ": " + ClientFields.clientFirstNameField.getText() +" "+ ClientFields.clientLastNameField.getText();
					  
		// A second client is added after " & " only when the second first-name field is non-empty.
		textToPrint +=((ClientFields.secondClientFirstNameField.getText().length() > 0)? " & " +  ClientFields.secondClientFirstNameField.getText() +" " + ClientFields.secondClientLastNameField.getText(): "");
					  
		if (MainFrame.templateInfo.getPrintAgentInfo() == true){
			// The agent line appears only when the template enables it and an agent is selected,
			// meaning the index is above -1.
			textToPrint += ((ClientFields.agentCombo.getSelectedIndex() > -1)?"\n"+ Localizer.translate("Agent", Localizer.STYLE_PLAIN) + ": " +  ClientFields.agentCombo.getSelectedItem().toString() + "\n":"");
		}
						  
		// Date and age each start a new line with a leading space; time follows the date, and size
		// follows the age, on the same line.
		textToPrint +=		  ((Localizer.formatDate(ClientFields.inspectionDateField).length()> 0 )?"\n " +Localizer.translate("Inspection_Date", Localizer.STYLE_PLAIN) + ": " + Localizer.formatDate(ClientFields.inspectionDateField).toString():"") +
	    					   ""+ ((ClientFields.timeField.getText().length()> 0)? " " + Localizer.translate("Time", Localizer.STYLE_PLAIN) +": "+ ClientFields.timeField.getText(): "") +
	    					   ((ClientFields.ageField.getText().length()> 0)?"\n " +Localizer.translate("Age", Localizer.STYLE_PLAIN) + ": "+ ClientFields.ageField.getText(): "") +
	    					   ""+ ((ClientFields.sizeField.getText().length()> 0)? " " + Localizer.translate("Size", Localizer.STYLE_PLAIN)+": "+ ClientFields.sizeField.getText(): "") +
	    					   ((ClientFields.weatherField.getText().length()> 0)?"\n " + Localizer.translate("Weather", Localizer.STYLE_PLAIN)+": "+ ClientFields.weatherField.getText(): "") +
	    					   ((ClientFields.additionalInfoField.getText().length()> 0)?"\n" +ClientFields.additionalInfoField.getText() +"\n": "") ;
	
	return textToPrint;
	
	}
	
	/**
	 * Builds the company contact block: names, an address line, phone and fax, then email and
	 * website, each part added only when its field is non-empty.
	 */
	public static String buildContactText(){
		String textToPrint = "";
	
		// A second name is placed on its own line, after a line reading "and ".
		textToPrint += ((ContactPanel.nameField.getText().length() > 0)? ContactPanel.nameField.getText()+ "\n":"")  +
	    ((ContactPanel.secondNameField.getText().length() > 0)? "and \n"+ ContactPanel.secondNameField.getText() +"\n" : "");
	    
		// State, postal code, region, email and website are read through the
		// MainFrame.contactPanel reference; the other fields are read statically from
		// ContactPanel.
		ContactPanel contact = MainFrame.contactPanel;
		// The whole address line is added only when the city is filled in, so an address without a
		// city is left out.
		if (ContactPanel.cityField.getText().length() > 0){ 
			// The United States format ends with the state and postal code; other countries end
			// with the region and postal code.
			if (MainFrame.companyInfo.getCountry().equals("United States")){
				textToPrint += ((ContactPanel.addressField.getText().length() > 0)? ContactPanel.addressField.getText()+ ", ":"")
	    				+ ((ContactPanel.address2Field.getText().length() > 0)? ContactPanel.address2Field.getText()+", " : "")
	    				+ ((ContactPanel.cityField.getText().length() > 0)? ContactPanel.cityField.getText()+", " : "")
	    				+ ((contact.stateCombo.getSelectedItem() != null)? (String) contact.stateCombo.getSelectedItem()+" ": "")
	    				+ contact.postalCodeField.getText()+ "\n";
			} else {
				textToPrint += ((ContactPanel.addressField.getText().length() > 0)? ContactPanel.addressField.getText()+ ", ":"")
				+ ((ContactPanel.address2Field.getText().length() > 0)? ContactPanel.address2Field.getText()+", ":"")
				+ ((ContactPanel.cityField.getText().length() > 0)? ContactPanel.cityField.getText()+", ":"") + contact.regionField.getText()+" "+contact.postalCodeField.getText()+ "\n";
			}
		}
	   
		// Phone is followed by two spaces so that fax can share its line. Only fax ends the line,
		// and the email part begins with its own newline.
		textToPrint +=	 ((ContactPanel.phoneField.getText().length() > 0)? "Phone: "+ ContactPanel.phoneField.getText()+"  " : "") + ((ContactPanel.faxField.getText().length() > 0)? "Fax: "+ContactPanel.faxField.getText()+"\n" :"");
		
		textToPrint += 	((contact.emailField.getText().length() > 0)? "\nEmail: "+ contact.emailField.getText()+"\n" : "")
	   +((contact.websiteField.getText().length() > 0)? contact.websiteField.getText()+	"\n": "");
	    
	return textToPrint;
	}
	
	
	/**
	 * Returns the translated "Inspector" label, a colon and the contact panel's inspector field,
	 * for example "Inspector: " followed by the name.
	 */
	public static String buildInspectorNameText(){
		String textToPrint = "";
	   
		String licenseText = "";
		licenseText = Localizer.translate("Inspector", Localizer.STYLE_PLAIN) + ": " + ContactPanel.inspectorField.getText();
		
		textToPrint += licenseText;
	    
	return textToPrint;
	}
}
