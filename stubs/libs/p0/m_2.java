// Stand-in for androidx.transition's package-private Transition.TransitionNotification ?: tells a listener of
// one transition event.
package p0;

/**
 * Passes one event of the transition to the listener.
 */
public interface m_2 {
    void a(k_2 listener, n_2 transition);
}
