// Stand-in for the ad SDK's StorageManager (not served here): one in-memory Storage per type.
package com.unity3d.services.core.device;

import java.util.EnumMap;

public final class StorageManager {
    public enum StorageType {
        PRIVATE,
        PUBLIC
    }

    private static final EnumMap<StorageType, Storage> STORAGES = new EnumMap<>(StorageType.class);

    private StorageManager() {
    }

    public static synchronized Storage getStorage(StorageType type) {
        Storage storage = STORAGES.get(type);
        if (storage == null) {
            storage = new Storage();
            STORAGES.put(type, storage);
        }
        return storage;
    }
}
