package unnamed;

/**
 * Drives a spinning progress ring: each frame moves the ring's arc and rotation.
 */
public abstract class SpinnerController {

    public boolean finishing;
    public float rotationCount;

    public abstract void update(float interpolatedTime, SpinnerState state, boolean lastFrame);
}
