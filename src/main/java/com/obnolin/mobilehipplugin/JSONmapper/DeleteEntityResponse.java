package com.obnolin.mobilehipplugin.JSONmapper;

/**
 * Response holder whose bean accessors define the properties authorize, isEntityDeleted and
 * errorMessage; renaming an accessor renames the property.
 */
public class DeleteEntityResponse {
	
	private String errorMessage;
	private boolean authorize;
	private boolean isEntityDeleted;

	@Override
	public String toString() {
		// errorMessage is not included in this text.
		return "DeleteEntityResponse [" +
				"authorize=" + authorize +
				"isEntityDeleted="+isEntityDeleted+"]";
	}

	/**
	 * @return the isEntityDeleted
	 */
	public boolean getIsEntityDeleted() {
		return isEntityDeleted;
	}

	/**
	 * @param isEntityDeleted the isEntityDeleted to set
	 */
	public void setIsEntityDeleted(boolean isEntityDeleted) {
		this.isEntityDeleted = isEntityDeleted;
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
