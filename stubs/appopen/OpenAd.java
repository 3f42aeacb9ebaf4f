// Stand-in for the ads SDK's app-open ad; the stand-in loader never makes one.
package appopen;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class OpenAd extends AppOpenAd {
}
