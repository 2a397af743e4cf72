/*
 * Declares no fields or methods, so instances hold nothing to read.
 */
package org.brivanix.client;

public class EmptyResponse {

}
