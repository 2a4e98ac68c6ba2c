/*
 * Acts as a bound method reference whose mode picks one of eight one-argument handlers:
 * registering a pending callback, moving focus between views, checking magnet playability, moving
 * focus into or out of an interop view, forwarding errors, ordering magnets by resolution, and
 * turning key presses into text edits. Each branch casts the receiver and the argument to the
 * types that mode needs, so a mode paired with the wrong receiver fails with ClassCastException.
 * The getClass() calls on receivers only act as null checks.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norlemex.tv.catalog.Magnet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FocusKeyAction extends BoundMethodReference implements ValueChangeHandler {
    public final int mode;

    public FocusKeyAction(int arity, Object receiver, Class type, String name, String signature, int flags, int mode) {
        super(arity, flags, type, receiver, name, signature);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object event0) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0:
                VoidAction listener = (VoidAction) event0;
                // Mode 0 adds the listener once. A listener already in the set is left alone, and
                // Unit is returned in both cases.
                ListenerSet dispatcher = ((ActionState) this.receiver).pendingCallbacks;
                if (!dispatcher.contains(listener)) {
                    dispatcher.add(listener);
                    return unit;
                }
                return unit;
            case 1:
                // Mode 1 moves focus away from the host. Directions matching 7 or 8 return FALSE
                // without a search, and any other direction with no Android equivalent throws.
                int direction = ((FocusDirection) event0).value;
                ActionState view = (ActionState) this.receiver;
                view.getClass();
                if (!FocusDirection.matches(direction, 7) && !FocusDirection.matches(direction, 8)) {
                    Number nativeTarget = FocusUtils.toAndroidDirection(direction);
                    if (nativeTarget != null) {
                        int nativeDirection = nativeTarget.intValue();
                        TextBox currentFocus = view.currentTextBox();
                        // When a text box holds focus, the search starts from its bounds;
                        // otherwise it starts from the focused Android view.
                        Rect currentFocusRect = currentFocus != null ? RectUtils.boundsOf(currentFocus) : null;
                        FocusFinder focusFinder = FocusFinder.getInstance();
                        View nextFocus = currentFocusRect == null ? focusFinder.findNextFocus(view, view.findFocus(), nativeDirection) : focusFinder.findNextFocusFromRect(view, currentFocusRect, nativeDirection);
                        // The result is TRUE only when a next view exists and requestFocus on it
                        // succeeds.
                        return Boolean.valueOf(nextFocus != null ? FocusUtils.requestFocus(nextFocus, nativeDirection, currentFocusRect) : false);
                    } else {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                }
                return Boolean.FALSE;
            case 2:
                return MagnetPlayability.isPlayable((Magnet) event0);
            case 3:
                // Mode 3 handles focus entering the interop view. If the view or a child already
                // has focus, KEEP is returned and nothing changes. Otherwise the view is asked to
                // take focus using the converted direction and a rect taken from the owner's focus
                // state: success gives KEEP, refusal gives CANCEL.
                int focusDirection = ((FocusDirection) event0).value;
                InteropFocusNode iface = (InteropFocusNode) this.receiver;
                iface.getClass();
                View interopView = BrushHolder.getInteropView(iface);
                Releasable2 result;
                if (interopView.isFocused() || interopView.hasFocus()) {
                    return Releasable2.KEEP;
                } else {
                    FocusOwnerState focusManager = ((ActionState) FocusUtils.requireOwnerView(iface)).getFocusOwner();
                    View rootView = (View) FocusUtils.requireOwnerView(iface);
                    Integer nativeTarget2 = FocusUtils.toAndroidDirection(focusDirection);
                    Rect focusRect = BrushHolder.focusRect(focusManager, rootView, interopView);
                    result = FocusUtils.requestFocus(interopView, nativeTarget2, focusRect)
                            ? Releasable2.KEEP : Releasable2.CANCEL;
                    return result;
                }
            case 4:
                // Mode 4 handles focus leaving the interop view. If the view holds no focus, KEEP
                // is returned at once.
                int focusDirection2 = ((FocusDirection) event0).value;
                InteropFocusNode iface2 = (InteropFocusNode) this.receiver;
                iface2.getClass();
                View interopView2 = BrushHolder.getInteropView(iface2);
                if (!interopView2.hasFocus()) {
                    return Releasable2.KEEP;
                } else {
                    FocusOwnerState focusManager2 = ((ActionState) FocusUtils.requireOwnerView(iface2)).getFocusOwner();
                    View rootView2 = (View) FocusUtils.requireOwnerView(iface2);
                    // The search for a next view inside the interop view is done only when that
                    // view is a ViewGroup.
                    if (interopView2 instanceof ViewGroup) {
                        Rect focusRect2 = BrushHolder.focusRect(focusManager2, rootView2, interopView2);
                        Integer integer = FocusUtils.toAndroidDirection(focusDirection2);
                        // When the direction has no Android equivalent, the search falls back to
                        // 130.
                        int nativeDirection2 = integer != null ? integer.intValue() : 130;
                        FocusFinder focusFinder2 = FocusFinder.getInstance();
                        View focusedChild = iface2.focusedChild;
                        // The search starts from the recorded focused child when there is one, and
                        // from the focus rect otherwise. It runs over the whole root view.
                        View nextView = focusedChild != null
                                ? focusFinder2.findNextFocus((ViewGroup) rootView2, focusedChild, nativeDirection2)
                                : focusFinder2.findNextFocusFromRect((ViewGroup) rootView2, focusRect2, nativeDirection2);
                        // If the next view lies inside the interop view, focus moves there and
                        // CANCEL is returned. Otherwise the root view must take focus, and an
                        // exception is thrown if it refuses.
                        if (nextView != null && BrushHolder.containsView(interopView2, nextView)) {
                            nextView.requestFocus(nativeDirection2, focusRect2);
                            return Releasable2.CANCEL;
                        }
                    }
                    if (rootView2.requestFocus()) {
                        return Releasable2.KEEP;
                    }
                    throw new IllegalStateException("host view did not take focus");
                }
            case 5:
                // Mode 5 forwards the error to the receiver and returns Unit.
                Throwable t = (Throwable) event0;
                ((FailureHandler) this.receiver).handleError(t);
                return unit;
            case 6:
                // Mode 6 splits magnets into three groups, in this order: resolution 720 or lower,
                // unknown resolution, then above 720. Each group keeps the input order, so
                // resolutions [1080, null, 480, 720] come out as [480, 720, null, 1080].
                // getResolution is called once per item in each of the three passes.
                List list = (List) event0;
                TorrentTitleParser titleParser = (TorrentTitleParser) this.receiver;
                titleParser.getClass();
                ArrayList safeResolution = new ArrayList();
                for (Object item : list) {
                    Magnet magnet = (Magnet) item;
                    Number res = TorrentTitleParser.getResolution(magnet);
                    if (res != null) {
                        int n = res.intValue();
                        if (n <= 720) {
                            safeResolution.add(item);
                        }
                    }
                }
                ArrayList unknownResolution = new ArrayList();
                for (Object item : list) {
                    Magnet magnet2 = (Magnet) item;
                    Number res2 = TorrentTitleParser.getResolution(magnet2);
                    if (res2 == null) {
                        unknownResolution.add(item);
                    }
                }
                ArrayList overResolution = new ArrayList();
                for (Object item : list) {
                    Magnet magnet3 = (Magnet) item;
                    Number res3 = TorrentTitleParser.getResolution(magnet3);
                    if (res3 != null) {
                        int n = res3.intValue();
                        if (n > 720) {
                            overResolution.add(item);
                        }
                    }
                }
                List sorted = CollectionHelpers.concat(safeResolution, unknownResolution);
                return CollectionHelpers.concat(sorted, overResolution);
            default:
                // The default mode handles a key event for the text field. A printable key-down
                // becomes a text commit; any other key is mapped to an editing command.
                KeyEvent keyEvent = ((KeyInput) event0).nativeEvent;
                TextKeyHandler handler = (TextKeyHandler) this.receiver;
                handler.getClass();
                CommitTextCommand autocompleteOp = null;

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyCombiner accentHelper = handler.deadKeyCombiner;
                    accentHelper.getClass();

                    int unicodeChar = keyEvent.getUnicodeChar();

                    // -2 marks that the key produces no character
                    if ((unicodeChar & Integer.MIN_VALUE) != 0) {

                        // a dead key: remember its accent for the next key
                        accentHelper.pendingDeadChar = (unicodeChar & Integer.MAX_VALUE);
                        unicodeChar = -2;

                    } else {
                        // For a normal key, a stored dead accent is used up and combined with the
                        // key. getDeadChar returns 0 when no combined character exists, and then
                        // the plain character is committed and the accent is dropped.
                        Integer acchar = accentHelper.pendingDeadChar;
                        if (acchar != null) {
                            accentHelper.pendingDeadChar = null;
                            int combined = KeyCharacterMap.getDeadChar(acchar, unicodeChar);
                            if (combined == 0) {
                                combined = -2;
                            }
                            if (combined != -2) {
                                unicodeChar = combined;
                            }
                        }
                    }

                    // A dead key commits nothing by itself, so autocompleteOp stays null and the
                    // event goes on to the command mapping below.
                    if (unicodeChar != -2) {
                        int autocomp = unicodeChar;
                        String autocomp2 = new StringBuilder().appendCodePoint(autocomp).toString();
                        // The commit text holds exactly the one code point, built with
                        // appendCodePoint, so a supplementary character stays whole.
                        autocompleteOp = new CommitTextCommand(autocomp2, 1);
                    }
                }

                SelectionState autocomplete = handler.selectionState;
                boolean enabled = handler.editable;

                // Once a commit exists, the command path is skipped. On a field that is not
                // editable the commit is not applied and FALSE is returned. When it is applied,
                // desiredColumn is cleared.
                if (autocompleteOp != null) {
                    boolean accepted;
                    if (enabled) {
                        handler.applyCommands(Collections.singletonList(autocompleteOp));
                        autocomplete.desiredColumn = null;
                        accepted = true;
                    } else {
                        accepted = false;
                    }
                    return Boolean.valueOf(accepted);
                }

                // Only key action type 2 reaches the command mapping, and command 0 means the key
                // has no mapping.
                if (!MathHelpers.isEqual(CommonUtils.getKeyActionType(keyEvent), 2)) {
                    return Boolean.FALSE;
                }

                int command = handler.keyMapping.commandFor(keyEvent);
                if (command == 0) {
                    return Boolean.FALSE;
                }

                // commands of type 1 only run while the text is editable
                int commandType;
                // Each command from 1 to 48 falls in one of the two groups. Any other value
                // reaches throw null, which throws NullPointerException.
                switch (command) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                        commandType = 0;
                        break;
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                        commandType = 1;
                        break;
                    default:
                        throw null;
                }

                if (commandType == 0 || enabled) {

                    // The flag starts true and is handed to the command, which can clear it. Its
                    // final value is what this mode returns.
                    BooleanFlag localFlag = new BooleanFlag(0);
                    localFlag.value = true;

                    KeyCommandAction localOp = new KeyCommandAction(command, handler, localFlag);

                    LayoutResultState layoutResult = handler.layoutHolder.getLayoutResult();
                    TextValue editState = handler.value;
                    OffsetMapper editOperations = handler.offsetMapper;

                    // The command edits a SelectionEditor built from the current value, the offset
                    // mapper, the layout and the selection state, not the value itself.
                    SelectionEditor inputSession = new SelectionEditor(editState, editOperations, layoutResult, autocomplete);

                    localOp.invoke(inputSession);

                    // The text is read after the command runs, as an editing command replaces it,
                    // so the check below can see whether it changed.
                    AnnotatedText textAfter = inputSession.text;

                    // A new value is sent through onValueChange only when the selection or the
                    // text differs from before, so a command that changes nothing emits no update.
                    if (!SelectionRange.same(inputSession.selection, editState.selection)
                            || !Checks.areEqual(textAfter, editState.text)) {

                        TextValue newState = TextValue.copy(editState, textAfter, inputSession.selection, 4);

                        handler.onValueChange.invoke(newState);
                    }

                    // typingState is marked dirty after every command that runs, whether or not it
                    // changed anything.
                    TypingState s = handler.typingState;
                    if (s != null) {
                        s.dirty = true;
                    }

                    return localFlag.value;
                }

                // A type 1 command on a field that is not editable is reported as not handled.
                return Boolean.FALSE;
        }
    }
}
