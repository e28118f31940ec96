package com.zenmeren.codroidaccount.webservices;

import com.zenmeren.commons.webservice.BaseServiceRequest;

/**
 * One call to the account service; what it does is set on the CODAccountService.
 */
public class CODAccountRequest extends BaseServiceRequest
{
}
