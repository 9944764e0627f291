/*
 * Checks, under Robolectric, two things the splash relies on: that the generated finder controller
 * returns the identical object on repeated lookups with ten finder getters set, and that the
 * permission dialog shows and its action button both dismisses it and calls the registered
 * listener once.
 */
package com.base.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.base.app.R;
import com.base.app.dialog.PermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the splash takes from the base library: the finder controller and the permission dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashBaseTest {

    @Test
    public void finderControllerIsOneInstanceHoldingEveryFinder() {
        // setupActivity runs the activity through create, start and resume, so it serves as a live
        // context for the controller.
        Activity activity = Robolectric.setupActivity(Activity.class);
        FinderController_ controller = FinderController_.getInstance_(activity);
        // assertSame requires the very same object on a second lookup with the same activity, not
        // merely an equal one.
        assertSame(controller, FinderController_.getInstance_(activity));
        assertNotNull(controller.getAllLineFinder());
        assertNotNull(controller.getMyWalletFinder());
        assertNotNull(controller.getBuyTicketFinder());
        assertNotNull(controller.getMyTicketFinder());
        assertNotNull(controller.getBusPositionFinder());
        assertNotNull(controller.getAddressFinder());
        assertNotNull(controller.getCloseFinder());
        assertNotNull(controller.getUserFinder());
        assertNotNull(controller.getCharterBusFinder());
        assertNotNull(controller.getRouteFinder());
    }

    @Test
    public void permissionDialogShowsAndItsButtonClosesItAndAsksForPermissions() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PermissionDialog dialog = new PermissionDialog(activity, R.style.Theme_AppCompat_DialogWhenLarge);
        // A one-element array is a counter the anonymous listener can change, since a captured
        // local must be effectively final.
        final int[] actions = {0};
        dialog.registerActionListner(new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onAction() {
                actions[0]++;
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.action_button).performClick();
        assertFalse(dialog.isShowing());
        // Exactly one call: a listener that fires twice per click, or not at all, fails here.
        assertEquals(1, actions[0]);
    }
}
