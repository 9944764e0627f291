/*
 * Checks that WXpay refuses to be built when the application has no WeChat app id, and checks the
 * message it gives.
 */
package com.pridatra.android.pay.wx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXpayTest {

    @Test
    public void refusesToRegisterWithoutAWeChatAppId() {
        try {
            new WXpay(RuntimeEnvironment.getApplication());
            // AssertionError is not an IllegalArgumentException, so the catch below lets it
            // through and the test fails if the constructor returns normally.
            throw new AssertionError("registered without an app id");
        } catch (IllegalArgumentException e) {
            assertEquals("weixin app id can not be null", e.getMessage());
        }
    }
}
