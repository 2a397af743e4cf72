/*
 * Builds a RegistryPair twice, discards the first, and logs the second one's count.
 */
package obnolin;

public class StaticTest {

    public static void main(String args[]) {
        RegistryPair registryPair = new RegistryPair();
        registryPair = new RegistryPair();
       
        Localizer.debugLog("Size: " + registryPair.count());

    }
}
