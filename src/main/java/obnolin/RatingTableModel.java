/*
 * Presents the rating settings panel's name list as a two-column table: column 0 is an
 * always-unticked check box, and column 1 shows and edits each name. Row count follows the list
 * size.
 */
package obnolin;

import javax.swing.table.AbstractTableModel;

class RatingTableModel extends AbstractTableModel {

    final RatingSettingsPanel owner;

    RatingTableModel(RatingSettingsPanel x) {
        super();
        owner = x;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return owner.ratingNames.size();
    }

    /**
     * Column 0 yields Boolean, so JTable draws a check box. Column 1 reads row 0, so an empty name
     * list makes this throw.
     */
    @Override
    public Class getColumnClass(int i) {

        //the value type differs by column, so take the class from the first row
        return this.getValueAt(0, i).getClass();
    }

    @Override
    public String getColumnName(int i) {

        if (i == 0) {
            return "Choice";
        } else {
            return "Rating Name";
        }
    }

    @Override
    public boolean isCellEditable(int i, int i1) {

        //only allow the text fields to be edited
        if (i1 == 1) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public Object getValueAt(int i, int i1) {
        if (i1 == 0) {
            // Never stored: column 0 is not editable and setValueAt ignores it, so the box always
            // shows unticked.
            return new Boolean(false);
        } else {
            return (String) owner.ratingNames.get(i);
        }
    }

    @Override
    public void setValueAt(Object o, int i, int i1) {

        if (i1 == 1) {
            owner.ratingNames.set(i, (String) o);
            // Tells the table that this one cell changed so it repaints.
            fireTableCellUpdated(i, i1);
        }
    }
}
