package unnamed;

/**
 * The arc of a progress ring, where the current sweep started, and its colors.
 */
public abstract class SpinnerState {

    public float start;
    public float end;
    public float rotation;
    public float startingStart;
    public float startingEnd;
    public float startingRotation;
    public int[] colors;
    public int colorIndex;
    public boolean active;

    public final void setColorIndex(int index) {
        this.colorIndex = index;
    }
}
