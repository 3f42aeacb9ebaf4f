// Stand-in for the ads SDK's app-open ad; the stand-in loader never makes one.
package appopen;

public class OpenAd extends t2.f_2 {
}
