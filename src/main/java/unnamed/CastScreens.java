/*
 * Draws the cast user interface in Jetpack Compose. connectingScreen shows a waiting view with
 * animated waves, a dot-suffixed label and a cancel button, and castScreen shows the playback view
 * with top bar, transport buttons, seek bar, volume slider and option pills. Both build a layered
 * root box: an optional image from imageUrl, a gradient, then content. They share smaller helpers:
 * the Canvas wave mark, round and pill buttons, a disconnect chip, and a volume slider with a mute
 * button. Every function computes dirty bits from its caller's changed bits, then either skips or
 * emits its nodes, and finally stores a restart object holding all its arguments. State kept
 * between calls lives in remembered slots and in three static fields that cache the volume icons
 * once built.
 */
package unnamed;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;

import com.norlemex.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import unnamed.castui.CR;
import unnamed.castui.Ck;
import unnamed.castui.Cs0;
import unnamed.castui.Dk;
import unnamed.castui.E3;
import unnamed.castui.E80;
import unnamed.castui.GG;
import unnamed.castui.Gk;
import unnamed.castui.Gs0;
import unnamed.castui.HU;
import unnamed.castui.Hf;
import unnamed.castui.If;
import unnamed.castui.Ir0;
import unnamed.castui.Iu;
import unnamed.castui.JG;
import unnamed.castui.Jf;
import unnamed.castui.KZ;
import unnamed.castui.Kf;
import unnamed.castui.Ks0;
import unnamed.castui.L6;
import unnamed.castui.Lf;
import unnamed.castui.M3;
import unnamed.castui.MF;
import unnamed.castui.Mf;
import unnamed.castui.NF;
import unnamed.castui.Nf;
import unnamed.castui.No0;
import unnamed.castui.OH;
import unnamed.castui.OV;
import unnamed.castui.Of;
import unnamed.castui.Ok;
import unnamed.castui.Oz0;
import unnamed.castui.Pf;
import unnamed.castui.Pi;
import unnamed.castui.Q8;
import unnamed.castui.QC;
import unnamed.castui.QR;
import unnamed.castui.Qf;
import unnamed.castui.Rf;
import unnamed.castui.Sf;
import unnamed.castui.Sn0;
import unnamed.castui.Tf;
import unnamed.castui.Uc;
import unnamed.castui.Ur0;
import unnamed.castui.Uz;
import unnamed.castui.Vf;
import unnamed.castui.Vz0;
import unnamed.castui.WA;
import unnamed.castui.WR;
import unnamed.castui.XA;
import unnamed.castui.Zf;
import unnamed.castui.bB;
import unnamed.castui.bC;
import unnamed.castui.bd;
import unnamed.castui.bl;
import unnamed.castui.bl0;
import unnamed.castui.c20;
import unnamed.castui.c9;
import unnamed.castui.dj;
import unnamed.castui.dy0;
import unnamed.castui.fj;
import unnamed.castui.gd0;
import unnamed.castui.h9;
import unnamed.castui.hc;
import unnamed.castui.hd0;
import unnamed.castui.hm0;
import unnamed.castui.ic;
import unnamed.castui.il0;
import unnamed.castui.iu0;
import unnamed.castui.jc;
import unnamed.castui.l10;
import unnamed.castui.m10;
import unnamed.castui.md0;
import unnamed.castui.n10;
import unnamed.castui.nd0;
import unnamed.castui.pd0;
import unnamed.castui.qx0;
import unnamed.castui.rA;
import unnamed.castui.rt0;
import unnamed.castui.s90;
import unnamed.castui.sj0;
import unnamed.castui.uV;
import unnamed.castui.xc;
import unnamed.castui.y80;
import unnamed.castui.yc;
import unnamed.castui.zo;

/**
 * Only static members; nothing in this class creates an instance, and all shared state is the
 * constant below plus what callers pass through composer.
 */
public abstract class CastScreens {

    // Per-bar alpha used when no animated values are supplied
    public static final List defaultSteps;

    static {
        // Three entries of 1.0, the same length as the list connectingScreen computes for its
        // animated bars; drawWaveLayer switches to this list whenever bit 0x10 of its defaults
        // argument is set, which is what castChip and castScreen request with defaults 18.
        Float one = 1.0F;
        defaultSteps = kotlin.collections.CollectionsKt.listOf(new Float[]{one, one, one});
    }

    /**
     * Round chip holding a wave mark, used by castScreen as the disconnect button. selected picks
     * the accent at 0.22 alpha for the background and the accent for the waves; otherwise Pi.f is
     * the background and textPrimary colours the waves. changed uses three-bit slots: selected in
     * bits 1-3 and onClick in bits 4-6, and bits 7-9 (the modifier) are forced on below.
     */
    public static final void castChip(int changed, Ok composer, WA onClick, Modifier modifier, boolean selected) {
        composer.W(-1441880669);
        int dirty;
        // When the caller left the selected slot at zero, composer.g decides the code, 4 for true
        // and 2 for false; a non-zero slot from the caller is trusted as it stands, so no
        // comparison is made.
        if ((changed & 6) == 0) {
            dirty = (composer.g(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same rule for onClick with codes 32 and 16; then 0x180 is ORed in unconditionally, so
        // the modifier slot always counts as settled and never triggers a comparison.
        int flags = ((changed & 0x30) == 0 ? dirty | (composer.h(onClick) ? 32 : 16) : dirty) | 0x180;
        Modifier resolvedModifier;
        // 0x93 keeps bit 0 plus the low code bit of each of the three slots; 146 is 0x92. Worked
        // case: selected code 2, onClick code 16 and the forced 0x180 give 0x02|0x10|0x80 = 146,
        // so the body is skipped if composer.B() is also true. With selected code 4, bit 1 is
        // clear, the masked value is 0x90 and the chip is emitted again.
        if ((flags & 0x93) == 146 && composer.B()) {
            composer.P();
            resolvedModifier = modifier;
        } else {
            // The chip is laid out from HU.a; the modifier argument only travels into the Mf
            // restart object at the end.
            resolvedModifier = HU.a;
            AppColors colors = (AppColors) composer.k(AppTheme.LocalColors);
            // The 44 argument goes to layout.a.t, the result is clipped with hd0.a's shape, then
            // the background colour is applied and the whole chain goes through AppTheme.clickable
            // with onClick; 30 is the constant every clickable call in this class passes.
            Modifier shaped = ClipKt.clip(androidx.compose.foundation.layout.a.t(resolvedModifier, 44), hd0.a.value);
            Modifier clickable = AppTheme.clickable(androidx.compose.foundation.a.b(selected ? Pi.b(colors.accent, 0.22F) : Pi.f,
                    shaped), onClick, null, null, null, null, 30);
            // bC.j is the same alignment castScreen stores as center, so the wave mark sits in the
            // middle of the chip.
            WR boxPolicy = bd.e(bC.j, false);
            int keyHash = composer.getCompoundKeyHash();
            c20 locals = composer.m();
            Modifier materialized = Oz0.N(composer, clickable);
            Dk.d.getClass();
            bl factory = Ck.b;
            // Node emission order used by every container in this class: after Y, a new node comes
            // from Ck.b only when getInserting() is true, otherwise h0 runs; then rt0.a writes the
            // policy (Ck.f), the local values (Ck.e), conditionally the key hash (Ck.g) and last
            // the materialized modifier (Ck.d). Each container opened this way is closed by a
            // later p(true).
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, Ck.f, boxPolicy);
            rt0.a(composer, Ck.e, locals);
            E3 setKeyHash = Ck.g;
            // The key hash is written only on insertion or when the value read back by
            // composer.K() differs from getCompoundKeyHash(), so an unchanged node skips that
            // write.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), keyHash)) {
                L6.s(keyHash, composer, keyHash, setKeyHash);
            }
            rt0.a(composer, Ck.d, materialized);
            // flags << 9 moves the selected slot from bits 1-3 to bits 10-12, where drawWaveLayer
            // keeps active; 0x180 marks its size slot as given, so 24 is not compared. Defaults 18
            // has bit 0x10 set (list becomes defaultSteps) and bit 8 clear (selected is used as
            // active). Example: selected code 4 becomes 4 << 9 = 2048, exactly the active code
            // drawWaveLayer tests to rebuild its draw block.
            drawWaveLayer(selected ? colors.accent : colors.textPrimary, null, 24, selected, null, composer,
                    flags << 9 & 0x1c00 | 0x180, 18);
            // Closes the chip box; the wave mark is its only child.
            composer.p(true);
        }
        // Runs after both the skipped and the emitted path: when composer.t() returns a scope, an
        // Mf holding the arguments and the caller's original changed value, not the computed
        // flags, is stored in scope.d. Every function below ends the same way with its own restart
        // class.
        s90 scope = composer.t();
        if (scope != null) {
            scope.d = new Mf(selected, onClick, resolvedModifier, changed);
        }
    }

    /**
     * Draws the wave mark on a Canvas of the given size through a remembered Nf built from color,
     * the alpha list and active. Slots in changed: color bits 1-3, modifier 4-6, size 7-9, active
     * 10-12, list 13-15. defaults bit 8 makes active fall back to false and bit 0x10 makes the
     * list fall back to defaultSteps; bit 0 of changed selects whether defaults are applied at
     * all.
     */
    public static final void drawWaveLayer(long color, Modifier modifier, float size, boolean active, List alphas,
            Ok composer, int changed, int defaults) {
        composer.W(-288560349);
        // composer.e decides the colour code (4 true, 2 false) when the caller left that slot
        // empty; 0x30 is then forced into the modifier slot, so the modifier is never compared.
        int dirty = ((changed & 6) == 0 ? (composer.e(color) ? 4 : 2) | changed : changed) | 0x30;
        if ((changed & 0x180) == 0) {
            dirty |= composer.c(size) ? 256 : 128;
        }
        // With defaults bit 8 set the active slot is filled with 0xc00 without calling composer.g,
        // because active is overwritten with false once defaults are applied.
        int activeDefault = defaults & 8;
        if (activeDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.g(active) ? 2048 : 1024;
        }
        List steps;
        // List slot: a default list records 8192 without comparing, otherwise composer.h chooses
        // 16384 or 8192. steps starts as the alphas argument in every branch and is only swapped
        // for defaultSteps inside the defaults branch below.
        if ((changed & 0x6000) == 0) {
            int stepsFlag;
            if ((defaults & 0x10) == 0) {
                steps = alphas;
                if (composer.h(alphas)) {
                    stepsFlag = 16384;
                } else {
                    stepsFlag = 8192;
                }
            } else {
                steps = alphas;
                stepsFlag = 8192;
            }
            dirty |= stepsFlag;
        } else {
            steps = alphas;
        }
        Modifier resolvedModifier;
        // 9362 is 0x2492, bit 0 clear with the low code bit of all five slots set. Worked case:
        // color code 2, forced modifier 0x30 (bit 4), size code 128, active code 1024 and list
        // code 8192 sum to 2+16+128+1024+8192 = 9362 after masking, so only then may the canvas be
        // skipped.
        if ((dirty & 0x2493) == 9362 && composer.B()) {
            composer.P();
            resolvedModifier = modifier;
        } else {
            composer.R();
            // Bit 0 of changed set and composer.z() false means defaults are not applied: the
            // passed modifier is kept and active and steps stay as given. Otherwise the default
            // branch runs, replacing the modifier with HU.a, active with false under defaults bit
            // 8, and the list with defaultSteps under bit 0x10.
            if ((changed & 1) != 0 && !composer.z()) {
                composer.P();
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
                resolvedModifier = modifier;
            } else {
                resolvedModifier = HU.a;
                if (activeDefault != 0) {
                    active = false;
                }
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                    steps = defaultSteps;
                }
            }
            composer.q();
            // Only the canvas modifier carries size; size is not among the inputs of the
            // remembered Nf, so a change of size alone keeps the same draw block.
            Modifier sized = androidx.compose.foundation.layout.a.t(resolvedModifier, size);
            composer.U(149449948);
            // Rebuild rule for the draw block: the color slot holds 4, the active slot holds 2048,
            // or composer.h(steps) reports true. The non-short-circuit | means composer.h(steps)
            // runs on every pass. Example: connectingScreen hands a freshly built alpha list each
            // pass, so composer.h decides, while castChip's selected flip arrives as 2048 in the
            // active slot.
            boolean invalid = (dirty & 0xe) == 4 | (dirty & 0x1c00) == 2048 | composer.h(steps);
            Object remembered = composer.K();
            // Gk.a in the slot (named empty elsewhere in this class) also forces creation, which
            // is what happens on the first pass.
            if (invalid || remembered == Gk.a) {
                remembered = new Nf(color, steps, active);
                composer.e0(remembered);
            }
            XA onDraw = (XA) remembered;
            composer.p(false);
            // The remembered Nf is the Canvas draw block; the 0 passes no change bits for it.
            CanvasKt.Canvas(sized, onDraw, composer, 0);
        }
        s90 scope = composer.t();
        if (scope != null) {
            scope.d = new Of(color, resolvedModifier, size, active, steps, changed, defaults);
        }
    }

    /**
     * Playback view for an active cast session. Inside the root box, in order: the optional image,
     * a three-stop gradient, the top bar at bC.f, the transport column at bC.j and the options
     * column at bC.m. The twenty arguments are tracked in two words, ten three-bit slots each
     * starting at bit 1, and helpers receive their own slots by shifting those bits into the
     * helper's positions.
     */
    public static final void castScreen(String title, String deviceName, String imageUrl, long position,
            long duration, boolean isPlaying, boolean isUpdating, float volume, boolean isMuted, String caption,
            String fallbackText, WA onBack, WA onPlayPause, XA onSeek, XA onSeekTo, XA onVolumeChange,
            WA onMuteToggle, WA onCaptionClick, WA onAudioClick, WA onDisconnect, Ok composer, int changed,
            int changed1) {
        composer.W(1489661688);
        // Skip-check bits for the value parameters
        int dirty;
        // Slot map of changed: title bits 1-3, deviceName 4-6, imageUrl 7-9, position 10-12,
        // duration 13-15, isPlaying 16-18, isUpdating 19-21, volume 22-24, isMuted 25-27, caption
        // 28-30. Strings use composer.f, longs composer.e, booleans composer.g and the float
        // composer.c.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.f(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(deviceName) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(imageUrl) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(position) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.e(duration) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.g(isPlaying) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.g(isUpdating) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.c(volume) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.g(isMuted) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.f(caption) ? 536870912 : 268435456;
        }
        // Skip-check bits for the remaining text and the callbacks
        int dirtyCallbacks;
        if ((changed1 & 6) == 0) {
            // Slot map of changed1: fallbackText 1-3, onBack 4-6, onPlayPause 7-9, onSeek 10-12,
            // onSeekTo 13-15, onVolumeChange 16-18, onMuteToggle 19-21, onCaptionClick 22-24,
            // onAudioClick 25-27, onDisconnect 28-30; callbacks are compared with composer.h.
            dirtyCallbacks = changed1 | (composer.f(fallbackText) ? 4 : 2);
        } else {
            dirtyCallbacks = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirtyCallbacks |= composer.h(onBack) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirtyCallbacks |= composer.h(onPlayPause) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirtyCallbacks |= composer.h(onSeek) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirtyCallbacks |= composer.h(onSeekTo) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirtyCallbacks |= composer.h(onVolumeChange) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirtyCallbacks |= composer.h(onMuteToggle) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirtyCallbacks |= composer.h(onCaptionClick) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirtyCallbacks |= composer.h(onAudioClick) ? 67108864 : 33554432;
        }
        if ((changed1 & 0x30000000) == 0) {
            dirtyCallbacks |= composer.h(onDisconnect) ? 536870912 : 268435456;
        }
        // 0x12492493 keeps bit 0 and the low code bit of all ten slots, and 306783378 is
        // 0x12492492, the pattern where every slot holds its false code (2, 16, 128 and so on
        // upward). Both words must match and composer.B() must be true; a single slot holding its
        // true code in either word makes the whole screen emit again.
        if ((dirty & 0x12492493) == 306783378 && (dirtyCallbacks & 0x12492493) == 306783378 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(AppTheme.LocalColors);
            Modifier base = HU.a;
            Modifier fillMaxSize = androidx.compose.foundation.layout.a.c;
            Modifier background = androidx.compose.foundation.a.b(colors.background, fillMaxSize);
            Ks0 unit = Ks0.a;
            // The root input handler Rf(2, null) is created only when the slot reads Gk.a and is
            // never rebuilt afterwards; hm0.a attaches it to the full-screen background with Ks0.a
            // as its key.
            composer.U(1937985008);
            Object inputRemembered = composer.K();
            c9 empty = Gk.a;
            if (inputRemembered == empty) {
                inputRemembered = new Rf(2, null);
                composer.e0(inputRemembered);
            }
            bB inputHandler = (bB) inputRemembered;
            composer.p(false);
            Modifier rootModifier = hm0.a(background, unit, inputHandler);
            jc topStart = bC.f;
            WR rootPolicy = bd.e(topStart, false);
            int rootKeyHash = composer.getCompoundKeyHash();
            c20 rootLocals = composer.m();
            Modifier rootMaterialized = Oz0.N(composer, rootModifier);
            Dk.d.getClass();
            // The factory and the four Ck setters are read once here and reused for every nested
            // container on this screen.
            bl factory = Ck.b;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            E3 setPolicy = Ck.f;
            rt0.a(composer, setPolicy, rootPolicy);
            E3 setLocals = Ck.e;
            rt0.a(composer, setLocals, rootLocals);
            E3 setKeyHash = Ck.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), rootKeyHash)) {
                L6.s(rootKeyHash, composer, rootKeyHash, setKeyHash);
            }
            E3 setModifier = Ck.d;
            rt0.a(composer, setModifier, rootMaterialized);
            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
            composer.U(-2016154699);
            // No image layer when imageUrl is null. dirty >> 6 & 0xe moves imageUrl's slot from
            // bits 7-9 down to bits 1-3 for KZ.e. The U and p(false) pair around it runs in both
            // cases so the group structure stays the same.
            if (imageUrl != null) {
                KZ.e(imageUrl, null, fillMaxSize, composer, dirty >> 6 & 0xe | 0x1801b0);
            }
            composer.p(false);
            // Gradient stops from top to bottom of the list: background at 0.72 alpha, surfaceHigh
            // at 0.8 and surfaceStrong at 0.97; c9.t receives the three, and bd.a gets the result
            // on fillMaxSize with no content, painted over the image.
            long topColor = Pi.b(colors.background, 0.72F);
            Pi top = new Pi(topColor);
            long middleColor = Pi.b(colors.surfaceHigh, 0.8F);
            Pi middle = new Pi(middleColor);
            long bottomColor = Pi.b(colors.surfaceStrong, 0.97F);
            bd.a(androidx.compose.foundation.a.a(fillMaxSize, c9.t(kotlin.collections.CollectionsKt.listOf(new Pi[]{top, middle, new Pi(bottomColor)}))),
                    composer, 0);

            // Top bar: back arrow, title and streaming target, disconnect chip
            Modifier topBarModifier = androidx.compose.foundation.layout.a.h(boxScope.a(topStart), 1.0F);
            // padding12, padding10 and later padding6 are reused across the screen (top bar, back
            // arrow, status text, bottom column, options row, pills), so editing one changes
            // several spacings at once.
            float padding12 = 12;
            float padding10 = 10;
            Modifier topBarPadded = androidx.compose.foundation.layout.a.o(topBarModifier, padding12, padding10);
            ic centerVertically = bC.p;
            c9 rowStart = h9.a;
            nd0 topBarPolicy = md0.b(rowStart, centerVertically, composer, 48);
            int topBarKeyHash = composer.getCompoundKeyHash();
            c20 topBarLocals = composer.m();
            Modifier topBarMaterialized = Oz0.N(composer, topBarPadded);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, topBarPolicy);
            rt0.a(composer, setLocals, topBarLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), topBarKeyHash)) {
                L6.s(topBarKeyHash, composer, topBarKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, topBarMaterialized);
            long backSize = QR.V(32);
            // Back control is a text node at QR.V(32) made clickable with onBack; padding10 is
            // applied to it after AppTheme.clickable.
            No0.b("\u2039",
                    androidx.compose.foundation.layout.a.p(AppTheme.clickable(base, onBack, null, null, null, null, 30),
                            padding10, 0.0F, 2), colors.textPrimary,
                    backSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0,
                    131056);
            // weight 1 with fill true gives the title column whatever width the back text and the
            // disconnect chip leave in the row; 4 is passed as a start offset through layout.a.r.
            Modifier titleColumnModifier = androidx.compose.foundation.layout.a.r(RowScopeInstance.INSTANCE.weight(base, 1.0F, true), 4, 0.0F, 0.0F, 0.0F, 14);
            c9 columnTop = h9.b;
            hc start = bC.r;
            fj titleColumnPolicy = dj.a(columnTop, start, composer, 0);
            int titleColumnKeyHash = composer.getCompoundKeyHash();
            c20 titleColumnLocals = composer.m();
            Modifier titleColumnMaterialized = Oz0.N(composer, titleColumnModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, titleColumnPolicy);
            rt0.a(composer, setLocals, titleColumnLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), titleColumnKeyHash)) {
                L6.s(titleColumnKeyHash, composer, titleColumnKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, titleColumnMaterialized);
            long titleSize = QR.V(16);
            rA bold = rA.k;
            // Title in bold at QR.V(16); dirty & 0xe forwards title's slot unshifted because it
            // already sits in bits 1-3.
            No0.b(title, null, colors.textPrimary, titleSize, null, bold, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, composer, dirty & 0xe | 0x30c00, 3120, 120786);
            nd0 streamingRowPolicy = md0.b(rowStart, centerVertically, composer, 48);
            int streamingRowKeyHash = composer.getCompoundKeyHash();
            c20 streamingRowLocals = composer.m();
            Modifier streamingRowMaterialized = Oz0.N(composer, base);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, streamingRowPolicy);
            rt0.a(composer, setLocals, streamingRowLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), streamingRowKeyHash)) {
                L6.s(streamingRowKeyHash, composer, streamingRowKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, streamingRowMaterialized);
            // Small active wave mark of size 14 in front of the streaming text. 3456 is 0xd80:
            // size slot 0x180 and active slot 0xc00 marked as given. Defaults 18 makes the list
            // defaultSteps, so all three bars use 1.0.
            drawWaveLayer(colors.accent, null, 14, true, null, composer, 3456, 18);
            String streamingText;
            // Example: deviceName "Kitchen" with bl0.G0 false yields the player_cast_streaming_to
            // string formatted with it; a null deviceName, or one for which bl0.G0 reports true,
            // falls back to player_cast_streaming_tv.
            if (deviceName != null && !bl0.G0(deviceName)) {
                composer.U(1610610928);
                streamingText = M3.M(R.string.player_cast_streaming_to, new Object[]{deviceName}, composer);
                composer.p(false);
            } else {
                streamingText = L6.l(composer, 1610608388, R.string.player_cast_streaming_tv, composer, false);
            }
            long streamingSize = QR.V(12);
            float padding6 = 6;
            No0.b(streamingText, androidx.compose.foundation.layout.a.r(base, padding6, 0.0F, 0.0F, 0.0F, 14),
                    colors.accent, streamingSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                    composer, 3120, 3120, 120816);
            // The first two p(true) close the streaming row and then the title column; the chip is
            // then added to the top bar row, which the next p(true) closes.
            composer.p(true);
            composer.p(true);
            // dirtyCallbacks >> 24 & 0x70 moves onDisconnect's slot from bits 28-30 to bits 4-6,
            // castChip's onClick slot; e.g. code 0x20000000 becomes 32. OR 6 fills castChip's
            // selected slot, so selected=true is never compared there.
            castChip(dirtyCallbacks >> 24 & 0x70 | 6, composer, onDisconnect, null, true);
            composer.p(true);

            // Centre: seek back, play/pause, seek forward and status line
            jc center = bC.j;
            // Transport column centred in the root box; bC.s centres its children across the
            // column.
            Modifier controlsModifier = boxScope.a(center);
            fj controlsPolicy = dj.a(columnTop, bC.s, composer, 48);
            int controlsKeyHash = composer.getCompoundKeyHash();
            c20 controlsLocals = composer.m();
            Modifier controlsMaterialized = Oz0.N(composer, controlsModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, controlsPolicy);
            rt0.a(composer, setLocals, controlsLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), controlsKeyHash)) {
                L6.s(controlsKeyHash, composer, controlsKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, controlsMaterialized);
            // Row for rewind, play and forward using h9.g(40) as arrangement, vertically centred.
            nd0 buttonsPolicy = md0.b(h9.g(40), centerVertically, composer, 54);
            int buttonsKeyHash = composer.getCompoundKeyHash();
            c20 buttonsLocals = composer.m();
            Modifier buttonsMaterialized = Oz0.N(composer, base);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, buttonsPolicy);
            rt0.a(composer, setLocals, buttonsLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), buttonsKeyHash)) {
                L6.s(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, buttonsMaterialized);
            composer.U(1974295753);
            // seekFlags is onSeek's slot (bits 10-12). Both seek handlers are rebuilt when it
            // holds 2048, composer.h's true code, or when their slot reads empty; they are Hf
            // objects over the same onSeek, differing only in the first argument 0 or 1.
            int seekFlags = dirtyCallbacks & 0x1c00;
            boolean rewindInvalid = seekFlags == 2048;
            Object rewindRemembered = composer.K();
            if (rewindInvalid || rewindRemembered == empty) {
                rewindRemembered = new Hf(0, onSeek);
                composer.e0(rewindRemembered);
            }
            WA onRewind = (WA) rewindRemembered;
            composer.p(false);
            // changed 6 marks statusPill's text slot as given, so the constant text is never
            // compared; onClick is still compared there.
            statusPill("\u27f210", onRewind, composer, 6);
            // Play button: 72 through layout.a.t, clipped with hd0.a, filled with the accent and
            // made clickable with onPlayPause; the glyph is centred with bC.j.
            Modifier playShape = ClipKt.clip(androidx.compose.foundation.layout.a.t(base, 72), hd0.a.value);
            Modifier playModifier = AppTheme.clickable(androidx.compose.foundation.a.b(colors.accent, playShape), onPlayPause,
                    null, null, null, null, 30);
            WR playPolicy = bd.e(center, false);
            int playKeyHash = composer.getCompoundKeyHash();
            c20 playLocals = composer.m();
            Modifier playMaterialized = Oz0.N(composer, playModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, playPolicy);
            rt0.a(composer, setLocals, playLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), playKeyHash)) {
                L6.s(playKeyHash, composer, playKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, playMaterialized);
            // isPlaying true shows Glyph.PAUSE, false shows Glyph.PLAY, in onAccent at 28.
            GlyphIcon.render(isPlaying ? Glyph.PAUSE : Glyph.PLAY, colors.onAccent, 28, null, composer, 384);
            composer.p(true);
            composer.U(1974311528);
            boolean forwardInvalid = seekFlags == 2048;
            Object forwardRemembered = composer.K();
            if (forwardInvalid || forwardRemembered == empty) {
                forwardRemembered = new Hf(1, onSeek);
                composer.e0(forwardRemembered);
            }
            WA onForward = (WA) forwardRemembered;
            composer.p(false);
            statusPill("\u27f310", onForward, composer, 6);
            // Closes the button row; the status text below is the column's second child.
            composer.p(true);
            String statusText;
            // Precedence: isUpdating wins over everything, then a paused state, and only while
            // playing does fallbackText show. Example: isUpdating true with isPlaying false gives
            // player_cast_updating_tv, not the paused string.
            if (isUpdating) {
                statusText = L6.l(composer, 1073470309, R.string.player_cast_updating_tv, composer, false);
            } else if (!isPlaying) {
                statusText = L6.l(composer, 1073472771, R.string.player_cast_paused_tv, composer, false);
            } else {
                composer.U(1073475007);
                composer.p(false);
                // The U and p(false) pair keeps this branch's group shape in line with the two
                // string-loading branches, which go through L6.l.
                statusText = fallbackText;
            }
            // A null status becomes a single space rather than an empty text, e.g. while playing
            // with no fallbackText.
            String shownStatus = statusText == null ? " " : statusText;
            long statusSize = QR.V(12);
            Uz fontFamily = Q8.c;
            No0.b(shownStatus, androidx.compose.foundation.layout.a.r(base, 0.0F, padding10, 0.0F, 0.0F, 13),
                    colors.textSecondary, statusSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 1575984, 0, 130992);
            composer.p(true);

            // Bottom panel: seek bar, volume slider, caption and audio pills
            Modifier bottomModifier = androidx.compose.foundation.layout.a.o(
                    androidx.compose.foundation.layout.a.h(boxScope.a(bC.m), 1.0F), 16, padding12);
            fj bottomPolicy = dj.a(columnTop, start, composer, 0);
            int bottomKeyHash = composer.getCompoundKeyHash();
            c20 bottomLocals = composer.m();
            Modifier bottomMaterialized = Oz0.N(composer, bottomModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, bottomPolicy);
            rt0.a(composer, setLocals, bottomLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), bottomKeyHash)) {
                L6.s(bottomKeyHash, composer, bottomKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, bottomMaterialized);
            // Bit routing for zo.j: dirty >> 9 & 0x7e moves position (10-12) to 1-3 and duration
            // (13-15) to 4-6; dirty >> 3 & 0x380 moves position again to 7-9 for the third
            // argument; dirtyCallbacks >> 3 & 0x1c00 moves onSeekTo (13-15) to 10-12.
            zo.j(position, duration, position, onSeekTo, composer,
                    dirty >> 9 & 0x7e | dirty >> 3 & 0x380 | dirtyCallbacks >> 3 & 0x1c00);
            Modifier optionsRowModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.a.h(base, 1.0F), 0.0F, padding6, 0.0F, 0.0F, 13);
            nd0 optionsRowPolicy = md0.b(rowStart, centerVertically, composer, 48);
            int optionsRowKeyHash = composer.getCompoundKeyHash();
            c20 optionsRowLocals = composer.m();
            Modifier optionsRowMaterialized = Oz0.N(composer, optionsRowModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, optionsRowPolicy);
            rt0.a(composer, setLocals, optionsRowLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), optionsRowKeyHash)) {
                L6.s(optionsRowKeyHash, composer, optionsRowKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, optionsRowMaterialized);
            // Weight 1 with fill true lets the slider take the row's width left over by the pills;
            // 420 is passed as the second argument to layout.a.y.
            Modifier sliderModifier = androidx.compose.foundation.layout.a.y(RowScopeInstance.INSTANCE.weight(base, 1.0F, true), 0.0F, 420, 1);
            int shiftedCallbacks = dirtyCallbacks >> 9;
            // dirty >> 21 & 0x7e moves volume (22-24) to 1-3 and isMuted (25-27) to 4-6.
            // shiftedCallbacks brings onVolumeChange (16-18) to 7-9 and onMuteToggle (19-21) to
            // 10-12. The modifier slot is left at zero, so volumeSlider compares the modifier
            // itself.
            volumeSlider(volume, isMuted, onVolumeChange, onMuteToggle, sliderModifier, composer,
                    dirty >> 21 & 0x7e | shiftedCallbacks & 0x380 | shiftedCallbacks & 0x1c00);
            Modifier pillsModifier = OH.F0(androidx.compose.foundation.layout.a.r(base, padding12, 0.0F, 0.0F, 0.0F, 14),
                    OH.N0(composer));
            // Pills row uses h9.g(8) with bC.o; padding12 comes before OH.F0's wrapping.
            nd0 pillsPolicy = md0.b(h9.g(8), bC.o, composer, 6);
            int pillsKeyHash = composer.getCompoundKeyHash();
            c20 pillsLocals = composer.m();
            Modifier pillsMaterialized = Oz0.N(composer, pillsModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, pillsPolicy);
            rt0.a(composer, setLocals, pillsLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), pillsKeyHash)) {
                L6.s(pillsKeyHash, composer, pillsKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, pillsMaterialized);
            // caption's slot (28-30) goes to bits 1-3 via >> 27, and onCaptionClick (22-24) to
            // bits 4-6 via >> 18.
            captionLabel(caption, onCaptionClick, composer, dirty >> 27 & 0xe | dirtyCallbacks >> 18 & 0x70);
            // Only onAudioClick's slot (25-27, via >> 21) is forwarded; the text slot stays zero,
            // so captionLabel compares the loaded player_audio string itself.
            captionLabel(M3.L(R.string.player_audio, composer), onAudioClick, composer, dirtyCallbacks >> 21 & 0x70);
            // Closing order: pills row, options row, bottom column, then the root box.
            composer.p(true);
            composer.p(true);
            composer.p(true);
            composer.p(true);
        }
        s90 scope = composer.t();
        if (scope != null) {
            scope.d = new Kf(title, deviceName, imageUrl, position, duration, isPlaying, isUpdating, volume, isMuted,
                    caption, fallbackText, onBack, onPlayPause, onSeek, onSeekTo, onVolumeChange, onMuteToggle,
                    onCaptionClick, onAudioClick, onDisconnect, changed, changed1);
        }
    }

    /**
     * Waiting view shown while a cast connection is made. One transition labelled cast-splash
     * feeds two values: waves over 0..1 drives both the background canvas and the three bar
     * alphas, and breathe over 0.94..1.04 drives the circle through Uc.I. Slots: deviceName bits
     * 1-3, labelPrefix 4-6, imageUrl 7-9, onCancel 10-12, and 0x493 against 1170 (0x492) tests the
     * four false codes.
     */
    public static final void connectingScreen(String deviceName, String labelPrefix, String imageUrl, WA onCancel,
            Ok composer, int changed) {
        composer.W(-231808676);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(deviceName) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(labelPrefix) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(imageUrl) ? 256 : 128;
        }
        int flags = (changed & 0xc00) == 0 ? dirty | (composer.h(onCancel) ? 2048 : 1024) : dirty;
        if ((flags & 0x493) == 1170 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(AppTheme.LocalColors);
            // waves and breathe are read through .f.getValue() during this pass, so every change
            // to them re-runs the alpha loop and the circle scaling below.
            JG transition = l10.V("cast-splash", composer);
            GG waves = l10.o(transition, 0.0F, 1.0F, Ir0.t(Ir0.Q(1600, 0, Iu.b, 2), 0, 6), "cast-waves", composer,
                    29112);
            GG breathe = l10.o(transition, 0.94F, 1.04F, Ir0.t(Ir0.Q(900, 0, Iu.a, 2), 2, 4), "cast-breathe",
                    composer, 29112);
            // Each wave bar fades in after its offset, stays lit, then fades out near the end of the cycle
            ArrayList<Float> alphas = new ArrayList<>(3);
            // Bar i has offset 0.22*i (0, 0.22, 0.44): 0.18 before it, a ramp of 0.12 up to 1.0,
            // full until 0.82, then down to 0.18 at 1.0. Worked at progress 0.5: bars 0 and 1 are
            // past their ramps and give 1.0; bar 2 gives (0.5-0.44)/0.12*0.82+0.18 = 0.59. At 0.91
            // every bar gives 1-(0.09/0.18)*0.82 = 0.59. Vz0.s receives 0.18 and 1.0 as bounds.
            for (int index = 0; index < 3; index++) {
                float progress = ((Number) waves.f.getValue()).floatValue();
                float offset = index * 0.22F;
                alphas.add(Float.valueOf(Vz0.s(progress < offset ? 0.18F
                        : progress < offset + 0.12F ? (progress - offset) / 0.12F * 0.82F + 0.18F
                        : progress < 0.82F ? 1.0F : 1.0F - (progress - 0.82F) / 0.18F * 0.82F, 0.18F, 1.0F)));
            }
            // dotCount starts from M3.C(0) and is created once. Sf receives that same object and
            // goes to CR.F with Ks0.a, and the label below reads it through n10.h(), so the label
            // uses the count held in that shared object.
            composer.U(572245229);
            Object dotsRemembered = composer.K();
            c9 empty = Gk.a;
            if (dotsRemembered == empty) {
                dotsRemembered = M3.C(0);
                composer.e0(dotsRemembered);
            }
            uV dotCount = (uV) dotsRemembered;
            composer.p(false);
            Ks0 unit = Ks0.a;
            composer.U(572247181);
            Object effectRemembered = composer.K();
            if (effectRemembered == empty) {
                effectRemembered = new Sf(dotCount, null);
                composer.e0(effectRemembered);
            }
            bB dotsEffect = (bB) effectRemembered;
            composer.p(false);
            CR.F(composer, dotsEffect, unit);
            Modifier base = HU.a;
            Modifier fillMaxSize = androidx.compose.foundation.layout.a.c;
            Modifier background = androidx.compose.foundation.a.b(colors.background, fillMaxSize);
            composer.U(572259205);
            // Same pattern as castScreen's root handler, with Tf instead of Rf; created once and
            // never rebuilt.
            Object inputRemembered = composer.K();
            if (inputRemembered == empty) {
                inputRemembered = new Tf(2, null);
                composer.e0(inputRemembered);
            }
            bB inputHandler = (bB) inputRemembered;
            composer.p(false);
            Modifier rootModifier = hm0.a(background, unit, inputHandler);
            jc topStart = bC.f;
            WR rootPolicy = bd.e(topStart, false);
            int rootKeyHash = composer.getCompoundKeyHash();
            c20 rootLocals = composer.m();
            Modifier rootMaterialized = Oz0.N(composer, rootModifier);
            Dk.d.getClass();
            bl factory = Ck.b;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            E3 setPolicy = Ck.f;
            rt0.a(composer, setPolicy, rootPolicy);
            E3 setLocals = Ck.e;
            rt0.a(composer, setLocals, rootLocals);
            E3 setKeyHash = Ck.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), rootKeyHash)) {
                L6.s(rootKeyHash, composer, rootKeyHash, setKeyHash);
            }
            E3 setModifier = Ck.d;
            rt0.a(composer, setModifier, rootMaterialized);
            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
            composer.U(1087070666);
            // Same image rule as castScreen: skipped when imageUrl is null, and imageUrl's slot is
            // shifted from bits 7-9 to 1-3.
            if (imageUrl != null) {
                KZ.e(imageUrl, null, fillMaxSize, composer, flags >> 6 & 0xe | 0x1801b0);
            }
            composer.p(false);
            // Two stops, surfaceHigh at 0.82 then background at 0.97, handed to E80 together with
            // the other constant arguments and laid over fillMaxSize.
            long innerColor = Pi.b(colors.surfaceHigh, 0.82F);
            Pi inner = new Pi(innerColor);
            long edgeColor = Pi.b(colors.background, 0.97F);
            List gradientColors = kotlin.collections.CollectionsKt.listOf(new Pi[]{inner, new Pi(edgeColor)});
            bd.a(androidx.compose.foundation.a.a(fillMaxSize,
                    new E80(gradientColors, 9205357640488583168L, Float.POSITIVE_INFINITY, 0)), composer, 0);
            jc center = bC.j;
            // The content column is centred in the root box with 24 passed to layout.a.n, and bC.s
            // centres its children horizontally.
            Modifier contentModifier = androidx.compose.foundation.layout.a.n(boxScope.a(center), 24);
            hc centerHorizontally = bC.s;
            fj contentPolicy = dj.a(h9.b, centerHorizontally, composer, 48);
            int contentKeyHash = composer.getCompoundKeyHash();
            c20 contentLocals = composer.m();
            Modifier contentMaterialized = Oz0.N(composer, contentModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, contentPolicy);
            rt0.a(composer, setLocals, contentLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), contentKeyHash)) {
                L6.s(contentKeyHash, composer, contentKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, contentMaterialized);
            // A 150 box stacks the wave canvas under the circle; both are centred with bC.j.
            Modifier wavesBoxModifier = androidx.compose.foundation.layout.a.t(base, 150);
            WR wavesBoxPolicy = bd.e(center, false);
            int wavesBoxKeyHash = composer.getCompoundKeyHash();
            c20 wavesBoxLocals = composer.m();
            Modifier wavesBoxMaterialized = Oz0.N(composer, wavesBoxModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, wavesBoxPolicy);
            rt0.a(composer, setLocals, wavesBoxLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), wavesBoxKeyHash)) {
                L6.s(wavesBoxKeyHash, composer, wavesBoxKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, wavesBoxMaterialized);
            composer.U(1598504744);
            // Pf(colors, waves, 0) is rebuilt when composer.f reports true for waves or for
            // colors; both calls always run because of the non-short-circuit |.
            boolean wavesInvalid = composer.f(waves) | composer.f(colors);
            Object drawRemembered = composer.K();
            if (wavesInvalid || drawRemembered == empty) {
                drawRemembered = new Pf(colors, waves, 0);
                composer.e0(drawRemembered);
            }
            XA drawWaves = (XA) drawRemembered;
            composer.p(false);
            CanvasKt.Canvas(fillMaxSize, drawWaves, composer, 6);
            // The circle starts from 88, is scaled by breathe's current value through Uc.I,
            // clipped with hd0.a, filled with the accent at 0.16 and given a 1-wide accent border
            // at 0.5 through dy0.f.
            Modifier scaled = Uc.I(androidx.compose.foundation.layout.a.t(base, 88),
                    ((Number) breathe.f.getValue()).floatValue());
            gd0 circle = hd0.a;
            Modifier circleClipped = ClipKt.clip(scaled, circle.value);
            long accent = colors.accent;
            Modifier circleBackground = androidx.compose.foundation.a.b(Pi.b(accent, 0.16F), circleClipped);
            float borderWidth = 1;
            Modifier circleModifier = dy0.f(circleBackground, borderWidth, Pi.b(accent, 0.5F), circle);
            WR circlePolicy = bd.e(center, false);
            int circleKeyHash = composer.getCompoundKeyHash();
            c20 circleLocals = composer.m();
            Modifier circleMaterialized = Oz0.N(composer, circleModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, circlePolicy);
            rt0.a(composer, setLocals, circleLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), circleKeyHash)) {
                L6.s(circleKeyHash, composer, circleKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, circleMaterialized);
            // 384 (0x180) marks only the size slot as given; defaults 10 sets bit 8, so active is
            // forced to false, and leaves 0x10 clear, so the computed alphas list is drawn.
            // Because a new list is built each pass, composer.h(steps) decides whether the draw
            // block is rebuilt.
            drawWaveLayer(colors.accent, null, 46, false, alphas, composer, 384, 10);
            composer.p(true);
            composer.p(true);
            String connectingText;
            // Same choice as castScreen's streaming line, here between player_cast_connecting_to
            // with deviceName and player_cast_connecting_tv.
            if (deviceName != null && !bl0.G0(deviceName)) {
                composer.U(82357928);
                connectingText = M3.M(R.string.player_cast_connecting_to, new Object[]{deviceName}, composer);
                composer.p(false);
            } else {
                connectingText = L6.l(composer, 82356124, R.string.player_cast_connecting_tv, composer, false);
            }
            long connectingSize = QR.V(20);
            rA bold = rA.k;
            Modifier connectingModifier = androidx.compose.foundation.layout.a.r(base, 0.0F, 18, 0.0F, 0.0F, 13);
            Sn0 connectingAlign = new Sn0(3);
            // Heading in bold at QR.V(20) with 18 passed as top spacing and Sn0(3) as alignment;
            // the label below uses the same Sn0(3).
            No0.b(connectingText, connectingModifier, colors.textPrimary, connectingSize, null, bold, null, 0L, null,
                    connectingAlign, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130512);
            // Label followed by an animated run of dots
            String label = L6.m(labelPrefix, il0.q0(((n10) dotCount).h(), "."));
            long labelSize = QR.V(14);
            Modifier labelModifier = androidx.compose.foundation.layout.a.y(androidx.compose.foundation.layout.a.r(base, 0.0F,
                    6, 0.0F, 0.0F, 13), 220, 0.0F, 2);
            Sn0 labelAlign = new Sn0(3);
            No0.b(label, labelModifier, colors.textSecondary, labelSize, null, null, null, 0L, null, labelAlign, 0L, 0,
                    false, 0, 0, null, null, composer, 3120, 0, 130544);
            // Cancel button: 26 passed as top spacing, clipped with a fresh hd0.b(20) shape,
            // outlined in outline colour through dy0.f with a second hd0.b(20), made clickable
            // with onCancel, then 22 and 10 passed to layout.a.o around the text.
            Modifier cancelSpaced = androidx.compose.foundation.layout.a.r(base, 0.0F, 26, 0.0F, 0.0F, 13);
            float cancelRadius = 20;
            Modifier cancelClipped = ClipKt.clip(cancelSpaced, hd0.b(cancelRadius).value);
            gd0 cancelShape = hd0.b(cancelRadius);
            Modifier cancelModifier = androidx.compose.foundation.layout.a.o(AppTheme.clickable(dy0.f(cancelClipped,
                    borderWidth, colors.outline, cancelShape), onCancel, null, null, null, null, 30), 22, 10);
            WR cancelPolicy = bd.e(topStart, false);
            int cancelKeyHash = composer.getCompoundKeyHash();
            c20 cancelLocals = composer.m();
            Modifier cancelMaterialized = Oz0.N(composer, cancelModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, cancelPolicy);
            rt0.a(composer, setLocals, cancelLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), cancelKeyHash)) {
                L6.s(cancelKeyHash, composer, cancelKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, cancelMaterialized);
            String cancelText = M3.L(R.string.player_cancel, composer);
            long cancelSize = QR.V(14);
            No0.b(cancelText, null, colors.textPrimary, cancelSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3072, 0, 131058);
            // Three containers are open at this point, the cancel box, the content column and the
            // root box, and L6.u receives three true flags.
            L6.u(composer, true, true, true);
        }
        s90 scope = composer.t();
        if (scope != null) {
            // Qf carries a trailing 0 in addition to the arguments and the original changed.
            scope.d = new Qf(deviceName, labelPrefix, imageUrl, onCancel, changed, 0);
        }
    }

    /**
     * Pill-shaped text button used for the caption and audio entries: clipped with hd0.b(18),
     * filled with Pi.c at 0.12 alpha, clickable with onClick, with 16 and 9 passed to layout.a.o.
     * Slots: text bits 1-3 and onClick 4-6; 0x13 against 18 tests bit 0 clear and both false codes
     * 2 and 16.
     */
    public static final void captionLabel(String text, WA onClick, Ok composer, int changed) {
        composer.W(-1823318256);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onClick) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(AppTheme.LocalColors);
            Modifier shaped = ClipKt.clip(HU.a, hd0.b(18).value);
            Modifier pillModifier = androidx.compose.foundation.layout.a.o(AppTheme.clickable(
                    androidx.compose.foundation.a.b(Pi.b(Pi.c, 0.12F), shaped), onClick, null, null, null, null, 30),
                    16, 9);
            WR boxPolicy = bd.e(bC.f, false);
            int keyHash = composer.getCompoundKeyHash();
            c20 locals = composer.m();
            Modifier materialized = Oz0.N(composer, pillModifier);
            Dk.d.getClass();
            bl factory = Ck.b;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, Ck.f, boxPolicy);
            rt0.a(composer, Ck.e, locals);
            E3 setKeyHash = Ck.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), keyHash)) {
                L6.s(keyHash, composer, keyHash, setKeyHash);
            }
            rt0.a(composer, Ck.d, materialized);
            // Text at QR.V(13) in textPrimary; dirty & 0xe forwards the text slot and 0xc00 marks
            // the size argument as given.
            No0.b(text, null, colors.textPrimary, QR.V(13), null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, null, composer, dirty & 0xe | 0xc00, 3072, 122866);
            composer.p(true);
        }
        s90 scope = composer.t();
        if (scope != null) {
            // The same If restart class as statusPill, told apart by the last argument: 0 here, 1
            // there.
            scope.d = new If(text, onClick, changed, 0);
        }
    }

    /**
     * Round 52 button clipped with hd0.a and filled with Pi.c at 0.14 alpha, text centred with
     * bC.j at QR.V(15); castScreen uses it for the two seek buttons. Slot layout and skip test
     * match captionLabel.
     */
    public static final void statusPill(String text, WA onClick, Ok composer, int changed) {
        composer.W(243765174);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onClick) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(AppTheme.LocalColors);
            Modifier shaped = ClipKt.clip(androidx.compose.foundation.layout.a.t(HU.a, 52), hd0.a.value);
            Modifier buttonModifier = AppTheme.clickable(androidx.compose.foundation.a.b(Pi.b(Pi.c, 0.14F), shaped),
                    onClick, null, null, null, null, 30);
            WR boxPolicy = bd.e(bC.j, false);
            int keyHash = composer.getCompoundKeyHash();
            c20 locals = composer.m();
            Modifier materialized = Oz0.N(composer, buttonModifier);
            Dk.d.getClass();
            bl factory = Ck.b;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, Ck.f, boxPolicy);
            rt0.a(composer, Ck.e, locals);
            E3 setKeyHash = Ck.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), keyHash)) {
                L6.s(keyHash, composer, keyHash, setKeyHash);
            }
            rt0.a(composer, Ck.d, materialized);
            No0.b(text, null, colors.textPrimary, QR.V(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, dirty & 0xe | 0xc00, 0, 131058);
            composer.p(true);
        }
        s90 scope = composer.t();
        if (scope != null) {
            scope.d = new If(text, onClick, changed, 1);
        }
    }

    /**
     * Row of mute button, track and percentage. level is the clamped display value: the dragged
     * value while dragging, 0 when muted, else volume. Slots: volume bits 1-3, isMuted 4-6,
     * onVolumeChange 7-9, onMuteToggle 10-12, modifier 13-15; 0x2493 against 9362 (0x2492) tests
     * bit 0 clear and all five false codes.
     */
    public static final void volumeSlider(float volume, boolean isMuted, XA onVolumeChange, WA onMuteToggle,
            Modifier modifier, Ok composer, int changed) {
        composer.W(98318640);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.c(volume) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(isMuted) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onVolumeChange) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onMuteToggle) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(modifier) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(AppTheme.LocalColors);
            composer.U(-1258703425);
            Object draggingRemembered = composer.K();
            c9 empty = Gk.a;
            if (draggingRemembered == empty) {
                // dragging starts as Boolean.FALSE from zo.X with y80.o; it is created once, so
                // later volume changes never reset it.
                draggingRemembered = zo.X(Boolean.FALSE, y80.o);
                composer.e0(draggingRemembered);
            }
            OV dragging = (OV) draggingRemembered;
            Object dragValueRemembered = L6.j(composer, false, -1258701627);
            if (dragValueRemembered == empty) {
                // dragValue and pendingValue are seeded from volume only when first created, so
                // they hold the volume value seen at that moment, not the current argument.
                dragValueRemembered = QR.Z(volume);
                composer.e0(dragValueRemembered);
            }
            m10 dragValue = (m10) dragValueRemembered;
            Object pendingRemembered = L6.j(composer, false, -1258699675);
            if (pendingRemembered == empty) {
                pendingRemembered = QR.Z(volume);
                composer.e0(pendingRemembered);
            }
            m10 pendingValue = (m10) pendingRemembered;
            composer.p(false);
            // While dragging, show the dragged value; otherwise the muted or current volume
            float level = Vz0.s(((Boolean) dragging.getValue()).booleanValue() ? dragValue.h() : isMuted ? 0.0F : volume,
                    0.0F, 1.0F);
            ic centerVertically = bC.p;
            c9 rowStart = h9.a;
            nd0 rowPolicy = md0.b(rowStart, centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            c20 rowLocals = composer.m();
            // The caller's modifier, compared in its own slot, goes straight onto this outer row.
            Modifier rowMaterialized = Oz0.N(composer, modifier);
            Dk.d.getClass();
            bl factory = Ck.b;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            E3 setPolicy = Ck.f;
            rt0.a(composer, setPolicy, rowPolicy);
            E3 setLocals = Ck.e;
            rt0.a(composer, setLocals, rowLocals);
            E3 setKeyHash = Ck.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), rowKeyHash)) {
                L6.s(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            E3 setModifier = Ck.d;
            rt0.a(composer, setModifier, rowMaterialized);
            pd0 rowScope = pd0.a;
            NF icon;
            // Icon choice: muted or level exactly 0 picks the off icon, level below 0.5 the down
            // icon, otherwise the up icon. Example: 0.3 unmuted gives VolumeDown, 0.5 gives
            // VolumeUp, and muted while dragging to 0.65 still gives VolumeOff because isMuted is
            // tested first.
            if (!isMuted && level != 0.0F) {
                if (level < 0.5F) {
                    icon = Ur0.a;
                    // Ur0.a stays null until a low level is first shown; the icon is then built
                    // once from its path commands and stored back, so later passes and later calls
                    // reuse the same NF. Gs0.a and Cs0.a follow the same scheme for the other two
                    // icons.
                    if (icon == null) {
                        MF builder = new MF("AutoMirrored.Rounded.VolumeDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true,
                                96);
                        int fillType = iu0.a;
                        sj0 fill = new sj0(Pi.b);
                        QC path = new QC(2);
                        path.l(18.5F, 12.0F);
                        path.g(0.0F, -1.77F, -1.02F, -3.29F, -2.5F, -4.03F);
                        path.r(8.05F);
                        path.g(1.48F, -0.73F, 2.5F, -2.25F, 2.5F, -4.02F);
                        path.e();
                        path.l(5.0F, 10.0F);
                        path.r(4.0F);
                        path.g(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                        path.i(3.0F);
                        path.k(3.29F, 3.29F);
                        path.g(0.63F, 0.63F, 1.71F, 0.18F, 1.71F, -0.71F);
                        path.q(6.41F);
                        path.g(0.0F, -0.89F, -1.08F, -1.34F, -1.71F, -0.71F);
                        path.j(9.0F, 9.0F);
                        path.h(6.0F);
                        path.g(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.e();
                        // The finished path goes into the builder with an sj0 fill over Pi.b
                        // before builder.b() produces the icon.
                        MF.a(builder, path.a, fill);
                        icon = builder.b();
                        Ur0.a = icon;
                    }
                } else {
                    icon = Gs0.a;
                    if (icon == null) {
                        MF builder = new MF("AutoMirrored.Rounded.VolumeUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true,
                                96);
                        int fillType = iu0.a;
                        sj0 fill = new sj0(Pi.b);
                        QC path = new QC(2);
                        path.l(3.0F, 10.0F);
                        path.r(4.0F);
                        path.g(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                        path.i(3.0F);
                        path.k(3.29F, 3.29F);
                        path.g(0.63F, 0.63F, 1.71F, 0.18F, 1.71F, -0.71F);
                        path.j(12.0F, 6.41F);
                        path.g(0.0F, -0.89F, -1.08F, -1.34F, -1.71F, -0.71F);
                        path.j(7.0F, 9.0F);
                        path.j(4.0F, 9.0F);
                        path.g(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.e();
                        path.l(16.5F, 12.0F);
                        path.g(0.0F, -1.77F, -1.02F, -3.29F, -2.5F, -4.03F);
                        path.r(8.05F);
                        path.g(1.48F, -0.73F, 2.5F, -2.25F, 2.5F, -4.02F);
                        path.e();
                        path.l(14.0F, 4.45F);
                        path.r(0.2F);
                        path.g(0.0F, 0.38F, 0.25F, 0.71F, 0.6F, 0.85F);
                        path.f(17.18F, 6.53F, 19.0F, 9.06F, 19.0F, 12.0F);
                        path.n(-1.82F, 5.47F, -4.4F, 6.5F);
                        path.g(-0.36F, 0.14F, -0.6F, 0.47F, -0.6F, 0.85F);
                        path.r(0.2F);
                        path.g(0.0F, 0.63F, 0.63F, 1.07F, 1.21F, 0.85F);
                        path.f(18.6F, 19.11F, 21.0F, 15.84F, 21.0F, 12.0F);
                        path.n(-2.4F, -7.11F, -5.79F, -8.4F);
                        path.g(-0.58F, -0.23F, -1.21F, 0.22F, -1.21F, 0.85F);
                        path.e();
                        MF.a(builder, path.a, fill);
                        icon = builder.b();
                        Gs0.a = icon;
                    }
                }
            } else {
                icon = Cs0.a;
                if (icon == null) {
                    MF builder = new MF("AutoMirrored.Rounded.VolumeOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                    int fillType = iu0.a;
                    sj0 fill = new sj0(Pi.b);
                    QC path = new QC(2);
                    path.l(3.63F, 3.63F);
                    path.g(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                    path.j(7.29F, 8.7F);
                    path.j(7.0F, 9.0F);
                    path.j(4.0F, 9.0F);
                    path.g(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                    path.r(4.0F);
                    path.g(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                    path.i(3.0F);
                    path.k(3.29F, 3.29F);
                    path.g(0.63F, 0.63F, 1.71F, 0.18F, 1.71F, -0.71F);
                    path.r(-4.17F);
                    path.k(4.18F, 4.18F);
                    path.g(-0.49F, 0.37F, -1.02F, 0.68F, -1.6F, 0.91F);
                    path.g(-0.36F, 0.15F, -0.58F, 0.53F, -0.58F, 0.92F);
                    path.g(0.0F, 0.72F, 0.73F, 1.18F, 1.39F, 0.91F);
                    path.g(0.8F, -0.33F, 1.55F, -0.77F, 2.22F, -1.31F);
                    path.k(1.34F, 1.34F);
                    path.g(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                    path.g(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                    path.j(5.05F, 3.63F);
                    path.g(-0.39F, -0.39F, -1.02F, -0.39F, -1.42F, 0.0F);
                    path.e();
                    path.l(19.0F, 12.0F);
                    path.g(0.0F, 0.82F, -0.15F, 1.61F, -0.41F, 2.34F);
                    path.k(1.53F, 1.53F);
                    path.g(0.56F, -1.17F, 0.88F, -2.48F, 0.88F, -3.87F);
                    path.g(0.0F, -3.83F, -2.4F, -7.11F, -5.78F, -8.4F);
                    path.g(-0.59F, -0.23F, -1.22F, 0.23F, -1.22F, 0.86F);
                    path.r(0.19F);
                    path.g(0.0F, 0.38F, 0.25F, 0.71F, 0.61F, 0.85F);
                    path.f(17.18F, 6.54F, 19.0F, 9.06F, 19.0F, 12.0F);
                    path.e();
                    path.l(10.29F, 5.71F);
                    path.k(-0.17F, 0.17F);
                    path.j(12.0F, 7.76F);
                    path.j(12.0F, 6.41F);
                    path.g(0.0F, -0.89F, -1.08F, -1.33F, -1.71F, -0.7F);
                    path.e();
                    path.l(16.5F, 12.0F);
                    path.g(0.0F, -1.77F, -1.02F, -3.29F, -2.5F, -4.03F);
                    path.r(1.79F);
                    path.k(2.48F, 2.48F);
                    path.g(0.01F, -0.08F, 0.02F, -0.16F, 0.02F, -0.24F);
                    path.e();
                    MF.a(builder, path.a, fill);
                    icon = builder.b();
                    Cs0.a = icon;
                }
            }
            // dirty >> 6 & 0x70 moves onMuteToggle's slot from bits 10-12 to volumeRow's onClick
            // slot at 4-6; the icon slot stays zero, so volumeRow compares the icon itself.
            volumeRow(icon, onMuteToggle, composer, dirty >> 6 & 0x70);
            Modifier base = HU.a;
            // Track touch area: weight 1 with fill true in the row, 32 passed to layout.a.j and 8
            // to layout.a.p; both gesture handlers attach to this area.
            Modifier trackArea = androidx.compose.foundation.layout.a.p(androidx.compose.foundation.layout.a.j(RowScopeInstance.INSTANCE.weight(base, 1.0F, true), 32),
                    8, 0.0F, 2);
            Ks0 unit = Ks0.a;
            composer.U(1053452181);
            // handlerFlags is onVolumeChange's slot. Both handlers are rebuilt when it holds 256,
            // composer.h's true code, or on first use, so a new onVolumeChange is never called
            // from a stale handler. pendingValue is shared by both, while dragging and dragValue,
            // the holders level reads, go only to Zf.
            int handlerFlags = dirty & 0x380;
            boolean tapInvalid = handlerFlags == 256;
            Object tapRemembered = composer.K();
            if (tapInvalid || tapRemembered == empty) {
                tapRemembered = new Vf(onVolumeChange, pendingValue, null);
                composer.e0(tapRemembered);
            }
            bB tapHandler = (bB) tapRemembered;
            composer.p(false);
            // The tap handler is attached first and the drag handler is attached to the result,
            // both with Ks0.a as key.
            Modifier tapModifier = hm0.a(trackArea, unit, tapHandler);
            composer.U(1053462093);
            boolean dragInvalid = handlerFlags == 256;
            Object dragRemembered = composer.K();
            if (dragInvalid || dragRemembered == empty) {
                Zf dragHandlerBlock = new Zf(dragging, dragValue, onVolumeChange, pendingValue, null);
                composer.e0(dragHandlerBlock);
                dragRemembered = dragHandlerBlock;
            }
            bB dragHandler = (bB) dragRemembered;
            composer.p(false);
            Modifier trackModifier = hm0.a(tapModifier, unit, dragHandler);
            // Track box aligned with bC.i: the outline bar at width argument 1.0, then the filled
            // bar and the thumb row at level, so the filled part and the thumb both follow level.
            WR trackPolicy = bd.e(bC.i, false);
            int trackKeyHash = composer.getCompoundKeyHash();
            c20 trackLocals = composer.m();
            Modifier trackMaterialized = Oz0.N(composer, trackModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, trackPolicy);
            rt0.a(composer, setLocals, trackLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), trackKeyHash)) {
                L6.s(trackKeyHash, composer, trackKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, trackMaterialized);
            Modifier fullWidth = androidx.compose.foundation.layout.a.h(base, 1.0F);
            float trackHeight = 4;
            Modifier trackSized = androidx.compose.foundation.layout.a.j(fullWidth, trackHeight);
            float trackRadius = 2;
            Modifier trackClipped = ClipKt.clip(trackSized, hd0.b(trackRadius).value);
            // Background bar: 4 high, rounded with hd0.b(2), filled with outline colour; it is
            // drawn first so the filled bar covers it.
            bd.a(androidx.compose.foundation.a.b(colors.outline, trackClipped), composer, 0);
            Modifier filledModifier = ClipKt.clip(androidx.compose.foundation.layout.a.j(
                    androidx.compose.foundation.layout.a.h(base, level), trackHeight), hd0.b(trackRadius).value);
            long fillColor = colors.textPrimary;
            bd.a(androidx.compose.foundation.a.b(fillColor, filledModifier), composer, 0);
            Modifier thumbRowModifier = androidx.compose.foundation.layout.a.h(base, level);
            nd0 thumbRowPolicy = md0.b(rowStart, bC.o, composer, 0);
            int thumbRowKeyHash = composer.getCompoundKeyHash();
            c20 thumbRowLocals = composer.m();
            Modifier thumbRowMaterialized = Oz0.N(composer, thumbRowModifier);
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, setPolicy, thumbRowPolicy);
            rt0.a(composer, setLocals, thumbRowLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), thumbRowKeyHash)) {
                L6.s(thumbRowKeyHash, composer, thumbRowKeyHash, setKeyHash);
            }
            rt0.a(composer, setModifier, thumbRowMaterialized);
            // Inside the level-wide row, CR.L receives pd0.a's modifier with true before the
            // 12-unit round thumb, which places the thumb after it at the row's end.
            CR.L(composer, rowScope.a(base, true));
            bd.a(androidx.compose.foundation.a.b(fillColor, ClipKt.clip(androidx.compose.foundation.layout.a.t(base, 12),
                    hd0.a.value)), composer, 0);
            composer.p(true);
            composer.p(true);
            // The int cast truncates: level 0.756 gives 75.6, shown as 75%.
            String percent = (int) (100 * level) + "%";
            long percentSize = QR.V(12);
            Uz fontFamily = Q8.c;
            Modifier percentModifier = androidx.compose.foundation.layout.a.y(base, 36, 0.0F, 2);
            Sn0 percentAlign = new Sn0(6);
            // Percentage at QR.V(12) in Q8.c's font family, 36 passed to layout.a.y and Sn0(6) as
            // alignment, in textSecondary.
            No0.b(percent, percentModifier, colors.textSecondary, percentSize, null, null, fontFamily, 0L, null,
                    percentAlign, 0L, 0, false, 0, 0, null, null, composer, 1575984, 0, 130480);
            composer.p(true);
        }
        s90 scope = composer.t();
        if (scope != null) {
            scope.d = new Lf(volume, isMuted, onVolumeChange, onMuteToggle, modifier, changed);
        }
    }

    /**
     * Round 36 mute button clipped with hd0.a and clickable with onClick; it shows icon at 22,
     * tinted textPrimary, with player_cast_tv_volume as description. Slots: icon bits 1-3, onClick
     * 4-6; same 0x13 against 18 skip test as the pill buttons.
     */
    public static final void volumeRow(NF icon, WA onClick, Ok composer, int changed) {
        composer.W(1107539537);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onClick) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(AppTheme.LocalColors);
            Modifier base = HU.a;
            Modifier buttonModifier = AppTheme.clickable(ClipKt.clip(androidx.compose.foundation.layout.a.t(base, 36), hd0.a.value),
                    onClick, null, null, null, null, 30);
            WR boxPolicy = bd.e(bC.j, false);
            int keyHash = composer.getCompoundKeyHash();
            c20 locals = composer.m();
            Modifier materialized = Oz0.N(composer, buttonModifier);
            Dk.d.getClass();
            bl factory = Ck.b;
            composer.Y();
            if (composer.getInserting()) {
                composer.l(factory);
            } else {
                composer.h0();
            }
            rt0.a(composer, Ck.f, boxPolicy);
            rt0.a(composer, Ck.e, locals);
            E3 setKeyHash = Ck.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.K(), keyHash)) {
                L6.s(keyHash, composer, keyHash, setKeyHash);
            }
            rt0.a(composer, Ck.d, materialized);
            String description = M3.L(R.string.player_cast_tv_volume, composer);
            long tint = colors.textPrimary;
            // Tint filter; the blend-mode filter needs API 29, older devices use a PorterDuff filter
            xc tintFilter = new xc(tint, 5,
                    Build.VERSION.SDK_INT >= 29 ? yc.a.a(tint, 5) : new PorterDuffColorFilter(KZ.X(tint), qx0.x0(5)));
            // dirty & 0xe forwards the icon slot to QR.g; 0x180 marks the size argument as given.
            QR.g(icon, description, androidx.compose.foundation.layout.a.t(base, 22), tintFilter, composer,
                    dirty & 0xe | 0x180);
            composer.p(true);
        }
        s90 scope = composer.t();
        if (scope != null) {
            // Jf takes changed first and the tag 0 second, before icon and onClick.
            scope.d = new Jf(changed, 0, icon, onClick);
        }
    }
}
