// Stand-in for the compat library's pre-API-23 permission answer: reports the install-time grant
// of each permission to the activity.
package w;

import android.app.Activity;
import android.os.Process;

public final class a_2 implements Runnable {
    public final int requestCode;
    public final int mode;
    public final String[] permissions;
    public final Activity activity;

    public a_2(int requestCode, int mode, String[] permissions, Activity activity) {
        this.requestCode = requestCode;
        this.mode = mode;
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
