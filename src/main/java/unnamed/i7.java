package unnamed;

/** The array map that holds a push message's data. */
public final class i7 extends ArrayMap {

    public i7(int capacity) {
        super(capacity);
    }
}
