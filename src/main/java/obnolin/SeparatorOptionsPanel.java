/*
 * Lays out a panel with a column of move up, move down, sort, delete and add buttons at the top, a
 * separator combo box in the middle, and a description text field at the bottom. The separator
 * choices are localized strings in public static fields, and the combo holds those same instances.
 * The buttons carry no listeners here; callers get them through the getters and attach their own.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SeparatorOptionsPanel extends JPanel
{
	JButton deleteButton;
	JButton moveUpButton;
	JButton moveDownButton;
	JButton sortButton;
	JButton addButton;
	JTextField separatorField = new JTextField(15);
	JComboBox separatorCombo = new JComboBox();
	JCheckBox includeRatingsBox = new JCheckBox();
	
	/**
	 * Translated once, when the class is initialized.
	 */
	public static String commaOption = Localizer.translate("Comma", Localizer.STYLE_PLAIN);
	public static String bulletOption = Localizer.translate("Bullet", Localizer.STYLE_PLAIN);
	public static String periodOption = Localizer.translate("Period", Localizer.STYLE_PLAIN);
	public static String newLineOption = Localizer.translate("New_Line", Localizer.STYLE_PLAIN);
	public static String newLineBulletOption = Localizer.translate("New_Line_Bullet", Localizer.STYLE_PLAIN);
	public static String newLineBlankOption = Localizer.translate("New_Line_Blank", Localizer.STYLE_PLAIN);
	public static String numberingOption = Localizer.translate("Numbering", Localizer.STYLE_PLAIN);
	public static String newLineNumberingOption = Localizer.translate("New_Line_Numbering", Localizer.STYLE_PLAIN);
	
	JLabel itemSeparatorLabel = new JLabel(Localizer.translate("Item_Separator", Localizer.STYLE_CENTERED));
	JLabel descriptionLabel = new JLabel(Localizer.translate("Description_Text", Localizer.STYLE_CENTERED));
	
	public SeparatorOptionsPanel()
	{
		deleteButton = new JButton(Localizer.translate("Delete", Localizer.STYLE_PLAIN));
		// HTML labels make the arrow entities show as arrow glyphs.
		moveUpButton = new JButton("<html>" + Localizer.translate("Move", Localizer.STYLE_PLAIN) + " &uArr;</html>");
		moveDownButton = new JButton("<html>" + Localizer.translate("Move", Localizer.STYLE_PLAIN) + " &dArr;");
		sortButton = new JButton(Localizer.translate("Sort", Localizer.STYLE_PLAIN));
		addButton = new JButton(Localizer.translate("Add", Localizer.STYLE_PLAIN));
		
		setLayout(new BorderLayout());
		setAlignmentX(Component.LEFT_ALIGNMENT);
		
		// Five rows of one column give each button the same height, in the order added.
		JPanel buttonPanelA = new JPanel(new GridLayout(5,1));
		buttonPanelA.add(moveUpButton);
		buttonPanelA.add(moveDownButton);
		buttonPanelA.add(sortButton);
		buttonPanelA.add(deleteButton);
		buttonPanelA.add(addButton);
		add(buttonPanelA, BorderLayout.NORTH);

		JPanel separatorPanel = new JPanel(new BorderLayout());
		separatorPanel.add(itemSeparatorLabel, BorderLayout.NORTH);
		separatorCombo.addItem(commaOption);
		separatorCombo.addItem(bulletOption);
		separatorCombo.addItem(periodOption);
		separatorCombo.addItem(newLineOption);
		separatorCombo.addItem(newLineBulletOption);
		separatorCombo.addItem(newLineBlankOption);
		separatorCombo.addItem(numberingOption);
		separatorCombo.addItem(newLineNumberingOption);
		separatorPanel.add(separatorCombo, BorderLayout.SOUTH);
		add(separatorPanel, BorderLayout.CENTER);
		
		JPanel descriptionPanel = new JPanel(new BorderLayout());
		descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);
		descriptionPanel.add(separatorField, BorderLayout.CENTER);
		includeRatingsBox.setText("Include Ratings");
		if(MainFrame.templateInfo.showRatings)
		{
		}
		add(descriptionPanel, BorderLayout.SOUTH);
		
		// A zero minimum width lets layouts shrink the panel horizontally while it keeps at least
		// 150 pixels of height.
		setMinimumSize(new Dimension(0,150));
		
		validate();
	}
	
	/**
	 * A second call does nothing, because removeItem ignores items that are no longer in the
	 * combo's model.
	 */
	public void removeNumberingOptions()
	{
		separatorCombo.removeItem(numberingOption);
		separatorCombo.removeItem(newLineNumberingOption);
		separatorCombo.validate();
	}
	
	public JTextField getSeparatorField() {
		return separatorField;
	}

	public JComboBox getSeparatorCombo() {
		return separatorCombo;
	}

	public JButton getDeleteButton()
	{
		return deleteButton;
	}
	
	public JButton getMoveUpButton()
	{
		return moveUpButton;
	}
	
	public JButton getMoveDownButton()
	{
		return moveDownButton;
	}
	
	public JButton getSortButton()
	{
		return sortButton;
	}
	
	public JButton getAddButton()
	{
		return addButton;
	}
	
	
}
