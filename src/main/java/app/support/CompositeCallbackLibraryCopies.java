package app.support;

import android.content.Context;
import android.content.Intent;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.Map;

/**
 * The parts of CompositeCallback that copy library-private lambdas: firebase-messaging's
 * FcmBroadcastProcessor continuation and datatransport's Uploader critical section. The served
 * libraries hold them (private there) and nothing in the app creates them, so this file stays out of
 * the build (README).
 */
public final class CompositeCallbackLibraryCopies implements SynchronizationGuard.CriticalSection, Continuation {
	public final Object owner;
	public final Object argument;

	public CompositeCallbackLibraryCopies(Object obj, Object arg) {
		this.owner = obj;
		this.argument = arg;
	}

	@Override
	public Object then(Task task) {
		Context context = (Context) owner;
		Intent intent = (Intent) argument;
		return FcmBroadcastProcessor.c(context, intent, task);
	}

	@Override
	public Object execute() {
		Uploader uploader = (Uploader) owner;
		Map map = (Map) argument;
		return Uploader.c(uploader, map);
	}
}
