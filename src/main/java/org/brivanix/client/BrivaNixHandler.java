/*
 * Declares seven operations, each taking one request holder and returning one response holder;
 * BrivaNixHandlerService hands out proxies of this type.
 */
package org.brivanix.client;

public interface BrivaNixHandler {

	public ResultHolder queryStatus(ConfigHolder request);

	public OrderResult submitOrder(TripleHolder request);

	public PairHolder fetchRecord(PayloadHolder request);

	public CountHolder loadMetrics(FieldsHolder request);

	public DataHolder listData(SettingsHolder request);

	public ItemHolder findItems(OptionsHolder request);

	public InfoWrapper readInfo(InfoHolder request);
}
