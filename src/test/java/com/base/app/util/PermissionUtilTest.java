/*
 * Checks that verifyPermissions is true only when every entry of the result array is granted, and
 * false when one is denied or the array is empty.
 */
package com.base.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    @Test
    public void grantsOnlyWhenEveryPermissionIsGranted() {
        assertTrue(PermissionUtil.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionUtil.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        // An empty array counts as not granted.
        assertFalse(PermissionUtil.verifyPermissions(new int[0]));
    }
}
