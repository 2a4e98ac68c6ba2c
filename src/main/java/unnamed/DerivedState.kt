/*
 * Implements a lazily computed snapshot state whose result is recalculated only when the record
 * picked for the current snapshot is no longer valid. A recalculation records each state object
 * read, with its nesting level. When a read finds a valid record, it replays those stored
 * dependencies to the read observer instead. Observers from ObserverRegistry get start and done
 * calls around both paths.
 */
package unnamed

class DerivedState<T>(
    val calculation: () -> T,
    val policy: SnapshotPolicies<T>?
) : StateObjectImpl(), State<T> {
    /**
     * This is the head of the record chain that StateFactory.current picks from on every read;
     * assign replaces it.
     */
    var firstRecord: DerivedStateRecord<T> = DerivedStateRecord<T>()

    override val first: StateRecord
        get() = firstRecord

    @Suppress("UNCHECKED_CAST")
    override fun assign(newValue: StateRecord) {
        (newValue as DerivedStateRecord<T>).also { firstRecord = it }
    }

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            // The read is reported before any computing, so a tracking caller depends on this
            // state even if the calculation throws.
            val observer = StateFactory.currentSnapshot().readObserver
            observer?.invoke(this)
            val snapshot = StateFactory.currentSnapshot()
            // forceDerived is true so that a cached result still replays its dependencies to the
            // read observer.
            val result = calculateRecord(
                StateFactory.current(firstRecord, snapshot) as DerivedStateRecord<T>,
                snapshot,
                forceDerived = true,
                calculation
            )
            return result.result as T
        }

    @Suppress("UNCHECKED_CAST")
    fun calculateRecord(
        record: DerivedStateRecord<T>,
        snapshot: SnapshotState,
        forceDerived: Boolean,
        calculation: () -> T
    ): DerivedStateRecord<T> {
        var current = record
        // A valid record is returned without running calculation; with forceDerived false, nothing
        // else happens on this path.
        if (record.isValid(this, snapshot)) {
            if (forceDerived) {
                // Start calls here and done calls in the finally bracket the replay even when a
                // read observer throws.
                val observers = ObserverRegistry.current()
                val startCount = observers.size
                if (startCount > 0) {
                    val content = observers.content
                    var index = 0
                    do {
                        (content[index] as DerivedStateObserver).start()
                    } while (++index < startCount)
                }
                try {
                    // Report every stored dependency to the read observer at its nesting level
                    val deps = record.map
                    val nesting = CalculationNesting.level
                    var levelRef = nesting.get() as IntRef?
                    if (levelRef == null) {
                        levelRef = IntRef(0)
                        nesting.set(levelRef)
                    }
                    val nestedLevel = levelRef.element
                    val keys = deps.keys
                    val values = deps.values
                    val metadata = deps.metadata
                    // With fewer than two metadata words, lastIndex is negative and nothing is
                    // replayed.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var word = metadata[i]
                            // Words with no occupied slot are skipped whole; a slot counts as
                            // occupied when its metadata byte is below 128.
                            if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // maxByte is 8 for words before lastIndex and 7 at lastIndex; for
                                // i=0 and lastIndex=0, (0).inv() ushr 31 is 1, giving 7.
                                val maxByte = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until maxByte) {
                                    if (word and 0xFFL < 128L) {
                                        // Word i and byte j map to slot i*8+j; for example, i=2
                                        // and j=3 give slot 19.
                                        val slot = (i shl 3) + j
                                        val dependency = keys[slot] as StateObject
                                        // Each dependency is reported at its stored level plus the
                                        // current nesting level, so an enclosing derived state
                                        // records it at the right depth.
                                        levelRef.element = nestedLevel + values[slot]
                                        snapshot.readObserver?.invoke(dependency)
                                    }
                                    word = word shr 8
                                }
                                if (maxByte != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    levelRef.element = nestedLevel
                } finally {
                    val doneCount = observers.size
                    if (doneCount > 0) {
                        val content = observers.content
                        var index = 0
                        do {
                            (content[index] as DerivedStateObserver).done()
                        } while (++index < doneCount)
                    }
                }
            }
            return record
        }

        // This collects the reads of this calculation and becomes the record's map in either
        // branch below.
        val derivedSnapshotDeps: DerivedSnapshotDeps = DerivedSnapshotDeps()
        val nesting = CalculationNesting.level
        var levelRef = nesting.get() as IntRef?
        if (levelRef == null) {
            levelRef = IntRef(0)
            nesting.set(levelRef)
        }
        val nestedLevel = levelRef.element
        val observers = ObserverRegistry.current()
        val startCount = observers.size
        if (startCount > 0) {
            val content = observers.content
            var index = 0
            do {
                (content[index] as DerivedStateObserver).start()
            } while (++index < startCount)
        }
        val res: T
        try {
            // Raising the level by one marks reads inside calculation as nested under this derived
            // state.
            levelRef.element = nestedLevel + 1
            res = SnapshotObserving.observe(
                calculation,
                DependencyRecorder(nestedLevel, 0, this, levelRef, derivedSnapshotDeps)
            )
            levelRef.element = nestedLevel
        } finally {
            val doneCount = observers.size
            if (doneCount > 0) {
                val content = observers.content
                var index = 0
                do {
                    (content[index] as DerivedStateObserver).done()
                } while (++index < doneCount)
            }
        }

        val lock = StateFactory.lock
        synchronized(lock) {
            val currentSnapshot = StateFactory.currentSnapshot()
            val previous = record.result
            val policy = this.policy
            // Keep the old record when the policy treats the new result as equivalent
            if (previous !== DerivedStateRecord.Unset && policy != null && policy.equivalent(res, previous as T)) {
                // When the policy finds the results equivalent, only the map and hash are
                // refreshed in place, and the old result object is kept.
                record.map = derivedSnapshotDeps
                record.resultHash = record.readableHash(this, currentSnapshot)
            } else {
                // Otherwise a new record from the chain takes the new result and becomes the
                // returned record.
                val newRecord = StateFactory.newRecord<T>(this.firstRecord, this, currentSnapshot) as DerivedStateRecord<T>
                newRecord.map = derivedSnapshotDeps
                newRecord.resultHash = newRecord.readableHash(this, currentSnapshot)
                newRecord.result = res
                current = newRecord
            }
        }

        // Only the outermost calculation, at level 0, stamps the returned record with the current
        // snapshot's id and write count.
        val outerLevel = CalculationNesting.level.get() as IntRef?
        if (outerLevel != null && outerLevel.element == 0) {
            StateFactory.currentSnapshot().notifyObjectsInitialized()
            synchronized(lock) {
                val currentSnapshot = StateFactory.currentSnapshot()
                current.validSnapshotId = currentSnapshot.id
                current.validSnapshotWriteCount = currentSnapshot.writeCount
            }
        }

        return current
    }

    @Suppress("UNCHECKED_CAST")
    fun currentRecord(): DerivedStateRecord<T> {
        val snapshot = StateFactory.currentSnapshot()
        // Unlike value, this neither reports a read nor replays dependencies, because forceDerived
        // is false.
        return calculateRecord(
            StateFactory.current(firstRecord, snapshot) as DerivedStateRecord<T>,
            snapshot,
            false,
            calculation
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        StateFactory.current(firstRecord)
        val stateRecord = StateFactory.current(firstRecord) as DerivedStateRecord<T>
        val result =
            if (stateRecord.isValid(this, StateFactory.currentSnapshot()))
                stateRecord.result.toString()
            else "<Not calculated>"
        return "DerivedState(value=$result)@${hashCode()}"
    }
}
