/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
 * The app only declares a field of this type.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
