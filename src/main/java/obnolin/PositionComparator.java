/*
 * Orders PositionedComponent objects by the current offset of their Position, earliest first, and
 * equal offsets compare as 0. Arguments of any other type fail with a ClassCastException.
 */
package obnolin;

import java.util.Comparator;

public class PositionComparator implements Comparator {
	public PositionComparator() {
	}

	public int compare(Object o1,Object o2) {
		int result = 0;
		if (((PositionedComponent)o1).getPosition().getOffset() < ((PositionedComponent)o2).getPosition().getOffset()) {
			result = -1;
		} else if (((PositionedComponent)o1).getPosition().getOffset() > ((PositionedComponent)o2).getPosition().getOffset()) {
			result = 1;
		}
		return result;
	}
}
