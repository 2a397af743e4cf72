/*
 * Stands in for the Home Owners Network (HON) service, which can't be reached from here: POST /add-client, the form that
 * MainFrame.submitClientToHon sends (the inspector's HON login; the client's name, e-mail, phone and address; the property
 * options of com.norririx.ClientPropertiesPanel; the appliances as Appliance0, Brand0, ModelNum0, SerialNum0, ...).
 * The login is checked against the one the server was started with, and the client's name and e-mail are required. The
 * client (every field but the password) is kept in <data>/clients/<e-mail>.properties; the reply is the client's
 * membership status: created, or updated when the same e-mail was submitted before.
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.HonStandIn -Dexec.args="8091 hon-data inspector secret"
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class HonStandIn extends StandInServer {

	private final File clients;
	private final String user, password;

	public static void main(String[] args) throws IOException {
		HonStandIn hon = start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
		System.out.println("HON stand-in on http://127.0.0.1:" + hon.port() + " (data in " + new File(args[1]).getAbsolutePath() + ")");
	}

	/** Starts the server on 127.0.0.1 (port 0: a free port) with its clients in the given folder. */
	public static HonStandIn start(int port, File data, String user, String password) throws IOException {
		return new HonStandIn(port, data, user, password);
	}

	private HonStandIn(int port, File data, String user, String password) throws IOException {
		super(port);
		this.user = user;
		this.password = password;
		clients = new File(data, "clients");
		clients.mkdirs();
		server.createContext("/add-client", this::addClient);
		server.start();
	}

	private File clientFile(String email) {
		return new File(clients, email.trim().toLowerCase().replaceAll("[^a-z0-9@._-]", "_") + ".properties");
	}

	private synchronized void addClient(HttpExchange exchange) throws IOException {
		Map<String, String> form = Exchanges.form(exchange, new HashMap<>());
		if (!exchange.getRequestMethod().equals("POST")) {
			Exchanges.text(exchange, 405, "Only POST is accepted");
			return;
		}
		if (!user.equals(form.get("username")) || !password.equals(form.get("password"))) {
			Exchanges.text(exchange, 401, "Invalid HON username or password");
			return;
		}
		String missing = "";
		for (String field : new String[] { "firstName", "lastName", "email" }) {
			if (form.getOrDefault(field, "").trim().isEmpty()) {
				missing += " " + field;
			}
		}
		if (!missing.isEmpty()) {
			Exchanges.text(exchange, 400, "The client was not added; missing:" + missing);
			return;
		}
		File file = clientFile(form.get("email"));
		boolean known = file.exists();
		Properties client = new Properties();
		client.putAll(form);
		client.remove("password");
		Exchanges.store(client, file, "HON client");
		int appliances = 0;
		while (form.containsKey("Brand" + appliances)) {
			appliances++;
		}
		Exchanges.text(exchange, 200, "Home Owners Network membership " + (known ? "updated" : "created") + " for " + form.get("firstName") + " " + form.get("lastName")
				+ " with " + appliances + " appliances; a welcome e-mail goes to " + form.get("email") + ".");
	}
}
