/*
 * Shows the About panel in a modal option dialog with a single OK button each time its action
 * fires.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class AboutDialogListener implements ActionListener {

    final MainFrame owner;

    AboutDialogListener( MainFrame frame ) {

        owner = frame;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        Object[] options = {"OK"};

        // The dialog is parented to the global main frame rather than the stored owner, and its
        // title is translated in plain style.
        JOptionPane.showOptionDialog( Main.mainFrame,
                new AboutPanel(), Localizer.translate( "About", Localizer.STYLE_PLAIN ),
                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                null, options, options[0] );

    }

}
