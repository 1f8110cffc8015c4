/*
 * Holds a value and a flag in volatile fields, so a write by one thread is visible to reads on
 * other threads.
 */
package app.support;

public class VolatileHolder
{
  public volatile kotlin.reflect.jvm.internal.impl.protobuf.h value;
  public volatile boolean flag;
}
