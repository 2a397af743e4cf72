/*
 * Declares no fields or methods, so each instance is an empty marker.
 */
package org.brivanix.client;

public class EmptyRequest {

}
