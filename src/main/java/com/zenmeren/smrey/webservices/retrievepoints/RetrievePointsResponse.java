package com.zenmeren.smrey.webservices.retrievepoints;

import java.util.HashMap;
import java.util.Map;

/**
 * Reply of the points lookup: the result code, its message and the points of each card, by number.
 */
public class RetrievePointsResponse {

	private boolean ok;
	private String error;
	private Map<String, CardPointsWrapper> elements = new HashMap<String, CardPointsWrapper>();

	public boolean isOk() {
		return ok;
	}
	public void setOk(boolean ok) {
		this.ok = ok;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}

	public void addElement(CardPointsWrapper element) {
		elements.put(element.getCardNumber(), element);
	}

	/**
	 * Null when the reply has no entry for that card number.
	 */
	public CardPointsWrapper getElement(String cardNumber) {
		return elements.get(cardNumber);
	}
}
