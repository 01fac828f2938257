/*
 * Keeps the given ViewState only weakly, so it can still be garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakReferenceHolder extends ReferenceBase {
   public final WeakReference ref;

   public WeakReferenceHolder(final ViewState state) {
      this.ref = new WeakReference(state);
   }
}
