package com.zenmeren.smrey.webservices.captive;

import com.zenmeren.commons.utils.LogUtils;

/**
 * Captive-portal notice sent at the splash with the device's Wi-Fi MAC address. Its endpoint is not
 * known and the splash ignores its result, so this sends nothing to any host: it only logs the call.
 */
public class CaptiveWebservice {

	public void makeRequest(String wifiMacAddress) {
		LogUtils.d("CaptiveWebservice: no endpoint known, request not sent (mac " + wifiMacAddress + ")");
	}
}
