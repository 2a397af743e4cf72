package com.obnolin.hipreport.cloudservices;

/**
 * The Cloud reply to a report upload. The message carries the error text, or, for a report
 * uploaded for ISN, the address of the hosted HTML report.
 */
public class UploadEntityResponse {

    /**
     * The flags start false and the message null until set.
     */
    private boolean authorize;
    private String message;
    private boolean error;
    private boolean uploaded;

    /**
     * For logs.
     */
    @Override
    public String toString() {
        return "UploadEntityResponse [authorize=" + authorize + ", message=" + message + ", error=" + error + ", uploaded=" + uploaded + "]";
    }

    public boolean isAuthorize() {
        return authorize;
    }

    public void setAuthorize(boolean authorize) {
        this.authorize = authorize;
    }

    /**
     * The error text, or for an ISN upload the address of the hosted report.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
