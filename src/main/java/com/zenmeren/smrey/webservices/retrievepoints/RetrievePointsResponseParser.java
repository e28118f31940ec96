package com.zenmeren.smrey.webservices.retrievepoints;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.zenmeren.commons.webservice.BaseServiceHandler;

import org.xml.sax.Attributes;

/**
 * Reads {@code <result code=".." message=".."><card number=".." points=".." clientType="0|1"
 * clientTypeText=".." titular=".."/>...</result>}; attribute names are matched without regard to
 * case, as in the other services.
 */
public class RetrievePointsResponseParser extends BaseServiceHandler {

	public RetrievePointsResponseParser(){

	}

	/**
	 * Returns null on any failure (bad XML, other root, a points or client type that is not a
	 * number), and the service reports that as an unexpected error.
	 */
	public RetrievePointsResponse parseResponse(String XML){
		RetrievePointsResponse response = null;
		try {
			response = new RetrievePointsResponse();
			parse(XML, response);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	public void parse(String XMLResponse, final RetrievePointsResponse response){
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
		Element card = root.getChild("card");
		card.setStartElementListener(new StartElementListener() {

			public void start(Attributes attributes) {
				CardPointsWrapper wrapper = new CardPointsWrapper();
				for (int i=0;i<attributes.getLength();++i) {
					String name = attributes.getQName(i);
					String value = attributes.getValue(i);
					if(name.equalsIgnoreCase("number")){
						wrapper.setCardNumber(value);
					}
					else if(name.equalsIgnoreCase("points")){
						wrapper.setPoints(Integer.parseInt(value.trim()));
					}
					else if(name.equalsIgnoreCase("clientType")){
						wrapper.setClientType(Integer.parseInt(value.trim()));
					}
					else if(name.equalsIgnoreCase("clientTypeText")){
						wrapper.setClientTypeString(value);
					}
					else if(name.equalsIgnoreCase("titular")){
						wrapper.setCardTitular(value);
					}
				}
				response.addElement(wrapper);
			}
		});
		try{
			Xml.parse(XMLResponse, root.getContentHandler());
		} catch (Exception e) {
			// Rethrown unchecked so that parseResponse turns any parse failure into a null result.
			throw new RuntimeException(e);
		}
	}
}
