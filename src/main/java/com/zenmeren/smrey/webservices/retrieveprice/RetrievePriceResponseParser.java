/*
 * Turns the price service's XML reply into a RetrievePriceResponse by reading only the attributes
 * of the root result element. The code attribute sets the ok flag, message sets the error text and
 * price sets the price string. parseResponse first escapes stray ampersands and then calls parse.
 * Any failure, including a null input or a parse error that parse rethrows, makes it return null.
 */
package com.zenmeren.smrey.webservices.retrieveprice;

import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.zenmeren.commons.webservice.BaseServiceHandler;

import org.xml.sax.Attributes;

public class RetrievePriceResponseParser extends BaseServiceHandler{

	public RetrievePriceResponseParser(){
		
	}
	
	public RetrievePriceResponse parseResponse(String XML){
		RetrievePriceResponse response = null;
		try {
			response=new RetrievePriceResponse();
			
			// Escapes each & that does not begin an entity reference, so "A&B" becomes "A&amp;B",
			// while "&lt;" and "&#38;" stay as they are.
			XML = XML.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#\\d+|#x[0-9a-fA-F]+);)", "&amp;");
			parse (XML, response);
			
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	public void parse(String XMLResponse, final RetrievePriceResponse response){
		// Starts false, so a reply without a code attribute is never marked successful.
		response.setOk(false);
		RootElement root = new RootElement("result");
		root.setStartElementListener(new StartElementListener() {
			
			public void start(Attributes attributes) {
				for (int i=0;i<attributes.getLength();++i) {
					if(attributes.getQName(i).equalsIgnoreCase("code")){
						// Attribute names and the SUCCESS value are compared ignoring case, so
						// code="success" also counts as ok.
						response.setOk(attributes.getValue(i).equalsIgnoreCase("SUCCESS"));
					}
					else if(attributes.getQName(i).equalsIgnoreCase("message")){
						response.setError(attributes.getValue(i));
					}
					else if(attributes.getQName(i).equalsIgnoreCase("price")){
						response.setPrecio(attributes.getValue(i));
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
