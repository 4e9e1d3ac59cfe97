// Stand-in for appcompat's MenuBuilder (restricted to the library).
package menu;

/**
 * A menu whose item selections and mode changes go to a MenuCallback.
 */
public class MenuModel {
}
