/*
 * Declares a final ad handler that can serve as a listener for native express ad events.
 */
package app.ads.nativeexpress;

import app.ads.base.ads.BaseAdHandler;

import com.qq.e.ads.nativ.NativeExpressAD;

public final class NativeExpressAdHandler 
	extends BaseAdHandler 
	implements NativeExpressAD.NativeExpressADListener  {
	
	public static final int ZERO=0;

}
