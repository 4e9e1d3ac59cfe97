/*
 * Serves several unrelated callback interfaces through one class, with kind picking the behaviour
 * where it matters. As a window-insets listener it sets the view's padding to the system-bar
 * insets and passes the insets on unchanged. It also acts as a Volley error listener that only
 * logs, as a Firebase component factory that delegates to FirebaseInstallationsRegistrar, and as a
 * p0.m_2 whose a method forwards its argument to one of three methods on the target according to
 * kind.
 */
package com.ixnolix.topup.screens;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener, Response.ErrorListener, ComponentFactory, p0.m_2 {
    /**
     * Only a and onApplyWindowInsets read it. Values 27 and 28 select distinct calls in a, while
     * every value pads the same way in onApplyWindowInsets.
     */
    public final int kind;

    /**
     * kind is the only state; the view, insets and target all come in with each call.
     */
    public InsetsPaddingListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(p0.k_2 target, p0.n_2 argument) {
        switch (this.kind) {
            case 27:
                target.b(argument);
                return;
            case 28:
                target.a(argument);
                return;
            default:
                target.f(argument);
                return;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // Ignores kind and returns whatever FirebaseInstallationsRegistrar.a builds from the
        // container.
        return FirebaseInstallationsRegistrar.a(container);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logs the error's string form under the tag "@@@" and shows nothing to the user.
        Log.e("@@@", error.toString());
    }

    // Pads the view by the insets of the system bars
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Every numbered case and the default do the same work, so the kind passed in never
        // changes the padding result here.
        switch(this.kind) {
            case 0: {
                // systemBars combines the status bar, navigation bar and caption bar, and the
                // combined Insets take the largest value on each edge.
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                // setPadding replaces any padding set in the layout. For example, with a 63 px
                // status bar and a 126 px navigation bar on a portrait phone, the view gets
                // padding (0, 63, 0, 126).
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                // The insets are returned unconsumed, so child views still receive them and may
                // apply their own padding.
                return windowInsets;
            }
            case 1: {
                // The listener is called again whenever the insets change, such as on rotation or
                // when bars show or hide, so the padding is recomputed each time.
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 2: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 3: {
                // Insets values are in pixels, the same unit setPadding takes, so no density
                // conversion is needed.
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 4: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 5: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 6: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 7: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 8: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 9: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 10: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 11: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 12: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 14: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 15: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 16: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 17: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 18: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 19: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 20: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 21: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 22: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 23: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 24: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            default: {
                // Any kind without its own case, such as 13, 25 or 27, lands here when used as an
                // insets listener, and it pads exactly as the numbered cases do.
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
        }
    }
}
