/*
 * Uploads a user suggestion, with an optional file attachment, as a multipart POST on a background
 * thread, and shows upload progress in a system notification. makeSuggestion stores the context
 * and starts a SuggestionRequestThread. That thread builds the multipart body, posts it and passes
 * the reply through SuggestionResponseParser to the listener. While the HTTP client writes the
 * body, the CountingOutputStream inside CustomMultipartEntity updates the notification's progress
 * bar from totalSize and transferred. These notification fields live on the service instance, so
 * every request thread writes the same builder, manager and counters.
 */
package com.zenmeren.smrey.webservices.sugerencia;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.BaseService;
import com.zenmeren.commons.webservice.ServiceResponseError;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.utils.LoginUtils;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

public class SuggestionService extends BaseService {
	
	private NotificationCompat.Builder m_Builder;
	private NotificationManager	m_notiManager;
	/**
	 * A fixed id, so progress updates, the final text and cancel all address one notification.
	 */
	private int m_lNotificationID = 101100;
	private long totalSize;
	private long transferred;
	private Context m_context;
	
	public static final String SERVICE_ID = "SUGGESTION";
	
	/**
	 * Base url.
	 */
	private String baseUrl;
	
	public SuggestionService(String _baseUrl){
		super(SERVICE_ID);
		baseUrl = _baseUrl;
	}
	
	public String getBaseUrl(){
		return baseUrl;
	}	
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	
	
	public void makeSuggestion(Context context, SuggestionRequest request, ISuggestionResponseListener listener){
		SuggestionRequestThread thread = new SuggestionRequestThread(request, listener);
		// Set before start() so the new thread sees it when run() fetches the notification
		// service.
		m_context = context;
		thread.start();
	}
		
	class SuggestionRequestThread extends Thread{
		
		ISuggestionResponseListener listener;
		SuggestionRequest request;
		
		public SuggestionRequestThread(SuggestionRequest _request, ISuggestionResponseListener _listener){
			listener = _listener;
			request = _request;
		}
	
		@Override
		public void run() {
			try{
				m_notiManager = (NotificationManager) m_context.getSystemService(Context.NOTIFICATION_SERVICE);
				m_Builder = new NotificationCompat.Builder(m_context);
				// Configured here but not yet posted; the notification first appears once
				// CountingOutputStream writes body bytes.
				m_Builder.setContentTitle(I18nUtils.getTranslatedResource(R.string.TR_ENVIANDO_SUGERENCIA))
		   		    .setContentText(I18nUtils.getTranslatedResource(R.string.TR_ANYADIENDO_ADJUNTO))
			        .setSmallIcon(R.drawable.ic_launcher);
				MultipartEntity multipartContent = new CustomMultipartEntity();
				StringBody text = new StringBody(StringUtils.getStringNullSafe(request.getText()), Charset.forName("UTF-8"));
				multipartContent.addPart("text", text);
				// Anonymous users send no user_id or user_password parts.
				if (!LoginUtils.isCurrentUserAnonymous()){
					StringBody userId = new StringBody(LoginUtils.getCurrentUserID().toString());
					multipartContent.addPart("user_id", userId);
					StringBody password = new StringBody(LoginUtils.getCurrentPassword());
					multipartContent.addPart("user_password", password);
				}
				StringBody email = new StringBody(request.getEMail(), Charset.forName("UTF-8"));
				multipartContent.addPart("user_email", email);
				
				// getTipo() must be set: a null type throws, and the catch reports onError.
				StringBody sugestionType = new StringBody(request.getTipo().getOid().toString());
				multipartContent.addPart("suggestion_type_id", sugestionType);
				
				File uploadFile = request.getAttachmentFile();
				// A null file, or one that no longer exists on disk, is skipped and the request
				// goes out without an attachment.
				if (uploadFile!=null && uploadFile.exists()){
					totalSize = uploadFile.length();
			        
					FileBody fb = new FileBody(uploadFile);
					multipartContent.addPart("attachment", fb);	
				} else {
					// Without an attachment the bar's maximum is the length of the whole body, so
					// the counted bytes track it.
					totalSize = multipartContent.getContentLength();
				}
				HttpClient httpClient = HttpClientBuilderManager.buildHttpClient();
		        HttpPost method = new HttpPost(getBaseUrl());
		        method.setEntity(multipartContent);
		        // execute() writes the entity through CustomMultipartEntity.writeTo, which drives
		        // the progress updates.
		        HttpResponse respuesta = httpClient.execute(method);
		        String respStr = EntityUtils.toString(respuesta.getEntity());
		        SuggestionResponseParser parser = new SuggestionResponseParser();
		        SuggestionResponse suggestionResponse = parser.parseResponse(respStr);
		        if (suggestionResponse!=null){
		        	listener.onSuggestionResponse(suggestionResponse);
		        } else {
		        	listener.onError(new ServiceResponseError(request.getIdRequest(), "Error inesperado"));
		        }
		        
		        // In the foreground the notification is removed, since the listener was already
		        // called above. In the background it stays, showing a success or failure text.
		        if (SMReyApplication.getCurrent().isApplicationInForeground()){
		        	m_notiManager.cancel(m_lNotificationID);
		        } else {
					String texto;
					if (suggestionResponse!=null && suggestionResponse.isOk()) {
						texto = I18nUtils.getTranslatedResource(R.string.TR_ENVIO_SUGERENCIA_OK);
					} else {
						texto = I18nUtils.getTranslatedResource(R.string.TR_ENVIO_SUGERENCIA_KO);
					}
					// setProgress(0, 0, false) removes the progress bar, so only the final text
					// shows.
					m_Builder.setContentText(texto).setProgress(0, 0, false);;
					m_notiManager.notify(m_lNotificationID, m_Builder.build());
		        }
			} catch(Exception e){
				listener.onError(new ServiceResponseError(request.getIdRequest(), "Error inesperado"));
				// Cancelling on failure keeps a half-filled progress bar from being left behind.
				m_notiManager.cancel(m_lNotificationID);
			}
		}
	}
	
	/**
	 * Multipart entity whose writeTo counts every byte it sends, feeding the progress of the
	 * enclosing service's notification.
	 */
	class CustomMultipartEntity extends MultipartEntity {

		public CustomMultipartEntity(final HttpMultipartMode mode,
				final String boundary, final Charset charset) {
			super(mode, boundary, charset);
		}
		public CustomMultipartEntity(final HttpMultipartMode mode) {

			super(mode);
		}
		public CustomMultipartEntity() {

			super();
		}
		@Override
		public void writeTo(final OutputStream outstream) throws IOException {

			// Every call to writeTo wraps the stream in a new counter.
			super.writeTo(new CountingOutputStream(outstream));
		} 
		public class CountingOutputStream extends FilterOutputStream {
			public CountingOutputStream(final OutputStream out) {
				super(out);
				// Resets the shared counter, so a repeated writeTo starts its progress from zero
				// again.
				transferred = 0;
			}

			public void write(byte[] b, int off, int len) throws IOException {
				out.write (b, off, len);
				// transferred also counts boundaries and the text parts, so with an attachment it ends
				// a little above totalSize, which is then the file length only.
				transferred += len;
				if (m_Builder!=null && m_notiManager!=null) {
					// Both values are cast to int for setProgress. For example, a 3,000,000-byte
					// attachment gives a bar with a maximum of 3000000 that rises with each chunk,
					// and each chunk reposts the notification.
					m_Builder.setProgress((int)totalSize,(int)transferred,false);
					m_notiManager.notify(m_lNotificationID,m_Builder.build());
				}
			}
			/**
			 * The single-byte path mirrors the array path, so bytes are counted whichever write
			 * the entity uses.
			 */
			public void write(int b) throws IOException {
				out.write (b);
				transferred++;
				if (m_Builder!=null && m_notiManager!=null) {
					m_Builder.setProgress((int)totalSize,(int)transferred,false);
					m_notiManager.notify(m_lNotificationID,m_Builder.build());
				}
			}

		}
	}
}
