/*
 * Reacts to Firebase instance-ID token refreshes by fetching the current token and logging only
 * whether one exists, not its value.
 */
package com.sellatia.hexcolorpicker;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("mylog", "Token refreshed: " + (refreshToken != null));
    }
}
