/*
 * Holds the outcome of a request to delete several entities: an authorization flag, a flag for
 * whether the deletion happened, and an error message, each read and written through a plain
 * getter and setter pair.
 */
package com.obnolin.mobilehipplugin.JSONmapper;

public class DeleteSelectedEntitiesResponse {
	private String errorMessage;
	private boolean authorize;
	private boolean isEntitiesDeleted;

	/**
	 * Reports only the two flags; errorMessage does not appear in the text.
	 */
	@Override
	public String toString() {
		return "DeleteSelectedEntitiesResponse [" +
				"authorize=" + authorize +
				"isEntitiesDeleted="+isEntitiesDeleted+"]";
	}

	/**
	 * @return the isEntitiesDeleted
	 */
	public boolean getIsEntitiesDeleted() {
		return isEntitiesDeleted;
	}

	/**
	 * @param isEntitiesDeleted the isEntitiesDeleted to set
	 */
	public void setIsEntitiesDeleted(boolean isEntitiesDeleted) {
		this.isEntitiesDeleted = isEntitiesDeleted;
	}

	/**
	 * @return the authorize
	 */
	public boolean getAuthorize() {
		return authorize;
	}
	/**
	 * @param authorize the authorize to set
	 */
	public void setAuthorize(boolean authorize) {
		this.authorize = authorize;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
