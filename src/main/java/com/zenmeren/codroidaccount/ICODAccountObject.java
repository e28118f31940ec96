package com.zenmeren.codroidaccount;

import org.json.JSONObject;

/**
 * An object that the account service sends and then updates with the server's answer (a user row).
 */
public interface ICODAccountObject
{
    Long getUserId();

    String getEncryptedPassword();

    /**
     * The account fields of this object by their synced names. With full, every field is given and
     * an image whose local file exists also travels as "<name>_data", the file in Base64.
     */
    JSONObject doSerializeFields(boolean full);

    /**
     * Copies the fields answered by the server into this object.
     */
    void doDeserializeFields(JSONObject fields);
}
