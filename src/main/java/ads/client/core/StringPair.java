package ads.client.core;

/**
 * Class representing pair of two string elements: key and value
 */
public class StringPair {

    public String key;
    public String value;
}
