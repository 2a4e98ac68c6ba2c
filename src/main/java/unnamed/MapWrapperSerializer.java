/*
 * Serializer for jJ values, laid out as maps from Zk0-encoded keys to aJ-encoded values.
 * deserialize decodes a LinkedHashMap through a MapSerializer over aJ.a and wraps it in a jJ,
 * while serialize writes the same layout inline, key at an even index and value at the next. The
 * descriptor it reports is kJ.b, not the map descriptor used while encoding.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class MapWrapperSerializer implements KSerializer {

  public static final MapWrapperSerializer INSTANCE;

  public static final kJ descriptor;

  @Override
  public Object deserialize(Decoder decoder) {
    l10.r(decoder);
    Zk0 stringSerializer = Zk0.a;
    aJ elementSerializer = aJ.a;
    MapSerializer mapSerializer = new MapSerializer(elementSerializer);
    Map map = (Map) mapSerializer.e(decoder);
    return new jJ(map);
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    // The value must be a jJ, which is read here as a Map; anything else throws
    // ClassCastException.
    Map map = (jJ) value;
    l10.l(encoder);
    Zk0 stringSerializer = Zk0.a;
    KSerializer kSerializer = aJ.a;
    kN mapDescriptor = new kN(Zk0.b, kSerializer.getDescriptor());
    map.size();
    Vk0 composite = ((Vk0) encoder).a(mapDescriptor);
    int i = 0;
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      Object key = entry.getKey();
      Object entryValue = entry.getValue();
      int valueIndex = i + 1;
      composite.t(mapDescriptor, i, Zk0.a, key);
      i += 2;
      composite.t(mapDescriptor, valueIndex, kSerializer, entryValue);
    }
    composite.v();
  }

  static {
    MapWrapperSerializer serializer = new MapWrapperSerializer();
    INSTANCE = serializer;
    descriptor = kJ.b;
  }
}
