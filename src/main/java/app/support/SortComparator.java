/*
 * Comparator whose ordering is chosen by kind. Kind 0 compares InstrumentData through ANRHandler,
 * and any other value compares Files through CrashlyticsReportPersistence. Arguments of the wrong
 * type for the chosen kind throw ClassCastException.
 */
package app.support;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {

  public final int kind;

  public SortComparator(int kind) {
    this.kind = kind;
  }

  public final int compare(Object o1, Object o2) {
    switch (kind) {
      case 0:
        return ANRHandler.b((InstrumentData) o1, (InstrumentData) o2);
      default:
        return CrashlyticsReportPersistence.a((File) o1, (File) o2);
    }
  }
}
