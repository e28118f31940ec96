/*
 * Sends a card validation request to a configured URL and reports the outcome to a listener.
 * validateCard returns at once and leaves the work to a new thread. That thread posts the card
 * number and cedula as form fields and reads the reply body as a string. It then parses the reply
 * with ValidateCardResponseParser. The result, or an error, goes to the listener on that worker
 * thread and not on the caller's thread.
 */
package com.zenmeren.smrey.webservices.validatecard;

import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.BaseService;
import com.zenmeren.commons.webservice.ServiceResponseError;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ValidateCardService extends BaseService {

	public static final String SERVICE_ID = "SUGGESTION";
	private String baseUrl;
	
	public ValidateCardService(String _baseUrl) {
		super(SERVICE_ID);
		baseUrl = _baseUrl;
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void validateCard(ValidateCardRequest request, IValidateCardResponseListener listener)
	{		
		// Each call starts its own thread, so several validations can run at the same time, each
		// with its own listener.
		ValidateCardRequestThread Thread = new ValidateCardRequestThread(request, listener);
		Thread.start();
	}
	
	class ValidateCardRequestThread extends Thread    
	{
		IValidateCardResponseListener listener;
		ValidateCardRequest request;
		
		public ValidateCardRequestThread(ValidateCardRequest _request, IValidateCardResponseListener _listener) {
			this.listener = _listener;
			this.request = _request;
		}
		
		public void run() {
			try {				
				HttpClient cliente = HttpClientBuilderManager.buildHttpClient();
				// The URL is read when the thread runs, so a setBaseUrl call made before that
				// point still takes effect.
				HttpPost post = new HttpPost(getBaseUrl());
				
              	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
              	
              	nameValuePairs.add(new BasicNameValuePair("cardNumber", StringUtils.getStringNullSafe(request.getCardNumber())));
              	nameValuePairs.add(new BasicNameValuePair("password", StringUtils.getStringNullSafe(request.getNumCedula())));

              	post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		        
		        HttpResponse respuesta = cliente.execute(post);
		        String respStr = EntityUtils.toString(respuesta.getEntity());
				
				ValidateCardResponseParser parser = new ValidateCardResponseParser();
				ValidateCardResponse validateCardResponse = parser.parseResponse(respStr);
				
				// A null result means the parser caught an error. It is reported the same way as a
				// network failure, with the request id and a fixed message.
				if (validateCardResponse != null){
				  listener.onValidateCardResponse(validateCardResponse);
				}
				else {
				  listener.onError(new ServiceResponseError(request.getIdRequest(), "Error inesperado"));
				}
			}
			catch (Exception e)
			{
				// Any failure in building, sending or reading the request ends here, so the
				// listener gets exactly one callback per call.
				listener.onError(new ServiceResponseError(request.getIdRequest(), "Error inesperado"));
			}
		}
	}
}
