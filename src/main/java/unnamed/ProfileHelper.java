/*
 * Static helpers for viewer profiles: choosing names, converting a profile list to and from JSON
 * with the default codec, listing the avatar emoji, creating a profile, and merging incoming
 * candidates onto stored profiles. resolveName is the naming rule that both creation and merging
 * go through. Colors are kept in 0..5 and avatars within the emoji list's range.
 */
package unnamed;

import com.norlemex.tv.catalog.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class ProfileHelper {
    public static final int $stable = 8;
    public static final int COLOR_COUNT = 6;
    public static final String DEFAULT_NAME = "Principal";
    public static final ProfileHelper INSTANCE = new ProfileHelper();
    public static final int MAX_NAME = 24;

    private static final Json json = Json.Default;
    private static final List<String> AVATARS = CollectionsKt.listOf(new String[]{"🍿", "👾", "🚀", "🦊", "🐱", "🐸", "🤖", "🌙", "⚽", "🎸", "🍕", "👽"});

    // A blank name falls back to the first "Perfil N" not yet taken in the list.
    public static String resolveName(String str, List list) {
        // Names are trimmed and cut to at most 24 characters; only a name that is blank after
        // trimming takes the numbered fallback.
        String truncated = StringsKt.take(StringsKt.trim((CharSequence) str).toString(), MAX_NAME);
        if (truncated.length() > 0) {
            return truncated;
        }
        // Counting starts one past the list size: with two profiles it tries Perfil 3, then Perfil
        // 4 if some profile already has that name, and so on.
        int size = list.size();
        nextNumber:
        while (true) {
            size++;
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (Intrinsics.areEqual(((Profile) iterator.next()).getName(), "Perfil " + size)) {
                        continue nextNumber;
                    }
                }
            }
            return HttpFormat.withPrefix(size, "Perfil ");
        }
    }

    public static List parseProfiles(String str) {
        List list = null;
        if (str != null) {
            Object result;
            try {
                Json jsonCodec = json;
                result = (List) jsonCodec.decodeFromString(BuiltinSerializersKt.ListSerializer(Profile.Companion.serializer()), str);
            } catch (Throwable th) {
                result = new Failure(th);
            }
            // A null string or any decode failure yields an empty list rather than an error.
            if (!(result instanceof Failure)) {
                list = (List) result;
            }
        }
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    public static String encodeProfiles(List list) {
        Json jsonCodec = json;
        return jsonCodec.encodeToString((SerializationStrategy) BuiltinSerializersKt.ListSerializer(Profile.Companion.serializer()), list);
    }

    /** The avatars that a profile can pick, as ProfileUpdater cycles through them. */
    public static List<String> choices() {
        return AVATARS;
    }

    /**
     * Returns the same list as choices.
     */
    public static List<String> getAvatars() {
        return AVATARS;
    }

    /**
     * Builds one profile per candidate, in candidate order, and leaves out stored profiles with no
     * matching candidate. A candidate matches the first stored profile with the same viewer id and
     * keeps its id and creation time; without a match, the viewer id becomes the id and now
     * becomes the creation time.
     */
    public static ArrayList<Profile> reconcileProfiles(List<Profile> existing, ArrayList<ProfileCandidate> candidates, long now) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(candidates, 10));
        for (ProfileCandidate candidate : candidates) {
            Profile match;
            Iterator<Profile> it = existing.iterator();
            while (true) {
                if (it.hasNext()) {
                    Profile next = it.next();
                    if (Intrinsics.areEqual(next.getViewerId(), candidate.getViewerId())) {
                        match = next;
                        break;
                    }
                } else {
                    match = null;
                    break;
                }
            }
            String id;
            if (match == null || (id = match.getId()) == null) {
                id = candidate.getViewerId();
            }
            String name = candidate.getName();
            if (name != null) {
                name = StringsKt.trim((CharSequence) name).toString();
            }
            // A blank candidate name counts as missing, so the matched profile's name is used, or
            // an empty string if there is no match.
            if (name == null || name.length() == 0) {
                name = null;
            }
            if (name == null) {
                String existingName = match != null ? match.getName() : null;
                name = existingName == null ? "" : existingName;
            }
            // An empty list is passed, so a name that is still blank here always becomes Perfil 1.
            String resolvedName = resolveName(name, EmptyList.INSTANCE);
            // floorMod keeps out-of-range indices in range: color -1 becomes 5, and avatar 13
            // becomes 1 with twelve avatars.
            int colorIndex = Math.floorMod(candidate.getColorIndex(), 6);
            long createdAt = match != null ? match.getCreatedAt() : now;
            int avatarIndex = Math.floorMod(candidate.getAvatarIndex(), AVATARS.size());
            arrayList.add(new Profile(id, resolvedName, colorIndex, candidate.getViewerId(), createdAt, avatarIndex, candidate.isKids(), candidate.getPreferredGenres(), candidate.isOnboarded()));
        }
        return arrayList;
    }

    public static Profile createProfile(long createdAt, String name, List list) {
        // The profile id and the viewer id are two separate random UUIDs.
        String id = UUID.randomUUID().toString();
        String resolvedName = resolveName(name, list);
        // First color index in 0..5 that no existing profile uses.
        Iterator<Integer> it = RangesKt.until(0, 6).iterator();
        Object freeColor;
        nextColor:
        while (true) {
            if (!it.hasNext()) {
                freeColor = null;
                break;
            }
            freeColor = it.next();
            int color = ((Number) freeColor).intValue();
            if (list.isEmpty()) {
                break;
            }
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (((Profile) iterator.next()).getColorIndex() == color) {
                    continue nextColor;
                }
            }
            break;
        }
        Integer integer = (Integer) freeColor;
        // When all six colors are taken, the index falls back to the list size mod 6, so seven
        // profiles give color 1.
        int colorIndex = integer != null ? integer.intValue() : list.size() % 6;
        String viewerId = UUID.randomUUID().toString();
        // New profiles start with the first avatar, no kids flag, no preferred genres, and
        // onboarded set to true.
        return new Profile(id, resolvedName, colorIndex, viewerId, createdAt, 0, false, EmptyList.INSTANCE, true);
    }
}
