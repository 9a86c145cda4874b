/*
 * Checks that an uncaught error opens a report mail and then ends the process. The test installs a
 * security manager that turns System.exit into a SecurityException, so the test JVM keeps running.
 * It then calls the installed handler directly and inspects the mail intent that Robolectric
 * recorded.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An error nobody catches opens a report mail with the stack trace, then ends the process. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    @Test
    public void uncaughtErrorOpensReportMail() {
        // A handler that an earlier test's activity installed would keep that activity.
        Thread.setDefaultUncaughtExceptionHandler(null);
        ActivityController<MushroomActivity> controller = GameTestSupport.start();
        // The crash handler may be installed after setup() returns, so the test polls for it
        // rather than reading it once.
        GameTestSupport.waitUntil("the crash handler", () -> Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler);
        // checkExit throws, so the handler's exit comes back to this test as an exception carrying
        // the status. checkPermission is left empty so every other check passes, including the
        // later reset of the manager itself.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            // Calling the handler on the current thread stands in for a real uncaught throw, which
            // would end the test thread instead.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            fail("the process should end");
        } catch (SecurityException expected) {
            // Only a clean exit with status 0 passes; any other status gives a different message
            // and fails this assertion.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removing the manager in finally lets later tests exit normally even if an assertion
            // here failed.
            System.setSecurityManager(null);
        }
        Intent mail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@company.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Error Report for Mushroom_"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom"));
        GameTestSupport.stop(controller);
    }
}
