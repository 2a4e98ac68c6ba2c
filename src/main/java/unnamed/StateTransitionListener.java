/*
 * Turns subtitle-track callbacks into StateMessage events dispatched on the owning RequestBuilder.
 * Each message carries a per-callback code and the constant 10, plus the callback's number where
 * there is one. Count, position and index changes finish with owner.commit(). Enabled, text,
 * title, progress and stop callbacks instead attach the track to the owner's state machine, and
 * text and title changes also compare against the machine's stored text. Each callback casts its
 * track to SubtitleTrackImpl, so any other implementation fails with ClassCastException.
 */
package unnamed;

import android.text.TextUtils;

public final class StateTransitionListener implements SubtitleEventListener {
    public final RequestBuilder owner;

    public StateTransitionListener(RequestBuilder statePool) {
        this.owner = statePool;
    }

    @Override
    public void onCountChanged(SubtitleTrack subtitleTrack,
     int newCount) {
        SubtitleTrackImpl subtitleState = (SubtitleTrackImpl)subtitleTrack;
        // Sends code 5 with the new count as its argument.
        StateMessage evt = new StateMessage(5, 10);
        evt.argument = newCount;
        StateEvent stateEvent = new StateEvent(evt);
        RequestBuilder owner = this.owner;
        RequestBuilder.dispatch(owner, stateEvent);
        owner.commit();
    }
    @Override
    public void onPositionChanged(SubtitleTrack subtitleTrack, int offset) {
        SubtitleTrackImpl subtitleState = (SubtitleTrackImpl)subtitleTrack;
        StateMessage evt = new StateMessage(9, 10);
        evt.argument = offset;
        RequestBuilder owner = this.owner;
        // The flag is true only when the owner's PlaybackState mode is 2, read at the moment the
        // callback fires.
        evt.flag = ((PlaybackState)owner.state).mode == 2;
        RequestBuilder.dispatch(owner, new StateEvent(evt));
        owner.commit();
    }

    @Override
    public void onStarted(SubtitleTrack subtitles) {
        // Only the cast runs here: a start sends no event, though a track of the wrong type still
        // throws.
        SubtitleTrackImpl sub = (SubtitleTrackImpl)subtitles;
    }

    @Override
    public void onIndexChanged(SubtitleTrack subtitleTrack, int index) {
        SubtitleTrackImpl sub = (SubtitleTrackImpl)subtitleTrack;
        StateMessage evt = new StateMessage(8, 10);
        evt.argument = index;
        StateEvent evt2 = new StateEvent(evt);
        RequestBuilder handler = this.owner;
        RequestBuilder.dispatch(handler, evt2);
        handler.commit();
    }

    @Override
    public void onEnabledChanged(SubtitleTrack subtitleTrack, boolean enabled) {
        SubtitleTrackImpl sub = (SubtitleTrackImpl)subtitleTrack;
        // Sends code 4 with no argument; the enabled value is not put into the message.
        StateMessage evt = new StateMessage(4, 10);
        StateEvent stateEvent = new StateEvent(evt);
        RequestBuilder owner = this.owner;
        RequestBuilder.dispatch(owner, stateEvent);
        StateMachine stateMachine = (StateMachine)owner.stateMachine;
        // The owner's stateMachine must already be set, because requireNonNull runs before attach.
        IntrinsicsHelper.requireNonNull(stateMachine);
        stateMachine.attach(sub);
    }

    @Override
    public void onTextChanged(SubtitleTrack subtitleTrack, String text) {
        SubtitleTrackImpl sub = (SubtitleTrackImpl)subtitleTrack;
        StateMessage evt = new StateMessage(4, 10);
        StateEvent evt2 = new StateEvent(evt);
        RequestBuilder handler = this.owner;
        RequestBuilder.dispatch(handler, evt2);
        StateMachine serializer = (StateMachine)handler.stateMachine;
        IntrinsicsHelper.requireNonNull(serializer);
        serializer.attach(sub);
        StateMachine machine = (StateMachine)handler.stateMachine;
        IntrinsicsHelper.requireNonNull(machine);
        String filter = machine.currentText;
        // The first text seen is stored. A later text equal to it is ignored, while a different
        // one calls transition(4) without replacing the stored text. For example, starting from
        // null, "A" is stored; "A" again does nothing; "B" transitions, and so does each later
        // text other than "A".
        if (filter == null) {
            machine.currentText = text;
        } else if (!TextUtils.equals(text, filter)) {
            machine.transition(4);
        }
    }

    @Override
    public void onStopped(SubtitleTrack subtitles) {
        SubtitleTrackImpl sub = (SubtitleTrackImpl)subtitles;
        StateMessage evt = new StateMessage(2, 10);
        RequestBuilder owner = this.owner;
        evt.flag = ((PlaybackState)owner.state).mode == 2;
        RequestBuilder.dispatch(owner, new StateEvent(evt));
        StateMachine stateMachine = (StateMachine)owner.stateMachine;
        IntrinsicsHelper.requireNonNull(stateMachine);
        stateMachine.attach(sub);
        // After attaching, the track's listener is set to the owner's listener, which must be a
        // StateTransitionListener or the cast throws.
        sub.listener = (StateTransitionListener)owner.listener;
    }

    @Override
    public void onTitleChanged(SubtitleTrack subtitleTrack, String text) {
        SubtitleTrackImpl sub = (SubtitleTrackImpl)subtitleTrack;
        StateMessage evt = new StateMessage(7, 10);
        StateEvent evt2 = new StateEvent(evt);
        RequestBuilder pool = this.owner;
        RequestBuilder.dispatch(pool, evt2);
        StateMachine machine = (StateMachine)pool.stateMachine;
        IntrinsicsHelper.requireNonNull(machine);
        machine.attach(sub);
        StateMachine helper = (StateMachine)pool.stateMachine;
        IntrinsicsHelper.requireNonNull(helper);
        String serializer = helper.currentText;
        // Follows the same stored-text rule as onTextChanged through the shared currentText field.
        // A title that differs from a text stored earlier also triggers transition(4).
        if (serializer == null) {
            helper.currentText = text;
        } else if (!TextUtils.equals(text, serializer)) {
            helper.transition(4);
        }
    }

    @Override
    public void onProgressChanged(SubtitleTrack subtitleTrack, int progress) {
        SubtitleTrackImpl sub = (SubtitleTrackImpl)subtitleTrack;
        // Sends code 6 with the progress value. Unlike index and count changes, this path attaches
        // the track instead of committing.
        StateMessage evt = new StateMessage(6, 10);
        evt.argument = progress;
        StateEvent evt2 = new StateEvent(evt);
        RequestBuilder helper = this.owner;
        RequestBuilder.dispatch(helper, evt2);
        StateMachine stateMachine = (StateMachine)helper.stateMachine;
        IntrinsicsHelper.requireNonNull(stateMachine);
        stateMachine.attach(sub);
    }
}
