/*
 * Holds two untyped fields, bus and state, whose contents depend on which of four constructors
 * ran. emit expects bus to be the state flow set up by the int constructor, which holds a counter
 * paired with the latest data.
 */
package app.support;

import androidx.paging.ConflatedEventBus$$special$$inlined$mapNotNull$1;
import androidx.room.RoomDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.TimeZone;

import kotlin.Pair;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class Emitter {
    public Object bus;
    public Object state;

    public Emitter() {
        this.state = new RequestHolder();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // bus holds the current time in UTC, formatted as year-month-day, then T, then
        // hour:minute:second, with no zone suffix.
        this.bus = format.format(Calendar.getInstance().getTime());
    }

    public Emitter(String bus, String[] state) {
        this.bus = bus;
        this.state = state;
    }

    public Emitter(RoomDatabase database) {
        // An identity-based set, so members are compared with == and not equals.
        this.bus = Collections.newSetFromMap(new IdentityHashMap<>());
        state = database;
    }

    public Emitter(int i) {
        // The counter starts at Integer.MIN_VALUE with no data, so the first emit stores MIN_VALUE
        // + 1.
        StateFlowImpl stateFlow = Flow.mutableStateFlow(new Pair<>(Integer.MIN_VALUE, null));
        this.bus = stateFlow;
        this.state = new ConflatedEventBus$$special$$inlined$mapNotNull$1(stateFlow);
    }

    public final void emit(Object data) {
        Pair<Integer, Object> value;
        Intrinsics.checkNotNullParameter(data, "data");
        Object stateFlow = bus;
        // Each emit raises the counter, so repeating equal data still yields a new Pair. After
        // Integer.MAX_VALUE, the next emit wraps the counter to MIN_VALUE.
        value = new Pair<Integer, Object>(
                ((Number) ((Pair<?, ?>) ((MutableValue) stateFlow).getValue()).getFirst()).intValue() + 1,
                data);
        ((MutableValue) stateFlow).setValue(value);
    }
}
