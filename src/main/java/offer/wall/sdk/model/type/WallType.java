/*
 * Names the wall a Tracker parse-error report comes from.
 */
package offer.wall.sdk.model.type;

public enum WallType {
  SDK_WALL
}
