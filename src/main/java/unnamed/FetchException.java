package unnamed;

import java.util.List;

/**
 * A failed fetch with the failures of every fetcher tried.
 */
public final class FetchException extends Exception {

    public final List causes;

    public FetchException(String message, List causes) {
        super(message);
        this.causes = causes;
    }
}
