/*
 * Posts an offer's recorded request and response text, plus its offer ID, as form fields to a
 * submit URL chosen by wall type, working on a background thread. The inner task reads the
 * enclosing object's fields, so those fields must be set before it runs. The first line of the
 * reply is parsed as JSON to get a status. Network, parse and other failures each become a
 * SubmitResult carrying an ErrorInfo with code 1005, 1006, 1007 or 1010. onPostExecute then
 * branches on whether the result holds an error or a "success" status.
 */
package offer.task;

import android.os.AsyncTask;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import offer.wall.sdk.error.ErrorInfo;
import offer.wall.sdk.error.ResultCode;
import offer.wall.sdk.model.type.WallType;
import offer.wall.sdk.network.FormRequest;
import offer.wall.sdk.tracking.Tracker;
import offer.wall.sdk.util.ErrorLogger;

public class OfferSubmitTask extends BaseRequest
{
  /**
   * Read by SubmitTask.doInBackground to pick the submit URL; set this and the three fields below
   * before executing the task.
   */
  public WallType wallType;
  public String offerId;
  public String request;
  public String response;

  /**
   * A non-static inner class, so it can read the enclosing object's wallType, offerId, request and
   * response.
   */
  public class SubmitTask extends AsyncTask<Void, Void, SubmitTask.SubmitResult> {
    public OfferSubmitTask.SubmitListener listener;

    public SubmitTask(OfferSubmitTask.SubmitListener listener) {
      this.listener = listener;
    }

    public SubmitResult doInBackground(Void[] params) {
      try {
        String url = AppUtils.getSubmitUrl(wallType);
        FormRequest multipart = new FormRequest(url, "UTF-8");
        multipart.addFormField("request", request);
        multipart.addFormField("response", response);
        multipart.addFormField("offer_id", offerId);
        // This local shadows the outer response field only from here on, so the form field added
        // above still sent the outer field.
        ArrayList<String> response = (ArrayList<String>) multipart.finish();
        // An empty reply throws a plain Exception with a null message, which the generic handler
        // turns into code 1010 with the default text.
        if (response.size() <= 0) {
          throw new Exception();
        }
        // only the first line of the response carries the status
        String line = response.get(0);
        String status = null;
        // A null first line skips parsing and yields a result with a null status and no error.
        if (line != null) {
          // A reply that is not JSON is logged and passed on to the JSONException handler, code
          // 1007.
          try {
            JSONObject jsonObject = new JSONObject(line);
            try {
              // optString returns "" rather than null when "status" is absent.
              status = jsonObject.optString("status");
            } catch (Exception e) {
              ErrorLogger.log(e);
            }
          } catch (JSONException e) {
            ErrorLogger.log(e);
            throw e;
          }
        }
        return new SubmitResult(status);
      } catch (UnknownHostException e) {
        return new SubmitResult(new ErrorInfo(1005, "Connection failed. Please check your internet connection.", ResultCode.ERROR));
      } catch (SocketTimeoutException e) {
        return new SubmitResult(new ErrorInfo(1006, "Connection closed due to timeout. Please check your internet connection.", ResultCode.ERROR));
      } catch (JSONException e) {
        return new SubmitResult(new ErrorInfo(1007, "The request did not succeed, unable to parse the response", ResultCode.ERROR));
      } catch (Exception e) {
        // A message-less exception, such as the empty-reply case above, keeps this default text;
        // otherwise the exception's own message is used.
        String errorMsg = "Sorry, something went wrong. We've been notified about this issue and we'll take a look at it shortly.";
        if (e.getMessage() != null) {
          errorMsg = e.getMessage();
        }
        return new SubmitResult(new ErrorInfo(1010, errorMsg, ResultCode.ERROR));
      }
    }

    public void onPostExecute(SubmitResult result) {
      if (result.error == null) {
        // The comparison is exact and case-sensitive, so "Success", "" or null take no action
        // here.
        if ("success".equals(result.status)) {
          Objects.requireNonNull((Tracker.SubmitHandler) listener);
        }
      } else {
        Objects.requireNonNull((Tracker.SubmitHandler) listener);
        Log.v("error", "error: " + result.error.getMessage());
      }
    }

    /**
     * Each constructor sets only one of status or error; onPostExecute relies on error being null
     * to detect success.
     */
    public class SubmitResult {
      public String status;
      public ErrorInfo error;

      public SubmitResult(String status) {
        this.status = status;
      }

      public SubmitResult(ErrorInfo error) {
        this.error = error;
      }
    }
  }

  public interface SubmitListener {

  }
}
