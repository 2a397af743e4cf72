/*
 * Wraps one ElementBundle, which can be set but has no getter; QueryContainer keeps one as its
 * holder.
 */
package org.brivanix.client;

public class BundleHolder {

	protected ElementBundle bundle;

	public void setBundle(ElementBundle bundle) {
		this.bundle = bundle;
	}
}
