/*
 * Moves stream events from the producing thread onto a scheduler worker, with bounded buffering.
 * call() wraps a downstream subscriber in ObserveOnSubscriber unless the scheduler is direct or
 * inline; for those, no thread hop is made and the subscriber is returned unchanged. The wrapper
 * pre-requests a buffer's worth of items and queues each signal. A single drain pass on the worker
 * then delivers them in order, respecting downstream demand and re-requesting upstream in batches.
 * The done flag, the stored error and the wip counter are shared between the producing thread and
 * the worker.
 */
package app.support;

import java.util.AbstractQueue;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

import rx.exceptions.MissingBackpressureException;
import rx.internal.operators.NotificationLite;

public final class ObserveOnOperator<T> implements EventStream.StreamOperator {
	public final TaskScheduler scheduler;
	public final boolean delayError;
	public final int bufferSize;

	public ObserveOnOperator(WorkerScheduler scheduler, int bufferSize) {
		this.scheduler = scheduler;
		this.delayError = false;
		// A non-positive size falls back to RingBufferConfig.SIZE.
		this.bufferSize = bufferSize > 0 ? bufferSize : RingBufferConfig.SIZE;
	}

	@Override
	public Object call(Object value) {
		BaseSubscriber child = (BaseSubscriber) value;
		TaskScheduler current = this.scheduler;
		if (!(current instanceof DirectScheduler) && !(current instanceof InlineScheduler)) {
			ObserveOnSubscriber<?> parent = new ObserveOnSubscriber(current, child, this.delayError, this.bufferSize);
			// Downstream requests reach the wrapper through RequestCountingSubscription. Worker
			// and wrapper are added to the child, so unsubscribing the child also cancels them.
			parent.actual.setProducer(new RequestCountingSubscription(parent));
			parent.actual.add(parent.worker);
			parent.actual.add(parent);
			return parent;
		} else {
			return child;
		}
	}

	public static final class ObserveOnSubscriber<T> extends BaseSubscriber<T> implements Callback4 {
		public final BaseSubscriber<? super T> actual;
		public final TaskScheduler.Worker worker;
		public final boolean delayError;
		public final AbstractQueue<Object> queue;
		public final AtomicLong requested = new AtomicLong();
		public final AtomicLong wip = new AtomicLong();
		public final int limit;
		public volatile boolean done;
		public Throwable error;
		public long emitted;

		public ObserveOnSubscriber(TaskScheduler scheduler, BaseSubscriber<? super T> actual, boolean delayError, int bufferSize) {
			this.actual = actual;
			this.worker = scheduler.createWorker();
			this.delayError = delayError;
			int size = bufferSize <= 0 ? RingBufferConfig.SIZE : bufferSize;
			// limit is three quarters of the buffer. For size 128 it is 128 - 32 = 96, so every 96
			// delivered items trigger a new upstream request.
			this.limit = size - (size >> 2);
			// Picks one of two single-producer single-consumer queue implementations, depending on
			// whether Unsafe is available and not disabled.
			if (UnsafeSupport.unsafe != null && !UnsafeSupport.disabled) {
				this.queue = new SpscArrayQueue<Object>(size);
			} else {
				this.queue = new SpscArrayQueue2<Object>(size);
			}

			// Upstream is asked for exactly as many items as the queue holds, so a source that
			// honours requests cannot overflow it.
			this.request((long) size);
		}

		public void onNext(T value) {
			if (!this.isUnsubscribed()) {
				if (!this.done) {
					Queue queue = this.queue;
					// A null item is replaced by a sentinel because the queue uses null to mean
					// empty. The drain loop maps the sentinel back to null.
					if (value == null) {
						value = (T) NotificationLite.b;
					} else {
						Object next = NotificationLite.a;
					}

					// A full queue means upstream sent more than was requested, so this is
					// reported as a MissingBackpressureException through onError.
					if (!queue.offer(value)) {
						this.onError(new MissingBackpressureException());
					} else {
						this.schedule();
					}
				}
			}
		}

		public void onError(Throwable error) {
			if (!this.isUnsubscribed()) {
				if (!this.done) {
					// The error is written before the volatile done flag, so a drain that sees
					// done also sees the error.
					this.error = error;
					this.done = true;
					this.schedule();
					return;
				}
			}

			// Errors that arrive after termination or unsubscription go to the global handler
			// instead of being dropped.
			RxPlugins.reportUnhandledError(error);
		}

		public void onCompleted() {
			if (!this.isUnsubscribed()) {
				if (!this.done) {
					this.done = true;
					this.schedule();
				}
			}
		}

		public void schedule() {
			// wip counts pending signals. Only the call that raises it from zero schedules a
			// drain, so at most one drain runs at a time and later signals are picked up by the
			// running one.
			if (this.wip.getAndIncrement() == 0L) {
				this.worker.scheduleAction(this);
			}
		}

		public void call() {
			long emitted = this.emitted;
			AbstractQueue<Object> queue = this.queue;
			BaseSubscriber<? super T> child = this.actual;
			// missed starts at 1 to account for the signal that scheduled this pass.
			long missed = 1L;

			do {
				long requestedCount = this.requested.get();

				while (requestedCount != emitted) {
					// done is read before polling, so an empty poll seen afterwards means no
					// further items will come once done is true.
					boolean isDone = this.done;
					Object value = queue.poll();
					boolean isEmpty;
					if (value == null) {
						isEmpty = true;
					} else {
						isEmpty = false;
					}

					if (this.checkTerminated(isDone, isEmpty, child, queue)) {
						return;
					}

					if (isEmpty) {
						break;
					}

					if (value == NotificationLite.b) {
						value = null;
					}

					child.onNext((T) value);
					emitted += 1L;
					// Upstream is replenished in batches of limit. requestedCount is refreshed
					// from CommonUtils3.produced, the same amount is requested again, and the
					// local count restarts at zero.
					if (emitted == (long) this.limit) {
						requestedCount = CommonUtils3.produced(this.requested, emitted);
						this.request(emitted);
						emitted = 0L;
					}
				}

				// Even when demand is used up, termination is checked, so completion or an error
				// is not held back waiting for a request.
				if (requestedCount == emitted && this.checkTerminated(this.done, queue.isEmpty(), child, queue)) {
					return;
				}

				this.emitted = emitted;
				// Subtracting the handled count leaves any signals that arrived during this pass.
				// A non-zero result loops again instead of rescheduling.
				missed = this.wip.addAndGet(-missed);
			} while (missed != 0L);
		}

		/**
		 * An unsubscribed child stops the drain and discards queued items. Without delayError, an
		 * error is delivered at once, dropping queued items, and completion waits until the queue
		 * is empty. With delayError, both wait for an empty queue. After any terminal signal the
		 * worker is unsubscribed, even if the child throws.
		 */
		public boolean checkTerminated(boolean isDone, boolean isEmpty, BaseSubscriber<? super T> child, Queue<Object> queue) {
			if (child.isUnsubscribed()) {
				queue.clear();
				return true;
			} else {
				if (isDone) {
					if (this.delayError) {
						if (isEmpty) {
							try {
								Throwable error = this.error;
								if (error != null) {
									child.onError(error);
								} else {
									child.onCompleted();
								}
							} finally {
								this.worker.unsubscribe();
							}
						}
					} else {
						Throwable error = this.error;
						if (error != null) {
							queue.clear();

							try {
								child.onError(error);
							} finally {
								this.worker.unsubscribe();
							}

							return true;
						}

						if (isEmpty) {
							try {
								child.onCompleted();
							} finally {
								this.worker.unsubscribe();
							}

							return true;
						}
					}
				}

				return false;
			}
		}
	}
}
