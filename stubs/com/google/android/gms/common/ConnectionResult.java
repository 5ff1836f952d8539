// Stand-in for Google Play services' ConnectionResult (not served at a usable version): the parameter type
// of GoogleApiClient.OnConnectionFailedListener. The stand-in client connects locally and never fails, so
// none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
