/*
 * Applies the colour picked in a combo box as the text colour of an editing pane, then hands focus
 * back to the pane so typing can continue.
 */
package obnolin;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextPane;

class ColorComboActionListener implements ActionListener {

  final JTextPane pane;
  final JComboBox colorBox;
  final DamageEditMouseAdapter editor;

  ColorComboActionListener(DamageEditMouseAdapter editor, JTextPane pane, JComboBox colorBox) {
    this.editor = editor;
    this.pane = pane;
    this.colorBox = colorBox;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    // The cast assumes the combo holds Color items.
    pane.setForeground((Color) colorBox.getSelectedItem());
    pane.requestFocus();
  }
}
