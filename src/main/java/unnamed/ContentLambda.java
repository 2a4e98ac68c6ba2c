/*
 * Composable content lambda that captures a scope, a state, an enabled flag, a nested composable
 * and the caller's change bits. When the composer invokes it, it passes all of these to Vz0.a.
 */
package unnamed;

public final class ContentLambda extends LiteEnum implements Function2 {
   public final CoroutineContext2 scope;
   public final ContentState state;
   public final boolean enabled;
   public final ComposableLambda modifier;
   public final int changed;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Number) changedArg).intValue();
      // Bit 0 of the captured change bits is set before they go through M3.Q; for example, a
      // changed value of 4 is passed as 5.
      int flags = M3.Q(this.changed | 1);
      ComposableLambda modifier = this.modifier;
      Vz0.a(this.scope, this.state, this.enabled, modifier, composer, flags);
      return Unit.INSTANCE;
   }

   public ContentLambda(CoroutineContext2 scope, ContentState state, boolean enabled, ComposableLambda modifier, int changed) {
      super(2);
      this.scope = scope;
      this.state = state;
      this.enabled = enabled;
      this.modifier = modifier;
      this.changed = changed;
   }
}
