/*
 * Callback whose run() picks its action by stage: stage 0 builds a new DownloadEvent carrying the
 * id of the holder's current event. Any other stage sets the holder's active flag to false and
 * returns Unit.
 */
package unnamed;

public final class ResetCollector extends LiteEnum implements Callback {
   public final int stage;
   public final ResetHolder holder;

   @Override
   public final Object run() {
      switch (this.stage) {
         case 0: {
            long id = ((DownloadEvent) this.holder.stateFlow.getValue()).id;
            return new DownloadEvent(id);
         }
         case 1:
            this.holder.active = false;
            return Unit.INSTANCE;
         default:
            this.holder.active = false;
            return Unit.INSTANCE;
      }
   }

   public ResetCollector(ResetHolder holder, int stage) {
      super(0);
      this.stage = stage;
      this.holder = holder;
   }
}
