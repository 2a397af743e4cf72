package com.obnolin.hipreport.cloudservices;

import obnolin.GlobalSettings;

import java.net.URI;

import org.apache.commons.httpclient.HostConfiguration;

public class Constants {

    public static final String HOST = "upload-service.example";
    public static final String UPLOADER_SERVLET_PATH = "/UploaderServlet";
    public static final String HIP_VERSION = "5.0";

    // Global settings that point an online service at another base address (scheme://host:port)
    public static final String CLOUD_URL = "Cloud:BaseURL";
    public static final String ISN_URL = "ISN:BaseURL";
    public static final String HOMEBINDER_URL = "HomeBinder:BaseURL";

    /**
     * The base address of an online service: the global setting when it is set, else the given address.
     */
    public static String baseUrl(String setting, String defaultUrl) {
        Object url = GlobalSettings.getSetting(setting);
        // A blank or whitespace-only setting counts as unset.
        if (url == null || url.toString().trim().length() == 0) {
            return defaultUrl;
        }
        return url.toString().trim();
    }

    /**
     * Points a Cloud client at the base address of the Cloud setting, when it is set.
     */
    public static void setCloudHost(HostConfiguration hostConfiguration) {
        // An empty default means the client keeps its own host when the setting is unset.
        String url = baseUrl(CLOUD_URL, "");
        if (url.length() > 0) {
            URI uri = URI.create(url);
            // Only the scheme, host and port of the setting are used, and any path is dropped. A
            // URL without a port gives -1 from getPort.
            hostConfiguration.setHost(uri.getHost(), uri.getPort(), uri.getScheme());
        }
    }
}
