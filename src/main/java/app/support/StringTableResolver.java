/*
 * Prepares a Kotlin metadata string table for its base class. The local name indices become a set,
 * and each record is expanded into repeated entries before both are handed to the super
 * constructor along with the strings.
 */
package app.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

public final class StringTableResolver extends StringTableBase {
    public StringTableResolver(JvmProtoBuf.StringTableTypes types,
                        String[] strings) {
        super(strings, localNameSet(types.getLocalNameList()), expandRecords(types.getRecordList()));
    }

    static Set localNameSet(List<Integer> localNameList) {
        // An empty list maps to the shared EmptySet instance; otherwise duplicate indices collapse
        // when the list becomes a set.
        return localNameList.isEmpty() ? EmptySet.INSTANCE : kotlin.collections.CollectionsKt.toSet(localNameList);
    }

    // Each record is repeated as many times as its range covers.
    static ArrayList expandRecords(List<JvmProtoBuf.StringTableTypes.Record> recordList) {
        ArrayList list = new ArrayList();
        // The record count is only a starting capacity; trimToSize below drops the spare room once
        // the expanded size is known.
        list.ensureCapacity(recordList.size());
        Iterator iterator = recordList.iterator();

        while(iterator.hasNext()) {
            JvmProtoBuf.StringTableTypes.Record r = (JvmProtoBuf.StringTableTypes.Record)iterator.next();
            int t = r.getRange();

            // Example: record A with range 2 and record B with range 1 give [A, A, B]. A record
            // with a range of 0 or less adds nothing.
            for(int j = 0; j < t; ++j) {
                list.add(r);
            }
        }

        list.trimToSize();
        return list;
    }
}
