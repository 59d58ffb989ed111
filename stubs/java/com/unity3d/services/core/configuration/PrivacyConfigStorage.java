// Stand-in for the ad SDK's PrivacyConfigStorage (not served here): no stored privacy configuration.
package com.unity3d.services.core.configuration;

public class PrivacyConfigStorage {
}
