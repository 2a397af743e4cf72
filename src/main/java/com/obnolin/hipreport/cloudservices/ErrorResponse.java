package com.obnolin.hipreport.cloudservices;

/**
 * The body of a Cloud reply whose status is not OK.
 */
public class ErrorResponse {

    private String errorMessage;

    @Override
    public String toString() {
        // For logs. A message that was never set shows as "null".
        return "ErrorResponse [errorMessage=" + errorMessage + "]";
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
