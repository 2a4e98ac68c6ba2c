/*
 * Callback that turns a fixed action id into a single argument and passes it to the stored
 * function, then returns Unit. The id picks a Long offset of -10000, 0 or 10000, a SettingsValue
 * constant, an Integer step of -1 or 1, a Boolean, or null. Ids outside 0 to 27 also pass null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaybackActionInvoker implements Callback {
    /**
     * Fixed at construction, so each instance always sends the same argument on every run.
     */
    public final int $actionId;
    /**
     * The argument type depends on the id, so this function must accept Long, Integer, Boolean,
     * SettingsValue and null.
     */
    public final Function1 $onAction;

    public PlaybackActionInvoker(int i, Function1 valueChangeHandler) {
        this.$actionId = i;
        this.$onAction = valueChangeHandler;
    }

    @Override // unnamed.Callback
    public final Object run() {
        // Several ids share one argument: ids 0, 2 and 15 each send -10000L, and ids 1, 3 and 6
        // each send 10000L.
        switch (this.$actionId) {
            case 0:
                Long lValueOf = Long.valueOf(-10000L);
                this.$onAction.invoke(lValueOf);
                break;
            case 1:
                Long lValueOf2 = 10000L;
                this.$onAction.invoke(lValueOf2);
                break;
            case 2:
                Long lValueOf3 = -10000L;
                this.$onAction.invoke(lValueOf3);
                break;
            case 3:
                Long lValueOf4 = 10000L;
                this.$onAction.invoke(lValueOf4);
                break;
            case 4:
                SettingsValue settingsValue = SettingsValue.SUBTITLES;
                this.$onAction.invoke(settingsValue);
                break;
            case 5:
                SettingsValue settingsValue2 = SettingsValue.FWD10;
                this.$onAction.invoke(settingsValue2);
                break;
            case 6:
                Long lValueOf5 = 10000L;
                this.$onAction.invoke(lValueOf5);
                break;
            case 7:
                SettingsValue settingsValue3 = SettingsValue.NEXT;
                this.$onAction.invoke(settingsValue3);
                break;
            case 8:
                // Id 8 sends 0L, unlike the other Long ids, which send -10000L or 10000L.
                Long lValueOf6 = 0L;
                this.$onAction.invoke(lValueOf6);
                break;
            case 9:
                SettingsValue settingsValue4 = SettingsValue.AUDIO;
                this.$onAction.invoke(settingsValue4);
                break;
            case 10:
                SettingsValue settingsValue5 = SettingsValue.SOURCE;
                this.$onAction.invoke(settingsValue5);
                break;
            case 11:
                SettingsValue settingsValue6 = SettingsValue.MORE;
                this.$onAction.invoke(settingsValue6);
                break;
            case 12:
                SettingsValue settingsValue7 = SettingsValue.SEEK;
                this.$onAction.invoke(settingsValue7);
                break;
            case 13:
                SettingsValue settingsValue8 = SettingsValue.STOP;
                this.$onAction.invoke(settingsValue8);
                break;
            case 14:
                SettingsValue settingsValue9 = SettingsValue.BACK10;
                this.$onAction.invoke(settingsValue9);
                break;
            case 15:
                Long lValueOf7 = -10000L;
                this.$onAction.invoke(lValueOf7);
                break;
            case 16:
                SettingsValue settingsValue10 = SettingsValue.PLAY;
                this.$onAction.invoke(settingsValue10);
                break;
            case 17:
                // Ids 17 to 22 send Integer and not Long, so a handler that treats every number as
                // a Long would fail on them; ids 17 and 20 send -1 and the rest send 1.
                Integer numValueOf = -1;
                this.$onAction.invoke(numValueOf);
                break;
            case 18:
                Integer numValueOf2 = 1;
                this.$onAction.invoke(numValueOf2);
                break;
            case 19:
                Integer numValueOf3 = 1;
                this.$onAction.invoke(numValueOf3);
                break;
            case 20:
                Integer numValueOf4 = -1;
                this.$onAction.invoke(numValueOf4);
                break;
            case 21:
                Integer numValueOf5 = 1;
                this.$onAction.invoke(numValueOf5);
                break;
            case 22:
                Integer numValueOf6 = 1;
                this.$onAction.invoke(numValueOf6);
                break;
            case 23:
                // Ids 23, 24 and 25 pass null, the same as the default branch.
                this.$onAction.invoke(null);
                break;
            case 24:
                this.$onAction.invoke(null);
                break;
            case 25:
                this.$onAction.invoke(null);
                break;
            case 26:
                // Ids 26 and 27 send Boolean.FALSE and Boolean.TRUE.
                Boolean boolValueOf = Boolean.FALSE;
                this.$onAction.invoke(boolValueOf);
                break;
            case 27:
                Boolean boolValueOf2 = Boolean.TRUE;
                this.$onAction.invoke(boolValueOf2);
                break;
            default:
                this.$onAction.invoke(null);
                break;
        }
        // The function's own return value is dropped, and Unit is returned in every case.
        return Unit.INSTANCE;
    }
}
