// Stand-in for the consent form's load-failure listener, which the app leaves empty.
package androidx.lifecycle;

public final class j0_2 {
}
