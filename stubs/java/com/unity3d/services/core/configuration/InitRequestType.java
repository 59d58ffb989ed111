// Stand-in for the ad SDK's InitRequestType (not served here).
package com.unity3d.services.core.configuration;

public enum InitRequestType {
    PRIVACY
}
