/*
 * Abstract base joining DispatcherContract and IContextElement, adding no members of its own.
 */
package unnamed;

public abstract class AbstractDispatcher implements DispatcherContract, IContextElement {
}
