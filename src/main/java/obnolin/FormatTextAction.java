/*
 * Opens a modal dialog preselected with the font family and size found at the selection start,
 * then applies the chosen family and size to the selection. FormatOkListener and
 * FormatCancelListener write fields here and dispose the dialog, which releases the blocked
 * setVisible call.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

public class FormatTextAction  extends StyledEditorKit.StyledTextAction{
	
	String fontFamily;
	float fontSize;
	JDialog dialog;
	/**
	 * Set to true by FormatOkListener; the font change is applied only while this is true.
	 */
	boolean applied = false;
	JComboBox fontCombo;
	JComboBox sizeCombo;
	final JTextPaneToIText editorPane;



	public FormatTextAction(JTextPaneToIText text) {	
	    	 super("Format Text");
	    	 editorPane=text;

	}

	public String toString() {
		return "Format Text";
	}
	
	public void actionPerformed(ActionEvent e)
	{
		JTextPane editor = (JTextPane)getEditor(e);
		int relOffset = editor.getSelectionStart();
		// Attributes come from the character at the selection start, so a mixed selection shows
		// only its first character's font.
		AttributeSet attr = getStyledDocument((JTextPane)editor).
			getCharacterElement(relOffset).getAttributes();
		fontFamily = StyleConstants.getFontFamily(attr);
		fontSize = StyleConstants.getFontSize(attr);
	
		// Modal, with a new JFrame as owner, so setVisible below blocks until OK or Cancel
		// disposes the dialog.
		dialog = new JDialog(new JFrame(), "Format Text", true);
		dialog.getContentPane().setLayout(new BorderLayout());
		JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayout(2,1));
		
		JPanel panel11 = new JPanel();
		panel11.add(new JLabel("Font"));
		GraphicsEnvironment env =
			GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] fonts = env.getAvailableFontFamilyNames();
		fontCombo = new JComboBox();
		for(int k=0;k<fonts.length;k++)
			fontCombo.addItem(fonts[k]);
		fontCombo.setSelectedItem(fontFamily);
		panel11.add(fontCombo);
		panel1.add(panel11);
		
		JPanel panel12 = new JPanel();
		panel12.add(new JLabel("Size"));
		sizeCombo = new JComboBox();
		sizeCombo.setEditable(true);
		sizeCombo.addItem(new Float(4.0f));
		sizeCombo.addItem(new Float(8.0f));
		sizeCombo.addItem(new Float(12.0f));
		sizeCombo.addItem(new Float(16.0f));
		sizeCombo.addItem(new Float(20.0f));
		sizeCombo.addItem(new Float(24.0f));
		// getFontSize gives an int, so 12 becomes Float 12.0 and matches the list item; because
		// the combo is editable, a size such as 14 that is not listed is still shown.
		sizeCombo.setSelectedItem(new Float(fontSize));
		panel12.add(sizeCombo);
		panel1.add(panel12);
		
		JButton btOk = new JButton("OK");
		btOk.addActionListener(new FormatOkListener(this));
	     JButton btCancel = new JButton("Cancel");
	     btCancel.addActionListener(new FormatCancelListener(this));
	     JPanel panel2 = new JPanel();
	     panel2.add(btOk);
	     panel2.add(btCancel);
	     
	     dialog.getContentPane().add(panel1, BorderLayout.CENTER);
	     dialog.getContentPane().add(panel2, BorderLayout.SOUTH);
	     dialog.pack();
	     dialog.setVisible(true);


	     MutableAttributeSet attr2 = null;         
	     if (editor !=null && applied) { 
	    	 SimpleAttributeSet attr3 = new SimpleAttributeSet();       
	    	 StyleConstants.setFontFamily(attr3, fontFamily);
	    	 // The size is cast to int, so a typed 12.5 is applied as 12; passing false merges
	    	 // these into the existing attributes, and with no selection they go to the typing
	    	 // attributes.
	    	 StyleConstants.setFontSize(attr3, (int)fontSize);         
	    	 setCharacterAttributes(editor, attr3, false);     
	    	 }  
	}
}
