/*
 * Response of fetchRecord, giving read access to one NamedPair.
 */
package org.brivanix.client;

public class PairHolder {

	protected NamedPair pair;

	public NamedPair getPair() {
		return pair;
	}
}
