/*
 * Inspects a Throwable: it reads the numeric code when the Throwable is an ErrorWrapper, then
 * reads its message.
 */
package app.reward.ui;

public class ThrowableHandler {

    public void handleError(Throwable throwable) {
        if (throwable instanceof ad.data.ErrorWrapper) {
            int code = ((ad.data.ErrorWrapper) throwable).code;
        }
        throwable.getMessage();
    }

}
