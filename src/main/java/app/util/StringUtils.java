/*
 * String helpers: a builder seeded with text, concatenation where a null part becomes "null", and
 * a new builder holding text and then param.
 */
package app.util;

public class StringUtils {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder appendParam(String text, String param) {
        return new StringBuilder(text).append(param);
    }
}
