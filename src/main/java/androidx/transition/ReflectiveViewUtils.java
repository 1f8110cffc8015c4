/*
 * Moves a View's frame and rewrites its visibility bits by reaching hidden View members through
 * reflection. Each member is looked up once, on first use, and cached in static fields that all
 * instances share. The fetched flag records that the lookup was tried, so a failed lookup is not
 * retried. In that case the cached Method or Field stays null and later calls do nothing.
 */
package androidx.transition;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveViewUtils {
    public static Method setFrameMethod;
    public static boolean setFrameFetched;
    public static Field viewFlagsField;
    public static boolean viewFlagsFetched;

    public ReflectiveViewUtils() {
    }

    // Sets the view's frame through the hidden View.setFrame method, looked up once by reflection.
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (!setFrameFetched) {
            try {
                Class<View> viewClass = View.class;
                Class[] clsParams = new Class[4];
                Class cls = Integer.TYPE;
                clsParams[0] = cls;
                clsParams[1] = cls;
                clsParams[2] = cls;
                clsParams[3] = cls;
                setFrameMethod = viewClass.getDeclaredMethod("setFrame", clsParams);
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            // Set even when the lookup threw, so a missing method costs one failed lookup only;
            // setFrameMethod then stays null and every call skips the invoke.
            setFrameFetched = true;
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // An exception thrown inside setFrame is unwrapped and rethrown unchecked, while
                // an IllegalAccessException is swallowed and leaves the frame unchanged.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    // Writes the visibility bits of the hidden View.mViewFlags field, looked up once by reflection.
    public void setTransitionVisibility(int visibility, View view) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            viewFlagsFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int viewFlags = viewFlagsField.getInt(view);
                // The mask -13 is ~12, which clears bits 2 and 3 before visibility is OR-ed in.
                // For example, flags 22 become 18, and with visibility 8 the result is 26.
                // Visibility is not masked, so any bits it sets outside 12 are written too.
                viewFlagsField.setInt(view, (viewFlags & (-13)) | visibility);
            } catch (IllegalAccessException e) {
            }
        }
    }
}
