/*
 * Recolours all text in the comment editor to the colour picked in the combo box, whose items are
 * Color objects.
 */
package obnolin;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextPane;

class CommentColorListener implements ActionListener{
    final JComboBox colorBox;
    final JTextPane colorPane;
    final DamageListClickHandler handler;
    CommentColorListener(final DamageListClickHandler dlc, final JTextPane p, final JComboBox c){
        handler = dlc; colorPane = p; colorBox = c;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        //Match the current color to the user selection
        colorPane.setForeground((Color)colorBox.getSelectedItem());
        // Focus goes back to the editor after a colour is picked, so typing can resume without
        // clicking into the text again.
        colorPane.requestFocus();
    }
            
}
