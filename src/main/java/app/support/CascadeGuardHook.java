package app.support;

import io.requery.ReferentialAction;

public final class CascadeGuardHook implements io.requery.sql.k.b {
  @Override
  public final void a(io.requery.sql.k output, Object value) {
    Expression expression = (Expression) value;
    // Values that are not an EntityState write nothing to the output
    if((expression instanceof EntityState)) {
      EntityState state = (EntityState) expression;
      // A unique column with a cascading delete is rejected before anything is written for it
      if(state.isUnique() && state.getDeleteAction() == ReferentialAction.CASCADE) {
        throw new IllegalStateException("replace would cause cascade");
      }

      output.c(state);
    }
  }
}
