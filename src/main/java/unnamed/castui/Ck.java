package unnamed.castui;

import unnamed.ComposeNodeKeys;

/** A layout node's constructor (b) and its setters: modifier (d), locals (e), measure policy (f), key hash (g). */
public final class Ck {
    public static final bl b = new bl(ComposeNodeKeys.Constructor);
    public static final E3 d = new E3(ComposeNodeKeys.SetModifier);
    public static final E3 e = new E3(ComposeNodeKeys.SetDensity);
    public static final E3 f = new E3(ComposeNodeKeys.SetMeasurePolicy);
    public static final E3 g = new E3(ComposeNodeKeys.SetCompositeKeyHash);

    private Ck() {
    }
}
