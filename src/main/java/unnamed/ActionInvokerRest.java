/*
 * ActionInvoker is one function object whose fixed mode picks one of many small conversions. These
 * include catalog items reduced to their key or id, map entries and endpoint byte counts written
 * as JSON fragments, JSON settings and descriptors filled in, a default transition built, and Unit
 * or the input handed back. A caller makes one instance per mode and calls invoke as often as
 * needed. The mode is the only state, set once in the constructor, so instances can be shared.
 * Whatever a branch throws, including a failed cast on input of the wrong type, reaches the caller
 * unchanged.
 */
package unnamed;

import com.norlemex.tv.catalog.Episode;
import com.norlemex.tv.catalog.Season;
import com.norlemex.tv.catalog.Shelf;
import com.norlemex.tv.catalog.StreamingProvider;
import com.norlemex.tv.catalog.TitleSummary;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

// Holds several small functions in one class; the mode picks which one runs.
public final class ActionInvoker implements ValueChangeHandler {
    /**
     * Chosen at construction and never changed; each invoke switches on it.
     */
    public final int mode;

    public ActionInvoker(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        // The catch below passes every Throwable on as it is, so checked exceptions need no
        // declaration here.
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.mode) {
                case 0:
                    return unit;
                case 1:
                    return input;
                case 2:
                    {
                        // The unboxing call makes a null input fail with a NullPointerException
                        // instead of returning null.
                        Integer integer = (Integer) input;
                        integer.intValue();
                        return integer;
                    }
                case 3:
                    {
                        // Both specs take the helpers' defaults, marked by the mask 3, and are
                        // paired into one TransitionSpec.
                        EnterSpec enter = Transitions.defaultEnter(null, 3);
                        ExitSpec exit = Transitions.defaultExit(null, 3);
                        return new TransitionSpec(enter, exit);
                    }
                case 4:
                    return unit;
                case 5:
                    {
                        // Sets both lenient-parsing flags on the builder passed in; mode 27 sets
                        // only ignoreUnknownKeys.
                        JsonSettings settings = (JsonSettings) input;
                        settings.ignoreUnknownKeys = true;
                        settings.coerceInputValues = true;
                        return unit;
                    }
                case 6:
                    return new ValueHolder(null);
                case 7:
                    {
                        // The pair's second value may be any Number; longValue drops a fraction,
                        // so 12.9 bytes is written as 12. The byte count is written unquoted and
                        // the endpoint through JsonQuoting.
                        Pair pair = (Pair) input;
                        String endpoint = (String) pair.first;
                        long bytes = ((Number) pair.second).longValue();
                        return "{\"endpoint\":" + JsonQuoting.quote(endpoint) + ",\"bytes\":" + bytes + "}";
                    }
                case 8:
                    return Texts.concat("\"", (String) input, "\"");
                case 9:
                    return ((Episode) input).getKey();
                case 10:
                    return ((KeyedValue) ((Pair) input).first).getKey();
                case 11:
                    return ((TitleSummary) input).getId();
                case 12:
                    return ((Season) input).getKey();
                case 13:
                    {
                        Byte value = (Byte) input;
                        value.byteValue();
                        return String.format("", Arrays.copyOf(new Object[]{value}, 1));
                    }
                case 14:
                    {
                        // Values are typed before writing: null becomes the null literal, numbers
                        // and booleans stay bare, and anything else is quoted through its
                        // toString. For example, ("size", 3) gives the quoted key, a colon, then
                        // 3.
                        Map.Entry entry = (Map.Entry) input;
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        String json = value == null ? "null"
                                : value instanceof Number ? ((Number) value).toString()
                                : value instanceof Boolean ? String.valueOf(((Boolean) value).booleanValue())
                                : JsonStrings.quote(value.toString());
                        return StringConcat.concat(JsonStrings.quote(key), ":", json);
                    }
                case 15:
                    {
                        // Reading the static field loads and initializes Diagnostics if that has
                        // not happened yet; the mode then returns Unit.
                        Diagnostics diagnostics = Diagnostics.INSTANCE;
                        return unit;
                    }
                case 18:
                    return ((KeyedItem) input).getKey();
                case 19:
                    return ((Shelf) input).getId();
                case 20:
                    return ((TitleSummary) input).getKey();
                case 21:
                    {
                        // Modes 21 and 28 build the same PackedValue from the layout default.
                        long packed = Packing.pack(LayoutScope.DEFAULT_VALUE);
                        return new PackedValue(packed);
                    }
                case 22:
                    return ((TitleSummary) input).getKey();
                case 23:
                    return ((StreamingProvider) input).getKey();
                case 25:
                    {
                        // Registers five deferred element descriptors in order, JsonPrimitive
                        // through JsonArray, each backed by ElementDescriptors of kinds 16 to 20.
                        DescriptorBuilder builder = (DescriptorBuilder) input;
                        ElementDescriptors primitive = new ElementDescriptors(16);
                        DescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(primitive));
                        ElementDescriptors jsonNull = new ElementDescriptors(17);
                        DescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(jsonNull));
                        ElementDescriptors literal = new ElementDescriptors(18);
                        DescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(literal));
                        ElementDescriptors object = new ElementDescriptors(19);
                        DescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(object));
                        ElementDescriptors array = new ElementDescriptors(20);
                        DescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(array));
                        return unit;
                    }
                case 26:
                    {
                        // Unlike mode 14, only the key is quoted here; the value is appended
                        // through String.valueOf, so null prints as null and a string goes in
                        // without quotes.
                        Map.Entry entry = (Map.Entry) input;
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        StringBuilder builder = new StringBuilder();
                        QuotedPrinter.printQuoted(builder, key);
                        return builder.append(':').append(value).toString();
                    }
                case 27:
                    ((JsonSettings) input).ignoreUnknownKeys = true;
                    return unit;
                case 28:
                    {
                        long packed = Packing.pack(LayoutScope.DEFAULT_VALUE);
                        return new PackedValue(packed);
                    }
                default:
                    return ((TitleSummary) input).getKey();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets the caller write throw before the call.
        throw (T) thrown;
    }
}
