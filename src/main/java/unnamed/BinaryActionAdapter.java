/*
 * Two-argument callback whose behaviour depends on kind: kind 0 launches a catalog fetch job for a
 * query and item list in the coroutine scope held in first, using the client held in second. Any
 * other kind refreshes a source and writes its position, relative to the scope's window, into a
 * float state.
 */
package unnamed;

import com.norlemex.tv.catalog.CatalogClient;

import java.util.List;

public final class BinaryActionAdapter implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;

   public BinaryActionAdapter(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch (this.kind) {
         case 0:
            String query = (String)arg1;
            List items = (List)arg2;
            FetchJob job = new FetchJob(null, (CatalogClient)this.second, query, items);
            AppHelpers.startCoroutine((CoroutineScope)this.first, null, 0, job, 3);
            return Unit.INSTANCE;
         default:
            // The float argument is only null-checked by the getClass call below, and the source
            // is refreshed before its position is read.
            SourceInfo info = (SourceInfo)arg1;
            ((Float)arg2).getClass();
            info.refresh();
            // The high 32 bits of window are the divisor, and the quotient is clamped to the range
            // 0 to 1.
            float fraction = MathUtils.clamp(DownloadEvent.unpack(info.position) / (int)(((StreamScope)this.first).window >> 32), 0.0F, 1.0F);
            ((ParcelableFloatState)this.second).setValueFloat(fraction);
            return Unit.INSTANCE;
      }
   }
}
