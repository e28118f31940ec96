/*
 * Mutable holder for one card's entry in the points reply. RetrievePointsResponseParser fills it
 * attribute by attribute, and RetrievePointsResponse stores it under its card number.
 */
package com.zenmeren.smrey.webservices.retrievepoints;

/**
 * Points of one card as the server reports them.
 */
public class CardPointsWrapper {

	/**
	 * This is the map key in RetrievePointsResponse. A card element without a number attribute is
	 * stored under null.
	 */
	private String cardNumber;
	/**
	 * Stays 0 when the reply omits the attribute, and so does clientType.
	 */
	private int points;
	private int clientType;
	private String clientTypeString;
	private String cardTitular;

	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public int getClientType() {
		return clientType;
	}
	public void setClientType(int clientType) {
		this.clientType = clientType;
	}
	public String getClientTypeString() {
		return clientTypeString;
	}
	public void setClientTypeString(String clientTypeString) {
		this.clientTypeString = clientTypeString;
	}
	public String getCardTitular() {
		return cardTitular;
	}
	public void setCardTitular(String cardTitular) {
		this.cardTitular = cardTitular;
	}
}
