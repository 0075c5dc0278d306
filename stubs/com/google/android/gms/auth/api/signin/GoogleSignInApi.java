/* Stand-in for Google Play services' GoogleSignInApi: the sign-in intent is an unresolved action;
   any result read back from it is a success for one account kept for the process. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.util.UUID;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    private static GoogleSignInAccount sAccount;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (sAccount == null) {
            String id = UUID.randomUUID().toString();
            sAccount = new GoogleSignInAccount(id, "google-" + UUID.randomUUID(), "Google user",
                    "user-" + id.substring(0, 8) + "@example.com");
        }
        return new GoogleSignInResult(sAccount, Status.RESULT_SUCCESS);
    }
}
