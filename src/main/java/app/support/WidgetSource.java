/*
 * Redeclares getRenderer from SourceHolder, returning a ClassifierScope.
 */
package app.support;

public interface WidgetSource extends SourceHolder {

    @Override
    ClassifierScope getRenderer();

  }
