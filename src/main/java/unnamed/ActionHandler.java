/*
 * Single-method callback interface: handle an action context and report through the given
 * callback.
 */
package unnamed;

public interface ActionHandler {
   void handle(ActionContext context, ActionCallback callback);
}
