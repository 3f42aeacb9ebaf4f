// Stand-in for the compat library's share intent builder: context, ACTION_SEND intent, chooser
// title, address lists and streams.
package androidx.core.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class ShareCompat {
    public static final class IntentBuilder {
        public final Context mContext;
        public final Intent mIntent;
        public CharSequence mChooserTitle;
        public ArrayList<String> mToAddresses;
        public ArrayList<String> mCcAddresses;
        public ArrayList<String> mBccAddresses;
        public ArrayList<Uri> mStreams;

        public IntentBuilder(Context context) {
            this.mContext = context;
            this.mIntent = new Intent(Intent.ACTION_SEND);
        }

        /**
         * Puts the addresses under the given extra.
         */
        public final void combineArrayExtra(String extra, ArrayList<String> addresses) {
            // Any addresses already under the extra are replaced, whereas the library appends the
            // new addresses to those already there.
            mIntent.putExtra(extra, addresses.toArray(new String[0]));
        }
    }
}
