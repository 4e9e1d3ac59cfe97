// Stand-in for the transition a p0.m_2 notification is about (androidx.transition's Transition ?).
package p0;

/**
 * A transition whose listeners are told of its events.
 */
public class n_2 {
}
