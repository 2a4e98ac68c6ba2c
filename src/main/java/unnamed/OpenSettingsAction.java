package unnamed;

import kotlin.Unit;

/** The update panel's "open settings": asks the system for the permission to install packages. */
public final class OpenSettingsAction implements Callback {
    private final ApkUpdater updater;

    public OpenSettingsAction(int kind, ApkUpdater updater) {
        this.updater = updater;
    }

    @Override
    public Object invoke() {
        updater.requestInstallPermission();
        return Unit.INSTANCE;
    }
}
