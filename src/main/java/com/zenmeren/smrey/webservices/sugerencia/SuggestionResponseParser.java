/*
 * Reads a suggestion reply's XML into a SuggestionResponse from the attributes of the root result
 * element alone. A code of SUCCESS, in any case, sets ok, and message becomes the error text.
 * parseResponse escapes bare ampersands and then parses. Any exception, including a null input,
 * yields null instead of a response.
 */
package com.zenmeren.smrey.webservices.sugerencia;

import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.zenmeren.commons.webservice.BaseServiceHandler;

import org.xml.sax.Attributes;

public class SuggestionResponseParser extends BaseServiceHandler{

	public SuggestionResponseParser(){
		
	}
	
	public SuggestionResponse parseResponse(String XML){
		SuggestionResponse response = null;
		try {
			response=new SuggestionResponse();
			
			XML = XML.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#\\d+|#x[0-9a-fA-F]+);)", "&amp;");
			parse (XML, response);
			
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	public void parse(String XMLResponse, final SuggestionResponse response){
		// Reset first, so a reply without a code attribute stays marked as failed.
		response.setOk(false);
		RootElement root = new RootElement("result");
		root.setStartElementListener(new StartElementListener() {
			
			public void start(Attributes attributes) {
				for (int i=0;i<attributes.getLength();++i) {
					if(attributes.getQName(i).equalsIgnoreCase("code")){
						response.setOk(attributes.getValue(i).equalsIgnoreCase("SUCCESS"));
					}
					else if(attributes.getQName(i).equalsIgnoreCase("message")){
						response.setError(attributes.getValue(i));
					}
				}
			}
		});
		try{
			Xml.parse(XMLResponse, root.getContentHandler());
		} catch (Exception e) {
	        throw new RuntimeException(e);
	    }
	}
}
