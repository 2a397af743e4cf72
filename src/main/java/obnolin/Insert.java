/*
 * A named group of comment strings with a multi-select flag, plus a static registry of all
 * inserts. Every constructor that takes a name adds the new instance to the registry; the
 * no-argument constructor does not. Lookups scan the registry by exact name. compareTo(Object),
 * the method sorting uses, ignores case, while compareTo(Insert) does not. getInsertComponent
 * turns the comments into a MultiSelectButton.
 */
package obnolin;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;

public class Insert
		implements Comparable
{
	
	String insertName = "";
	boolean multiSelect = false;
	
	ArrayList insertComments = new ArrayList();
	
	/**
	 * A single list shared by all instances. loadInserts and setInserts replace the whole
	 * reference, so inserts constructed earlier stay only in the old list.
	 */
	static ArrayList inserts = new ArrayList();
	
	public static void loadInserts( ArrayList inserts )
	{
		Insert.inserts = inserts;
	}
	
	public String toString()
	{
		return getInsertName();
	}
	
	public static ArrayList getInserts()
	{
		
		return inserts;
		
	}
	
	public static void setInserts( ArrayList inserts )
	{
		
		Insert.inserts = inserts;
		
	}
	
	public boolean isMultiSelect()
	{
		return multiSelect;
	}
	
	public void setMultiSelect( boolean multiSelect )
	{
		this.multiSelect = multiSelect;
	}
	
	public static Insert getInsertWithName( String insertName )
	{
		// Linear scan where the first exact, case-sensitive match wins when names repeat. Null
		// entries are logged and skipped, and null is returned when nothing matches.
		for (int i = 0; i < inserts.size(); i++)
		{
			if (((Insert) inserts.get(i)) == null)
			{
				Localizer.debugLog("inserts was null");
				
			}
			else if (((Insert) inserts.get(i)).getInsertName().equals(insertName))
			{
				return (Insert) inserts.get(i);
			}
		}
		return null;
	}
	
	public static void deleteInsertAt( int i )
	{
		
		inserts.remove(i);
		
	}
	
	public void add( String comment )
	{
		
		insertComments.add(comment);
		
	}
	
	public void delete( String comment )
	{
		
		// Removes only the first entry equal to the given string.
		insertComments.remove(comment);
		
	}
	
	public void deleteCommentAt( int i )
	{
		
		insertComments.remove(i);
		
	}
	
	public ArrayList getInsertComments()
	{
		
		return insertComments;
		
	}
	
	public String getInsertCommentAt( int i )
	{
		
		return (String) insertComments.get(i);
		
	}
	
	public void updateCommentAt( int i, String s )
	{
		
		insertComments.set(i, s);
		
	}
	
	public void setInsertComments( ArrayList insertComments )
	{
		
		this.insertComments = insertComments;
		
	}
	
	public PositionedComponent getInsertComponent( Component parent )
	{
		Localizer.debugLog("Comments " + insertComments.toString());
		
		PositionedComponent b;
		
		// The button receives a toArray snapshot, so later changes to insertComments do not reach
		// it.
		b = new MultiSelectButton(parent,
				insertComments.toArray(), getInsertName());
		
		b.setName(getInsertName());
		return b;
		
	}
	
	public String getInsertName()
	{
		
		return insertName;
		
	}
	
	public void setInsertName( String insertName )
	{
		
		this.insertName = insertName;
		
	}
	
	public Vector getInsertVector()
	{
		
		return new Vector();
		
	}
	
	public ArrayList getInsertArrayComments()
	{
		
		return insertComments;
		
	}
	
	/**
	 * Case-sensitive. Used only when the argument's static type is Insert; sorting the raw list
	 * calls compareTo(Object) instead.
	 */
	public int compareTo( Insert g )
	{
		
		return insertName.compareTo(g.insertName);
		
	}
	

	
	public Insert()
	{
		
	}
	
	public Insert( String insertName )
	{
		// Registration happens before the name is set, so the instance briefly sits in the
		// registry with the default empty name.
		inserts.add(this);
		
		this.insertName = insertName;
		
	}
	
	public Insert( String insertName, ArrayList insertComments )
	{
		inserts.add(this);
		
		this.insertName = insertName;
		this.insertComments = insertComments;
		
	}
	
	public Insert( String insertName, boolean multiSelect )
	{
		// Chaining through this(insertName) adds the instance to the registry exactly once.
		this(insertName);
		this.multiSelect = multiSelect;
		
	}
	
	public Insert( String insertName, ArrayList insertComments, boolean multiSelect )
	{
		this(insertName, insertComments);
		this.multiSelect = multiSelect;
		
	}

	@Override
	public int compareTo(Object e)
	{
		// Lower-casing both names makes "attic" sort before "Basement"; an argument that is not an
		// Insert throws ClassCastException.
		return insertName.toLowerCase().compareTo(((Insert) e).insertName.toLowerCase());
	}
}
