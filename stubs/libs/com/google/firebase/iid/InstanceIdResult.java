/*
 * Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid), written from the app's
 * callers: the result of FirebaseInstanceId.getInstanceId(), of which the app reads the token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
