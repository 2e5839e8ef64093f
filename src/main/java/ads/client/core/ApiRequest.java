package ads.client.core;

import ad.data.ParamMap;

import java.util.ArrayList;
import java.util.List;

/**
 * One call to the ad backend: method, base URL and path, query parameters, headers, token and a
 * JSON body. {@link ApiClient#execute(ApiRequest)} sends it.
 */
public class ApiRequest {
    public String method = "GET";
    public String baseUrl;
    public String path;
    public String tag;
    public String name;
    public String body;
    public String token;
    public ParamMap params;
    /**
     * setHeaders may replace this list with null, which execute tolerates.
     */
    public List<StringPair> headers = new ArrayList<>();

    public ApiRequest() {
    }

    /**
     * The path is a format when arguments are given, e.g. "/impressions/%s" and a placement id.
     */
    public ApiRequest(String method, String path, Object... args) {
        this.method = method;
        // Without arguments the path is used as is, so a literal '%' in it is kept.
        this.path = args.length > 0 ? String.format(path, args) : path;
    }

    public void setHeaders(List<StringPair> headers) {
        this.headers = headers;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Includes the body, so logging the request logs its JSON too.
        return method + " " + baseUrl + path + (body != null ? " " + body : "");
    }
}
