// Stand-in for the compat library's alert dialog builder, building a framework AlertDialog from
// its parameters P.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertDialog {
    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            this.P = new AlertController.AlertParams(context);
        }

        public final void setTitle(CharSequence title) {
            P.mTitle = title;
        }

        public final void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(textId);
            P.mPositiveButtonListener = listener;
        }

        public final void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            setNegativeButton(P.mContext.getText(textId), listener);
        }

        public final void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
        }

        /**
         * Here the setters return void and create() builds a framework android.app.AlertDialog,
         * whereas the library's setters return the Builder and its create() returns its own
         * AlertDialog.
         */
        public final android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(P.mContext)
                    .setTitle(P.mTitle)
                    .setMessage(P.mMessage)
                    .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                    .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener)
                    .setCancelable(P.mCancelable)
                    .setItems(P.mItems, P.mOnClickListener)
                    .setView(P.mView)
                    .create();
        }
    }
}
