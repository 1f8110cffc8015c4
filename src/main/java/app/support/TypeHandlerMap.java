/*
 * Maps integer keys to TypeHandlers. Lookups fall back to the handler under key 1 when a key has
 * no entry, and they return null when key 1 is missing too.
 */
package app.support;

import android.util.SparseArray;

import java.util.Hashtable;

public final class TypeHandlerMap implements TypeHandlerLookup {
   public Cloneable handlers;

   public TypeHandlerMap(int kind) {
      // Any kind except 1 gets a SparseArray with four preset entries, with keys 17 and 1 sharing
      // one RectCentering; kind 1 gets an empty Hashtable.
      if(kind != 1) {
         SparseArray byGravity = new SparseArray();
         this.handlers = byGravity;
         RectCentering centering = new RectCentering();
         byGravity.put(17, centering);
         ((SparseArray)this.handlers).put(1, centering);
         ((SparseArray)this.handlers).put(3, new RectPositioner(1));
         ((SparseArray)this.handlers).put(5, new RectAdjuster());
         return;
      }

      this.handlers = new Hashtable();
   }

   @Override
   public final TypeHandler getHandler(int key) {
      if(this.handlers instanceof Hashtable) {
         Hashtable table = (Hashtable)this.handlers;
         TypeHandler found = (TypeHandler)table.get(key);
         // Same fallback for the Hashtable form; while the table is empty, each lookup returns
         // null.
         return found == null ? (TypeHandler)table.get(1) : found;
      }
      TypeHandler handler = (TypeHandler)((SparseArray)this.handlers).get(key);
      // unknown keys fall back to the handler stored under 1
      return handler == null ? (TypeHandler)((SparseArray)this.handlers).get(1) : handler;
   }
}
