package obnolin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Renders a narrative string as one row of labels. The row holds a caption icon, an image icon,
 * italic list names with list icons, and the rest as HTML text, all parsed out of tags in the
 * string.
 */
class NarrativeListCellRenderer extends DefaultListCellRenderer {
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// handle Large Narrative List color tags...
		String narrative = value.toString();
		Color customForegroundColor = Color.BLACK;
		boolean isCustomColor = false;

		// remove color tag
		if (narrative.contains("||")) {
			try {
				customForegroundColor = Localizer.colorFromNarrative(narrative);
				narrative = Localizer.stripNarrativeTag(value.toString());
				isCustomColor = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		UIDefaults defaults = UIManager.getDefaults();

		Color background = null;
		Color foreground = null;

		if (isSelected) {
			background = (Color) defaults.getColor("List.selectionBackground");
			foreground = (Color) defaults.getColor("List.selectionForeground");
		} else {
			background = (Color) defaults.getColor("List.background");
			foreground = (Color) defaults.getColor("List.foreground");
		}

		// The icon size follows MainFrame.largeIcons. The icons are loaded again on every render.
		String imagePath = (MainFrame.largeIcons) ? "32x32" : "16x16";

		JLabel jla = new JLabel();
		jla.setLayout(new BoxLayout(jla, BoxLayout.X_AXIS));

		// check if this is a caption item before adding content
		if (narrative.contains("[[Caption]]")) {

			JLabel jlb = new JLabel();
			jlb.setOpaque(true);

			// pick the icon matching the selection state
			if (isSelected)
				jlb.setIcon(new ImageIcon(getClass().getResource(
						"/icons/" + imagePath + "/caption_white.png")));
			else
				jlb.setIcon(new ImageIcon(getClass().getResource(
						"/icons/" + imagePath + "/caption.png")));

			jlb.setBackground(background);

			jla.add(jlb);

			// remove caption tag
			narrative = narrative.replace("[[Caption]]", "");
		}

		// check and handle if this is an image item
		if (narrative.contains("[[ImageLink]]")
				|| narrative.contains("[[ImageDeleteLink]]")) {

			JLabel jlb = new JLabel();
			jlb.setOpaque(true);
			jlb.setIcon(new ImageIcon(getClass().getResource(
					"/icons/" + imagePath + "/gallery.png")));

			jlb.setBackground(background);

			jla.add(jlb);

			// drop the image tag and everything after it
			if (narrative.contains("[[ImageLink]]"))
				narrative = narrative.substring(0, narrative.indexOf("[[ImageLink]]"));
			else if (narrative.contains("[[ImageDeleteLink]]"))
				narrative = narrative.substring(0, narrative
						.indexOf("[[ImageDeleteLink]]"));
		}

		// handle if this is a list item or just text...
		boolean isList = false;

		JLabel jlb = new JLabel();
		jlb.setLayout(new BoxLayout(jlb, BoxLayout.X_AXIS));
		jlb.setOpaque(true);

		String acc = "";
		String newNarrative = narrative;

		//parse out list tags and create list components
		try {
			// Each pass removes one list tag. For "See <<Parts>> now", listStart is 4 and listEnd
			// is 11, giving listName "Parts", a label for "See ", and then " now" left in
			// narrative.
			while (narrative.contains("<<")) {
				// create component of text preceding list tag
				String listName;
				int listStart = narrative.indexOf("<<");
				// A "<<" with no later ">>" makes listEnd -1, so substring throws and the catch
				// below restores the text from before list parsing.
				int listEnd = narrative.indexOf(">>", listStart);
				String listTag = narrative.substring(listStart, listEnd + 2);
				String preListText = "";
				boolean boldList = false;

				//detect if this is a bold list
				if (listTag.contains("::")) {
					// "<<Name::...>>" marks a bold list. Only the part before "::" is shown.
					listName = listTag.substring(2, listTag.indexOf("::"));
					boldList = true;
				} else {
					listName = listTag.substring(2, listTag.length()-2);
				}

				//remove list item from narrative
				narrative = narrative.substring(0, listStart)
						+ narrative.substring(listEnd + 2);

				if (listStart > 0) {
					// Spaces become &nbsp; so the HTML label neither collapses nor wraps them.
					preListText = formatNarrative("<html>"
							+ narrative.substring(0, listStart)
									.replace(" ", "&nbsp;")
							+ "</html>",
							(isCustomColor) ? customForegroundColor
									: foreground);

					JLabel preListLabel = new JLabel(preListText);
					acc += narrative.substring(0, listStart);
					preListLabel.setOpaque(true);
					preListLabel.setBackground(background);

					if (isCustomColor)
						preListLabel.setForeground(customForegroundColor);
					else
						preListLabel.setForeground(foreground);

					jlb.add(preListLabel);

					// strip out the preceding text just added
					narrative = narrative.substring(listStart);
				}

				JLabel listLabel = new JLabel("<html><i>"
						+ listName.replace(" ", "&nbsp;")
						+ "</i></html>");

				// bold lists are shown in bold italics
				if (boldList)
					listLabel.setText("<html><b><i>"
							+ listName.replace(" ", "&nbsp;")
							+ "</i></b></html>");
				listLabel.setHorizontalTextPosition(SwingConstants.TRAILING);

				if (isSelected)
					listLabel.setIcon(new ImageIcon(getClass()
							.getResource("/icons/" + imagePath + "/list_white.png")));
				else
					listLabel.setIcon(new ImageIcon(getClass()
							.getResource("/icons/" + imagePath + "/list.png")));
	
				listLabel.setIconTextGap(1);

				//add marker tags
				if (!boldList)
					acc += "XX" + listName + "XX";
				else
					acc += "XXX" + listName + "XXX";

				listLabel.setOpaque(true);
				listLabel.setBackground(background);

				if (isCustomColor)
					listLabel.setForeground(customForegroundColor);
				else
					listLabel.setForeground(foreground);

				jlb.add(listLabel);

				isList = true;
			}
		} catch (Exception e) {
			narrative = newNarrative;
			Localizer.debugLog("Exception " + e.getMessage()
					+ " while parsing lists for narrative -\n" + narrative);
		}

		// post-process and add any trailing text after list definitions
		if (narrative.isEmpty() == false) {
			JLabel jlc = new JLabel(formatNarrative("<html>"
					+ narrative.replace(" ", "&nbsp;") + "</html>",
					(isCustomColor) ? customForegroundColor : foreground));
			acc += narrative;
			jlc.setOpaque(true);
			jlc.setBackground(background);

			if (isCustomColor)
				jlc.setForeground(customForegroundColor);
			else
				jlc.setForeground(foreground);

			jlb.add(jlc);
		}

		// if this is a list, use the accumulated text with list markers
		if (isList)
			narrative = acc;

		// finish component
		jlb.setText(narrative);
		jlb.setOpaque(true);
		jla.setText(narrative);
		jla.add(jlb);

		// make sure background is set correctly
		jlb.setBackground(background);
		jlb.setForeground(background);
		jla.setForeground(background);

		return jla;
	}

	// turn notes header, if any, into colored text for html
	// narratives
	private String formatNarrative(String theNarrative, Color foreground) {
		String aUrl = "";
		Color linkColor;

		// Uses the notes color when that option is on, otherwise the row's text color. For
		// example, red gives color="rgb(255,0,0)".
		if (MainFrame.templateInfo.isNotesColorEnabled())
			linkColor = MainFrame.templateInfo.getNotesColor();
		else
			linkColor = foreground;

		String aColor = "color=\"rgb(" + linkColor.getRed() + ",";
		aColor += linkColor.getGreen() + ",";
		aColor += linkColor.getBlue() + ")\"";

		try {
			while (theNarrative.contains("[[")) {
				int secStart = theNarrative.indexOf("[[");
				// A "[[" with no later "]]" gives -1, so substring throws. The text formatted so
				// far is returned.
				int secEnd = theNarrative.indexOf("]]", secStart);

				// extract section name
				String sectionName = theNarrative.substring(secStart + 2,
						secEnd);

				// wrap the section in a colored font tag with escaped brackets
				theNarrative = theNarrative.replace("[[" + sectionName + "]]",
						"<font " + aColor + ">&nbsp;&#91;&#91;" + sectionName
								+ "&#93;&#93;</font>");
			}
		} catch (Exception e) {
			Localizer.debugLog("Exception " + e.getMessage()
					+ " while parsing notes for narrative -\n"
					+ theNarrative);
		}

		// return the formatted text
		return theNarrative;
	}
}
