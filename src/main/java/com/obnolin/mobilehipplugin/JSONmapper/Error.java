package com.obnolin.mobilehipplugin.JSONmapper;

/**
 * The body of a Cloud reply whose status is not OK.
 */
public class Error {

	private String errorMessage;

	@Override
	public String toString() {
		return "Error [" +
				"errorMessage=" + errorMessage + "]";
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
