/*
 * On each action, installs the look and feel whose class name is the combo box's selected item. It
 * then refreshes every component under the panel's top-level window so existing widgets take on
 * the new look. The selected item must be a String naming a LookAndFeel class. If setting it
 * fails, the trace is printed and the tree is not refreshed.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

    final class LookAndFeelListener implements ActionListener{
        
        final JComboBox box;
        final JPanel panel;
        
        LookAndFeelListener(JComboBox box, JPanel panel){
            this.box = box;
            this.panel = panel;
        }
        
        @Override
        public void actionPerformed(ActionEvent e){
            try {
                //  New lookandfeels can be set at this point and subsequently.
                UIManager.setLookAndFeel((String)box.getSelectedItem());
                SwingUtilities.updateComponentTreeUI(panel.getTopLevelAncestor());
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }
