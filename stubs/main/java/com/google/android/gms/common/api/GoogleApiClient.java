// Stand-in for Play services' GoogleApiClient: the handle GameHelper gives to Games' calls.
package com.google.android.gms.common.api;

/**
 * Concrete and empty; the real class is abstract.
 */
public class GoogleApiClient {
}
