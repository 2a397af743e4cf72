package org.brivanix.client;

/**
 * The result kept in a {@link ResultHolder} (response of {@link BrivaNixHandler#queryStatus(ConfigHolder)});
 * nothing reads its members yet.
 */
public class StatusResult {

}
