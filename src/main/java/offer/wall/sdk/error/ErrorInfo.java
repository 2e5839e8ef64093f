package offer.wall.sdk.error;

/**
 * A failed wall request: its code, the message shown to the user and the result code.
 */
public class ErrorInfo {
  public final int code;
  public final String message;
  public final ResultCode resultCode;

  public ErrorInfo(int code, String message, ResultCode resultCode) {
    this.code = code;
    this.message = message;
    this.resultCode = resultCode;
  }

  /**
   * Returns only the text shown to the user, not the code.
   */
  public String getMessage() {
    return message;
  }
}
