package org.brivanix.client;

/**
 * Response of {@link BrivaNixHandler#submitOrder(TripleHolder)}; nothing reads its members yet.
 */
public class OrderResult {

}
