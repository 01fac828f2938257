package unnamed;

public final class Request {

    public final String url;
    /** JSON sent with POST; null for GET. */
    public final String body;

    public Request(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
