/*
 * A Swing panel wraps a JTextPane that uses an HTMLEditorKit and routes every formatting command
 * to it through Swing's StyledEditorKit actions, each fired with the pane as the event source so
 * the action edits this pane and not whichever widget was clicked. The constructor builds the
 * controls in a fixed order: each call to tool() appends a button to the shared tool bar and
 * returns the same action for a menu, so tool bar order follows call order. One UndoManager
 * records the pane's document from construction on, and b() empties it. c() parses the pane's
 * current HTML with iText's HTMLWorker into one borderless, full-width cell.
 */
package com.evtavel.ekit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.undo.UndoManager;

import com.evtavel.a.b_2;
import com.evtavel.ekit.b.l;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.html.simpleparser.StyleSheet;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

/**
 * Rich-text (HTML) editor: a text pane with a formatting tool bar and, if asked for, a menu bar.
 * c() gives its text as the iText table the report prints.
 */
public class a_2 extends JPanel {

	/**
	 * The pane every action targets; the anonymous actions read this field when they run, not when
	 * they are built.
	 */
	private JTextPane a;
	/**
	 * Added as the document's UndoableEditListener, so it records the edits of the document that
	 * exists at that moment.
	 */
	private UndoManager undo = new UndoManager();
	/**
	 * Shared by tool(): each action passed there gets a button appended here, so calls and
	 * separators keep their order on the bar.
	 */
	private JToolBar toolBar = new JToolBar();
	private JMenu editMenu = new JMenu(b_2.b("Edit"));
	private JMenu formatMenu = new JMenu(b_2.b("Format"));

	public a_2() {
		this(true);
	}

	public a_2(boolean menuBar) {
		this(menuBar, true);
	}

	public a_2(boolean menuBar, boolean showToolBar) {
		setLayout(new BorderLayout());
		a = new JTextPane();
		// Must come before the undo listener is added, because setting an editor kit gives the
		// pane a new document; a listener added to the earlier document would record nothing.
		a.setEditorKit(new HTMLEditorKit());
		a.getDocument().addUndoableEditListener(undo);

		// Undo and Redo check canUndo/canRedo first, since UndoManager throws when there is
		// nothing left to undo or redo.
		editMenu.add(tool(new AbstractAction(b_2.b("Undo")) {
			public void actionPerformed(ActionEvent e) {
				if (undo.canUndo()) {
					undo.undo();
				}
			}
		}, null));
		editMenu.add(tool(new AbstractAction(b_2.b("Redo")) {
			public void actionPerformed(ActionEvent e) {
				if (undo.canRedo()) {
					undo.redo();
				}
			}
		}, null));
		toolBar.addSeparator();

		Vector families = new Vector(Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()));
		final l familyCombo = new l(families);
		// On an uneditable combo, selecting a family that is not in the list leaves the current
		// selection, normally the first family.
		familyCombo.setSelectedItem(a.getFont().getFamily());
		familyCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String family = (String) familyCombo.getSelectedItem();
				// The family is also the action command, and with the pane as source
				// FontFamilyAction applies the command's family to the pane's selection.
				new StyledEditorKit.FontFamilyAction(family, family).actionPerformed(new ActionEvent(a, ActionEvent.ACTION_PERFORMED, family));
			}
		});
		toolBar.add(familyCombo);
		// The sizes are strings, and the listener parses the selected one with parseInt, so every
		// entry must stay a plain integer; not focusable, so the pane keeps its selection.
		final JComboBox sizeCombo = new JComboBox(new String[] {"8", "10", "12", "14", "16", "18", "20", "24", "28", "36"});
		sizeCombo.setSelectedItem("12");
		sizeCombo.setFocusable(false);
		sizeCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String size = (String) sizeCombo.getSelectedItem();
				// Picking "18" fires FontSizeAction with command "18", which sets size 18 on the
				// pane's selected text.
				new StyledEditorKit.FontSizeAction(size, Integer.parseInt(size)).actionPerformed(new ActionEvent(a, ActionEvent.ACTION_PERFORMED, size));
			}
		});
		toolBar.add(sizeCombo);

		// styled() re-fires the stock action with the pane as source; the short label "B" is the
		// button text and the translated name becomes its tooltip.
		formatMenu.add(tool(styled(b_2.b("Bold"), new StyledEditorKit.BoldAction()), "B"));
		formatMenu.add(tool(styled(b_2.b("Italic"), new StyledEditorKit.ItalicAction()), "I"));
		formatMenu.add(tool(styled(b_2.b("Underline"), new StyledEditorKit.UnderlineAction()), "U"));
		formatMenu.add(tool(new AbstractAction(b_2.b("Color")) {
			public void actionPerformed(ActionEvent e) {
				// The dialog returns null when cancelled, and the check below then does nothing.
				Color color = JColorChooser.showDialog(a_2.this, b_2.b("Color"), Color.BLACK);
				if (color != null) {
					// The alpha byte is masked off and 0x1000000 forces seven hex digits before
					// the first is cut: red 0xFFFF0000 becomes 0x1FF0000, "1ff0000", then
					// "#ff0000"; black gives "#000000" rather than "#0".
					String hex = "#" + Integer.toHexString(color.getRGB() & 0xffffff | 0x1000000).substring(1);
					new StyledEditorKit.ForegroundAction(hex, color).actionPerformed(new ActionEvent(a, ActionEvent.ACTION_PERFORMED, hex));
				}
			}
		}, null));
		toolBar.addSeparator();
		formatMenu.addSeparator();
		// No short label here, so these buttons show the translated name.
		formatMenu.add(tool(styled(b_2.b("Left"), new StyledEditorKit.AlignmentAction("left", StyleConstants.ALIGN_LEFT)), null));
		formatMenu.add(tool(styled(b_2.b("Center"), new StyledEditorKit.AlignmentAction("center", StyleConstants.ALIGN_CENTER)), null));
		formatMenu.add(tool(styled(b_2.b("Right"), new StyledEditorKit.AlignmentAction("right", StyleConstants.ALIGN_RIGHT)), null));

		toolBar.setFloatable(false);
		JPanel bars = new JPanel(new BorderLayout());
		// With menuBar false the menus are still built and filled, just not shown; the tool bar
		// buttons carry the same actions.
		if (menuBar) {
			JMenuBar menus = new JMenuBar();
			menus.add(editMenu);
			menus.add(formatMenu);
			bars.add(menus, BorderLayout.NORTH);
		}
		if (showToolBar) {
			bars.add(toolBar, BorderLayout.SOUTH);
		}
		add(bars, BorderLayout.NORTH);
		add(new JScrollPane(a), BorderLayout.CENTER);
	}

	//Runs a text pane action on this editor's pane, whichever component fired it
	private Action styled(String name, final Action action) {
		return new AbstractAction(name) {
			public void actionPerformed(ActionEvent e) {
				// A source that is a text pane makes the stock StyledTextAction act on that pane
				// even when a menu item fired the event.
				action.actionPerformed(new ActionEvent(a, ActionEvent.ACTION_PERFORMED, null));
			}
		};
	}

	//Adds a tool bar button for the action (text: the short label, or the action's name) and returns the action for the menu
	private Action tool(Action action, String label) {
		// JButton(Action) takes its text and enabled state from the action; setFocusable(false)
		// keeps the caret and selection in the pane when the button is clicked.
		JButton button = new JButton(action);
		if (label != null) {
			button.setText(label);
			button.setToolTipText((String) action.getValue(Action.NAME));
		}
		button.setFocusable(false);
		toolBar.add(button);
		return action;
	}

	public JTextPane a() {
		return a;
	}

	//Forget the edits made so far, so they cannot be undone
	public void b() {
		// Edits made afterwards are still recorded.
		undo.discardAllEdits();
	}

	public PdfPTable c() {
		// One column at 100% width, so the single cell spans the full available width.
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100);
		PdfPCell cell = new PdfPCell();
		cell.setBorder(Rectangle.NO_BORDER);
		try {
			// getText() gives the whole HTML document; on any exception the trace is printed and
			// the table is still returned holding whatever elements were added so far, possibly
			// none.
			ArrayList elements = HTMLWorker.parseToList(new StringReader(a.getText()), new StyleSheet());
			for (int i = 0; i < elements.size(); i++) {
				cell.addElement((Element) elements.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		table.addCell(cell);
		return table;
	}
}
