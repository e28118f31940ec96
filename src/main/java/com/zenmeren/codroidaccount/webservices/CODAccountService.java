/*
 * Sends one account operation (login, registration, password recovery, update, delete, Facebook or
 * Google sign-up) to the CODAccount web service as an HTTP POST and returns the parsed response. A
 * caller first sets the service type and serializer, then calls processRequest directly, through
 * getCODAccountSync, or through getCODAccountAsync on a background thread. The service type picks
 * both the URL suffix and how the shared account object is serialized into the body. On a
 * successful reply, the returned fields are written back into that same account object, so callers
 * see it updated in place.
 */
package com.zenmeren.codroidaccount.webservices;

import android.net.http.AndroidHttpClient;

import com.zenmeren.codroidaccount.CODAccountSerializer;
import com.zenmeren.codroidaccount.ICODAccountObject;
import com.zenmeren.codroidaccount.R;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.webservice.BaseService;
import com.zenmeren.commons.webservice.ServiceResponseError;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public class CODAccountService extends BaseService
{
	/**
	 * When set, this URL is used as is instead of the base service URL plus the type's suffix.
	 */
	private String absoluteUrl = null;
	private CODAccountSerializer m_codaSerializer;
	private ICODAccountObject m_codaObject;
	/**
	 * Must be set before processing, because the URL suffix and the serialization flag are both
	 * chosen from it.
	 */
	private CODAccountServiceType m_serviceType;

	public static final String SERVICE_ID = "CODACCOUNT";
	private static final String SERVICE_USER_REGISTER_SUFFIX = "/coaf-user-register";
	/**
	 * Facebook login posts to the same path as plain user registration.
	 */
	private static final String SERVICE_FACEBOOK_SUFFIX = "/coaf-user-register";
	private static final String SERVICE_USER_REGISTER_GOOGLE_SUFFIX = "/coaf-user-register-google";
	private static final String SERVICE_RECOVER_PASSWORD_SUFFIX = "/coaf-recover-password";
	private static final String SERVICE_LOGIN_SUFFIX = "/coaf-login";
	private static final String SERVICE_UPDATE_USER_SUFFIX = "/coaf-update-user";
	private static final String SERVICE_DELETE_USER_SUFFIX = "/coaf-delete-user";

	public enum CODAccountServiceType { SERVICE_USER_REGISTER, SERVICE_USER_REGISTER_GOOGLE, SERVICE_LOGIN, SERVICE_DELETE_USER, SERVICE_RECOVER_PASSWORD, SERVICE_UPDATE_USER, SERVICE_FACEBOOK_LOGIN }

	public CODAccountService(ICODAccountObject codaObject)
	{
		super(SERVICE_ID);
		// This object is serialized into each request and, on success, receives the deserialized
		// reply fields.
		m_codaObject = codaObject;
	}

	public CODAccountResponse getCODAccountSync(CODAccountRequest request) throws IOException {
		return processRequest(request);
	}

	/**
	 * Returns at once; the listener is called later on the new thread, not on the caller's thread.
	 */
	public void getCODAccountAsync(CODAccountRequest request, CODAccountResponseListener listener) {
		CODAccountRequestThread t = new CODAccountRequestThread(request, listener);
	    t.start();
	}

	class CODAccountRequestThread extends Thread {
		CODAccountRequest request;
		CODAccountResponseListener listener;
		
		public CODAccountRequestThread(CODAccountRequest request, CODAccountResponseListener listener)
		{
			this.request = request;
			this.listener = listener;
            // The handler field is set by its initializer before this constructor body runs, so it
            // is already non-null here.
            setUncaughtExceptionHandler(_unCaughtExceptionHandler);
        }
		
	    public void run() {
	    	try {
				// A null result means processRequest caught a failure; it is reported as the same
				// generic translated error as an IOException.
				CODAccountResponse serviceResponse = getCODAccountSync(request);
				if (serviceResponse != null)
				{
					// The response is stamped with the request id so the listener can match
					// replies to concurrent requests.
					serviceResponse.setIdRequest(request.getIdRequest());
					listener.onCODAccountResponse(serviceResponse);
				}
				else
				{
					listener.onError(new ServiceResponseError(request.getIdRequest(), I18nUtils.getTranslatedResource(R.string.error)));
				}
			} catch (IOException e) {
				e.printStackTrace();
				listener.onError(new ServiceResponseError(request.getIdRequest(), I18nUtils.getTranslatedResource(R.string.error)));
			}
	    }
        /**
         * Catches runtime failures that escape run() and forwards the exception message to the
         * listener with the request id.
         */
        private Thread.UncaughtExceptionHandler _unCaughtExceptionHandler =
                new Thread.UncaughtExceptionHandler() {
                    public void uncaughtException(Thread thread, Throwable ex) {
                        if (listener != null) {
                            listener.onError(new ServiceResponseError(request.getIdRequest(), ex.getMessage()));
                        }
                    }
                };
	}

	public CODAccountResponse processRequest(CODAccountRequest request) throws IOException
	{
		//Construimos el cliente HttpPost que va a realizar la petición
		HttpClient httpClient = HttpClientBuilderManager.buildHttpClient();
		HttpResponse response = null;
		String absoluteUrl = getAbsoluteServiceUrl();
		HttpPost httpPost = new HttpPost(absoluteUrl);
		// Advertises gzip support; the reply is unwrapped further down with getUngzippedContent,
		// which handles both compressed and plain bodies.
		AndroidHttpClient.modifyRequestToAcceptGzipResponse(httpPost);

		CODAccountResponse serviceResponse = null;
		try
		{
			String postData = null;
			// Login, password recovery and delete serialize with false; update, Facebook login and
			// both registrations serialize with true.
			if (m_serviceType.equals(CODAccountServiceType.SERVICE_LOGIN))
			{
				postData = m_codaSerializer.serializeObject(m_codaObject, false);
			}
			else if (m_serviceType.equals(CODAccountServiceType.SERVICE_RECOVER_PASSWORD))
			{
				postData = m_codaSerializer.serializeObject(m_codaObject, false);
			}
			else if (m_serviceType.equals(CODAccountServiceType.SERVICE_UPDATE_USER))
			{
				postData = m_codaSerializer.serializeObject(m_codaObject, true);
			}
			else if (m_serviceType.equals(CODAccountServiceType.SERVICE_FACEBOOK_LOGIN))
			{
				postData = m_codaSerializer.serializeObject(m_codaObject, true);
			}
			else if (m_serviceType.equals(CODAccountServiceType.SERVICE_USER_REGISTER))
			{
				postData = m_codaSerializer.serializeObject(m_codaObject, true);
			}
			else if (m_serviceType.equals(CODAccountServiceType.SERVICE_USER_REGISTER_GOOGLE))
			{
				postData = m_codaSerializer.serializeObject(m_codaObject, true);
			}
			else if (m_serviceType.equals(CODAccountServiceType.SERVICE_DELETE_USER))
			{
				postData = m_codaSerializer.serializeObject(m_codaObject, false);
			}
			
			LogUtils.d("Realizando petición a CODAccount " + (m_serviceType != null ? m_serviceType.toString() : "UNKNOWN - Did you forget set service type?"));
			// The serialized body is posted as a UTF-8 string entity.
			StringEntity stringEntity = new StringEntity(postData, "UTF-8"); 
			httpPost.setEntity(stringEntity); 
			
			response = httpClient.execute(httpPost);
			InputStream stream = AndroidHttpClient.getUngzippedContent(response.getEntity());
			
			CODAccountResponseParser codaResponseParser = new CODAccountResponseParser();
			// The parser may return null, in which case null is passed back to the caller
			// unchanged.
			serviceResponse = codaResponseParser.parseResponse(stream, false);
			if (serviceResponse != null) {
				// The type and account object are attached so a listener can tell which operation
				// the response belongs to.
				serviceResponse.setType(m_serviceType);
				serviceResponse.setCodaObject(m_codaObject);
				if (serviceResponse.getSuccess()) {
					// Only successful replies are copied into the account object; failed ones
					// leave it as it was.
					m_codaObject.doDeserializeFields(serviceResponse.getSerializedFields());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure in serialization, transport or parsing is turned into a null result
			// rather than an exception.
			return null;
		}
		finally
		{
			if (response != null) {
				// The response entity is consumed on every path, including after errors, so the
				// connection can be released.
				NetworkUtils.consumeEntity(response.getEntity());
			}
		}
		
		return serviceResponse;
	}
	
	/**
	 * For example, with a base URL ending in "/api" and SERVICE_LOGIN, the result is that base
	 * followed by "/coaf-login".
	 */
	private String getAbsoluteServiceUrl() {
		
		if (absoluteUrl != null) {
			return absoluteUrl;
		} else {
			return getServiceUrl() + getServiceSuffix();
		}
		
	}

	private String getServiceSuffix() {
		return m_serviceType.equals(CODAccountServiceType.SERVICE_LOGIN) ? SERVICE_LOGIN_SUFFIX
					: m_serviceType.equals(CODAccountServiceType.SERVICE_RECOVER_PASSWORD) ? SERVICE_RECOVER_PASSWORD_SUFFIX
					: m_serviceType.equals(CODAccountServiceType.SERVICE_UPDATE_USER) ? SERVICE_UPDATE_USER_SUFFIX
					: m_serviceType.equals(CODAccountServiceType.SERVICE_FACEBOOK_LOGIN) ? SERVICE_FACEBOOK_SUFFIX
					: m_serviceType.equals(CODAccountServiceType.SERVICE_USER_REGISTER) ? SERVICE_USER_REGISTER_SUFFIX
					: m_serviceType.equals(CODAccountServiceType.SERVICE_USER_REGISTER_GOOGLE) ? SERVICE_USER_REGISTER_GOOGLE_SUFFIX
					: m_serviceType.equals(CODAccountServiceType.SERVICE_DELETE_USER) ? SERVICE_DELETE_USER_SUFFIX : "";
	}

	public void setServiceType(CODAccountServiceType codaType) {
		m_serviceType = codaType;
	}

	public void setServiceCODASerializer(CODAccountSerializer codaSerializer) {
		m_codaSerializer = codaSerializer;
	}

	public void setAbsoluteServiceUrl(String absoluteUrl) {
		this.absoluteUrl = absoluteUrl;
	}

}
