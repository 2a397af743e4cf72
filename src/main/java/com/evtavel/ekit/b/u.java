/*
 * Wraps a centered message in a JOptionPane inside a dialog, then packs, centers and shows it from
 * the constructor. When modal, the constructor returns only after v hides the dialog on a button
 * choice, since the window's own close button does nothing.
 */
package com.evtavel.ekit.b;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import com.evtavel.a.b_2;

public class u extends JDialog {

    JOptionPane a;
	private Object[] b;
    private Integer c = new Integer(-1);

	public u(Frame aFrame, String aTitle, boolean modal, String message, int optionType) {

        super(aFrame, aTitle, modal);

        // Only optionType 3 gets two buttons; any other value, including the OK_CANCEL_OPTION the
        // shorter constructor passes, gets a single button.
        if(optionType == 3) {
		    b = new Object[] {b_2.b("DialogAccept"), b_2.b("DialogCancel")};
		    a = new JOptionPane(new JLabel(message, SwingConstants.CENTER), JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, b, b[0]);
        }
		else {
		    b = new Object[] {b_2.b("DialogClose")};
		    a = new JOptionPane(new JLabel(message, SwingConstants.CENTER), JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, b, b[0]);
		}

        setContentPane(a);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        a.addPropertyChangeListener(new v(this));
        pack();

        // Centers the dialog on the frame, e.g. frame at x 100 with width 800 and a 300-wide
        // dialog gives 100 + 400 - 150 = 350; negative results clamp to 0.
        int frameX = (int)(aFrame.getSize().getWidth()/2 + aFrame.getLocation().getX() - this.getSize().getWidth()/2);
        int frameY = (int)(aFrame.getSize().getHeight()/2 + aFrame.getLocation().getY() - this.getSize().getHeight()/2);

        if(frameX < 0)  { frameX = 0; }
        if(frameY < 0)  { frameY = 0; }

        this.setLocation(frameX, frameY);
        this.show();

	}

    public u(Frame aFrame, String aTitle, boolean modal, String message) {
        this(aFrame, aTitle, modal, message, JOptionPane.OK_CANCEL_OPTION);
    }

}
