package app.support;

import kotlinx.coroutines.l;
import kotlinx.coroutines.m;

/**
 * Adds to l one operation that attaches a child of type m
 */
public interface ChildJobSource extends l {
  void attachChild(m child);
}
