/*
 * Holds one shared ComposableLambda2, created once when the class loads.
 */
package unnamed;

    public abstract class ComposableLambdas {
        public static final ComposableLambda2 COMPOSABLE_LAMBDA = new ComposableLambda2(-1759434350, NodeSetter.CONTENT, false);
    }
