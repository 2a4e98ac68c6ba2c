/*
 * Builds, at class load, one static registry that maps seven classes to their encoder singletons.
 * It is handed to MatchResultHolder together with intPool2 and the value 19.
 */
package unnamed;

import java.util.HashMap;

public abstract class ClassRegistry {

    public static final MatchResultHolder registry;

    static {

        HashMap classMap = new HashMap();
        // Only remove is ever called on this map, so it stays empty and the holder receives an
        // empty copy of it.
        HashMap unprotectedClasses = new HashMap();
        MapEntryEncoder creator =
                ComposeUiUtils.intPool2;

        classMap.put(ClassRegistry.class, ClassRegistryEncoder.INSTANCE);
        unprotectedClasses.remove(ClassRegistry.class);

        classMap.put(EventRecord.class, EventRecordEncoder.INSTANCE);
        unprotectedClasses.remove(EventRecord.class);

        classMap.put(TimeRecord.class, TimeRecordEncoder.INSTANCE);
        unprotectedClasses.remove(TimeRecord.class);

        classMap.put(SourceRecord.class, SourceRecordEncoder.INSTANCE);
        unprotectedClasses.remove(SourceRecord.class);

        classMap.put(DroppedRecord.class, DroppedRecordEncoder.INSTANCE);
        unprotectedClasses.remove(DroppedRecord.class);

        classMap.put(ConfigHolder.class, StorageMetricsSerializer.INSTANCE);
        unprotectedClasses.remove(ConfigHolder.class);

        classMap.put(Settings2.class, Settings2Encoder.INSTANCE);
        unprotectedClasses.remove(Settings2.class);

        // Both maps are copied into new HashMaps, so the registry holds its own map instances
        // rather than the local ones.
        registry = new MatchResultHolder(new HashMap(classMap), new HashMap(unprotectedClasses), creator, 19);
    }
}
