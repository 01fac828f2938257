/*
 * Concrete IntProgression that adds nothing to the base range.
 */
package unnamed;

public final class IntProgressionImpl extends IntProgression {

    public IntProgressionImpl(int first, int last, int step) {
        super(first, last, step);
    }
}
