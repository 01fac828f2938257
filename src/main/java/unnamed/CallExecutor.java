/*
 * Runs one Request over HttpURLConnection. enqueue hands execute to the client's dispatcher and
 * reports either the response or the IOException to the callback on that thread. A request with a
 * body is sent as a JSON POST, and one without a body as a GET. The whole response body, or the
 * error body for status 400 and above, is read into memory.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One HTTP call, sent on the client's background threads. */
public final class CallExecutor {

    public final HttpClient client;
    public final Request request;

    public CallExecutor(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public final void enqueue(HttpCallback callback) {
        client.dispatcher.execute(() -> {
            HttpResponse response;
            try {
                response = execute();
            } catch (IOException e) {
                // Only an IOException goes to onFailure; other exceptions, including any thrown by
                // the callback, escape onto the dispatcher's thread.
                callback.onFailure(this, e);
                return;
            }
            // Any HTTP status, errors included, reaches onSuccess, so the callback must check the
            // code.
            callback.onSuccess(this, response);
        });
    }

    public final HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // One value in milliseconds limits both connecting and each read; 0 would mean waiting
            // forever.
            connection.setConnectTimeout(client.timeoutMillis);
            connection.setReadTimeout(client.timeoutMillis);
            if (request.body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // getInputStream throws for error statuses, so the error stream is read instead; it
            // can be null when the server sent no body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(body);
                }
            }
            return new HttpResponse(code, body.toByteArray());
        } finally {
            // Runs only after the body has been fully copied, so the returned response never
            // depends on the connection.
            connection.disconnect();
        }
    }
}
