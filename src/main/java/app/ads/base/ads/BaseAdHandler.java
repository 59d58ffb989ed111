package app.ads.base.ads;

/**
 * Base of the handlers that receive an ad network's callbacks for one load.
 */
public abstract class BaseAdHandler {
}
