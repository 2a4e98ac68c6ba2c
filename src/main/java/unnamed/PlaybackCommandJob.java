/*
 * A coroutine body that moves focus to the control for a playback command. create copies the
 * command, both availability flags and the command-to-FocusRequester map into a new instance bound
 * to the given scope. invoke builds such an instance and runs it at once with Unit. A NEXT command
 * with no next item, or a SOURCE command with no source item, falls back to PLAY before the
 * lookup.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import unnamed.MainScreenHelpers.SuspendLambda;

public final class PlaybackCommandJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final SettingsValue command;
    public final boolean hasNextItem;
    public final boolean hasSourceItem;
    public final Map options;

    public PlaybackCommandJob(SettingsValue settingsValue, boolean z, boolean z2, Map map, Continuation continuation) {
        super(2, continuation);
        this.command = settingsValue;
        this.hasNextItem = z;
        this.hasSourceItem = z2;
        this.options = map;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaybackCommandJob playbackCommandJob = (PlaybackCommandJob) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped; invoke always returns Unit.
        playbackCommandJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        boolean z = this.hasSourceItem;
        Map map = this.options;
        PlaybackCommandJob playbackCommandJob = new PlaybackCommandJob(this.command, this.hasNextItem, z, map, continuation);
        playbackCommandJob.scope = scope;
        return playbackCommandJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUiUtilsKt.throwIfFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SettingsValue settingsValue = SettingsValue.NEXT;
        SettingsValue settingsValue2 = this.command;
        if (settingsValue2 == settingsValue && !this.hasNextItem) {
            settingsValue2 = SettingsValue.PLAY;
        } else if (settingsValue2 == SettingsValue.SOURCE && !this.hasSourceItem) {
            settingsValue2 = SettingsValue.PLAY;
        }
        try {
            // Anything thrown by the lookup or requestFocus is swallowed. A command with no entry
            // therefore leaves focus where it was, and the job still ends with Unit.
            FocusRequester releasable = (FocusRequester) MapCapacity.getValue(settingsValue2, this.options);
            releasable.requestFocus();
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }
}
