package obnolin;

import java.text.Collator;
import java.util.Arrays;

public class TextUtils {

	/**
	 * Replaces each chosen Insert list in a narrative, <<List::choice~-~#choice>>, with its choices.
	 * Lists with nothing chosen, <<List>>, stay as they are.
	 */
	public static String expandNarrative(String text) {
		if (text == null) {
			return text;
		}
		int start = text.indexOf("<<");
		while (start >= 0) {
			int end = text.indexOf(">>", start + 2);
			// An unclosed << ends the scan, and the rest of the text is left as it is.
			if (end == -1) {
				break;
			}
			int colons = text.indexOf("::", start + 2);
			int next = text.indexOf("<<", start + 2);
			// A list is expanded only when "::" lies inside this pair and no other << opens before
			// the closing >>.
			if (colons > -1 && colons < end && (next == -1 || next > end)) {
				String choices = text.substring(colons + 2, end).replace("~-~#", ", ");
				text = text.substring(0, start) + choices + text.substring(end + 2);
				// The scan resumes after the inserted choices, so they are never scanned again.
				// For example, <<Color::red~-~#blue>> becomes "red, blue".
				start = text.indexOf("<<", start + choices.length());
			} else {
				start = text.indexOf("<<", start + 2);
			}
		}
		return text;
	}

	public static void sortStrings(Collator c, String[] array) {
		Arrays.sort(array, c);
	}
}
