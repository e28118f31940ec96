/*
 * Sends a price lookup for a barcode at one shop as a URL-encoded form POST on a new background
 * thread, and reports back through the listener. retrievePrice starts one
 * RetrievePriceRequestThread per call. That thread builds the form from the request, the logged-in
 * user and the cached device location, posts it to baseUrl and hands the body to
 * RetrievePriceResponseParser. The listener is called from that worker thread, not the caller's
 * thread.
 */
package com.zenmeren.smrey.webservices.retrieveprice;

import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.BaseService;
import com.zenmeren.commons.webservice.ServiceResponseError;
import com.zenmeren.smrey.SMReyApplicationCache;
import com.zenmeren.smrey.utils.LoginUtils;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class RetrievePriceService extends BaseService {

	public static final String SERVICE_ID = "RETRIEVE_PRICE";
	
	/**
	 * Base url.
	 */
	private String baseUrl;
	
	public RetrievePriceService(String _baseUrl){
		super(SERVICE_ID);
		baseUrl = _baseUrl;
	}
	
	public String getBaseUrl(){
		return baseUrl;
	}	
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	
	
	/**
	 * Returns at once, before the listener is called; the thread reads the request later, so the
	 * caller should not change it meanwhile.
	 */
	public void retrievePrice(RetrievePriceRequest request, IRetrievePriceResponseListener listener){
		RetrievePriceRequestThread thread = new RetrievePriceRequestThread(request, listener);
		thread.start();
	}
		
	class RetrievePriceRequestThread extends Thread{
		
		IRetrievePriceResponseListener listener;
		RetrievePriceRequest request;
		
		public RetrievePriceRequestThread(RetrievePriceRequest _request, IRetrievePriceResponseListener _listener){
			listener = _listener;
			request = _request;
		}
	
		@Override
		public void run() {
			try{
				HttpClient httpClient = HttpClientBuilderManager.buildHttpClient();
		        HttpPost method = new HttpPost(getBaseUrl());
		        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		        nameValuePairs.add(new BasicNameValuePair("userId",StringUtils.getLongToStringNullSafe(LoginUtils.getCurrentUserID())));
		        if (!LoginUtils.isCurrentUserAnonymous()){
		        	nameValuePairs.add(new BasicNameValuePair("password",LoginUtils.getCurrentPassword()));
		        } else {
		        	nameValuePairs.add(new BasicNameValuePair("password",LoginUtils.getCurrentPassword()));
		        }
		        nameValuePairs.add(new BasicNameValuePair("barCode",StringUtils.getStringNullSafe(request.getBarCode())));
		        // getTienda() must be set: a null shop throws here, and the catch turns that into
		        // onError.
		        nameValuePairs.add(new BasicNameValuePair("shopId",StringUtils.getLongToStringNullSafe(request.getTienda().getOid())));
		        
		        GeoPoint location = SMReyApplicationCache.getInstance().getDeviceLocation();
		        if (location!=null){
		        	// GeoPoint stores microdegrees, so dividing by 1E6 gives decimal degrees:
		        	// 40416775 becomes 40.416775.
		        	nameValuePairs.add(new BasicNameValuePair("latitude",String.valueOf(location.getLatitudeE6()/1E6)));
		        	nameValuePairs.add(new BasicNameValuePair("longitude",String.valueOf(location.getLongitudeE6()/1E6)));
		        } else {
		        	// Without a cached location the server still receives both fields, each as
		        	// "0".
		        	nameValuePairs.add(new BasicNameValuePair("latitude","0"));
		        	nameValuePairs.add(new BasicNameValuePair("longitude","0"));
		        }
		        method.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		        HttpResponse respuesta = httpClient.execute(method);
		        String respStr = EntityUtils.toString(respuesta.getEntity());
		        RetrievePriceResponseParser parser = new RetrievePriceResponseParser();
		        RetrievePriceResponse suggestionResponse = parser.parseResponse(respStr);
		        // A parsed reply goes to onPriceResponse even when its code was not SUCCESS, so
		        // the listener must check its ok flag. Only a null from parseResponse, meaning the
		        // body could not be parsed, becomes onError.
		        if (suggestionResponse!=null){
		        	listener.onPriceResponse(suggestionResponse);
		        } else {
		        	listener.onError(new ServiceResponseError(request.getIdRequest(), "Error inesperado"));
		        }
			} catch(Exception e){
				// Network, encoding and missing-field failures all end here with the same generic
				// message, so the listener cannot tell them apart.
				listener.onError(new ServiceResponseError(request.getIdRequest(), "Error inesperado"));
			}
		}
	}
}
