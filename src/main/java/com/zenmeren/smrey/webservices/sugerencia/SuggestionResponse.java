package com.zenmeren.smrey.webservices.sugerencia;

/**
 * Reply of the suggestion upload: the result code and its message.
 */
public class SuggestionResponse {

	private boolean ok;
	private String error;

	public boolean isOk() {
		return ok;
	}
	public void setOk(boolean ok) {
		this.ok = ok;
	}
	public void setError(String error) {
		this.error = error;
	}
}
