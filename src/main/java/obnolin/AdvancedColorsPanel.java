/*
 * Builds a settings panel that shows the advanced color list held in MainFrame.templateInfo as a
 * table, with buttons to reorder, add and delete entries and a checkbox that turns advanced color
 * options on or off. The colors are stored in templateInfo as hex strings and converted with
 * Localizer whenever they are read or compared. All four buttons share one ColorListActionListener
 * built with this panel, and swapColors rewrites column 1 of two rows through the table model.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/** Provides panel with advanced color option support */
@SuppressWarnings("serial")
public class AdvancedColorsPanel extends JPanel {

	TableModel colorTableModel;
	JTable colorTable;

	/**
	 * Its selected state mirrors templateInfo's advanced color flag; the constructor loads it and
	 * toggleAdvancedColors writes it back.
	 */
	JCheckBox advancedCheckBox = new JCheckBox(Localizer.translate(
			"Enable_Advanced_Colors", Localizer.STYLE_HTML));

	public AdvancedColorsPanel() {

		colorTableModel = new AdvancedColorTableModel(this);

		colorTable = new JTable(colorTableModel);

		JScrollPane advColorScrollPane = new JScrollPane(colorTable);

		// Applies to any column whose class is Color, so those cells show a swatch and open a
		// color editor.
		colorTable.setDefaultRenderer(Color.class, new ColorCellRenderer(true));
		colorTable.setDefaultEditor(Color.class, new ColorEditor());

		// Caps columns 0 and 1 at 100 pixels so they never widen when the panel grows.
		colorTable.getColumnModel().getColumn(0).setPreferredWidth(100);
		colorTable.getColumnModel().getColumn(0).setMaxWidth(100);
		colorTable.getColumnModel().getColumn(1).setPreferredWidth(100);
		colorTable.getColumnModel().getColumn(1).setMaxWidth(100);

		// build layout...
		setLayout(new BorderLayout());

		// Axis 1 is BoxLayout.Y_AXIS, so the buttons and checkbox stack vertically.
		Box optionsBox = new Box(1);

		JButton moveUpButton = new JButton(Localizer.translate("Move_Up",
				Localizer.STYLE_CENTERED));
		moveUpButton.setName("Move Up");
		// buttonListener is declared further down, but Java runs every field initializer before
		// the constructor body, so it is already set here.
		moveUpButton.addActionListener(buttonListener);

		JButton moveDownButton = new JButton(Localizer.translate("Move_Down",
				Localizer.STYLE_CENTERED));
		moveDownButton.setName("Move Down");
		moveDownButton.addActionListener(buttonListener);

		JButton addButton = new JButton(Localizer.translate("Add",
				Localizer.STYLE_CENTERED));
		addButton.setName("Add Color");
		addButton.setToolTipText("Add Color Description");
		addButton.addActionListener(buttonListener);

		JButton deleteButton = new JButton(Localizer.translate("Delete",
				Localizer.STYLE_CENTERED));
		deleteButton.setName("Delete Color");
		deleteButton.setToolTipText("Delete Color Description");
		deleteButton.addActionListener(buttonListener);

		JLabel detailsLabel = new JLabel(Localizer.translate(
				"Advanced_Colors_Description", Localizer.STYLE_CENTERED));

		advancedCheckBox.setSelected(MainFrame.templateInfo
				.isAdvancedColorOptions());
		advancedCheckBox
				.addActionListener(new AdvancedColorsToggleListener(this));

		optionsBox.add(moveUpButton);
		optionsBox.add(moveDownButton);
		JLabel toplistSpaceLabel = new JLabel("     ");
		optionsBox.add(toplistSpaceLabel);
		optionsBox.add(addButton);
		optionsBox.add(deleteButton);
		optionsBox.add(new JLabel("    "));
		optionsBox.add(toplistSpaceLabel);
		optionsBox.add(advancedCheckBox);

		add(detailsLabel, BorderLayout.NORTH);
		add(advColorScrollPane, BorderLayout.CENTER);
		add(optionsBox, BorderLayout.EAST);

	} // end build panel

	// enable or disable advanced color options
	void toggleAdvancedColors(ActionEvent evt) {
		MainFrame.templateInfo.setAdvancedColorOptions(advancedCheckBox
				.isSelected());
	}

	// swap two colors in the table model
	public void swapColors(int theColor1, int theColor2) {
		// The color at theColor2 is saved first because the first write replaces row theColor2;
		// swapping rows 2 and 3 stores row 3's color, writes row 2's color into row 3, then the
		// saved color into row 2.
		Color tempColor = Localizer.colorFromHex((String) MainFrame.templateInfo
				.getAdvancedColors().get(theColor2));

		// set lower valued color on top of upper one
		colorTable.getModel().setValueAt(
				Localizer.colorFromHex((String) MainFrame.templateInfo
						.getAdvancedColors().get(theColor1)), theColor2, 1);
		// set tempColor as lower valued
		colorTable.getModel().setValueAt(tempColor, theColor1, 1);
	}

	public ActionListener buttonListener = new ColorListActionListener(this);

	/**
	 * @return - returns the index of a color if it's in the colors defined for
	 *         the advanced color panel.
	 */
	public static int indexOfColor(Color theColor) {
		// A linear scan that compares stored hex strings with toHexString's output and returns the
		// first match; with duplicates it returns the lower index, and with no match it returns
		// -1.
		for (int z = 0; z < MainFrame.templateInfo.getAdvancedColors().size(); z++) {
			if (MainFrame.templateInfo.getAdvancedColors().get(z)
					.equals(Localizer.toHexString(theColor))) {
				return z;
			}
		}
		return -1;
	}
}
