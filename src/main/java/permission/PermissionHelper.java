/*
 * Asks the context about RECORD_AUDIO for this process's pid and uid, and gets PERMISSION_GRANTED
 * or PERMISSION_DENIED back.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.os.Process;

public final class PermissionHelper {
    /**
     * PackageManager.PERMISSION_GRANTED when the app may record audio.
     */
    public static int check(Context context) {
        return context.checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(), Process.myUid());
    }
}
