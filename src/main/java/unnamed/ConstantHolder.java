package unnamed;

public final class ConstantHolder extends JU implements pr0 {
    // Shared key returned by every instance.
    public static final w70 KEY = new w70(11);
    public boolean flag;

    @Override
    public final Object r() {
        return KEY;
    }
}
