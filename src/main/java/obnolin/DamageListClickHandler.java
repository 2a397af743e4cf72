/*
 * Treats two presses on the same row of the black list, under 600 ms apart, as a request to edit
 * that row in a modal dialog. The row string is unpacked: a || colour tag sets the text colour, an
 * image delete link suffix is set aside, and each <<name>> or <<name::options>> marker known to
 * Insert becomes an embedded widget whose document Position is kept in panel.selectCommentArray.
 * OK or Flatten List(s) rebuilds the markers from the widgets' current choices and writes the row
 * back into damageStatusBlackVector; Flatten also expands the text and reopens the editor.
 * selectedIndex and lastClickDate carry the previous press between calls.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

class DamageListClickHandler extends MouseAdapter{

    final DamagePanel panel;
    /**
     * Row under the previous press, compared with the row under the next press to recognise a
     * double press.
     */
    int selectedIndex; 
    /**
     * Time of the previous press; null until the first press is seen.
     */
    Date lastClickDate;
    DamageListClickHandler(final DamagePanel d){
        panel = d;
    }
    
    /**
     * Clicks are not used; double presses are recognised in mousePressed from the press times.
     */
    @Override
    public void mouseClicked(MouseEvent e){
    }
    
    @Override
    public void mousePressed(MouseEvent e){
        // The very first press only records its time and row.
        if(lastClickDate == null){
            lastClickDate = new Date();
            selectedIndex = panel.damageStatusBlackList.locationToIndex(e.getPoint());
            Localizer.debugLog("Date was null, selected index: " + selectedIndex); 
        } else{
            // Milliseconds since the recorded press.
            long diff = new Date().getTime() - lastClickDate.getTime();
            Localizer.debugLog("Date was not null: selected index: " +
                    selectedIndex +
                    " current selection: " +
                    panel.damageStatusBlackList.locationToIndex(e.getPoint()));    
            // A double press needs under 600 ms and the same row index; anything else falls to the
            // else branch and becomes the new first press. The recorded time is not renewed on
            // this path.
            if( diff < 600  && selectedIndex == panel.damageStatusBlackList.locationToIndex(e.getPoint()) ){
                Localizer.debugLog("Double click in less that 1 second: " + diff);
                int index = panel.damageStatusBlackList.locationToIndex(e.getPoint());			
                // JList.locationToIndex returns -1 only for an empty list and otherwise the
                // nearest row, so this check keeps elementAt(index) in range.
                if(panel.damageStatusBlackVector.size() > 0){
                    panel.damageStatusList.setToolTipText("");
                    ArrayList<Insert> tempInserts = new ArrayList<Insert>();
                    //Initialize the array of selectable comments associated with the double clicked comment
                    panel.selectCommentArray = new ArrayList<PositionedComponent>();
                    //Make a text area for editing the text of the comment
                    final JTextPane damageTextArea = new JTextPane();
                    // Black is the default; a black foreground at save time means no colour tag is
                    // written back.
                    damageTextArea.setForeground(Color.black);
                    final Document damageTextAreaDoc = damageTextArea.getDocument();
                    // Key presses are forwarded to the panel and container changes are logged.
                    damageTextArea.addKeyListener(new CommentKeyListener(this));
                    damageTextArea.addContainerListener(new CommentContainerListener(this));
                    String value = panel.damageStatusBlackVector.elementAt(index).toString();
                    String temporary = value;
                    //Grab the color code for the text from the comments string
                    if(value.contains("||")){
                        // The tag is stripped from the editable text, while the colour is read
                        // from the full value; a colour that cannot be parsed is logged and the
                        // text stays black.
                        temporary = Localizer.stripNarrativeTag(value); 
                        try{
                            Color setColor = Localizer.colorFromNarrative(value);
                            damageTextArea.setForeground(setColor);
                        }
                        catch(Exception err){
                            Localizer.debugLog("Error, color code isn't an int");
                            err.printStackTrace();
                        }
                    }

                    //Keep the image delete link aside so it is not edited with the text
                    String imageDeleteLink = "";
                    if(temporary.contains(" [[ImageDeleteLink]]")){
                        // Everything from the first occurrence of the link marker to the end of
                        // the string is held in imageDeleteLink and appended again when the row is
                        // saved.
                        imageDeleteLink = temporary.substring(temporary.indexOf(" [[ImageDeleteLink]]"));
                        temporary = Localizer.stripImageDeleteLink(temporary);
                    }
                    // Loading the text before parsing makes document offsets equal to offsets in
                    // temporary, which the loop below depends on.
                    damageTextArea.setText(temporary);

                    //Use the narrative string to populate the selectCommentArray
                    int selectedEventStart;
                    int selectedEventEnd;
                    int nextEventStart;
                    int bothColonsAt;
                    // subStringFloor is where the next search for << begins.
                    int subStringFloor = 0;
                    int length;
                    // Invariant: temporary mirrors the document, with each replaced marker shrunk
                    // to one X matching the one-character widget put in its place, so indexes
                    // found in temporary are valid document offsets.
                    while(temporary.indexOf("<<", subStringFloor) >= 0){
                        selectedEventStart = temporary.indexOf("<<", subStringFloor);     
                        // The closing >>, the next << and any :: are all searched for after the
                        // current opening <<.
                        selectedEventEnd = temporary.indexOf(">>", selectedEventStart+2);
                        nextEventStart = temporary.indexOf("<<", selectedEventStart+2);
                        bothColonsAt = temporary.indexOf("::", selectedEventStart+2);					
                        Localizer.debugLog("Current << is at " + selectedEventStart +
                                ", current :: is at " + bothColonsAt + 
                                ", next >> is at " + selectedEventEnd + 
                                ", next << is at " + nextEventStart);
                        //If we don't find any more comments break out of the loop
                        if(selectedEventEnd == -1){
                            break;
                        }
                        //If there is no nextEventStart, or if the current selected event end is before the next one's start
                        //  we have a valid event
                        else if((nextEventStart == -1 && selectedEventEnd > selectedEventStart) || 
                                (selectedEventEnd < nextEventStart)){
                            String insertString = "";
                            String storedOptions = "";

                            // A :: inside the marker separates the name from the saved choice:
                            // <<Size::Large>> gives insertString <<Size>> and storedOptions Large.
                            if(bothColonsAt>-1 && bothColonsAt<selectedEventEnd){
                                insertString = temporary.substring(selectedEventStart, bothColonsAt) + ">>";
                                storedOptions = temporary.substring(bothColonsAt+2, selectedEventEnd);
                                Localizer.debugLog("Insert Comment Selected: " + storedOptions);
                            } else{
                                insertString = temporary.substring(selectedEventStart, selectedEventEnd+2);
                            }
                            // length spans the whole marker, options and both bracket pairs
                            // included; for <<Size::Large>> starting at 0 the >> is at 13, so
                            // length is 15.
                            length = selectedEventEnd + 2 - selectedEventStart;
                            Localizer.debugLog("Insert Name is: " + insertString);         
                            // The lookup uses the name without options; null means the name is not
                            // a known insert.
                            Insert currentInsert = Insert.getInsertWithName(insertString);
                            tempInserts.add(currentInsert);
                            if(currentInsert != null){
                                PositionedComponent returnComponent = 
                                currentInsert.getInsertComponent(damageTextArea);

                                // Restores the saved choice into the new widget.
                                if(storedOptions != null && storedOptions.length() > 0){
                                    returnComponent.setSelectedItem(storedOptions);    
                                }

                                //Add the insert component to the list 
                                panel.selectCommentArray.add(returnComponent);

                                //Move the caret to the start of the current insert
                                damageTextArea.setCaretPosition(selectedEventStart);
                                try{
                                    Localizer.debugLog("Doc: '" + damageTextAreaDoc.getText(0, damageTextAreaDoc.getLength()) + "'");		
                                    Localizer.debugLog("Text in doc at " + selectedEventStart + " is '" + damageTextAreaDoc.getText(selectedEventStart, length) + "'");
                                    // Removes the full marker text from the document before the
                                    // widget is inserted in its place.
                                    damageTextAreaDoc.remove(selectedEventStart, length);
                                    Localizer.debugLog("Narrative pre replacement: " + temporary);
                                    // The mirror string is kept in step: A <<Size>> B, with the
                                    // marker at 2 and a length of 8, becomes A X B.
                                    temporary = temporary.substring(0, selectedEventStart) + "X" + temporary.substring(selectedEventEnd + 2, temporary.length());
                                    Localizer.debugLog("Narrative post replacement: " + temporary);
                                    
                                    //Reset subStringFloor to selectEventStart because we removed everything
                                    //between the selectEventStart and selectEventEnd
                                    subStringFloor = selectedEventStart;
                                }
                                catch (Exception err){
                                    // If removal fails, the widget is dropped again and the search
                                    // resumes two characters on, past this opener.
                                    Localizer.debugLog("Error removing text");
                                    err.printStackTrace();
                                    panel.selectCommentArray.remove(returnComponent);
                                    subStringFloor = selectedEventStart+2;
                                    continue;
                                }
                                //Insert the widget at the caret, cast to its concrete component type
                                if(returnComponent instanceof PositionComboBox){
                                    damageTextArea.insertComponent( (PositionComboBox) returnComponent);
                                }
                                else{
                                    damageTextArea.insertComponent( (MultiSelectButton) returnComponent);    			
                                }
                                //After inserting the component into the text area, store its position
                                //in the document so it can be located when the text is rebuilt
                                try{
                                    // A Swing Position shifts with edits made before it, so after
                                    // the user types, getOffset still points at the widget's
                                    // character.
                                    returnComponent.setPosition(damageTextAreaDoc.createPosition(selectedEventStart));
                                    Position pos = returnComponent.getPosition();
                                    //Ensure we are setting the position
                                    if(pos != null){
                                        Localizer.debugLog("Current Position: " + pos.getOffset());
                                    }
                                    //If we don't have a position we aren't getting what we expected
                                    else{
                                        Localizer.debugLog("Position is null immediately after setting it");
                                    }				
                                    // Debug listing of every widget position recorded so far.
                                    Localizer.debugLog("Current Insert Locations After Setting: ");
                                    for(int i = 0; i < panel.selectCommentArray.size(); i++){
                                        pos = panel.selectCommentArray.get(i).getPosition();
                                        if(pos != null){
                                            Localizer.debugLog("Position: " + pos.getOffset());
                                        }
                                        else{
                                            Localizer.debugLog("Position is null");	
                                        }
                                    }
                                }
                                catch(BadLocationException err){
                                    Localizer.debugLog("Bad Position Location");	
                                }
                            }
                            //Not a known insert
                            else {
                                // Unknown names stay in the text as typed, and the search moves
                                // past this opener.
                                Localizer.debugLog("Not a real insert or an error");
                                subStringFloor = selectedEventStart+2;
                            }			
                        }
                        else{
                            // Another << appears before this marker closes, so only this opener is
                            // skipped.
                            subStringFloor = selectedEventStart+2;
                        }
                    }
                    
                    // Debug listing of the final widget positions.
                    Localizer.debugLog("Current Insert Locations: ");	
                    for(int i = 0; i < panel.selectCommentArray.size(); i++){
                        Position pos = panel.selectCommentArray.get(i).getPosition();
                        if(pos != null){
                            Localizer.debugLog("Position: " + pos.getOffset());
                        }
                        else{
                            Localizer.debugLog("Position is null");
                        }
                    }
                
                    //Create a panel so that we can put the text area inside the option pane
                    JPanel dialogHolder = new JPanel();
                    dialogHolder.setLayout(new BorderLayout());
                    
                    //Set the size of the text area and the popup that holds the text area
                    damageTextArea.setMinimumSize(new Dimension(750, 400));
                    damageTextArea.setMaximumSize(new Dimension(750, 400));
                    // The text area, scroll pane and dialog are all held at 750 by 400.
                    damageTextArea.setPreferredSize(new Dimension(750, 400));
                    
                    JScrollPane msgScrollPane = new JScrollPane(damageTextArea);                    
                    msgScrollPane.setPreferredSize(new Dimension(750, 400));
                    // Spell checking is attached with JOrtho, and its suggestion popup and the
                    // edit context menu both listen for mouse events on the text area.
                    SpellChecker.register(damageTextArea);
                    damageTextArea.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
                    damageTextArea.addMouseListener(new EditContextMenuListener());
                    dialogHolder.add(msgScrollPane, BorderLayout.CENTER);
                    
                    // The colour picker appears only when advanced colour options are on; its
                    // items are Color objects built from the configured hex strings and drawn by
                    // ColorCellRenderer2.
                    if(MainFrame.f.isAdvancedColorOptions()){
                        //Make a drop down to determine the color of the text in the line
                        JComboBox colorSelect = new JComboBox();
                        colorSelect.setMaximumSize(new Dimension(48,48));
                        colorSelect.setPreferredSize(new Dimension(48,48));            
                        for(String colorHex: (ArrayList<String>) MainFrame.f.getAdvancedColors()){
                            Color add = Localizer.colorFromHex(colorHex);
                            colorSelect.addItem(add);
                        }            
                        ColorCellRenderer2 renderer = new ColorCellRenderer2(panel);
                        colorSelect.setRenderer(renderer);
                        
                        //Recolor the text when a color is selected
                        colorSelect.addActionListener(new CommentColorListener(this, damageTextArea, colorSelect));
                        
                        JPanel colorPan = new JPanel();
                        colorPan.add(colorSelect);
                        
                        dialogHolder.add(colorPan, BorderLayout.NORTH);
                    }
                    
                    String[] choiceButtons = {"OK", "Cancel", "Flatten List(s)"};
                    // The two -1 arguments are JOptionPane's plain message type and default option
                    // type; with custom option strings, getValue later returns the label of the
                    // pressed button.
                    JOptionPane selectPane = new JOptionPane(dialogHolder,  -1, -1, null, choiceButtons, choiceButtons[0]);
                    
                    // createDialog returns a modal dialog over the main frame, so setVisible in
                    // the loop blocks until the dialog is hidden.
                    JDialog selectDialog = selectPane.createDialog(Main.frame,"Enter comment text" );
                    // Showing the dialog fires componentShown, which puts focus in the text area.
                    selectDialog.addComponentListener(new CommentFocusListener(this, damageTextArea));
                    selectDialog.setMinimumSize(new Dimension(750, 400));
                    selectDialog.setMaximumSize(new Dimension(750, 400));
                    selectDialog.setPreferredSize(new Dimension(750, 400));
                    
                    selectDialog.setLocationRelativeTo(null);
                    // Starting with OK and error set to true makes the loop show the dialog at
                    // least once.
                    String ret = "OK";	
                    boolean error = true;		        	
                    // The dialog is shown again for as long as OK or Flatten is pressed on text
                    // that has a parsing error.
                    while((ret.equals("OK") || ret.equals("Flatten List(s)")) && error){
                        //After the dialog is shown, verify that there are no parsing errors
                        selectDialog.setVisible(true); 
                        //Closing the dialog without pressing a button leaves no String value
                        if(selectPane != null && selectPane.getValue() != null
                                && selectPane.getValue().getClass() == (new String()).getClass()){
                            //Cast the returned value to a string so we can compare
                            ret = (String)(selectPane.getValue());
        
                            // Only OK and Flatten validate the text; for Cancel, ret no longer
                            // matches the loop condition, so the loop ends and nothing is saved.
                            if(ret.equals("OK") || ret.equals("Flatten List(s)")){
                                //get the paragraph text (including narrative command strings from text pane)
                                String content = damageTextArea.getText();
                                Localizer.debugLog("content = " + content);
                                // On a parsing error a message is shown and the loop reopens the
                                // same dialog with the user's text intact.
                                error = Localizer.isParsingError(content);
                                Localizer.debugLog("parsingError = " + error);
                                if(error)
                                {
                                    String message = Localizer.translate("Parsing_Error_Message", Localizer.STYLE_PLAIN);
                                    String title = Localizer.translate("Parsing_Error_Title", Localizer.STYLE_PLAIN);
                                    JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
                                }	
                            }
                        }
                        else{
                            // Closing without a button discards the edits and returns without
                            // touching the row.
                            selectDialog.dispose();
                            return;
                        }
                    } 
                    selectDialog.dispose();
                    // Cancel matches neither branch below, so the row is left unchanged.
                    if(ret != null){
                        // Flatten rebuilds the marker text the same way OK does, then expands it
                        // before saving.
                        if(ret.equals("Flatten List(s)")){
                            String content_flat = damageTextArea.getText();
                            String newText = content_flat;
                            // With the widgets in ascending offset order, walking them backwards
                            // means each splice changes only text after the offsets still to be
                            // used.
                            Collections.sort(panel.selectCommentArray, new PositionComparator());
                                
                            PositionedComponent positionedComponent;
                            PositionComboBox posCombo;
                            MultiSelectButton  posButton;
                            List<String> currentSelectedValues;

                            for(int i = panel.selectCommentArray.size()-1; i > -1; i--){
                                positionedComponent = panel.selectCommentArray.get(i);
                                String insertWithOptions = "";
                                // A combo box contributes ::choice>> when something is chosen,
                                // else just >>.
                                if(positionedComponent instanceof PositionComboBox){
                                    posCombo = (PositionComboBox) positionedComponent;
                                    String selectedItem = (String) posCombo.getSelectedItem();
                                    //Determine if a selected value has been set
                                    if(selectedItem != null && selectedItem.length() > 0){
                                        insertWithOptions += "::" + selectedItem + ">>";
                                    }
                                    else{
                                        insertWithOptions += ">>";
                                    }
                                }
                                else{
                                    posButton = (MultiSelectButton) positionedComponent;
                                    currentSelectedValues = posButton.getSelectedValues();
                                    // Multi-select values are joined with this delimiter after the
                                    // delimiter is removed from each value, so the joined list
                                    // splits back cleanly.
                                    String delimiter = "~-~#";
                                    if(currentSelectedValues != null && currentSelectedValues.size() > 0){
                                        String valueList = "::";
                                        for(String selectedValue: currentSelectedValues){
                                            selectedValue = selectedValue.replace(delimiter, "");
                                            valueList += selectedValue + delimiter;
                                        }
                                        // Cuts the trailing delimiter: ::red~-~#blue~-~# becomes
                                        // ::red~-~#blue.
                                        valueList = valueList.substring(0, valueList.length() - delimiter.length());
                                        insertWithOptions += valueList + ">>";
                                    }
                                    else{
                                        insertWithOptions += ">>";
                                    }
                                }

                                // The widget's one character is replaced by its name minus the
                                // last two characters, plus the options: a widget named <<Size>>
                                // at offset 2 in A X B, with Large chosen, gives A <<Size::Large>>
                                // B.
                                newText =   
                                    newText.substring(0, panel.selectCommentArray.get(i).getPosition().getOffset()) + 
                                    panel.selectCommentArray.get(i).getName().substring(0,
                                        panel.selectCommentArray.get(i).getName().length()-2) +
                                    insertWithOptions +
                                    newText.substring(panel.selectCommentArray.get(i).getPosition().getOffset()+1, newText.length());
                            }

                            // A non-black colour is saved as a || tag holding the colour's index
                            // among the advanced colours.
                            if(!damageTextArea.getForeground().equals(Color.black)){
                                newText = "||" + AdvancedColorsPanel.indexOfColor(damageTextArea.getForeground()) + "||" + newText;
                            }

                            // The rebuilt marker text is passed through TextUtils.expandNarrative
                            // before it is stored.
                            String bottomLineText = TextUtils.expandNarrative(newText);
            
                            //The expanded text may be null or empty; the vector is left unchanged then
                            if(bottomLineText != null && bottomLineText.length() > 0){
                                //Add the delete link if there is one
                                bottomLineText += imageDeleteLink;
                                // The edited row replaces the original at the same index.
                                panel.damageStatusBlackVector.setElementAt(bottomLineText, index);
                                panel.damageStatusBlackList.updateUI();
                            }
                            //Simulate a double click to reopen the editor on the flattened line
                            mousePressed(e);
                            // If more than 600 ms have passed since the recorded press, the call
                            // above takes the else branch and records a fresh press on the same
                            // row; this second call then falls within 600 ms and reopens the
                            // editor on the stored row.
                            mousePressed(e);
                        }
                        // OK stores the rebuilt marker text as it is, with no expansion and no
                        // reopening.
                        if(ret.equals("OK")){
                            String newText = damageTextArea.getText();
                            Collections.sort(panel.selectCommentArray, new PositionComparator());
                            PositionedComponent positionedComponent;
                            PositionComboBox posCombo;
                            MultiSelectButton  posButton;
                            List<String> currentSelectedValues;
                            
                            // The same backwards rebuild as the Flatten branch, splicing each
                            // marker back in at its widget's offset.
                            for(int i = panel.selectCommentArray.size()-1; i > -1; i--){
                                positionedComponent = panel.selectCommentArray.get(i);
                                String insertWithOptions = "";
                                if(positionedComponent instanceof PositionComboBox){
                                    posCombo = (PositionComboBox) positionedComponent;
                                    //Obtains the selected item from the combo box
                                    String selectedItem = (String) posCombo.getSelectedItem();
                                    //Determine if a selected value has been set
                                    if(selectedItem != null && selectedItem.length() > 0){
                                        insertWithOptions += "::" + selectedItem + ">>";
                                    }
                                    else{
                                        insertWithOptions += ">>";
                                    }
                                }
                                else{
                                    posButton = (MultiSelectButton) positionedComponent;
                                    //Obtains the multiple selected items from the multiple select button
                                    currentSelectedValues = posButton.getSelectedValues();
                                    String delimiter = "~-~#";
                                    if(currentSelectedValues != null && currentSelectedValues.size() > 0){
                                        String valueList = "::";
                                        for(String selectedValue: currentSelectedValues){
                                            selectedValue = selectedValue.replace(delimiter, "");
                                            valueList += selectedValue + delimiter;
                                        }
                                        valueList = valueList.substring(0, valueList.length() - delimiter.length());
                                        insertWithOptions += valueList + ">>";
                                    }
                                    else{
                                        insertWithOptions += ">>";
                                    }
                                }

                                // Replaces each widget character with its marker name and the
                                // current choices.
                                newText =   
                                    newText.substring(0, panel.selectCommentArray.get(i).getPosition().getOffset()) + 
                                    panel.selectCommentArray.get(i).getName().substring(0,
                                        panel.selectCommentArray.get(i).getName().length()-2) +
                                    insertWithOptions +
                                    newText.substring(panel.selectCommentArray.get(i).getPosition().getOffset()+1, newText.length());
                            }

                            // The colour tag is added only when the text is not black.
                            if(!damageTextArea.getForeground().equals(Color.black)){
                                newText = "||" + AdvancedColorsPanel.indexOfColor(damageTextArea.getForeground()) + "||" + newText;
                            }

                            if(newText != null && newText.length() > 0){
                                //Add the image delete link if there is one
                                newText += imageDeleteLink;
                                // The rebuilt text, with its colour tag and delete link, replaces
                                // the row in place.
                                panel.damageStatusBlackVector.setElementAt(newText, index);
                                panel.damageStatusBlackList.updateUI();
                            }
                        }
                    }
                }
            }
            //Reset the selection location if the user clicked with the intention of resetting the current selection
            else{
                // A slow press, or a press on a different row, becomes the new first press.
                lastClickDate = new Date();
                selectedIndex = panel.damageStatusBlackList.locationToIndex(e.getPoint());
                Localizer.debugLog("First Click: " + panel.damageStatusBlackList.locationToIndex(e.getPoint()));
            }
        }
    }
    
    /**
     * Hover events are not used.
     */
    @Override
    public void mouseEntered(MouseEvent e){
    }
    
    @Override
    public void mouseExited(MouseEvent e){
        
    }
        
}
