package com.obnolin.mobilehipplugin.JSONmapper;

/**
 * Reply to an entity upload. Until a setter runs, the fields hold Java defaults: false, 0 and
 * null.
 */
public class UploadEntityResponse {

	/**
	 * Stays null unless setErrorMessage is called; the toString text leaves it out.
	 */
	private String errorMessage;
	private boolean authorize;
	/**
	 * Reads 0 until setEntityId is called.
	 */
	private int entityId;
	private boolean error;
	private boolean uploaded;

	@Override
	public String toString() {
		return "UploadEntityResponse [" +
				"authorize=" + authorize +
				"entityId=" + entityId +
				"error=" + error +
				"uploaded=" + uploaded + "]";
	}

	/**
	 * @return the authorize
	 */
	public boolean isAuthorize() {
		return authorize;
	}
	/**
	 * @param authorize the authorize to set
	 */
	public void setAuthorize(boolean authorize) {
		this.authorize = authorize;
	}

	/**
	 * @return the id of the uploaded entity
	 */
	public int getEntityId() {
		return entityId;
	}
	/**
	 * @param entityId the entityId to set
	 */
	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}

	/**
	 * @return true when the uploaded file did not arrive whole
	 */
	public boolean isError() {
		return error;
	}
	/**
	 * @param error the error to set
	 */
	public void setError(boolean error) {
		this.error = error;
	}

	/**
	 * @return true once the upload is finalized
	 */
	public boolean isUploaded() {
		return uploaded;
	}
	/**
	 * @param uploaded the uploaded to set
	 */
	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
