// Stand-in for Google Play services' Result (not served at a usable version): what an API call ends with.
package com.google.android.gms.common.api;

public interface Result {
}
