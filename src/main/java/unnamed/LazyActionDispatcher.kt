/*
 * Implements a() as one when over kind, where each branch casts target to the type it expects and
 * returns what that call gives, or a fixed true or Unit. kind and target are fixed at
 * construction, so every call to a() on one instance repeats the same branch. A target of the
 * wrong type for its kind fails only when a() runs, with ClassCastException. The larger branches
 * walk node chains with explicit stacks, reset and compare per-child values over several passes,
 * drain paired lists, or group entries by key.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Runs one of several zero-argument actions, chosen by [kind], on the captured [target].
 */
class LazyActionDispatcher(kind: Int, target : Any?) : ZJ(0), WA
{
    // Values 0 to 28 each have their own branch; any other value falls to the else branch.
    val kind: Int = kind
    // Kept untyped; a mismatch between kind and target's real type is only detected by the cast
    // inside a().
    val target: Any? = target
    // Fixes kind at 14, so a() calls the wrapped WA's a() and turns an SSLPeerUnverifiedException
    // into Bv.a.
    constructor(wa : WA) : this(14, wa as ZJ)

    override fun a(): Any?
    {
        return when(kind)
        {
            // Calls x.a() only for its effect; the branch returns true whatever that call gives.
            0 -> {
                (target as w).x.a()
                true
            }
            1 -> {
                M3.q((target as b5).f, null)
                Unit
            }
            2 -> {
                (target as A5).b = null
                Unit
            }
            3 -> h0(1, target as Array<Any?>)
            4 -> (target as bl).a()
            // Returns a new iterator over the list, not the list itself.
            5 -> (target as ArrayList<*>).iterator()
            // The safe call skips a() when K is null, but the branch still returns true.
            6 -> {
                (target as mj).K?.a()
                true
            }
            7 -> {
                (target as Pm).a.setValue(Mm.a)
                Unit
            }
            8 -> (target as zM).d()
            9 -> ro0(target as t00, 0f)
            10 -> x6(2, target as du)
            11 -> {
                // Looks for the first Bz among the node's own delegates, then among its children.
                val node: JU = target as Jz
                // The outer loop walks a_2 and its flagged pq delegates depth-first, with pending
                // as its stack and current as the next node; the child scan runs only once that
                // stack is exhausted.
                var current: JU? = node.a_2
                var pending: TV? = null
                var found: Bz? = null
                // The label lets the nested child scan leave the whole search as soon as a Bz
                // turns up.
                search@ while (true) {
                    val item = current
                    if (item == null) {
                        val self = node.a_2
                        // The child scan requires p to be set on a_2, otherwise it throws.
                        if (!self.p) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // branches is the stack of nodes still to visit, created with room for 16.
                        val branches = TV(arrayOfNulls<JU>(16))
                        val child = self.i
                        // With no i link, I80.l is given the empty stack and self; otherwise i
                        // alone is pushed as the start.
                        if (child == null) {
                            I80.l(branches, self)
                        } else {
                            branches.c(child)
                        }
                        // Pops from index f - 1, so nodes are visited last in, first out.
                        while (branches.m()) {
                            val popped = branches.o(branches.f - 1) as JU
                            // A popped node without bit 0x400 in g is not searched itself; it goes
                            // back to I80.l with the stack so the scan can continue past it.
                            if ((popped.g and 0x400) == 0) {
                                I80.l(branches, popped)
                                continue
                            }
                            var branch: JU? = popped
                            // Follows the i chain from the popped node, but only the first entry
                            // with bit 0x400 in f is searched before the next pop.
                            while (branch != null) {
                                if ((branch.f and 0x400) != 0) {
                                    var delegates: TV? = null
                                    var candidate: JU? = branch
                                    while (candidate != null) {
                                        if (candidate is Bz) {
                                            found = candidate
                                            break@search
                                        }
                                        // A pq flagged with 0x400 expands into its r chain. With
                                        // exactly one flagged delegate, that delegate becomes the
                                        // next candidate. With flagged delegates A and B, the
                                        // count reaches 2, so A is moved off candidate onto the
                                        // delegates stack and B is pushed after it.
                                        if ((candidate.f and 0x400) != 0 && candidate is pq) {
                                            var delegate = candidate.r
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.f and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        candidate = delegate
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = TV(arrayOfNulls<JU>(16))
                                                        }
                                                        if (candidate != null) {
                                                            delegates.c(candidate)
                                                            candidate = null
                                                        }
                                                        delegates.c(delegate)
                                                    }
                                                }
                                                delegate = delegate.i
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // Reached for anything other than a flagged pq with
                                        // exactly one flagged delegate; I80.x(delegates) supplies
                                        // the next candidate, and a null ends this chain.
                                        candidate = I80.x(delegates)
                                    }
                                    break
                                }
                                branch = branch.i
                            }
                        }
                        // The stack drained without a Bz, so found stays null.
                        break
                    }
                    // Same delegate expansion as the child scan, applied to the node's own
                    // entries.
                    if (item !is Bz) {
                        if ((item.f and 0x400) != 0 && item is pq) {
                            var delegate = item.r
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.f and 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = TV(arrayOfNulls<JU>(16))
                                        }
                                        if (current != null) {
                                            pending.c(current)
                                            current = null
                                        }
                                        pending.c(delegate)
                                    }
                                }
                                delegate = delegate.i
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // With zero or several flagged delegates, or no flagged pq, the next node
                        // comes from I80.x(pending); a null sends the next pass into the child
                        // scan.
                        current = I80.x(pending)
                        continue
                    }
                    found = item
                    break
                }
                val bz = found
                // Returns false when no Bz was found; otherwise bz.t0().a chooses between the two
                // calls.
                if (bz == null) {
                    false
                } else if (bz.t0().a) {
                    mx0.J(bz)
                } else {
                    Hr0.h(bz, 7, Ms.u)
                }
            }
            // Builds an RA from the SA fields.
            12 -> {
                with(target as SA) {
                    // Only when g is true and b is non-null does b become an absolute path under
                    // noBackupFilesDir; otherwise b is passed as is, including null.
                    val helper: SQLiteOpenHelper = if (g && b != null) {
                        val file = File(
                            a.noBackupFilesDir, b
                        )
                        RA(a, file.absolutePath, bd0(26), f, h)
                    } else {
                        RA(a, b, bd0(26), f,
                            h
                        )
                    }
                    // j decides write-ahead logging before the helper is returned.
                    helper.setWriteAheadLoggingEnabled(j)
                    helper
                }
            }
            // Returns the target itself, typed as a list.
            13 -> (target as List<*>)
            // Exceptions other than SSLPeerUnverifiedException propagate, and a non-list result
            // throws ClassCastException.
            14 -> try {
                (target as WA).a() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                Bv.a
            }
            15 -> kX.H((target as Mn).d())
            // Branches 16 and 17 both get the input method service from the context of a View held
            // by the target; 16 reads it from sT.b and 17 from XG.a.
            16 -> ((target as sT).b as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            17 -> (((target as XG).a) as View).context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // Sets r.x, and sets u on s only when s is non-null.
            18 -> {
                (target as tK).A.apply {
                    r.x = true
                    s?.u = true
                }
                Unit
            }
            // Makes four passes over the children of H.a. The first resets each child. The second
            // reads v on each child. After delegate.k().m0().b(), the third compares each child's
            // t() with its saved value. The fourth clears c on every child's v.
            19 -> {
                val delegate = target as zK
                val owner = delegate.H
                owner.k = 0
                val children = owner.a.v()
                val childCount = children.f
                if (childCount > 0) {
                    val content = children.a
                    var index = 0
                    // The do-while runs only after the count was checked to be above 0, so index 0
                    // exists.
                    do {
                        // j keeps the old k, which is compared with t() in the third pass.
                        val child = (content[index] as tK).A.r
                        child.j = child.k
                        child.k = Int.MAX_VALUE
                        child.u = false
                        // Only an n of 2 is changed; any other value is left alone.
                        if (child.n == 2) {
                            child.n = 3
                        }
                    } while (++index < childCount)
                }
                val currentOwner = delegate.H
                val ownerChildren = currentOwner.a.v()
                val ownerChildCount = ownerChildren.f
                if (ownerChildCount > 0) {
                    val content = ownerChildren.a
                    var index = 0
                    do {
                        (content[index] as tK).A.r.v
                    } while (++index < ownerChildCount)
                }
                delegate.k().m0().b()
                val layoutNode = currentOwner.a
                val placed = layoutNode.v()
                val placedCount = placed.f
                if (placedCount > 0) {
                    val content = placed.a
                    var index = 0
                    do {
                        val child = content[index] as tK
                        // K() and z() run once for each child whose t() differs from its saved j.
                        // If that t() is Int.MAX_VALUE, h0() also runs on the child.
                        if (child.A.r.j != child.t()) {
                            layoutNode.K()
                            layoutNode.z()
                            if (child.t() == Int.MAX_VALUE) {
                                child.A.r.h0()
                            }
                        }
                    } while (++index < placedCount)
                }
                // v() is fetched again after the calls above, rather than reusing the earlier
                // result.
                val updated = layoutNode.v()
                val updatedCount = updated.f
                if (updatedCount > 0) {
                    val content = updated.a
                    var index = 0
                    do {
                        val lines = (content[index] as tK).A.r.v
                        lines.c = false
                    } while (++index < updatedCount)
                }
                Unit
            }
            20 -> {
                (target as AK).apply {
                    a().b(t)
                }
                Unit
            }
            21 -> nM(target as Md0, Cv.a)
            22 -> (target as AM).a.let { BaseInputConnection(it, false) }
            // Clears f, then drains two pairs of parallel lists, d with e and b with c, pairing
            // entries at the same index. Entries whose node has p unset are skipped.
            23 -> {
                val lu = target as LU
                lu.f = false
                // The same set goes to every LU.b call, so an Lb that ends up in it from several
                // entries still gets v0() only once.
                val set = HashSet<Lb>()
                val d = lu.d
                val dCount = d.f
                val e = lu.e
                if (dCount > 0) {
                    val content = d.a
                    var index = 0
                    do {
                        val layoutNode = content[index] as tK
                        val n = e.a[index] as n80
                        // For the d list, the node passed on is z.f of each tK, not the tK itself.
                        val node = layoutNode.z.f as JU
                        if (node.p) {
                            LU.b(node, n, set)
                        }
                    } while (++index < dCount)
                }
                // The lists are cleared whether or not entries were skipped, so skipped entries
                // are dropped and not kept for a later call.
                d.h()
                e.h()
                val b = lu.b
                val bCount = b.f
                val c = lu.c
                if (bCount > 0) {
                    val content = b.a
                    var index = 0
                    do {
                        val node: JU = content[index] as Lb
                        val n = c.a[index] as n80
                        if (node.p) {
                            LU.b(node, n, set)
                        }
                    } while (++index < bCount)
                }
                b.h()
                c.h()
                // v0() runs only after all four lists have been cleared.
                for (lb in set) {
                    lb.v0()
                }
                Unit
            }
            24 -> (target as nW).c
            25 -> (target as qW).t0()
            26 -> {
                (target as YW).q?.J0()
                Unit
            }
            27 -> {
                // Uses the shared YW.H. The XA is invoked on it first, and then x is set from
                // r.d(u, w, v).
                val scope = YW.H
                (target as XA).invoke(scope)
                scope.x = scope.r.d(scope.u, scope.w, scope.v)
                Unit
            }
            // Groups the W10 entries into an HV keyed by a, or by HI(a, b) when b is non-null. For
            // two entries x and y with equal keys, x is stored first; y then meets x, and Hi.v0(x,
            // y) replaces it. Once the stored value is a MutableList, later entries are appended
            // to it.
            28 -> {
                val source = target as W10
                val hv = HV(source.a.size)
                val items = source.a
                val count = items.size
                for (index in 0 until count) {
                    val entry = items[index] as JJ
                    var value: Any = entry
                    val key: Any = if (entry.b != null) HI(entry.a, entry.b) else entry.a
                    // A negative slot marks a new key, and its bitwise inverse is the index
                    // written; for example, -4 gives index 3.
                    val slot = hv.d(key)
                    val isNew = slot < 0
                    // An existing slot that holds null is overwritten with the current entry, as
                    // if the entry were new.
                    val existing = if (isNew) null else hv.c[slot]
                    if (existing != null) {
                        value = if (existing is MutableList<*>) {
                            (existing as MutableList<Any>).also { it.add(value) }
                        } else {
                            Hi.v0(existing, value)
                        }
                    }
                    if (isNew) {
                        val insertAt = slot.inv()
                        hv.b[insertAt] = key
                        hv.c[insertAt] = value
                    } else {
                        hv.c[slot] = value
                    }
                }
                IV(hv)
            }
            else -> with(target as I50) {
                // True only when h(this) is non-null, its A() returns true and popupContentSize is
                // set.
                I50.h(this)?.A() == true && popupContentSize != null
            }
        }
    }
}
