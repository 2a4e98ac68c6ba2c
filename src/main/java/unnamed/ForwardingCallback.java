package unnamed;

/** Node that forwards each event to its delegate. */
public final class ForwardingCallback extends BaseNode implements IB {
    public ValueChangeHandler delegate;
    
    @Override
    public final void onEvent(YW item) {
    	// Throws NullPointerException if delegate is still unset when the first event arrives.
    	this.delegate.invoke(item);
    }
}
