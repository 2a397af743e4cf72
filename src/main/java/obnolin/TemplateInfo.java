package obnolin;

import com.obnolin.reportdesigner.border.CoverDesignerFiles;
import com.obnolin.reportdesigner.objects.ReportDesignerBean;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.table.DefaultTableModel;

/**
 * This class is used to store all information about how a form should look
 */
public class TemplateInfo {

    /**
     * Next-ID counters. Menu, damage panel and selection panel numbers start at 101, 2000 and
     * 3000. saveTemplateInfo copies them from MainFrame's defaultDelay, mediumDelay and longDelay,
     * and openTemplateInfo copies them back.
     */
    Integer nextMenuNumber = 101;
    int nextDamagePanelNumber = 2000;
    int nextSelectionPanelNumber = 3000;
    /**
     * menuList and tabbedPanesList are replaced with fresh lists by saveTemplateInfo on every
     * save.
     */
    ArrayList menuList=new ArrayList();
    ArrayList importedMenuList=new ArrayList();
    ArrayList tabbedPanesList=new ArrayList();
    /**
     * Holds DocumentTemplateLocation entries. Several lookups below drop null entries and entries
     * whose file is gone.
     */
    ArrayList documentLocations=new ArrayList();

    //Rating display options
     boolean showRatings = true;
     Color ratingColor = Color.BLACK;
     int ratingSpacing = 0;
     String ratingMark = "X"; //Options include X and Check Mark 2

    boolean printDescriptionWithNoComments = false;
    boolean indentItemDescription = false; //Determines if the item description is indented or not
    boolean printReportPagesContinuously = false; //Determines if Report pages print out continuously or on a new page
    boolean printContinuedOnSectionHeader = false; //Determines if there is a Continued on header before sections that are continuing on the next page
    boolean printItemsWithNoComments = true; //Should items with no commentables be printed?
    boolean printItemNumbers = true; //Should item numbers be printed?
    boolean printCommentNumbers = true; //Should numbers should be printed above the descriptions?    
    boolean useRomanNumerals = false; //Use I, II, III instead of 1,2,3
    boolean useAlphabetForItems = false; //Use a,b,c instead of 1,2,3
    boolean texasCoverPage = false; //Use our special texas cover page instead of the normal cover page
    boolean summaryAtEnd = false; //Should the summary page be placed at the end of the document, after the pictures.   
    boolean printCompanyNameOnCover = true;
    boolean printCompanyNameOnEveryPage = true;
    boolean printClientAddressOnEveryPage = true;
    boolean pdfEncryption = true;
    boolean printSummary = true;
    boolean printAgentInfo = true;
    public boolean printLogoAtBottom = true;
    boolean showPrintOptionsWhenGenerating = true;
    
    boolean advancedColorOptions = false;

     boolean itemDescriptionTransparent=false; //Should the description be transparent?
     boolean showItemBarSeparator = false; //Should the thing bar >> be printed after the Item Name?
     boolean splitItemAcrossPage = false; //Should an Item split across pages? Or should it roll to the next page?

    /**
     * Filled from MainFrame.buildNumber on every save.
     */
    int version = 0; //Build number the template was saved with
    int reportHeaderLayout = 0; //This is used to determine which layout scheme is used for the report header
    int photoReportLayout = 2;
    String summaryTitle = "Report Summary";
    String coverTitle = "Propery Inspection Report"; //Used to store the title for the report, such as Home Inspection Report, etc...

    /**
     * openTemplateInfo fills this with five default names when it is empty.
     */
    ArrayList ratingNames = new ArrayList();
    ArrayList importedRatingNames = new ArrayList();

    int logoAlignment = 1; //Where the logo should be placed on the page
   
    //These items are all to store the template's properties, panelHeader aka bar Item Name
    Color borderColor = Color.BLACK;
    Color headerBackgroundColor=Color.BLACK;
    Color headerFontColor;
    Color summaryBorderColor = Color.BLACK;
    Color summaryBackgroundColor = Color.BLACK;
    Color summaryHeaderFontColor = Color.WHITE;
    Color photoBorderColor=Color.BLACK;
    Color photoCoverBorderColor=Color.BLACK;
    
    int borderThickness = 2;
    
    Color itemDescriptionShadeColor = Color.LIGHT_GRAY;
    
    FontInfo selectionFont = new FontInfo();
    FontInfo selection2Font = new FontInfo();
    
    FontInfo damageNormalFont = new FontInfo();
    FontInfo damageSeriousFont;
    
    FontInfo damageDescriptionFont = new FontInfo();
    FontInfo selectionDescriptionFont = new FontInfo();
    FontInfo selectionDescription2Font;
    
    FontInfo headerFont;
    FontInfo summaryHeaderFont;
    
    FontInfo coverCompanyFont;
    FontInfo reportTitleFont;
    FontInfo itemNameFont;
    FontInfo photoCaptionFont=new FontInfo();

    FontInfo summaryFont = new FontInfo();
    FontInfo coverFont = new FontInfo();
    FontInfo coverFont2 = null;
    FontInfo summaryPageSectionTitlesFont = new FontInfo();

    ArrayList advancedColors=new ArrayList();

    String templateName;
    String templateDescription = "Your Template Description Here";
    int selectionPanelDefaultSeparator = 1;
    int damagePanelDefaultSeparator = 4; 
    boolean extraSeparatorLine = false; //By default
    int selectionPanelDefaultNumColumns = 2;
    int damagePanelDefaultNumColumns = 1;
    int numPicturesAcross = 2;
    int photoQuality = 1; //Quality of photos that will be scaled down
    int photoBorderSize = 0;
    int photoCoverBorderSize = 0;
    String coverStationeryPath = "";
    String otherStationeryPath = "";


    Color completedTabBackgroundColor = null;
    Color completedTabForegroundColor = new Color(40, 140, 0);;
     boolean keepIncompleteSectionsPopupOpen = true; //This determines if the popupwindow that we show about incomplete sections, should be kept open or not.

     String glossaryTitle="Glossary";
     FontInfo glossaryFont = new FontInfo();
     FontInfo glossaryHeaderFont = null;
     Color glossaryHeaderFontColor = Color.WHITE;
     
     Color glossaryBorderColor = Color.BLACK;
     Color glossaryBackgroundColor = Color.BLACK;
     
     boolean useNewCoverPageDesigner = false;

     boolean leftClickForMultiLists= false; //Show the multi-option list when left-clicking on a rating.

     boolean notesColorEnabled = true;  //Should we turn on text color for notes?
     Color notesColor=Color.BLUE; //Color that Notes will be printed in
     
     boolean glossaryPrintingEnabled = true; //Should we add a glossary item?
     boolean printGlossary = true;           //Should we print the glossary?

     public boolean isGlossaryPrintingEnabled() {
		return glossaryPrintingEnabled;
	}

	public void setGlossaryPrintingEnabled(boolean glossaryPrintingEnabled) {
		this.glossaryPrintingEnabled = glossaryPrintingEnabled;
	}

	public boolean isPrintGlossary() {
		return printGlossary;
	}

	public void setPrintGlossary(boolean printGlossary) {
		this.printGlossary = printGlossary;
	}

	public String getGlossaryTitle() {
		return glossaryTitle;
	}

	public void setGlossaryTitle(String glossaryTitle) {
		this.glossaryTitle = glossaryTitle;
	}

	/**
	 * Each call renames the font to the current glossary title, so the name follows
	 * setGlossaryTitle.
	 */
	public FontInfo getGlossaryFont() {
		glossaryFont.setName(glossaryTitle);
		return glossaryFont;
	}

	public void setGlossaryFont(FontInfo glossaryFont) {
		this.glossaryFont = glossaryFont;
	}

	/**
	 * Same pattern as the summary header font: built lazily with glossaryHeaderFontColor or white,
	 * and renamed "Page Header" on every call.
	 */
	public FontInfo getGlossaryHeaderFont() {
		if (glossaryHeaderFont==null) {
			Localizer.debugLog("glossaryHeaderFont is null");
			glossaryHeaderFont = new FontInfo();
			if (glossaryHeaderFontColor==null) {
				glossaryHeaderFont.setFontColor(Color.WHITE);
			} else {
				glossaryHeaderFont.setFontColor(glossaryHeaderFontColor);
			}
		}
		Localizer.debugLog("glossaryHeaderFont color from getGlossaryHeaderFont: " + glossaryHeaderFont.getFontColor());
		glossaryHeaderFont.setName("Page Header");
		return glossaryHeaderFont;
	}

	public void setGlossaryHeaderFont(FontInfo glossaryHeaderFont) {
		this.glossaryHeaderFont = glossaryHeaderFont;
	}

	public Color getGlossaryBorderColor() {
		return glossaryBorderColor;
	}

	public void setGlossaryBorderColor(Color glossaryBorderColor) {
		this.glossaryBorderColor = glossaryBorderColor;
	}

	public Color getGlossaryBackgroundColor() {
		return glossaryBackgroundColor;
	}

	public void setGlossaryBackgroundColor(Color glossaryBackgroundColor) {
		this.glossaryBackgroundColor = glossaryBackgroundColor;
	}

	public Color getCompletedTabBackgroundColor() {
		return completedTabBackgroundColor;
	}

	public void setCompletedTabBackgroundColor(Color completedTabBackgroundColor) {
		this.completedTabBackgroundColor = completedTabBackgroundColor;
	}

	public Color getCompletedTabForegroundColor() {
		return completedTabForegroundColor;
	}

	public void setCompletedTabForegroundColor(Color completedTabForegroundColor) {
		this.completedTabForegroundColor = completedTabForegroundColor;
	}

	public boolean isKeepIncompleteSectionsPopupOpen() {
		return keepIncompleteSectionsPopupOpen;
	}

	public void setKeepIncompleteSectionsPopupOpen(
			boolean keepIncompleteSectionsPopupOpen) {
		this.keepIncompleteSectionsPopupOpen = keepIncompleteSectionsPopupOpen;
	}


	/**
	* Stores the given cover design globally and marks it as pending
	*/
	public void setReportDesigner(ReportDesignerBean reportDesigner) {
		// Nothing on this instance changes. The design is kept on MainFrame, and saveTemplateInfo
		// later passes MainFrame.coverDesign to CoverDesignerFiles.saveFiles.
		Localizer.debugLog("In setReportDesigner..." + reportDesigner);
		MainFrame.coverDesignPending = true;
		MainFrame.coverDesign = reportDesigner;		
	}	
		
	public boolean isUseNewCoverPageDesigner() {
		return useNewCoverPageDesigner;
	}

	public void setUseNewCoverPageDesigner(boolean useNewCoverPageDesigner) {
		this.useNewCoverPageDesigner = useNewCoverPageDesigner;
	}

	public boolean isLeftClickForMultiLists() {
		return leftClickForMultiLists;
	}

	public void setLeftClickForMultiLists(boolean leftClickForMultiLists) {
		this.leftClickForMultiLists = leftClickForMultiLists;
	}

	public boolean isNotesColorEnabled() {
		return notesColorEnabled;
	}

	public void setNotesColorEnabled(boolean notesColorEnabled) {
		this.notesColorEnabled = notesColorEnabled;
	}

	public Color getNotesColor() {
		return notesColor;
	}

	public void setNotesColor(Color notesColor) {
		this.notesColor = notesColor;
	}

	public boolean isExtraSeparatorLine() {
		return extraSeparatorLine;
	}

	public void setExtraSeparatorLine(boolean extraSeparatorLine) {
		this.extraSeparatorLine = extraSeparatorLine;
	}
	
	public boolean isSplitItemAcrossPage() {
		return splitItemAcrossPage;
	}

	public void setSplitItemAcrossPage(boolean splitItemAcrossPage) {
		this.splitItemAcrossPage = splitItemAcrossPage;
	}

	/**
	 * Never returns an empty list: an empty one gets "000000" added, and that entry stays in the
	 * stored list.
	 */
	public ArrayList getAdvancedColors() {
		if (advancedColors.size()==0) {
			advancedColors.add("000000");
		}		
		return advancedColors;
	}

	public void setAdvancedColors(ArrayList advancedColors) {
		this.advancedColors = advancedColors;
	}

	public boolean isAdvancedColorOptions() {
		return advancedColorOptions;
	}

	public void setAdvancedColorOptions(boolean advancedColorOptions) {
		this.advancedColorOptions = advancedColorOptions;
	}
	public FontInfo getSummaryPageSectionTitlesFont() {
		return summaryPageSectionTitlesFont;
	}

	public void setSummaryPageSectionTitlesFont(FontInfo summaryPageSectionTitlesFont) {
		this.summaryPageSectionTitlesFont = summaryPageSectionTitlesFont;
	}

	public String getCoverStationeryPath() {
		return coverStationeryPath;
	}

	public void setCoverStationeryPath(String coverStationeryPath) {
		this.coverStationeryPath = coverStationeryPath;
	}

	public String getOtherStationeryPath() {
		return otherStationeryPath;
	}

	public void setOtherStationeryPath(String otherStationeryPath) {
		this.otherStationeryPath = otherStationeryPath;
	}

	public int getPhotoQuality() {
		return photoQuality;
	}

	public void setPhotoQuality(int photoQuality) {
		this.photoQuality = photoQuality;
	}

	public int getPhotoBorderSize() {
		return photoBorderSize;
	}

	public void setPhotoBorderSize(int photoBorderSize) {
		this.photoBorderSize = photoBorderSize;
	}
	public Color getPhotoBorderColor() {
		return photoBorderColor;
	}

	public void setPhotoBorderColor(Color photoBorderColor) {
		this.photoBorderColor = photoBorderColor;
	}
	public int getPhotoCoverBorderSize() {
		return photoCoverBorderSize;
	}

	public void setPhotoCoverBorderSize(int photoCoverBorderSize) {
		this.photoCoverBorderSize = photoCoverBorderSize;
	}
	public Color getPhotoCoverBorderColor() {
		return photoCoverBorderColor;
	}

	public void setPhotoCoverBorderColor(Color photoCoverBorderColor) {
		this.photoCoverBorderColor = photoCoverBorderColor;
	}
	public int getNumPicturesAcross() {
		return numPicturesAcross;
	}

	public void setNumPicturesAcross(int numPicturesAcross) {
		this.numPicturesAcross = numPicturesAcross;
	}

	public int getSelectionPanelDefaultNumColumns() {
		return selectionPanelDefaultNumColumns;
	}

	public void setSelectionPanelDefaultNumColumns(int selectionPanelDefaultNumColumns) {
		this.selectionPanelDefaultNumColumns = selectionPanelDefaultNumColumns;
	}
	public int getDamagePanelDefaultNumColumns() {
		return damagePanelDefaultNumColumns;
	}
	public void setDamagePanelDefaultNumColumns(int damagePanelDefaultNumColumns) {
		this.damagePanelDefaultNumColumns = damagePanelDefaultNumColumns;
	}		
	public int getSelectionPanelDefaultSeparator() {
		return selectionPanelDefaultSeparator;
	}

	public void setSelectionPanelDefaultSeparator(int selectionPanelDefaultSeparator) {
		this.selectionPanelDefaultSeparator = selectionPanelDefaultSeparator;
	}

	public int getDamagePanelDefaultSeparator() {
		return damagePanelDefaultSeparator;
	}

	public void setDamagePanelDefaultSeparator(int damagePanelDefaultSeparator) {
		this.damagePanelDefaultSeparator = damagePanelDefaultSeparator;
	}
	public boolean getPdfEncryption() {
		return pdfEncryption;
	}

	public void setPdfEncryption(boolean pdfEncryption) {
		this.pdfEncryption = pdfEncryption;
	}
	public boolean getPrintSummary() {
		return printSummary;
	}

	public void setPrintSummary(boolean printSummary) {
		this.printSummary = printSummary;
	}

	public boolean getPrintAgentInfo() {
		return printAgentInfo;
	}

	public void setPrintAgentInfo(boolean printAgentInfo) {
		this.printAgentInfo = printAgentInfo;
	}
	public boolean isItemDescriptionTransparent() {
		Localizer.debugLog("ItemDescriptionTransparent: " + itemDescriptionTransparent);		
		return itemDescriptionTransparent;
	}

	public void setItemDescriptionTransparent(boolean itemDescriptionTransparent) {
		this.itemDescriptionTransparent = itemDescriptionTransparent;
	}

	public boolean isShowItemBarSeparator() {
		return showItemBarSeparator;
	}

	public void setShowItemBarSeparator(boolean showItemBarSeparator) {
		this.showItemBarSeparator = showItemBarSeparator;
	}
	public boolean getPrintCompanyNameOnCover() {
		return printCompanyNameOnCover;
	}

	public void setPrintCompanyNameOnCover(boolean printCompanyNameOnCover) {
		this.printCompanyNameOnCover = printCompanyNameOnCover;
	}
	public boolean getPrintCompanyNameOnEveryPage() {
		return printCompanyNameOnEveryPage;
	}

	public void setPrintCompanyNameOnEveryPage(boolean printCompanyNameOnEveryPage) {
		this.printCompanyNameOnEveryPage = printCompanyNameOnEveryPage;
	}

	public boolean getPrintClientAddressOnEveryPage() {
		return printClientAddressOnEveryPage;
	}

	public void setPrintClientAddressOnEveryPage(boolean printClientAddressOnEveryPage) {
		this.printClientAddressOnEveryPage = printClientAddressOnEveryPage;
	}
	public int getReportHeaderLayout() {
		Localizer.debugLog("Report header layout: " + reportHeaderLayout);
		return reportHeaderLayout;
	}

	public void setReportHeaderLayout(int reportHeaderLayout) {
		this.reportHeaderLayout = reportHeaderLayout;
	}

	public int getPhotoReportLayout() {
		return photoReportLayout;
	}

	public void setPhotoReportLayout(int photoReportLayout) {
		this.photoReportLayout = photoReportLayout;
		Localizer.debugLog("Set new photoReportLayout to: " + this.photoReportLayout);
	}

	public String getTemplateDescription() {
		return templateDescription;
	}

	public void setTemplateDescription(String templateDescription) {
		this.templateDescription = templateDescription;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public int getLogoAlignment() {
		return logoAlignment;
	}

	public void setLogoAlignment(int logoAlignment) {
		this.logoAlignment = logoAlignment;
	}

	public boolean getPrintLogoAtBottom() {
		return printLogoAtBottom;
	}

	public void setPrintLogoAtBottom(boolean printLogoAtBottom) {
		this.printLogoAtBottom = printLogoAtBottom;
	}

	public boolean getShowPrintOptionsWhenGenerating() {
		return showPrintOptionsWhenGenerating;
	}

	public void setShowPrintOptionsWhenGenerating(
			boolean showPrintOptionsWhenGenerating) {
		this.showPrintOptionsWhenGenerating = showPrintOptionsWhenGenerating;
	}
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public boolean getPrintItemNumbers() {
		return printItemNumbers;
	}

	public void setPrintItemNumbers(boolean printItemNumbers) {
		this.printItemNumbers = printItemNumbers;
	}

	public boolean getPrintCommentNumbers() {
		return printCommentNumbers;
	}

	public void setPrintCommentNumbers(boolean printCommentNumbers) {
		this.printCommentNumbers = printCommentNumbers;
	}	

	public int getBorderThickness() {
		return borderThickness;
	}

	public void setBorderThickness(int borderThickness) {
		this.borderThickness = borderThickness;
	}   

	public int getNextDamagePanelNumber() {
		return nextDamagePanelNumber;
	}

	public void setNextDamagePanelNumber(int nextDamagePanelNumber) {
		this.nextDamagePanelNumber = nextDamagePanelNumber;
	}

	public int getNextSelectionPanelNumber() {
		return nextSelectionPanelNumber;
	}

	public void setNextSelectionPanelNumber(int nextSelectionPanelNumber) {
		this.nextSelectionPanelNumber = nextSelectionPanelNumber;
	}

	/**
	 * Never returns null; black stands in for a missing colour.
	 */
	public Color getBorderColor() {
		if (borderColor!=null) {
			return borderColor;
		} else {
			return Color.BLACK;
		}		
	}

	/**
	 * A null colour is stored as black, so a template loaded without a border colour still draws
	 * one.
	 */
	public void setBorderColor(Color borderColor) {		
		if (borderColor==null) {
			Localizer.debugLog("Trying load load null Border Color");
			this.borderColor=Color.BLACK;
		} else {
			this.borderColor = borderColor;
		}		
	}

	public Color getHeaderBackgroundColor() {
		if (headerBackgroundColor!=null) {
			return headerBackgroundColor;
		} else {
			return Color.BLACK;
		}		
	}

	/**
	 * Stores null as given; getHeaderBackgroundColor turns it into black on read.
	 */
	public void setHeaderBackgroundColor(Color headerBackgroundColor) {		
			this.headerBackgroundColor = headerBackgroundColor;		
	}
	/**
	 * Unlike the other colour getters, a missing header font colour comes back as null.
	 * getHeaderFont then uses white.
	 */
	public Color getHeaderFontColor() {
		if (headerFontColor!=null) {
			return headerFontColor;
		} else {
			return null;
		}		
	}
	public void setHeaderFontColor(Color headerFontColor) {		
			this.headerFontColor = headerFontColor;		
	}


	public Color getSummaryBorderColor() {
		if (summaryBorderColor!=null) {
			return summaryBorderColor;
		} else {
			return Color.BLACK;
		}		
	}

	/**
	 * Same null handling as setBorderColor.
	 */
	public void setSummaryBorderColor(Color summaryBorderColor) {		
		if (summaryBorderColor==null) {
			Localizer.debugLog("Trying load load null Border Color");
			this.summaryBorderColor=Color.BLACK;
		} else {
			this.summaryBorderColor = summaryBorderColor;
		}		
	}
	public Color getSummaryBackgroundColor() {
		if (summaryBackgroundColor!=null) {
			return summaryBackgroundColor;
		} else {
			return Color.BLACK;
		}		
	}
	public void setSummaryBackgroundColor(Color summaryBackgroundColor) {
		this.summaryBackgroundColor = summaryBackgroundColor;
	}

	public Color getSummaryHeaderFontColor() {
		return summaryHeaderFontColor;
	}
	public void setSummaryHeaderFontColor(Color summaryHeaderFontColor) {
		this.summaryHeaderFontColor = summaryHeaderFontColor;
	}
	public Color getItemDescriptionShadeColor() {
		return itemDescriptionShadeColor;
	}

	public void setItemDescriptionShadeColor(Color itemDescriptionShadeColor) {
		this.itemDescriptionShadeColor = itemDescriptionShadeColor;
	}

	public FontInfo getSelectionFont() {
		return selectionFont;
	}

	public void setSelectionFont(FontInfo selectionFont) {
		this.selectionFont = selectionFont;
	}
	/**
	 * On first use selection2Font is set to selectionFont itself, not to a separate font. The two
	 * then stay the same object until setSelection2Font gives a different one.
	 */
	public FontInfo getSelection2Font() {
		
		if (selection2Font==null) {
			Localizer.debugLog("Select2Font is null");
			selection2Font = new FontInfo();
			//Initialize based on first value
			setSelection2Font(selectionFont);
		} else {
			Localizer.debugLog("Selection2Font is not null");
		}

		return selection2Font;
	}

	public void setSelection2Font(FontInfo selection2Font) {
		this.selection2Font = selection2Font;

	}
	public FontInfo getDamageNormalFont() {
		return damageNormalFont;
	}

	public void setDamageNormalFont(FontInfo damageNormalFont) {
		this.damageNormalFont = damageNormalFont;
	}

	/**
	 * When first needed, this font is created in red and stored, so later calls return that same
	 * object.
	 */
	public FontInfo getDamageSeriousFont() {
		if (damageSeriousFont==null) {
			damageSeriousFont= new FontInfo();
			damageSeriousFont.setFontColor(Color.RED);
			setDamageSeriousFont(damageSeriousFont);
		}
		return damageSeriousFont;
	}

	public void setDamageSeriousFont(FontInfo damageSeriousFont) {
		this.damageSeriousFont = damageSeriousFont;
	}

	public FontInfo getDamageDescriptionFont() {
		return damageDescriptionFont;
	}

	public void setDamageDescriptionFont(FontInfo damageDescriptionFont) {
		this.damageDescriptionFont = damageDescriptionFont;
	}

	public FontInfo getSelectionDescriptionFont() {
		return selectionDescriptionFont;
	}

	public void setSelectionDescriptionFont(FontInfo selectionDescriptionFont) {
		this.selectionDescriptionFont = selectionDescriptionFont;
	}

	public FontInfo getSelectionDescription2Font() {
		
		// Same rule as getSelection2Font: on first use this becomes the same object as
		// selectionDescriptionFont.
		if (selectionDescription2Font==null) {
			Localizer.debugLog("SelectionDescription2Font is null");
			selectionDescription2Font = new FontInfo();
			//Initialize based on first value
			setSelectionDescription2Font(selectionDescriptionFont);
		}

		return selectionDescription2Font;
	}

	public void setSelectionDescription2Font(FontInfo selectionDescription2Font) {
		this.selectionDescription2Font = selectionDescription2Font;

	}

	/**
	 * Built lazily with headerFontColor, or white when that is null. The name is set to "Header
	 * Font" on every call, even when a font was loaded.
	 */
	public FontInfo getHeaderFont() {
		if (headerFont==null) {
			Localizer.debugLog("headerFont is null");
			headerFont = new FontInfo();
			if (headerFontColor==null) {
				headerFont.setFontColor(Color.WHITE);
			} else {
				headerFont.setFontColor(headerFontColor);
			}
		}
		headerFont.setName("Header Font");	
		Localizer.debugLog("About to return, headerFont is: " + headerFont);
		return headerFont;
	}

	public void setHeaderFont(FontInfo headerFont) {
		this.headerFont = headerFont;
	}

	/**
	 * Built lazily with summaryHeaderFontColor, or white. Every call renames it "Page Header".
	 */
	public FontInfo getSummaryHeaderFont() {

		if (summaryHeaderFont==null) {
			Localizer.debugLog("summarHeaderFont was  null");
			summaryHeaderFont = new FontInfo();
			if (summaryHeaderFontColor==null) {
				summaryHeaderFont.setFontColor(Color.WHITE);
			} else {
				summaryHeaderFont.setFontColor(summaryHeaderFontColor);
			}
		}
		Localizer.debugLog("summaryHeaderFont color from getSummaryHeaderFont: " + summaryHeaderFont.getFontColor());
		summaryHeaderFont.setName("Page Header");
		return summaryHeaderFont;
	}

	public void setSummaryHeaderFont(FontInfo summaryHeaderFont) {
		this.summaryHeaderFont = summaryHeaderFont;
	}

	public FontInfo getCoverCompanyFont() {
		Localizer.debugLog("Getting CoverCompanyFont");
		if (coverCompanyFont == null) {            
			Localizer.debugLog("coverCompanyFont is null, resetting it");
			coverCompanyFont = new FontInfo();
			coverCompanyFont.setFontFamilyName("Times New Roman"); //Default to Times New Roman
			coverCompanyFont.setFontSize(24);
			// BOLD is 1 and ITALIC is 2, so the style passed is 3, both at once.
			coverCompanyFont.setFontStyle(Font.BOLD + Font.ITALIC);

			coverCompanyFont.setFontColor(Color.WHITE);
		} else {
			Localizer.debugLog("coverCompanyFont is not null: " + coverCompanyFont.getFontFamilyName());
		}

		return coverCompanyFont;

	}

	public void setCoverCompanyFont(FontInfo coverCompanyFont) {
		this.coverCompanyFont = coverCompanyFont;
	}


	public FontInfo getItemNameFont() {
		Localizer.debugLog("Getting ItemNameFont");
		if (itemNameFont == null) {            
			Localizer.debugLog("ItemNameFont is null, resetting it");
			itemNameFont = new FontInfo();
			itemNameFont.setFontFamilyName("Arial");
			itemNameFont.setFontSize(12);
			itemNameFont.setFontColor(Color.BLACK);
			// The background is copied from the shade colour once, when the font is first built.
			// Later changes to itemDescriptionShadeColor do not reach a font that already exists.
			itemNameFont.setBackgroundColor(getItemDescriptionShadeColor());
		} else {
			Localizer.debugLog("itemNameFont is not null");
			Localizer.debugLog("itemNameFont BackgroundColor: " + itemNameFont.getBackgroundColor());
		}

		return itemNameFont;
	}

	public void setItemNameFont(FontInfo itemNameFont) {
		Localizer.debugLog("Saving ItemNameFont");
		this.itemNameFont = itemNameFont;
	}

	/**
	 * The title colour is taken from the headerFont field, not getHeaderFont. If the header font
	 * has not been built yet, the title defaults to white and keeps that colour after it is
	 * stored.
	 */
	public FontInfo getReportTitleFont() {
		Localizer.debugLog("Getting Report Title Font");
		if (reportTitleFont==null) {
			Localizer.debugLog("reportTitleFont is null, resetting it");
			reportTitleFont=new FontInfo();
			reportTitleFont.setFontFamilyName("Times New Roman");
			reportTitleFont.setFontSize(16);
			reportTitleFont.setFontStyle(Font.BOLD);

			if (headerFont !=null) {
				reportTitleFont.setFontColor(headerFont.getFontColor());
			} else {
				reportTitleFont.setFontColor(Color.WHITE);
			}    		
		} else {
			Localizer.debugLog("reportTitleFont is not null");
		}	

		return reportTitleFont;
	}

	public void setReportTitleFont(FontInfo reportTitleFont) {
		this.reportTitleFont = reportTitleFont;
	}


	public FontInfo getCoverFont() {
		return coverFont;
	}

	public void setCoverFont(FontInfo coverFont) {
		this.coverFont = coverFont;
	}
	/**
	 * Built once from coverFont on first call and kept afterwards. Later changes to coverFont do
	 * not replace it.
	 */
	public FontInfo getCoverFont2() {
		if (coverFont2==null) {
			coverFont2 = coverFont.clone("");
		}
		return coverFont2;
	}	
	public void setCoverFont2(FontInfo coverFont2) {
		this.coverFont2 = coverFont2;
	}	

	public FontInfo getPhotoCaptionFont() {
		return photoCaptionFont;
	}

	public void setPhotoCaptionFont(FontInfo photoCaptionFont) {
		this.photoCaptionFont = photoCaptionFont;
	}

	/**
	 * Each call renames the font to the summaryTitle field as it stands, which may be null;
	 * getSummaryTitle is not used here.
	 */
	public FontInfo getSummaryFont() {
		summaryFont.setName(summaryTitle);
		return summaryFont;
	}

	public void setSummaryFont(FontInfo summaryFont) {
		this.summaryFont = summaryFont;
	}
	public boolean getIndentItemDescription() {
		return indentItemDescription;
	}

	public void setIndentItemDescription(boolean indentItemDescription) {
		this.indentItemDescription = indentItemDescription;
	}
	public boolean getSummaryAtEnd() {
		return summaryAtEnd;
	}

	public void setSummaryAtEnd(boolean summaryAtEnd) {
		this.summaryAtEnd = summaryAtEnd;
	}
	public boolean getTexasCoverPage() {
		return texasCoverPage;
	}

	public void setTexasCoverPage(boolean texasCoverPage) {
		this.texasCoverPage = texasCoverPage;
	}
	public boolean getUseAlphabetForItems() {
		return useAlphabetForItems;
	}

	public void setUseAlphabetForItems(boolean useAlphabetForItems) {
		this.useAlphabetForItems = useAlphabetForItems;
	}
	public boolean getUseRomanNumerals() {
		return useRomanNumerals;
	}

	public void setUseRomanNumerals(boolean useRomanNumerals) {
		this.useRomanNumerals = useRomanNumerals;
	}



	/**
	 * A null title reads as "Report Summary"; the stored field stays null.
	 */
	public String getSummaryTitle() {
		if (summaryTitle==null) {
			return "Report Summary";
		} else {
			return summaryTitle;
		}

	}

	public void setSummaryTitle(String summaryTitle) {
		this.summaryTitle = summaryTitle;
	}

	/**
	 * A null title reads back as the fallback text below; the stored field stays null.
	 */
	public String getCoverTitle() {
		if (coverTitle==null) {
			return "Property Inspection Report";
		} else {
			return coverTitle;
		}

	}

	public void setCoverTitle(String coverTitle) {

		this.coverTitle = coverTitle;
	}

	public boolean getPrintReportPagesContinuously() {
		return printReportPagesContinuously;
	}

	public void setPrintReportPagesContinuously(boolean printReportPagesContinuously) {
		this.printReportPagesContinuously = printReportPagesContinuously;
	}

	public boolean getPrintContinuedOnSectionHeader() {
		return printContinuedOnSectionHeader;
	}

	public void setPrintContinuedOnSectionHeader(boolean printContinuedOnSectionHeader) {
		this.printContinuedOnSectionHeader = printContinuedOnSectionHeader;
	}

	/**
	 * @return if items with no commentables should be printed
	 */
	public boolean getPrintItemsWithNoComments() {
		return printItemsWithNoComments;
	}

	public void setPrintItemsWithNoComments(boolean printItemsWithNoComments) {
		this.printItemsWithNoComments = printItemsWithNoComments;
	}
	public boolean getPrintDescriptionWithNoComments() {
		return printDescriptionWithNoComments;
	}

	public void setPrintDescriptionWithNoComments(boolean printDescriptionWithNoComments) {
		this.printDescriptionWithNoComments = printDescriptionWithNoComments;
	}

	/**
	 * @return if ratings should be printed for panels
	 */
	public boolean getShowRatings() {
		return showRatings;
	}

	public void setShowRatings(boolean showRatings) {
		this.showRatings = showRatings;
	}

	public String getRatingMark() {
		return ratingMark;
	}

	public void setRatingMark(String ratingMark) {
		this.ratingMark=ratingMark;
	}
	/**
	* Return the rating mark's value, so that it can be printed
	*/
	public String getRatingMarkValue() {
		// Each recognised HTML mark maps to a one-character code, returned as a string. Any other
		// mark, including the default "X", prints as "X".
		if (ratingMark.equals("<html>&#10003;</html>")) {
			return String.valueOf('3'); //return a check mark
		} else if (ratingMark.equals("<html>&#10004;</html>")) {
			return String.valueOf('4'); 
		}  else if (ratingMark.equals("<html>&#10005;</html>")) {
			return String.valueOf('5'); 
		}  else if (ratingMark.equals("<html>&#10006;</html>")) {
			return String.valueOf('6'); 
		}  else if (ratingMark.equals("<html>&#10007;</html>")) {
			return String.valueOf('7'); 
		}  else if (ratingMark.equals("<html>&#10008;</html>")) {
			return String.valueOf('8'); 
		} else { 
			return "X"; //default to X
		}
	}        


	public ArrayList getRatingNames() {
		return ratingNames;
	}

	public void setRatingNames(ArrayList ratingNames) {
		Localizer.debugLog("Setting Rating Names: ");
		this.ratingNames = ratingNames;
	}   

	/**
	 * @return the ratingColor
	 */
	public Color getRatingColor() {
		return ratingColor;
	}

	/**
	 * @param ratingColor the ratingColor to set
	 */
	public void setRatingColor(Color ratingColor) {
		this.ratingColor = ratingColor;
	}

	/**
	 * @return the ratingSpacing
	 */
	public int getRatingSpacing() {
		return ratingSpacing;
	}

	/**
	 * @param ratingSpacing the ratingSpacing to set
	 */
	public void setRatingSpacing(int ratingSpacing) {
		this.ratingSpacing = ratingSpacing;
	}

	/**
	 * Keeps at most one entry per file name through this method. Adding a file that is already
	 * listed moves it to the new pane and keeps its other settings, and only an unknown file name
	 * creates a new entry.
	 */
	public void updateDocumentLocation(String paneID,String fileName) {
		for (int i=0;i<documentLocations.size();i++) {
			if ((DocumentTemplateLocation) documentLocations.get(i)!=null) {
				if (((DocumentTemplateLocation) documentLocations.get(i)).getFileName().equals(fileName)) {
					//Instead of adding it, all we need to do is change its ID, as that is where it now gets placed at
					Localizer.debugLog("Document was already added to template, updating..");
					((DocumentTemplateLocation) documentLocations.get(i)).setPaneID(paneID);
					return;
				}
			}
			
		}
		documentLocations.add(new DocumentTemplateLocation(paneID,fileName));
	}

	/**
	 * Called to remove a document from the Template
	 * @param fileName The filename that we need to remove from the list of Documents
	 */
	public void removeDocumentLocation(String fileName) {
		// Removes only the first entry with this file name. Unlike the lookups below, it does not
		// check for null entries.
		for (int i=0;i<documentLocations.size();i++) {
			if (((DocumentTemplateLocation) documentLocations.get(i)).getFileName().equals(fileName)) {
				documentLocations.remove(i);
				return;
			}
		}
	}

	/**
	 * Every matching entry is updated, not just the first. An unknown file name changes nothing.
	 */
	public void setDocumentPrintOnPageOption(String fileName, boolean printOnPage) {
		for (int i=0;i<documentLocations.size();i++) {
			if ((DocumentTemplateLocation) documentLocations.get(i)!=null) {
				if (((DocumentTemplateLocation) documentLocations.get(i)).getFileName().equals(fileName)) {
					((DocumentTemplateLocation) documentLocations.get(i)).setPrintOnSamePage(printOnPage);
				}        	
			}
		}
	}
	
	/**
	 * Is the document going to print on the same page it is located, or will it print on a separate page
	 * @param fileName The document's file name so that we can locate it in the places
	 * @return True if it is going to print on the same page, false if not
	 */
	public boolean getDocumentPrintOnPageOption(String fileName) {
		// Returns false both for a file set to a separate page and for a file that is not listed.
		for (int i=0;i<documentLocations.size();i++) {
			if ((DocumentTemplateLocation) documentLocations.get(i)!=null) {
				if (((DocumentTemplateLocation) documentLocations.get(i)).getFileName().equals(fileName)) {
					return ((DocumentTemplateLocation) documentLocations.get(i)).getPrintOnSamePage();				
				}        	
			}
		}
		return false;
	}

	/**
	 * Returns the first file for the pane whatever its printOnSamePage setting. It neither checks
	 * that the file still exists nor prunes the list.
	 */
	public String getDocumentFileNameBeforePaneID(String paneID) {
		for(int i=0;i<documentLocations.size();i++) {
			
			Localizer.debugLog(paneID + " , " + ((DocumentTemplateLocation) documentLocations.get(i)).getPaneID());
			if (((DocumentTemplateLocation) documentLocations.get(i)).getPaneID().equals(paneID)) {
				return ((DocumentTemplateLocation) documentLocations.get(i)).getFileName();
			}
		}
		return null;
	}

	/**
	 * This returns the document's file names in paneID that are to be printed before paneID
	 * @param paneID String of paneID that we are checking for
	 * @return the document's file names in paneID that are to be printed before paneID
	 */
	public ArrayList getDocumentFileNamesBeforePaneID(String paneID) {
		ArrayList fileNames = new ArrayList();
		// This lookup edits documentLocations while reading it: null entries and entries whose
		// file no longer exists are removed for good. Calling it changes what later lookups and
		// saves see.
		for(int i=0;i<documentLocations.size();i++) {
			Localizer.debugLog("PaneID we are going to look for:" + paneID);
			DocumentTemplateLocation tmLocation = (DocumentTemplateLocation) documentLocations.get(i);
			if (tmLocation != null && tmLocation.documentFileExists()) {
				// "Before" entries are the ones not printed on the same page;
				// getDocumentFileNamesOnPaneID returns the opposite set.
				if (!tmLocation.printOnSamePage) {
					if (tmLocation.getPaneID().equals(paneID)) {
						fileNames.add(tmLocation.getFileName());
					}
				}
			} else {
				Localizer.debugLog("Removing doc location name after pane id i:" + i);
				documentLocations.remove(i);
				i--; //The next entry has moved into this index
			}
		}
		return fileNames;
	}
	/**
	 * This returns a list of document's file names that are printing on paneID
	 * @param paneID String of paneID that we are checking for
	 * @return the document's file names in paneID that are printing on paneID
	 */
	public ArrayList getDocumentFileNamesOnPaneID(String paneID) {
		ArrayList fileNames = new ArrayList();
		for(int i=0;i<documentLocations.size();i++) {
			DocumentTemplateLocation tmLocation = (DocumentTemplateLocation) documentLocations.get(i);
			if (tmLocation !=null && tmLocation.documentFileExists()) {
				File file = new File(tmLocation.getFileName());
				// Only entries set to print on the same page are returned. Missing or null entries
				// are pruned the same way as above.
				if (tmLocation.printOnSamePage) {
					if (tmLocation.getPaneID().equals(paneID)) {
						fileNames.add(tmLocation.getFileName());
					}
				}
			} else {
				Localizer.debugLog("Removing doc location name after pane id i:" + i);
				documentLocations.remove(i);
				i--; //The next entry has moved into this index
			}
			
		}
		return fileNames;
	}

	/**
	 * Goes through the document list to figure out what paneID the file name should go to
	 */
	public String getPaneIDForFileName(String filename) {
		String paneID = null;
		if (documentLocations==null) {
			Localizer.debugLog("There are no doc locations for this file name, so return null");
			return paneID; //Null
		} 
			
		for (int i=0;i<documentLocations.size();i++) {
			//Entries that are null or whose file no longer exists are cleaned up along the way
			DocumentTemplateLocation tmLocation = (DocumentTemplateLocation) documentLocations.get(i);
			if (tmLocation !=null && tmLocation.documentFileExists()) {				
				Localizer.debugLog(i + ": " + filename + " , " + ((DocumentTemplateLocation) documentLocations.get(i)).getFileName());
				if (tmLocation.getFileName().equals(filename)) {
					Localizer.debugLog("they are equal");
					paneID = tmLocation.getPaneID();
					return paneID;
				}        	
			} else {
				Localizer.debugLog("Removing doc location name after pane id i:" + i);
				documentLocations.remove(i);
				i--; //The next entry has moved into this index
			}
		}
		return paneID;
	}

	/**
	 * @return the documentLocations
	 */
	public ArrayList getDocumentLocations() {
		// Returns the stored list itself, so callers that change it change this template.
		return documentLocations;
	}

	/**
	 * @param documentLocations the documentLocations to set
	 */
	public void setDocumentLocations(ArrayList documentLocations) {
		this.documentLocations = documentLocations;
	}

	public Integer getNextMenuNumber() {
		return nextMenuNumber;
	}

	public void setNextMenuNumber(Integer nextMenuNumber) {
		this.nextMenuNumber = nextMenuNumber;
	}


	public ArrayList getMenuList() {
		return menuList;
	}


	public void setMenuList(ArrayList menuList) {
		this.menuList = menuList;
	}


	public ArrayList getImportedMenuList() {
		return importedMenuList;
	}


	public void setImportedMenuList(ArrayList importedMenuList) {
		this.importedMenuList = importedMenuList;
	}

	/**
	 * @return the tabbedPanesList
	 */
	public ArrayList getTabbedPanesList() {
		return tabbedPanesList;
	}

	/**
	 * @param tabbedPanesList the tabbedPanesList to set
	 */
	public void setTabbedPanesList(ArrayList tabbedPanesList) {
		this.tabbedPanesList = tabbedPanesList;
	}


	public TemplateInfo() {
		Localizer.debugLog("Creating new TemplateInfo instance");
	}
	/**
	 * Snapshots the live editor state into this object before it is written out. Menu and pane
	 * lists are rebuilt from scratch on every save, so nothing from an earlier save lingers. The
	 * three MainFrame counters are copied back into the next-number fields, and the build number
	 * is stored in version. Cover designer files are written last.
	 */
	public void saveTemplateInfo() {

		//Reset these arrayLists back to new, since we don't want them getting out of sync over time.
		tabbedPanesList = new ArrayList();
		menuList = new ArrayList();

		Localizer.debugLog("Saving Template Info");
		//Save current Menu Number
		if (MainFrame.defaultDelay!=null) {
			// A null defaultDelay saves 101, the same starting value nextMenuNumber has on a new
			// template.
			setNextMenuNumber(MainFrame.defaultDelay);
		} else {
			setNextMenuNumber(new Integer(101));
		}
		setNextDamagePanelNumber(MainFrame.mediumDelay);
		setNextSelectionPanelNumber(MainFrame.longDelay);


		//Save build number
		setVersion(MainFrame.buildNumber);

		//Save all menus
		setMenuList(MenuListStore.getMenus());
		Localizer.debugLog("Finished saving menulist");
		Localizer.debugLog("About to save "+PanelTabbedPane.getPaneCount()+" panes");

		for( int menuIndex = 0; menuIndex < PanelTabbedPane.getPaneCount(); menuIndex++ ) {
			tabbedPanesList.add(PanelTabbedPane.getPane(menuIndex).toSavedTabbedPane());
			Localizer.debugLog("Saving TabbedPane #"+menuIndex);
		}
		Localizer.debugLog("Finish saving TabbedPanes"); 
		CoverDesignerFiles.prepare();
		// Cover files are only written when CoverDesignerFiles reports they are not already
		// loaded. Any exception is printed and swallowed, so the rest of the save still completes.
		if (!CoverDesignerFiles.loaded) {
			try {
				CoverDesignerFiles.saveFiles(MainFrame.coverDesign);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pushes a loaded template into the running UI. Colours go to ReportPageEvents, empty rating
	 * names get defaults, and the MainFrame counters are restored. The menu counter resumes 10
	 * above the saved value, so 150 saved gives 160, leaving a gap before new IDs. Then saved
	 * menus are rebuilt, the Photos menu is appended, all panes are recreated, and every rating
	 * panel is refreshed once at the end.
	 */
	public void openTemplateInfo() {
		if (this.getBorderColor()!=null) {
			ReportPageEvents.borderColor=this.getBorderColor();
		} else {
			Localizer.debugLog("Border Color was null");
			setBorderColor(new Color(0,0,0));
			ReportPageEvents.borderColor = this.getBorderColor();
		}

		if (this.getHeaderBackgroundColor()!=null) {
			ReportPageEvents.headerBackgroundColor = this.getHeaderBackgroundColor();
		} else {
			Localizer.debugLog("Header Background Color was null");
			setHeaderBackgroundColor(new Color(0,0,0));
			ReportPageEvents.headerBackgroundColor = this.getHeaderBackgroundColor();
		}

		// Wrapping Arrays.asList in a new ArrayList keeps the default list growable; the bare
		// asList view would throw on add or remove.
		if (ratingNames.size()==0) {
			Localizer.debugLog("Rating sizes is 0");
			String[] elements = {"Good", "Fair", "Poor",  "N/A", "None"};                
			ratingNames = new ArrayList(Arrays.asList(elements));

		}        


		//Load the IDs that we left off with
		MainFrame.defaultDelay = this.getNextMenuNumber() + 10;        
		MainFrame.mediumDelay = getNextDamagePanelNumber();
		MainFrame.longDelay = getNextSelectionPanelNumber();

		//Load all saved menus
		ArrayList savedMenus = this.getMenuList();
		Localizer.debugLog("Number of Menus about to be looped through: " + savedMenus.size());
		for (int i=0;i<savedMenus.size();i++) {
			MenuClass savedMenu = (MenuClass) savedMenus.get(i);
			JMenu menu = new JMenu(savedMenu.getName());
			for (int j=0;j<savedMenu.getMenuItems().size();j++) { 
				JMenuItem menuItem = savedMenu.getMenuItemAt(j);
				// Every item gets a fresh listener each time a template is opened, so opening into
				// a menu bar that already holds these items would stack listeners.
				menuItem.addActionListener(new TemplateOpenActionListener(this));               
				menu.add(menuItem); 
			}   
			// Saved menus are appended after whatever menus the bar already holds, keeping their
			// saved order.
			MainFrame.menuBar.add(menu);
		}
                
	        // Photos is added after all saved menus, so it ends up as the last menu on the bar.
	        // The merge loop below leaves out that last menu when comparing items.
	        JMenu menuP=new JMenu(Localizer.translate("Photos", Localizer.PLAIN));
	        menuP.setName("Photos");
	        JMenuItem m3=new JMenuItem(Localizer.translate("Add_Photos", Localizer.PLAIN));
                // The visible text comes from Localizer.translate and can vary, while setName
                // gives each item a fixed name that does not depend on the translation.
                m3.setName("Add/Review Photos");
	        menuP.add(m3);
	        m3.addActionListener(new TemplateSaveActionListener(this));
	        JMenuItem m4=new JMenuItem(Localizer.translate("Batch_Photos", Localizer.PLAIN));
                m4.setName("Batch Add Photos");
	        menuP.add(m4);
	        m4.addActionListener(new TemplateResetActionListener(this));
                JMenuItem m5=new JMenuItem(Localizer.translate("Clear_Photos", Localizer.PLAIN));
                m5.setName("Clear All Photos");
		menuP.add(m5);
		m5.addActionListener(new TemplateRefreshActionListener(this));
                MainFrame.menuBar.add(menuP);
                
		MainFrame.menuBar.updateUI(); //Refresh the menu bar so the new menus show


		PanelTabbedPane.resetAllPanes(); //This resets it to 0, so that each savedTabbedPane can be added
		for (int i=0;i<tabbedPanesList.size();i++) {
			PanelTabbedPane savedPane = new PanelTabbedPane((SavedTabbedPane)tabbedPanesList.get(i));
			Localizer.debugLog("Loading: " + savedPane.getTabbedPaneName());

		}

		//Update all rating for each TabbedPane
		Localizer.debugLog("In openTemplateInfo, about to call updateAllRatingPanels");
                // Runs only after every pane has been rebuilt, so all panes are refreshed
                // together.
                RatingCheckBoxPanel.refreshAll();

	}
	/**
	 * Merges this template's menus and panes into the current UI instead of replacing it. Items
	 * whose text already appears in an open menu are skipped. The rest get new IDs and go into one
	 * new "Merged Inspection 1" menu. Only panes whose items were imported are recreated, under
	 * the new IDs.
	 */
	public void openMergedTemplateInfo() {


		ArrayList savedMenus = this.getMenuList();

		JMenu menu = new JMenu ("Merged Inspection " + (1));

		HashMap menuIDs=new HashMap();

		Localizer.debugLog("Number of Menus about to be looped through: " + savedMenus.size());
		for (int i=0;i<savedMenus.size();i++) {
			//Each i is a MenuClass instance which contains JMenuItems
			MenuClass importedMenu = (MenuClass) savedMenus.get(i);

			for (int j=0;j<importedMenu.getMenuItems().size();j++) {
				Localizer.debugLog("Looping through imported menu " + i + ", " + j);

				boolean equalMenu = false;

				//Now we loop through the entire menu structure of the current menu to verify whether it is equal, if it is equal, we don't add to the menu
				for (int k=4;k<MainFrame.menuBar.getMenuCount()-1;k++) {
					JMenu currentMenu = MainFrame.menuBar.getMenu(k);
					Localizer.debugLog("Current Menu: " + currentMenu.getText());
					for (int l=0;l<currentMenu.getMenuComponentCount();l++) {
						JMenuItem currentMenuItem = (JMenuItem)currentMenu.getItem(l);
						Localizer.debugLog("If Current Menu Item: " + currentMenuItem.getText() + " equals " + importedMenu.getMenuItemAt(j).getText());
						if (currentMenuItem.getText().equals(importedMenu.getMenuItemAt(j).getText())) { //So, in this case we are trying to verify that the new Menu item doesn't already exist in the old menu
							equalMenu = true;
							Localizer.debugLog("True!");
							break;
						}
					}
	
				}
				
				if (equalMenu == false) {
					JMenuItem menuItem = importedMenu.getMenuItemAt(j);
					//Add next menu number
					menuIDs.put(menuItem.getName(),MainFrame.defaultDelay + 1);
					// New IDs continue from MainFrame.defaultDelay, and the counter is advanced as
					// each one is used. For example, with defaultDelay at 160, two new items
					// become "161" and "162", and the counter ends at 162. The map keeps old name
					// to new ID, so panes can be renumbered below.
					menuItem.setName((MainFrame.defaultDelay += 1).toString());
					Localizer.debugLog("Menu for " + menuItem.getText() + " has ID: " + menuItem.getName());
					menuItem.addActionListener(new TemplateActionListener(this));
					menu.add(menuItem);
				}


			}
		}
		Localizer.debugLog("ImportedMenu Count: " + menu.getItemCount());

		//Add the Menu to the List Menu if it is not empty
		if (menu.getItemCount() > 0) {
			// Inserted at component count minus 2, so the last two components of the bar stay at
			// the end. An empty merge menu is never added.
			MainFrame.menuBar.add(menu, MainFrame.menuBar.getComponentCount()-2);
			MainFrame.menuBar.updateUI(); //Refresh the menu bar so the new menu shows
		}

		Localizer.debugLog("Number of Tabbed Panes Before Merge: " + PanelTabbedPane.allPanes.size());
		// A pane is recreated only when its pane ID matches the old name of an imported menu item.
		// Panes whose item was skipped as a duplicate, or that match no item, are dropped.
		for (int i=0;i<tabbedPanesList.size();i++) {
			SavedTabbedPane savedPane = (SavedTabbedPane)tabbedPanesList.get(i);
			//We have to first check if the ID is Null, if it is, that means that it wasn't imported because it already
			//exists, so no need to add it
			if (menuIDs.get(savedPane.getPaneID())!=null) { 
				// The saved pane's ID is overwritten with the new number before the live pane is
				// built from it, so the pane and its menu item share the new ID.
				Localizer.debugLog(savedPane.getTabbedPaneName() + " Old ID: " + savedPane.getPaneID() + ", New ID: " + menuIDs.get(savedPane.getPaneID()));
				//Update the panes to have the new IDs that were assigned incrementally
				savedPane.setPaneID(((Integer)menuIDs.get(savedPane.getPaneID())).toString());
				//Add the new saved Pane
				PanelTabbedPane panelTabbedPane = new PanelTabbedPane(savedPane);
				Localizer.debugLog("Loading: " + panelTabbedPane.getTabbedPaneName());
			}

		}
		Localizer.debugLog("Number of Tabbed Panes After Merge: " + PanelTabbedPane.allPanes.size());

	}

	/**
	 * Sets or clears the check icon on the first item, in menus from index 4 on, whose text equals
	 * name, then stops. The last menu is included here, unlike in the merge. Nothing happens if no
	 * item matches.
	 */
	public void markMenus(String name, boolean status) {
		for (int k=4;k<MainFrame.menuBar.getMenuCount();k++) {
			JMenu currentMenu = MainFrame.menuBar.getMenu(k);
			for (int l=0;l<currentMenu.getItemCount();l++) {

				try {
					//Loop through all menu items
					JMenuItem currentMenuItem = (JMenuItem)currentMenu.getItem(l);
					if (currentMenuItem.getText().equals(name)) { //This looks to see if a match has been found
						Localizer.debugLog("Match found...marking menu");

						if (status) {
							Localizer.debugLog("Adding icon...");
							// The icon is loaded from the classpath each time an item is marked.
							ImageIcon imageIcon = new ImageIcon(getClass().getResource("/obnolin/images/24x24/check2.png"));
							currentMenuItem.setIcon(imageIcon);
						} else {
							Localizer.debugLog("Removing icon...");
							currentMenuItem.setIcon(null);
						}
						return;
					}
				} catch (Exception e) {
					// One bad entry does not end the search. JMenu.getItem returns null for a
					// component that is not a menu item, and the resulting exception lands here
					// before the next item is tried.
					Localizer.debugLog("Ignoring exception within loop");
				}
			}

		}
	}

	/**
	 * Adds one table row per incomplete panel as menu name, item name, panel name. Panes are
	 * matched to menu items by the item's card layout number turned into a string, so a pane whose
	 * ID has no item in menuList adds no rows. Rows are appended, and the model is never cleared
	 * here.
	 */
	public void listIncompletePanels(DefaultTableModel tableModel) {
		
		HashMap map = new HashMap();
		Iterator it = PanelTabbedPane.allPanes.iterator();
		while(it.hasNext()) {
			PanelTabbedPane pane = (PanelTabbedPane) it.next();
			String paneId = pane.getPaneID();
			
			ArrayList list = new ArrayList();
			
			for (Iterator i = pane.panels.iterator(); i.hasNext();) {
				DamageSelectionPanel panel = (DamageSelectionPanel) i.next();
				if (!panel.getComplete()) {
					list.add(panel.getPanelName());
					Localizer.debugLog("Incomplete Panel Found - " + panel.getPanelName());
					Localizer.debugLog("Pane Id - " + paneId);	
				}								
			}
			// Panes with no incomplete panels get no entry, so containsKey below also means there
			// is at least one row to show.
			if (list.size()>0) {
				map.put(paneId, list) ;	
			}			
			
		}
		
		//read through template menu and get the panes
		Localizer.debugLog("Listing incomplete panels path -");
		for (Iterator menuIt = menuList.iterator(); menuIt.hasNext();) {
			MenuClass masterMenu = (MenuClass) menuIt.next();
			String master_menu_name = masterMenu.getName();
			
			for (Iterator subMenuIt = masterMenu.getMenuItems().iterator(); subMenuIt.hasNext();) {	
				MenuItemClass subMenu = (MenuItemClass) subMenuIt.next();							
				Localizer.debugLog("Card Layout Number - " + subMenu.getCardLayoutNumber());
				if (map.containsKey(subMenu.getCardLayoutNumber() + "")) {
					// Up to 5 incomplete panels are listed one per row. With 6 or more, a single
					// row with a blank panel name stands for them all, so 6 incomplete panels give
					// one row, not six.
					if (((ArrayList)map.get(subMenu.getCardLayoutNumber() + "")).size()<= 5) {
						Iterator panelIt = ((ArrayList)map.get(subMenu.getCardLayoutNumber() + "")).iterator();				
						while (panelIt.hasNext()){
							String incompletePanelName = (String) panelIt.next();
							Localizer.debugLog(master_menu_name + "->" + subMenu.getMenuItemName() + "->" + incompletePanelName);					
							tableModel.addRow(new Object[] {master_menu_name, subMenu.getMenuItemName(), incompletePanelName});
						}
					} else {
						Localizer.debugLog(master_menu_name + "->" + subMenu.getMenuItemName() + "->5+");
						tableModel.addRow(new Object[] {master_menu_name, subMenu.getMenuItemName(), " "});
					}
				}				
			}
		}
		
	}
	/**
	 * Clicks the first menu item whose text equals name. A null parentName searches every menu
	 * from index 4 on, otherwise only menus whose text equals parentName. The labelled break ends
	 * both loops at the first match. The selection thread is started even when nothing matched.
	 */
	public void openMenu(String parentName, String name, String panelName, boolean openMultiSelection) {
	//Open proper page

		menuLoop:
		for (int k=4;k<MainFrame.menuBar.getMenuCount();k++) {
			JMenu currentMenu = MainFrame.menuBar.getMenu(k);
			if ((parentName == null) || (currentMenu.getText().equals(parentName))) {
				for (int l=0;l<currentMenu.getItemCount();l++) {

					try {
						//Loop through all menu items
						JMenuItem currentMenuItem = (JMenuItem)currentMenu.getItem(l);
						if (currentMenuItem.getText().equals(name)) { //This looks to see if a match has been found
							Localizer.debugLog("Match found...opening menu");
							// doClick fires the item's listeners at once, but the panel it opens
							// cannot be selected yet; that is left to the thread below.
							currentMenuItem.doClick();
							//So that was our best attempt at choosing, we still have to sort out the Panel Selection and if the Second Panel is open
							//We need to create a threat to track this, b/c we can't do it right away
							//We need it to constantly check the openPanel to see if an object is there or not

							break menuLoop;
						}
					} catch (Exception e) {
						Localizer.debugLog("Ignoring exception within loop");
					}
				}
			}


		}
		new TabSelectionThread(this,panelName,openMultiSelection).start(); //Now we have to wait until the Panel has loaded, then attempt to select it and its second pane if requested
	}
        
}
