/*
 * Adds a video player annotation to a PDF table cell when iText lays the cell out. cellLayout fits
 * a 352 by 288 player box into the cell using the alignments set on this object. It then passes
 * that box and the video path to a new FlashPlayerAnnotator. The alignments take iText Element
 * constants and must be set before layout.
 */
package com.obnolin.media;

import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfWriter;

import obnolin.Localizer;

public class PdfVideoCellEvent implements PdfPCellEvent
{
	private String videoPath;
	PdfWriter writer = null;
	/**
	 * Default 0; for any value other than the centre or right constants, or the middle or bottom
	 * constants, the box keeps the cell's own edges on that axis.
	 */
	int horizontalAlignment = 0, verticalAlignment = 0;

	public PdfVideoCellEvent(PdfWriter writer, String videoPath) {

		this.writer = writer;
		this.videoPath = videoPath;
	}
	
	public void setHorizontalAlignment(int align) {
		this.horizontalAlignment = align;
	}
	
	public void setVerticalAlignment(int align) {
		this.verticalAlignment = align;
	}
	
	public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] cb)
	{
		// Exceptions are printed rather than rethrown, so one failed video does not stop the
		// table's layout.
		Rectangle r = fitRectangle(rect);
		
		try {		
			new FlashPlayerAnnotator(writer).addVideoAnnotation(r, videoPath);
		}		
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private Rectangle fitRectangle(Rectangle rect) {
		
		float left = rect.getLeft();
		float bottom = rect.getBottom();
		float right = rect.getRight();
		float top = rect.getTop();
		int width = 352;
		float extraWidth = 30;
		int height = 288;
		
		Localizer.debugLog("RECTANGLE$$$$ - " + (rect.getWidth()) + " " + (rect.getHeight()));
		
		// The ratio is 1 when the cell exceeds 352 by 288 on both axes; otherwise it is the
		// smaller of the two ratios, e.g. a 176 by 288 cell gives 0.5.
		float widthRatio = 0, heightRatio = 0, ratio = 0;		
		
		// scale the player down only when the cell is smaller than it
		if(!(right - left > width && top - bottom > height)) {
			
			widthRatio = (right - left) / width;
			heightRatio = (top - bottom) / height;
			ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
		}
			
		else {
			ratio = 1;
		}
		
		
		if(this.horizontalAlignment == Element.ALIGN_CENTER) {
						
			// The leftover width is split evenly, and the right edge gets 30 extra points times
			// the ratio; e.g. a 500-wide cell at ratio 1 spans left+74 to left+456.
			float freeHorizontalSpace = (right - left) - (width * ratio);			
			left = left + (freeHorizontalSpace / 2);
			right = left + (width * ratio) + (extraWidth * ratio);
		}
		
		else if(this.horizontalAlignment == Element.ALIGN_RIGHT) {
			// The player's left edge sits 352 times the ratio in from the cell's right edge, and
			// the right edge moves 30 times the ratio past it.
			left = right - (width * ratio);
			right = right + (extraWidth * ratio);
		}
						
		if(this.verticalAlignment == Element.ALIGN_MIDDLE) {
			
			// The leftover height is split evenly; e.g. a 400-high cell at ratio 1 drops the top
			// by 56 and puts the bottom 288 below it.
			float freeVerticalSpace = (top - bottom) - (height * ratio);
			top = top - (freeVerticalSpace / 2);
			bottom = top - (height * ratio);
		}
			
		else if(this.verticalAlignment == Element.ALIGN_BOTTOM) {
			
			// Keeps the cell's bottom and sets the top 288 times the ratio above it.
			top = bottom + (height * ratio);
		}
		
		Localizer.debugLog("RECTANGLE$$$$ - " + (left) + " " + (bottom) + " " + (right) + " " + (top) + " " + width);
		Rectangle returnRect = new Rectangle(left, bottom, right, top);
		
		Localizer.debugLog("RECTANGLE$$$$ - " + (returnRect.getWidth()) + " " + (returnRect.getHeight()));
		
		return new Rectangle(left, bottom, right, top);
	}
}
