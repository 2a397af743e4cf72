package com.obnolin.hipreport.cloudservices;

public class Constants {

    public static final String HOST = "upload-service.example";
    public static final String UPLOADER_SERVLET_PATH = "/UploaderServlet";
    public static final String HIP_VERSION = "5.0";
    
}
