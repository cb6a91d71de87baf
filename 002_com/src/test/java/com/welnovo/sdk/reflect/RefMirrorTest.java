package com.welnovo.sdk.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.location.LocationManager;
import android.net.Uri;
import android.os.UserHandle;

import com.welnovo.sdk.reflect.android.app.Ref_ActivityThread;
import com.welnovo.sdk.reflect.android.graphics.drawable.Ref_Icon;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Mirrors bind to the hidden members of the real framework classes, and RefHelper picks overloads
 * by argument values and fails the way its callers expect.
 */
@RunWith(RobolectricTestRunner.class)
public class RefMirrorTest {

    @Test
    public void iconMirrorTurnsResourceIconIntoUriIcon() {
        // The rewrite ContextPackageHelper applies through the private Icon fields.
        Icon icon = Icon.createWithResource("com.example.app", 0x7f010001);
        assertEquals(Icon.TYPE_RESOURCE, Ref_Icon.mType.get(icon));
        Uri uri = Uri.parse("content://com.example.provider/icon");
        Ref_Icon.mString1.set(icon, Ref_Icon.mString1.get(Icon.createWithContentUri(uri)));
        Ref_Icon.mType.set(icon, Icon.TYPE_URI);
        Ref_Icon.mInt1.set(icon, 0);
        assertEquals(Icon.TYPE_URI, icon.getType());
        assertEquals(uri, icon.getUri());

        // A member only older platforms have stays null while the rest of its mirror binds.
        assertNotNull(Ref_ActivityThread.H.EXECUTE_TRANSACTION);
        assertNull(Ref_ActivityThread.H.LAUNCH_ACTIVITY);
    }

    @Test
    public void refHelperMatchesOverloadsByValueAndFailsSoftWhereCallersCheck() {
        Context context = RuntimeEnvironment.getApplication();
        Notification notification = new Notification.Builder(context, "channel").setContentTitle("t").build();

        Constructor<?> ctor = RefHelper.findConstructorBestMatch(Notification.Builder.class, context, notification);
        assertArrayEquals(new Class<?>[]{Context.class, Notification.class}, ctor.getParameterTypes());
        // Boxed arguments reach the hidden static (int, int) overload.
        assertEquals(1001000, RefHelper.callStaticMethod(UserHandle.class, "getUid", 10, 1000));

        assertEquals(144027538L, RefHelper.getStaticLongField(LocationManager.class, "BLOCK_GPS_STATUS_USAGE", 7L));
        assertEquals(7L, RefHelper.getStaticLongField(LocationManager.class, "NO_SUCH_CHANGE", 7L));
        assertNull(RefHelper.newInstance(Notification.Builder.class, context, 42));
        assertNull(RefHelper.invokeNonStaticMethod(notification, new Class<?>[0], "noSuchMethod", new Object[0]));
        try {
            RefHelper.callMethod(notification, "noSuchMethod");
            fail();
        } catch (Exception expected) {
            // An Exception, not an Error, so callers catching Exception keep going.
        }
    }
}
