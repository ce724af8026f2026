/*
 * Sends a form-encoded HTTP POST on a new background thread and hands the response body, status
 * code and status message to one callback. The callback runs on that worker thread, not on the
 * caller's thread. It is called once, after the try block, whether the request succeeded or threw.
 */
package com.deepsea.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AsyncHttp {
    public interface OnAsyncResponse {
        void respond(String result, int code, String message);
    }

    // Posts params form-encoded on a new thread; a failure to connect answers with code -1.
    public static void doPostAsync(int type, final String url, final HashMap<String, String> params, final OnAsyncResponse response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These defaults reach the callback when something throws: the body stays empty,
                // and the code stays -1 only if the failure came before getResponseCode.
                String result = "";
                int code = -1;
                String message = "";
                try {
                    StringBuilder body = new StringBuilder();
                    // Pairs are joined with '&' only between them, so {a:"x y", b:"1"} gives
                    // "a=x+y&b=1" or the reverse, since HashMap order is unspecified; a null key
                    // or value makes URLEncoder throw into the catch.
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (body.length() > 0)
                            body.append('&');
                        body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    message = conn.getResponseMessage();
                    // Statuses of 400 and up carry their body on the error stream, which can be
                    // null; the null check in the loop then leaves the result empty.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    for (int n; in != null && (n = in.read(buf)) > 0; )
                        bytes.write(buf, 0, n);
                    result = bytes.toString("UTF-8");
                } catch (Exception e) {
                    // Any status already read is kept, so a failure while reading the body still
                    // reports the real code, with the exception text as the message.
                    message = e.toString();
                }
                response.respond(result, code, message);
            }
        }).start();
    }
}
