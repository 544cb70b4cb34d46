/*
 * Plain stand-in for Google's Firebase Instance ID, which is not served here. With no Google
 * server to issue one, no token is ever obtained.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
