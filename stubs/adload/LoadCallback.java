// Stand-in for the ads SDK's app-open load callback.
package adload;

import aderror.LoadError;

public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadError error);
}
