/*
 * Per-node pointer bookkeeping for a tree of input nodes, each wrapping a filter node and its
 * pointer-input delegates. updatePointers runs first for an event: it updates children through the
 * superclass, copies changes for tracked ids into local coordinates, drops ids that vanished, and
 * builds a tracker whose event type follows active-state transitions. dispatchMainPass then gives
 * that tracker to the delegates in an Initial stage before the children and a Main stage after
 * them, while dispatchCancel sends a Final stage and clears per-event state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputNode extends AbstractNode {
   /**
    * Head node whose delegate chain is walked in every pass; while it is detached, updatePointers
    * returns true early and neither dispatch method calls any delegate.
    */
   public final BaseNode pointerInputFilter;
   /**
    * Ids this node tracks; they occupy the first size slots of keys and are matched by value in
    * linear scans.
    */
   public final PointerIdList pointerIds;
   /**
    * Local-coordinate copies of the event's changes, keyed by pointer id; when it is empty both
    * dispatch methods skip all delegate calls.
    */
   public final PointerEventList pointerEvents;
   /**
    * Tracker from the latest updatePointers; the next call compares its pointer positions against
    * it, and both dispatch methods need it non-null.
    */
   public PointerEventTracker result;
   /**
    * isActive is cleared at each event end; wasActive and wasFinal keep the previous event's
    * active flag and whether its type had state 5.
    */
   public boolean isActive;
   public boolean wasFinal;
   public boolean wasActive;
   /**
    * Converter taken from a PlayerCallback delegate during updatePointers; it must be set before
    * dispatching and dispatchCancel clears it.
    */
   public Density density;

   public PointerInputNode(BaseNode filter) {
      super(2);
      this.pointerInputFilter = filter;
      PointerIdList ids = new PointerIdList(4, (byte)0);
      ids.keys = new long[2];
      this.pointerIds = ids;
      this.pointerEvents = new PointerEventList(2);
      this.isActive = true;
      this.wasFinal = true;
   }

   @Override
   public final boolean updatePointers(PointerEventList changes, MeasureScope coordinates, Bounds event, boolean isInBounds) {
      // Children are updated first through the superclass, and their result is combined with this
      // node's own comparison at the end.
      boolean childChanged = super.updatePointers(changes, coordinates, event, isInBounds);
      BaseNode node = this.pointerInputFilter;
      // A detached filter counts as changed, and the copy and tracker steps are skipped, so the
      // stored result stays as it was.
      if (!node.attached) {
         return true;
      }

      // Walk the filter node and its pointer-input delegates.
      NodeStack stack = null;
      // Depth-first walk: a DelegatingNode with the 16 kind bit moves straight into its matching
      // child when there is exactly one; with two or more, all of them are pushed and the next
      // node is popped from the stack. If several PlayerCallback delegates are reached, density is
      // taken from the last one.
      while (node != null) {
         if (node instanceof PlayerCallback) {
            this.density = NodeTraversal.createInputNode((PlayerCallback)node, 16);
         } else if ((node.kindMask & 16) != 0 && node instanceof DelegatingNode) {
            BaseNode child = ((DelegatingNode)node).child;
            int matches = 0;
            for (; child != null; child = child.next) {
               if ((child.kindMask & 16) != 0) {
                  if (++matches == 1) {
                     node = child;
                  } else {
                     if (stack == null) {
                        stack = new NodeStack(new BaseNode[16]);
                     }

                     if (node != null) {
                        stack.push(node);
                        node = null;
                     }

                     stack.push(child);
                  }
               }
            }

            if (matches == 1) {
               continue;
            }
         }

         node = NodeTraversal.popNext(stack);
      }

      PointerEventList events = this.pointerEvents;
      PointerIdList ids = this.pointerIds;
      int changeCount = changes.size();
      // Copy tracked changes with positions converted to local coordinates.
      for (int index = 0; index < changeCount; ++index) {
         long pointerId = changes.getId(index);
         SourceInfo change = (SourceInfo)changes.get(index);
         // Untracked ids and changes whose start or position is unspecified are skipped, so they
         // never reach the delegates.
         if (ids.contains(pointerId)) {
            long start = change.start;
            if (DownloadEvent.isSpecified(start)) {
               long position = change.position;
               if (DownloadEvent.isSpecified(position)) {
                  List history = change.children;
                  List empty = EmptyList.INSTANCE;
                  // A null history is read as empty.
                  if (history == null) {
                     history = empty;
                  }

                  int historyCount = history.size();
                  ArrayList localHistory = new ArrayList(historyCount);
                  List source = change.children;
                  if (source == null) {
                     source = empty;
                  }

                  int sourceCount = source.size();
                  for (int historyIndex = 0; historyIndex < sourceCount; ++historyIndex) {
                     ChildInfo item = (ChildInfo)source.get(historyIndex);
                     long offset = item.offset;
                     // History samples with an unspecified offset are dropped rather than
                     // converted, so the local history can be shorter than the original.
                     if (DownloadEvent.isSpecified(offset)) {
                        Density converter = this.density;
                        Intrinsics.checkNotNull(converter);
                        long localOffset = converter.toLocal(coordinates, offset);
                        localHistory.add(new ChildInfo(item.childId, localOffset, item.weight));
                     }
                  }

                  Density converter = this.density;
                  Intrinsics.checkNotNull(converter);
                  long localStart = converter.toLocal(coordinates, start);
                  converter = this.density;
                  Intrinsics.checkNotNull(converter);
                  long localPosition = converter.toLocal(coordinates, position);
                  // The copy keeps every other field but swaps in the local start, position and
                  // history; the tag is carried over separately.
                  SourceInfo copy = new SourceInfo(change.sourceId, change.startOffset, localPosition, change.isPrimary, change.weight,
                     change.timestamp, localStart, change.active, change.index, localHistory, change.groupId, change.lastSeen);
                  copy.tag = change.tag;
                  events.put(pointerId, copy);
               }
            }
         }
      }

      // With no relevant changes, all tracked ids and the child list are forgotten and a change is
      // reported.
      if (events.size() == 0) {
         ids.size = 0;
         this.children.clear();
         return true;
      }

      // Drop tracked ids that are no longer part of the changes.
      for (int idIndex = ids.size - 1; -1 < idIndex; --idIndex) {
         // Ids are visited from the end, so removeAt never shifts an entry still to be checked.
         long id = ((long[])ids.keys)[idIndex];
         // Compaction removes slots holding the AppHelpers.lockObject marker by shifting later
         // entries down, so ids [1, 2, 3] with slot 1 marked become [1, 3] with count 2; it runs
         // before the search so marked slots cannot match.
         if (changes.needsCompaction) {
            int count = changes.count;
            long[] keys = changes.ids;
            Object[] values = changes.values;
            int kept = 0;

            for (int slot = 0; slot < count; ++slot) {
               Object value = values[slot];
               if (value != AppHelpers.lockObject) {
                  if (slot != kept) {
                     keys[kept] = keys[slot];
                     values[kept] = value;
                     values[slot] = null;
                  }

                  ++kept;
               }
            }

            changes.needsCompaction = false;
            changes.count = kept;
         }

         // A binary search needs the first count ids in sorted order; a negative result means the
         // id no longer appears in the changes.
         if (AppHelpers.binarySearchLongs(changes.ids, changes.count, id) < 0) {
            ids.removeAt(idIndex);
         }
      }

      ArrayList pointers = new ArrayList(events.size());
      int eventCount = events.size();
      for (int eventIndex = 0; eventIndex < eventCount; ++eventIndex) {
         pointers.add(events.get(eventIndex));
      }

      // The first pointer whose id the event contains drives the active-state update; if none
      // does, the tracker's type stays as built.
      PointerEventTracker tracker = new PointerEventTracker(pointers, event);
      int pointerCount = pointers.size();
      Object found = null;
      for (int pointerIndex = 0; pointerIndex < pointerCount; ++pointerIndex) {
         Object candidate = pointers.get(pointerIndex);
         if (event.contains(((SourceInfo)candidate).sourceId)) {
            found = candidate;
            break;
         }
      }

      SourceInfo first = (SourceInfo)found;
      if (first != null) {
         boolean pressed = first.isPrimary;
         // Leaving bounds clears isActive; an inactive node becomes active again only if the
         // pointer is pressed or active and MathUtils.matches returns false for the converter's
         // timestamp.
         if (!isInBounds) {
            this.isActive = false;
         } else if (!this.isActive && (pressed || first.active)) {
            Density converter = this.density;
            Intrinsics.checkNotNull(converter);
            this.isActive = !MathUtils.matches(first, converter.timestamp);
         }

         // Type rewrites: when isActive differs from wasActive and the type has state 3, 4 or 5,
         // it becomes 4 if active or 5 if not; otherwise state 4 after an active, non-final event
         // becomes 3, and state 5 while active and pressed becomes 3. Example: wasActive false,
         // isActive true, state 3 becomes 4.
         if (this.isActive != this.wasActive
            && (
               EventTypes.hasState(tracker.eventType, 3)
                  || EventTypes.hasState(tracker.eventType, 4)
                  || EventTypes.hasState(tracker.eventType, 5)
            )) {
            tracker.eventType = this.isActive ? 4 : 5;
         } else if (EventTypes.hasState(tracker.eventType, 4) && this.wasActive && !this.wasFinal) {
            tracker.eventType = 3;
         } else if (EventTypes.hasState(tracker.eventType, 5) && this.isActive && pressed) {
            tracker.eventType = 3;
         }
      }

      // No change is reported only when children are unchanged, the type has state 3, and the
      // previous tracker holds the same number of pointers at equal positions in order; two
      // pointers where one moved still count as changed.
      boolean changed = true;
      if (!childChanged && EventTypes.hasState(tracker.eventType, 3)) {
         PointerEventTracker previous = this.result;
         if (previous != null) {
            List previousPointers = (List)previous.pointers;
            List currentPointers = (List)tracker.pointers;
            if (previousPointers.size() == currentPointers.size()) {
               changed = false;
               int size = currentPointers.size();
               for (int pointerIndex = 0; pointerIndex < size; ++pointerIndex) {
                  SourceInfo before = (SourceInfo)previousPointers.get(pointerIndex);
                  SourceInfo after = (SourceInfo)currentPointers.get(pointerIndex);
                  if (!DownloadEvent.equalsPacked(before.position, after.position)) {
                     changed = true;
                     break;
                  }
               }
            }
         }
      }

      // Stored even when nothing changed, so the next call compares against this event.
      this.result = tracker;
      return changed;
   }

   @Override
   public final void onPointerEventEnd(Bounds event) {
      super.onPointerEventEnd(event);
      PointerEventTracker tracker = this.result;
      // Without a tracker from updatePointers there is nothing to finish.
      if (tracker != null) {
         this.wasActive = this.isActive;
         List pointers = (List)tracker.pointers;
         int size = pointers.size();

         for (int index = 0; index < size; ++index) {
            SourceInfo pointer = (SourceInfo)pointers.get(index);
            boolean pressed = pointer.isPrimary;
            long id = pointer.sourceId;
            boolean inBounds = event.contains(id);
            boolean active = this.isActive;
            // A pressed pointer stays tracked; an unpressed one is dropped when the event does not
            // contain it or this node is inactive.
            if (!pressed && !inBounds || !pressed && !active) {
               PointerIdList ids = this.pointerIds;
               int count = ids.size;

               for (int idIndex = 0; idIndex < count; ++idIndex) {
                  if (id == ((long[])ids.keys)[idIndex]) {
                     ids.removeAt(idIndex);
                     break;
                  }
               }
            }
         }

         // isActive resets for the next event, and wasFinal records whether this type had state 5,
         // which the next updatePointers reads.
         this.isActive = false;
         this.wasFinal = EventTypes.hasState(tracker.eventType, 5);
      }
   }

   /**
    * Children are reset before this node; then every PlayerCallback reached by the same delegate
    * walk as updatePointers is stopped.
    */
   public final void resetState() {
      NodeStack children = this.children;
      int count = children.count;
      if (count > 0) {
         Object[] items = children.items;
         int index = 0;

         do {
            ((PointerInputNode)items[index]).resetState();
         } while(++index < count);
      }

      BaseNode node = this.pointerInputFilter;
      NodeStack stack = null;

      while (node != null) {
         if (node instanceof PlayerCallback) {
            ((PlayerCallback)node).stop();
         } else if ((node.kindMask & 16) != 0 && node instanceof DelegatingNode) {
            BaseNode child = ((DelegatingNode)node).child;
            int matches = 0;
            for (; child != null; child = child.next) {
               if ((child.kindMask & 16) != 0) {
                  if (++matches == 1) {
                     node = child;
                  } else {
                     if (stack == null) {
                        stack = new NodeStack(new BaseNode[16]);
                     }

                     if (node != null) {
                        stack.push(node);
                        node = null;
                     }

                     stack.push(child);
                  }
               }
            }

            if (matches == 1) {
               continue;
            }
         }

         node = NodeTraversal.popNext(stack);
      }

   }

   /**
    * Returns true only when events were pending and the filter was attached; end-of-event
    * handling, clearing events and dropping density happen in every case, so a second call with no
    * new update returns false.
    */
   public final boolean dispatchCancel(Bounds event) {
      PointerEventList events = this.pointerEvents;
      int size = events.size();
      boolean dispatched = false;
      if (size != 0) {
         BaseNode filter = this.pointerInputFilter;
         if (filter.attached) {
            PointerEventTracker tracker = this.result;
            // checkNotNull throws unless updatePointers has supplied both a tracker and a
            // converter.
            Intrinsics.checkNotNull(tracker);
            Density converter = this.density;
            Intrinsics.checkNotNull(converter);
            long timestamp = converter.timestamp;
            BaseNode node = filter;
            NodeStack stack = null;

            while (node != null) {
               if (node instanceof PlayerCallback) {
                  ((PlayerCallback)node).prepareSource(tracker, LoadPhase.Final, timestamp);
               } else if ((node.kindMask & 16) != 0 && node instanceof DelegatingNode) {
                  BaseNode child = ((DelegatingNode)node).child;
                  int matches = 0;
                  for (; child != null; child = child.next) {
                     if ((child.kindMask & 16) != 0) {
                        if (++matches == 1) {
                           node = child;
                        } else {
                           if (stack == null) {
                              stack = new NodeStack(new BaseNode[16]);
                           }

                           if (node != null) {
                              stack.push(node);
                              node = null;
                           }

                           stack.push(child);
                        }
                     }
                  }

                  if (matches == 1) {
                     continue;
                  }
               }

               node = NodeTraversal.popNext(stack);
            }

            // Attachment is checked again, so a detach during the delegate calls keeps the cancel
            // from reaching children.
            if (filter.attached) {
               NodeStack children = this.children;
               int count = children.count;
               if (count > 0) {
                  Object[] items = children.items;
                  int index = 0;

                  do {
                     ((PointerInputNode)items[index]).dispatchCancel(event);
                  } while(++index < count);
               }
            }

            dispatched = true;
         }
      }

      this.onPointerEventEnd(event);
      events.clear();
      this.density = null;
      return dispatched;
   }

   /**
    * Three stages, each only while the filter stays attached: Initial on this node's delegates,
    * the whole main pass on each child, then Main on this node's delegates, so a parent sees
    * Initial before its children and Main after them. Unlike dispatchCancel it leaves events and
    * density in place.
    */
   public final boolean dispatchMainPass(Bounds event, boolean isInBounds) {
      int size = this.pointerEvents.size();
      boolean dispatched = false;
      if (size != 0) {
         BaseNode filter = this.pointerInputFilter;
         if (filter.attached) {
            PointerEventTracker tracker = this.result;
            Intrinsics.checkNotNull(tracker);
            Density converter = this.density;
            Intrinsics.checkNotNull(converter);
            long timestamp = converter.timestamp;
            BaseNode node = filter;
            NodeStack stack = null;

            while (node != null) {
               if (node instanceof PlayerCallback) {
                  ((PlayerCallback)node).prepareSource(tracker, LoadPhase.Initial, timestamp);
               } else if ((node.kindMask & 16) != 0 && node instanceof DelegatingNode) {
                  BaseNode child = ((DelegatingNode)node).child;
                  int matches = 0;
                  for (; child != null; child = child.next) {
                     if ((child.kindMask & 16) != 0) {
                        if (++matches == 1) {
                           node = child;
                        } else {
                           if (stack == null) {
                              stack = new NodeStack(new BaseNode[16]);
                           }

                           if (node != null) {
                              stack.push(node);
                              node = null;
                           }

                           stack.push(child);
                        }
                     }
                  }

                  if (matches == 1) {
                     continue;
                  }
               }

               node = NodeTraversal.popNext(stack);
            }

            if (filter.attached) {
               NodeStack children = this.children;
               int count = children.count;
               if (count > 0) {
                  Object[] items = children.items;
                  int index = 0;

                  do {
                     PointerInputNode child = (PointerInputNode)items[index];
                     // The converter must still be set before each child is visited.
                     Intrinsics.checkNotNull(this.density);
                     child.dispatchMainPass(event, isInBounds);
                  } while(++index < count);
               }
            }

            if (filter.attached) {
               BaseNode mainNode = filter;
               NodeStack mainStack = null;

               while (mainNode != null) {
                  if (mainNode instanceof PlayerCallback) {
                     ((PlayerCallback)mainNode).prepareSource(tracker, LoadPhase.Main, timestamp);
                  } else if ((mainNode.kindMask & 16) != 0 && mainNode instanceof DelegatingNode) {
                     BaseNode child = ((DelegatingNode)mainNode).child;
                     int matches = 0;
                     for (; child != null; child = child.next) {
                        if ((child.kindMask & 16) != 0) {
                           if (++matches == 1) {
                              mainNode = child;
                           } else {
                              if (mainStack == null) {
                                 mainStack = new NodeStack(new BaseNode[16]);
                              }

                              if (mainNode != null) {
                                 mainStack.push(mainNode);
                                 mainNode = null;
                              }

                              mainStack.push(child);
                           }
                        }
                     }

                     if (matches == 1) {
                        continue;
                     }
                  }

                  mainNode = NodeTraversal.popNext(mainStack);
               }
            }

            dispatched = true;
         }
      }

      return dispatched;
   }

   /**
    * A pointer is forgotten only where this node is absent from the first count values of changes;
    * children are visited either way, so a node found at slot 0 keeps the id while its children
    * may still drop it.
    */
   public final void removePointer(long pointerId, PointerChanges changes) {
      PointerIdList ids = this.pointerIds;
      boolean tracked = ids.contains(pointerId);
      if (tracked) {
         Object[] values = changes.values;
         int count = changes.count;
         int found = -1;

         for (int index = 0; index < count; ++index) {
            if (this.equals(values[index])) {
               found = index;
               break;
            }
         }

         if (found < 0) {
            int size = ids.size;

            for (int idIndex = 0; idIndex < size; ++idIndex) {
               if (pointerId == ((long[])ids.keys)[idIndex]) {
                  ids.removeAt(idIndex);
                  break;
               }
            }

            this.pointerEvents.remove(pointerId);
         }
      }

      NodeStack children = this.children;
      int childCount = children.count;
      if (childCount > 0) {
         Object[] items = children.items;
         int index = 0;

         do {
            ((PointerInputNode)items[index]).removePointer(pointerId, changes);
         } while(++index < childCount);
      }

   }

   @Override
   public final String toString() {
      return "Node(pointerInputFilter=" + this.pointerInputFilter + ", children=" + this.children + ", pointerIds=" + this.pointerIds + ')';
   }
}
