package unnamed

suspend fun parallelTaskLauncher(owner: mp) {
    val ha = ha0(0)
    val ha1 = ha0(0)
    val ha2 = ha0(0)
    val a1 = owner.q.a
    // Each call creates three new ha0 values, so nothing is shared between launches.
    Lh0.k(a1, Dh(
        ha,
        ha1,
        ha2,
        owner,
        2
    ))
}
