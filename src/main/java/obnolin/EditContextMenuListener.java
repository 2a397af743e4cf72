/*
 * Shows a right-click edit menu with Undo, Cut, Copy, Paste and Select All for the text components
 * it listens to. On each right click it remembers the clicked component as target, enables each
 * action from that component's state and the clipboard, and opens the menu by the pointer. The
 * action classes share state through this listener: they act on target and record lastAction. Cut
 * and Paste also save the full text into clipboardText, which Undo writes back.
 */
package obnolin;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public class EditContextMenuListener extends MouseAdapter
{
	public EditContextMenuListener()
	{
		this.popupMenu = new JPopupMenu();
		this.clipboardText = "";
		this.undoAction = new UndoAction(this, "Undo");
		this.popupMenu.add(this.undoAction);
		this.popupMenu.addSeparator();
		this.cutAction = new CutAction(this, "Cut");
		this.popupMenu.add(this.cutAction);
		this.copyAction = new CopyAction(this, "Copy");
		this.popupMenu.add(this.copyAction);
		this.pasteAction = new PasteAction(this, "Paste");
		this.popupMenu.add(this.pasteAction);
		this.popupMenu.addSeparator();
		this.selectAllAction = new SelectAllAction(this, "Select All");
		this.popupMenu.add(this.selectAllAction);
		
	}

	/**
	 * The modifiers must match exactly, so a right click with Shift, Ctrl or another key held does
	 * not open the menu.
	 */
	public void mouseClicked(MouseEvent mouseEvent)
	{
		// Right button only (BUTTON3_MASK with no other modifiers)
		if (mouseEvent.getModifiers() == 4
				&& (mouseEvent.getSource() instanceof JTextComponent))
		{
			this.target = (JTextComponent) mouseEvent.getSource();
			this.target.requestFocus();
			boolean enabled = this.target.isEnabled();
			boolean editable = this.target.isEditable();
			// Despite its name, isSelected is true whenever the component holds any text, and it
			// only controls Select All.
			boolean isSelected = this.target.getText() != null
					&& !this.target.getText().equals("");
			// Only non-null selected text enables Cut and Copy.
			boolean isHighlighted = this.target.getSelectedText() != null;
			boolean isPasteAvailable;
			try
			{
				// getContents throws IllegalStateException when the system clipboard is
				// unavailable; Paste is then disabled rather than failing.
				Transferable contents = Toolkit.getDefaultToolkit()
						.getSystemClipboard().getContents(null);
				isPasteAvailable = contents != null
						&& contents.isDataFlavorSupported(DataFlavor.stringFlavor);
			}
			catch (IllegalStateException e)
			{
				isPasteAvailable = false;
			}

			// Undo is offered only right after a Cut or Paste, because those are the only actions
			// that store a snapshot in clipboardText.
			boolean isUndoAvailable = this.lastAction == EditAction.CUT
					|| this.lastAction == EditAction.PASTE;
			boolean enableUndoability = enabled && editable && isUndoAvailable;
			this.undoAction.setEnabled(enableUndoability);
			boolean enableCutability = enabled && editable && isHighlighted;
			this.cutAction.setEnabled(enableCutability);
			boolean enableCopyability = enabled && isHighlighted;
			this.copyAction.setEnabled(enableCopyability);
			boolean enablePastability = enabled && editable && isPasteAvailable;
			this.pasteAction.setEnabled(enablePastability);
			boolean enableSelectability = enabled && isSelected;
			this.selectAllAction.setEnabled(enableSelectability);
			int menuX = mouseEvent.getX();
			// When the click is past x = 500, the menu shifts left by its own width, so it opens
			// to the left of the pointer.
			if (menuX > 500) 
			{
				menuX -= this.popupMenu.getSize().width;
			}

			// Subtracting the menu height opens the menu above the pointer.
			this.popupMenu.show(mouseEvent.getComponent(), menuX, mouseEvent.getY() - this.popupMenu.getSize().height);
		}

	}

	/**
	 * Component of the most recent right click; every action works on it.
	 */
	JTextComponent target;
	private JPopupMenu popupMenu;
	private Action cutAction;
	private Action copyAction;
	private Action pasteAction;
	private Action undoAction;
	private Action selectAllAction;
	/**
	 * Full text of target taken just before the last Cut or Paste; it starts empty.
	 */
	String clipboardText;
	/**
	 * Null until the first action, and null leaves Undo disabled.
	 */
	EditAction lastAction;
	
	
	
	
	
}
