/*
 * The single result code an ErrorInfo carries for a failed request.
 */
package offer.wall.sdk.error;

public enum ResultCode {
  ERROR
}
