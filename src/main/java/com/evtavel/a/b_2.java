package com.evtavel.a;

import obnolin.Localizer;

/**
 * Translations for the rich-text editor (com.evtavel.ekit): its labels come from the program's MessagesBundle.
 */
public class b_2 {

	/**
	 * Label for an editor key such as "Bold", in the plain style.
	 */
	public static String b(String key) {
		return Localizer.translate(key, Localizer.STYLE_PLAIN);
	}
}
