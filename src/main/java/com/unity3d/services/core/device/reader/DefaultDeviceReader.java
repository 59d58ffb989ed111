/*
 * Builds the info source for privacy data. A call-type reader tagged PRIVACY is passed with three
 * lists of flattening rules and the private and public storages into another reader. That reader
 * is then combined with a value obtained from the private storage.
 */
package com.unity3d.services.core.device.reader;

import com.bumptech.glide.load.engine.t;
import com.unity3d.services.core.configuration.ConfigurationReader;
import com.unity3d.services.core.configuration.InitRequestType;
import com.unity3d.services.core.configuration.PrivacyConfigStorage;
import com.unity3d.services.core.device.Storage;
import com.unity3d.services.core.device.StorageManager;
import com.unity3d.services.core.misc.JsonFlattenerRules;
import com.unity3d.services.core.misc.JsonStorage;

import java.util.Arrays;
import java.util.Collections;

public final class DefaultDeviceReader extends BaseDeviceReader {

    public DefaultDeviceReader(ConfigurationReader configurationReader, PrivacyConfigStorage configStorage) {
        super(configurationReader,configStorage);
    }

    @Override
    public final InfoSource createReader() {
        // The private storage is placed first in the storage array and is also the storage used
        // for the final constructor argument.
        Storage per = StorageManager.getStorage(StorageManager.StorageType.PRIVATE);
        Storage pub = StorageManager.getStorage(StorageManager.StorageType.PUBLIC);

        return new t(new com.huawei.hms.framework.network.grs.g.b(
                new CallTypeReader(new com.alipay.sdk.m.c.d(), InitRequestType.PRIVACY),
                new JsonFlattenerRules(Arrays
                    .asList("privacy", "gdpr", "unity", "pipl"),
                        Collections.singletonList("value"),
                        Arrays.asList("ts", "exclude", "mode")
                ),
                new JsonStorage[]{per, pub}
        ), new com.alipay.sdk.m.g.a(per).a());

    }

}
