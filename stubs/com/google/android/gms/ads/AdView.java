/*
 * Plain stand-in for Google's AdView, which is not served here. The app only declares a field of
 * this type, so it shows no ads.
 */
package com.google.android.gms.ads;

public class AdView {
}
