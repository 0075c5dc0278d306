/* Stand-in for Google Play services' Auth: the sign-in API the client is built with, and the
   GoogleSignInApi entry point. */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {
    /**
     * Only names the API for GoogleApiClient.Builder.addApi; nothing reads it.
     */
    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
