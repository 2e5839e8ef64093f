/*
 * Plain holder of a code, tag and text for a log entry, plus a static string transform.
 */
package webview.log;

public class WebLogEntry {
    public int code;
    public String tag;
    public String text;

    // XORs each char with its index
    public static String decode(String str) {
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // XOR with the same index undoes itself, so decoding a result again returns the input,
            // and an empty string returns empty; example: the char at index 1 has its lowest bit
            // flipped.
            charArray[i] = (char) (charArray[i] ^ i);
        }
        return new String(charArray);
    }
}
