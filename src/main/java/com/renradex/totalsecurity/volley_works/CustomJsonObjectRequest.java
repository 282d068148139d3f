package com.renradex.totalsecurity.volley_works;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The JSON request that the ad settings are fetched with.
 */
public class CustomJsonObjectRequest extends JsonObjectRequest {

	public CustomJsonObjectRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}
}
