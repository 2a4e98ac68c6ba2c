/*
 * Converts an IBinder into an IFlagProvider. A null binder returns null, and an in-process
 * implementation registered under the descriptor is returned as is. Any other binder is wrapped in
 * a FlagProviderProxy that forwards calls.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BinderStub implements IFlagProvider {
    public static IFlagProvider asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        return iInterfaceQueryLocalInterface instanceof IFlagProvider ? (IFlagProvider) iInterfaceQueryLocalInterface : new FlagProviderProxy(iBinder);
    }
}
