/*
 * Looks up Android resource IDs by name in the calling app's own package; getIdentifier gives 0
 * when no layout or id of that name exists.
 */
package com.deepsea.util;

import android.content.Context;

public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
