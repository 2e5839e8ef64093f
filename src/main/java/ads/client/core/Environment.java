package ads.client.core;

/**
 * Base URLs per environment. DEV uses plain http. The SDK sends every request to PROD.url, a
 * setting that runs and tests point at the ad server stand-in.
 */
public enum Environment {
    MOCK("https://mock.com"),
    DEV("http://203.0.113.10:3000/api"),
    PROD("https://sdk.adnetwork.example/api"),
    PERSONA("https://adnetwork.example");

    /**
     * Not final: assigning PROD.url changes where every SDK request goes.
     */
    public String url;

    Environment(String url) {
        this.url = url;
    }
}
