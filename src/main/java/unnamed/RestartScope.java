package unnamed;

import kotlin.jvm.functions.Function2;

/** The restart scope that Composer.t() hands out: Compose runs its block, with a wrapped composer, to recompose. */
public final class RestartScope {
    public Function2 block;
}
