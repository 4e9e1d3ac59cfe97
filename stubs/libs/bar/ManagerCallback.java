/*
 * Stand-in for Material's SnackbarManager.Callback (internal): how the bar queue shows and dismisses one
 * bar. Used by com/karumi/dexter/listener/SnackbarUtils, which carries Material's snackbar internals.
 */
package bar;

public interface ManagerCallback {
    void show();

    void dismiss(int event);
}
