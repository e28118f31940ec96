package com.zenmeren.smrey.webservices.captive;

import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.utils.SMReyStaticResources;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Captive-portal notice sent at the splash with the device's Wi-Fi MAC address: posted to the
 * web services' /captive on a thread of its own. The answer is ignored, as the splash ignores it.
 */
public class CaptiveWebservice {

	public void makeRequest(final String wifiMacAddress) {
		new Thread() {
			public void run() {
				try {
					HttpClient cliente = HttpClientBuilderManager.buildHttpClient();
					HttpPost post = new HttpPost(SMReyStaticResources.getWebServicesUrl() + "/captive");

					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("mac", StringUtils.getStringNullSafe(wifiMacAddress)));
					post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					EntityUtils.consume(cliente.execute(post).getEntity());
				} catch (Exception e) {
					LogUtils.e(e);
				}
			}
		}.start();
	}
}
