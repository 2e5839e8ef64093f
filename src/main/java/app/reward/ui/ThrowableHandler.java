package app.reward.ui;

public class ThrowableHandler {

    /**
     * The code and message are read but not used. Nothing is reported or rethrown.
     */
    public void handleError(Throwable throwable) {
        if (throwable instanceof p2.a.a.f0.c) {
            int code = ((p2.a.a.f0.c) throwable).a;
        }
        throwable.getMessage();
    }

}
