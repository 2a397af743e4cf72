/*
 * Stands in for the ISN (Inspection Support Network) client library app.isn, which no registry serves: only the members
 * that obnolin.TestISN, MainFrame.importIsnClients and UploadPDFToISN call. It talks to the ISN REST routes of the company,
 * GET {base}/{companyKey}/rest/me | build | orders/footprints | client/{id} | agent/{id}, with HTTP Basic authentication;
 * every reply is a JSON object whose "status" is "ok". The base is https://SERVICE_DOMAIN, or the global setting
 * ISN:BaseURL (com.obnolin.hipreport.cloudservices.Constants.ISN_URL) when it is set.
 */
package app.isn;

import com.obnolin.hipreport.cloudservices.Constants;

import obnolin.MainFrame;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Base64;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class IsnClient {

	// The ISN service domain; the company's ISN client URL is this domain, "/" and the company key
	public static final String SERVICE_DOMAIN = "inspectionsupport.example";

	private String companyKey = "";
	private String username = "";
	private String password = "";

	public void setCompanyKey(String companyKey) {
		this.companyKey = companyKey;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Logs in as the company's administrator. The company's ISN client URL is kept in the company record,
	 * where the uploads to ISN read it.
	 */
	public boolean loginAdmin() {
		if (MainFrame.companyInfo != null) {
			MainFrame.companyInfo.setISNClientURL(SERVICE_DOMAIN + "/" + companyKey);
		}
		return get("/rest/me") != null;
	}

	/**
	 * The build number of the ISN server, or null.
	 */
	public String getBuild() {
		JSONObject reply = get("/rest/build");
		return reply == null ? null : reply.optString("build");
	}

	/**
	 * The new orders (inspections) of the company, or null when there are none.
	 */
	public Footprint[] getFootprints() {
		JSONObject reply = get("/rest/orders/footprints");
		if (reply == null || reply.optJSONArray("orders") == null || reply.getJSONArray("orders").length() == 0) {
			return null;
		}
		try {
			JSONArray orders = reply.getJSONArray("orders");
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Footprint[] footprints = new Footprint[orders.length()];
			for (int i = 0; i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				footprints[i] = new Footprint(order.optString("id"), order.optString("oid"), dateFormat.parse(order.getString("datetime")),
						order.optString("address1"), order.optString("address2"), order.optString("city"), order.optString("state"),
						order.optString("zip"), order.optString("client"), order.optString("buyersagent"));
			}
			return footprints;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The client with the given ISN id, or null.
	 */
	public Client getClient(String id) {
		JSONObject reply = get("/rest/client/" + encode(id));
		if (reply == null || reply.optJSONObject("client") == null) {
			return null;
		}
		JSONObject client = reply.getJSONObject("client");
		return new Client(client.optString("first"), client.optString("last"), client.optString("email"), client.optString("phone"));
	}

	/**
	 * The agent with the given ISN id, or null.
	 */
	public Agent getAgent(String id) {
		JSONObject reply = get("/rest/agent/" + encode(id));
		if (reply == null || reply.optJSONObject("agent") == null) {
			return null;
		}
		JSONObject agent = reply.getJSONObject("agent");
		return new Agent(agent.optString("first"), agent.optString("last"), agent.optString("email"), agent.optString("agency"));
	}

	private static String encode(String id) {
		try {
			return URLEncoder.encode(id == null ? "" : id, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * GETs a route of the company with the administrator's credentials; the reply, or null when the
	 * server cannot be reached, refuses the login or does not answer "ok".
	 */
	private JSONObject get(String route) {
		try {
			URL url = new URL(Constants.baseUrl(Constants.ISN_URL, "https://" + SERVICE_DOMAIN) + "/" + companyKey + route);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes("UTF-8")));
			connection.setRequestProperty("Accept", "application/json");
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			JSONObject reply = new JSONObject(IOUtils.toString(connection.getInputStream(), "UTF-8"));
			return "ok".equals(reply.optString("status")) ? reply : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
