/*
 * Adapts one value by kind before passing it to the wrapped callback: kind 0 passes it through as
 * a scope, kind 1 replaces a null sort key with a default, kind 2 forwards a holder's flag, and
 * any other kind wraps a float in a FloatValue.
 */
package unnamed;

public final class CallbackAdapter implements ValueChangeHandler {
   public final int kind;
   public final ValueChangeHandler callback;

   public CallbackAdapter(int kind, ValueChangeHandler callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            this.callback.invoke((ComposeScope)value);
            return Unit.INSTANCE;
         case 1:
            ValueChangeHandler handler = this.callback;
            SortKey key = (SortKey)value;
            // A null key becomes RATING, so the callback never gets null in this mode.
            if (key == null) {
               key = SortKey.RATING;
            }

            handler.invoke(key);
            return Unit.INSTANCE;
         case 2:
            handler = this.callback;
            FlagHolder holder = (FlagHolder)value;
            handler.invoke(holder.getFlag());
            return Unit.INSTANCE;
         default:
            handler = this.callback;
            // Unboxing fails with an exception if the value is null.
            float number = (Float)value;
            handler.invoke(new FloatValue(number));
            return Unit.INSTANCE;
      }
   }
}
