package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;

/**
 * Opens the comment dialog, splices the selected tags into the text, and adds the finished comment
 * to the parent's damage status list.
 */
class AddCommentListener2 implements ActionListener {
final DamagePanel parent;
    
    AddCommentListener2(final DamagePanel parent) {
        this.parent = parent;
    }
    
public void actionPerformed(ActionEvent e) {

		ArrayList tags = new ArrayList();

		//so that it does not mess up later loops looking for these comments.
		parent.selectCommentArray = new ArrayList();  
				
		// The dialog fills parent.selectCommentArray, which was just replaced, so only tags picked
		// in this dialog are spliced in later.
		HomeInspectorPanel commentDialog = new HomeInspectorPanel(parent.selectCommentArray);

		JTextPane commentArea = commentDialog.getTextPane();
		commentArea.getDocument();
		 
		//Forward key presses to the panel and add spell check popup to the text pane.
		commentArea.addKeyListener(new CommentKeyListener2(AddCommentListener2.this));
		// Minimum, maximum and preferred sizes are all 750 by 400, so the text pane keeps one
		// fixed size.
		commentArea.setMinimumSize(new Dimension(750, 400));
		commentArea.setMaximumSize(new Dimension(750, 400));
		commentArea.setPreferredSize(new Dimension(750, 400));
		SpellChecker.register(commentArea); //Spell check popup.
		commentArea.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
		//Edit context menu
		commentArea.addMouseListener(new EditContextMenuListener());
		String message = "";
		Object[] options = { "OK", "Add Another Comment", "Cancel" };
		// Starts as OK_OPTION so the loop condition holds on the first pass and the dialog opens
		// at least once.
		int n2 = JOptionPane.OK_OPTION;
		// Stays true only while the text has a parsing error, which reopens the dialog. Cancel or
		// closing the dialog ends the loop.
		boolean quitTry = true;
		// OK_OPTION is "OK", NO_OPTION is "Add Another Comment"
		while((n2 == JOptionPane.NO_OPTION || n2 == JOptionPane.OK_OPTION) && quitTry){
			n2 = JOptionPane.showOptionDialog(Main.frame,
					commentDialog, "Enter Comment Text",
				    JOptionPane.DEFAULT_OPTION, 
				    JOptionPane.PLAIN_MESSAGE,
				    null, //do not use a custom Icon
				    options, //the titles of buttons
				    options[0]); //default button title
			
			// Button indexes line up with the constants: "OK" is 0 (OK_OPTION), "Add Another
			// Comment" is 1 (NO_OPTION) and "Cancel" is 2.
			if((n2 == JOptionPane.NO_OPTION || n2 == JOptionPane.OK_OPTION)){
				//check the text of the text pane for parsing errors.
				quitTry = Localizer.isParsingError(commentArea.getText());

				if (quitTry) {
					JOptionPane.showMessageDialog(
							null,
							Localizer
									.translate("Parsing_Error_Message",
											Localizer.STYLE_PLAIN),
							Localizer.translate("Parsing_Error_Title",
									Localizer.STYLE_PLAIN),
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}

		if (n2 == JOptionPane.OK_OPTION || n2 == JOptionPane.NO_OPTION) {
			message = commentArea.getText();
			
			// Working back from the last entry replaces the one character at each stored offset
			// with that component's name. Later offsets are handled first, so earlier offsets are
			// not shifted by longer names.
			Collections.sort(parent.selectCommentArray,
					new PositionComparator());

			// need to insert selected tags first.
			for (int i = parent.selectCommentArray.size() - 1; i > -1; i--) {
				message = message.substring(
						0,
						((PositionedComponent) parent.selectCommentArray
								.get(i)).getPosition().getOffset())
						+ ((PositionedComponent) parent.selectCommentArray
								.get(i)).getName()
						+ message.substring(
								((PositionedComponent) parent.selectCommentArray
										.get(i)).getPosition()
										.getOffset() + 1,
								message.length());
			}

			// Add the foreground color at the beginning for color text.

			if (!commentArea.getForeground().equals(Color.black)) {
				// A non-black foreground is stored as a prefix holding its color index; index 3
				// gives "||3||text".
				message = "||"
						+ AdvancedColorsPanel.indexOfColor(commentArea
								.getForeground()) + "||" + message;
			}

			//Handle photo attachment
			message = Localizer.stripImageDeleteLink(message);
			// Any old delete link is stripped first, so the text carries at most the new image
			// link.
			if (commentDialog.selectedFile != null) {
				try {
					message = message + " [[ImageLink]]" + commentDialog.getRelativePhotoPath();
				} catch (IOException e2) {
					e2.printStackTrace();
					// If the photo path fails, the comment is still saved, but without the image
					// link.
					JOptionPane
							.showMessageDialog(
									null,
									Localizer
											.translate(
													"Error_Opening_Photo_Message",
													Localizer.STYLE_HTML),
									Localizer
											.translate(
													"Error_Opening_Photo_Title",
													Localizer.STYLE_PLAIN),
									JOptionPane.ERROR_MESSAGE);
				}
			}
			// Empty text adds nothing to the list.
			if (message != null && message.length() > 0) {
				parent.damageStatusVector.add(message);
				parent.damageStatusList.updateUI();
			}
			if (n2 == JOptionPane.NO_OPTION) {
				// "Add Another Comment" saves this comment and then clicks the add button again,
				// which opens a new dialog.
				parent.addButton.doClick();
			}
		}
	}
 } //end AddCommentListener
