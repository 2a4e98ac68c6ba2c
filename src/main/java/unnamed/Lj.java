package unnamed;

/** A when over an enum that met no branch (Kotlin's NoWhenBranchMatchedException). */
public final class Lj extends RuntimeException {
    public Lj(int kind) {
        super("No when branch matched");
    }
}
