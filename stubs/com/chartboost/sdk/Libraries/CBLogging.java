/* Stand-in for the Chartboost SDK's logging levels (an ad service, not served here). */
package com.chartboost.sdk.Libraries;

public final class CBLogging {
	public enum Level {
		/**
		 * Only ALL is defined here; the real SDK has further levels.
		 */
		ALL
	}
}
