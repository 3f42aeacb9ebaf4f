package app.earphones;

import com.valrolio.earphonesprofile.MainActivity;

/**
 * Keeps the activity and a mode. It declares no methods of its own.
 */
public final class ActivityHolder implements TaskCallback{

    public final MainActivity activity;
    public final int mode;
    public ActivityHolder(final MainActivity mainActivity, int mode){
        this.mode=mode;
        this.activity=mainActivity;
    }

}
