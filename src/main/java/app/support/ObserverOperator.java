/*
 * Inserts a side observer into a stream. On subscription it subscribes to the source with an
 * ObserverSubscriber, which calls the observer first for each signal and then passes the same
 * signal to the real subscriber. A failure inside the observer turns the signal into an error. The
 * done flag stops further signals after a terminal one.
 */
package app.support;

import java.util.Arrays;
import java.util.List;

import rx.exceptions.CompositeException;

public final class ObserverOperator<T> implements EventStream.SubscribeHandler {
	public final Observer<? super T> observer;
	public final EventStream<T> source;

	public ObserverOperator(EventStream source, ObserverAdapter observer) {
		this.source = source;
		this.observer = observer;
	}

	@Override
	public void handleSubscribe(Object value) {
		BaseSubscriber subscriber = (BaseSubscriber) value;
		source.subscribeUnsafe(new ObserverSubscriber<T>(subscriber, this.observer));
	}

	public static final class ObserverSubscriber<T> extends BaseSubscriber<T> {
		public final BaseSubscriber<? super T> actual;
		public final Observer<? super T> observer;
		public boolean done;

		public ObserverSubscriber(BaseSubscriber<? super T> subscriber, Observer<? super T> observer) {
			super(subscriber);
			this.actual = subscriber;
			this.observer = observer;
		}

		public void onNext(T value) {
			if (this.done) {
				return;
			}

			try {
				this.observer.onNext(value);
			} catch (Throwable callbackError) {
				// If the observer throws, the failure and the item go to
				// CoreHelpers.emitErrorWithValue, and the item is not forwarded downstream.
				CoreHelpers.emitErrorWithValue(callbackError, this, value);
				return;
			}

			this.actual.onNext(value);
		}

		public void onCompleted() {
			if (this.done) {
				return;
			}

			try {
				this.observer.onCompleted();
			} catch (Throwable callbackError) {
				CoreHelpers.emitError(callbackError, this);
				return;
			}

			// done is set only after the observer succeeds, so a throwing onCompleted takes the
			// error path instead of completing.
			this.done = true;
			this.actual.onCompleted();
		}

		public void onError(Throwable error) {
			if (this.done) {
				RxPlugins.reportUnhandledError(error);
			} else {
				// done is set before the observer runs, so any later error is routed to the global
				// handler.
				this.done = true;

				try {
					this.observer.onError(error);
				} catch (Throwable callbackError) {
					// Fatal errors are rethrown first. Otherwise the downstream receives both the
					// original error and the observer's failure in a CompositeException.
					CoreHelpers.rethrowFatal(callbackError);
					Throwable [] errors = new Throwable[2];
					errors[0] = error;
					errors[1] = callbackError;
					List<Throwable> errorList = Arrays.asList(errors);
					CompositeException composite = new CompositeException(errorList);
					this.actual.onError(composite);
					return;
				}

				this.actual.onError(error);
			}
		}
	}
}
