package com.zenmeren.smrey.webservices.retrievepoints;

import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.BaseService;
import com.zenmeren.commons.webservice.ServiceResponseError;
import com.zenmeren.smrey.model.UserCard;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Posts the cards of a request as an URL-encoded form (one cardNumber and password pair per card)
 * to baseUrl on a new thread and passes the parsed points to the listener.
 */
public class RetrievePointsService extends BaseService {

	public static final String SERVICE_ID = "RETRIEVE_POINTS";

	/**
	 * Base url.
	 */
	private String baseUrl;

	public RetrievePointsService(String _baseUrl){
		super(SERVICE_ID);
		baseUrl = _baseUrl;
	}

	public String getBaseUrl(){
		return baseUrl;
	}

	/**
	 * Returns at once; the listener is called later from the worker thread.
	 */
	public void retrievePoints(RetrievePointsRequest request, IRetrievePointsResponseListener listener){
		RetrievePointsRequestThread thread = new RetrievePointsRequestThread(request, listener);
		thread.start();
	}

	class RetrievePointsRequestThread extends Thread{

		IRetrievePointsResponseListener listener;
		RetrievePointsRequest request;

		public RetrievePointsRequestThread(RetrievePointsRequest _request, IRetrievePointsResponseListener _listener){
			listener = _listener;
			request = _request;
		}

		@Override
		public void run() {
			RetrievePointsResponse response = null;
			try{
				HttpClient httpClient = HttpClientBuilderManager.buildHttpClient();
				HttpPost method = new HttpPost(getBaseUrl());
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				for (UserCard card : request.getUserCards()) {
					nameValuePairs.add(new BasicNameValuePair("cardNumber", StringUtils.getStringNullSafe(card.getNumber())));
					// The cedula number stored with the card, as for the card validation.
					nameValuePairs.add(new BasicNameValuePair("password", StringUtils.getStringNullSafe(card.getPassword())));
				}
				method.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				HttpResponse respuesta = httpClient.execute(method);
				String respStr = EntityUtils.toString(respuesta.getEntity(), "UTF-8");
				response = new RetrievePointsResponseParser().parseResponse(respStr);
			} catch(Exception e){
				e.printStackTrace();
			}
			// Only transport and parse failures reach onError; a reply whose code is not SUCCESS
			// goes to onPointsRetrieved with ok false.
			if (response != null){
				listener.onPointsRetrieved(response);
			} else {
				listener.onError(new ServiceResponseError(request.getIdRequest(), "Error inesperado"));
			}
		}
	}
}
