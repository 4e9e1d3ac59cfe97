// Stand-in for androidx.transition's Transition.TransitionListener ? (cancel / pause / resume events),
// as screens.InsetsPaddingListener calls it.
package p0;

/**
 * Told of a transition's events.
 */
public interface k_2 {
    void a(n_2 transition);

    void b(n_2 transition);

    void f(n_2 transition);
}
