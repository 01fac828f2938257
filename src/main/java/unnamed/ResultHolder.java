package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects provided values. Until results exists, providers wait in pending.
 */
public abstract class ResultHolder {
    public List results;
    public final List pending = new ArrayList();
}
