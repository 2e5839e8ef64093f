package offer.wall.sdk.config;

/**
 * The wall's app and user, set when the wall opens.
 */
public class SdkContext {
  /**
   * The wall server's address, ending in "/"; runs and tests point it at their server.
   */
  public static String baseUrl;
  private static SdkContext instance;

  public String appId;
  public String secretKey;
  public String userId;

  /**
   * One shared instance; appId, secretKey and userId stay null until the wall sets them.
   */
  public static synchronized SdkContext getInstance() {
    if (instance == null) {
      instance = new SdkContext();
    }
    return instance;
  }
}
