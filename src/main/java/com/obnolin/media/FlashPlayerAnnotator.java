/*
 * Embeds a video into a PDF as a Flash rich-media annotation. A player SWF and a second SWF from
 * the application's lib folder are embedded along with the video, and the player learns the
 * video's name through FlashVars. The constructor fixes both SWF paths once. addVideoAnnotation
 * then builds the assets, configuration, activation and appearance, and hands the annotation to
 * the writer.
 */
package com.obnolin.media;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfAnnotation;
import com.lowagie.text.pdf.PdfAppearance;
import com.lowagie.text.pdf.PdfBoolean;
import com.lowagie.text.pdf.PdfFileSpecification;
import com.lowagie.text.pdf.PdfIndirectReference;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.richmedia.RichMediaActivation;
import com.lowagie.text.pdf.richmedia.RichMediaAnimation;
import com.lowagie.text.pdf.richmedia.RichMediaAnnotation;
import com.lowagie.text.pdf.richmedia.RichMediaConfiguration;
import com.lowagie.text.pdf.richmedia.RichMediaDeactivation;
import com.lowagie.text.pdf.richmedia.RichMediaInstance;
import com.lowagie.text.pdf.richmedia.RichMediaParams;
import com.lowagie.text.pdf.richmedia.RichMediaPresentation;

import obnolin.Localizer;
import obnolin.MainFrame;

import java.io.File;

public class FlashPlayerAnnotator
{
	private PdfWriter writer = null;
	
	private String flvPlayerPath;
    private String clearOverPlayPath;
	
	public FlashPlayerAnnotator(PdfWriter writer) {
	
		this.writer = writer;
		
		String path = "";
		
		try
		{
			// If resolving the lib folder fails, path stays empty and both SWF paths become a bare
			// separator plus the file name.
			path = new File(MainFrame.appDirectory + "/lib").getCanonicalPath();
			Localizer.debugLog("Current Video Directory: "+ path);
		}
		catch(Exception ex) {
			
			ex.printStackTrace();
		}

		flvPlayerPath = path + File.separator + "flvplayer.swf";
		clearOverPlayPath = path + File.separator + "ClearOverPlaySeekMute.swf";		
	}
	
	/**
	 * Returns true when the annotation was added; any exception from embedding or building is
	 * printed and yields false.
	 */
	public boolean addVideoAnnotation(Rectangle rect,String flvAbsPath)
    {		
		boolean status = true;
		
		try
		{			
			String mp4Path = flvAbsPath;
			Localizer.debugLog("mp4Path: " + mp4Path);
			// Only the last path segment becomes the asset name, so the FlashVars value below must
			// use the same name.
			String mp4Name = getFileName(mp4Path);

			RichMediaAnnotation richMedia = new RichMediaAnnotation(writer,rect);
			RichMediaInstance richMediaInstance = new RichMediaInstance(PdfName.FLASH);
					
			PdfFileSpecification fs1 = PdfFileSpecification.fileEmbedded(writer,flvPlayerPath,"flvplayer.swf",null,false);
			PdfFileSpecification fs2 = PdfFileSpecification.fileEmbedded(writer,clearOverPlayPath,"ClearOverPlaySeekMute.swf",null,false);
			PdfFileSpecification fs3 = PdfFileSpecification.fileEmbedded(writer,mp4Path,mp4Name,null,false);

			richMedia.addAsset("ClearOverPlaySeekMute.swf",fs2);
			richMedia.addAsset(mp4Name,fs3);
		
			// The player SWF's reference is kept because the instance must point to it as its main
			// asset.
			PdfIndirectReference flashAsset = richMedia.addAsset("flvplayer.swf",fs1);
			richMediaInstance.setAsset(flashAsset);
						
			RichMediaParams richMediaParams = new RichMediaParams();
			// The player finds the video by its asset name, e.g. C:\clips\a.mp4 gives
			// mp4url=a.mp4.
			richMediaParams.setFlashVars("mp4url=" + mp4Name);
			richMediaInstance.setParams(richMediaParams);
			RichMediaConfiguration richMediaConfiguration = new RichMediaConfiguration(PdfName.FLASH);
			richMediaConfiguration.addInstance(richMediaInstance);
			
			PdfIndirectReference config = richMedia.addConfiguration(richMediaConfiguration);
			
			RichMediaActivation activation = new RichMediaActivation();
			
			RichMediaAnimation animation = new RichMediaAnimation(PdfName.LINEAR);
			// Under the PDF rich-media rules, a negative play count repeats the animation without
			// end, here at normal speed.
			animation.setPlayCount(-1);
			animation.setSpeed(1);
			
			activation.setAnimation(animation);
			RichMediaPresentation presentation = new RichMediaPresentation();
			presentation.setNavigationPane(PdfBoolean.PDFFALSE);
			presentation.setPassContextClick(PdfBoolean.PDFFALSE);
			presentation.setStyle(PdfName.EMBEDDED);
			presentation.setToolbar(PdfBoolean.PDFFALSE);
			activation.setPresentation(presentation);
			// XA activates the content when the user clicks it; PC below deactivates it when the
			// page closes.
			activation.setCondition(PdfName.XA);
				
			activation.setConfiguration(config);
			richMedia.setActivation(activation);

			RichMediaDeactivation deactivation = new RichMediaDeactivation();
			deactivation.setCondition(PdfName.PC);
			richMedia.setDeactivation(deactivation);
			
			PdfAnnotation annotation = richMedia.createAnnotation();			
			annotation.setFlags(PdfAnnotation.FLAGS_PRINT);
			// The normal appearance is a 72 by 48 point template that holds the annotation
			// rectangle as a path.
			PdfAppearance app = PdfAppearance.createAppearance(writer,72,48);
			app.rectangle(rect);
			annotation.setAppearance(PdfAnnotation.APPEARANCE_NORMAL,app);
			writer.addAnnotation(annotation);
		}
		
		catch(Exception ex) {
		
			ex.printStackTrace();
			status = false;
		}
		
		return status;
    }
	
	/**
	 * Returns the text after whichever of slash or backslash comes last. When neither is present,
	 * both indexes are -1 and the whole string is returned; e.g. a/b\c.mp4 gives c.mp4.
	 */
	private static String getFileName(String urlS) {
	
		String fileName = null;
		
		int i = urlS.lastIndexOf("/");
		int j = urlS.lastIndexOf("\\");
		
		if(i > j)
			fileName = urlS.substring(i+1);
		else if(i < j)
			fileName = urlS.substring(j+1);			
		else
			fileName = urlS;
			
		return fileName;
	}
}
