package obnolin;

/**
 * Counts the instances made of it: one static count that all of them share.
 */
public class RegistryPair {

	private static int instances = 0;

	public RegistryPair() {
		instances++;
	}

	/**
	 * Every instance returns the same total: all made so far, this one included.
	 */
	public int count() {
		return instances;
	}
}
