package com.obnolin.mobilehipplugin.JSONmapper;

/**
 * The body of a Cloud reply whose status is not OK: the same reply the report uploads read.
 */
public class Error extends com.obnolin.hipreport.cloudservices.ErrorResponse {
}
