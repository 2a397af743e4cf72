package com.obnolin.mobilehipplugin.JSONmapper;

import java.util.List;

/**
 * Holds one listing response; the accessor names define the properties authorize, entities and
 * errorMessage.
 */
public class EntityListResponse {

	private String errorMessage;
	private boolean authorize;
	/**
	 * Raw list, so its elements are never type-checked here; null until setEntities is called.
	 */
	private List entities;
	@Override
	public String toString() {
		return "TemplateList [" +
				"authorize=" + authorize +
				"entities=" + entities +"]";
	}
	/**
	 * @return the entities
	 */
	public List getEntities() {
		return entities;
	}
	/**
	 * @param enties the entities to set
	 */
	public void setEntities(List enties) {
		this.entities = enties;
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
