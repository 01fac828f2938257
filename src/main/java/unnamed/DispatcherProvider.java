package unnamed;

/** Options of an API client. */
public interface DispatcherProvider {
}
