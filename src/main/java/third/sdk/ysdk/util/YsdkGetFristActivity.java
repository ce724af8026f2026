/*
 * Finds the app's launcher activity. getLauncherAct reads the launcher's class name from the
 * package launch intent, and getFristActivity searches the current process's live activities for
 * an instance of that class. The search reflects on internal ActivityThread fields, so any failure
 * there lands in the catch and gives null.
 */
package third.sdk.ysdk.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;

public class YsdkGetFristActivity {

    private static final String TAG = "YsdkGetFristActivity";

    public static String getLauncherAct(Activity ac) {
        Intent intent = ac.getPackageManager().getLaunchIntentForPackage(ac.getPackageName());
        // Without a launch intent the name is empty, which no class name equals, so
        // getFristActivity then returns null.
        if (intent == null || intent.getComponent() == null)
            return "";
        return intent.getComponent().getClassName();
    }

    public static Activity getFristActivity(Activity ac, String launcherAct) {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // Records whose activity field is null are skipped. The first record whose class name
            // matches exactly wins, so a subclass of the launcher does not match.
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && activity.getClass().getName().equals(launcherAct))
                    return activity;
            }
        } catch (Exception e) {
            Log.e(TAG, "activities not readable", e);
        }
        return null;
    }
}
