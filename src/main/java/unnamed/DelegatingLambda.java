/*
 * Stores the arguments for one of two composable calls and replays that call when invoked with a
 * Composer and an int. The constructor with three strings and two Callbacks sets kind 0, which
 * leads to ConfirmDialog. The constructor with an ArrayList and a ValueChangeHandler sets kind 1,
 * which leads to collectItems. body, first and second are loosely typed and cast back to the types
 * each kind needs.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class DelegatingLambda implements Function2 {

    public final int kind;
    public final String label;
    public final String description;
    public final Serializable body;
    public final Object first;
    public final Callback2 second;
    public final int flags;

    public DelegatingLambda(String str, String str2, String str3, Callback callback, Callback callback2, int i) {
        this.kind = 0;
        this.label = str;
        this.description = str2;
        this.body = str3;
        this.first = callback;
        this.second = callback2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming int is ignored. Instead the stored flags, with the lowest bit
                // forced on, are encoded: for example 6 becomes 7 before encoding.
                int i = ComposeFlags.encodeFlags(this.flags | 1);
                AppUiUtilsKt.ConfirmDialog(this.label, this.description, (String) this.body, (Callback) this.first, (Callback) this.second, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = ComposeFlags.encodeFlags(this.flags | 1);
                FlowCollectKt.collectItems(this.label, (ArrayList) this.body, this.first, this.description, (ValueChangeHandler) this.second, composer2, i2);
                return Unit.INSTANCE;
        }
    }

    public DelegatingLambda(String str, ArrayList arrayList, Object obj, String str2, ValueChangeHandler valueChangeHandler, int i) {
        this.kind = 1;
        this.label = str;
        this.body = arrayList;
        this.first = obj;
        this.description = str2;
        this.second = valueChangeHandler;
        this.flags = i;
    }
}
