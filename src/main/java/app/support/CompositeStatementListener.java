/*
 * Fans out every StatementBinder2 call to a set of listeners, passing each the same arguments in
 * turn. The listeners are kept in the composite's own HashSet, filled once from the constructor's
 * set.
 */
package app.support;

import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CompositeStatementListener implements StatementBinder2 {
   /**
    * HashSet sets no call order and keeps one entry per equal listener. An exception from one
    * listener stops delivery to those iterated after it.
    */
   public final HashSet<StatementBinder2> listeners = new HashSet<>();

   @Override
   public final void bindIndex(int index, Statement statement) {
      Iterator<StatementBinder2> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         iterator.next().bindIndex(index, statement);
      }

   }

   @Override
   public final void bindNamedValue(Statement statement, String name, KeyValueList value) {
      Iterator<StatementBinder2> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         iterator.next().bindNamedValue(statement, name, value);
      }

   }

   @Override
   public final void bindValue(Statement statement, String name, KeyValueList value) {
      Iterator<StatementBinder2> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         iterator.next().bindValue(statement, name, value);
      }

   }

   @Override
   public final void clearBindings(Statement statement) {
      Iterator<StatementBinder2> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         iterator.next().clearBindings(statement);
      }

   }

   public CompositeStatementListener(Set<StatementBinder2> set) {
      // A null set leaves the composite empty, so every call does nothing; later changes to the
      // passed set are not seen.
      if (set != null) {
         this.listeners.addAll(set);
      }

   }
}
