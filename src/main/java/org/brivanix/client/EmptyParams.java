/*
 * Declares no fields or methods, so its instances carry no data.
 */
package org.brivanix.client;

public class EmptyParams {

}
