package unnamed;

/** An action that a click runs (the status panel's buttons): a Callback whose body is run(). */
public interface ClickAction extends Callback {
    @Override
    Object run();
}
