/*
 * Stands in for app.isn.Client of the ISN (Inspection Support Network) client library, which no registry serves:
 * the client of an order, as IsnClient.getClient(id) reads it.
 */
package app.isn;

public class Client {

	private String firstName = "";
	private String lastName = "";
	private String email = "";
	private String phone = "";

	Client(String firstName, String lastName, String email, String phone) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.phone = phone;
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

	public String getPhone() {
		return phone;
	}

	public String getDisplayName() {
		return firstName + " " + lastName;
	}
}
