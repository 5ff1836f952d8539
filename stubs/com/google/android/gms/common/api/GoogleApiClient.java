// Stand-in for Google Play services' GoogleApiClient (not served at a usable version): holds the APIs and
// options it was built with. It connects locally (no Play services, no network), so a connection never
// fails and the OnConnectionFailedListener is never called.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {

    private final Map<Api<?>, Api.ApiOptions> apis;

    private GoogleApiClient(Map<Api<?>, Api.ApiOptions> apis) {
        this.apis = apis;
    }

    /** The options the API was added with, or null when it was not added. */
    @SuppressWarnings("unchecked")
    public <O extends Api.ApiOptions> O getOptions(Api<O> api) {
        return (O) apis.get(api);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final class Builder {

        private final Map<Api<?>, Api.ApiOptions> apis = new HashMap<Api<?>, Api.ApiOptions>();

        public Builder(Context context) {
        }

        /** Ties the connection to the activity; the local connection cannot fail, so the listener stays unused. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new HashMap<Api<?>, Api.ApiOptions>(apis));
        }
    }
}
