/*
 * Stores a target, three arguments and a kind so that one static call can run later: kind 0 passes
 * them to DefaultScheduler.a, and any other kind passes them to CarouselBuilder.a.
 */
package app.support;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.moengage.richnotification.internal.builder.CarouselBuilder;
import com.moengage.richnotification.internal.repository.ImageManager;

public final class TaskDispatchRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final Object firstArg;
	public final Object secondArg;
	public final Object thirdArg;

	public TaskDispatchRunnable(final Object receiver, final Object first,
		final Object second, final Object third, final int kind) {
		this.kind = kind;
		target = receiver;
		firstArg = first;
		secondArg = second;
		thirdArg = third;
	}

	@Override
	public final void run() {
		switch(kind) {
			// Each stored object is cast to the type the selected call expects, so a mismatch
			// between kind and the arguments throws ClassCastException when run executes, not at
			// construction.
			case 0:
				DefaultScheduler.a((DefaultScheduler) target, (TransportContext) firstArg,
				(TransportScheduleCallback) secondArg, (EventInternal) thirdArg);
				return;
			default:
				CarouselBuilder.a((CarouselBuilder) target, (String) firstArg, (ImageManager) secondArg, (int[]) thirdArg);
                return;
		}
	}
}
