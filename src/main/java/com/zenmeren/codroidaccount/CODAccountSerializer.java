package com.zenmeren.codroidaccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON body of an account request:
 * {"user_id": id, "password": md5, "username": .., "email": .., "fields": {..}}.
 * user_id and password authenticate the request; they are the object's own unless this serializer
 * was given others (e.g. the last stored password when an anonymous user becomes a registered
 * one: the object then carries its new password in fields). username and email are sent only when
 * given here. fields is the object's doSerializeFields(full). Null values are left out.
 */
public class CODAccountSerializer
{
	private Long userId;
	private String username;
	private String password;
	private String email;

	public CODAccountSerializer()
	{
	}

	/**
	 * Credentials for the request in place of the object's; null or empty ones are not used.
	 */
	public CODAccountSerializer(Long userId, String username, String password, String email)
	{
		this.userId = userId;
		this.username = username;
		this.password = password;
		this.email = email;
	}

	public String serializeObject(ICODAccountObject object, boolean full) throws JSONException
	{
		JSONObject body = new JSONObject();
		body.put("user_id", userId != null ? userId : object.getUserId());
		body.put("password", isEmpty(password) ? object.getEncryptedPassword() : password);
		body.put("username", isEmpty(username) ? null : username);
		body.put("email", isEmpty(email) ? null : email);
		body.put("fields", object.doSerializeFields(full));
		return body.toString();
	}

	private static boolean isEmpty(String value)
	{
		return value == null || value.length() == 0;
	}
}
