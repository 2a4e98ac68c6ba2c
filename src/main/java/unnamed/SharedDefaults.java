/*
 * Builds one shared DefaultSettings from Policy.DEFAULT when the class is first loaded.
 */
package unnamed;

public abstract class SharedDefaults {
   public static final DefaultSettings DEFAULT;

   static {
      Policy policy = Policy.DEFAULT;
      DEFAULT = new DefaultSettings(policy);
   }
}
