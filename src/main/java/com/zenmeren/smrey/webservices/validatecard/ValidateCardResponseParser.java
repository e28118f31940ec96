/*
 * Turns the XML text of a card validation reply into a ValidateCardResponse. parseResponse first
 * escapes stray ampersands and then hands the text to parse. parse reads only the attributes of
 * the root result element, using Android's SAX element listeners. Any parse error surfaces as a
 * null return from parseResponse rather than as an exception.
 */
package com.zenmeren.smrey.webservices.validatecard;

import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.zenmeren.commons.webservice.BaseServiceHandler;

import org.xml.sax.Attributes;

public class ValidateCardResponseParser extends BaseServiceHandler {
  
	public ValidateCardResponseParser() {}
	
	public ValidateCardResponse parseResponse(String XML) {
		ValidateCardResponse validateCardResponse = null;
		try {
			validateCardResponse = new ValidateCardResponse();
			// Escapes each ampersand that does not already start a named or numeric entity, so "A
			// & B" becomes "A &amp; B" while "&lt;" and "&#38;" stay as they are.
			XML = XML.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#\\d+|#x[0-9a-fA-F]+);)", "&amp;");
			parse(XML, validateCardResponse);
		} catch (Exception e) {						
			e.printStackTrace();
			validateCardResponse = null;
		}
		return validateCardResponse;
	}
	
    public void parse(String XMLResponse, final ValidateCardResponse response) {    	
    	// Starts as failure, so a reply without a code attribute, or one that never reaches the
    	// root element, stays not ok.
    	response.setOk(false);
		RootElement root = new RootElement("result");
		root.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {			
				for (int i = 0; i < attributes.getLength(); i++) {
					// Attribute names and the SUCCESS value are matched ignoring case; if a name
					// repeats, the last value wins.
					if (attributes.getQName(i).equalsIgnoreCase("code")) {
						response.setOk(attributes.getValue(i).equalsIgnoreCase("SUCCESS"));
					}
					else if (attributes.getQName(i).equalsIgnoreCase("message")) {
						response.setError(attributes.getValue(i));
					}
					else if (attributes.getQName(i).equalsIgnoreCase("cardOwner")) {
						response.setCardOwner(attributes.getValue(i));
					}
				}
			}
		});                
    	try {
    		Xml.parse(XMLResponse, root.getContentHandler());
    	} catch (Exception e) {
    		// Wraps the checked SAX error so parseResponse's catch turns it into a null result.
    		throw new RuntimeException(e);
    	}
    }
}
