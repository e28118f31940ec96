/*
 * Holds one fixed error type per instance; CODAccountResponseParser picks the constant whose name
 * the server sent, falling back to CODAccountErrorTypeUnknown.
 */
package com.zenmeren.codroidaccount;

/**
 * Why the account server refused a request.
 */
public class CODAccountError
{
	public enum CODAccountErrorType { CODAccountErrorTypeUnknown, CODAccountErrorTypeUserAlreadyExists, CODAccountErrorTypeUserNotFound, CODAccountErrorTypeWrongPassword }

	private final CODAccountErrorType errorType;

	public CODAccountError(CODAccountErrorType errorType)
	{
		this.errorType = errorType;
	}

	public CODAccountErrorType getErrorType()
	{
		return errorType;
	}
}
