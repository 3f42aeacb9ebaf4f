package app.earphones;

import com.valrolio.earphonesprofile.MainActivity;

/**
 * Keeps the activity and a mode; as the range listener it sets the activity's minFrequency and
 * maxFrequency.
 */
public final class ActivityHolder implements TaskCallback{

    public final MainActivity activity;
    public final int mode;
    public ActivityHolder(final MainActivity mainActivity, int mode){
        this.mode=mode;
        this.activity=mainActivity;
    }

    @Override
    public final void onRangeChanged(int minFrequency, int maxFrequency) {
        activity.minFrequency = minFrequency;
        activity.maxFrequency = maxFrequency;
    }

}
