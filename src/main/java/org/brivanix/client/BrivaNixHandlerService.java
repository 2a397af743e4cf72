/*
 * Sets up a JAX-WS client for a fixed WSDL location and service QName, and hands out
 * BrivaNixHandler proxies. A static initializer parses the URL once when the class loads. The
 * constructor passes it with SERVICE_NAME to the Service superclass. getBrivaNixHandlerPort then
 * binds a named port to the interface.
 */
package org.brivanix.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;

public class BrivaNixHandlerService
		extends Service {

	private final static URL WSDL_LOCATION;
	private final static WebServiceException SERVICE_EXCEPTION;
	private final static QName SERVICE_NAME = new QName("http://api.service.example/st_api/serve",
			"st_api_handlerService");

	// A malformed WSDL URL is kept and only thrown when a service instance is created.
	static {
		URL url = null;
		WebServiceException exception = null;
		try {
			url = new URL("https://api.service.example/st_api/wsdl");
		} catch (MalformedURLException ex) {
			exception = new WebServiceException(ex);
		}
		WSDL_LOCATION = url;
		SERVICE_EXCEPTION = exception;
	}

	public BrivaNixHandlerService() {
		super(resolveWsdlLocation(), SERVICE_NAME);
	}

	/**
	 * Each call asks the superclass for a new proxy of the port. The port QName reuses the
	 * namespace of SERVICE_NAME.
	 */
	public BrivaNixHandler getBrivaNixHandlerPort() {
		return super.getPort(new QName("http://api.service.example/st_api/serve", "st_api_handlerPort"),
				BrivaNixHandler.class);
	}

	/**
	 * Runs inside the super(...) argument, before the instance exists, so it can only read static
	 * fields.
	 */
	private static URL resolveWsdlLocation() {
		if (SERVICE_EXCEPTION != null) {
			throw SERVICE_EXCEPTION;
		}
		return WSDL_LOCATION;
	}
}
