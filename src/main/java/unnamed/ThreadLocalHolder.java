/*
 * Holds a constant that its static initializer sets to 0.
 */
package unnamed;

public abstract class ThreadLocalHolder {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      new ThreadLocal<>();
   }
}
