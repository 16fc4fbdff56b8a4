/*
 * Sends a throwable and its stack trace to the error log under one fixed tag.
 */
package com.bravano.vvportal.logs;

import android.util.Log;

public class ErrorLogger {
    private static final String TAG = "VVPortal";

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
