package com.zenmeren.smrey.webservices.retrieveprice;

/**
 * Reply of the price lookup: the result code, its message and the price as the server wrote it.
 */
public class RetrievePriceResponse {

	private boolean ok;
	private String error;
	private String precio;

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
	public String getPrecio() {
		return precio;
	}
	public void setPrecio(String precio) {
		this.precio = precio;
	}
}
