package unnamed;

/** A click action whose body is execute() (RemoteCommandAction); it is a Callback. */
public interface ClickAction extends Callback {
    Object execute();

    @Override
    default Object run() {
        return execute();
    }
}
