package unnamed;

/**
 * Shared steps of the generated hashCode and toString of the wire classes. Each step stands under
 * several names, one per caller.
 */
public final class HttpFormat {
    private HttpFormat() {
    }

    /** One hashCode step of a non-null String field: (hash + value.hashCode()) * multiplier. */
    public static int g(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int accumulateHash(int hash, int multiplier, String value) {
        return g(hash, multiplier, value);
    }

    public static int addHash(int hash, int multiplier, String value) {
        return g(hash, multiplier, value);
    }

    public static int combineHash(int hash, int multiplier, String value) {
        return g(hash, multiplier, value);
    }

    public static int hashWith(int hash, int multiplier, String value) {
        return g(hash, multiplier, value);
    }

    public static int mixHash(int hash, int multiplier, String value) {
        return g(hash, multiplier, value);
    }

    /** The start of a toString: "Name(a=" + a + ", b=" + b + ", c=". */
    public static StringBuilder p(String start, String first, String second, String third, String next) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(next);
        return builder;
    }

    public static StringBuilder builderOf(String start, String first, String second, String third, String next) {
        return p(start, first, second, third, next);
    }

    public static StringBuilder startBuilder(String start, String first, String second, String third, String next) {
        return p(start, first, second, third, next);
    }

    public static StringBuilder concatPrefix(String start, String first, String second, String third, String next) {
        return p(start, first, second, third, next);
    }

    public static StringBuilder concat(String start, String first, String second, String third, String next) {
        return p(start, first, second, third, next);
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    /** Example: withPrefix(3, "Perfil ") gives "Perfil 3". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
