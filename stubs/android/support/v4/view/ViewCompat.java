// Stand-in for the support library's android.support.v4.view.ViewCompat (com.android.support:support-v4),
// which the served android-iconify AAR calls; the pom leaves support-v4 out of the androidx class path.
package android.support.v4.view;

import android.view.View;

/** The two members android-iconify's IconTextView calls, on the platform's own View methods. */
public class ViewCompat {

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
