/*
 * Hosts an editor component for the contract text, with spell checking, a spelling popup and an
 * edit context menu on its text pane. The text is loaded from Data/Contract.xml under
 * MainFrame.appDirectory when the panel is built and written back on every focus loss. It passes
 * through Localizer.adjustFontSize with false on load and true on save. While the pane has focus,
 * the main frame's cut, copy and paste buttons are disabled; they are enabled again when focus
 * leaves.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class ContractEditorPanel extends JPanel implements FocusListener 
{
	com.evtavel.ekit.a_2 editor;
			
	public ContractEditorPanel()
	{
		  setLayout(new BorderLayout());
		  editor = new com.evtavel.ekit.a_2();
		  
		  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		  JPanel spellPanel = new JPanel();	
		  // Axis 1 is BoxLayout.Y_AXIS.
		  spellPanel.setLayout(new BoxLayout(spellPanel, 1));
		  double width = screenSize.getWidth();
		  double height = screenSize.getHeight();
		  
		  // The editor takes 57% of the screen width and 80% of its height; on a 1920 by 1080
		  // screen that is 1094 by 864 pixels.
		  editor.setPreferredSize(new Dimension((int) (width * .57), (int) (height * .80)));
		  editor.setMaximumSize(new Dimension((int) (width * .57), (int) (height * .80)));		  
		 
		  
		  spellPanel.add(editor);
		  add(spellPanel, "Center");
		  
		  
		  //Register spell checker
		  
		  editor.a().addFocusListener(this);
		  
		  SpellChecker.register(editor.a());
		 
		  // Both mouse listeners go on the same component: the first shows spelling suggestions
		  // from the spell checker, and the second shows the cut, copy and paste menu.
		  editor.a().addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
		  editor.a().addMouseListener( new EditContextMenuListener() );
		  
		  //The contract kept from the last time
		  String contract = (String) TemplatePanel.readXml(new File(MainFrame.appDirectory + "/Data/Contract.xml"));
		  // The saved text is applied only when readXml returns non-null; otherwise the editor
		  // keeps its initial content.
		  if (contract != null)
		  {
			  editor.a().setText(Localizer.adjustFontSize(contract, false));
		  }
		
	}
	
	public JTextPane getEditorPane()
	{
		return editor.a();
	}

	@Override
	public void focusGained(FocusEvent e) {
		
		//disable menu options
		Main.frame.cutButton2.setEnabled(false);
		Main.frame.copyButton.setEnabled(false);
		Main.frame.pasteButton.setEnabled(false);
		
	}

	@Override
	public void focusLost(FocusEvent e) {
		
		// The contract is saved on every focus loss, even when nothing changed, and before the
		// buttons are enabled again.
		saveContract();
		
		//enable menu options
		Main.frame.cutButton2.setEnabled(true);
		Main.frame.copyButton.setEnabled(true);
		Main.frame.pasteButton.setEnabled(true);
	}
	
	/**
	 * Reads the text through the static MainFrame.contractEditorPanel rather than this instance,
	 * so it saves whichever panel that field holds. The file is overwritten each time; if it
	 * cannot be opened, the stack trace is printed and nothing is saved.
	 */
	public void saveContract()
	{
		try 
		{         
		   try 
		   {
		         XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(MainFrame.appDirectory + "/Data/Contract.xml")));
		         e.writeObject( Localizer.adjustFontSize(MainFrame.contractEditorPanel.getEditorPane().getText(), true) );
		         e.close();
		     	
		   } catch (FileNotFoundException ex) 
		   {
		         ex.printStackTrace();
		   }
		
		} finally
		{
			
		}
	}	
}
