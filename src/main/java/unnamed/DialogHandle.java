/*
 * Controls a dialog: check whether it is showing, show it, dismiss it, and reach its view.
 */
package unnamed;

public interface DialogHandle {
    boolean isShowing();
    
    void show();
    
    void dismiss();
    
    su getDialogView();
}
