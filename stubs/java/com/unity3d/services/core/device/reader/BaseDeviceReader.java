// Stand-in for the ad SDK's base device reader (not served here): subclasses build the reader chain.
package com.unity3d.services.core.device.reader;

import com.unity3d.services.core.configuration.ConfigurationReader;
import com.unity3d.services.core.configuration.PrivacyConfigStorage;

public abstract class BaseDeviceReader {
    protected final ConfigurationReader configurationReader;
    protected final PrivacyConfigStorage privacyConfigStorage;

    protected BaseDeviceReader(ConfigurationReader configurationReader, PrivacyConfigStorage privacyConfigStorage) {
        this.configurationReader = configurationReader;
        this.privacyConfigStorage = privacyConfigStorage;
    }

    public abstract InfoSource createReader();
}
