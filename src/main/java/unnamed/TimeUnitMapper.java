/*
 * Wraps another single-value handler and adapts by kind: kind 0 divides a long by 1,000,000 before
 * forwarding, kind 1 forwards a request and merges the response payload into shared state, and any
 * other kind forwards the value as a long.
 */
package unnamed;

public final class TimeUnitMapper extends LiteEnum implements ValueChangeHandler {
   public final LiteEnum delegate;
   public final int kind;

   public TimeUnitMapper(int kind, ValueChangeHandler handler) {
      super(1);
      this.kind = kind;
      this.delegate = (LiteEnum)handler;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            // Integer division truncates, so 2,500,000 becomes 2.
            Long millis = ((Number)value).longValue() / 1000000L;
            return ((ValueChangeHandler)this.delegate).invoke(millis);
         case 1:
            RequestData request = (RequestData)value;
            ResponseData response = (ResponseData)((ValueChangeHandler)this.delegate).invoke(request);
            // Holding the lock makes reading the old state and storing the merged one a single
            // step for every other holder of that lock.
            synchronized(SharedState.lock) {
               SharedState.state = SharedState.state.plus(response.getPayload());
            }

            return response;
         default:
            Long number = ((Number)value).longValue();
            return ((ValueChangeHandler)this.delegate).invoke(number);
      }
   }
}
