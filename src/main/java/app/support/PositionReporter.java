/*
 * Receives source positions through report and a final signal through onComplete. NoOpReporter is
 * a shared instance that checks only path, position and scope kind for null and records nothing.
 * The namespace and name arguments are not checked.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.incremental.components.Position;
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind;

public interface PositionReporter {

    public static final class NoOpReporter implements PositionReporter {
        public static final NoOpReporter INSTANCE = new NoOpReporter();

        @Override
        public void onComplete() {
        }

        @Override
        public void report(final String path, final Position position, final String namespace, final ScopeKind scope, final String name) {
            Intrinsics.checkNotNullParameter(path, "filePath");
            Intrinsics.checkNotNullParameter(position, "position");
            Intrinsics.checkNotNullParameter(scope, "scopeKind");
        }
    }

    void onComplete();

    void report(String path, Position position, String namespace, ScopeKind scopeKind, String name);
}
