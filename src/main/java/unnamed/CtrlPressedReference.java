package unnamed;

/**
 * Turns a key event into a Boolean telling whether Ctrl was held, read from the wrapped native
 * event; computeReflected returns this reference itself.
 */
public abstract class CtrlPressedReference extends CallableReferenceBase implements ValueChangeHandler {
    @Override
    public final CallableDescriptor computeReflected() {
        ClassRefs.FACTORY.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object keyEvent) {
        return Boolean.valueOf(((KeyEventWrapper) keyEvent).nativeEvent.isCtrlPressed());
    }

    public CtrlPressedReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
