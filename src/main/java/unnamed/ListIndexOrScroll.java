/*
 * One-argument handler over a list view model with two modes: mode 0 returns the index of the
 * first item equal to the value, or -1 if none is. Any other mode checks an integer index against
 * the current items, launches a refresh task for it in the model's coroutine scope and returns
 * true.
 */
package unnamed;

public
final class ListIndexOrScroll extends LiteEnum implements ValueChangeHandler {
   public final int mode;
   public final ListViewModel owner;

   public ListIndexOrScroll(ListViewModel owner, int mode) {
      super(1);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      int index;
      switch (this.mode) {
         case 0:
            ItemList items = (ItemList)this.owner.itemsState.getValue();
            int size = items.size();
            index = 0;

            // Linear scan from the front; with items [a, b, b] and value b it returns 1, the first
            // match.
            while(true) {
               if (index >= size) {
                  index = -1;
                  break;
               }

               if (items.get(index).equals(value)) {
                  break;
               }

               ++index;
            }

            return index;
         default:
            int target = ((Number)value).intValue();
            ListViewModel model = this.owner;
            ItemList list = (ItemList)model.itemsState.getValue();
            // Valid indices run from 0 to size minus 1: with 5 items, 0 to 4 launch the task while
            // 5 or -1 throw IllegalArgumentException.
            if (target >= 0 && target < list.size()) {
               AppHelpers.startCoroutine(model.coroutineScope(), null, 0, new RefreshTask(model, target, null), 3);
               return Boolean.TRUE;
            } else {
               String message = Compose.buildMessage("Can't scroll to index ", ", it is out of bounds [0, ", target).append(list.size())
                  .append(')').toString();
               throw new IllegalArgumentException(message.toString());
            }
      }
   }
}
