/*
 * Builds the TV remote-control screen from Compose-style functions that each take a Composer and a
 * changed bitmask. RemoteControlScreen creates one RemoteRepository on its remembered scope and a
 * nullable message holder, then reads the paired endpoint from RemotePairingStore on every pass.
 * With no endpoint it shows RemoteDiscoveryPanel, otherwise RemoteTrackSelector; both get that
 * repository and a setter over the message holder. Each function first builds a dirty mask from
 * three-bit slots, one per parameter, and at the end stores a restart object holding its
 * arguments. The remaining widgets and sendRemoteCommand are standalone building blocks taking
 * their data and callbacks as arguments.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import com.norlemex.tv.R;
import com.norlemex.tv.remote.RemoteCommand;
import com.norlemex.tv.remote.RemoteEndpoint;
import com.norlemex.tv.remote.RemoteState;
import com.norlemex.tv.remote.RemoteTrack;

public abstract class RemoteUiComponents {
    /**
     * Always 0: the static initializer assigns it, and being static final nothing else can write
     * it.
     */
    public static final int zeroPadding;

    static {
        zeroPadding = 0;
        // padding is the float 0, so each of the four non-negative checks below is false and class
        // loading throws no IllegalArgumentException here; a negative value would fail at the
        // first, start-padding check.
        float padding = 0;
        if (!(padding >= 0.0f)) {
            throw new IllegalArgumentException("Start padding must be non-negative");
        }
        if (!(padding >= 0.0f)) {
            throw new IllegalArgumentException("Top padding must be non-negative");
        }
        if (!(padding >= 0.0f)) {
            throw new IllegalArgumentException("End padding must be non-negative");
        }
        if (!(padding >= 0.0f)) {
            throw new IllegalArgumentException("Bottom padding must be non-negative");
        }
    }

    // Focusable rounded button with a single-line label.
    public static final void PillButton(String label, Callback onClick, Composer composer, int changed) {
        composer.W(-475000535);
        int dirty;
        // Slots sit three bits apart: label uses mask 6, onClick mask 0x30. When the caller left
        // the label slot at zero it is filled with 4 if composer.f(label) returns true and 2
        // otherwise, then merged with changed; a nonzero slot is kept exactly as given.
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Same fill rule for onClick, giving 32 or 16 from composer.h.
            dirty |= composer.h(onClick) ? 32 : 16;
        }
        // The first branch needs bit 0 clear, the label slot at 2, the onClick slot at 16, and
        // composer.B() true. Example: changed 0 with both checks false gives dirty 2|16 = 18, and
        // 18 & 0x13 = 18, so B decides; if f(label) returned true, dirty is 20, 20 & 0x13 = 16,
        // and the else branch runs.
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalColorScheme.currentColors);
            composer.U(-947376236);
            Object focusedValue = composer.K();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            // The value read back is compared by identity with the EMPTY marker; only then is a
            // new Boolean holder built, starting at FALSE, and passed to composer.e0. Any other
            // value is cast and used as the holder.
            if (focusedValue == empty) {
                focusedValue = StateFactory.mutableStateOf(Boolean.FALSE, EqualityPolicy.DEFAULT);
                composer.e0(focusedValue);
            }
            StateHolder focused = (StateHolder) focusedValue;
            composer.p(false);
            Modifier clipped = UiHelpers.clip(ModifierRoot.INSTANCE, ShapeFactory.rounded(18));
            // Focused buttons draw accentColor and unfocused ones cardFocusedColor, clipped to an
            // 18 rounded shape; the focus flag is read here, so its value picks the background on
            // each pass.
            Modifier background = androidx.compose.foundation.a.b(((Boolean) focused.getValue()).booleanValue() ? colors.accentColor : colors.cardFocusedColor, clipped);
            composer.U(-947369054);
            Object focusHandlerValue = composer.K();
            if (focusHandlerValue == empty) {
                // The focus-change handler is created under the same EMPTY check and wraps the
                // focused holder; it is the only argument to focusClickable that refers to that
                // flag.
                focusHandlerValue = new FocusSetter(29, focused);
                composer.e0(focusHandlerValue);
            }
            Function1 onFocusChange = (Function1) focusHandlerValue;
            composer.p(false);
            Modifier modifier = androidx.compose.foundation.layout.a.o(LocalColorScheme.focusClickable(background, onClick, null, null, null, onFocusChange, 14), 14, 9);
            BoxPolicy policy = BoxAlignment.boxPolicy(ValueKind.BUTTON_CONTENT, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocals locals = composer.m();
            Modifier materialized = AbstractContextElement.materialize(composer, modifier);
            NodeFactory factory = ComposeNodeKeys.CONSTRUCTOR;
            composer.Y();
            // getInserting picks between composer.l, which receives the node constructor, and
            // composer.h0(); the measure policy, locals and modifier setters below run in both
            // cases.
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_MEASURE_POLICY, policy);
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_LOCALS, locals);
            NodeSetter setKeyHash = ComposeNodeKeys.SET_KEY_HASH;
            // The compound key hash goes to updateKeyHash when inserting or when the value read
            // back differs from it; otherwise it is left untouched.
            if (composer.getInserting() || !Checks.areEqual(composer.K(), keyHash)) {
                ComposerUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_MODIFIER, materialized);
            // Text uses onAccentColor when focused and textColor otherwise, at 13 sp. dirty & 0xe
            // forwards only the label's slot bits, since the label is also the first argument of
            // Texts.text, combined with 0xc00.
            Texts.text(label, null, ((Boolean) focused.getValue()).booleanValue() ? colors.onAccentColor : colors.textColor, FloatStateFactory.sp(13), null, null, null, 0L, null,
                    null, 0L, 0, false, 1, 0, null, null, composer, dirty & 0xe | 0xc00, 3072, 122866);
            composer.p(true);
        }
        // composer.t() may return null, and then nothing is registered. Otherwise the block stores
        // label, onClick and the incoming changed value rather than dirty, together with 6.
        RestartScope restartScope = composer.t();
        if (restartScope != null) {
            restartScope.block = new TextActionRestart(label, onClick, changed, 6);
        }
    }

    // Controls for a paired endpoint plus the audio/subtitle track sheet.
    public static final void RemoteTrackSelector(RemoteRepository repository, RemoteEndpoint endpoint, RemotePairingStore pairingStore, Function1 onMessage, Composer composer, int changed) {
        composer.W(-2098377244);
        int dirty;
        // Four slots: repository 6, endpoint 0x30, pairingStore 0x180, onMessage 0xc00. The
        // endpoint is tested with composer.f while the other three use composer.h.
        if ((changed & 6) == 0) {
            dirty = (composer.h(repository) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(endpoint) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(pairingStore) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onMessage) ? 2048 : 1024;
        }
        // 0x493 tests bit 0 and the low bit pair of each slot; 1170 = 2 + 16 + 128 + 1024 is the
        // value when every slot took its lower choice.
        if ((dirty & 0x493) == 1170 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalColorScheme.currentColors);
            Object scopeValue = composer.K();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            // When the slot holds EMPTY, HttpFormat.rememberScope builds a scope from the
            // composer's coroutine context; otherwise the stored HolderWrapper is used. Its scope
            // field is what every task and command action below receives.
            RememberedScope scope = ((HolderWrapper) (scopeValue == empty ? HttpFormat.rememberScope(MainScreenHelpers.coroutineContext(composer), composer) : scopeValue)).scope;
            // The three repository flows are collected as state; remoteState supplies the track
            // lists for the sheet, while status and details only go into the list content.
            StateHolder remoteState = StateFactory.collectAsState(repository.stateFlow(), composer);
            StateHolder status = StateFactory.collectAsState(repository.statusFlow(), composer);
            StateHolder details = StateFactory.collectAsState(repository.detailsFlow(), composer);
            composer.U(-543848709);
            Object typedTextValue = composer.K();
            EqualityPolicy policy = EqualityPolicy.DEFAULT;
            // typedText starts as the empty string and sheetKind as null; a null sheetKind means
            // no selection sheet is drawn at the end of this function.
            if (typedTextValue == empty) {
                typedTextValue = StateFactory.mutableStateOf("", policy);
                composer.e0(typedTextValue);
            }
            StateHolder typedText = (StateHolder) typedTextValue;
            Object sheetKindValue = ComposerUtils.endAndStartGroup(composer, false, -543846970);
            if (sheetKindValue == empty) {
                sheetKindValue = StateFactory.mutableStateOf(null, policy);
                composer.e0(sheetKindValue);
            }
            StateHolder sheetKind = (StateHolder) sheetKindValue;
            composer.p(false);
            String text = (String) typedText.getValue();
            composer.U(-543836929);
            boolean scopeChanged = composer.h(scope) | composer.h(repository);
            // endpointBits is 32 and messageBits 2048 when those slots took their upper choice;
            // example: changed 0 and composer.f(endpoint) true give dirty & 0x70 = 32. Every
            // remembered callback below reuses these two tests.
            int endpointBits = dirty & 0x70;
            int messageBits = dirty & 0x1c00;
            // The text task is rebuilt when the scope or repository check reports a change, when
            // either slot test passes, or when the slot still holds EMPTY; otherwise the stored
            // task is reused.
            boolean textTaskChanged = messageBits == 2048 | (scopeChanged | endpointBits == 32);
            Object textTaskValue = composer.K();
            Iterable<RemoteTrack> tracks;
            if (!textTaskChanged && textTaskValue != empty) {
                // tracks is null on both branches here; it is filled only in the sheet section
                // from the current RemoteState.
                tracks = null;
            } else {
                tracks = null;
                TypeTextCommandTask task = new TypeTextCommandTask(typedText, scope, repository, endpoint, onMessage, null);
                composer.e0(task);
                textTaskValue = task;
            }
            SuspendBlock textTask = (SuspendBlock) textTaskValue;
            composer.p(false);
            // The current typed text is the key passed with the task, so each edit of typedText
            // reaches rememberFlowEffect with a new key.
            MainScreenHelpers.rememberFlowEffect(composer, textTask, text);
            Modifier listModifier = androidx.compose.foundation.layout.a.r(ModifierRoot.INSTANCE, 0.0F, 12, 0.0F, 0.0F, 13);
            Arrangement.HorizontalOrVertical spacing = SizeModifier.spacedBy(10);
            composer.U(-543823386);
            boolean endpointChanged = endpointBits == 32;
            // The list content depends on status, colors, details, remoteState, scope, repository
            // and pairingStore plus the endpoint and onMessage slot tests; if none reports a
            // change and a value is stored, the stored lambda is kept.
            boolean contentChanged = composer.f(status) | endpointChanged | composer.f(colors) | composer.f(details) | composer.f(remoteState) | composer.h(scope) | composer.h(repository) | messageBits == 2048 | composer.h(pairingStore);
            Object contentValue = composer.K();
            StateHolder currentState;
            if (!contentChanged && contentValue != empty) {
                currentState = remoteState;
            } else {
                // currentState is assigned inside the constructor call, so on this branch as on
                // the reuse branch it ends up as remoteState.
                RemotePanelContent content = new RemotePanelContent(endpoint, colors, status, details, currentState = remoteState, scope, repository, onMessage, sheetKind, typedText, pairingStore);
                composer.e0(content);
                contentValue = content;
            }
            Function1 content = (Function1) contentValue;
            composer.p(false);
            // The content lambda fills a list with top padding 12 and items spaced by 10.
            FloatStateFactory.lazyList(listModifier, null, null, false, spacing, null, null, false, content, composer, 24582, 238);
            String kind = (String) sheetKind.getValue();
            // Nothing past here runs while sheetKind is null. For "audio" the audio tracks of the
            // current state are used; any other non-null kind, "text" included, uses the subtitle
            // tracks. A null RemoteState leaves tracks null.
            if (kind != null) {
                if (kind.equals("audio")) {
                    RemoteState state = (RemoteState) currentState.getValue();
                    if (state != null) {
                        tracks = state.getAudioTracks();
                    }
                } else {
                    RemoteState state = (RemoteState) currentState.getValue();
                    if (state != null) {
                        tracks = state.getSubtitleTracks();
                    }
                }
                // The subtitle-off label is looked up for every open sheet but only used in the
                // "text" case below.
                String offLabel = ResourceUi.stringResource(R.string.account_remote_subtitle_off, composer);
                int titleGroupKey;
                int titleRes;
                // The title follows the same split: the audio sheet title only for "audio", the
                // subtitles title for every other kind, each under its own group key.
                if (kind.equals("audio")) {
                    titleGroupKey = 1323351790;
                    titleRes = R.string.account_remote_audio_sheet;
                } else {
                    titleGroupKey = 1323353618;
                    titleRes = R.string.account_remote_subtitles_sheet;
                }
                String sheetTitle = ComposerUtils.stringInGroup(composer, titleGroupKey, titleRes, composer, false);
                composer.U(-543614623);
                ItemListBuilder items = new ItemListBuilder(10);
                composer.U(-543614051);
                // The entry labelled with the subtitle-off string is added only when kind equals
                // "text"; its RemoteCommandAction, built with 0 as last argument, is rebuilt under
                // the same scope, repository, endpoint and onMessage tests.
                if (kind.equals("text")) {
                    composer.U(1238469137);
                    boolean offChanged = composer.h(scope) | composer.h(repository) | endpointBits == 32 | messageBits == 2048;
                    Object offValue = composer.K();
                    if (offChanged || offValue == empty) {
                        RemoteCommandAction action = new RemoteCommandAction(scope, repository, endpoint, onMessage, 0);
                        composer.e0(action);
                        offValue = action;
                    }
                    Callback onOff = (Callback) offValue;
                    composer.p(false);
                    items.add(new SheetItem(offLabel, false, onOff, 6));
                }
                composer.p(false);
                composer.U(-543609708);
                // A null tracks value is replaced by EmptyItems.LIST, so the loop then adds no
                // items.
                for (RemoteTrack track : tracks == null ? (Iterable<RemoteTrack>) EmptyItems.LIST : tracks) {
                    // Selected tracks get a check mark and a space before their label; example: a
                    // selected track labelled English becomes "✓ English", an unselected one stays
                    // "English".
                    String itemLabel = (track.isSelected() ? "\u2713 " : "") + track.getLabel();
                    composer.U(1195445127);
                    // Each track gets its own group and RemoteActionTask, rebuilt when kind or
                    // that track changes as well as on the shared scope, repository, endpoint and
                    // onMessage tests.
                    boolean trackChanged = composer.h(scope) | composer.h(repository) | endpointBits == 32 | messageBits == 2048 | composer.f(kind) | composer.f(track);
                    Object trackValue = composer.K();
                    if (trackChanged || trackValue == empty) {
                        RemoteActionTask action = new RemoteActionTask(kind, track, scope, repository, endpoint, onMessage);
                        composer.e0(action);
                        trackValue = action;
                    }
                    Function0 onSelect = (Function0) trackValue;
                    composer.p(false);
                    items.add(new SheetItem(itemLabel, false, onSelect, 6));
                }
                composer.p(false);
                // The builder is finished through FloatStateFactory.buildList before it goes to
                // the sheet.
                ItemListBuilder builtItems = FloatStateFactory.buildList(items);
                composer.p(false);
                composer.U(1323370416);
                Object dismissValue = composer.K();
                if (dismissValue == empty) {
                    // The dismiss callback wraps sheetKind and is created only while the slot
                    // holds EMPTY; no other input feeds it.
                    dismissValue = new StateAction(22, sheetKind);
                    composer.e0(dismissValue);
                }
                Callback onDismiss = (Callback) dismissValue;
                composer.p(false);
                // selectionSheet receives the title, the built items and the dismiss callback,
                // with 384 as its changed value.
                ResourceUi.selectionSheet(sheetTitle, builtItems, onDismiss, composer, 384);
            }
        }
        RestartScope restartScope = composer.t();
        if (restartScope != null) {
            // The restart block keeps all four arguments and the incoming changed value.
            restartScope.block = new RemotePanelRestart(repository, endpoint, pairingStore, onMessage, changed, 6);
        }
    }

    /**
     * Wraps repository, endpoint, command and onMessage in a SendCommandTask and hands it to
     * AppHelpers.launch on the given scope with null, 0 and 3; the caller gets no value back, so
     * results can only come through the task and onMessage.
     */
    public static final void sendRemoteCommand(CoroutineScope scope, RemoteRepository repository, RemoteEndpoint endpoint, Function1 onMessage, RemoteCommand command) {
        AppHelpers.launch(scope, null, 0, new SendCommandTask(repository, endpoint, command, onMessage, null), 3);
    }

    // List of discovered endpoints, started by a one-time discovery task.
    public static final void RemoteDiscoveryPanel(RemoteRepository repository, RemotePairingStore pairingStore, Function1 onMessage, Composer composer, int changed) {
        composer.W(1423069478);
        int dirty;
        // Three slots: repository 6, pairingStore 0x30, onMessage 0x180; the skip test of 0x93
        // against 146 = 2 + 16 + 128 follows the same rule as the other functions.
        if ((changed & 6) == 0) {
            dirty = (composer.h(repository) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(pairingStore) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onMessage) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalColorScheme.currentColors);
            // The Android Context comes from the local context provider and is both the discovery
            // task's input and its rebuild trigger.
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeValue = composer.K();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            RememberedScope scope = ((HolderWrapper) (scopeValue == empty ? HttpFormat.rememberScope(MainScreenHelpers.coroutineContext(composer), composer) : scopeValue)).scope;
            composer.U(1462838534);
            Object endpointsValue = composer.K();
            EqualityPolicy policy = EqualityPolicy.DEFAULT;
            if (endpointsValue == empty) {
                // Five holders are created under the same EMPTY check: endpoints as an empty list,
                // addressInput and codeInput as empty strings, pendingTarget as null and
                // inProgress as FALSE. All five go to ScreenContent; only endpoints also goes to
                // the discovery task.
                endpointsValue = StateFactory.mutableStateOf(EmptyItems.LIST, policy);
                composer.e0(endpointsValue);
            }
            StateHolder endpoints = (StateHolder) endpointsValue;
            Object addressValue = ComposerUtils.endAndStartGroup(composer, false, 1462841312);
            if (addressValue == empty) {
                addressValue = StateFactory.mutableStateOf("", policy);
                composer.e0(addressValue);
            }
            StateHolder addressInput = (StateHolder) addressValue;
            Object targetValue = ComposerUtils.endAndStartGroup(composer, false, 1462842934);
            if (targetValue == empty) {
                targetValue = StateFactory.mutableStateOf(null, policy);
                composer.e0(targetValue);
            }
            StateHolder pendingTarget = (StateHolder) targetValue;
            Object codeValue = ComposerUtils.endAndStartGroup(composer, false, 1462845152);
            if (codeValue == empty) {
                codeValue = StateFactory.mutableStateOf("", policy);
                composer.e0(codeValue);
            }
            StateHolder codeInput = (StateHolder) codeValue;
            Object progressValue = ComposerUtils.endAndStartGroup(composer, false, 1462846691);
            if (progressValue == empty) {
                progressValue = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composer.e0(progressValue);
            }
            StateHolder inProgress = (StateHolder) progressValue;
            composer.p(false);
            UnitValue effectKey = UnitValue.INSTANCE;
            composer.U(1462848687);
            boolean contextChanged = composer.h(context);
            Object discoveryValue = composer.K();
            // The discovery task is rebuilt only when composer.h(context) is true or the slot
            // holds EMPTY; it receives the context and the endpoints holder.
            if (contextChanged || discoveryValue == empty) {
                discoveryValue = new DiscoveryTask(context, endpoints, null);
                composer.e0(discoveryValue);
            }
            SuspendBlock discovery = (SuspendBlock) discoveryValue;
            composer.p(false);
            // The key is the single UnitValue instance, the same object on every pass, so the key
            // itself never differs between passes; only the task object can.
            MainScreenHelpers.rememberFlowEffect(composer, discovery, effectKey);
            Modifier listModifier = androidx.compose.foundation.layout.a.r(ModifierRoot.INSTANCE, 0.0F, 16, 0.0F, 0.0F, 13);
            Arrangement.HorizontalOrVertical spacing = SizeModifier.spacedBy(8);
            composer.U(1462866841);
            // (dirty & 0x380) == 256 tests the onMessage slot; together with the colors, scope,
            // repository and pairingStore checks it decides whether the list content lambda is
            // rebuilt.
            boolean contentChanged = (dirty & 0x380) == 256 | (composer.f(colors) | composer.h(scope) | composer.h(repository)) | composer.h(pairingStore);
            Object contentValue = composer.K();
            if (contentChanged || contentValue == empty) {
                ScreenContent content = new ScreenContent(colors, pendingTarget, endpoints, scope, repository, onMessage, inProgress, addressInput, pairingStore, codeInput);
                composer.e0(content);
                contentValue = content;
            }
            Function1 content = (Function1) contentValue;
            composer.p(false);
            // Same list call as in the control panel, but with top padding 16 and item spacing 8.
            FloatStateFactory.lazyList(listModifier, null, null, false, spacing, null, null, false, content, composer, 24582, 238);
        }
        RestartScope restartScope = composer.t();
        if (restartScope != null) {
            // The restart block stores changed, 6 and the three arguments.
            restartScope.block = new ComposableRestart(changed, 6, repository, pairingStore, onMessage);
        }
    }

    // Bordered single-line text field; the IME action defaults to 7 when not given.
    public static final void RemoteSettingsItem(String label, String sublabel, int imeAction, Function1 onValueChange, Composer composer, int changed, int defaults) {
        composer.W(-1849894880);
        int dirty;
        // Slots: label 6, sublabel 0x30, imeAction 0x180, onValueChange 0xc00. In the defaults
        // mask, bit 4 stands for imeAction.
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(sublabel) ? 32 : 16;
        }
        int imeActionDefault = defaults & 4;
        // When imeAction is defaulted its slot is forced to 0x180 without asking composer.d, so
        // the passed value is ignored; example: defaults 4 gives dirty |= 384 and later imeAction
        // = 7.
        if (imeActionDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.d(imeAction) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onValueChange) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.B()) {
            composer.P();
        } else {
            if (imeActionDefault != 0) {
                // The default is applied only inside the non-skipping branch, so the restart block
                // below receives 7 when this branch ran with the default, and the raw argument
                // when it was skipped.
                imeAction = 7;
            }
            AppColors colors = (AppColors) composer.k(LocalColorScheme.currentColors);
            SoftwareKeyboardController keyboard = (SoftwareKeyboardController) composer.k(InputLocals.LOCAL_KEYBOARD);
            FocusManager focusManager = (FocusManager) composer.k(InputLocals.LOCAL_FOCUS);
            composer.U(-814119312);
            // The done callback is built from the keyboard controller and focus manager and
            // rebuilt when either check reports a change.
            boolean inputChanged = composer.f(keyboard) | composer.h(focusManager);
            Object doneValue = composer.K();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (inputChanged || doneValue == empty) {
                doneValue = new HideKeyboardAction(keyboard, focusManager);
                composer.e0(doneValue);
            }
            Callback onDone = (Callback) doneValue;
            composer.p(false);
            ModifierRoot root = ModifierRoot.INSTANCE;
            Modifier padded = androidx.compose.foundation.layout.a.p(androidx.compose.foundation.layout.a.h(root, 1.0F), 0.0F, 6, 1);
            float corner = 10;
            Modifier clipped = UiHelpers.clip(padded, ShapeFactory.rounded(corner));
            Modifier background = androidx.compose.foundation.a.b(colors.cardColor, clipped);
            // Clip and border both use a 10 rounded corner; the border is 1 wide in outlineColor
            // over a cardColor background.
            RoundedCornerShape borderShape = ShapeFactory.rounded(corner);
            Modifier modifier = androidx.compose.foundation.layout.a.o(ContextUtils.border(background, 1, colors.outlineColor, borderShape), 16, 12);
            BoxPolicy policy = BoxAlignment.boxPolicy(ValueKind.BUTTON_CONTENT, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocals locals = composer.m();
            Modifier materialized = AbstractContextElement.materialize(composer, modifier);
            NodeFactory factory = ComposeNodeKeys.CONSTRUCTOR;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_MEASURE_POLICY, policy);
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_LOCALS, locals);
            NodeSetter setKeyHash = ComposeNodeKeys.SET_KEY_HASH;
            if (composer.getInserting() || !Checks.areEqual(composer.K(), keyHash)) {
                ComposerUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_MODIFIER, materialized);
            Object defaultStyle = TextStyleSpec.DEFAULT;
            long fontSize = FloatStateFactory.sp(16);
            long textColor = colors.textColor;
            // Field text is drawn in textColor at 16 sp; the cursor brush below uses accentColor.
            TextStyleSpec style = new TextStyleSpec(textColor, fontSize, null, 0L, 0, 0L, 16777212);
            long cursorColor = colors.accentColor;
            SolidBrush cursorBrush = new SolidBrush(cursorColor);
            // imeAction, either the caller's value or the default 7, is the second argument of the
            // keyboard options.
            KeyboardOptionsSpec keyboardOptions = new KeyboardOptionsSpec(0, imeAction, 119);
            composer.U(-1213581062);
            boolean doneChanged = composer.f(onDone);
            Object doneActionValue = composer.K();
            if (doneChanged || doneActionValue == empty) {
                // Four adapters, tagged 5 to 8, each wrap the same onDone and are each rebuilt
                // when composer.f(onDone) reports a change.
                doneActionValue = new ActionAdapter(5, onDone);
                composer.e0(doneActionValue);
            }
            Function1 onDoneAction = (Function1) doneActionValue;
            composer.p(false);
            composer.U(-1213579846);
            boolean goChanged = composer.f(onDone);
            Object goActionValue = composer.K();
            if (goChanged || goActionValue == empty) {
                goActionValue = new ActionAdapter(6, onDone);
                composer.e0(goActionValue);
            }
            Function1 onGoAction = (Function1) goActionValue;
            composer.p(false);
            composer.U(-1213582342);
            boolean searchChanged = composer.f(onDone);
            Object searchActionValue = composer.K();
            if (searchChanged || searchActionValue == empty) {
                searchActionValue = new ActionAdapter(7, onDone);
                composer.e0(searchActionValue);
            }
            Function1 onSearchAction = (Function1) searchActionValue;
            composer.p(false);
            composer.U(-1213578566);
            boolean sendChanged = composer.f(onDone);
            Object sendActionValue = composer.K();
            if (sendChanged || sendActionValue == empty) {
                sendActionValue = new ActionAdapter(8, onDone);
                composer.e0(sendActionValue);
            }
            Function1 onSendAction = (Function1) sendActionValue;
            composer.p(false);
            // KeyboardActions takes onDone, onGo, onNext, onPrevious, onSearch and onSend in that
            // order, so Done, Go, Search and Send all route to the single onDone callback while
            // Next and Previous get null.
            KeyboardActions keyboardActions = new KeyboardActions(onDoneAction, onGoAction, null, null, onSearchAction, onSendAction);
            // label is passed as the field's text and onValueChange as its change handler;
            // LabelContent gets label, sublabel and colors for the decoration lambda. dirty >> 6 &
            // 0x70 moves onValueChange's slot from 0xc00 to the second position; example: 2048 >>
            // 6 = 32.
            TextFields.basicField(label, onValueChange, androidx.compose.foundation.layout.a.h(root, 1.0F), false, false, style, keyboardOptions, keyboardActions, true, 0, 0, null,
                    null, null, cursorBrush, DialogHelper.composableLambda(331619363, new LabelContent(label, sublabel, colors, 2), composer), composer,
                    dirty & 0xe | 0x6000180 | dirty >> 6 & 0x70, 196608, 15896);
            composer.p(true);
        }
        RestartScope restartScope = composer.t();
        if (restartScope != null) {
            // defaults is stored unchanged, so a restart with bit 4 set applies the default 7
            // again.
            restartScope.block = new TextFieldRestart(label, sublabel, imeAction, onValueChange, changed, defaults);
        }
    }

    // Focusable full-width row with a title on one side and a value on the other.
    public static final void TitledLabel(String title, String subTitle, Callback onClick, Composer composer, int changed) {
        composer.W(-1971571020);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(subTitle) ? 32 : 16;
        }
        // The onClick slot is folded into dirtyAll with a conditional expression; the fill rule
        // matches the other slots, giving 256 or 128.
        int dirtyAll = (changed & 0x180) == 0 ? dirty | (composer.h(onClick) ? 256 : 128) : dirty;
        if ((dirtyAll & 0x93) == 146 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalColorScheme.currentColors);
            composer.U(33414896);
            Object focusedValue = composer.K();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (focusedValue == empty) {
                focusedValue = StateFactory.mutableStateOf(Boolean.FALSE, EqualityPolicy.DEFAULT);
                composer.e0(focusedValue);
            }
            StateHolder focused = (StateHolder) focusedValue;
            composer.p(false);
            Modifier clipped = UiHelpers.clip(androidx.compose.foundation.layout.a.h(ModifierRoot.INSTANCE, 1.0F), ShapeFactory.rounded(10));
            // Focus switches between cardFocusedColor and cardColor here, not accentColor as in
            // PillButton, clipped to a 10 rounded shape.
            Modifier background = androidx.compose.foundation.a.b(((Boolean) focused.getValue()).booleanValue() ? colors.cardFocusedColor : colors.cardColor, clipped);
            composer.U(33422942);
            Object focusHandlerValue = composer.K();
            if (focusHandlerValue == empty) {
                focusHandlerValue = new Consumer2(2, focused);
                composer.e0(focusHandlerValue);
            }
            Function1 onFocusChange = (Function1) focusHandlerValue;
            composer.p(false);
            Modifier modifier = androidx.compose.foundation.layout.a.o(LocalColorScheme.focusClickable(background, onClick, null, null, null, onFocusChange, 14), 16, 14);
            // Title and value are the two children of one row using the ROW_HORIZONTAL arrangement
            // and ROW_VERTICAL alignment.
            RowPolicy policy = RowLayout.rowPolicy(SizeModifier.ROW_HORIZONTAL, ValueKind.ROW_VERTICAL, composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocals locals = composer.m();
            Modifier materialized = AbstractContextElement.materialize(composer, modifier);
            NodeFactory factory = ComposeNodeKeys.CONSTRUCTOR;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_MEASURE_POLICY, policy);
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_LOCALS, locals);
            NodeSetter setKeyHash = ComposeNodeKeys.SET_KEY_HASH;
            if (composer.getInserting() || !Checks.areEqual(composer.K(), keyHash)) {
                ComposerUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_MODIFIER, materialized);
            Texts.text(title, null, colors.textColor, FloatStateFactory.sp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirtyAll & 0xe | 0xc00, 0, 131058);
            long subTitleSize = FloatStateFactory.sp(13);
            // dirtyAll >> 3 & 0xe moves subTitle's slot into the first position, matching its
            // place as the first Texts.text argument; example: 32 >> 3 = 4. The title above is 15
            // sp in textColor, the value 13 sp in secondaryTextColor.
            Texts.text(subTitle, null, colors.secondaryTextColor, subTitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirtyAll >> 3 & 0xe | 0xc00, 0, 131058);
            composer.p(true);
        }
        RestartScope restartScope = composer.t();
        if (restartScope != null) {
            // Same restart class as RemoteDiscoveryPanel, here with title, subTitle, onClick,
            // changed and 7.
            restartScope.block = new ComposableRestart(title, subTitle, onClick, changed, 7);
        }
    }

    // Remote screen: header, discovery or control panel, and a transient message line.
    public static final void RemoteControlScreen(RemotePairingStore pairingStore, Callback onBack, Composer composer, int changed) {
        composer.W(-506336591);
        int dirty;
        // Slots: pairingStore 6, onBack 0x30; the skip test of 0x13 against 18 is the same as in
        // PillButton.
        if ((changed & 6) == 0) {
            dirty = (composer.h(pairingStore) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onBack) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalColorScheme.currentColors);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeValue = composer.K();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            RememberedScope scope = ((HolderWrapper) (scopeValue == empty ? HttpFormat.rememberScope(MainScreenHelpers.coroutineContext(composer), composer) : scopeValue)).scope;
            composer.U(1028636888);
            Object repositoryValue = composer.K();
            // The repository is built only while the slot holds EMPTY, using the remembered scope;
            // both panels below receive this instance.
            if (repositoryValue == empty) {
                repositoryValue = new RemoteRepository(scope);
                composer.e0(repositoryValue);
            }
            RemoteRepository repository = (RemoteRepository) repositoryValue;
            Object messageValue = ComposerUtils.endAndStartGroup(composer, false, 1028638562);
            if (messageValue == empty) {
                // message starts null; only a non-null value makes the message line and its
                // timeout task appear below.
                messageValue = StateFactory.mutableStateOf(null, EqualityPolicy.DEFAULT);
                composer.e0(messageValue);
            }
            StateHolder message = (StateHolder) messageValue;
            composer.p(false);
            // The endpoint is read on every pass, so when the pairing store's endpoint changes,
            // the branch below switches between discovery and controls the next time this function
            // runs.
            RemoteEndpoint endpoint = pairingStore.getEndpoint();
            composer.U(1028642118);
            boolean endpointChanged = composer.f(endpoint) | composer.h(repository);
            Object effectValue = composer.K();
            // EndpointEffect holds the endpoint and repository and is rebuilt when either check
            // reports a change; rememberCallback gets the endpoint as its first argument.
            if (endpointChanged || effectValue == empty) {
                effectValue = new EndpointEffect(endpoint, repository, 11);
                composer.e0(effectValue);
            }
            Function1 endpointEffect = (Function1) effectValue;
            composer.p(false);
            MainScreenHelpers.rememberCallback(endpoint, endpointEffect, composer);
            ModifierRoot root = ModifierRoot.INSTANCE;
            Modifier screen = ScreenInsets.apply(LocalColorScheme.screenModifier(composer, androidx.compose.foundation.layout.a.c));
            float verticalPadding = 12;
            Modifier padded = androidx.compose.foundation.layout.a.o(screen, 16, verticalPadding);
            // The outer column holds, in order: the header row, one of the two panels, and the
            // optional message line.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(SizeModifier.COLUMN_VERTICAL, ValueKind.COLUMN_HORIZONTAL, composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocals columnLocals = composer.m();
            Modifier columnModifier = AbstractContextElement.materialize(composer, padded);
            NodeFactory factory = ComposeNodeKeys.CONSTRUCTOR;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            NodeSetter setPolicy = ComposeNodeKeys.SET_MEASURE_POLICY;
            ComposeUpdater.set(composer, setPolicy, columnPolicy);
            NodeSetter setLocals = ComposeNodeKeys.SET_LOCALS;
            ComposeUpdater.set(composer, setLocals, columnLocals);
            NodeSetter setKeyHash = ComposeNodeKeys.SET_KEY_HASH;
            if (composer.getInserting() || !Checks.areEqual(composer.K(), columnKeyHash)) {
                ComposerUtils.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNodeKeys.SET_MODIFIER;
            ComposeUpdater.set(composer, setModifier, columnModifier);
            Alignment.Vertical headerAlignment = ValueKind.HEADER_VERTICAL;
            RowPolicy rowPolicy = RowLayout.rowPolicy(SizeModifier.HEADER_HORIZONTAL, headerAlignment, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocals rowLocals = composer.m();
            Modifier rowModifier = AbstractContextElement.materialize(composer, root);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            ComposeUpdater.set(composer, setPolicy, rowPolicy);
            ComposeUpdater.set(composer, setLocals, rowLocals);
            if (composer.getInserting() || !Checks.areEqual(composer.K(), rowKeyHash)) {
                ComposerUtils.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, rowModifier);
            long arrowColor = colors.textColor;
            long arrowSize = FloatStateFactory.sp(30);
            // The back control is a single-character text at 30 sp; focusClickable attaches
            // onBack, with no focus-change handler, so it takes focus like the other buttons.
            Texts.text("\u2039",
                    androidx.compose.foundation.layout.a.r(LocalColorScheme.focusClickable(root, onBack, null, null, null, null, 30), 0.0F, 0.0F, 14,
                    0.0F, 11), arrowColor, arrowSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0,
                    131056);
            String title = ResourceUi.stringResource(R.string.account_remote_control_tv, composer);
            long titleSize = FloatStateFactory.sp(24);
            FontFamilySpec titleFamily = FontFamilies.TITLE;
            FontWeightSpec titleWeight = FontWeightSpec.EMPHASIS;
            // The title comes from the remote-control string resource, at 24 sp in the TITLE
            // family with EMPHASIS weight.
            Texts.text(title, null, colors.textColor, titleSize, null, titleWeight, titleFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130962);
            composer.p(true);
            // A null endpoint shows the discovery panel, any other value the control panel for
            // that endpoint. Each branch has its own group keys and its own message setter, built
            // once around the message holder with tag 0 or 3.
            if (endpoint == null) {
                composer.U(-1720703825);
                composer.U(-2133714553);
                Object setterValue = composer.K();
                if (setterValue == empty) {
                    setterValue = new Consumer2(0, message);
                    composer.e0(setterValue);
                }
                Function1 onMessage = (Function1) setterValue;
                composer.p(false);
                // dirty << 3 & 0x70 moves pairingStore's slot from the first position to the
                // second, where RemoteDiscoveryPanel expects it, and 0x180 fills the onMessage
                // slot. Example: slot value 4 becomes 4 << 3 = 32.
                RemoteDiscoveryPanel(repository, pairingStore, onMessage, composer, dirty << 3 & 0x70 | 0x180);
                composer.p(false);
            } else {
                composer.U(-1720605834);
                composer.U(-2133710617);
                Object setterValue = composer.K();
                if (setterValue == empty) {
                    setterValue = new Consumer2(3, message);
                    composer.e0(setterValue);
                }
                Function1 onMessage = (Function1) setterValue;
                composer.p(false);
                // pairingStore is third in RemoteTrackSelector, so the shift is 6: 4 << 6 = 256
                // within mask 0x380, and 0xc00 fills the onMessage slot.
                RemoteTrackSelector(repository, endpoint, pairingStore, onMessage, composer, dirty << 6 & 0x380 | 0xc00);
                composer.p(false);
            }
            String messageText = (String) message.getValue();
            composer.U(-2133708977);
            if (messageText != null) {
                composer.U(193723094);
                Object timeoutValue = composer.K();
                if (timeoutValue == empty) {
                    timeoutValue = new MessageTimeoutTask(message, null);
                    composer.e0(timeoutValue);
                }
                SuspendBlock timeoutTask = (SuspendBlock) timeoutValue;
                composer.p(false);
                // The timeout task object is created once, but it is keyed by the message text, so
                // each new text gives rememberFlowEffect a new key.
                MainScreenHelpers.rememberFlowEffect(composer, timeoutTask, messageText);
                long messageSize = FloatStateFactory.sp(13);
                // The message is shown in messageColor at 13 sp, with the column's vertical
                // padding value 12 reused as its top padding.
                Texts.text(messageText, androidx.compose.foundation.layout.a.r(root, 0.0F, verticalPadding, 0.0F, 0.0F, 13), colors.messageColor, messageSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
            }
            composer.p(false);
            composer.p(true);
        }
        RestartScope restartScope = composer.t();
        if (restartScope != null) {
            restartScope.block = new ScreenRestart(changed, 7, pairingStore, onBack);
        }
    }

    // Seekable progress bar with position and duration labels.
    public static final void PlaybackProgress(RemoteState state, Function1 onSeek, Composer composer, int changed) {
        composer.W(361117397);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onSeek) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalColorScheme.currentColors);
            // progress is position over duration clamped to 0..1, and stays 0 when duration is
            // zero or negative, so no division by zero occurs. Example: position 30000 with
            // duration 120000 gives 0.25; position 150000 gives 1.25, clamped to 1.
            long duration = state.getDuration();
            float progress = 0.0F;
            if (duration > 0L) {
                progress = MathUtils.coerceIn((float) state.getPosition() / state.getDuration(), 0.0F, 1.0F);
            }
            ModifierRoot root = ModifierRoot.INSTANCE;
            Modifier columnModifier = androidx.compose.foundation.layout.a.r(androidx.compose.foundation.layout.a.h(root, 1.0F), 0.0F, 10,
                    0.0F, 0.0F, 13);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(SizeModifier.COLUMN_VERTICAL, ValueKind.COLUMN_HORIZONTAL, composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocals columnLocals = composer.m();
            Modifier materializedColumn = AbstractContextElement.materialize(composer, columnModifier);
            NodeFactory factory = ComposeNodeKeys.CONSTRUCTOR;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            NodeSetter setPolicy = ComposeNodeKeys.SET_MEASURE_POLICY;
            ComposeUpdater.set(composer, setPolicy, columnPolicy);
            NodeSetter setLocals = ComposeNodeKeys.SET_LOCALS;
            ComposeUpdater.set(composer, setLocals, columnLocals);
            NodeSetter setKeyHash = ComposeNodeKeys.SET_KEY_HASH;
            if (composer.getInserting() || !Checks.areEqual(composer.K(), columnKeyHash)) {
                ComposerUtils.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            NodeSetter setModifier = ComposeNodeKeys.SET_MODIFIER;
            ComposeUpdater.set(composer, setModifier, materializedColumn);
            // The touch area is 28 high, taller than the 6-high bars drawn inside it.
            Modifier trackArea = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.a.h(root, 1.0F), 28);
            // The duration, boxed as a Long, is the key passed to PointerInput.pointerInput
            // together with the seek handler.
            Long durationKey = state.getDuration();
            composer.U(687432697);
            // The handler holds state and onSeek and is rebuilt when the onSeek slot reads 32,
            // composer.h(state) is true, or the slot holds EMPTY.
            boolean seekChanged = (dirty & 0x70) == 32 | composer.h(state);
            Object seekValue = composer.K();
            if (seekChanged || seekValue == ComposerCompanion.EMPTY) {
                seekValue = new SeekGestureHandler(state, onSeek, null);
                composer.e0(seekValue);
            }
            SuspendBlock seekHandler = (SuspendBlock) seekValue;
            composer.p(false);
            Modifier trackModifier = PointerInput.pointerInput(trackArea, durationKey, seekHandler);
            BoxPolicy boxPolicy = BoxAlignment.boxPolicy(ValueKind.TRACK_CONTENT, false);
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocals boxLocals = composer.m();
            Modifier materializedBox = AbstractContextElement.materialize(composer, trackModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            ComposeUpdater.set(composer, setPolicy, boxPolicy);
            ComposeUpdater.set(composer, setLocals, boxLocals);
            if (composer.getInserting() || !Checks.areEqual(composer.K(), boxKeyHash)) {
                ComposerUtils.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, materializedBox);
            Modifier fullWidth = androidx.compose.foundation.layout.a.h(root, 1.0F);
            float barHeight = 6;
            Modifier trackBar = androidx.compose.foundation.layout.a.j(fullWidth, barHeight);
            float barCorner = 3;
            Modifier trackClipped = UiHelpers.clip(trackBar, ShapeFactory.rounded(barCorner));
            // The outlineColor background bar is drawn first and the accentColor bar over it; both
            // are 6 high with corner 3, and the accent bar is built like the background except
            // that progress replaces 1.0F.
            BoxAlignment.box(androidx.compose.foundation.a.b(colors.outlineColor, trackClipped), composer, 0);
            Modifier progressClipped = UiHelpers.clip(androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.a.h(root, progress), barHeight),
                    ShapeFactory.rounded(barCorner));
            BoxAlignment.box(androidx.compose.foundation.a.b(colors.accentColor, progressClipped), composer, 0);
            composer.p(true);
            Modifier labelsModifier = androidx.compose.foundation.layout.a.h(root, 1.0F);
            RowPolicy rowPolicy = RowLayout.rowPolicy(SizeModifier.ROW_HORIZONTAL, ValueKind.ROW_VERTICAL, composer, 6);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocals rowLocals = composer.m();
            Modifier materializedRow = AbstractContextElement.materialize(composer, labelsModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            ComposeUpdater.set(composer, setPolicy, rowPolicy);
            ComposeUpdater.set(composer, setLocals, rowLocals);
            if (composer.getInserting() || !Checks.areEqual(composer.K(), rowKeyHash)) {
                ComposerUtils.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            ComposeUpdater.set(composer, setModifier, materializedRow);
            // Position and duration labels both go through TimeLabels.formatTime and are drawn at
            // 12 sp in the NUMERIC family and secondaryTextColor, as the two children of a row.
            String positionText = TimeLabels.formatTime(state.getPosition());
            long positionSize = FloatStateFactory.sp(12);
            FontFamilySpec numericFamily = FontFamilies.NUMERIC;
            Texts.text(positionText, null, colors.secondaryTextColor, positionSize, null, null, numericFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1575936, 0,
                    130994);
            String durationText = TimeLabels.formatTime(state.getDuration());
            long durationSize = FloatStateFactory.sp(12);
            Texts.text(durationText, null, colors.secondaryTextColor, durationSize, null, null, numericFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1575936, 0,
                    130994);
            composer.p(true);
            composer.p(true);
        }
        RestartScope restartScope = composer.t();
        if (restartScope != null) {
            // ScreenRestart is shared with RemoteControlScreen; here it gets changed, 6, state and
            // onSeek.
            restartScope.block = new ScreenRestart(changed, 6, state, onSeek);
        }
    }

    // Round focusable chip; "checked" defaults to false when not given.
    public static final void ChipButton(float width, int changed, int defaults, Composer composer, Callback onClick, String label, boolean checked) {
        composer.W(-1024802331);
        int dirty;
        // Slots follow label, width, checked, onClick rather than the Java parameter order: label
        // 6, width 0x30 tested with composer.c, checked 0x180 tested with composer.g, onClick
        // 0xc00.
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.c(width) ? 32 : 16;
        }
        int checkedDefault = defaults & 4;
        // Defaulting works as for imeAction in RemoteSettingsItem: defaults & 4 forces the checked
        // slot to 0x180 and the main branch later sets checked to false.
        if (checkedDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.g(checked) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onClick) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.B()) {
            composer.P();
        } else {
            if (checkedDefault != 0) {
                checked = false;
            }
            AppColors colors = (AppColors) composer.k(LocalColorScheme.currentColors);
            composer.U(1316606474);
            Object focusedValue = composer.K();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (focusedValue == empty) {
                focusedValue = StateFactory.mutableStateOf(Boolean.FALSE, EqualityPolicy.DEFAULT);
                composer.e0(focusedValue);
            }
            StateHolder focused = (StateHolder) focusedValue;
            composer.p(false);
            Modifier clipped = UiHelpers.clip(androidx.compose.foundation.layout.a.t(androidx.compose.foundation.layout.a.n(ModifierRoot.INSTANCE, 4), width),
                    ShapeFactory.CIRCLE);
            // Colour priority: focus wins with accentColor; otherwise checked gives selectedColor;
            // otherwise NEUTRAL at 0.12 alpha. The modifier gets 4 and the width before being
            // clipped to a circle.
            Modifier background = androidx.compose.foundation.a.b(((Boolean) focused.getValue()).booleanValue() ? colors.accentColor
                    : checked ? colors.selectedColor : ColorUtils.withAlpha(ColorUtils.NEUTRAL, 0.12F), clipped);
            composer.U(1316619768);
            Object focusHandlerValue = composer.K();
            if (focusHandlerValue == empty) {
                focusHandlerValue = new Consumer2(1, focused);
                composer.e0(focusHandlerValue);
            }
            Function1 onFocusChange = (Function1) focusHandlerValue;
            composer.p(false);
            Modifier modifier = LocalColorScheme.focusClickable(background, onClick, null, null, null, onFocusChange, 14);
            BoxPolicy policy = BoxAlignment.boxPolicy(ValueKind.CHIP_CONTENT, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocals locals = composer.m();
            Modifier materialized = AbstractContextElement.materialize(composer, modifier);
            NodeFactory factory = ComposeNodeKeys.CONSTRUCTOR;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_MEASURE_POLICY, policy);
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_LOCALS, locals);
            NodeSetter setKeyHash = ComposeNodeKeys.SET_KEY_HASH;
            if (composer.getInserting() || !Checks.areEqual(composer.K(), keyHash)) {
                ComposerUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeUpdater.set(composer, ComposeNodeKeys.SET_MODIFIER, materialized);
            // The label is drawn at 16 sp with EMPHASIS weight, in onAccentColor while focused and
            // textColor otherwise; dirty & 0xe forwards the label slot.
            Texts.text(label, null, ((Boolean) focused.getValue()).booleanValue() ? colors.onAccentColor : colors.textColor, FloatStateFactory.sp(16), null, FontWeightSpec.EMPHASIS, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, dirty & 0xe | 0x30c00, 0, 131026);
            composer.p(true);
        }
        RestartScope restartScope = composer.t();
        if (restartScope != null) {
            // checked is false here after defaulting in the main branch, or the caller's value
            // when that branch was skipped; defaults is stored unchanged.
            restartScope.block = new ChipRestart(label, width, checked, onClick, changed, defaults);
        }
    }
}
