/*
 * Supplies schema operations for a generated message type built around a default instance. New
 * instances come from that instance's dispatch codes, equality and memoized size look only at
 * unknown fields, and merging is delegated to FieldUtil.
 */
package unnamed;

public final class MessageSchema implements MessageSchemaApi {
  public final SchemaFactory schemaFactory;
  public final ExtensionSchema extensionSchema;
  public final MessageFactory defaultInstance;

  public MessageSchema(SchemaFactory schemaFactory, ExtensionSchema extensionSchema, MessageFactory defaultInstance) {
    this.schemaFactory = schemaFactory;
    this.extensionSchema = extensionSchema;
    this.defaultInstance = defaultInstance;
  }

  @Override
  public final GeneratedMessage newInstance() {
    MessageFactory defaultInstance = this.defaultInstance;
    if (defaultInstance instanceof GeneratedMessage) {
      // Operation 4 asks the message for a fresh instance; RequestConfig, for example, answers it
      // with new RequestConfig().
      return (GeneratedMessage) ((GeneratedMessage) defaultInstance).dispatch(4, null);
    }
    return ((MessageBuilder) ((GeneratedMessage) defaultInstance).dispatch(5, null)).build();
  }

  @Override
  public final boolean equalsMessage(GeneratedMessage first, Object second) {
    // getClass is called only so that a null schemaFactory throws NullPointerException here.
    schemaFactory.getClass();
    return first.unknownFields.equals(((GeneratedMessage) second).unknownFields);
  }

  @Override
  public final int hashCodeOf(GeneratedMessage message) {
    schemaFactory.getClass();
    message.unknownFields.getClass();
    return 506991;
  }

  @Override
  public final int getMemoizedSize(GeneratedMessage message) {
    schemaFactory.getClass();
    UnknownFieldSet unknownFields = message.unknownFields;
    int memoizedSize = unknownFields.memoizedSize;
    // -1 marks a size that has not been computed yet; it is stored as 0, so later calls return the
    // cached value directly.
    if (memoizedSize == -1) {
      unknownFields.memoizedSize = memoizedSize = 0;
    }
    return memoizedSize;
  }

  @Override
  public final void writeTo(Object message, MessageWriter writer) {
    extensionSchema.getClass();
    ReflectionHelper.requireExtensions(message);
    throw null;
  }

  @Override
  public final void mergeFrom(Object message, Object value) {
    FieldUtil.mergeField(schemaFactory, message, value);
  }

  @Override
  public final void makeImmutable(Object message) {
    schemaFactory.getClass();
    SchemaFactory.checkMessage(message);
    message.getClass();
    throw new ClassCastException();
  }

  @Override
  public final boolean isInitialized(Object message) {
    extensionSchema.getClass();
    ReflectionHelper.requireExtensions(message);
    throw null;
  }
}
