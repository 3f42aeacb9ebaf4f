// Stand-in for the compat library's alert dialog parameters, read by AlertDialog.Builder when it
// builds the framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AlertController {
    public static final class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable = true;
        public CharSequence[] mItems;
        public DialogInterface.OnClickListener mOnClickListener;
        public View mView;

        /**
         * Only the context is kept here, while the library's constructor also fetches a layout
         * inflater from it.
         */
        public AlertParams(Context context) {
            this.mContext = context;
        }
    }
}
