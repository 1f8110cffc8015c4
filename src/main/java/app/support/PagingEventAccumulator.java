/*
 * Folds a stream of paging events into one current snapshot: a deque of pages, placeholder counts
 * at each end, and the latest load states. applyEvent must get events in the order they were
 * emitted, because prepends and drops edit the ends of the deque by position. collectEvents turns
 * the snapshot back into events. When pages exist it gives a single refresh insert. Otherwise it
 * gives only the load-state updates that may be sent without an insert.
 */
package app.support;

import androidx.paging.LoadType;
import androidx.paging.PageEvent;

import java.util.ArrayDeque;
import java.util.ArrayList;

public final class PagingEventAccumulator<T> {
   /**
    * Pages in display order, first page at the head; prepends add at the head and appends at the
    * tail.
    */
   public final ArrayDeque<PageHolder<T>> pages = new ArrayDeque<>();
   public int placeholdersAfter;
   public int placeholdersBefore;
   /**
    * Holds the combined states of the latest insert, updated per type by drops and load-state
    * events.
    */
   public final LoadStatesTracker loadStates = new LoadStatesTracker();

   public final void applyEvent(PageEvent<T> event) {
      Intrinsics.checkNotNullParameter(event, "event");
      LoadType loadType;
      if (event instanceof PageEvent.Insert) {
         PageEvent.Insert<T> insert = (PageEvent.Insert<T>)event;
         this.loadStates.set(insert.getCombinedLoadStates());
         loadType = insert.getLoadType();
         switch(loadType) {
         // A refresh replaces every page and both placeholder counts.
         case REFRESH:
            this.pages.clear();
            this.placeholdersAfter = insert.getPlaceholdersAfter();
            this.placeholdersBefore = insert.getPlaceholdersBefore();
            this.pages.addAll(insert.getPages());
            break;
         case PREPEND:
            // Only the leading placeholder count changes on prepend.
            this.placeholdersBefore = insert.getPlaceholdersBefore();
            // walk the new pages backwards so they end up in order at the front
            int index = insert.getPages().size() - 1;
            if (index >= 0) {
               while(true) {
                  this.pages.addFirst(insert.getPages().get(index));
                  // Breaking before the decrement stops at index 0, so each page is added once;
                  // pages [p1, p2] are added as p2 then p1, which leaves p1 at the head.
                  if (index == 0) {
                     break;
                  }

                  --index;
               }
            }
            break;
         case APPEND:
            this.placeholdersAfter = insert.getPlaceholdersAfter();
            this.pages.addAll(insert.getPages());
         }
      } else if (event instanceof PageEvent.Drop) {
         PageEvent.Drop<T> drop = (PageEvent.Drop<T>)event;
         // A drop sets its end's non-mediator state to NotLoading.INCOMPLETE before any page is
         // removed.
         this.loadStates.set(drop.getLoadType(), false, LoadState.NotLoading.INCOMPLETE);
         loadType = drop.getLoadType();
         switch(loadType) {
         case PREPEND:
            this.placeholdersBefore = drop.getPlaceholdersRemaining();
            int prependCount = drop.getPageCount();

            for(int i = 0; i < prependCount; ++i) {
               // At least pageCount pages must be present, because removeFirst throws
               // NoSuchElementException on an empty deque; the same holds for removeLast below.
               this.pages.removeFirst();
            }
            break;
         case APPEND:
            this.placeholdersAfter = drop.getPlaceholdersRemaining();
            int appendCount = drop.getPageCount();

            for(int i = 0; i < appendCount; ++i) {
               this.pages.removeLast();
            }
            break;
         default:
            // Refresh drops are rejected.
            throw new IllegalArgumentException("Page drop type must be prepend or append");
         }
      } else if (event instanceof PageEvent.LoadStateUpdate) {
         PageEvent.LoadStateUpdate<T> update = (PageEvent.LoadStateUpdate<T>)event;
         // The mediator flag decides which set of states the update lands in.
         this.loadStates.set(update.getLoadType(), update.getFromMediator(), update.getLoadState());
      }

   }

   public final ArrayList collectEvents() {
      ArrayList events = new ArrayList();
      // A non-empty snapshot collapses to one refresh insert carrying a list copy of the pages,
      // both placeholder counts and the current load states. For example, after a two-page refresh
      // and a one-page append it carries three pages.
      if (!this.pages.isEmpty()) {
         events.add(
            PageEvent.Insert.Companion.Refresh(kotlin.collections.CollectionsKt.toList(this.pages), this.placeholdersBefore, this.placeholdersAfter, this.loadStates.snapshot())
         );
      } else {
         // With no pages, the three local states are emitted in refresh, prepend, append order,
         // then the mediator states if present, each only where canDispatchWithoutInsert allows.
         LoadStatesTracker tracker = this.loadStates;
         LoadStates states = tracker.loadStates;
         LoadType type = LoadType.REFRESH;
         LoadState state = states.refresh;
         if (PageEvent.LoadStateUpdate.Companion.canDispatchWithoutInsert(state, false)) {
            events.add(new PageEvent.LoadStateUpdate(type, false, state));
         }

         type = LoadType.PREPEND;
         state = states.prepend;
         if (PageEvent.LoadStateUpdate.Companion.canDispatchWithoutInsert(state, false)) {
            events.add(new PageEvent.LoadStateUpdate(type, false, state));
         }

         type = LoadType.APPEND;
         state = states.append;
         if (PageEvent.LoadStateUpdate.Companion.canDispatchWithoutInsert(state, false)) {
            events.add(new PageEvent.LoadStateUpdate(type, false, state));
         }

         states = tracker.sourceStates;
         // When sourceStates is null, no mediator updates are emitted.
         if (states != null) {
            type = LoadType.REFRESH;
            state = states.refresh;
            if (PageEvent.LoadStateUpdate.Companion.canDispatchWithoutInsert(state, true)) {
               events.add(new PageEvent.LoadStateUpdate(type, true, state));
            }

            type = LoadType.PREPEND;
            state = states.prepend;
            if (PageEvent.LoadStateUpdate.Companion.canDispatchWithoutInsert(state, true)) {
               events.add(new PageEvent.LoadStateUpdate(type, true, state));
            }

            type = LoadType.APPEND;
            LoadState appendState = states.append;
            if (PageEvent.LoadStateUpdate.Companion.canDispatchWithoutInsert(appendState, true)) {
               events.add(new PageEvent.LoadStateUpdate(type, true, appendState));
            }
         }
      }

      return events;
   }
}
