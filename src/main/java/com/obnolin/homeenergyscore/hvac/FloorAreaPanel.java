/*
 * Collects the conditioned floor area of a building as a list of section rows, each a
 * SectionRowPanel holding an area spinner and a floors spinner, shown in a fixed-height scroll
 * pane. The user adds rows or removes the last one, and the remove button stays disabled whenever
 * only one row is left. calculateTotal multiplies each row's area by its floor count, sums the
 * results, clamps the total to 250..25000 with an error dialog, and saves the raw per-row values
 * in areas and floors. Those two lists can be passed back into a new panel: the constructor
 * rebuilds the first two rows, and restoreSections, reached through restoreSavedSections, adds the
 * rest.
 */
package com.obnolin.homeenergyscore.hvac;

import obnolin.Localizer;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.AncestorEvent;

/*This panel may be used to set the conditioned floor area for each part */
public class FloorAreaPanel extends JPanel{

	private JLabel areaLabel;
	private JScrollPane scrollPane;
	private JPanel contentPanel;
	private JPanel labelRowPanel;
	private JPanel sectionsPanel;
	private JPanel buttonPanel;
	private JButton addButton;
	private JButton removeButton;
	private JPanel bottomPanel;
	private JPanel spacerPanel;
	private JPanel emptyPanel;
	private JLabel headerLabel;
	private JPanel headerPanel;
	
	/**
	 * Holds the SectionRowPanel rows in display order, so the last entry is always the bottom row
	 * that removeLastSection takes off.
	 */
	ArrayList rows;
	/**
	 * Stays false until calculateTotal has run at least once; until then getAreas and getFloors
	 * return null even if restore lists were passed in.
	 */
	boolean calculated = false;
	ArrayList areas; //final areas. Set on calculateTotal call. needed for restores
	ArrayList floors; //corresponding final floors. Set on calculateTotal call. needed for restores

	/**
	 * Builds the widgets before rows exists; the public constructor then adds rows, so this must
	 * run first.
	 */
	private FloorAreaPanel(){
		initComponents();
		rows = new ArrayList();
	}

	/**
	 * areas and floors are parallel lists, and floors needs at least as many entries as areas. A
	 * null areas means a fresh panel, which starts with one empty row.
	 */
	public FloorAreaPanel(ArrayList areas, ArrayList floors){
		this();
		this.areas = areas;
		this.floors = floors;
		
		if(areas != null){
			int index = 0;
			for(
					Iterator <Integer>areaIter = areas.iterator();
					areaIter.hasNext();
				){
				Integer area = areaIter.next();
				if(index < 2){ //first two rows are restored here, the rest once the panel is shown
					SectionRowPanel newRow = new SectionRowPanel(rows.size()+1);
					newRow.areaSpinner.setValue(area);
					newRow.floorsSpinner.setValue(floors.get(index));
					sectionsPanel.add(newRow);
					rows.add(newRow); 
					// Example: with three saved areas, this enables remove once the second row is
					// added; restoreSections later adds row 3.
					if(rows.size() == 2) removeButton.setEnabled(true); //rows.size already counts the row added above
				}
				index++;
			}
		}else{
			// Presses addButton programmatically, which runs its registered listener, so a new
			// panel does not start with zero rows.
			addButton.doClick();
		}
	}

	private void initComponents () {

		headerPanel = new JPanel();
		headerLabel = new JLabel();
		emptyPanel = new JPanel();
		contentPanel = new JPanel();
		labelRowPanel = new JPanel();
		areaLabel = new JLabel();
		scrollPane = new JScrollPane();
		sectionsPanel = new JPanel();
		spacerPanel = new JPanel();
		buttonPanel = new JPanel();
		addButton = new JButton();
		removeButton = new JButton();
		bottomPanel = new JPanel();

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		headerLabel.setText("<html>Enter the Conditioned Floor Area for each section of the building here.<br>"
				+ "Also mention the number of floors in that section.<br>"
				+ "The program will calculate and update the total Conditioned Floor Area automatically.</html>");
		headerPanel.add(headerLabel);

		add(headerPanel);

		add(emptyPanel);

		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

		labelRowPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		areaLabel.setText("Conditioned Floor Area (square feet)");
		labelRowPanel.add(areaLabel);

		contentPanel.add(labelRowPanel);

		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// A width of 32767 lets the list stretch sideways while its height stays fixed at 100
		// pixels; extra rows scroll instead of growing the panel.
		scrollPane.setMaximumSize(new Dimension(32767, 100));
		scrollPane.setMinimumSize(new Dimension(100, 100));
		scrollPane.setPreferredSize(new Dimension(100, 100));
		
		sectionsPanel.setMinimumSize(new Dimension(155, 100));
		// The rows from index 2 on are rebuilt only once sectionsPanel gets an ancestor, through
		// this listener.
		sectionsPanel.addAncestorListener(new AncestorAddedListener(this));
		sectionsPanel.setLayout(new BoxLayout(sectionsPanel, BoxLayout.Y_AXIS));
		scrollPane.setViewportView(sectionsPanel);

		contentPanel.add(scrollPane);
		contentPanel.add(spacerPanel);

		addButton.setText("Add Another Section");
		addButton.addActionListener(new AddRowListener(this));
		buttonPanel.add(addButton);

		removeButton.setText("Remove Last Section");
		// Starts disabled because the panel opens with fewer than two rows, and at least one row
		// must always remain.
		removeButton.setEnabled(false);
		removeButton.addActionListener(new RemoveLastRowListener(this));
		buttonPanel.add(removeButton);

		contentPanel.add(buttonPanel);
		contentPanel.add(bottomPanel);
		add(contentPanel);
	}

	private void addSection(ActionEvent evt) {
		// Rows are numbered from 1 by their position, so with two rows present the new row gets
		// number 3.
		SectionRowPanel newRow = new SectionRowPanel(rows.size()+1);
		sectionsPanel.add(newRow);
		// validate and repaint make the new row appear right away inside the scroll pane.
		validate();
		repaint();
		rows.add(newRow); 

		// The check is for exactly 2 because this is the only point where the count rises from the
		// disabled state of one row.
		if(rows.size() == 2) removeButton.setEnabled(true);
	}

	final void removeLastSection(ActionEvent evt) {
		// Needs at least one row; the remove button is disabled at one row, so pressing it can
		// never empty the list.
		SectionRowPanel removeRow = (SectionRowPanel) rows.get(rows.size() - 1);
		sectionsPanel.remove(removeRow);
		validate();
		repaint();
		rows.remove(removeRow); 

		if(rows.size() == 1) removeButton.setEnabled(false);
	}

	private void restoreSections (AncestorEvent evt) {

		if(areas != null && areas.size() > 2){
			int index = 0;
			for(
					Iterator <Integer>areaIter = areas.iterator();
					areaIter.hasNext();
				){
				Integer area = areaIter.next();
				// Starts from the third saved entry so that rows already rebuilt by the
				// constructor are not added twice. The new rows keep numbering on from
				// rows.size().
				if(index >= 2){ //0 - first, 1- second row will already be restored with init 
					SectionRowPanel newRow = new SectionRowPanel(rows.size()+1);
					newRow.areaSpinner.setValue(area);
					newRow.floorsSpinner.setValue(floors.get(index));
					sectionsPanel.add(newRow);
					rows.add(newRow); 
				}
				index++;
			}
			validate();
			repaint();
		}
	}

	public int calculateTotal(){
		// save current inputs for future restores/inits
		areas = new ArrayList();
		floors = new ArrayList();

		Localizer.debugLog("Calculating total");

		int total = 0;
		for(
				Iterator <SectionRowPanel>rowIt = rows.iterator();
				rowIt.hasNext();
			){
			SectionRowPanel currow = (SectionRowPanel)rowIt.next();

			// The casts assume integer spinner models; a spinner holding any other Number type
			// would throw ClassCastException here.
			int val = (Integer) currow.areaSpinner.getValue();
			int fval = (Integer) currow.floorsSpinner.getValue();

			// The raw per-row values are saved, not the clamped total, so a restore shows exactly
			// what the user entered.
			areas.add(val); //saved for future restores/inits
			floors.add(fval); //saved for future restores/inits 

			Localizer.debugLog("Value:"+val+" x "+fval);
			// Example: rows of 1200 x 2 and 500 x 1 give 2400 + 500 = 2900.
			total = total + (val * fval);
		}
		Localizer.debugLog("Total Area - "+total);
		// Set before the range checks, so the saved lists can be read even when the total is then
		// clamped.
		calculated = true;
		// Example: a total of 30000 shows the dialog and returns 25000; a total of 0 falls through
		// to the next check and returns 250.
		if(total > 25000){
			JOptionPane.showMessageDialog(null, 
					"Total conditioned floor area is exceeding maximum allowed (25000 square feet).\n"
							+ "Please review the entered data.", 
							"Data Validation Error", 
							JOptionPane.ERROR_MESSAGE);
			return 25000;
		}
		if(total < 250){
			JOptionPane.showMessageDialog(null, 
					"Total conditioned floor area is less than minimum allowed (250 square feet).\n"
							+ "Please review the entered data.", 
							"Data Validation Error", 
							JOptionPane.ERROR_MESSAGE);
			return 250;
		}
		return total;
	}

	public ArrayList getAreas(){
		// Returns the panel's own list rather than a copy, so a later calculateTotal replaces it
		// instead of changing what an earlier caller holds.
		if(calculated) return areas;
		return null;
	}

	public ArrayList getFloors(){
		if(calculated) return floors;
		return null;
	}

	// Accessors used by the listener classes
	static void restoreSavedSections(FloorAreaPanel panel, AncestorEvent evt) {
		// Gives a class outside this one a way to call the private restoreSections.
		panel.restoreSections(evt);
	}

	/**
	 * Same idea for the private addSection; removeLastSection is package-visible, so it needs no
	 * such wrapper.
	 */
	static void addSectionClicked(FloorAreaPanel panel, ActionEvent evt) {
		panel.addSection(evt);
	}
}
