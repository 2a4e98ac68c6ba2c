/*
 * Serializes maps whose keys go through Zk0.a and whose values go through the supplied serializer,
 * with LinkedHashMap as the builder so decoded entries keep their encoded order. Each entry takes
 * two consecutive element indices in the kN descriptor: the key at an even index and its value at
 * the next one. serialize writes pairs in iteration order, and f reads one pair per call, starting
 * from the key index it is given.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public final class MapSerializer extends z {

  public final KSerializer valueSerializer;

  public final kN descriptor;

  public MapSerializer(KSerializer valueSerializer) {
    super();
    Zk0 stringSerializer = Zk0.a;
    this.valueSerializer = valueSerializer;
    this.descriptor = new kN(Zk0.b, valueSerializer.getDescriptor());
  }

  /**
   * Copies into a new LinkedHashMap, so filling the builder never changes the map passed in.
   */
  @Override
  public Object g(Object obj) {
    return new LinkedHashMap<>((Map) obj);
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return this.descriptor;
  }

  @Override
  public Object a() {
    return new LinkedHashMap<>();
  }

  @Override
  public int b(Object collection) {
    // Keys and values are counted separately, e.g. a 3-entry map reports 6.
    return ((LinkedHashMap) collection).size() * 2;
  }

  @Override
  public int d(Object collection) {
    throw null;
  }

  @Override
  public Iterator c(Object obj) {
    return ((Map) obj).entrySet().iterator();
  }

  @Override
  public Object h(Object obj) {
    return (LinkedHashMap) obj;
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    ((Map) value).size();
    kN descriptor = this.descriptor;
    // The encoder must be a Vk0 or this cast throws ClassCastException.
    Vk0 composite = ((Vk0) encoder).a(descriptor);
    Iterator it = c(value);
    int i = 0;
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      Object key = entry.getKey();
      Object entryValue = entry.getValue();
      // Each key goes to t at index i with Zk0.a and its value at i + 1 with valueSerializer, e.g.
      // entries a and b use indices 0, 1 then 2, 3; v() is called once after the last pair.
      int valueIndex = i + 1;
      composite.t(descriptor, i, Zk0.a, key);
      i += 2;
      composite.t(descriptor, valueIndex, valueSerializer, entryValue);
    }
    composite.v();
  }

  /**
   * Decodes one entry whose key sits at index i. When z is true, the index returned by
   * i(descriptor) must equal i + 1 or IllegalArgumentException is thrown; otherwise i + 1 is taken
   * as given. A key already in the map, when the value descriptor's c() is not an F60, has its
   * value decoded with OR.R0(key, map) in place of null; either way put replaces the earlier
   * entry.
   */
  @Override
  public void f(Qk compositeDecoder, int i, Object obj, boolean z) {
    Map map = (Map) obj;
    Zk0 stringSerializer = Zk0.a;
    kN descriptor = this.descriptor;
    Object key = compositeDecoder.r(descriptor, i, stringSerializer, null);
    int valueIndex;
    if (z) {
      valueIndex = compositeDecoder.i(descriptor);
      if (valueIndex != i + 1) {
        String message = yq.L(i, valueIndex, "Value must follow key in a map, index for key: ", ", returned index for value: ");
        throw new IllegalArgumentException(message.toString());
      }
    }
    else valueIndex = i + 1;
    boolean containsKey = map.containsKey(key);
    KSerializer valueSerializer = this.valueSerializer;
    map.put(key,
        containsKey && !(valueSerializer.getDescriptor().c() instanceof F60)
            ? compositeDecoder.r(descriptor, valueIndex, valueSerializer, OR.R0(key, map))
            : compositeDecoder.r(descriptor, valueIndex, valueSerializer, null));
  }
}
