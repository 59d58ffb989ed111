package dtsdk.dtsdk.core.dtsdk;

/**
 * The monitor of SdkSession.lock.
 */
public final class SessionLock {
}
