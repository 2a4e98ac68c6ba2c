package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The update screen's effects: a keyed LaunchedEffect, the composition's coroutine context, and the updater's result listener. */
public final class MainScreenHelpers {
    private MainScreenHelpers() {
    }

    public static void rememberFlowEffect(Composer composer, Function2 effect, Object key) {
        EffectsKt.LaunchedEffect(key, effect, composer, 0);
    }

    public static CoroutineContext rememberEffectContext(Composer composer) {
        return composer.getApplyCoroutineContext();
    }

    /** Installer results (InstallResultReceiver's messages) reach the shown state through [onState]. */
    public static void rememberCallback(ApkUpdater updater, Function1 onState, Composer composer) {
        ApkUpdater.instance = updater;
        ApkUpdater.setMessageListener(message -> {
            onState.invoke(new UpdateFailed(message));
            return kotlin.Unit.INSTANCE;
        });
    }

    /** rememberEffectContext under the name that RemoteUiComponents uses. */
    public static CoroutineContext coroutineContext(Composer composer) {
        return rememberEffectContext(composer);
    }

    /** A DisposableEffect keyed on [key] (the remote screen's paired endpoint). */
    public static void rememberCallback(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }
}
