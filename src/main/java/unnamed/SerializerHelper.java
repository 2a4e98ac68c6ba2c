/*
 * Static helpers of two kinds. One kind inspects serial descriptors: getKind picks a Vx0 mode from
 * a descriptor's kind, using unwrapDescriptor to look past wrapper descriptors on map keys. The
 * other kind forces a View to rebuild its display list through reflection. The reflection caches
 * the looked-up method and field in static pv0 fields, so the lookup cost is paid once.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class SerializerHelper {
    /**
     * Returns the descriptor as is when its kind equals Pg0.k, after calling PH.D on it.
     * Otherwise, while g() is true, it recurses into element 0, so nested wrappers are peeled
     * until neither case holds.
     */
    public static final SerialDescriptor unwrapDescriptor(SerialDescriptor serialDescriptor, w70 serialModule) {
        if (Intrinsics.areEqual(serialDescriptor.c(), Pg0.k)) {
            PH.D(serialDescriptor);
        } else if (serialDescriptor.g()) {
            serialDescriptor = unwrapDescriptor(serialDescriptor.k(0), serialModule);
        }
        return serialDescriptor;
    }

    /**
     * F50 kinds map to POLY_OBJ, ml0.l to LIST, ml0.m to MAP or LIST depending on the key, and
     * anything else to OBJ.
     */
    public static final Vx0 getKind(KI json, SerialDescriptor serialDescriptor) {
        Vx0 mode;
        Uc kind = serialDescriptor.c();
        if (kind instanceof F50) {
            mode = Vx0.POLY_OBJ;
        } else if (Intrinsics.areEqual(kind, ml0.l)) {
            mode = Vx0.LIST;
        } else if (Intrinsics.areEqual(kind, ml0.m)) {
            SerialDescriptor keyDescriptor = unwrapDescriptor(serialDescriptor.k(0), json.b);
            Uc keyKind = keyDescriptor.c();
            // A key kind that is an F60 or equals Pg0.l gives MAP. Any other key is allowed only
            // when json.a.d is true and is then treated as LIST; otherwise the exception built by
            // I80.g is thrown.
            if (!(keyKind instanceof F60) && !Intrinsics.areEqual(keyKind, Pg0.l)) {
                if (!json.a.d) {
                    throw I80.g(keyDescriptor);
                }
                mode = Vx0.LIST;
            } else {
                mode = Vx0.MAP;
            }
        } else {
            mode = Vx0.OBJ;
        }
        return mode;
    }

    public static final W00 pairOf(Object obj, Object obj2) {
        return new W00(obj, obj2);
    }

    public static void updateDisplayList(View view) {
        try {
            // pv0.v is set before the lookup, so the lookup is attempted only once even when it
            // throws.
            if (!pv0.v) {
                pv0.v = true;
                if (Build.VERSION.SDK_INT < 28) {
                    pv0.t = View.class.getDeclaredMethod("updateDisplayListIfDirty", new Class[0]);
                    pv0.u = View.class.getDeclaredField("mRecreateDisplayList");
                } else {
                    // looked up through reflection on Class itself to get past the hidden API checks
                    pv0.t = (Method) Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, new Class[0].getClass()}).invoke(View.class, new Object[]{"updateDisplayListIfDirty", new Class[0]});
                    pv0.u = (Field) Class.class.getDeclaredMethod("getDeclaredField", new Class[]{String.class}).invoke(View.class, new Object[]{"mRecreateDisplayList"});
                }
                AccessibleObject accessibleObject = pv0.t;
                if (accessibleObject != null) {
                    accessibleObject.setAccessible(true);
                }
                AccessibleObject accessibleObject2 = pv0.u;
                if (accessibleObject2 != null) {
                    accessibleObject2.setAccessible(true);
                }
            }
            // The flag field is set to true before updateDisplayListIfDirty is invoked, and each
            // step is skipped if its lookup left null.
            Field field = pv0.u;
            if (field != null) {
                field.setBoolean(view, true);
            }
            Method method = pv0.t;
            if (method != null) {
                method.invoke(view, new Object[0]);
            }
        } catch (Throwable unused) {
            // Any failure, in the lookup or in the calls, only sets pv0.w to true and is otherwise
            // swallowed.
            pv0.w = true;
        }
    }
}
