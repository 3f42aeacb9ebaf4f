// Stand-in for the consent SDK's presenter: a is the activity the form is shown over.
package w2;

import android.app.Activity;

public final class b_2 {
    public Activity a;
}
