package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The library and app calls that AccountScreenContent makes under shrunk names (it imports this
 * class under each of them: M3, L6, OH, No0, QR, CR, dj, md0, Oz0, rt0, hm0, PlayerMenu, RemoteKeys,
 * AccountButtons), each handing on to the real one. In Java, as the composables take the composer
 * as the decompiled code passes it.
 */
public final class AccountScreenCalls {
    private AccountScreenCalls() {
    }

    /** LocalContext, as the file reads it (AndroidCompositionLocals_androidKt.b). */
    public static final CompositionLocal<Context> b = AndroidCompositionLocals_androidKt.getLocalContext();

    // Strings (M3, L6).

    public static String L(int resId, Composer composer) {
        return ChannelKt.getString(resId, composer);
    }

    public static String M(int resId, Object[] args, Composer composer) {
        return ChannelKt.getString(resId, args, composer);
    }

    public static String l(Composer composer, int key, int resId, Composer composer2, boolean unused) {
        return ComposerUtils.getStringAt(composer, key, resId, composer2, unused);
    }

    public static Object j(Composer composer, boolean unused, int key) {
        return ComposerUtils.nextRememberedValue(composer, unused, key);
    }

    @SuppressWarnings("rawtypes")
    public static void s(int keyHash, Composer composer, int value, Function2 setter) {
        ComposerUtils.updateCompositeKey(keyHash, composer, value, setter);
    }

    // Rows and texts (OH, PlayerMenu, No0, QR, CR, AccountButtons, RemoteKeys).

    /** The settings row (SettingsRow), as OH.N and PlayerMenu.menuItem call it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void N(String title, String value, String hint, Modifier modifier, Object icon, Object trailing,
            Function0 onClick, Composer composer, int changed, int defaults) {
        SettingsRowKt.SettingsRow(title, value, hint, modifier, (ImageVector) icon, (Function2) trailing, onClick, composer, changed, defaults);
    }

    @SuppressWarnings("rawtypes")
    public static void menuItem(String title, String value, String hint, Modifier modifier, Object icon, Object trailing,
            Function0 onClick, Composer composer, int changed, int defaults) {
        N(title, value, hint, modifier, icon, trailing, onClick, composer, changed, defaults);
    }

    /** A size in bytes as the screens show it ("1.4 GB", "300 MB"). */
    public static String z0(long bytes) {
        return CatalogRows.formatSize(bytes);
    }

    /** An ISO date or time of the catalog (the plan's paid-until) as a day, dd/MM/yyyy; "" when there is none. */
    public static String A0(String iso) {
        if (iso == null) {
            return "";
        }
        String day = iso.length() >= 10 ? iso.substring(0, 10) : iso;
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            in.setLenient(false);
            Date date = in.parse(day);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(date);
        } catch (java.text.ParseException e) {
            return iso;
        }
    }

    /** Material's Text (TextLabel.render), as No0.b. */
    public static void b(String text, Modifier modifier, long color, long fontSize, Object fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object onTextLayout, TextStyle style, Composer composer, int changed,
            int changed1, int defaults) {
        TextLabel.render(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1,
                defaults);
    }

    /** A text size in sp, as the screens pass it (FloatStateFactory.toSp). */
    public static long V(int value) {
        return FloatStateFactory.toSp(value);
    }

    /** A Spacer of [modifier] (CR.L). */
    public static void L(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** The account screen's button (AccountButtons.actionButton): the remote screen's pill button. */
    @SuppressWarnings("rawtypes")
    public static void actionButton(String label, boolean unused, Modifier modifier, Function0 onClick, Composer composer, int changed, int defaults) {
        RemoteUiComponents.PillButton(label, callback(onClick), unnamed.Composer.wrap(composer), 0);
    }

    /** A d-pad key (RemoteKeys.keyButton): the remote screen's chip button. */
    @SuppressWarnings("rawtypes")
    public static void keyButton(float size, int changed, int defaults, Composer composer, Function0 onClick, String label, boolean checked) {
        RemoteUiComponents.ChipButton(size, 0, 0, unnamed.Composer.wrap(composer), callback(onClick), label, checked);
    }

    /** A remote key with a word (RemoteKeys.textButton): the remote screen's pill button. */
    @SuppressWarnings("rawtypes")
    public static void textButton(String label, Function0 onClick, Composer composer, int changed) {
        RemoteUiComponents.PillButton(label, callback(onClick), unnamed.Composer.wrap(composer), 0);
    }

    @SuppressWarnings("rawtypes")
    private static Callback callback(Function0 onClick) {
        if (onClick instanceof Callback) {
            return (Callback) onClick;
        }
        return new Callback() {
            @Override
            public Object run() {
                return onClick.invoke();
            }
        };
    }

    // Layout (dj, md0, Oz0, rt0).

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy b(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowLayout.measurePolicy(arrangement, alignment, composer, changed);
    }

    public static Modifier N(Composer composer, Modifier modifier) {
        return ComposeLayoutHelper.materialize(composer, modifier);
    }

    @SuppressWarnings("rawtypes")
    public static void a(Composer composer, Function2 setter, Object value) {
        Updater.set(composer, setter, value);
    }
}
