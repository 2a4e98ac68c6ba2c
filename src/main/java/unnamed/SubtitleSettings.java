/*
 * Keeps one profile's subtitle preferences in that profile's own SharedPreferences file and
 * mirrors each setting into a state object that callers read. The constructor copies values once
 * from an older shared file, then loads every setting with its default. Each mutator updates the
 * state first and then writes that same value back with apply. Color, background and edge are
 * stored as indices into the static option lists, and the cycle methods wrap them with floorMod.
 * Muted titles are replaced as a whole set on every change and persisted as decimal strings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlemex.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleSettings {
   /**
    * Sizes are in ascending order, and cycleSize relies on that when it looks up the current size.
    */
   public static final List SIZE_OPTIONS = ListUtils.listOf(new Float[]{0.04F, 0.06F, 0.08F, 0.1F});
   public static final List COLOR_OPTIONS;
   public static final List BACKGROUND_OPTIONS;
   public static final List EDGE_OPTIONS;
   public final SharedPreferences prefs;
   public final BooleanState enabledState;
   public final ParcelableFloatState sizeState;
   public final CounterState colorState;
   public final CounterState backgroundState;
   public final CounterState edgeState;
   public final CounterState delayState;
   /**
    * Never changed in place; setTitleMuted builds a new set and swaps it in, so a caller holding
    * the old reference does not see later changes.
    */
   public Set<Long> mutedTitles;

   public SubtitleSettings(Context context, String profileName) {
      super();
      this.prefs = context.getSharedPreferences("storyteller.subs.".concat(profileName), 0);
      SharedPreferences old = context.getSharedPreferences("storyteller.subs", 0);
      // One-time copy of the settings stored before they were kept per profile
      if (!old.getBoolean("migrated_to_profiles", false) && this.prefs.getAll().isEmpty()) {
         SharedPreferences.Editor ed = this.prefs.edit();
         Map entries = old.getAll();
         Iterator entryIterator = entries.entrySet().iterator();

         while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            // Only Boolean, Float, Integer and String values are copied, so entries of other
            // types, such as string sets, stay behind.
            if (value instanceof Boolean) {
               ed.putBoolean(key, (Boolean)value);
            } else if (value instanceof Float) {
               ed.putFloat(key, ((Number)value).floatValue());
            } else if (value instanceof Integer) {
               ed.putInt(key, ((Number)value).intValue());
            } else if (value instanceof String) {
               ed.putString(key, (String)value);
            }
         }

         // The new file's in-memory values update at once, so the reads below already see the
         // copied settings even though the disk write is asynchronous.
         ed.apply();
         // The flag goes on the old file, so only the first profile opened with an empty file gets
         // the copy. Profiles opened later start from the defaults.
         old.edit().putBoolean("migrated_to_profiles", true).apply();
      }

      // The defaults are: enabled, size 0.06 (the second size option), color index 0, background
      // index 1, edge index 0 and no delay.
      this.enabledState = StateFactory.create(this.prefs.getBoolean("enabled", true), DefaultPolicy.INSTANCE);
      this.sizeState = FloatStateFactory.create(this.prefs.getFloat("size", 0.06F));
      this.colorState = M3.C(this.prefs.getInt("color", 0));
      this.backgroundState = M3.C(this.prefs.getInt("background", 1));
      this.edgeState = M3.C(this.prefs.getInt("edge", 0));
      this.delayState = M3.C(this.prefs.getInt("delay", 0));
      Set set = this.prefs.getStringSet("muted_titles", Gv.a);
      if (set == null) {
         set = Gv.a;
      }

      Iterable titles = (Iterable)set;
      Collection parsed = new ArrayList();
      Iterator titleIterator = titles.iterator();

      while(true) {
         String titleText;
         Long titleId;
         do {
            if (!titleIterator.hasNext()) {
               this.mutedTitles = kotlin.collections.CollectionsKt.toSet((List)parsed);
               return;
            }

            titleText = (String)titleIterator.next();
            Intrinsics.checkNotNull(titleText);
            // Entries for which il0.u0 returns null are skipped rather than stored.
            titleId = il0.u0(titleText);
         } while(titleId == null);

         parsed.add(titleId);
      }
   }

   /**
    * The delay resets to 0 only when the stored delay_for key differs from titleKey, so reopening
    * the same title keeps its delay. A null key with nothing stored counts as equal, so no reset
    * happens.
    */
   public final void onTitleChanged(String titleKey) {
      if (!Intrinsics.areEqual(this.prefs.getString("delay_for", (String)null), titleKey)) {
         this.delayState.setIntValue(0);
         this.prefs.edit().putInt("delay", 0).putString("delay_for", titleKey).apply();
      }

   }

   public final void setTitleMuted(long titleId, boolean muted) {
      // Ids of zero or below are ignored, and nothing is written.
      if (titleId <= 0L) {
         return;
      }

      Set<Long> set;
      if (muted) {
         Set current = this.mutedTitles;
         Long id = titleId;
         // The copy keeps insertion order and has room for one extra id. Muting an id that is
         // already present leaves the contents unchanged.
         LinkedHashSet union = new LinkedHashSet(MapCapacity.forSize(current.size() + 1));
         union.addAll((Collection)current);
         union.add(id);
         set = (Set)union;
      } else {
         Set current = (Set)this.mutedTitles;
         Long id = titleId;
         boolean found = false;
         LinkedHashSet remaining = new LinkedHashSet(MapCapacity.forSize(current.size()));
         Iterator iterator = current.iterator();

         filter:
         while(true) {
            Object it;
            boolean keep;
            do {
               if (!iterator.hasNext()) {
                  set = (Set)remaining;
                  break filter;
               }

               it = iterator.next();
               // drop only the first matching entry
               if (!found && Intrinsics.areEqual(it, id)) {
                  keep = false;
                  found = true;
               } else {
                  keep = true;
               }
            } while(!keep);

            remaining.add(it);
         }
      }

      this.mutedTitles = set;
      SharedPreferences.Editor editor = this.prefs.edit();
      Iterable titles = (Iterable)this.mutedTitles;
      // Ids are stored as decimal strings because SharedPreferences has no long-set type; the
      // constructor parses them back.
      ArrayList ids = new ArrayList(Ii.A0(titles, 10));
      for (Object title : titles) {
         ids.add(String.valueOf(((Number)title).longValue()));
      }

      // The whole set is rewritten on every call, not updated as a diff.
      editor.putStringSet("muted_titles", kotlin.collections.CollectionsKt.toSet(ids)).apply();
   }

   public final void toggleEnabled() {
      this.enabledState.setValue(!(Boolean)this.enabledState.getValue());
      // The new value is read back from the state so that the persisted flag always matches what
      // callers see.
      this.prefs.edit().putBoolean("enabled", (Boolean)this.enabledState.getValue()).apply();
   }

   public final void cycleSize(int direction) {
      List sizes = SubtitleSettings.SIZE_OPTIONS;
      int idx = 0;
      Iterator iterator = sizes.iterator();

      // index of the first size not below the current one, -1 if none
      int found;
      while(true) {
         if (iterator.hasNext()) {
            Object item = iterator.next();
            float it = ((Number)item).floatValue();
            // The 0.001 tolerance absorbs float drift. For example, a stored 0.07 stops at 0.08
            // (index 2), so +1 gives 0.1 and -1 gives 0.06.
            if (!(it >= this.sizeState.getFloatValue() - 0.001F)) {
               ++idx;
               continue;
            }

            found = idx;
            break;
         }

         found = -1;
         break;
      }

      // A size above every option gives -1 and is treated as index 0, so +1 from 0.2 lands on
      // 0.06.
      int cur = found >= 0 ? found : 0;
      // floorMod keeps the index in range in both directions: 0 with -1 gives 3 (0.1), and 3 with
      // +1 gives 0 (0.04).
      int next = Math.floorMod(cur + direction, sizes.size());
      this.sizeState.setFloatValue(((Number)sizes.get(next)).floatValue());
      this.prefs.edit().putFloat("size", ((Number)sizes.get(next)).floatValue()).apply();
   }

   public final void cycleColor(int direction) {
      this.colorState.setIntValue(Math.floorMod(this.colorState.getIntValue() + direction, SubtitleSettings.COLOR_OPTIONS.size()));
      this.prefs.edit().putInt("color", this.colorState.getIntValue()).apply();
   }

   public final void cycleBackground(int direction) {
      // This wraps over the three background entries, so 2 with +1 returns to 0.
      this.backgroundState.setIntValue(Math.floorMod(this.backgroundState.getIntValue() + direction, SubtitleSettings.BACKGROUND_OPTIONS.size()));
      this.prefs.edit().putInt("background", this.backgroundState.getIntValue()).apply();
   }

   public final void cycleEdge(int direction) {
      this.edgeState.setIntValue(Math.floorMod(this.edgeState.getIntValue() + direction, SubtitleSettings.EDGE_OPTIONS.size()));
      this.prefs.edit().putInt("edge", this.edgeState.getIntValue()).apply();
   }

   public final void adjustDelay(int deltaMs) {
      this.delayState.setIntValue(Vz0.t(this.delayState.getIntValue() + deltaMs, -15000, 15000));
      // Only the value is written here; onTitleChanged stores the delay_for key that ties the
      // delay to a title.
      this.prefs.edit().putInt("delay", this.delayState.getIntValue()).apply();
   }

   public final boolean isEnabled() {
      return (Boolean)this.enabledState.getValue();
   }

   public final int getDelay() {
      return this.delayState.getIntValue();
   }

   static {
      // Saved color, background and edge settings are positions in these lists. Reordering entries
      // would change what existing saved values select; for example, edge index 0 is outline and
      // background index 1 is the 140 entry.
      Integer whiteLabel = R.string.player_sub_color_white;
      W00[] options = new W00[]{new W00(whiteLabel, new ColorValue(AppUiUtilsKt.colorOf(4294967295L))), new W00(R.string.player_sub_color_yellow, new ColorValue(AppUiUtilsKt.colorOf(4294959234L))), new W00(R.string.player_sub_color_cyan, new ColorValue(AppUiUtilsKt.colorOf(4286572543L))), new W00(R.string.player_sub_color_gray, new ColorValue(AppUiUtilsKt.colorOf(4291876576L)))};
      COLOR_OPTIONS = ListUtils.listOf(options);
      options = new W00[]{new W00(R.string.player_sub_bg_none, 0), new W00(R.string.player_sub_bg_light, 140), new W00(R.string.player_sub_bg_solid, 220)};
      BACKGROUND_OPTIONS = ListUtils.listOf(options);
      options = new W00[]{new W00(R.string.player_sub_edge_outline, 1), new W00(R.string.player_sub_edge_shadow, 2), new W00(R.string.player_sub_edge_none, 0)};
      EDGE_OPTIONS = ListUtils.listOf(options);
   }
}
