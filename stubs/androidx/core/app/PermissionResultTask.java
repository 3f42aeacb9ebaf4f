// Stand-in for the compat library's pre-API-23 permission answer: reports the install-time grant
// of each permission to the activity.
package androidx.core.app;

import android.app.Activity;
import android.os.Process;

public final class PermissionResultTask implements Runnable {
    public final int requestCode;
    public final String[] permissions;
    public final Activity activity;

    public PermissionResultTask(int requestCode, String[] permissions, Activity activity) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
        }
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
