/*
 * Fluent builder for Request; skipping post leaves body null, which marks the request as GET.
 */
package unnamed;

public final class RequestBuilder {

    private String url;
    private String body;

    public final RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public final RequestBuilder post(String json) {
        this.body = json;
        return this;
    }

    public final Request build() {
        return new Request(url, body);
    }
}
