/*
 * Drives a resumable state machine in which f records the suspending call being awaited: 1 for
 * yn0.c, 2 for Ft.b and 3 for Ft.f. The scope in g and the ga0 holder in b are saved before each
 * call so a resumed run can restore them, and both are cleared before the last call. A returned
 * suspension marker is passed straight up, and every completed run ends with Ks0.a.
 */
package unnamed

/**
 * One vertical drag gesture: waits for a press, then for the touch slop, reports the start
 * and follows the drag until it ends or is cancelled.
 */
class At(
    @JvmField val h: XA,
    @JvmField val i: bB,
    @JvmField val j: WA,
    @JvmField val k: WA,
    vm: Vm?
) : Dc0(2, vm), bB {
    @JvmField var b: ga0? = null
    @JvmField var f: Int = 0
    @JvmField var g: Any? = null

    override fun g(o: Any?, o1: Any?): Any? {
        val scope = o as lm0
        return (k(o1 as Vm, scope) as At).n(Ks0.a)
    }

    /**
     * Copies the four constructor values into a fresh instance whose label starts at 0, and keeps
     * the passed value in g as the scope that n reads first.
     */
    override fun k(vm: Vm?, g: Any?): Vm {
        val copy = At(h, i, j, k, vm)
        copy.g = g
        return copy
    }

    override fun n(o: Any?): Any? {
        val suspended = Nn.COROUTINE_SUSPENDED
        val state = f
        var result = o
        lateinit var scope: lm0
        lateinit var overSlop: ga0
        when (state) {
            0 -> {
                KZ.W(result)
                scope = g as lm0
                g = scope
                f = 1
                result = yn0.c(scope, this, 2)
                if (result === suspended) {
                    return suspended
                }
            }
            1 -> {
                scope = g as lm0
                KZ.W(result)
            }
            2 -> {
                overSlop = b!!
                scope = g as lm0
                KZ.W(result)
            }
            3 -> KZ.W(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (state <= 1) {
            val down = result as z50
            overSlop = ga0()
            val onSlop = zt(overSlop, 0)
            g = scope
            b = overSlop
            f = 2
            result = Ft.b(scope, down.a, down.i, onSlop, this)
            if (result === suspended) {
                return suspended
            }
        }
        if (state <= 2) {
            // A null result from Ft.b ends the run without touching h, i, j or k.
            val drag = result as z50? ?: return Ks0.a
            h.invoke(uY(drag.c))
            i.g(drag, overSlop.a)
            val onDrag = x(13, i)
            g = null
            b = null
            f = 3
            result = Ft.f(scope, drag.a, onDrag, this)
            if (result === suspended) {
                return suspended
            }
        }
        if (result as Boolean) {
            j.a()
        } else {
            k.a()
        }
        return Ks0.a
    }
}
