// Stand-in for Google Play services' Api descriptor (not served at a usable version): a key naming an API
// added to a GoogleApiClient, with the options type it takes; zzb is the client type the tree's own
// signin/internal calls receive.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {

        interface HasOptions extends ApiOptions {
        }
    }

    public interface zzb {
    }
}
