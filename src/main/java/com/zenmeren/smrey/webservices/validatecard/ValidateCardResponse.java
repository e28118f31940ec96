package com.zenmeren.smrey.webservices.validatecard;

/**
 * Reply of the card validation: the result code, its message and the card owner's name.
 */
public class ValidateCardResponse {

	private boolean ok;
	private String error;
	private String cardOwner;

	public boolean isOk() {
		return ok;
	}
	public void setOk(boolean ok) {
		this.ok = ok;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getCardOwner() {
		return cardOwner;
	}
	public void setCardOwner(String cardOwner) {
		this.cardOwner = cardOwner;
	}
}
