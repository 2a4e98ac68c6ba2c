/*
 * A value type for a pointer icon identified by an integer type. Equality and hash code depend
 * only on that integer.
 */
package unnamed

class PointerIconType(@JvmField val type: Int) : PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val cls: Class<*>? = other?.javaClass
        // The exact class is compared, so a subclass instance never equals a PointerIconType, even
        // with the same type.
        if (PointerIconType::class.java != cls) {
            return false
        }
        return type == (other as PointerIconType).type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return HashUtils.appendClosing(StringBuilder("AndroidPointerIcon(type="), type, ')')
    }
}
