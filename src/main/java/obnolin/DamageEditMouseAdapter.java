/*
 * Opens a comment editor when a row of the panel's red list is double-clicked, and writes the
 * edited text back into that row. A press records its time and row, and a second press on the same
 * row within 600 ms counts as a double click. The stored narrative is split into an optional
 * colour tag, the text and a trailing image-delete suffix. Each simple <<name>> or
 * <<name::choice>> tag is swapped for an embedded control tracked in panel.selectCommentArray. On
 * OK or Flatten the controls are turned back into tags, the colour tag is added again and the row
 * is replaced; Flatten also expands the text and reopens the editor.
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

class DamageEditMouseAdapter extends MouseAdapter {

  final DamagePanel panel;
  /**
   * Row under the last recorded press, compared with the row of the next press to detect a double
   * click.
   */
  int clickIndex;
  /**
   * Time of the last recorded press; null until the first press, and not cleared after a double
   * click.
   */
  Date clickTime;

  DamageEditMouseAdapter(DamagePanel panel) {
    this.panel = panel;
  }

  /**
   * Double clicks are detected in mousePressed from timestamps instead of here.
   */
  @Override
  public void mouseClicked(MouseEvent e) {
  }

  @Override
  public void mousePressed(MouseEvent e) {
    // First press ever: only remember when and where it happened.
    if (clickTime == null) {
      clickTime = new Date();
      clickIndex = panel.damageStatusRedList.locationToIndex(e.getPoint());
    } else {
      Date newTime = new Date();
      long millis = newTime.getTime() - clickTime.getTime();
      // Example: presses 400 ms apart on row 3 open the editor, while presses 700 ms apart, or on
      // row 3 then row 4, fall to the else branch and restart timing from this press.
      if (millis < 600 && clickIndex == panel.damageStatusRedList.locationToIndex(e.getPoint())) {
        //double click
        Localizer.debugLog("Double click in less that 1 second: " + millis);
        int selectedRed = panel.damageStatusRedList.locationToIndex(e.getPoint());

        // Guards only against an empty red list; selectedRed is the row under the second press.
        if (panel.damageStatusRedVector.size() > 0) {
          panel.damageStatusList.setToolTipText("");
          List<Insert> currentInserts = new ArrayList<>();

          // Fresh list for this edit session; the loop below adds one control per recognised tag,
          // and the save step reads it back.
          panel.selectCommentArray = new ArrayList<>();
          JTextPane commentEditText = new JTextPane();
          commentEditText.setForeground(Color.black);
          Document doc = commentEditText.getDocument();

          commentEditText.addKeyListener(new EditPaneKeyAdapter(this));

          commentEditText.addContainerListener(new EditPaneContainerLogListener(this));

          //always edit the red list
          String currentNarrative = panel.damageStatusRedVector.elementAt(selectedRed).toString();
          // Keeps the tagged text, because the colour is read from it after the tag has been
          // stripped.
          String originalNarrative = currentNarrative;
          // A "||" marker means the stored text carries a colour prefix, so the pane starts in
          // that colour instead of black.
          if (currentNarrative.contains("||")) {
            currentNarrative = Localizer.stripNarrativeTag(currentNarrative);
            //set the color here
            try {
              commentEditText.setForeground(Localizer.colorFromNarrative(originalNarrative));
            } catch (Exception ex1) {
              Localizer.debugLog("Error, color code isn't an int");
              ex1.printStackTrace();
            }
          }
          String delStr = "";

          // Everything from the image-delete marker to the end goes into delStr, stays out of the
          // editor, and is appended again on saving.
          if (currentNarrative.contains(" [[ImageDeleteLink]]")) {
            delStr = currentNarrative.substring(
                    currentNarrative.indexOf(" [[ImageDeleteLink]]"));
            currentNarrative = Localizer.stripImageDeleteLink(currentNarrative);
          }
          commentEditText.setText(currentNarrative);
          // editableNarrative mirrors the document text, so string offsets stay equal to document
          // offsets while tags are replaced.
          String editableNarrative = currentNarrative;

          int startIndexOfInsert = 0;
          int endIndexOfInsert = 0;
          int startIndexOfPicList = 0;
          int endIndexOfPicList = 0;
          int viewBeginningIndex = 0;
          int viewEndIndex = 0;
          int previousStartIndexOfInsert = -1;

          // startIndexOfInsert moves forward only when a tag is skipped; after a successful
          // replacement the search restarts at the same offset, which now holds a one-character
          // placeholder, so it finds the next tag.
          while (editableNarrative.indexOf("<<", startIndexOfInsert) >= 0) {
            startIndexOfInsert = editableNarrative.indexOf("<<", startIndexOfInsert);
            // The search for the closing >> starts after the opening << so that the same two
            // characters are never matched.
            endIndexOfInsert = editableNarrative.indexOf(">>", startIndexOfInsert + 2);
            int tempNested = editableNarrative.indexOf("<<", startIndexOfInsert + 2);
            int tempPic = editableNarrative.indexOf("::", startIndexOfInsert + 2);
            Localizer.debugLog("Current << is at " + startIndexOfInsert + ", current :: is at " + tempPic + ", next >> is at " + endIndexOfInsert + ", next << is at " + tempNested);
            if (endIndexOfInsert == -1) {
              //no more inserts
              break;
            }

            String selectedPic = "";
            // && binds tighter than ||, so the tag counts as simple when no further << exists or
            // when the closing >> comes before the next <<; a tag such as <<a<<b>> is skipped.
            if (tempNested == -1 && endIndexOfInsert > startIndexOfInsert
                    || endIndexOfInsert < tempNested) {
              String insertName;
              // Example: in "a <<Size::Large>> b" the start is 2, :: is at 8 and >> is at 15,
              // which gives the name <<Size>>, the choice Large and a length of 15.
              if (tempPic > -1 && tempPic < endIndexOfInsert) {
                insertName = editableNarrative.substring(startIndexOfInsert, tempPic) + ">>";
                selectedPic = editableNarrative.substring(tempPic + 2, endIndexOfInsert);
                Localizer.debugLog("Insert Comment Selected: " + selectedPic);
              } else {
                insertName = editableNarrative.substring(startIndexOfInsert, endIndexOfInsert + 2);
              }
              int stringLength = endIndexOfInsert + 2 - startIndexOfInsert;
              Localizer.debugLog("Insert Name is: " + insertName);
              // The lookup uses the name without any choice; a null result means an unknown tag,
              // which stays as plain text.
              Insert currentInsert = Insert.getInsertWithName(insertName);
              currentInserts.add(currentInsert);
              if (currentInsert != null) {
                PositionedComponent currentInsertComponent = currentInsert.getInsertComponent(commentEditText);
                if (selectedPic != null && selectedPic.length() > 0) {
                  // Preselects the choice that was stored inside the tag.
                  currentInsertComponent.setSelectedItem(selectedPic);
                }
                //add the component to the array
                panel.selectCommentArray.add(currentInsertComponent);
                // The caret decides where insertComponent places the control, so it must point at
                // the tag's start before the text is removed.
                commentEditText.setCaretPosition(startIndexOfInsert);
                try {
                  Localizer.debugLog("Doc: '" + doc.getText(0, doc.getLength()) + "'");
                  Localizer.debugLog("Text in doc at " + startIndexOfInsert + " is '" + doc.getText(startIndexOfInsert, stringLength) + "'");
                  // Removes the whole tag from the document; the matching string edit swaps it for
                  // a single "X" because the embedded control takes one character, which keeps
                  // both sets of offsets aligned.
                  doc.remove(startIndexOfInsert, stringLength);
                  Localizer.debugLog("Narrative pre replacement: " + editableNarrative);
                  String replacement = "X";
                  editableNarrative = editableNarrative.substring(0, startIndexOfInsert)
                          + replacement + editableNarrative.substring(startIndexOfInsert + stringLength, editableNarrative.length());

                  Localizer.debugLog("Narrative post replacement: " + editableNarrative);
                } catch (Exception ex) {
                  Localizer.debugLog("Error removing text");
                  ex.printStackTrace();
                  // On failure the control is dropped and the search moves past this <<, leaving
                  // the tag as text.
                  panel.selectCommentArray.remove(currentInsertComponent);
                  startIndexOfInsert += 2;
                  continue;
                }
                // The cast assumes each positioned control is either a PositionComboBox or a
                // MultiSelectButton.
                commentEditText.insertComponent((currentInsertComponent instanceof PositionComboBox) ? (PositionComboBox) currentInsertComponent : (MultiSelectButton) currentInsertComponent);
                try {
                  // A document Position follows the control's offset as the user edits text around
                  // it, and saving uses this offset to put the tag back.
                  currentInsertComponent.setPosition(doc.createPosition(startIndexOfInsert));
                  Position newPosition = currentInsertComponent.getPosition();
                  if (newPosition != null) {
                    Localizer.debugLog("Current Position: " + newPosition.getOffset());
                  } else {
                    Localizer.debugLog("Position is null immediately after setting it");
                  }
                  Localizer.debugLog("Current Insert Locations After Setting: ");
                  for (int i = 0; i < panel.selectCommentArray.size(); i++) {
                    Position checkPos = ((PositionedComponent) panel.selectCommentArray.get(i)).getPosition();
                    if (checkPos != null) {
                      Localizer.debugLog("Position: " + checkPos.getOffset());
                    } else {
                      Localizer.debugLog("Position is null");
                    }

                  }
                } catch (BadLocationException ex) {
                  //shouldn't be able to happen
                  Localizer.debugLog("Bad Position Location");
                }
              } else {
                //not a known insert, skip past this tag
                startIndexOfInsert += 2;
              }
            } else {
              //something besides a basic insert was entered so move on past this tag
              startIndexOfInsert += 2;
            }
          }


          // Debug output only; nothing below depends on it.
          Localizer.debugLog("Current Insert Locations: ");
          for (int i = 0; i < panel.selectCommentArray.size(); i++) {
            Position checkPos = ((PositionedComponent) panel.selectCommentArray.get(i)).getPosition();
            if (checkPos != null) {
              Localizer.debugLog("Position: " + checkPos.getOffset());
            } else {
              Localizer.debugLog("Position is null");
            }

          }


          // Pane and dialog are both fixed at 750 by 400 pixels.
          commentEditText.setMinimumSize(new Dimension(750, 400));
          commentEditText.setMaximumSize(new Dimension(750, 400));
          commentEditText.setPreferredSize(new Dimension(750, 400));

          JScrollPane scrollPane = new JScrollPane(commentEditText);
          scrollPane.setPreferredSize(new Dimension(750, 400));

          // Adds spell checking with its suggestion popup, plus the editor's own context menu, to
          // the pane.
          SpellChecker.register(commentEditText);
          commentEditText.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
          commentEditText.addMouseListener(new EditContextMenuListener());


          JPanel innerPanel = new JPanel();
          innerPanel.setLayout(new BorderLayout());
          innerPanel.add(scrollPane, BorderLayout.CENTER);


          // The colour picker appears only when the template enables advanced colours; its items
          // are Color objects built from the template's hex strings, and ColorComboActionListener
          // applies the chosen one to the pane.
          if (MainFrame.templateInfo.isAdvancedColorOptions()) {
            final JComboBox colorCombo = new JComboBox();
            colorCombo.setMaximumSize(new Dimension(48, 48));
            colorCombo.setPreferredSize(new Dimension(48, 48));
            //add the colors as color objects
            for (String hexColor : (ArrayList<String>) MainFrame.templateInfo.getAdvancedColors()) {
              colorCombo.addItem(Localizer.colorFromHex(hexColor));
            }
            colorCombo.setRenderer(new ColorCellRenderer2(panel));
            colorCombo.addActionListener(new ColorComboActionListener(this, commentEditText, colorCombo));
            JPanel northPanel = new JPanel();
            northPanel.add(colorCombo);
            innerPanel.add(northPanel, BorderLayout.NORTH);
          }

          // The option labels double as result values: pane.getValue() returns the chosen label,
          // which is compared by text below.
          Object[] options = {"OK", "Cancel", "Flatten List(s)"};
          JOptionPane pane = new JOptionPane(innerPanel, JOptionPane.PLAIN_MESSAGE,
                  JOptionPane.DEFAULT_OPTION, null, options, options[0]);
          // createDialog yields a modal dialog, so setVisible blocks until an option is chosen or
          // the dialog is closed.
          JDialog dialog = pane.createDialog(Main.frame, "Enter comment text");
          //make sure the editor pane has focus
          dialog.addComponentListener(new FocusOnShowListener(this, commentEditText));
          dialog.setMinimumSize(new Dimension(750, 400));
          dialog.setMaximumSize(new Dimension(750, 400));
          dialog.setPreferredSize(new Dimension(750, 400));
          dialog.setLocationRelativeTo(null);
          String dialogInput = "OK";
          // Starting with "OK" and a true parsingError forces at least one showing; the dialog is
          // shown again whenever OK or Flatten is chosen on text that Localizer.isParsingError
          // rejects.
          boolean parsingError = true;
          while ((dialogInput.equals("OK") || dialogInput.equals("Flatten List(s)")) && parsingError) {
            dialog.setVisible(true);
            // A null or non-String value means the dialog was closed without a button; the edit is
            // dropped and the row is left unchanged.
            if (pane != null && pane.getValue() != null && pane.getValue().getClass() == (new String()).getClass()) {
              dialogInput = (String) pane.getValue();
              if (dialogInput.equals("OK") || dialogInput.equals("Flatten List(s)")) {
                String enteredText = commentEditText.getText();
                Localizer.debugLog("content = " + enteredText);
                parsingError = Localizer.isParsingError(enteredText);
                Localizer.debugLog("parsingError = " + parsingError);
                if (parsingError) {
                  JOptionPane.showMessageDialog(null, Localizer.translate("Parsing_Error_Message", Localizer.STYLE_PLAIN), Localizer.translate("Parsing_Error_Title", Localizer.STYLE_PLAIN), JOptionPane.ERROR_MESSAGE);
                }
              }
            } else {
              //dialog was closed without choosing an option
              dialog.dispose();
              return;
            }
          }
          dialog.dispose();

          // Cancel leaves the loop with dialogInput set to "Cancel" and matches neither check
          // below, so nothing is saved.
          if (dialogInput != null) {
            if (dialogInput.equals("Flatten List(s)")) {
              String enteredText = commentEditText.getText();
              //go through the array of inserts and replace them one by one
              //from finish to start

              Collections.sort(panel.selectCommentArray, new PositionComparator());
              // Each splice replaces a control's one character with a longer tag and shifts only
              // the text after it, so working backwards from the last sorted control keeps the
              // earlier stored offsets valid.
              for (int i = panel.selectCommentArray.size() - 1; i > -1; i--) {
                PositionedComponent tempComp = (PositionedComponent) panel.selectCommentArray.get(i);
                String picStr = "";
                if (tempComp instanceof PositionComboBox) {
                  // A combo contributes ::choice>> when something is selected, and otherwise just
                  // >>.
                  String selectedPic = (String) ((PositionComboBox) tempComp).getSelectedItem();
                  if (selectedPic != null && selectedPic.length() > 0) {
                    picStr = "::" + selectedPic + ">>";
                  } else {
                    picStr = ">>";
                  }
                } else {
                  // A multi-select joins its values with the ~-~# separator after removing that
                  // separator from each value, so A and B give ::A~-~#B>>.
                  List<String> selectedValues = ((MultiSelectButton) tempComp).getSelectedValues();
                  if (selectedValues != null && selectedValues.size() > 0) {
                    String tempPicStr = "::";
                    for (String tempPic : selectedValues) {
                      tempPic = tempPic.replace("~-~#", "");
                      tempPicStr = tempPicStr + tempPic + "~-~#";
                    }
                    // Drops the separator that was added after the last value.
                    picStr = tempPicStr.substring(0, tempPicStr.length() - "~-~#".length());
                    picStr = picStr + ">>";
                  } else {
                    picStr = ">>";
                  }
                }
                // Rebuilds the tag in place from the stored name minus its last two characters
                // (<<Size>> becomes <<Size), then the choice part, then the text after the
                // control's single character; a control at offset 2 with Large chosen restores "a
                // <<Size::Large>> b".
                enteredText = enteredText.substring(0, ((PositionedComponent) panel.selectCommentArray.get(i)).getPosition().getOffset())
                        + ((PositionedComponent) panel.selectCommentArray.get(i)).getName().substring(0, ((PositionedComponent) panel.selectCommentArray.get(i)).getName().length() - 2)
                        + picStr
                        + enteredText.substring(((PositionedComponent) panel.selectCommentArray.get(i)).getPosition().getOffset() + 1, enteredText.length());
              }


              //only add the tag of the color when we aren't using black
              if (!commentEditText.getForeground().equals(Color.black)) {
                // The prefix stores the colour as AdvancedColorsPanel's index between || markers,
                // the form that loading detects with contains("||").
                enteredText = "||" + AdvancedColorsPanel.indexOfColor(commentEditText.getForeground())
                        + "||" + enteredText;
              }
              // Flatten passes the rebuilt text through TextUtils.expandNarrative and saves only a
              // non-empty result, with the delete suffix restored.
              String tempStr = TextUtils.expandNarrative(enteredText);
              if (tempStr != null && tempStr.length() > 0) {
                tempStr = tempStr + delStr;
                panel.damageStatusRedVector.setElementAt(tempStr, selectedRed);
                // updateUI makes the list show the replaced row.
                panel.damageStatusRedList.updateUI();
              }
              // Reopens the editor on the saved row: clickTime still holds the earlier double
              // click, so the first call is normally too late and only restarts timing, and the
              // second call, at the same point within 600 ms, counts as a double click.
              mousePressed(e);
              mousePressed(e);
            }
            // OK repeats the same rebuild, but saves the text without expanding it.
            if (dialogInput.equals("OK")) {
              String enteredText = commentEditText.getText();
              //go through the array of inserts and replace them one by one
              //from finish to start

              Collections.sort(panel.selectCommentArray, new PositionComparator());
              for (int i = panel.selectCommentArray.size() - 1; i > -1; i--) {
                PositionedComponent tempComp = (PositionedComponent) panel.selectCommentArray.get(i);
                String picStr = "";
                if (tempComp instanceof PositionComboBox) {
                  String selectedPic = (String) ((PositionComboBox) tempComp).getSelectedItem();
                  if (selectedPic != null && selectedPic.length() > 0) {
                    picStr = "::" + selectedPic + ">>";
                  } else {
                    picStr = ">>";
                  }
                } else {
                  List<String> selectedValues = ((MultiSelectButton) tempComp).getSelectedValues();
                  if (selectedValues != null && selectedValues.size() > 0) {
                    String tempPicStr = "::";
                    for (String tempPic : selectedValues) {
                      tempPic = tempPic.replace("~-~#", "");
                      tempPicStr = tempPicStr + tempPic + "~-~#";
                    }
                    picStr = tempPicStr.substring(0, tempPicStr.length() - "~-~#".length());
                    picStr = picStr + ">>";
                  } else {
                    picStr = ">>";
                  }
                }

                enteredText = enteredText.substring(0, ((PositionedComponent) panel.selectCommentArray.get(i)).getPosition().getOffset())
                        + ((PositionedComponent) panel.selectCommentArray.get(i)).getName().substring(0, ((PositionedComponent) panel.selectCommentArray.get(i)).getName().length() - 2)
                        + picStr
                        + enteredText.substring(((PositionedComponent) panel.selectCommentArray.get(i)).getPosition().getOffset() + 1, enteredText.length());
              }


              //only add the tag of the color when we aren't using black
              if (!commentEditText.getForeground().equals(Color.black)) {
                enteredText = "||" + AdvancedColorsPanel.indexOfColor(commentEditText.getForeground())
                        + "||" + enteredText;

              }

              // Skips saving when the rebuilt text is empty.
              if (enteredText != null && enteredText.length() > 0) {
                enteredText = enteredText + delStr;
                panel.damageStatusRedVector.setElementAt(enteredText, selectedRed);
                panel.damageStatusRedList.updateUI();
              }
            }
          }
        }
      } else {
        // Too slow or on another row, so this press becomes the new first press.
        clickTime = new Date();
        clickIndex = panel.damageStatusRedList.locationToIndex(e.getPoint());
      }

    }
  }

  @Override
  public void mouseEntered(MouseEvent e) {
  }

  @Override
  public void mouseExited(MouseEvent e) {
  }
}
