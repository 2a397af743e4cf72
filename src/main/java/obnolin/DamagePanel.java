/*
 * Shows one inspection item as three Swing lists: the full set of comment choices in the main
 * list, and the chosen comments split into a black list (normal text) and a red list (serious
 * text). Each panel registers itself in a static registry so other code can find it by id or
 * tab-qualified name. The panel's state can be saved to and restored from info objects. The print
 * methods turn the chosen comments into report text or PDF phrases, joining them with the
 * separator picked by separatorChoice. Numbered separators read the shared commentNumberCount, so
 * the black print must run before the red print for the numbers to continue from one list into the
 * other. The ancestor callback sizes the lists and rebuilds the photo area once the panel is
 * placed in a window.
 */
package obnolin;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import obnolin.glossary.GlossaryAnnotations;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Panel for one selection type. It implements AncestorListener on itself so that sizing and photo
 * layout happen only once real ancestor dimensions exist.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DamagePanel extends JPanel implements AncestorListener{

    // Registry of every constructed panel. The two-argument constructor, which the other
    // constructors chain to, appends each new panel here. Lookups by id or name scan it from the
    // front, so the earliest match wins.
    public static ArrayList<DamagePanel> damagePanelList = new ArrayList<DamagePanel> ();

	public static ArrayList importedDamagePanelList = new ArrayList ();

	// Rating check boxes shown in rating mode; isRatingSelected and the info snapshots read its
	// box states.
	public RatingCheckBoxPanel damageRatingPanel = new RatingCheckBoxPanel ();
	// Supplies the red, black, delete and show-photos buttons that the constructor pulls out and
	// wires up.
	public ColorButtonPanel damageRedBlackPanel = new ColorButtonPanel();

	// Chosen serious comments, printed with the template's serious font. damageStatusRedList is
	// built over this Vector, so any code that replaces the Vector must call setListData to rebind
	// the list.
	public Vector damageStatusRedVector = new Vector ();
	// Chosen normal comments, printed first and numbered from 1 by printBlack and
	// printBlackParagraph.
	public Vector damageStatusBlackVector = new Vector ();
	// Every comment option shown in the main list. Only entries containing [[Caption]] reach the
	// exported comment arrays.
	public Vector damageStatusVector = new Vector ();
    // Sized in ancestorAdded: the main scroller takes the width left over after the 320-pixel
    // lists column, and the red and black scrollers split the column height between them.
    JScrollPane damageListScroller;
    JScrollPane damageBlackListScroller;
    JScrollPane damageRedListScroller;
    JScrollPane pictureScrollPane;
	// Stays null until ratingOrEdit(true) first builds the edit panel, which is why getDescription
	// and the load methods check these fields for null before using them.
	JComboBox separatorComboBox;
	JTextField descriptionField;
	
	// Public so the listener classes created in the constructor can read selections and refresh
	// the lists.
	public JList damageStatusRedList;
	public JList damageStatusBlackList;
	public JList damageStatusList;
	// Shows selectionType. getDamageName and getDPSPInfo read their text from this label.
	private JLabel damageLabel                  = new JLabel ();
	// Holds the rating/edit area on its west side and the main list scroller in its centre.
	JPanel westDamagePanel              = new JPanel ();
	JPanel ratingOrEditPanel 			= new JPanel ();
	JPanel ratingPanel 					= new JPanel ();
	// Card container: the "ListsBox" card holds the red and black lists, and photo layout 2 adds a
	// "PicturePanel" card.
	JPanel eastPanel					= new JPanel (new CardLayout());
	
	// Created lazily, only once, the first time edit mode is requested.
	SeparatorOptionsPanel editButtonPanel;
	JButton damageRedButton;
	JButton damageBlackButton;
	JButton deleteButton;
	JButton moveUpButton;
	JButton moveDownButton;
	JButton sortButton;
	JButton addButton;
	JButton deleteButton2;
	JButton moveRedUpButton;
	JButton moveRedDownButton;
	JButton moveBlackUpButton;
	JButton moveBlackDownButton;
	JButton jumpBlackToRedButton;
	JButton jumpRedToBlackButton;
	JToggleButton photosButton;

	// When true, switching to rating mode places the rating panel inside ratingOrEditPanel; when
	// false, only its visibility and size change.
	boolean ratingChoice = false;

	//the name of the panel, used by key when searching

	static String damagePanelText = "Damage Panel Selection";

	// Fallback description used while descriptionField does not exist. The load and merge methods
	// overwrite it.
	String descriptionText = "Observations:";

	//The selection type shown on the label
	String selectionType = new String ();

	//Full name of the damage panel: tab name plus selection type
	String panelName = new String ();

	// Scratch text shared by printRed and printRedParagraph; each call clears it first, so it
	// holds only the latest build.
	String redPrintedComments = new String ();
	
	//This Paragraph is used for putting Red text into the super item comment
	Paragraph redTextForSummary = new Paragraph();

	//default separator, comma
	int separatorChoice = 0;
	
	//Holds the item number for the separator options
	String itemLabel = new String();
	
	//A box to hold the damage lists
	Box listsBox;

    //A counter for the numbering of the damage comments
    int commentNumberCount = 0;

    //Unique Id
    public int id = 0;

    //Stores positioned components for filtering deleted comment positions
    ArrayList<PositionedComponent> selectCommentArray = new ArrayList<PositionedComponent>();

	//Remember the last time something was selected from the list
	Date listClickDate = new Date();
	
    public int getId(){
    	return id;
    }

    public void setId(int id){
    	this.id = id;
    }
    
    // Linear search of the registry. The first panel whose id matches is returned, or null when
    // none does.
    public static DamagePanel getDamagePanelWithID(int id){
    	for(int i = 0; i < DamagePanel.damagePanelList.size(); i++){
    		if(((DamagePanel)DamagePanel.damagePanelList.get(i)).id == id){
    			return (DamagePanel)DamagePanel.damagePanelList.get(i);
    		}
    	}
    	return null;
    }
    
    // Builds the export list with an empty first entry, then the red comments, a dashed divider
    // only if at least one red entry was added, then the black comments, then the caption entries
    // from the main list. The check size() > 1 means "something beyond the leading empty entry".
    // Example: red [a], black [b], one caption c gives ["", a, ----, b, ----, c]. This variant
    // keeps markup and image-delete links; only narrative expansion and tag stripping are applied.
    public ArrayList getSelectedCommentsWithNotesAsArray(){
    	ArrayList commentArray = new ArrayList();
    	commentArray.add("");
		// Each entry is expanded first and its narrative tag removed afterwards, so the tag added
		// by the expansion is stripped too.
		for(int i = 0; i < damageStatusRedVector.size(); i++){
			commentArray.add(Localizer.stripNarrativeTag(TextUtils.expandNarrative((String)damageStatusRedVector.get(i))));
		}
		if(commentArray.size() > 1)
			commentArray.add("----------------");
		for(int i = 0; i < damageStatusBlackVector.size(); i++){
			commentArray.add(Localizer.stripNarrativeTag(TextUtils.expandNarrative((String)(damageStatusBlackVector.get(i)))));
		}
		// Ensures at most one divider goes in front of the caption group, and none when the list
		// holds only the leading empty entry.
		boolean captionPrinted = false;
		for(int i = 0; i < damageStatusVector.size(); i++){
			if(((String)damageStatusVector.get(i)).contains("[[Caption]]")){
				if(!captionPrinted){
					if(commentArray.size() > 1)
						commentArray.add("----------------");
					captionPrinted = true;
				}
				commentArray.add(Localizer.stripNarrativeTag(TextUtils.expandNarrative((String)damageStatusVector.get(i))));
			}
		}
		return commentArray;
	}
    
    // Same layout as the notes variant, but each string first has its image-delete link removed
    // and its markup parsed before expansion, so the entries hold display text.
    public ArrayList getSelectedCommentsAsArray(){
    	ArrayList commentArray = new ArrayList();
    	commentArray.add("");
		for(int i = 0; i < damageStatusRedVector.size(); i++){
			commentArray.add(Localizer.stripNarrativeTag(TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink(((String)damageStatusRedVector.get(i)))))));
		}
		if(commentArray.size() > 1)
			commentArray.add("----------------");
		for(int i = 0; i < damageStatusBlackVector.size(); i++){
			commentArray.add(Localizer.stripNarrativeTag(TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink((String)(damageStatusBlackVector.get(i)))))));
		}
		boolean captionPrinted = false;
		for(int i = 0; i < damageStatusVector.size(); i++){
			if(((String)damageStatusVector.get(i)).contains("[[Caption]]")){
				if(!captionPrinted){
					if(commentArray.size() > 1)
						commentArray.add("----------------");
					captionPrinted = true;
				}
				commentArray.add(Localizer.stripNarrativeTag(TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink((String)(damageStatusVector.get(i)))))));
			}
		}
		return commentArray;
	}
	public int getSeparatorChoice(){
		return this.separatorChoice;
	}
	
	// Prefers the live text field once edit mode exists, so unsaved typing is included; otherwise
	// returns the stored descriptionText.
	public String getDescription(){
		if(descriptionField != null){
			return descriptionField.getText();
		}
		else{
			return descriptionText;
		}
	}
	
	// Returns true at the first checked box and false when none are checked or the box array is
	// empty; the debug log shows which index matched.
	public boolean isRatingSelected(){
		Localizer.debugLog("Checking ratings");

		for(int i = 0; i < damageRatingPanel.checkBoxes.length; i++){
			if(damageRatingPanel.checkBoxes[i].isSelected()){
				Localizer.debugLog("Rating is checked " + i);
				return true;
			}
		}
		Localizer.debugLog("No ratings checked");
		return false;
	}

	// Changing the selection type also changes the label and the tab-qualified panelName, which
	// the name-uniqueness checks compare against.
	public void updatePanelName(String selectionName){
		this.selectionType = selectionName;
		damageLabel.setText(selectionType);
		setPanelName();
	}
	
	// Uses the label text rather than panelName, so the tab name prefix is not included.
	public DPSPInfo getDPSPInfo(){
		return new DPSPInfo(damageLabel.getText(), this.id, true);
	}
	
	// Maps separatorChoice to the text placed between comments; 0 and any unknown value fall back
	// to a comma. Choices 6 and 7 embed itemLabel and the current commentNumberCount, so the
	// result depends on when it is called: with label "3" and count 2, choice 6 gives "\n3.2. "
	// and choice 7 gives "\n\n3.2. ".
	public String getSeparator(){
		if(separatorChoice == 0){
			return ", ";
		}
		else if(separatorChoice == 1){
			return " \u2022 ";
		}
		else if(separatorChoice == 2){
			return ". ";
		}
		else if(separatorChoice == 3){
			return ("\n");
		}
		else if(separatorChoice == 4){
			return("\n\u2022 ");
		}
		else if(separatorChoice == 5){
			return("\n\n");
		}
        //Number or Number Line Break cases
        else if(separatorChoice == 6){
            return ("\n" + itemLabel + "." + commentNumberCount + ". ");
        }
        else if(separatorChoice == 7){
            return ("\n\n" + itemLabel + "." + commentNumberCount + ". ");
        }
		else{
			return ", ";
		}
		
	}
	// Same mapping with the leading line breaks dropped. It serves as the prefix of the first red
	// item in the summary paragraph. Comma, period and plain line-break choices give an empty
	// string; choice 4 gives "• " and choice 6 with label "3" and count 2 gives "3.2. ".
	public String getSeparatorWithoutLeadingLine(){
		if(separatorChoice == 0){
			return "";
		}
		else if(separatorChoice == 1){
			return " \u2022 ";
		}
		else if(separatorChoice == 2){
			return "";
		}
		else if(separatorChoice == 3){
			return "";
		}
		else if(separatorChoice == 4){
			return("\u2022 ");
		}
		else if(separatorChoice == 5){
			return("");
		}
        //Number or Number Line Break cases
        else if(separatorChoice == 6){
            return (itemLabel + "." + commentNumberCount + ". ");
        }
        else if(separatorChoice == 7){
            return (itemLabel + "." + commentNumberCount + ". ");
        }
		else{
			return "";
		}
		
	}
	
	// The name is refreshed first so the snapshot carries the current tab-qualified name. The
	// table info holds only the main list, not the red or black choices.
	public DamagePanelTableInfo getDamageTableInfo(){
		setPanelName();
		return new DamagePanelTableInfo(damageStatusVector, panelName, separatorChoice, getDescription(),id);
	}
	
	// Full snapshot: all three vectors, the rating boxes, the separator choice, the current
	// description and the id, after refreshing panelName.
	public DamagePanelInfo getDamageInfo(){
		setPanelName();
		return new DamagePanelInfo(damageStatusRedVector, damageStatusBlackVector, damageStatusVector, panelName, damageRatingPanel.getCheckBoxes(), separatorChoice,getDescription(), id);
	}
	
    // Compares against every registered panel, including the caller, so a panel's own name counts
    // as existing.
    public static boolean damagePanelNameExists(String checkMe){
		DamagePanel temp;
		for(int i = 0; i < DamagePanel.damagePanelList.size(); i++){
			temp = ((DamagePanel)DamagePanel.damagePanelList.get(i));
			if(temp.getPanelName().equals(checkMe)){
				return true;
			}
		}
		return false;
    }
    
   // Panels with the given id are skipped, so a panel checking its own name against the registry
   // finds a clash only with other panels.
   public static boolean damagePanelNameExists(String checkMe, int id){
		DamagePanel temp;
		for(int i = 0; i < DamagePanel.damagePanelList.size(); i++){
			temp = ((DamagePanel)DamagePanel.damagePanelList.get(i));
			if(temp.getPanelName().equals(checkMe)){
				if(temp.id != id){
					return true;
				}
			}
		}
		return false;
    }
    
    public String getPanelName(){
	    return panelName;
	}
    
    // Looks for a PanelTabbedPane among ancestors two to six levels up and prefixes its tab name
    // to selectionType. If none matches, panelName keeps its previous value. Before the panel has
    // enough ancestors, a getParent call returns null and the resulting NullPointerException is
    // caught and logged. An empty selectionType skips the whole lookup.
    public void setPanelName(){
	    if(selectionType.length() > 0){
	    	   try{
	    		   // Checks go from the nearest ancestor outward, so the closest tabbed pane
	    		   // supplies the name.
	    		   if(this.getParent().getParent() instanceof PanelTabbedPane){
		  		     		this.panelName = ((PanelTabbedPane)this.getParent().getParent()).getTabbedPaneName() + selectionType;
		  		}
		    	    else if(this.getParent().getParent().getParent() instanceof PanelTabbedPane){
		  		     	this.panelName = ((PanelTabbedPane)this.getParent().getParent().getParent()).getTabbedPaneName() + selectionType;
		  		}
		    	    else if(this.getParent().getParent().getParent().getParent() instanceof PanelTabbedPane){
				    	     this.panelName = ((PanelTabbedPane)this.getParent().getParent().getParent().getParent()).getTabbedPaneName() + selectionType;
				}
		    	    else if(this.getParent().getParent().getParent().getParent().getParent() instanceof PanelTabbedPane){
				    	     this.panelName = ((PanelTabbedPane)this.getParent().getParent().getParent().getParent().getParent()).getTabbedPaneName() + selectionType;
				}
		    	    else if(this.getParent().getParent().getParent().getParent().getParent().getParent() instanceof PanelTabbedPane){
				    	    	this.panelName = ((PanelTabbedPane)this.getParent().getParent().getParent().getParent().getParent().getParent()).getTabbedPaneName() + selectionType;
				}
	    	    }
	    	    catch(ClassCastException e){
	    	    		e.printStackTrace();
	    	    		Localizer.debugLog("Exception...");
	    	    		Localizer.debugLog("GetParent:" + this.getParent().getClass());
	    	    		Localizer.debugLog("Exception Class:" + this.getParent().getParent().getClass());

	    	    }
	    	    catch(NullPointerException e){
	    	    		System.out.print(selectionType + ": ");
	    	    		e.printStackTrace();
	    	    		Localizer.debugLog("Exception...");
	    	    		Localizer.debugLog("GetParent:" + this.getParent().getClass());
	    	    		Localizer.debugLog("GetParent-GetParent:" + this.getParent().getParent().getClass());
	    	    		Localizer.debugLog("Exception Class:" + this.getParent().getParent().getClass());
	    	    		
	    	    }
	    }
	    else{
	    		Localizer.debugLog("Damage panel has no name!!");
	    }
    }
    
    // Restores the main list from table info. The separator and description are pushed into the
    // edit controls only if they already exist; otherwise ratingOrEdit seeds them later from the
    // fields.
    public void loadPanel(DamagePanelTableInfo dpti){
    	damageStatusVector = dpti.getDamageStatusVector();
    	// The list must be rebound because the Vector object was just replaced.
    	damageStatusList.setListData(damageStatusVector);
    	separatorChoice = dpti.getSeparatorChoice();
    	if(separatorComboBox != null){
    		Localizer.debugLog("SeparatorComboBox was not null");
    		separatorComboBox.setSelectedIndex(separatorChoice);
    	}
    	descriptionText = dpti.getDescription();
    	if(descriptionField != null){
    		Localizer.debugLog("DescriptionField was not null");
    		descriptionField.setText(descriptionText);
    	}
    	id = dpti.getId();
		// An id of 0 means no id was assigned yet. The panel takes the current
		// MainFrame.mediumDelay value, and the post-increment advances the counter for the next
		// panel.
		if(id == 0){
			//no id yet, assign a new one
			id = MainFrame.mediumDelay++;
		}
    }
    // Replaces only the main comment options; the red list, black list, ratings and id are left
    // alone.
    public void loadPanel(Vector damageStatuses){
    	this.damageStatusVector = damageStatuses;
    	damageStatusList.setListData(this.damageStatusVector);
    }
    
    // Restores every part of the panel from a full snapshot: ratings, separator, description, all
    // three lists and the id.
    public void reloadPanel(DamagePanelInfo info){
    	damageRatingPanel.setCheckBoxes(info.getRatings());
    	separatorChoice = info.getSeparatorChoice();
    	if(separatorComboBox != null){
    		Localizer.debugLog("SeparatorComboBox was not null");
    		separatorComboBox.setSelectedIndex(separatorChoice);
    	}
    	descriptionText = info.getDescription();
		// A single-space description becomes empty, so getDescription().length() is 0 and the
		// print methods take their no-description branch, which starts numbering directly.
		if(descriptionText.equals(" ")){
			descriptionText = "";
		}
    	if(descriptionField != null){
    		Localizer.debugLog("DescriptionField was not null");
    		descriptionField.setText(descriptionText);
    	}
    	// Each list is rebound right after its Vector is replaced; without that the JList would
    	// keep showing the old data.
    	damageStatusVector = info.getDamageStatusVector();
    	damageStatusList.setListData(damageStatusVector);
    	damageStatusRedVector = info.getDamageStatusRedVector();
    	damageStatusRedList.setListData(damageStatusRedVector);
    	damageStatusBlackVector = info.getDamageStatusBlackVector();
    	damageStatusBlackList.setListData(damageStatusBlackVector);
		id = info.getId();
		if(id == 0){
			Localizer.debugLog("Damage Panel didn't have an ID during reloadPanel, so adding one");
			id = MainFrame.mediumDelay++;
		}
    }
    
    // Folds another snapshot into this panel. The red and black entries are appended in order with
    // duplicates kept. Ratings are taken only if none are chosen here, and the main list only if
    // it is empty. The separator and description are overwritten.
    public void mergeDamagePanelInfo(DamagePanelInfo dpi){
    	// Existing rating choices win over the merged ones.
    	if(!damageRatingPanel.hasSelection()){
    		damageRatingPanel.setCheckBoxes(dpi.getRatings());
    	}
    	
    	for(int i = 0; i < dpi.getDamageStatusRedVector().size(); i++){
    		damageStatusRedVector.add(dpi.getDamageStatusRedVector().elementAt(i));
    	}
    	damageStatusRedList.setListData(damageStatusRedVector);
    	for(int i = 0; i < dpi.getDamageStatusBlackVector().size(); i++){
    		damageStatusBlackVector.add(dpi.getDamageStatusBlackVector().elementAt(i));
    	}
    	damageStatusBlackList.setListData(damageStatusBlackVector);
    	
    	// A non-empty option list is kept as is; the merged options are used only when this panel
    	// has none.
    	if(damageStatusVector.size() == 0){
        	damageStatusVector = dpi.getDamageStatusVector();
        	damageStatusList.setListData(damageStatusVector);
    	}

    	separatorChoice = dpi.separatorChoice;
    	descriptionText = dpi.description;
    	// Pre-increment: the panel gets the counter's new value, whereas the load methods take the
    	// old value. Either way the merged panel gets a fresh id rather than the one in dpi.
    	id = ++MainFrame.mediumDelay;
    	Localizer.debugLog("Damage Panel " + this.getPanelName() + ", id = " + id);
    	
    }

	// Joins the black comments into one string and restarts numbering at 1. The separator is
	// computed after the counter is bumped, so it carries the next item's number. Example: choice
	// 6, label "2", empty description, black [a, b, c] gives "2.1. a\n2.2. b\n2.3. c" and leaves
	// the count at 4, so a following printRed starts at 2.4.
	public String printBlack(String itemLabel){
		this.itemLabel = itemLabel;
		String blackText = new String("");
		// Numbering starts at 1
		commentNumberCount = 1;
		
		//Print a leading separator for the numbering cases or text after the summary item, but only if there are black comments
		if((separatorChoice == 4 || separatorChoice == 5 || separatorChoice == 6 || separatorChoice == 7)
				&& !(damageStatusBlackVector.size() <= 0)){
			
			//If there is text following the summary item, the first extra item needs a separator
			if(this.getDescription().length() > 0){
				// With a description before the list, the first item needs a full separator, line
				// break included, to separate it from that text.
				blackText = getSeparator();
			}
			//If there is no text following the summary, go ahead and start numbering the black comments
			else{
				// Without a description, the first item starts with just its marker and no leading
				// line break: a bullet for 4, nothing for 5, and the item number for 6 and 7.
				if(separatorChoice == 4){
					blackText = "\u2022 ";
				}
				else if(separatorChoice == 5){
					blackText = "";
				}
				else if(separatorChoice == 6){
					blackText = itemLabel + "." + commentNumberCount + ". ";
				}
				else if(separatorChoice == 7){
					blackText = itemLabel + "." + commentNumberCount + ". ";
				}
			}
			
		}
		//Loop through the black comments
		for(int i = 0; i < damageStatusBlackVector.size() - 1; i++){
			// The increment happens before getSeparator so the separator after item i already
			// shows item i+1's number.
			commentNumberCount++;
			blackText += (damageStatusBlackVector.get(i).toString() + getSeparator());
		}
		// The last item gets no trailing separator, but the count is still advanced so the red
		// list continues from the next number.
		if(!damageStatusBlackVector.isEmpty()){
			commentNumberCount++;
			blackText += (damageStatusBlackVector.get(damageStatusBlackVector.size() - 1).toString());
		}
		// Markup handling runs once on the whole joined text, separators included.
		return TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink(blackText)));
	}

	// PDF version of printBlack with the same prefix and numbering rules. Each item, with its
	// prefix or preceding separator, is added to the phrase as its own chunk through
	// GlossaryAnnotations. A chunk containing "||" after expansion gets a font coloured from its
	// narrative and has the tag stripped; other chunks use the normal damage font.
	public Phrase printBlackParagraph(String itemLabel, PdfWriter cb){
		Phrase printPhrase = new Phrase();
		this.itemLabel = itemLabel;
		String blackText = new String("");
		// Fetched once for untagged chunks; tagged chunks request their own font from the template
		// before a colour is set on it.
		Font blackFont = MainFrame.templateInfo.getDamageNormalFont().getITextFont();
		// The annotation helper is obtained from the PdfWriter passed in.
		GlossaryAnnotations annotations = GlossaryAnnotations.getObject(cb);
		// Numbering starts at 1
		commentNumberCount = 1;

		//Print a leading separator for the numbering cases or text after the summary item, but only if there are black comments
		if((separatorChoice == 4 || separatorChoice == 5 || separatorChoice == 6 || separatorChoice == 7)
				&& !(damageStatusBlackVector.size() <= 0)){

			//If there is text following the summary item, the first extra item needs a separator
			if(this.getDescription().length() > 0){
				blackText = getSeparator();
			}
			//If there is no text following the summary, go ahead and start numbering the black comments
			else{
				if(separatorChoice == 4){
					blackText = "\u2022 ";
				}
				else if(separatorChoice == 5){
					blackText = "";
				}
				else if(separatorChoice == 6){
					blackText = itemLabel + "." + commentNumberCount + ". ";
				}
				else if(separatorChoice == 7){
					blackText = itemLabel + "." + commentNumberCount + ". ";
				}
			}

		}
		//Loop through the black comments
		//check for narr tags
		for(int i = 0; i < damageStatusBlackVector.size() - 1; i++){
			commentNumberCount++;
			blackText += TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink(damageStatusBlackVector.get(i).toString())));
			// The check covers the prefix plus the item, and the colour is read from that same
			// combined text.
			if(blackText.contains("||")){
				Font blackTextFont = MainFrame.templateInfo.getDamageNormalFont().getITextFont();
				blackTextFont.setColor(Localizer.colorFromNarrative(blackText));
				annotations.addAnnotations(printPhrase, Localizer.stripNarrativeTag(blackText), blackTextFont, false);
			}
			else{
				annotations.addAnnotations(printPhrase, blackText, blackFont, false);
			}
			// The separator for the next item is computed here, after this item's increment, so it
			// carries the next number, matching printBlack's output.
			blackText= getSeparator();
		}
		// The last item is added without a trailing separator; the count still advances for the
		// red list.
		if(!damageStatusBlackVector.isEmpty()){
			commentNumberCount++;
			blackText += TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink(damageStatusBlackVector.get(damageStatusBlackVector.size() - 1).toString())));
			if(blackText.contains("||")){
				Font blackTextFont = MainFrame.templateInfo.getDamageNormalFont().getITextFont();
				blackTextFont.setColor(Localizer.colorFromNarrative(blackText));
				annotations.addAnnotations(printPhrase, Localizer.stripNarrativeTag(blackText), blackTextFont, false);
			}
			else{
				annotations.addAnnotations(printPhrase, blackText, blackFont, false);
			}
			
		}
		return printPhrase;
	}

	// Builds the red comments as a PDF paragraph and, in parallel, rebuilds redTextForSummary from
	// the same items. It continues the number left by printBlackParagraph and resets the count to
	// 0 at the end. Example: after three black items (count 4), choice 6, label "2", empty
	// description and red [x, y] give "\n2.4. x" then "\n2.5. y".
	public Paragraph printRedParagraph(PdfWriter cb){
		Paragraph printPara = new Paragraph();
		redPrintedComments = new String("");
		String redText = new String("");
        // The summary paragraph is replaced on each call, so getRedTextForSummary returns only the
        // latest build.
        redTextForSummary = new Paragraph();
		if(commentNumberCount == 1){

		}
		Font redFont = MainFrame.templateInfo.getDamageSeriousFont().getITextFont();
		GlossaryAnnotations annotations = GlossaryAnnotations.getObject(cb);

		//If there is only 1 red comment and there exists a black comment
		if(((separatorChoice == 4) || (separatorChoice == 5)) && (damageStatusRedVector.size() == 1) &&
				!(damageStatusBlackVector.size() <= 0)){
			redPrintedComments = getSeparator();
		}
		//If there is more than just the summary item
		else if((separatorChoice == 4) || (separatorChoice == 5) || (separatorChoice == 6) || (separatorChoice == 7)){
			//Print a leading separator for the numbering cases or text after the summary item, but only if there are red comments
			if(!(damageStatusRedVector.size() <= 0)){
				// Default prefix. It remains for choice 5 without a description, giving a
				// blank-line gap.
				redPrintedComments = getSeparator();

				//If there is text following the summary item, the first extra item needs a separator
				if(this.getDescription().length() > 0){
					redPrintedComments = getSeparator();
				}
				else if(separatorChoice == 4){
					redPrintedComments = "\u2022 ";
				}
				else if(separatorChoice == 6){
					// Unlike printRed, the PDF version keeps a leading line break before the first
					// red number.
					redPrintedComments = "\n" + itemLabel + "." + commentNumberCount + ". ";
				}
				else if(separatorChoice == 7){
					redPrintedComments = "\n" + itemLabel + "." + commentNumberCount + ". ";
				}
			}
		}
		if(!damageStatusRedVector.isEmpty()){
			// The first item is appended to the prefix, so the prefix and the item form one chunk.
			redPrintedComments += TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink(damageStatusRedVector.get(0).toString())));
			if(redPrintedComments.contains("||")){
				Font redTextFont = MainFrame.templateInfo.getDamageNormalFont().getITextFont();
				redTextFont.setColor(Localizer.colorFromNarrative(redPrintedComments));
				annotations.addAnnotations(printPara, Localizer.stripNarrativeTag(redPrintedComments), redTextFont, false);
				// The summary copy starts from the separator without its leading line and passes
				// true to the helper, where the main paragraph passes false.
				annotations.addAnnotations(redTextForSummary, Localizer.stripNarrativeTag(getSeparatorWithoutLeadingLine() + TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink(damageStatusRedVector.get(0).toString())))), redTextFont, true);
			}
			else{
				annotations.addAnnotations(printPara, redPrintedComments, redFont, false);
				annotations.addAnnotations(redTextForSummary, Localizer.stripNarrativeTag(getSeparatorWithoutLeadingLine()+TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink(damageStatusRedVector.get(0).toString())))), redFont, true);
			}
		}
		//Loop through the remaining red comments
		for(int i = 1; i < damageStatusRedVector.size(); i++){
			commentNumberCount++;
			// Each item's chunk is its separator followed by the item, both processed together.
			redPrintedComments = getSeparator() + TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink(damageStatusRedVector.get(i).toString())));
			if(redPrintedComments.contains("||")){
				Font redTextFont = MainFrame.templateInfo.getDamageSeriousFont().getITextFont();
				redTextFont.setColor(Localizer.colorFromNarrative(redPrintedComments));
				annotations.addAnnotations(printPara, Localizer.stripNarrativeTag(redPrintedComments), redTextFont, false);
				annotations.addAnnotations(redTextForSummary, Localizer.stripNarrativeTag(redPrintedComments), redTextFont, true);
			}
			else{
				annotations.addAnnotations(printPara, redPrintedComments, redFont, false);
				annotations.addAnnotations(redTextForSummary, redPrintedComments, redFont, true);
			}
			redPrintedComments = getSeparator();
		}
		// Reset so that a later printRed with no printBlack before it starts numbering at 1.
		commentNumberCount = 0;
		return printPara;
	}

	// String version of the red print. It starts at 1 only if the count is 0; otherwise it
	// continues from printBlack. The prefix rules match printRedParagraph, except that choices 6
	// and 7 without a description add no leading line break. Example: count 4, choice 6, label
	// "2", red [x, y] gives "2.4. x\n2.5. y". The count is left advanced rather than reset.
	public String printRed(){
		redPrintedComments = new String("");
		// Start numbering at 1 if it has not been started yet
		if(commentNumberCount == 0){
			commentNumberCount = 1;
		}
		//If there is only 1 red comment and there exists a black comment
		if(((separatorChoice == 4) || (separatorChoice == 5)) && (damageStatusRedVector.size() == 1) &&
				!(damageStatusBlackVector.size() <= 0)){
			redPrintedComments = getSeparator();
		}
		//If there is more than just the summary item
		else if((separatorChoice == 4) || (separatorChoice == 5) || (separatorChoice == 6) || (separatorChoice == 7)){
			//Print a leading separator for the numbering cases or text after the summary item, but only if there are red comments
			if(!(damageStatusRedVector.size() <= 0)){
				redPrintedComments = getSeparator();

				//If there is text following the summary item, the first extra item needs a separator
				if(this.getDescription().length() > 0){
					redPrintedComments = getSeparator();
				}
				else if(separatorChoice == 4){
					redPrintedComments = "\u2022 ";
				}
				else if(separatorChoice == 6){
					redPrintedComments = itemLabel + "." + commentNumberCount + ". ";
				}
				else if(separatorChoice == 7){
					redPrintedComments = itemLabel + "." + commentNumberCount + ". ";
				}
			}
		}
		//Loop through the red comments
		for(int i = 0; i < damageStatusRedVector.size() - 1; i++){
			// Same ordering as printBlack: bump the count, then take the separator, so each
			// separator shows the next item's number.
			commentNumberCount++;
			redPrintedComments += (damageStatusRedVector.get(i).toString() + getSeparator());
		}
		if(!damageStatusRedVector.isEmpty()){
			commentNumberCount++;
			redPrintedComments += (damageStatusRedVector.get(damageStatusRedVector.size() - 1).toString());
		}
		// Markup handling is applied once to the joined text.
		return TextUtils.expandNarrative(Localizer.parseMarkup(Localizer.stripImageDeleteLink(redPrintedComments)));
	}

	public String getDamageName(){
		return damageLabel.getText();
	}

	// Re-centres and repaints because the label text can change after the panel is shown.
	public void setDamageLabel(String damageName){
		damageLabel.setText(damageName);
		damageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		damageLabel.repaint();
	}

    // Exchanges two entries of the given Vector in place. Both indices must be valid or elementAt
    // throws. The caller refreshes whichever list shows the Vector.
    public void swap(int i1, int i2, Vector vector){
        Object item2 = vector.elementAt(i1);
        vector.set(i1, vector.elementAt(i2));
        vector.set(i2, item2);
    }

    // false shows the rating boxes and hides any edit panel; true shows the edit panel. The edit
    // panel is built and its listeners wired only the first time, so repeated toggling never adds
    // duplicate listeners.
    public void ratingOrEdit(boolean rating){
    	// The rating panel is inserted into ratingOrEditPanel only when ratingChoice is set; both
    	// branches give the area a 100 by 150 preferred size.
    	if(!rating){//if it's show ratings
    		if(editButtonPanel != null){
    			editButtonPanel.setVisible(false);
    		}
	        damageRatingPanel.setVisible(true);
	        if(ratingChoice){
                ratingOrEditPanel.setLayout(new BorderLayout());
                ratingOrEditPanel.add(damageRatingPanel,BorderLayout.NORTH);
	            ratingOrEditPanel.setPreferredSize(new Dimension (100, 150));
	        }
	        else{
	        		ratingOrEditPanel.setPreferredSize(new Dimension (100, 150));
	        }
    	}
    	else{
    		// The edit controls are cached into fields here, which makes getDescription and the
    		// load methods start using the live controls.
    		if(editButtonPanel == null){
		    		editButtonPanel = new SeparatorOptionsPanel();
		    		deleteButton = editButtonPanel.getDeleteButton();
		    		moveUpButton = editButtonPanel.getMoveUpButton();
		    		moveDownButton = editButtonPanel.getMoveDownButton();
		    		sortButton = editButtonPanel.getSortButton();
		    		addButton = editButtonPanel.getAddButton();
			    	separatorComboBox = editButtonPanel.getSeparatorCombo();
			    	// The combo is synced before its SeparatorChangeListener is attached, so this
			    	// initial selection does not trigger that listener.
			    	separatorComboBox.setSelectedIndex(separatorChoice);
			    	descriptionField = editButtonPanel.getSeparatorField();
			    	// The field is seeded with the stored description so earlier loads are not
			    	// lost when edit mode first opens.
			    	if(descriptionText != null){
			    		descriptionField.setText(descriptionText);
			    	}
			    	deleteButton.addActionListener(new DeleteActionListener(this));
				    moveUpButton.addActionListener(new MainMoveUpListener(this));
				    moveDownButton.addActionListener(new MoveDownListener(this));
				    sortButton.addActionListener(new SortCommentsListener2(this));
				    addButton.addActionListener(new AddCommentListener2(this));
				    separatorComboBox.addActionListener(new SeparatorChangeListener(this));
	    	}
	    	// Only one of the rating and edit panels is visible at a time.
	    	damageRatingPanel.setVisible(false);
			editButtonPanel.setVisible(true);	
            // Swing's add removes a component from its current parent first, so re-adding on each
            // toggle does not duplicate the edit panel.
            ratingOrEditPanel.add(editButtonPanel, BorderLayout.NORTH);
    	}
    }

	/** Resizes the lists and rebuilds the photo panel when an ancestor is added
	 */
	@Override
	public void ancestorAdded(AncestorEvent event) {
		// Runs when the panel gains an ancestor, since only then are real sizes available.
		// Example: a 1000 by 600 component gives the lists column 320 by 550, the red and black
		// scrollers 320 by 275 each, and the main scroller 680 pixels wide.
		Component comp = event.getComponent();
		listsBox.setPreferredSize(new Dimension(320, comp.getHeight()-50));
		damageListScroller.setPreferredSize(new Dimension(comp.getWidth() - 320,
					this.getHeight()-(damageLabel.getHeight()+40)
				));
		damageListScroller.setSize(new Dimension(comp.getWidth() - 320,
				this.getHeight()-(damageLabel.getHeight()+40)
			));
		damageRedListScroller.setPreferredSize(new Dimension(320,(comp.getHeight()-50)/2));
		damageBlackListScroller.setPreferredSize(new Dimension(320,(comp.getHeight()-50)/2));
		// With VERTICAL_WRAP, a visible row count of 0 lets the list fill rows to the available
		// height before starting a new column.
		damageStatusList.setVisibleRowCount(0);
		// A configured column count of 0 means automatic: if there are more items than the list
		// height divided by 17, cells are half the list width (two columns); otherwise each cell
		// takes the full width.
		if(MainFrame.templateInfo.getDamagePanelDefaultNumColumns() == 0){
			if(damageStatusList.getModel().getSize() > (damageStatusList.getHeight()/17)){
				damageStatusList.setFixedCellWidth(damageStatusList.getWidth()/2);
				Localizer.debugLog("New Fixed Cell Width When Lots of Items: " + damageStatusList.getWidth());
			}
			else{
				damageStatusList.setFixedCellWidth(damageStatusList.getWidth());
				Localizer.debugLog("New Fixed Cell Width When Few Items: " + damageStatusList.getWidth());
			}
		}
		else{
			Localizer.debugLog("Size of DamageListScroller " + damageListScroller.getWidth());
			Localizer.debugLog("Before List Width: " + damageStatusList.getWidth());
			// With a set column count, the scroller width is divided evenly, e.g. 900 pixels and 3
			// columns give 300-pixel cells.
			damageStatusList.setFixedCellWidth(damageListScroller.getWidth()/MainFrame.templateInfo.damagePanelDefaultNumColumns);
			Localizer.debugLog("After List Width: " + damageStatusList.getWidth());
			Localizer.debugLog("Fixed Cell Width: " + damageStatusList.getFixedCellWidth());
		}
        
		// Photo layout 2 shows the toggle button used to switch cards; every other layout hides
		// it.
		if(MainFrame.templateInfo.getPhotoReportLayout() == 2){
			photosButton.setText("<html><body><center>Show<br />Photos</center></body></html>");
			photosButton.setVisible(true);
		}
		else{
			photosButton.setVisible(false);
		}
		// Any positive layout rebuilds the photo list from the photos filed under this panel's id.
		if(MainFrame.templateInfo.getPhotoReportLayout() > 0){
			ArrayList photos = PhotoEditorPanel.getPhotosForPanel(id);
			PhotoListPanel photoPanel = new PhotoListPanel(photos);
			photoPanel.setVisible(true);
			JPanel photoListWrapper = new JPanel(new BorderLayout());
			photoListWrapper.add(photoPanel, BorderLayout.NORTH);
			// The old pane is removed from both places it can live before a new one is added, so
			// switching layouts does not leave a stale copy.
			if(pictureScrollPane != null){
				this.remove(pictureScrollPane);
				this.eastPanel.remove(pictureScrollPane);
			}
			pictureScrollPane =  new JScrollPane(photoListWrapper, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			// Layout 1 puts photos beside the whole panel; other positive layouts add them as the
			// "PicturePanel" card next to the lists card.
			if(MainFrame.templateInfo.getPhotoReportLayout() == 1){
				this.add(pictureScrollPane, BorderLayout.EAST);
			}
			else{
				this.eastPanel.add(pictureScrollPane, "PicturePanel");
			}
			pictureScrollPane.revalidate();
			pictureScrollPane.repaint();	
		}
		else if(pictureScrollPane != null){
			this.remove(pictureScrollPane);
		}
		listsBox.revalidate();
		listsBox.repaint();
	}

	// Required by AncestorListener; moves need no resizing here.
	@Override
	public void ancestorMoved(AncestorEvent ae) {
	}

	// Required by AncestorListener; nothing is cleaned up on removal.
	@Override
	public void ancestorRemoved(AncestorEvent event) {
	}
	
    // Returns the fixed panel key text in upper case for key-based searches.
    public static String getKeyText(){
	    	return damagePanelText.toUpperCase();
    }

    // Rebuilds the photo pane the same way as ancestorAdded but without resizing the lists. With
    // layout 0 it does nothing.
    public void updatePicturePanel(){
    		if(MainFrame.templateInfo.getPhotoReportLayout() > 0){
    			Localizer.debugLog("ObnoLin.templateInfo.getPhotoReportLayout() > 0");
    			ArrayList photos = PhotoEditorPanel.getPhotosForPanel(this.id);
				Localizer.debugLog("photos.size() : " + photos.size());
    			PhotoListPanel photoPanel = new PhotoListPanel(photos);
    			photoPanel.setVisible(true);
    			JPanel photoListWrapper = new JPanel(new BorderLayout());
    			photoListWrapper.add(photoPanel, BorderLayout.NORTH);
    			if(pictureScrollPane != null){
    				this.remove(pictureScrollPane);
    				this.eastPanel.remove(pictureScrollPane);
    			}
    			this.pictureScrollPane =  new JScrollPane(photoListWrapper, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
 				photoPanel.setAutoscrolls(true);
    			if(MainFrame.templateInfo.getPhotoReportLayout() == 1){
    				this.add(pictureScrollPane, BorderLayout.EAST);
    			}
    			else{
    				this.eastPanel.add(pictureScrollPane, "PicturePanel");
    			}
    			pictureScrollPane.revalidate();
 				pictureScrollPane.repaint();	
    		}
	}
    
    // Used when restoring a saved panel: rating mode is forced on, and the saved id, description
    // and separator override the defaults.
    public DamagePanel(String name, String description, int separatorChoice, int id){
    	this(name, true);
    	this.id = id;
    	this.descriptionText = description;
    	this.separatorChoice = separatorChoice;
    }
    
    // New panels start with the template's default separator.
    public DamagePanel(String name, boolean rating, int id){
    	this(name, rating);
    	this.id = id;
    	this.separatorChoice = MainFrame.templateInfo.getDamagePanelDefaultSeparator();
    }
    
    // Main constructor that the others chain to, so every panel gets registered here. It builds
    // the layout: the label on top; then, left to right, the rating/edit area with the main list,
    // the colour buttons, and the card area holding the black list above the red list.
    public DamagePanel(String name, boolean rating){
    	this.setDamageLabel(name);
        // Registration happens before the panel is laid out or given its id; the other
        // constructors set the id afterwards.
        DamagePanel.damagePanelList.add(this);
        this.setMinimumSize(new Dimension(0, 150));
        this.selectionType = name;
		// The panel listens to its own ancestor events to size itself once it is shown.
		this.addAncestorListener(this);
		ratingChoice = rating;
		this.setLayout(new BorderLayout());
	    this.add(damageLabel, BorderLayout.NORTH);

	    damageRedButton = damageRedBlackPanel.getRedButton();
	    damageBlackButton = damageRedBlackPanel.getBlackButton();
	    deleteButton2 = damageRedBlackPanel.getDeleteButton();
	    photosButton = damageRedBlackPanel.getShowPhotosButton();
	    
	    // Each list is built over its field Vector, so edits to those Vectors show up once the
	    // list is refreshed.
	    damageStatusList = new DamageStatusTooltipList(this, damageStatusVector);
	    damageStatusList.setCellRenderer(new NarrativeListCellRenderer());
	    damageStatusBlackList = new JList(this.damageStatusBlackVector);
	    damageStatusBlackList.setCellRenderer(new NarrativeListCellRenderer());
	    damageStatusRedList = new JList(this.damageStatusRedVector);
	    damageStatusRedList.setCellRenderer(new NarrativeListCellRenderer());
	    
	    // Only the main list gets the transfer handler.
	    ListTransferHandler handler = new ListTransferHandler(this);
	    damageStatusList.setTransferHandler(handler);
	    
	    damageStatusRedList.setForeground(Color.RED);
	    RedListMouseHandler redHandler = new RedListMouseHandler(this);
	    damageRedButton.addMouseListener(redHandler);
	    BlackListMouseHandler blackHandler = new BlackListMouseHandler(this);
	    damageBlackButton.addMouseListener(blackHandler);
	    deleteButton2.addActionListener(new CoverCheckListener(this));
	    
	    DamageController damageController = new DamageController(this);
    	    damageStatusList.addMouseListener(damageController);
    	    //Use our own selectionModel
    	    damageStatusList.setSelectionModel(new ListSelectionFilter(this));
        // Each list gets its own motion adapter class.
        damageStatusList.addMouseMotionListener(new DamageStatusListMotionAdapter(this));
        damageStatusRedList.addMouseMotionListener(new DamageStatusRedListMotionAdapter(this));
        damageStatusBlackList.addMouseMotionListener(new DamageStatusBlackListMotionAdapter(this));
    	    DamageEditMouseAdapter der = new DamageEditMouseAdapter(this);
        damageStatusRedList.addMouseListener(der);
        // All three lists use a ListSelectionFilter tied to this panel in place of the default
        // selection model.
        damageStatusRedList.setSelectionModel(new ListSelectionFilter(this));
        DamageListClickHandler blackHandler2 = new DamageListClickHandler(this);
	    damageStatusBlackList.addMouseListener(blackHandler2);
	    damageStatusBlackList.setSelectionModel(new ListSelectionFilter(this));

	    damageStatusList.getModel().getSize();

	    // The red and black lists use a fixed 300-pixel cell width, which fits inside the
	    // 320-pixel column set in ancestorAdded.
	    damageStatusBlackList.setFixedCellWidth(300);
	    damageStatusRedList.setFixedCellWidth(300);
    
	    // Items flow top to bottom and then into new columns; ancestorAdded sets the column width.
	    damageStatusList.setLayoutOrientation(JList.VERTICAL_WRAP);
	    damageListScroller = new JScrollPane(damageStatusList);
	    damageBlackListScroller = new JScrollPane(damageStatusBlackList);
	    damageRedListScroller = new JScrollPane(damageStatusRedList);
	    Box damagePanel = new Box(BoxLayout.X_AXIS);

	    westDamagePanel.setLayout(new BorderLayout());
	    // Panels open in rating mode; edit controls appear only after ratingOrEdit(true).
	    ratingOrEdit(false);
	    
	    westDamagePanel.setName("West Panel");
	    westDamagePanel.add(ratingOrEditPanel, BorderLayout.WEST);
	    westDamagePanel.add(damageListScroller, BorderLayout.CENTER);
	    damagePanel.add(westDamagePanel);
	    damagePanel.add(damageRedBlackPanel);

            damagePanel.setName("Damage Panel");

	    // The double-up button sits with the red list and the double-down button with the black
	    // list, because the black list is stacked above the red one.
	    moveRedUpButton = new JButton("<html>&uArr;</html>");
	    moveRedDownButton = new JButton ("<html>&dArr;</html>");
	    jumpRedToBlackButton = new JButton("<html>&uArr;&uArr;</html>");
	    moveRedUpButton.setMaximumSize(new Dimension(40,60));
	    moveRedUpButton.setMinimumSize(new Dimension(40,30));
	    moveRedUpButton.setPreferredSize(new Dimension(40,30));
	    moveRedDownButton.setMinimumSize(new Dimension(40,30));
	    moveRedDownButton.setMaximumSize(new Dimension(40,60));
	    moveRedDownButton.setPreferredSize(new Dimension(40,30));
	    moveRedUpButton.addActionListener(new RedMoveUpListener(this));
	    moveRedDownButton.addActionListener(new RedMoveDownListener(this));
	    Box redButtonBox = new Box(BoxLayout.Y_AXIS);
	    redButtonBox.add(Box.createVerticalGlue());
	    redButtonBox.add(jumpRedToBlackButton);
	    redButtonBox.add(moveRedUpButton);
	    redButtonBox.add(moveRedDownButton);
	    redButtonBox.add(Box.createVerticalGlue());



	    moveBlackUpButton = new JButton("<html>&uArr;</html>");
	    moveBlackDownButton = new JButton ("<html>&dArr;</html>");
	    // The double-down button is placed last in the black box, next to the red list below it.
	    jumpBlackToRedButton = new JButton("<html>&dArr;&dArr;</html>");
	    moveBlackUpButton.setPreferredSize(new Dimension(40,30));
	    moveBlackDownButton.setPreferredSize(new Dimension(40,30));
	    moveBlackUpButton.addActionListener(new BlackMoveUpListener(this));
	    moveBlackDownButton.addActionListener(new BlackMoveDownListener(this));
	    photosButton.addActionListener(new PhotosToggleListener(this));
	    jumpBlackToRedButton.addActionListener(new BlackToRedListener(this));
	    jumpRedToBlackButton.addActionListener(new RedToBlackListener(this));
	    Box blackButtonBox = new Box(BoxLayout.Y_AXIS);
	    moveBlackUpButton.setMaximumSize(new Dimension(40,60));
	    moveBlackUpButton.setMinimumSize(new Dimension(40,30));
	    moveBlackDownButton.setMinimumSize(new Dimension(40,30));
	    moveBlackDownButton.setMaximumSize(new Dimension(40,60));
	    blackButtonBox.add(Box.createVerticalGlue());
	    blackButtonBox.add(moveBlackUpButton);
	    blackButtonBox.add(moveBlackDownButton);
	    blackButtonBox.add(jumpBlackToRedButton);
	    blackButtonBox.add(Box.createVerticalGlue());




	    // Each list is paired with its move buttons on the right.
	    JPanel redChangePanel = new JPanel(new BorderLayout());
	    redChangePanel.add(damageRedListScroller,BorderLayout.CENTER);
	    redChangePanel.add(redButtonBox,BorderLayout.EAST);
	    JPanel blackChangePanel = new JPanel(new BorderLayout());
	    blackChangePanel.add(damageBlackListScroller,BorderLayout.CENTER);
	    blackChangePanel.add(blackButtonBox,BorderLayout.EAST);
	    
	    // Black is added before red, so the black list appears on top, matching the print order.
	    listsBox = new Box(BoxLayout.Y_AXIS);
	    listsBox.add(blackChangePanel);
	    listsBox.add(redChangePanel);

	    // The lists card is shown first; a photo card may be added later by the photo code.
	    eastPanel.add(listsBox, "ListsBox");
	    ((CardLayout)eastPanel.getLayout()).show(eastPanel, "ListsBox");
	    damagePanel.add(eastPanel, BorderLayout.EAST);
		
		this.add(damagePanel, BorderLayout.CENTER);
	    this.setVisible(true);
	      this.validate();
    		
    }
    
    // Builds an HTML tooltip. First comes one header line per <<label::v1~-~#v2>> link, with the
    // values joined by commas, or "Nothing selected" when the link has no "::". Then comes the
    // full comment, escaped and wrapped. Each "<<" needs a later ">>", otherwise substring fails.
    // Example: "<<Size::Small~-~#Large>> crack" gives a header "Size: Small, Large", a blank line,
    // then the escaped original text.
    public static String getFormattedTip(String comment){
    		String returnMe = "<html>";
    		String commentEscaped = new String(comment);

    		//get any linked elements and make a lookup bubble for them
    		while(comment.contains("<<")){
    			// Links are handled left to right; each is cut out of the working copy at the end
    			// of the pass, so the loop ends once no "<<" remains.
    			int openBracketsPosition = comment.indexOf("<<");
    			int closeBracketsPosition = comment.indexOf(">>", openBracketsPosition);
    			String linkTag = comment.substring(openBracketsPosition, closeBracketsPosition+2);
    			String label = "";
    			String values = "";
    			// The text between "::" and ">>" is split on the ~-~# marker.
    			if(linkTag.contains("::")){
    				label = linkTag.substring(2,linkTag.indexOf("::"));
    				values = linkTag.substring(linkTag.indexOf("::")+2,linkTag.length()-2);
    				String valueArray[] = values.split("~-~#");
    				values = "";
    				for(int i = 0; i < valueArray.length; i++){
    					values = values + valueArray[i] + ", ";
    				}
    				// Removes the trailing comma and space from the join.
    				values = values.substring(0, values.length()-", ".length());//trim last , and space off the end
    				returnMe = returnMe + "<b>" + label + ":&nbsp;</b><i>" + values + "</i>";
    			}
    			else{
    				// A link without values shows its name with "Nothing selected".
    				label = linkTag.substring(2,linkTag.length()-2);
    				returnMe = returnMe + "<<b>" + label + "</b>:&nbsp;<i>Nothing selected</i>";
    			}
    			// Removing the handled link makes indexOf find the next one on the following pass.
    			comment = comment.substring(0, openBracketsPosition)+comment.substring(closeBracketsPosition+2);
    			returnMe = returnMe + "<br>";
    		}
    		// Adds a blank line between the headers and the comment text, but only when at least
    		// one header was written.
    		if(returnMe.length() > "<html>".length())
    			returnMe = returnMe + "<br>";
    		
    		// The full original comment, links included, is shown below the headers with its angle
    		// brackets escaped so HTML does not read them as tags.
    		String replacedAngleBrackets = commentEscaped.replaceAll(">", "&gt;");
    		replacedAngleBrackets = replacedAngleBrackets.replaceAll("<", "&lt;");
    		replacedAngleBrackets = replacedAngleBrackets.replace("~-~#", ", ");

    		//Break long text at the next space after every 150 characters
    		char[] narrativeChars = new char[replacedAngleBrackets.length()];
		// The escaped text is walked character by character to insert breaks.
		replacedAngleBrackets.getChars(0, narrativeChars.length, narrativeChars, 0);
		String displayedNarrativeString = "";
		// Controls the inner scan that looks for the next space once a 150-character mark is
		// reached.
		boolean open = true;
		
		// The inner loop advances i itself, so the next break is tried only when i lands exactly
		// on a later multiple of 150.
		int i = 0;
		while(i < narrativeChars.length){
			//Add a line break
			if((i % 150 == 0) && i !=0){
				// From a multiple of 150, characters are copied until a space, which becomes <br>,
				// or the end of the text.
				open = true;
				// Example: in a 400-character text with spaces at 155 and 310, breaks go at 155
				// and 310.
				do{//this loop will let you find the next space of a line, then move on
					if(narrativeChars[i] == ' '){
						displayedNarrativeString +="<br>";
						open = false;
					}
					else{
						displayedNarrativeString += narrativeChars[i];
					}
					i++;
					// Stops the scan at the end of the text when no space follows.
					if(narrativeChars.length == i){
						open = false;
					}
				}while(open);
			}
			else{//print current character and continue
				displayedNarrativeString += narrativeChars[i];
				i++;
			}
		}
		// Spaces become &nbsp; so the tooltip only breaks lines at the inserted <br> tags.
		returnMe =  returnMe + displayedNarrativeString.replace(" ", "&nbsp;");
		returnMe = returnMe + "</html>";
    		return returnMe;
    }
    
    // Keeps selectCommentArray in step with embedded components deleted from a JTextPane. For a
    // single caret, Delete checks the component just right of the magic caret position and
    // Backspace checks 3 pixels to its left; a PositionedComponent found as the first child of
    // that component is dropped. Any exception, such as no component there, is logged and ignored.
    void damageTextPane_keyPressed(KeyEvent e) {
        //If it is a single caret selection (never a range)
        if(((JTextPane)e.getSource()).getSelectionStart() == ((JTextPane)e.getSource()).getSelectionEnd()){
            //If the DEL key is pressed
            if(e.getKeyCode() == KeyEvent.VK_DELETE){
                //Determine if the character being deleted is a PositionedComponent
                try{
                    //If it is a PositionedComponent, remove it from the ArrayList
                    Component c = ((JTextPane)e.getSource()).getComponentAt((int)((JTextPane)e.getSource()).
                            getCaret().getMagicCaretPosition().getX(), (int)((JTextPane)e.getSource()).
                            getCaret().getMagicCaretPosition().getY() + 1);
                    // Embedded components are wrapped in a container, so the tracked component is
                    // the wrapper's first child.
                    if(((Container)c).getComponent(0) instanceof PositionedComponent){
                        PositionedComponent posComp = (PositionedComponent) ((Container)c).getComponent(0);
                        selectCommentArray.remove(posComp);
                    }
                }
                catch(Exception ex){
                    Localizer.debugLog("Component other than JComboBox was found");
                }
            }
            //If the BackSpace is pressed
            else if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE){
                //Determine if the character being deleted is a PositionedComponent
                try{
                    //If it is a PositionedComponent, remove it from the ArrayList
                    Component c = ((JTextPane)e.getSource()).getComponentAt((int)((JTextPane)e.getSource()).
                            getCaret().getMagicCaretPosition().getX() - 3, (int)((JTextPane)e.getSource()).
                            getCaret().getMagicCaretPosition().getY() + 1);
                    // Same lookup as Delete, but offset left to hit the component before the
                    // caret.
                    if(((Container)c).getComponent(0) instanceof PositionedComponent){
                        PositionedComponent posComp = (PositionedComponent) ((Container)c).getComponent(0);
                        selectCommentArray.remove(posComp);
                    }
                }
                catch(Exception ex){
                    Localizer.debugLog("Component other than JComboBox was found");
                }
            }
        }
        else{
            Localizer.debugLog("A range of was selected from " + ((JTextPane)e.getSource())
                    .getSelectionStart() + "to " + ((JTextPane)e.getSource()).getSelectionEnd());
            // For a range, every tracked component whose document offset falls within the
            // selection, both ends included, is removed from the list.
            if(e.getKeyCode() == KeyEvent.VK_DELETE ||e.getKeyCode() == KeyEvent.VK_BACK_SPACE ){
                Localizer.debugLog("Trying to delete a range ");
                // The index advances only when nothing was removed, because a removal shifts the
                // later entries down.
                int i = 0;
                while(i < selectCommentArray.size()){
                    PositionedComponent posComp = (PositionedComponent) selectCommentArray.get(i);
                    int endString = posComp.getPosition().getOffset();
                    Localizer.debugLog("Looking at Position: " + endString);
                    if(((JTextPane)e.getSource()).getSelectionStart() <= endString
                            && endString <= ((JTextPane)e.getSource()).getSelectionEnd()){
                        Localizer.debugLog("ComboBox at "
                                + endString + " is within the range to be deleted");
                        selectCommentArray.remove(i);
                    }
                    else{
                        i++;
                    }
                }
            }
        }
    }
    
    // Holds the red-text summary built by the last printRedParagraph call; it is an empty
    // paragraph until then.
    public Paragraph getRedTextForSummary() {
		return redTextForSummary;
	}
    
    //changes all instances of narrLinkA that are in other items in the lists to be narrLinkB.
    public int renameLists(String narrLinkA, String narrLinkB){
    	// The ">>" is stripped from both names, so "<<Size" also matches valued links such as
    	// "<<Size::Small>>", which become "<<Width::Small>>" when the new name is "<<Width>>".
    	int hasChanged = 0;
    	Vector renamedVector = new Vector();
    	for(String i: (Vector<String>)this.damageStatusVector){
    		if(i.contains(narrLinkA.replace(">>", ""))){
    			hasChanged = 1;
    			i = i.replace(narrLinkA.replace(">>", ""), narrLinkB.replace(">>", ""));
    		}
    		renamedVector.add(i);
    	}
    	if(hasChanged != 0){//hasChanged == 0 means we renamed nothing
			// Selected indices are saved first because setListData clears the list's selection;
			// they are restored after the rebind.
			int index[] = this.damageStatusList.getSelectedIndices();
    		this.damageStatusVector = renamedVector;
    		this.damageStatusList.setListData(this.damageStatusVector);
    		this.damageStatusList.setSelectedIndices(index);
    	}
    	// The black and red lists are rewritten the same way as the main list, each into a fresh
    	// Vector.
    	renamedVector = new Vector();
    	for(String i: (Vector<String>)this.damageStatusBlackVector){
    		if(i.contains(narrLinkA.replace(">>", ""))){
    			hasChanged = 1;
    			i = i.replace(narrLinkA.replace(">>", ""), narrLinkB.replace(">>", ""));
    		}
    		renamedVector.add(i);
    	}
    	if(hasChanged != 0){//hasChanged == 0 means we renamed nothing
			int index[] = this.damageStatusBlackList.getSelectedIndices();
    		this.damageStatusBlackVector = renamedVector;
    		this.damageStatusBlackList.setListData(this.damageStatusBlackVector);
    		this.damageStatusBlackList.setSelectedIndices(index);
    	}
    	renamedVector = new Vector();
    	for(String i: (Vector<String>)this.damageStatusRedVector){
    		if(i.contains(narrLinkA.replace(">>", ""))){
    			hasChanged = 1;
    			i = i.replace(narrLinkA.replace(">>", ""), narrLinkB.replace(">>", ""));
    		}
    		renamedVector.add(i);
    	}
    	if(hasChanged != 0){//hasChanged == 0 means we renamed nothing
			int index[] = this.damageStatusRedList.getSelectedIndices();
    		this.damageStatusRedVector = renamedVector;
    		this.damageStatusRedList.setListData(this.damageStatusRedVector);
    		this.damageStatusRedList.setSelectedIndices(index);
    	}
		// Returns 0 on every path, whether or not anything was renamed.
		return 0;
	}
}
