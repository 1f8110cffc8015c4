/*
 * Keeps either a plain list or a Hashtable of tagged lists, chosen by the constructor mode.
 * appendPath treats the store as a list of trim-path contents, and the tag methods treat it as a
 * Hashtable of TaggedList, so each instance must only be used the way its mode built it. The
 * static findLifecycle is separate from the store.
 */
package app.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Path;

import androidx.lifecycle.Lifecycle;

import com.koushikdutta.async.util.TaggedList;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class TaggedMap {
   /**
    * Holds an ArrayList or a Hashtable depending on the mode, and each method casts it to the type
    * it expects.
    */
   public Object store;

   // mode 2 keeps tagged lists by key; the other modes keep a plain list
   public TaggedMap(int mode) {
      // Mode 1 gives a list with default capacity, mode 2 gives a Hashtable, and any other mode
      // gives a list with capacity 5.
      if(mode != 1) {
         if(mode != 2) {
            this.store = new ArrayList(5);
         } else {
            this.store = new Hashtable();
         }
      } else {
         this.store = new ArrayList();
      }

   }

   /**
    * Unwraps ContextWrapper base contexts recursively until one holds a lifecycle; returns null
    * when the chain ends without one.
    */
   public static Lifecycle findLifecycle(Context context) {
      Object lifecycle;
      if(context instanceof LifecycleHolder) {
         lifecycle = ((LifecycleHolder)context).getLifecycle();
      } else {
         if(context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper)context).getBaseContext();
            return findLifecycle(baseContext);
         }

         lifecycle = null;
      }

      return (Lifecycle)lifecycle;
   }

   public final void appendPath(Path path) {
      int size = ((List)this.store).size();

      // Walks the list from last to first, skipping null and hidden entries. Start and end are
      // percentages and offset is degrees, so 25, 75 and 90 become 0.25, 0.75 and 0.25.
      while(true) {
         int index = size - 1;
         if(index < 0) {
            break;
         }

         TrimPathContent2 content = (TrimPathContent2)((List)this.store).get(index);
         ThreadLocal threadLocal = PathModifier.threadLocal;
         if(content != null && !content.hidden) {
            float start = content.startAnimation.getValue() / 100.0F;
            float end = content.endAnimation.getValue() / 100.0F;
            float offset = content.offsetAnimation.getValue() / 360.0F;
            PathModifier.apply(path, start, end, offset);
         }

         size = index;
      }

   }

   /**
    * Creates the tagged list for a tag on first use; the inner lock is the same monitor and is
    * taken again reentrantly.
    */
   public final void putTagged(Object value, String tag) {
      synchronized(this) {
         ArrayList list;
         synchronized(this) {
            list = (ArrayList)((Hashtable)this.store).get(tag);
         }

         if(list == null) {
            list = new TaggedList();
            ((Hashtable)this.store).put(tag, list);
         }

         list.add(value);
      }
   }

   /**
    * Returns true only when a list existed and is empty after the removal; the empty list stays
    * mapped until removeAll.
    */
   public final synchronized boolean removeTagged(Object value, String tag) {
      TaggedList list = (TaggedList)((Hashtable)this.store).get(tag);
      if(list == null) {
         return false;
      }

      list.remove(value);
      return list.size() == 0;
   }

   public final synchronized Object getTag(String tag) {
      TaggedList list = (TaggedList)((Hashtable)this.store).get(tag);
      if(list == null) {
         return null;
      }

      return list.tag();
   }

   /**
    * Creates the list if needed, so a tag value can be set before any item is added.
    */
   public final synchronized void setTag(Object value, String tag) {
      TaggedList list = (TaggedList)((Hashtable)this.store).get(tag);
      if(list == null) {
         list = new TaggedList();
         ((Hashtable)this.store).put(tag, list);
      }

      list.tag(value);
   }

   /**
    * Returns the removed list, or null if the tag had none.
    */
   public final synchronized ArrayList removeAll(String tag) {
      return (ArrayList)((Hashtable)this.store).remove(tag);
   }
}
