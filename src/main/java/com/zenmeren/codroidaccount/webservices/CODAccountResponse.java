package com.zenmeren.codroidaccount.webservices;

import com.zenmeren.codroidaccount.CODAccountError;
import com.zenmeren.codroidaccount.ICODAccountObject;

import org.json.JSONObject;

/**
 * The server's answer: success with the account fields, or the error that refused the request.
 */
public class CODAccountResponse
{
	private Long idRequest;
	private CODAccountService.CODAccountServiceType type;
	private ICODAccountObject codaObject;
	boolean success;
	CODAccountError errorObject;
	JSONObject serializedFields;

	public void setIdRequest(Long idRequest)
	{
		this.idRequest = idRequest;
	}

	public boolean getSuccess()
	{
		return success;
	}

	public CODAccountService.CODAccountServiceType getType()
	{
		return type;
	}

	public void setType(CODAccountService.CODAccountServiceType type)
	{
		this.type = type;
	}

	/**
	 * The object the request was made for; on success already updated with the answered fields.
	 */
	public ICODAccountObject getCodaObject()
	{
		return codaObject;
	}

	public void setCodaObject(ICODAccountObject codaObject)
	{
		this.codaObject = codaObject;
	}

	/**
	 * Null on success.
	 */
	public CODAccountError getErrorObject()
	{
		return errorObject;
	}

	public JSONObject getSerializedFields()
	{
		return serializedFields;
	}
}
