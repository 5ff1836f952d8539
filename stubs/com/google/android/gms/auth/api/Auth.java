// Stand-in for Google Play services' sign-in API (play-services-auth is not served at a version the tree's
// own gms internals can live with): the entry points LoginActivity uses. The sign-in itself is done by the
// host: the sign-in Intent goes out with the action "com.google.android.gms.auth.GOOGLE_SIGN_IN" (extra
// "request_email" = whether the options asked for the e-mail), and the host answers with an Intent whose
// extras "email", "display_name" and "photo_url" describe the chosen account.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<GoogleSignInOptions>();

    public static final GoogleSignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    private static final class SignInApi implements GoogleSignInApi {

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            GoogleSignInOptions options = client.getOptions(GOOGLE_SIGN_IN_API);
            Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
            intent.putExtra("request_email", options != null && options.isEmailRequested());
            return intent;
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra("email");
            String displayName = data == null ? null : data.getStringExtra("display_name");
            if (email == null && displayName == null) {
                // Cancelled, or the host handed back no account.
                return new GoogleSignInResult(null, new Status(1, "No account in the sign-in result"));
            }
            String photoUrl = data.getStringExtra("photo_url");
            GoogleSignInAccount account = new GoogleSignInAccount(email, displayName,
                    photoUrl == null ? null : Uri.parse(photoUrl));
            return new GoogleSignInResult(account, new Status(0, null));
        }
    }
}
