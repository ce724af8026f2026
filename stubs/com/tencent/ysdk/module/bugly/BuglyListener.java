// Stand-in for the YSDK SDK, which no registry serves: only what this adapter calls.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
