/*
 * Enumerates seven load states, from Idle through Success, Failed, Destroyed and Expired.
 */
package io.bidmachine;

public enum AdLoadState {
    Idle,
    Requesting,
    Loading,
    Success,
    Failed,
    Destroyed,
    Expired,
}
