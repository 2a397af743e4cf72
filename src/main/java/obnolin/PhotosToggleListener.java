/*
 * Switches the east panel's card layout between the photo view and the red/black lists according
 * to the photos toggle button, and relabels the button to offer the other view.
 */
package obnolin;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PhotosToggleListener implements ActionListener{
    
    final DamagePanel panel;
    PhotosToggleListener(final DamagePanel panel){
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The card names must match those the east panel was built with; CardLayout ignores a name
        // it does not know.
        CardLayout lay1 = (CardLayout)(panel.eastPanel.getLayout());
        if(panel.photosButton.isSelected()){
            lay1.show(panel.eastPanel, "PicturePanel");
            // The HTML label breaks the text onto two centred lines, and validate lays the button
            // out again for the new text.
            panel.photosButton.setText("<html><body><center>Show<br />Red/Black</center></body></html>");
            panel.photosButton.validate();
        } else{
            lay1.show(panel.eastPanel, "ListsBox");
            panel.photosButton.setText("<html><body><center>Show<br />Photos</center></body></html>");
            panel.photosButton.validate();
        }
    }
}
