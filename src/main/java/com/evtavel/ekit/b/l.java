package com.evtavel.ekit.b;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Font family combo box of the rich-text editor. It takes no focus, so the text pane keeps its selection
 * while a family is picked.
 */
public class l extends JComboBox {

	/**
	 * Families are listed in the vector's order.
	 */
	public l(Vector families) {
		super(families);
		setFocusable(false);
	}
}
