/*
 * Keeps the contact form in step with the table: when the selected row changes, it copies that
 * row's values from the table model into the matching form fields of its ContactPanel2. It reads
 * the model it captured at construction, so it has to be created after the table has its final
 * model.
 */
package obnolin;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class ContactSelectionListener implements ListSelectionListener
{
	ContactSelectionListener(ContactPanel2 contactPanel, JTable table)
	{
		this.panel = contactPanel;
		this.table = table;
		// Captured once, so if the table later gets a new model, this listener still reads the old
		// one.
		this.model = table.getModel();
	}

	public void valueChanged(ListSelectionEvent e)
	{
		int selectedRow;
		// Events from other sources, disabled row selection or a cleared selection (row -1) are
		// ignored, so the form keeps its last values when a row is deselected.
		if (e.getSource() == this.table.getSelectionModel()
				&& this.table.getRowSelectionAllowed()
				&& this.table.getSelectedRow() > -1)
		{
			Localizer.debugLog("Table Model" + this.table.getModel());
			Localizer.debugLog("Row Selection Made");
			
			// The view row is used directly as a model row, which holds only while the table is
			// neither sorted nor filtered.
			selectedRow = this.table.getSelectedRow();
			
			Localizer.debugLog("Selected Row:" + selectedRow);
			
			// The model's column order is not the form's order: for example, column 3 goes to
			// phone, 4 to emailAlt, 11 to postalCode and 17 to the agent combo. Each value is cast
			// to String, so a cell holding another type throws ClassCastException; a null value
			// clears the field.
			panel.firstName.setText((String) this.model.getValueAt(selectedRow, 0));
			panel.lastName.setText((String) this.model.getValueAt(selectedRow, 1));
			panel.company.setText((String) this.model.getValueAt(selectedRow, 2));
			panel.emailAlt.setText((String) this.model.getValueAt(selectedRow, 4));
			panel.phone.setText((String) this.model.getValueAt(selectedRow, 3));
			panel.fax.setText((String) this.model.getValueAt(selectedRow, 5));
			panel.mobile.setText((String) this.model.getValueAt(selectedRow, 6));
			panel.email.setText((String) this.model.getValueAt(selectedRow, 7));
			panel.address.setText((String) this.model.getValueAt(selectedRow, 8));
			panel.city.setText((String) this.model.getValueAt(selectedRow, 9));
			panel.state.setText((String) this.model.getValueAt(selectedRow, 10));
			// If the combo is not editable and the value is not one of its items, JComboBox keeps
			// its current selection.
			panel.agentCombo.setSelectedItem((String) this.model.getValueAt(selectedRow, 17));
			panel.zipCode.setText((String) this.model.getValueAt(selectedRow, 14));
			panel.licenseNumber.setText((String) this.model.getValueAt(selectedRow, 16));
			panel.postalCode.setText((String) this.model.getValueAt(selectedRow, 11));
			panel.companyPhone.setText((String) this.model.getValueAt(selectedRow, 12));
			panel.companyFax.setText((String) this.model.getValueAt(selectedRow, 13));
			panel.notesArea.setText((String) this.model.getValueAt(selectedRow, 15));
			
			Localizer.debugLog((String) this.model.getValueAt(selectedRow, 0));
		}

		if(e.getValueIsAdjusting())
		{
			// The user is still manipulating the selection.
		}
		
	}

	JTable table;
	TableModel model;
	final ContactPanel2 panel;
	
	

}
