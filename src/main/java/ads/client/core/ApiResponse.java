/*
 * Turns an ApiClient result into an ApiResponse that RestClient.handleResponse checks. A status of
 * 201 or above keeps the raw body as the error, with no parsing. A lower status parses the body as
 * JSON for status and error. An empty body, or JSON that fails to parse, gives null, and
 * handleResponse skips null.
 */
package ads.client.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

    public String status;
    public String error;
    public int code;

    public static ApiResponse fromResult(ApiClient.ApiResult result){

        // An empty or null body gives null whatever the status, so for example a 500 with no body
        // is never reported.
        if(!TextUtils.isEmpty(result.body)){

            // 201 counts as an error as well. For example, 404 with body "Not found" gives code
            // 404, error "Not found" and status null.
            if(result.statusCode >= 201) {
                ApiResponse apiResponse = new ApiResponse();
                try {
                    apiResponse.code = result.statusCode;
                    apiResponse.error = result.body;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return apiResponse;
            }else {

                try {
                    // For 200 with body {"status":"ok"}, status is "ok" and error is "", because
                    // optString returns an empty string for a missing key.
                    JSONObject jsonObject = new JSONObject(result.body);
                    ApiResponse response = new ApiResponse();
                    response.parseJson(jsonObject);
                    response.code = result.statusCode;
                    return response;
                } catch (Throwable t) {
                    // Invalid JSON ends here and falls through to return null.
                    t.printStackTrace();
                }
            }

            return null;
        }

        return null;
    }

    public void parseJson(JSONObject jsonObject) {
        try {
            this.status = jsonObject.optString("status");
            this.error = jsonObject.optString("error");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public String toString(){
        // LogErrorTask sends this JSON text as the "exception" field of its error report.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", this.status);
            jsonObject.put("error", this.error);
            jsonObject.put("code", this.code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public ApiResponse(){}

    /**
     * Used by RestClient.downloadFile to describe a failed HTTP status.
     */
    public ApiResponse(String status, String error, int code){
        this.status = status;
        this.error = error;
        this.code = code;
    }
}
