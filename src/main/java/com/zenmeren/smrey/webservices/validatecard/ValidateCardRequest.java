/*
 * Carries the card number and cedula number for a card validation call; the service posts the
 * cedula number under the form field named password.
 */
package com.zenmeren.smrey.webservices.validatecard;

import com.zenmeren.commons.webservice.BaseServiceRequest;

public class ValidateCardRequest extends BaseServiceRequest {

	private String cardNumber;
	private String numCedula;
	
	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public String getNumCedula() {
		return numCedula;
	}
	public void setNumCedula(String numCedula) {
		this.numCedula = numCedula;
	}
	
}
