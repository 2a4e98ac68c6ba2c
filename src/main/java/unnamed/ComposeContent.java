/*
 * Holds the values for one settings row and, when invoked, emits it through the composer passed as
 * the first argument. A boolean read from the composer picks between a single
 * SettingsScreen.optionSetting call and a SettingRows.settingRow built from two remembered
 * callbacks. Every U call is later matched by a p(false) call, so the two must stay paired when
 * branches are edited.
 */
package unnamed;

import java.util.ArrayList;

public final class ComposeContent implements bB {
    public ComposeContent(String tmBaseUrl, ArrayList tmtx, Object tmTx, String tmTxLauncher,
                          XA tmTxSafeCopy, int tmGenre, OV tmTxLauncherOld) {
        this.tmBaseUrl = tmBaseUrl;
        this.tmtx = tmtx;
        this.tmTx = tmTx;
        this.tmTxLauncher = tmTxLauncher;
        this.tmTxSafeCopy = tmTxSafeCopy;
        this.tmGenre = tmGenre;
        this.tmTxLauncherOld = tmTxLauncherOld;
    }

    public final String tmBaseUrl;
    public final ArrayList tmtx;
    public final Object tmTx;
    public final String tmTxLauncher;
    public final XA tmTxSafeCopy;
    public final int tmGenre;
    public final OV tmTxLauncherOld;

    @Override
    public final Object g(Object o, Object o1) {
        Ok $composer = (Ok) o;
        // When the low two bits of the second argument equal 2 and B() is true, P() is called and
        // nothing is emitted.
        if ((((Number) o1).intValue() & 0x3) == 2 && $composer.B()) {
            $composer.P();
        } else {
            boolean localValue = (Boolean) $composer.k(Sr.a);
            Object value = this.tmTx;
            ArrayList options = this.tmtx;
            if (localValue) {
                $composer.U(-39477826);
                // Keeps only bit 9 of tmGenre: with tmGenre = 512, shifting right by 6 gives 8,
                // masking with 8 keeps 8, and shifting left by 6 gives 512 again.
                int dirty = (tmGenre >> 6 & 8) << 6;
                SettingsScreen.optionSetting(this.tmBaseUrl, options, value,
                        this.tmTxLauncher, this.tmTxSafeCopy,
                        $composer, dirty);

                $composer.p(false);
            } else {
                $composer.U(-39191045);
                $composer.U(-1802374479);
                // K() returns the stored slot value; Gk.a marks an empty slot, so the StateAction
                // is created once and stored with e0 for later calls.
                Object remembered = $composer.K();
                c9 empty = Gk.a;
                if (remembered == empty) {
                    remembered = new StateAction(28, this.tmTxLauncherOld);
                    $composer.e0(remembered);
                }
                WA onClick = (WA) remembered;
                $composer.p(false);

                $composer.U(-1802373111);
                String key = this.tmTxLauncher;
                // The bitwise or makes every f/h check run, not stopping at the first true, so
                // each value is compared on every call.
                boolean changed = $composer.f(key) | $composer.h(value);
                XA onChange = this.tmTxSafeCopy;
                boolean anyChanged = changed | $composer.f(onChange) | $composer.h(options);
                Object handler = $composer.K();
                // A new OptionSelectHandler is built and stored when any input changed or nothing
                // was stored yet; otherwise the earlier one is reused.
                if (anyChanged || handler == empty) {
                    handler = new OptionSelectHandler(key, options, value, onChange, 1);
                    $composer.e0(handler);
                }
                XA onSelect = (XA) handler;
                $composer.p(false);
                SettingRows.settingRow(this.tmBaseUrl, onClick, onSelect, $composer, 48);
                $composer.p(false);
            }
        }
        return Ks0.a;
    }
}
