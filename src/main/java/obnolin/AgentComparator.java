package obnolin;

import java.util.Comparator;

/**
 * Orders the address book by the agents' names as shown in the agent combo box.
 * A new, blank agent comes first.
 */
public class AgentComparator implements Comparator {

    public int compare(Object first, Object second) {
        // Case is ignored. A blank agent's name is " - ", which sorts before names starting with a
        // letter or digit.
        return ((AgentInfo) first).getComboBoxName().compareToIgnoreCase(((AgentInfo) second).getComboBoxName());
    }
}
