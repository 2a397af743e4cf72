/*
 * Shows one check box per rating name in a vertical column and records every panel built in a
 * static list, so refreshAll can relabel all of them when names change. refreshLabels rereads the
 * names and hides any box whose name is empty.
 */
package obnolin;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

//create the select buttons
public class RatingCheckBoxPanel extends JPanel {

    /**
     * Read once when the class loads; each new panel sizes its checkBoxes array from this list's
     * size at that moment.
     */
    static ArrayList ratingNames = MainFrame.templateInfo.getRatingNames();
    JCheckBox[] checkBoxes = new JCheckBox[ratingNames.size()];
    static ArrayList instances = new ArrayList();
    static ArrayList ratingCopies = new ArrayList();
  

    
    
    //Get and Set
    
   

    public JCheckBox[] getCheckBoxes() {
        return checkBoxes;
    }

    /**
     * Copies ticks by index; boxs must be at least as long as checkBoxes, or the loop throws.
     */
    public void setCheckBoxes(JCheckBox[] boxs) {
        for (int i=0;i<checkBoxes.length;i++ ){
            checkBoxes[i].setSelected(boxs[i].isSelected());
        }
    }


    public static void refreshAll() {
        for (int i = 0; i < instances.size(); i++) {
            ((RatingCheckBoxPanel) instances.get(i)).refreshLabels();
        }
    }

    public void refreshLabels() {

        // Rereads the names instead of using the static list; a list shorter than checkBoxes makes
        // get throw, and the catch leaves the remaining boxes as they were.
        ArrayList ratingNames = MainFrame.templateInfo.getRatingNames();
        
        try {
            for (int i = 0; i < checkBoxes.length; i++) {
                checkBoxes[i].setText((String) ratingNames.get(i));
                if (((String) ratingNames.get(i)).equals("")) {
                    checkBoxes[i].setVisible(false);
                } else {
                    checkBoxes[i].setVisible(true);
                }
                this.revalidate();
                this.updateUI();
            }

        



        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    
    public boolean hasSelection(){
        for (int i = 0; i < this.checkBoxes.length; i++) {
            if (checkBoxes[i].isSelected()){
                return true;
            }
        }
        return false;
    }

    public RatingCheckBoxPanel() {

        // Added to the shared list so refreshAll reaches this panel too.
        instances.add(this);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        //loop through the defined ratings and add them to the panel
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i] = new JCheckBox((String) ratingNames.get(i));
            // Indents each box 35 pixels on the left and pads it 10 pixels on the other sides.
            checkBoxes[i].setBorder(BorderFactory.createEmptyBorder(10, 35, 10, 10));
            add(checkBoxes[i]);
        }

        this.setPreferredSize(new Dimension(100, 250));
        this.setVisible(true);


    }

  
}
