/*
 * Drains the stream (gunzipped first when asked) into memory, decodes it as UTF-8 JSON and fills
 * the response's package-private fields directly. A success always carries a non-null
 * serializedFields, and a failure always carries an errorObject.
 */
package com.zenmeren.codroidaccount.webservices;

import com.zenmeren.codroidaccount.CODAccountError;
import com.zenmeren.codroidaccount.CODAccountError.CODAccountErrorType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the account server's JSON answer: {"success": true, "fields": {..}} or
 * {"success": false, "error": "<CODAccountErrorType name>"}. An unknown or missing error type is
 * CODAccountErrorTypeUnknown; a body that is not such JSON throws.
 */
public class CODAccountResponseParser
{
	public CODAccountResponse parseResponse(InputStream stream, boolean gzipped) throws IOException, JSONException
	{
		InputStream in = gzipped ? new GZIPInputStream(stream) : stream;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		try
		{
			while ((read = in.read(buffer)) > 0)
			{
				bytes.write(buffer, 0, read);
			}
		}
		finally
		{
			// Closing the GZIP wrapper also closes the underlying stream, and here this happens
			// even when a read fails.
			in.close();
		}
		JSONObject reply = new JSONObject(bytes.toString("UTF-8"));

		CODAccountResponse response = new CODAccountResponse();
		// getBoolean throws JSONException when success is missing or is not a boolean.
		response.success = reply.getBoolean("success");
		if (response.success)
		{
			JSONObject fields = reply.optJSONObject("fields");
			response.serializedFields = fields != null ? fields : new JSONObject();
		}
		else
		{
			CODAccountErrorType type = CODAccountErrorType.CODAccountErrorTypeUnknown;
			for (CODAccountErrorType candidate : CODAccountErrorType.values())
			{
				// An absent error makes optString return an empty string, which no constant's name
				// equals, so the type stays Unknown.
				if (candidate.name().equals(reply.optString("error")))
				{
					type = candidate;
				}
			}
			response.errorObject = new CODAccountError(type);
		}
		return response;
	}
}
