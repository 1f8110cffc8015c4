/*
 * Appends an EntityState to a requery query as an attribute. It throws IllegalStateException when
 * the state is unique and its delete action is CASCADE. Any other Expression appends nothing.
 */
package app.support;

import io.requery.ReferentialAction;

public final class CascadeGuardHook implements io.requery.sql.QueryBuilder.Appender {
  @Override
  public final void append(io.requery.sql.QueryBuilder output, Object value) {
    Expression expression = (Expression) value;
    if((expression instanceof EntityState)) {
      EntityState state = (EntityState) expression;
      if(state.isUnique() && state.getDeleteAction() == ReferentialAction.CASCADE) {
        throw new IllegalStateException("replace would cause cascade");
      }

      output.attribute(state);
    }
  }
}
