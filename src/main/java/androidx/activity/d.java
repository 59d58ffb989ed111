package androidx.activity;

/**
 * The app's own code under the R8-renamed name its callers use: a Runnable whose {@code type}
 * picks the step to run on {@code target}.
 * <ul>
 * <li>2: the start-up step AppContext queues on the thread pool in every process. The first
 * commit gives this step no body (like ActionRunnable's action 0), so it does nothing.</li>
 * </ul>
 * Any other type fails, since no caller uses one.
 */
public final class d implements Runnable {
    public final int type;
    public final Object target;

    public d(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // Only type 2 is handled, and it never reads the target, so the target may be null.
        switch (type) {
            case 2:
                // The target is the AppContext; nothing is known to run for it here.
                break;
            default:
                // An unlisted type throws on whatever thread runs this Runnable instead of
                // silently doing nothing.
                throw new IllegalStateException("unknown type " + type);
        }
    }
}
