// Stand-in for the ad SDK's ConfigurationReader (not served here): no remote configuration.
package com.unity3d.services.core.configuration;

public class ConfigurationReader {
}
