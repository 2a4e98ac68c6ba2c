/*
 * Turns single saved values, often lists of parts, back into typed objects, with the conversion
 * chosen by the kind each ValueConverter holds. Style, range, offset and unit branches rebuild
 * nested parts through the private restore helpers and the ConverterRegistry savers, while kinds
 * 23 to 28 turn a SelectionSpan into a DeleteAroundCommand sized by the distance to a nearby
 * boundary. The companion holds one shared instance per kind. An argument of the wrong type fails
 * with a ClassCastException, and a required part that is null fails with a NullPointerException.
 */
package unnamed

import android.content.res.Resources

/**
 * Single-argument converters; [kind] selects the conversion that [invoke] performs.
 */
class ValueConverter(code: Int, @JvmField val kind: Int) : LiteEnum(code), ValueChangeHandler {
    /**
     * Kind is read on every call, so one class serves every converter; any kind outside 0 to 28
     * falls through to the last branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Expects the saved parts of a text style in fixed order; entry 5 is never read and
            // null goes in its place. Entries 0, 1, 7 and 11 must restore to a value or the !!
            // throws, while the others may come back null.
            val list = arg as List<Any?>
            TextStyleValue(
                (restoreNonNull(list[0], ConverterRegistry.colorSaver) as ColorValue?)!!.colorBits,
                (restoreNonNull(list[1], ConverterRegistry.unitSaver) as PackedLongs?)!!.packedValue,
                restoreValue(list[2], ConverterRegistry.weightSaver) as WeightValue?,
                list[3] as SlantStyle?,
                list[4] as SynthesisFlags?,
                null,
                list[6] as String?,
                (restoreNonNull(list[7], ConverterRegistry.unitSaver) as PackedLongs?)!!.packedValue,
                restoreValue(list[8], ConverterRegistry.shiftSaver) as ShiftValue?,
                restoreValue(list[9], ConverterRegistry.offsetSaver) as ValueOffset?,
                restoreValue(list[10], ConverterRegistry.localeSaver) as LocaleGroup?,
                (restoreNonNull(list[11], ConverterRegistry.colorSaver) as ColorValue?)!!.colorBits,
                restoreValue(list[12], ConverterRegistry.drawStateSaver) as DrawState?,
                restoreValue(list[13], ConverterRegistry.shadowSaver) as ShadowValue?
            )
        }
        1 -> {
            // Wraps the raw Int unchanged.
            DrawState(arg as Int)
        }
        2 -> {
            // Entries are read as any Number, so an Int such as 3 becomes 3.0f.
            val pair = arg as List<Float>
            ValueOffset(
                (pair[0] as Number).toFloat(),
                (pair[1] as Number).toFloat()
            )
        }
        3 -> {
            // Both entries must restore through the unit saver, otherwise the !! throws.
            val pair = arg as List<Any>
            IndentValues(
                (restoreNonNull(pair[0], ConverterRegistry.unitSaver) as PackedLongs?)!!.packedValue,
                (restoreNonNull(pair[1], ConverterRegistry.unitSaver) as PackedLongs?)!!.packedValue
            )
        }
        4 -> {
            // Each of the four entries restores to a style, or stays null when saved as null or
            // false.
            val pair = arg as List<Any?>
            TextLinkStyles(
                restoreValue(pair[0], ConverterRegistry.styleSaver) as TextStyleValue?,
                restoreValue(pair[1], ConverterRegistry.styleSaver) as TextStyleValue?,
                restoreValue(pair[2], ConverterRegistry.styleSaver) as TextStyleValue?,
                restoreValue(pair[3], ConverterRegistry.styleSaver) as TextStyleValue?
            )
        }
        5 -> {
            // Takes two non-null Ints and packs them into one value for the range.
            val pair = arg as List<Any>
            TextRange(HashUtils.packInts((pair[0] as Int?)!!, (pair[1] as Int?)!!))
        }
        6 -> {
            // A saved false stands for an unspecified unit; otherwise the list holds the amount
            // first and a UnitKind second, whose typeBits are packed together with the amount.
            if (arg == false) {
                PackedLongs(PackedLongs.unspecifiedBits)
            } else {
                val pair = arg as List<Any>
                val amount = (pair[0] as Float?)!!
                PackedLongs(
                    ValueMasks.packValue(
                        (pair[1] as UnitKind?)!!.typeBits,
                        amount
                    )
                )
            }
        }
        7 -> {
            // A null argument throws here instead of producing an empty annotation.
            UrlAnnotation((arg as String?)!!)
        }
        8 -> {
            VerbatimAnnotation((arg as String?)!!)
        }
        9 -> {
            (arg as IntSizeHolder).value
        }
        10 -> {
            // Height from the bounds, e.g. top 20 and bottom 70 give 50.
            val r = (arg as IntSizeHolder).bounds
            r.bottom - r.top
        }
        11 -> {
            // toInt truncates, so 3.9 becomes 3.
            ValueIndex((arg as Number).toInt())
        }
        12 -> {
            // True when the mode does not match 2.
            !CollectionSizes.matches((arg as StateItem).mode, 2)
        }
        13 -> {
            // An unspecified packed offset maps to the shared unspecified size instead of being
            // split into two parts.
            val offset = (arg as DownloadEvent).packedOffset
            if (HashUtils.isSpecified(offset)) {
                OffsetSize(DownloadEvent.firstOf(offset), DownloadEvent.secondOf(offset))
            } else {
                OffsetDefaults.unspecifiedSize
            }
        }
        14 -> {
            val offsetSize = arg as OffsetSize
            // Builds a DownloadEvent by packing the two floats of an OffsetSize.
            DownloadEvent(HashUtils.packFloats(offsetSize.first, offsetSize.second))
        }
        // True only when entry() returns a non-null entry whose active flag is true; a null entry
        // gives false.
        15 -> {
            (arg as EntryOwner).entry()?.active == true
        }
        16 -> {
            // True only for a null argument.
            arg == null
        }
        17 -> {
            val index = arg as ScopeItem?
            Unit
        }
        18 -> {
            val item = arg as ScopeItem?
            Unit
        }
        19 -> {
            val context = arg as JsonContext?
            Unit
        }
        20 -> {
            val tag = arg as TagScope?
            Unit
        }
        21 -> {
            // Masks uiMode with 48 and is true only when exactly 32 remains, e.g. 33 masks to 32
            // and gives true, while 17 masks to 16 and gives false.
            val cfg = arg as Resources
            (cfg.configuration.uiMode and 48) == 32
        }
        22 -> {
            // Sets four keyframes: value 1 at positions 0 and 499, then 0 at 500 and 999, so the
            // value holds at 1, drops at 500 and stays at 0.
            val ani = arg as KeyframeConfig
            ani.keyframeAt(1.0f, 0)
            ani.keyframeAt(1.0f, 499)
            ani.keyframeAt(0.0f, 500)
            ani.keyframeAt(0.0f, 999)
            Unit
        }
        23 -> {
            val span = arg as SelectionSpan
            // Only the low 32 bits of selection serve as the offset, here and in kinds 24 to 28.
            // Deletes back to the previous character boundary, e.g. offset 10 with a previous
            // boundary of 9 gives DeleteAroundCommand(1, 0).
            val start = span.selection
            val text = span.content
            DeleteAroundCommand(
                (start and 0xffffffffL).toInt() - ComposeLayoutHelper.previousCharOffset(
                    (start and 0xffffffffL).toInt(),
                    text.text
                ), 0
            )
        }
        24 -> {
            val span = arg as SelectionSpan
            val text = span.content
            val start = span.selection
            // A result of -1 means no next character, so nothing is deleted and the result is
            // null; otherwise the forward count is boundary minus offset, e.g. 12 minus 10 gives
            // 2.
            val offset = ComposeLayoutHelper.nextCharOffset((start and 0xffffffffL).toInt(), text.text)
            if (offset != -1) {
                DeleteAroundCommand(
                    0,
                    offset - (span.selection and 0xffffffffL).toInt()
                )
            } else {
                null
            }
        }
        25 -> {
            val span = arg as SelectionSpan
            // A null word boundary makes the whole result null through let; otherwise deletes back
            // to that boundary.
            span.previousWordOffset()?.let {
                DeleteAroundCommand((span.selection and 0xffffffffL).toInt() - it, 0)
            }
        }
        26 -> {
            val span = arg as SelectionSpan
            // Like the previous kind but deletes forward to the next word boundary.
            span.nextWordOffset()?.let {
                DeleteAroundCommand(0, it - (span.selection and 0xffffffffL).toInt())
            }
        }
        27 -> {
            val span = arg as SelectionSpan
            // Deletes back to the line start, or gives null when there is none.
            span.lineStartOffset()?.let {
                DeleteAroundCommand((span.selection and 0xffffffffL).toInt() - it, 0)
            }
        }
        28 -> {
            val span = arg as SelectionSpan
            // Deletes forward up to the line end, or gives null when there is none.
            span.lineEndOffset()?.let {
                DeleteAroundCommand(0, it - (span.selection and 0xffffffffL).toInt())
            }
        }
        else -> {
            // Reached by kind 29: the list holds a Float and then a Boolean, where true chooses
            // vertical direction.
            val pair = arg as List<*>
            RoundedOffset(
                if (pair[1] as Boolean) TextDirection.Vertical else TextDirection.Horizontal,
                pair[0] as Float
            )
        }
    }

    companion object {
        /**
         * Every instance passes code 1 to LiteEnum and differs only by kind; Converter29 has no
         * branch of its own and uses the else branch.
         */
        @JvmField val Converter0 = ValueConverter(1, 0)
        @JvmField val Converter1 = ValueConverter(1, 1)
        @JvmField val Converter2 = ValueConverter(1, 2)
        @JvmField val Converter3 = ValueConverter(1, 3)
        @JvmField val Converter4 = ValueConverter(1, 4)
        @JvmField val Converter5 = ValueConverter(1, 5)
        @JvmField val Converter6 = ValueConverter(1, 6)
        @JvmField val Converter7 = ValueConverter(1, 7)
        @JvmField val Converter8 = ValueConverter(1, 8)
        @JvmField val Converter9 = ValueConverter(1, 9)
        @JvmField val Converter10 = ValueConverter(1, 10)
        @JvmField val Converter11 = ValueConverter(1, 11)
        @JvmField val Converter12 = ValueConverter(1, 12)
        @JvmField val Converter13 = ValueConverter(1, 13)
        @JvmField val Converter14 = ValueConverter(1, 14)
        @JvmField val Converter15 = ValueConverter(1, 15)
        @JvmField val Converter16 = ValueConverter(1, 16)
        @JvmField val Converter17 = ValueConverter(1, 17)
        @JvmField val Converter18 = ValueConverter(1, 18)
        @JvmField val Converter19 = ValueConverter(1, 19)
        @JvmField val Converter20 = ValueConverter(1, 20)
        @JvmField val Converter21 = ValueConverter(1, 21)
        @JvmField val Converter22 = ValueConverter(1, 22)
        @JvmField val Converter23 = ValueConverter(1, 23)
        @JvmField val Converter24 = ValueConverter(1, 24)
        @JvmField val Converter25 = ValueConverter(1, 25)
        @JvmField val Converter26 = ValueConverter(1, 26)
        @JvmField val Converter27 = ValueConverter(1, 27)
        @JvmField val Converter28 = ValueConverter(1, 28)
        @JvmField val Converter29 = ValueConverter(1, 29)
    }
}

// Restores a saved value; a saved `false` only counts as absent for savers other than NonNullSaver.
private fun restoreNonNull(value: Any?, saver: NonNullSaver): Any? =
    if ((value == false && saver !is NonNullSaver) || value == null) {
        null
    } else {
        (saver.restorer as ValueChangeHandler).invoke(value)
    }

// Restores a saved value; `null` and `false` both mean absent.
private fun restoreValue(value: Any?, saver: SimpleSaver): Any? =
    if (value == false || value == null) {
        null
    } else {
        (saver.restorer as ValueChangeHandler).invoke(value)
    }
