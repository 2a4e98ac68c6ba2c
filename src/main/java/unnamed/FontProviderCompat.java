/*
 * Builds Typefaces with the platform Font and FontFamily builders, the path for API 29 and later.
 * Sources can be font resource entries, files opened through a ContentResolver, or a single
 * resource. The two multi-font paths collect every font that loads into one family, then ask
 * selectBestFont for the member nearest the requested style and use that member's style for the
 * Typeface. The stream-based and info-picking entry points throw instead of working.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class FontProviderCompat extends TypefaceFactory {
    /**
     * Style bit 1 means bold (weight 700, else 400) and bit 2 means italic (slant 1). Only a
     * strictly smaller distance replaces the current pick, so ties keep the earlier font. For
     * example, bold upright against fonts 400 italic (distance 5) and 600 upright (distance 1)
     * picks the 600 font.
     */
    public static Font selectBestFont(FontFamily fontFamily, int style) {
        FontStyle fontStyle = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int styleDistance = styleDistance(fontStyle, font.getStyle());
        for (int nextBest2 = 1; nextBest2 < fontFamily.getSize(); nextBest2++) {
            Font font2 = fontFamily.getFont(nextBest2);
            int styleDistance2 = styleDistance(fontStyle, font2.getStyle());
            if (styleDistance2 < styleDistance) {
                font = font2;
                styleDistance = styleDistance2;
            }
        }
        return font;
    }

    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        // The weight gap is counted in whole hundreds by integer division, so 700 against 650
        // gives 0 and against 400 gives 3.
        int abs = Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100;
        if (fontStyle.getSlant() == fontStyle2.getSlant()) {
            return abs;
        }
        // A slant mismatch adds 2, so it weighs as much as a 200-unit weight gap.
        return abs + 2;
    }

    @Override
    public final Typeface createFromFontInfo(Context context, FontFamilyEntry entry, Resources resources, int style) {
        try {
            FontFamily.Builder builder = null;
            for (FontFileEntry fontFile : entry.entries) {
                try {
                    // A font whose resource fails with IOException is skipped. The first font that
                    // loads starts the family builder.
                    Font build = new Font.Builder(resources, fontFile.resourceId).setWeight(fontFile.weight).setSlant(fontFile.italic ? 1 : 0).setTtcIndex(fontFile.ttcIndex).setFontVariationSettings(fontFile.variationSettings).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder.addFont(build);
                    }
                } catch (IOException ignored) {
                }
            }
            // Null means not one font in the entry could be loaded. Any other exception also ends
            // in null.
            if (builder == null) {
                return null;
            }
            FontFamily build2 = builder.build();
            return new Typeface.CustomFallbackBuilder(build2).setStyle(selectBestFont(build2, style).getStyle()).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontInfoArray(Context context, FontFileInfo[] infos, int style) {
        ContentResolver contentResolver = context.getContentResolver();
        FontFamily.Builder builder = null;
        try {
            for (FontFileInfo info : infos) {
                try {
                    // Each URI is opened read-only. A null descriptor skips that file.
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(info.uri, "r", null);
                    if (openFileDescriptor == null) {
                        continue;
                    }
                    try {
                        Font build = new Font.Builder(openFileDescriptor).setWeight(info.weight).setSlant(info.italic ? 1 : 0).setTtcIndex(info.ttcIndex).build();
                        if (builder == null) {
                            builder = new FontFamily.Builder(build);
                        } else {
                            builder.addFont(build);
                        }
                    } catch (Throwable th) {
                        try {
                            openFileDescriptor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    openFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
            if (builder == null) {
                return null;
            }
            FontFamily build2 = builder.build();
            return new Typeface.CustomFallbackBuilder(build2).setStyle(selectBestFont(build2, style).getStyle()).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public final Typeface createFromInputStream(Context context, InputStream inputStream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String path, int style) {
        try {
            // The path and style arguments are unused. The Typeface takes the style of the single
            // font built from the resource.
            Font build = new Font.Builder(resources, resourceId).build();
            FontFamily build2 = new FontFamily.Builder(build).build();
            return new Typeface.CustomFallbackBuilder(build2).setStyle(build.getStyle()).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public final FontFileInfo findBestInfo(FontFileInfo[] infos, int style) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
