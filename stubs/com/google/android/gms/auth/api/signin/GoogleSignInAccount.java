/* Stand-in for Google Play services' GoogleSignInAccount: the signed-in account and its id token. */
package com.google.android.gms.auth.api.signin;

/**
 * Holds account fields as constructed; getIdToken gives a token even when requestIdToken was not
 * asked, unlike Play services, which then gives null.
 */
public class GoogleSignInAccount {
    private final String mId;
    private final String mIdToken;
    private final String mDisplayName;
    private final String mEmail;

    GoogleSignInAccount(String id, String idToken, String displayName, String email) {
        mId = id;
        mIdToken = idToken;
        mDisplayName = displayName;
        mEmail = email;
    }

    public String getId() {
        return mId;
    }

    public String getIdToken() {
        return mIdToken;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getEmail() {
        return mEmail;
    }
}
