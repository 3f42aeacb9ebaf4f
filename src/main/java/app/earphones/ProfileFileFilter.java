/*
 * Accepts only names ending in .profile, the suffix used for saved profiles.
 */
package app.earphones;

import java.io.File;
import java.io.FilenameFilter;

public final class ProfileFileFilter implements FilenameFilter{
    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".profile");
    }
}
