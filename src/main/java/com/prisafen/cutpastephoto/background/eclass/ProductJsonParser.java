package com.prisafen.cutpastephoto.background.eclass;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Fetches the product feed that the start screen's ad grid shows.
 */
public class ProductJsonParser {

    /**
     * Makes the request with the given method, the params URL-encoded as the query, and returns
     * the body as a JSONObject; an empty one when the request or the parse fails.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (NameValuePair param : params) {
                // Names and values are encoded separately, so an & or = inside them cannot split a
                // pair. For example, "a b" becomes "a+b".
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection)
                    new URL(query.length() == 0 ? url : url + "?" + query).openConnection();
            connection.setRequestMethod(method);
            // An error status makes getInputStream throw, which gives the empty object.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The body is read as UTF-8 whatever charset the server declares.
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
