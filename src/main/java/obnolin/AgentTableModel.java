package obnolin;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * This is the model used for the processor table.
 * The table is updated whenever the model changes.
 * For the Agent table.  This is originaly based on
 * the validation table model so code is similar.
 */
public class AgentTableModel extends DefaultComboBoxModel implements TableModel
{
	/**
	 * Only four columns are shown, so getValueAt and setValueAt reach cases 4 to 17 only after
	 * setColumnNames supplies a longer array.
	 */
	private String[] columnNames = {
			Localizer.translate("Agent_First_Name", Localizer.STYLE_HTML),
			Localizer.translate("Agent_Last_Name", Localizer.STYLE_HTML),
			Localizer.translate("Agent_Company", Localizer.STYLE_HTML),
			Localizer.translate("Agent_Work_Phone", Localizer.STYLE_HTML)  };
	/** List of AgentInfo objects.*/
	public ArrayList agents = new ArrayList();

	/**
	 * Constructor
	 */
	public AgentTableModel()
	{

	}

	/**
	 * Throws IndexOutOfBoundsException for a row outside the list; use getAgentAt when the row may
	 * be -1.
	 */
	public AgentInfo getAgent(int rowNumber)
	{
		return((AgentInfo) agents.get(rowNumber));
	}

	/**
	 * The agent of a row, or null when no such row (e.g. nothing chosen: -1).
	 */
	public AgentInfo getAgentAt(int rowNumber)
	{
		if(rowNumber < 0 || rowNumber >= agents.size())
		{
			return(null);
		}
		return(getAgent(rowNumber));
	}

	/**
	 * Adds the specified TableModelListener.
	 * @param listener	The listener to add.
	 */
	public void addTableModelListener(TableModelListener listener)
	{
		// Table listeners share the listenerList inherited from the combo box model, keyed by
		// TableModelListener so fireTableChanged can tell them apart from the list listeners.
		this.listenerList.add(TableModelListener.class, listener);
	}

	/**
	 * Removes the specified TableModelListener.
	 * @param listener	The listener to remove.
	 */
	public void removeTableModelListener(TableModelListener listener)
	{
		this.listenerList.remove(TableModelListener.class, listener);
	}

	/**
	 * Returns the number of columns displayed in the table.
	 * @return	The number of columns displayed in the table.
	 */
	public int getColumnCount()
	{
		return(this.columnNames.length);
	}

	/**
	 * Returns the number of rows displayed in the table
	 * @return	The number of rows displayed in the table.
	 */
	public int getRowCount()
	{
		return(this.agents.size());
	}

	/**
	 * Returns the name of the specified column.
	 * @param	columnIndex		The column index
	 * @return	The name of the specified column.
	 */
	public String getColumnName(int columnIndex)
	{
		return(this.columnNames[columnIndex]);
	}
	/**
	 * getColumnCount follows the new array at once, but no event is fired, so a table keeps its
	 * old columns until its structure is rebuilt.
	 */
	public void setColumnNames(String[] colNames){
		this.columnNames = colNames;

	}
	/**
	 * Gets the value at the specified row and column in the table.
	 * @param	rowIndex		The row index.
	 * @param	columnIndex		The column index.
	 * @return	The value at the specified row and column in the table.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Column indexes outside 0 to 17 fall through to an empty string.
		AgentInfo agent = (AgentInfo) this.agents.get(rowIndex);
		Localizer.debugLog("Updating (" + rowIndex + "," + columnIndex + ")");
		switch(columnIndex)
		{
			case 0: // First Name
				return(agent.getFirstName());
			case 1: //  last name
				return(agent.getLastName());
			case 2: // Company
				return(agent.getCompanyName());
			case 3: // workphone
				return(agent.getWorkPhone());
			case 4: // Email
				return(agent.getEmail());
			case 5: // Cell phone
				return(agent.getCellPhone());
			case 6: // work fax
				return(agent.getWorkFax());
			case 7: // home phone
				return(agent.getHomePhone());
			case 8: // address
				return(agent.getAddress());
			case 9: // address2
				return(agent.getAddress2());
			case 10: // city
				return(agent.getCity());
			case 11: // website
				return(agent.getWebsite());
			case 12: // home fax
				return(agent.getHomeFax());
			case 13: // pager
				return(agent.getPager());
			case 14: // zip
				return(agent.getZip());
			case 15: // notes
				return(agent.getNotes());
			case 16: // ISN Agent ID
				return(agent.getISNAgentID());
			case 17: // state
				return(agent.getState());

		}
		return(new String());
		}

	/**
	 * Returns the class of the data in the specified column.
	 * @param	columnIndex		The column index.
	 * @return	The class of the data in the specified column.
	 */
	public Class getColumnClass(int columnIndex)
	{
		Localizer.debugLog("getColumnClass #" + columnIndex);
		// Reads row 0, so on an empty table this throws IndexOutOfBoundsException; a null value in
		// row 0 makes the column a String column.
		if(this.getValueAt(0, columnIndex)==null)
		{
			Localizer.debugLog("value at 0, " + columnIndex + " is null");
			return(new String().getClass());
		}
		if(this.getValueAt(0, columnIndex).getClass()==null)
		{
			Localizer.debugLog("getClass value at 0, " + columnIndex + " is null. Value was: " + this.getValueAt(0, columnIndex));
		}

		return(this.getValueAt(0, columnIndex).getClass());
	}

	/**
	 * Returns true if the specified cell is editable.
	 * @param	rowIndex		The row index.
	 * @param	columnIndex		The column index.
	 * @return	True if the specified cell is editable.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return(false);
	}


	/**
	 * For checking to see if really in model
	 * @param agent
	 * @return
	 */
	public int getAgentIndex(AgentInfo agent)
	{
		return(agents.indexOf(agent));
	}

	/**
	 * Finds an agent by their ISN agent id.
	 * @param id  the ISN Agent ID
	 * @return
	 */
	public AgentInfo findAgentById(String id)
	{
		for(int i=0; i<agents.size(); i++)
		{
			AgentInfo current = (AgentInfo) getAgent(i);
			// Returns the first match in the current sorted order; an agent whose id is null
			// throws NullPointerException here.
			if (current.getISNAgentID().equals(id))
			{
				return(current);
			}
		}
		return(null);
	}

	/**
	 * Finds an agent by an id for the ISN agent
	 * @param id an id for an Agent
	 * @return the index for the current agent id, or -1 if we can't find the agent
	 */
	public int indexOfAgentId(String id)
	{
		for(int i=0; i<agents.size(); i++)
		{
			AgentInfo current = (AgentInfo) getAgent(i);
			// The index is only valid until the next refresh, which re-sorts the list.
			if (current.getISNAgentID().equals(id))
			{
				return(i);
			}
		}

		return(-1);
	}
	/**
	 * Finds an agent by their email address.
	 * @param email an e-mail address
	 * @return
	 */
	public AgentInfo findAgentByEmail(String email)
	{
		for(int i=0; i<agents.size(); i++)
		{
			AgentInfo current = (AgentInfo) getAgent(i);
			// An agent whose email is null throws NullPointerException here.
			if (current.getEmail().equals(email))
			{
				return(current);
			}
		}
		return(null);
	}

	/**
	 * Replaces the row without sorting or firing any event; the table and combo box show it only
	 * after refresh.
	 */
	public void setAgent(int index, AgentInfo agent)
	{
		agents.set(index, agent);
	}
	/**
	 * Sets the value at the specified row and column in the table.
	 * @param value		The value to store.
	 * @param rowIndex		The row index.
	 * @param columnIndex		The column index.
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		// Every case casts to String, so a value of another type throws ClassCastException; an
		// unknown column changes nothing but still fires an update.
		AgentInfo agent = (AgentInfo) this.agents.get(rowIndex);

		switch(columnIndex)
		{
		case 0: // First Name
				agent.setFirstName((String)value);
				break;
			case 1: //  last name
				agent.setLastName((String)value);
				break;
			case 2: // Company
				agent.setCompanyName((String)value);
				break;
			case 3: // workphone
				agent.setWorkPhone((String)value);
				break;
			case 4: // Email
				agent.setEmail((String)value);
				break;
			case 5: // Cell phone
				agent.setCellPhone((String)value);
				break;
			case 6: // work fax
				agent.setWorkFax((String)value);
				break;
			case 7: // home phone
				agent.setHomePhone((String)value);
				break;
			case 8: // address
				agent.setAddress((String)value);
				break;
			case 9: // address2
				agent.setAddress2((String)value);
				break;
			case 10: // city
				agent.setCity((String)value);
				break;
			case 11: // website
				agent.setWebsite((String)value);
				break;
			case 12: // home fax
				agent.setHomeFax((String)value);
				break;
			case 13: // pager
				agent.setPager((String)value);
				break;
			case 14: // zip
				agent.setZip((String)value);
				break;
			case 15: // notes
				agent.setNotes((String)value);
				break;
			case 16: // ISN Agent ID
				agent.setISNAgentID((String)value);
				break;
			case 17: // state
				agent.setState((String)value);
				break;

		}
		this.fireTableCellUpdated(rowIndex, columnIndex);
	}

	/**
	 * Adds an agent to the table
	 * @param agent	The agent to add to the table.
	 */
	public void addRow(AgentInfo agent)
	{
		Localizer.debugLog("in addRow");
		// refresh re-sorts, so the new agent is not necessarily the last row; look it up with
		// getAgentIndex.
		this.agents.add(agent);
		this.refresh();
	}
	/**
	 * Adds an empty agent to the table
	 */
	public void addAgent()
	{
		Localizer.debugLog("in addAgent");
		// All 18 constructor arguments are empty strings.
		this.addRow(new AgentInfo("","","","","","","","","","","","","","","","", "","" ));
	}

	/**
	 * Removes a agent from the table.
	 * @param rowIndex	The row index of the agent to remove.
	 */
	public void removeRow(int rowIndex)
	{
		AgentInfo config = (AgentInfo) this.agents.get(rowIndex);
		// Removes the first element equal to the one at rowIndex.
		this.agents.remove(config);
		// The delete event goes out first; refresh then fires a full data change as well.
		this.fireTableRowsDeleted(rowIndex, rowIndex);
		this.refresh();

	}

	/**
	 * Sorts all elements in our list
	 */
	public void refresh()
	{
		// AgentComparator decides the row order, so row indexes change with every refresh.
		if(getRowCount()>1)
		{
			Collections.sort(agents, new AgentComparator());
		}
		// Table listeners are told before the combo box entries are rebuilt.
		this.fireTableDataChanged();
		// removeAllElements and addElement each fire list events to the combo box listeners.
		this.removeAllElements();
		// we refresh our combo box elements to avoid duplication
		for(int i=0; i<agents.size(); i++)
		{
			this.addElement( ((AgentInfo) this.agents.get(i)).getComboBoxName() );
		}
	}
	/**
	 * Fires a change event of the data.
	 */
	public void fireTableDataChanged()
	{
		// An event carrying only the source means any row may have changed, including the row
		// count.
		this.fireTableChanged(new TableModelEvent(this));
	}

	/**
	 * Fires a rows deleted event.
	 * @param	firstRow	The first affected row.
	 * @param	lastRow		The last affected row.
	 */
	public void fireTableRowsDeleted(int firstRow, int lastRow)
	{
		this.fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
	}

	/**
	 * Fires a cell updated event.
	 * @param	row		The row of the affected cell.
	 * @param	cell	The column of the affected cell.
	 */
	public void fireTableCellUpdated(int row, int cell)
	{
		this.fireTableChanged(new TableModelEvent(this, row, row, cell));
	}

	/**
	 * Creates a table changed event.
	 * @param	event	The event to be fired.
	 */
	public void fireTableChanged(TableModelEvent event)
	{
		Object listeners[] = this.listenerList.getListenerList();
		// The listener list holds class and listener pairs, so it is walked two at a time from the
		// end, and only TableModelListener entries are called.
		for(int i=listeners.length-2; i>=0; i-=2)
		{
			if(listeners[i]==TableModelListener.class)
			{
				((TableModelListener) listeners[i+1]).tableChanged(event);
			}
		}
	}
}
