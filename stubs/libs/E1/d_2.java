// Stand-in for Firebase's ComponentContainer (Firebase is not in the build).
package E1;

/**
 * The components a ComponentFactory may draw from.
 */
public interface d_2 {
}
