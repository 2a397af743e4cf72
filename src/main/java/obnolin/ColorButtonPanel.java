/*
 * Builds a vertical column of localized buttons (Black, Red, Delete) plus a Show Photos toggle,
 * with gaps that shrink on small screens. No listeners are attached here, so the getters and
 * protected fields are how outside code reaches the buttons.
 */
package obnolin;

import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class ColorButtonPanel extends JPanel{
	
	//######################
	//  Field declarations
	//######################
	
	protected JButton redButton = new JButton(Localizer.translate("Red", Localizer.STYLE_PLAIN) + " >>>");
	protected JButton blackButton = new JButton(Localizer.translate("Black", Localizer.STYLE_PLAIN) + " >>>");
	protected JButton deleteButton = new JButton("<< " + Localizer.translate("Delete", Localizer.STYLE_PLAIN));
	protected JToggleButton showPhotosButton = new JToggleButton(Localizer.translate("Show_Photos", Localizer.STYLE_CENTERED));
	
	//#########################
	//  Constructor
	//#########################
	
	public ColorButtonPanel(){
	    Box box = new Box(BoxLayout.Y_AXIS);
		int plainStrutSize;
		int delStrutSize;
		// Screens up to 600 pixels high get half-size gaps: 25 between ordinary buttons and 13
		// before Delete, instead of 50 and 25. The height is read once, at construction.
		if(Toolkit.getDefaultToolkit().getScreenSize().getHeight() < 601){
			plainStrutSize = 25;
			delStrutSize = 13;
		}else{
			plainStrutSize = 50;
			delStrutSize = 25;
		}
		box.add(Box.createVerticalStrut(plainStrutSize));
		box.add(blackButton);
		box.add(Box.createVerticalStrut(plainStrutSize));
		box.add(redButton);
		box.add(Box.createVerticalStrut(delStrutSize));
		box.add(deleteButton);
		
		box.add(Box.createVerticalStrut(plainStrutSize));
		box.add(showPhotosButton);
		// The Box sits in the panel's default FlowLayout, so the column keeps its preferred size
		// and is centered horizontally.
		this.add(box);
		
		this.validate();
	}
	
	//#################
	//  Getters 
	//#################
	
	public JButton getRedButton(){
		return redButton;
	}
	
	public JButton getBlackButton(){
		return blackButton;
	}
	public JButton getDeleteButton(){
		return deleteButton;
	}
	
	public JToggleButton getShowPhotosButton(){
	    return showPhotosButton;
	}
	
}
