package com.zenmeren.smrey.webservices.productinfo;

import com.zenmeren.commons.webservice.BaseService;

/**
 * Service for the extra information of a product from its EAN-13 code. The application builds it
 * with its URL, but no screen sends a request through it.
 */
public class ProductInfoService extends BaseService {

	public static final String SERVICE_ID = "PRODUCT_INFO";

	public ProductInfoService(String _baseUrl){
		super(SERVICE_ID);
	}
}
