/*
 * Declares no fields or methods, so it carries no result data.
 */
package org.brivanix.client;

public class VoidResult {

}
