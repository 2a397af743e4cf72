/*
 * Lets the user enter annotation text and choose its font, size, style, color and highlight, then
 * writes the result into an AnnotationPanel. The constructor copies the panel's current settings
 * and builds the family and size lists, the style checkboxes, two color swatches, a transparency
 * spinner and a spell-checked editor, then shows the resulting font in the editor as a preview.
 * List changes and style toggles rebuild the font through updateFont and refresh the editor
 * through applyPreview. OK stores the font, the colors and the text in the panel and sets its tool
 * to 6, or resets the panel when the text is empty; Cancel resets it.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TextEditDialog extends JDialog implements ActionListener,ListSelectionListener {
	AnnotationPanel settings;
	ColorSwatchPanel2 colorSwatch;
	ColorSwatchPanel highlightSwatch;
	public Font font;
	String fontFamily;
	String family;
	int fontSize;
	boolean highlight=false;
	/**
	 * Defaults come from the company photo-editing font, and the constructor replaces them when
	 * the panel already has a font.
	 */
	boolean bold=MainFrame.companyInfo.getPhotoEditingFont().getAWTFont().isBold();
	boolean italic=MainFrame.companyInfo.getPhotoEditingFont().getAWTFont().isItalic();
	Color textColor;
	Color highlightColor;
	/**
	 * Filled once from the main frame and shared by every later dialog.
	 */
	static String[] fontFamilies;
	JList familyList;
	Vector familyItems = new Vector();
	JList sizeList;
	Vector sizeItems = new Vector();
	JCheckBox boldBox; 
	JCheckBox italicBox; 
	JCheckBox highlightBox;
	JSpinner transparencySpinner;
	SpinnerNumberModel transparencyModel;
	String[] fontSizes={"8","9","10","11","12","14","16","18","20","22","24","26","28","30","36","40","48","60","72"};
	JButton okButton;
	JButton cancelButton;
	JEditorPane editorPane;
	JScrollPane editorScroll;
	
	TextEditDialog(ImageEditDialog owner, AnnotationPanel settings) {
		super(owner);
		this.settings = settings;
		// Without a panel font, family is empty and fontSize stays 0, so the family list falls
		// back to row 0 and the size list falls back to its default.
		if (settings.font != null) {
			Localizer.debugLog("Current Font: " + settings.font.getFamily());
			Localizer.debugLog("Current Font Size: " + settings.font.getSize());
			family = settings.font.getFamily();
			bold = settings.font.isBold();
			italic = settings.font.isItalic();
			fontSize = settings.font.getSize();
			highlight = settings.highlightText;
		} else {
			family = "";
		}
		textColor = settings.fontColor;
		highlightColor = settings.highlightColor;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new DialogCloseAdapter(this));
		setTitle("Add Text");
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// On screens shorter than 500 pixels the dialog takes the full screen height. The width is
		// always 600, and the dialog is centered on the screen.
		if (d.getHeight() < 500) {
			setSize(600,(int)d.getHeight());
		}
		else {
			setSize(600,500);
		}
		setResizable(true);
		setLocation((d.width-getWidth())/2,(d.height-getHeight())/2);
		JPanel p1=new JPanel();
		p1.setLayout(new FlowLayout());
		if (fontFamilies == null) {
			fontFamilies = Main.frame.getFontFamilies();
		}
		int selectItem = 0;
		// The family equal to the panel's family is selected; if none matches, row 0 is selected.
		for (int i = 0;i<fontFamilies.length;i++) {
			familyItems.addElement(fontFamilies[i]);
			if (fontFamilies[i].equals(family)) {
				selectItem = i;
			}
		}
		familyList = new JList(familyItems);
		familyList.setVisibleRowCount(8);
		// Each list gets its listener only after its first selection, because updateFont reads
		// both lists and would fail if it ran before sizeList exists.
		familyList.setSelectedIndex(selectItem);
		familyList.addListSelectionListener(this);
		JScrollPane sp1=new JScrollPane(familyList);
		// Index 5 is the 14-point entry, used when the current size is not in the list, e.g. a
		// 13-point panel font.
		int selectSize = 5;
		for (int i = 0;i<fontSizes.length;i++) {
			sizeItems.addElement(fontSizes[i]);
			if (Integer.parseInt(fontSizes[i]) == fontSize) {
				selectSize = i;
			}
		}
		sizeList = new JList(sizeItems);
		sizeList.setVisibleRowCount(8);
		sizeList.setSelectedIndex(selectSize);
		sizeList.addListSelectionListener(this);
		JScrollPane sp3=new JScrollPane(sizeList);
		JPanel p3 = new JPanel();
		p3.add(sp1);
		p3.add(new JPanel());
		p3.add(sp3);
		p1.add(p3);
		p1.add(new JPanel());
		JPanel p4=new JPanel();
		p4.setLayout(new GridLayout(0,1));
		if (bold) {
			boldBox = new JCheckBox("Bold",true);
		}
		else {
			boldBox = new JCheckBox("Bold",false);
		}
		if (italic) {
			italicBox = new JCheckBox("Italic",true);
		}
		else {
			italicBox = new JCheckBox("Italic",false);
		}
		if (highlight) {
			highlightBox = new JCheckBox("Highlight",true);
		}
		else {
			highlightBox = new JCheckBox("Highlight",false);
		}
		// Sets the highlight alpha, from 0 to 255 and starting fully opaque. Its text field is
		// read-only so only the arrows change it, and it is enabled only while highlighting is on.
		transparencyModel = new SpinnerNumberModel(255,0,255,1);
		transparencySpinner = new JSpinner(transparencyModel);
		((JSpinner.DefaultEditor)transparencySpinner.getEditor()).getTextField().setEditable(false);
		if (!highlight) {
			transparencySpinner.setEnabled(false);
		}
		// colorSwatch copies textColor in its constructor, which is why the colors are copied from
		// the panel earlier.
		colorSwatch = new ColorSwatchPanel2(this);
		highlightSwatch = new ColorSwatchPanel(this);
		boldBox.addActionListener(this);
		italicBox.addActionListener(this);
		highlightBox.addActionListener(this);
		p4.add(boldBox);
		p4.add(italicBox);
		p4.add(highlightBox);
		JPanel p5 = new JPanel(new GridLayout(1,0));
		p5.add(new JLabel("Text Color"));
		p5.add(colorSwatch);
		p5.add(new JPanel());
		p4.add(p5);
		JPanel p6 = new JPanel(new GridLayout(1,0));
		p6.add(new JLabel("Highlight Color "));
		p6.add(highlightSwatch);
		p6.add(new JPanel());
		p4.add(p6);
		JPanel p7 = new JPanel();
		p4.add(new JLabel("Highlight Transparency"));
		p7.add(transparencySpinner);
		p4.add(p7);
		p1.add(p4);
		add(p1,BorderLayout.NORTH);
		editorPane = new JEditorPane();
		// The editor gets spell checking with its suggestion popup, plus an edit context menu.
		SpellChecker.register(editorPane);
		editorPane.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
		editorPane.addMouseListener(new EditContextMenuListener());
		editorScroll = new JScrollPane(editorPane);
		editorScroll.setBorder(BorderFactory.createLoweredBevelBorder());
		add(editorScroll,BorderLayout.CENTER);
		JPanel p2=new JPanel();
		okButton=new JButton("OK");
		p2.add(okButton);
		cancelButton=new JButton("Cancel");
		p2.add(cancelButton);
		cancelButton.addActionListener(this);
		okButton.addActionListener(this);
		add(p2,BorderLayout.SOUTH);
		// The font must be built before the first preview, because applyPreview only uses the
		// stored font.
		updateFont();
		applyPreview();
	}
	
	public void valueChanged(ListSelectionEvent e) {
		updateFont();
		applyPreview();
	}
	
	public void actionPerformed(ActionEvent event) {
		Object source=event.getSource();
		if(source == okButton){
			updateFont();
			settings.font = font;
			settings.fontColor = textColor;
			// The highlight color is stored with the spinner value as its alpha, e.g. 128 gives a
			// half-transparent highlight.
			settings.highlightColor = new Color(highlightColor.getRed(),highlightColor.getGreen(),highlightColor.getBlue(),((Integer)transparencyModel.getValue()).intValue());
			// Non-empty text sets tool 6 and drawing on the panel; empty text resets the panel as
			// Cancel does.
			if (!editorPane.getText().equals("") && editorPane.getText() != null) {
				settings.tool = 6;
				settings.text = editorPane.getText();
				settings.drawing = true;
			} else {
				settings.tool = 0;
				settings.resetStatus();
			}
			dispose();
		}
		else if (source == cancelButton) {
			settings.tool = 0;
			settings.resetStatus();
			dispose();
		}
		else if (source == boldBox) {
			// The flag is flipped rather than read from the checkbox, so it matches the box only
			// because both start from the same value.
			if (bold) {
				bold = false;
			} else {
				bold = true;
			}
			updateFont();
			applyPreview();
		}
		else if (source == italicBox) {
			if (italic) {
				italic = false;
			} else {
				italic = true;
			}
			updateFont();
			applyPreview();
		}
		else if (source == highlightBox) {
			if (highlight) {
				highlight = false;
				highlightSwatch.enable(false);
				transparencySpinner.setEnabled(false);
			} else {
				highlight = true;
				highlightSwatch.enable(true);
				transparencySpinner.setEnabled(true);
			}
			// A highlight toggle changes only the panel flag and the control states; the editor
			// preview shows no highlight.
			settings.highlightText = highlight;
		}
	}
	
	/**
	 * Does not rebuild the font, so updateFont must run first after a list or style change.
	 */
	void applyPreview() {
		editorPane.setFont(font);
		editorPane.setForeground(textColor);
	}
	
	/**
	 * Bold and italic combine as bit flags, e.g. both checked gives BOLD|ITALIC. Both lists need a
	 * selection, and the size list holds only numeric strings.
	 */
	void updateFont() {
		fontFamily = (String)familyList.getSelectedValue();
		int size = Integer.parseInt((String)sizeList.getSelectedValue());
		int style = Font.PLAIN;
		if (bold) {
			style = Font.BOLD;
		}
		if (italic) {
			style |= Font.ITALIC;
		}
		font = new Font(fontFamily,style,size);
	}

}
