/*
 * One touch listener class serves five buttons of the EarProfAbb activity, chosen by the buttonId
 * given at construction. On ACTION_DOWN it swaps the button's background to its pressed drawable.
 * On ACTION_UP it restores the normal drawable and starts an intent: open a web page, open the
 * store listing, play a video, share the store link, or compose an email. Views, the URL and the
 * app id are read from the activity's public fields at touch time. Every path returns true, so
 * each event is consumed.
 */
package app.earphones;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ShareCompat;

import com.valrolio.earphonesprofile.EarProfAbb;
import com.valrolio.earphonesprofile.R;

import java.util.ArrayList;

public final class ButtonTouchListener implements View.OnTouchListener {

    /**
     * Values 0 to 3 select web, more apps, video and share. Any other value falls through to the
     * mail button.
     */
    public final int buttonId;
    public final EarProfAbb activity;

    public ButtonTouchListener(EarProfAbb activity, int buttonId) {
        this.buttonId = buttonId;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View p1, MotionEvent event) {
        switch (buttonId) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    activity.webButton.setBackgroundResource(R.drawable.webk);
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    activity.webButton.setBackgroundResource(R.drawable.web);
                    // The page address comes from a string resource rather than being built here.
                    String lurl = activity.getString(R.string.strmweb);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lurl));
                    activity.startActivity(browserIntent);
                }
                return true;
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    activity.moreAppsButton.setBackgroundResource(R.drawable.adsk);
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    activity.moreAppsButton.setBackgroundResource(R.drawable.ads);
                    try {
                        // The market scheme needs a store app. When no activity handles it, the
                        // same id is opened as an https page instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.appId)));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.appId)));
                    }
                }
                return true;
            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    activity.videoButton.setBackgroundResource(R.drawable.cttubek);
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    activity.videoButton.setBackgroundResource(R.drawable.cttube);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.videoUrl)));
                }
                return true;
            case 3:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    activity.shareButton.setBackgroundResource(R.drawable.ctsharek);
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    activity.shareButton.setBackgroundResource(R.drawable.ctshare);
                    // The share intent is assembled through the builder's fields directly. mIntent
                    // is filled in, address lists and streams are merged, and the chooser is then
                    // started from mContext.
                    ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(activity);
                    Intent shareIntent = shareBuilder.mIntent;
                    shareIntent.setType("text/plain");
                    shareBuilder.mChooserTitle = "Chooser title";
                    // The shared text is a store link for this app's own package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    Context context = shareBuilder.mContext;
                    ArrayList toAddresses = shareBuilder.mToAddresses;
                    // Each non-null address list is passed to combineArrayExtra under its extra
                    // and then cleared on the builder.
                    if (toAddresses != null) {
                        shareBuilder.combineArrayExtra(Intent.EXTRA_EMAIL, toAddresses);
                        shareBuilder.mToAddresses = null;
                    }
                    ArrayList ccAddresses = shareBuilder.mCcAddresses;
                    if (ccAddresses != null) {
                        shareBuilder.combineArrayExtra(Intent.EXTRA_CC, ccAddresses);
                        shareBuilder.mCcAddresses = null;
                    }
                    ArrayList bccAddresses = shareBuilder.mBccAddresses;
                    if (bccAddresses != null) {
                        shareBuilder.combineArrayExtra(Intent.EXTRA_BCC, bccAddresses);
                        shareBuilder.mBccAddresses = null;
                    }
                    ArrayList streams = shareBuilder.mStreams;
                    // Two or more streams use ACTION_SEND_MULTIPLE with the whole list. With one
                    // stream, ACTION_SEND carries it as a single extra, and with none, ACTION_SEND
                    // carries no stream.
                    if (streams != null && streams.size() > 1) {
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
                    } else {
                        shareIntent.setAction(Intent.ACTION_SEND);
                        if (streams != null && !streams.isEmpty()) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, (Parcelable) streams.get(0));
                        }
                    }
                    // With no streams, any stream extra, ClipData and read-URI grant flag are
                    // removed from the intent.
                    if (streams == null || streams.isEmpty()) {
                        shareIntent.removeExtra(Intent.EXTRA_STREAM);
                        shareIntent.setClipData(null);
                        shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        // Mirror the shared streams into ClipData so read access can be granted
                        CharSequence sharedText = shareIntent.getCharSequenceExtra(Intent.EXTRA_TEXT);
                        String sharedHtml = shareIntent.getStringExtra(Intent.EXTRA_HTML_TEXT);
                        // The first item carries the text, the HTML text and the first URI, and
                        // each further stream adds one item. Three streams give three items.
                        ClipData clipData = new ClipData(null, new String[]{shareIntent.getType()},
                                new ClipData.Item(sharedText, sharedHtml, null, (Uri) streams.get(0)));
                        int count = streams.size();
                        for (int i = 1; i < count; i++) {
                            clipData.addItem(new ClipData.Item((Uri) streams.get(i)));
                        }
                        shareIntent.setClipData(clipData);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // mContext is the activity passed to the builder above.
                    context.startActivity(Intent.createChooser(shareIntent, shareBuilder.mChooserTitle));
                }
                return true;
        }
        // This is the default branch for every buttonId outside 0 to 3.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.mailButton.setBackgroundResource(R.drawable.ctmailk);
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.mailButton.setBackgroundResource(R.drawable.ctmail);
            // ACTION_SENDTO with a mailto URI limits matches to apps that handle mailto links. The
            // subject is fixed and the body is empty.
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "earphonesprofile");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        }
        return true;
    }
}
