// Stand-in for Google Play services' sign-in API (not served at a usable version): the type of
// Auth.GoogleSignInApi, the two calls LoginActivity makes.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
