package sdk.offers.core.base.data.model;

import java.util.List;

/**
 * One task of the wall, as the server sends it: what to do, what it pays, where to do it, and the
 * permissions it needs.
 */
public class Task {
    public int id;
    public String name;
    public String content;
    public String coin;
    public String logo_url;
    public String url;
    /**
     * May be null when the server sends none; the detail dialog then asks for nothing.
     */
    public List<String> permissions;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCoin() {
        return coin;
    }

    public String getLogoUrl() {
        return logo_url;
    }
}
