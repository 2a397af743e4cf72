package obnolin;

import app.isn.Agent;
import app.isn.Client;
import app.isn.Footprint;
import app.isn.IsnClient;

/**
 * Manual check of IsnClient. It logs in with fixed test values, then logs each new footprint's
 * order, date, address, client and buyer's agent.
 */
public class TestISN {

    public static void main(String array[]) {
        // Instantiate the ISN client
        IsnClient isn = new IsnClient();

        // Configure ISN registration
        isn.setCompanyKey("test");//company key
        isn.setUsername("demo_user");//username
        isn.setPassword("password");//associated password
        
        // Check admin login access to inspections in the ISN
        Localizer.debugLog("Admin Login: " + isn.loginAdmin());
        Localizer.debugLog("Build Number: " + isn.getBuild());

        // Get the list of footprints for new inspections
        Footprint footprints[] = isn.getFootprints();
        // A null array means no new inspections. An empty array logs "have inspections" and
        // nothing more.
        if (footprints != null) {
            Localizer.debugLog("have inspections");
            // Loop through list of inspections, displaying remote inspection ordernumber and date
            for (int i = 0; i < footprints.length; i++) {
                // Each footprint and its date must be non-null, or this line throws.
                Localizer.debugLog("Inspection #: " + footprints[i].getOrderId() + " on " + footprints[i].getDate().toString());
                Localizer.debugLog("Address: " + footprints[i].getAddress1() + ", " + footprints[i].getCity() + " " + footprints[i].getZip());

                // Display client data
                Client client = isn.getClient(footprints[i].getClient());
                if (client != null) {
                    Localizer.debugLog("Client: " + client.getDisplayName());
                } else {
                    Localizer.debugLog("No client");
                }

                // Display buyer's agent data
                if (!footprints[i].getBuyersAgent().equals("")) {
                    Agent buyersAgent = isn.getAgent(footprints[i].getBuyersAgent());
                    if (buyersAgent != null) {
                        Localizer.debugLog("Buyer's Agent: " + buyersAgent.getDisplayName());
                    } else {
                        Localizer.debugLog("No buyer's agent");
                    }

                } else {
                    Agent buyersAgent = new Agent();
                }

            }
        } else {
            Localizer.debugLog("do not have any new inspections");
        }

    }
}
