/*
 * An exception that carries a mutable int code next to the message and cause, which go to
 * Exception's matching constructors.
 */
package ad.data;

public final class ErrorWrapper extends Exception {

    public int code;

    public ErrorWrapper(int code, String message) {
        super(message);
        this.code = code;
    }

    public ErrorWrapper(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public ErrorWrapper(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

}
