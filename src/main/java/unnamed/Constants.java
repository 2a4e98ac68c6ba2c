/*
 * Exposes NONE as zero; loading the class also constructs a NodeSet with argument 0.
 */
package unnamed;

public abstract class Constants {
   public static final int NONE;

   static {
      NONE = 0;
      new NodeSet(0);
   }
}
