/*
 * Reports whether every result in a permission grant array equals
 * PackageManager.PERMISSION_GRANTED, treating an empty array as not granted.
 */
package com.base.app.util;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
