/*
 * Single-argument callback whose behaviour is chosen by kind, with one shared companion instance
 * for each kind from 0 to 29. Some kinds act on layout objects, such as invalidating a layer or
 * relayouting, remeasuring or refreshing a node, and most of these first check that the node is
 * attached or its owner scope is valid. Other kinds restore saved state: from a list, a primitive
 * or false they rebuild annotated text, ranges, links, colors, offsets, locales, paragraph styles
 * or shadows. Nested fields are passed to restorers taken from Savers and cast to Callback.
 */
package unnamed

import java.util.Locale

/**
 * kind selects the branch that invoke runs, and every companion instance passes 1 as the arity to
 * LambdaBase.
 */
class SlotOp(arity: Int, @JvmField val kind: Int) : LambdaBase(arity), Callback {
    companion object {
        /**
         * Each opN holds kind N, so opN.invoke runs branch N; op29 has no branch of its own and
         * falls to the else branch, which restores a shadow.
         */
        @JvmField val op0 = SlotOp(1, 0)

        @JvmField
        val op1 = SlotOp(1, 1)

        @JvmField
        val op2 = SlotOp(1, 2)

        @JvmField
        val op3 = SlotOp(1, 3)

        @JvmField
        val op4 = SlotOp(1, 4)

        @JvmField
        val op5 = SlotOp(1, 5)

        @JvmField
        val op6 = SlotOp(1, 6)

        @JvmField
        val op7 = SlotOp(1, 7)

        @JvmField
        val op8 = SlotOp(1, 8)

        @JvmField
        val op9 = SlotOp(1, 9)

        @JvmField
        val op10 = SlotOp(1, 10)

        @JvmField
        val op11 = SlotOp(1, 11)

        @JvmField
        val op12 = SlotOp(1, 12)

        @JvmField
        val op13 = SlotOp(1, 13)

        @JvmField
        val op14 = SlotOp(1, 14)

        @JvmField
        val op15 = SlotOp(1, 15)

        @JvmField
        val op16 = SlotOp(1, 16)

        @JvmField
        val op17 = SlotOp(1, 17)

        @JvmField
        val op18 = SlotOp(1, 18)

        @JvmField
        val op19 = SlotOp(1, 19)

        @JvmField
        val op20 = SlotOp(1, 20)

        @JvmField
        val op21 = SlotOp(1, 21)

        @JvmField
        val op22 = SlotOp(1, 22)

        @JvmField
        val op23 = SlotOp(1, 23)

        @JvmField
        val op24 = SlotOp(1, 24)

        @JvmField
        val op25 = SlotOp(1, 25)

        @JvmField
        val op26 = SlotOp(1, 26)

        @JvmField
        val op27 = SlotOp(1, 27)

        @JvmField
        val op28 = SlotOp(1, 28)

        @JvmField
        val op29 = SlotOp(1, 29)
    }

    /**
     * If p1 has the wrong type, a cast throws ClassCastException, and a required element that is
     * missing throws NullPointerException from !!.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                (p1 as Number).toLong()
                Unit
            }

            1 -> {
                (p1 as NodeWrapper).layer?.invalidate()
                Unit
            }

            2 -> {
                val mVar = p1 as NodeWrapper
                // Kind 2 does nothing unless the owner scope is still valid.
                if (mVar.isValidOwnerScope()) {
                    val newConfig = mVar.layerProperties
                    // Without layer properties there is nothing to compare, so the parameters are
                    // updated without a relayout check.
                    if (newConfig == null) {
                        mVar.updateLayerParameters(true)
                    } else {
                        // The nine transform fields are copied into the shared temporary holder
                        // before updateLayerParameters runs, so the holder keeps the old values to
                        // compare with newConfig after the update.
                        val refHolder = NodeWrapper.tmpLayerProperties
                        refHolder.scaleX = newConfig.scaleX
                        refHolder.scaleY = newConfig.scaleY
                        refHolder.translationX = newConfig.translationX
                        refHolder.translationY = newConfig.translationY
                        refHolder.rotationX = newConfig.rotationX
                        refHolder.rotationY = newConfig.rotationY
                        refHolder.rotationZ = newConfig.rotationZ
                        refHolder.cameraDistance = newConfig.cameraDistance
                        refHolder.transformOrigin = newConfig.transformOrigin
                        mVar.updateLayerParameters(true)
                        // If any of the nine fields changed, for example scaleX going from 1f to
                        // 2f, the node's position as seen by coordinate readers may have moved, so
                        // readers are notified and a relayout is scheduled.
                        if (refHolder.scaleX != newConfig.scaleX || refHolder.scaleY != newConfig.scaleY || refHolder.translationX != newConfig.translationX || refHolder.translationY != newConfig.translationY || refHolder.rotationX != newConfig.rotationX || refHolder.rotationY != newConfig.rotationY || refHolder.rotationZ != newConfig.rotationZ || refHolder.cameraDistance != newConfig.cameraDistance || refHolder.transformOrigin != newConfig.transformOrigin) {
                            val mVar2 = mVar.node
                            val ak = mVar2.layoutState
                            // Readers are notified only when at least one exists, and a pending
                            // layout or lookahead layout is run first through relayout(false).
                            if (ak.coordinateReaders > 0) {
                                if (ak.layoutPending || ak.lookaheadLayoutPending) {
                                    mVar2.relayout(false)
                                }
                                ak.measureDelegate.notifyCoordinateReaders()
                            }
                            val l = mVar2.owner
                            // A node without an owner is not queued, and needsRelayout stays
                            // unchanged.
                            if (l != null) {
                                (l.layoutScheduler.relayoutQueue.nodes as NodeSet).add(mVar2)
                                mVar2.needsRelayout = true
                                l.requestMeasureAndLayout(null)
                            }
                        }
                    }
                }
                Unit
            }

            3 -> {
                val rYVar = p1 as NodeScope
                // Kind 3 refreshes the node only while its owner scope is valid.
                if (rYVar.isValidOwnerScope()) {
                    val mVar2 = rYVar.node
                    mVar2.refresh()
                }
                Unit
            }

            4 -> {
                (p1 as OwnerScope).isValidOwnerScope()
                    .let { !it }
            }

            5, 6 -> {
                val mVar2 = p1 as TreeNode
                // Kinds 5 and 6 do the same thing: relayout(false), but only for an attached node,
                // so a detached node is skipped.
                if (mVar2.isAttached()) {
                    mVar2.relayout(false)
                }
                Unit
            }

            7, 8 -> {
                val mVar3 = p1 as TreeNode
                // Kinds 7 and 8 run the lookahead relayout, also only for an attached node.
                if (mVar3.isAttached()) {
                    mVar3.lookaheadRelayout(false)
                }
                Unit
            }

            9 -> {
                val mVar4 = p1 as TreeNode
                // Kind 9 remeasures the lookahead pass and kind 10 the main pass, each through its
                // defaults helper with the same arguments, and only while the node is attached.
                if (mVar4.isAttached()) {
                    TreeNode.lookaheadRemeasureWithDefaults(mVar4, false, 7)
                }
                Unit
            }

            10 -> {
                val mVar5 = p1 as TreeNode
                if (mVar5.isAttached()) {
                    TreeNode.remeasureWithDefaults(mVar5, false, 7)
                }
                Unit
            }

            11 -> {
                val mVar6 = p1 as TreeNode
                if (mVar6.isAttached()) {
                    mVar6.refresh()
                }
                Unit
            }

            12 -> {
                val layoutModifier = p1 as ModifierEntry
                Unit
            }

            13 -> {
                val hostView = p1 as HostView
                // Kind 13 refreshes the view's content only while it is attached to a window.
                if (hostView.isAttachedToWindow) {
                    hostView.refreshContent()
                }
                Unit
            }

            14 -> {
                val jVar = p1 as PointerEntry
                Unit
            }

            15 -> {
                // Kind 15 wraps the saved map in SavedStateMap, and kind 16 returns its argument
                // unchanged.
                SavedStateMap(p1 as Map<*, *>)
            }

            16 -> {
                p1
            }

            17 -> {
                // Kind 17 reads the list as text at index 0 and the saved range lists at indexes
                // 1, 2 and 3, where false or null at 1 to 3 means absent; for example ["Hi",
                // false, null, null] gives AnnotatedText("Hi", null, null, null).
                val seq = p1 as List<Any?>
                val spansValue = seq[1]
                val animationsVm = Savers.rangeListSaver
                val location = if (spansValue == false || spansValue == null) {
                    null
                } else {
                    (animationsVm.restorer as Callback).invoke(spansValue) as List<AnnotatedRange>?
                }
                val paragraphsValue = seq[2]
                val animationId = if (paragraphsValue == false || paragraphsValue == null) {
                    null
                } else {
                    (animationsVm.restorer as Callback).invoke(paragraphsValue) as List<AnnotatedRange>?
                }
                // The text is required, so a null at index 0 throws.
                val text = (seq[0] as String?)!!
                // Empty restored lists at indexes 1 and 2 become null, but the list from index 3
                // is kept even when it is empty.
                val lineAnimations = if (location.isNullOrEmpty()) null else location
                val segments =
                    if (animationId.isNullOrEmpty()) null else animationId
                val annotationsValue = seq[3]
                val animationDetails = if (annotationsValue != false && annotationsValue != null) {
                    (animationsVm.restorer as Callback).invoke(annotationsValue) as List<AnnotatedRange>?
                } else {
                    null
                }
                AnnotatedText(text, lineAnimations, segments, animationDetails)
            }

            18 -> {
                val entries = p1 as List<Any?>
                val direction = Savers.rangeSaver
                // Kind 18 restores each element with rangeSaver; a false or null element, or one
                // that restores to null, fails the !! below.
                entries.map {
                    val range = if (it == false || it == null) {
                        null
                    } else {
                        (direction.restorer as Callback).invoke(it) as AnnotatedRange?
                    }
                    range!!
                }
            }

            19 -> {
                val events = p1 as List<Any?>
                // Kind 19 reads index 0 as the stored kind, index 1 as the item, indexes 2 and 3
                // as Ints and index 4 as a String, and all of these except the item must be
                // non-null.
                val group = (events[0] as AnnotationKind?)!!
                val fontFamily = (events[2] as Int?)!!
                val streamId = (events[3] as Int?)!!
                val render = (events[4] as String?)!!
                // the stored kind selects the saver that restores the item
                val easing: Any = when (group.ordinal) {
                    // For ordinals 0 to 5, index 1 goes through that ordinal's own saver; a false
                    // or null item, or one the saver restores to null, throws at !!.
                    0 -> {
                        val x = events[1]
                        val filter = Savers.paragraphSaver
                        var inputText: ParagraphStyleData? = null
                        if (x != false && x != null) {
                            inputText = (filter.restorer as Callback).invoke(x) as ParagraphStyleData?
                        }
                        inputText!!
                    }

                    1 -> {
                        val description = events[1]
                        val response = Savers.spanSaver
                        var inputText2: SpanStyleData? = null
                        if (description != false && description != null) {
                            inputText2 = (response.restorer as Callback).invoke(description) as SpanStyleData?
                        }
                        inputText2!!
                    }

                    2 -> {
                        val la = events[1]
                        val speechSaver = Savers.speechAnnotationSaver
                        var speech: SpeechAnnotation? = null
                        if (la != false && la != null) {
                            speech = (speechSaver.restorer as Callback).invoke(la) as SpeechAnnotation?
                        }
                        speech!!
                    }

                    3 -> {
                        val a = events[1]
                        val targetSaver = Savers.urlTargetSaver
                        var target: UrlTarget? = null
                        if (a != false && a != null) {
                            target = (targetSaver.restorer as Callback).invoke(a) as UrlTarget?
                        }
                        target!!
                    }

                    4 -> {
                        val startDescription = events[1]
                        val highlight = Savers.urlLinkSaver
                        var rawHighlight: UrlLink? = null
                        if (startDescription != false && startDescription != null) {
                            rawHighlight = (highlight.restorer as Callback).invoke(startDescription) as UrlLink?
                        }
                        rawHighlight!!
                    }

                    5 -> {
                        val lnHeight = events[1]
                        val clickableSaver = Savers.clickableLinkSaver
                        var clickable: ClickableLink? = null
                        if (lnHeight != false && lnHeight != null) {
                            clickable = (clickableSaver.restorer as Callback).invoke(lnHeight) as ClickableLink?
                        }
                        clickable!!
                    }

                    6 -> {
                        // Ordinal 6 keeps the item as a raw String without a saver, and any higher
                        // ordinal throws NoWhenBranchMatchedException.
                        val lineHeightFactor = events[1]
                        (lineHeightFactor as String?)!!
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                AnnotatedRange(easing, fontFamily, streamId, render)
            }

            20 -> {
                // Kind 20 wraps a saved Float.
                BaselineOffset(p1 as Float)
            }

            21 -> {
                val uk = p1 as List<Any?>
                // Kinds 21 and 24 read the same layout, a required string at index 0 and optional
                // styles at index 1, and differ only in building ClickableLink or UrlLink.
                val f = (uk[0] as String?)!!
                val stylesValue = uk[1]
                val fVar = Savers.linkStylesSaver
                var styles: LinkStyles? = null
                if (stylesValue != false && stylesValue != null) {
                    styles = (fVar.restorer as Callback).invoke(stylesValue) as LinkStyles?
                }
                ClickableLink(f, styles)
            }

            22 -> {
                // Kind 22 treats false as an unspecified color; any other value must be an Int,
                // which colorFromArgb converts.
                if (p1 == false) {
                    ColorValue(ColorValue.UNSPECIFIED)
                } else {
                    ColorValue(Conversions.colorFromArgb(p1 as Int))
                }
            }

            23 -> {
                // Kind 23 wraps a saved Int.
                WeightValue(p1 as Int)
            }

            24 -> {
                val hx = p1 as List<Any?>
                val b4 = (hx[0] as String?)!!
                val stylesValue = hx[1]
                val e = Savers.linkStylesSaver
                var g41: LinkStyles? = null
                if (stylesValue != false && stylesValue != null) {
                    g41 = (e.restorer as Callback).invoke(stylesValue) as LinkStyles?
                }
                UrlLink(b4, g41)
            }

            25 -> {
                val list = p1 as List<Any?>
                // Kind 25 restores each element with localeItemSaver, and a missing or
                // null-restoring element throws; for example an empty list gives LocaleItems of an
                // empty list.
                val items = list.map {
                    val localeSaver = Savers.localeItemSaver
                    val item = if (it == false || it == null) {
                        null
                    } else {
                        (localeSaver.restorer as Callback).invoke(it) as LocaleItem?
                    }
                    item!!
                }
                LocaleItems(items)
            }

            26 -> {
                val tag = p1 as String
                // Kind 26 turns the saved tag into a Locale through the current LocaleSource.
                val locale: Locale = LocaleSource.current.fromTag(tag)
                LocaleItem(locale)
            }

            27 -> {
                if (p1 == false) {
                    // A stored false restores to this fixed packed value; otherwise index 0 and
                    // index 1 must be non-null Floats, which packFloats combines into one Long.
                    OffsetValue(9205357640488583168L)
                } else {
                    val coordinates = p1 as List<Any?>
                    val x = (coordinates[0] as Float?)!!
                    val y = (coordinates[1] as Float?)!!
                    OffsetValue(Packing.packFloats(x, y))
                }
            }

            28 -> {
                val locale = p1 as List<Any?>
                // Kind 28 reads the alignment and direction at indexes 0 and 1, both required,
                // then the unit at 2 and the indent at 3.
                val a = (locale[0] as AlignValue?)!!
                val b = (locale[1] as DirectionValue?)!!
                val c = locale[2]
                val unitSaver = Savers.unitSaver
                // Because && binds tighter than ||, null always counts as missing, while false
                // counts as missing only when unitSaver is not a ValueClassSaver; for example c =
                // false with a ValueClassSaver still reaches the restorer. A missing unit throws
                // at !!.
                val d = (if (c == false && unitSaver !is ValueClassSaver || c == null) {
                    null
                } else {
                    (unitSaver.restorer as Callback).invoke(c) as UnitValue?
                })!!
                val indentValue = locale[3]
                val indentSaver = Savers.indentSaver
                var h: IndentSpec? = null
                if (indentValue != false && indentValue != null) {
                    h = (indentSaver.restorer as Callback).invoke(indentValue) as IndentSpec?
                }
                // Only the alignment, direction, packed unit and indent come from the saved list,
                // and the remaining constructor arguments are the fixed values shown.
                ParagraphStyleData(a.value, b.value, d.packed, h, null, null, 0, Int.MIN_VALUE, null)
            }

            else -> {
                // The else branch reads the color at index 0, the offset at 1 and the blur radius
                // at 2, and treats false the same way as kind 28: it is passed to the restorer
                // only when that saver is a ValueClassSaver, while null always throws.
                val c = p1 as List<Any?>
                val colorSaver = Savers.colorSaver
                val b = c[0].let { times ->
                    if (times == false && colorSaver !is ValueClassSaver || times == null) {
                        null
                    } else {
                        (colorSaver.restorer as Callback).invoke(times) as ColorValue?
                    }
                }!!
                val offsetSaver = Savers.offsetSaver
                val ak = c[1].let { snapshotId ->
                    if (snapshotId == false && offsetSaver !is ValueClassSaver || snapshotId == null) {
                        null
                    } else {
                        (offsetSaver.restorer as Callback).invoke(snapshotId) as OffsetValue?
                    }
                }!!
                val blurRadius = (c[2] as Float?)!!
                // The shadow stores the color and offset as their packed Longs together with the
                // required Float blur radius.
                ShadowSpec(b.packed, ak.packed, blurRadius)
            }
        }
    }
}
