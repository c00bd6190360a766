package app.util;

public class StringUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder appendParam(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
