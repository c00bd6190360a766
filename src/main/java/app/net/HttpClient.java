/*
 * Sends one form-encoded POST and returns the reply body as UTF-8 text; any failure prints its
 * stack trace and returns "".
 */
package app.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

    /** Posts the form parameters to url; the reply's body, or "" when the request fails. */
    public static String request(String url, String parameters) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 8 seconds to connect and 8 for each wait on the reply.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(parameters.getBytes("UTF-8"));
            }
            // getInputStream throws on an error status such as 404 or 500, so those replies also
            // return "".
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
