// Stand-in for the ad SDK, which no registry serves: the status handed to the completion listener.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
