/*
 * Stand-in for the ads consent library, which no registry here serves: an ad service is not
 * rebuilt. Only the members this app names.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
