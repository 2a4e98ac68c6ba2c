package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** A layout node's constructor and property setters (ComposeUiNode's), under the decompiled screens' names. */
public final class ComposeNodeKeys {
    private ComposeNodeKeys() {
    }

    public static final Function0 Constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function2 SetMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SetDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SetCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SetModifier = ComposeUiNode.Companion.getSetModifier();

    // The same, under the names that AccountPickerKt uses.
    public static final Function0 nodeFactory = Constructor;
    public static final NodeSetter setMeasurePolicy = new NodeSetter(SetMeasurePolicy);
    public static final NodeSetter setLocalMap = new NodeSetter(SetDensity);
    public static final NodeSetter setCompositeKeyHash = new NodeSetter(SetCompositeKeyHash);
    public static final NodeSetter setModifier = new NodeSetter(SetModifier);

    /** The constructor, under the name and type that PlayerStatusKt uses. */
    public static final LayoutNodeFactory constructor = new LayoutNodeFactory(Constructor);

    // The same, under the names that RemoteUiComponents uses.
    public static final NodeFactory CONSTRUCTOR = new NodeFactory(Constructor);
    public static final NodeSetter SET_MEASURE_POLICY = new NodeSetter(SetMeasurePolicy);
    public static final NodeSetter SET_LOCALS = new NodeSetter(SetDensity);
    public static final NodeSetter SET_KEY_HASH = new NodeSetter(SetCompositeKeyHash);
    public static final NodeSetter SET_MODIFIER = new NodeSetter(SetModifier);
}
