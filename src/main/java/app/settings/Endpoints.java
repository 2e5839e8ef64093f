/*
 * Holds three URL strings. Each is built once, at class load, from a public byte array by new
 * String(bytes), which decodes with the platform default charset. The arrays and strings are
 * public and not final, so changing a byte array later does not update the string already built
 * from it.
 */
package app.settings;

public class Endpoints {

    public static byte[] updateUrlBytes = {104, 116, 116, 112, 115, 58, 47, 47, 97, 112, 105, 46, 101, 120, 97, 109, 112, 108, 101, 47, 97, 112, 105, 47, 118, 49, 47, 97, 112, 112, 117, 112, 100, 97, 116, 101, 47, 105, 110, 100, 101, 120};
    public static String updateUrl = new String(updateUrlBytes);

    public static  byte[] apiUrlBytes = {104, 116, 116, 112, 58, 47, 47, 105, 112, 45, 97, 112, 105, 46, 99, 111, 109, 47, 106, 115, 111, 110};
    public static String apiUrl = new String(apiUrlBytes);

    public static  byte[] offersUrlBytes = {104, 116, 116, 112, 115, 58, 47, 47, 119, 119, 119, 46,
            97, 100, 109, 97, 110, 116, 117, 109, 46, 99, 111, 109, 47, 111, 102, 102,
            101, 114, 115, 63, 97, 112, 112, 105, 100, 61, 120, 120, 120, 120, 38, 117, 105, 100, 61, 117,
            115, 101, 114, 105, 100};
    public static String offersUrl = new String(offersUrlBytes);
}
