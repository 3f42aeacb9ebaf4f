// Stand-in for the consent SDK's component, one per application: h provides the consent
// information, e the form loader.
package w2;

import android.app.Application;
import android.content.Context;

public final class d_2 {
    private static d_2 instance;

    public final Application a;
    public final f0_2 h;
    public final f0_2 e;

    public d_2(Application application) {
        this.a = application;
        this.h = new f0_2(new k0_2(application));
        this.e = new f0_2(new k_2(this));
    }

    public static synchronized d_2 a(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.a != application) {
            instance = new d_2(application);
        }
        return instance;
    }
}
