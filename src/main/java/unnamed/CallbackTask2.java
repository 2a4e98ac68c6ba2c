package unnamed;

import com.norlemex.tv.catalog.CastMember;
import com.norlemex.tv.catalog.Magnet;
import com.norlemex.tv.catalog.StreamingProvider;
import com.norlemex.tv.catalog.SubtitleOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several actions picked by kind. Kinds 0–2 and any unknown kind pass value to a
 * Function1. (R8 had merged OkHttp's HTTP/2 reader runnable in here as kind 3; OkHttp serves its
 * own, so that part is left to the library.)
 */
public final class CallbackTask2 implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object value;

    public CallbackTask2(int kind, Function1 callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                CastMember castMember = (CastMember) this.value;
                // Kind 0 passes only the cast member's name, not the member itself.
                String str = castMember.getName();
                ((Function1) this.callback).invoke(str);
                obj = Unit.INSTANCE;
                break;
            case 1:
                ((Function1) this.callback).invoke((Magnet) this.value);
                obj = Unit.INSTANCE;
                break;
            case 2:
                ((Function1) this.callback).invoke((StreamingProvider) this.value);
                obj = Unit.INSTANCE;
                break;
            default:
                ((Function1) this.callback).invoke((SubtitleOption) this.value);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
