/*
 * Stands in for app.isn.Agent of the ISN (Inspection Support Network) client library, which no registry serves:
 * a real estate agent of an order, as IsnClient.getAgent(id) reads it.
 */
package app.isn;

public class Agent {

	private String firstName = "";
	private String lastName = "";
	private String email = "";
	private String agency = "";

	public Agent() {
	}

	Agent(String firstName, String lastName, String email, String agency) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.agency = agency;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getEmail() {
		return email;
	}

	// The agent's company
	public String getAgency() {
		return agency;
	}

	public String getDisplayName() {
		return firstName + " " + lastName;
	}
}
