/*
 * Stands in for SolbeRex's appliance recall check, which can't be reached from here: POST /recalls, the form that
 * MainFrame.showSolbeRexCollection sends (username, password, then appliance0, make0, model0, serialNumber0, ... as
 * com.solberex.ApplianceEntryPanel.buildQueryString() numbers them). The login is checked against the one the server was
 * started with; each appliance's brand and model are looked up (case, spaces and dashes ignored) in the recall list
 * <data>/recalls.csv (lines "brand;model;recall", written with a few entries when the file is absent), and the reply
 * lists each appliance as RECALLED with the recall's text, or with no recall found.
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.SolbeRexStandIn -Dexec.args="8092 solberex-data inspector secret"
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SolbeRexStandIn extends StandInServer {

	private static final String RECALLS = "Coldstream;CS-2210;Ice maker wiring can overheat: unplug the ice maker and call Coldstream for a free repair.\n"
			+ "Heatwell;HW40G;Gas control valve can leak: shut off the gas supply and call Heatwell for a free valve.\n"
			+ "Brightwash;BW-800;Heating element can catch fire: stop using the dishwasher and call Brightwash for a free repair.\n";

	private final File recalls;
	private final String user, password;

	public static void main(String[] args) throws IOException {
		SolbeRexStandIn solbeRex = start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
		System.out.println("SolbeRex stand-in on http://127.0.0.1:" + solbeRex.port() + " (recall list " + solbeRex.recalls.getAbsolutePath() + ")");
	}

	/** Starts the server on 127.0.0.1 (port 0: a free port) with its recall list in the given folder. */
	public static SolbeRexStandIn start(int port, File data, String user, String password) throws IOException {
		return new SolbeRexStandIn(port, data, user, password);
	}

	private SolbeRexStandIn(int port, File data, String user, String password) throws IOException {
		super(port);
		this.user = user;
		this.password = password;
		recalls = new File(data, "recalls.csv");
		if (!recalls.exists()) {
			data.mkdirs();
			Files.writeString(recalls.toPath(), RECALLS);
		}
		server.createContext("/recalls", this::recalls);
		server.start();
	}

	private static String key(String brand, String model) {
		return (brand + ";" + model).toLowerCase().replaceAll("[\\s-]", "");
	}

	private void recalls(HttpExchange exchange) throws IOException {
		Map<String, String> form = Exchanges.form(exchange, new HashMap<>());
		if (!exchange.getRequestMethod().equals("POST")) {
			Exchanges.text(exchange, 405, "Only POST is accepted");
			return;
		}
		if (!user.equals(form.get("username")) || !password.equals(form.get("password"))) {
			Exchanges.text(exchange, 401, "Invalid SolbeRex username or password");
			return;
		}
		Map<String, String> recallList = new HashMap<>();
		List<String> lines = Files.readAllLines(recalls.toPath(), StandardCharsets.UTF_8);
		for (String line : lines) {
			String[] fields = line.split(";", 3);
			if (fields.length == 3) {
				recallList.put(key(fields[0], fields[1]), fields[2].trim());
			}
		}
		String answer = "";
		int count = 0;
		while (form.containsKey("make" + count)) {
			String brand = form.get("make" + count), model = form.getOrDefault("model" + count, "");
			String recall = recallList.get(key(brand, model));
			answer += "\n" + form.get("appliance" + count) + " " + brand + " " + model + ": "
					+ (recall == null ? "no recall found" : "RECALLED - " + recall);
			count++;
		}
		Exchanges.text(exchange, 200, "SolbeRex recall check of " + count + " appliances:" + answer);
	}
}
