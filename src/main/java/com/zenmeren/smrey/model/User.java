/*
 * User entity that gives ICODAccountObject its oid as the user id and its stored password as the
 * encrypted password.
 */
package com.zenmeren.smrey.model;

import com.zenmeren.codroidaccount.ICODAccountObject;

public class User extends BaseUser implements ICODAccountObject
{
    public Long getUserId()
    {
        return getOid();
    }

    public String getEncryptedPassword()
    {
        return getPassword();
    }
}
