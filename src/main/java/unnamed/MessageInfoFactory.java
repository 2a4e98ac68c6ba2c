/*
 * Supplies message info for generated message classes. Variant 0 fetches the info from the class's
 * registered default instance and supports any GeneratedMessageLite subclass. Any other variant
 * supports nothing and throws if asked.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoSource {
    public final int variant;

    public static final MessageInfoFactory DEFAULT_FACTORY;

    public MessageInfoFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final RawMessageInfo messageInfoFor(Class<?> cls) {
        switch (this.variant) {
            case 0:
                if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                    try {
                        // h(3, null) lands in case 2 of the message's switch, which returns its
                        // RawMessageInfo; any exception is rethrown with the class name added.
                        return (RawMessageInfo) GeneratedMessageLite.getDefaultInstance(cls.asSubclass(GeneratedMessageLite.class)).h(3, null);
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                    }
                }
                // Classes that are not GeneratedMessageLite subclasses are rejected rather than
                // looked up.
                throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
            default:
                // Callers that check isSupported first never reach this, because it returns false
                // for every variant except 0.
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean isSupported(Class<?> cls) {
        switch (this.variant) {
            case 0:
                return GeneratedMessageLite.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    static {
        // The shared factory uses variant 0.
        DEFAULT_FACTORY = new MessageInfoFactory(0);
    }
}
