/*
 * Routes a graph request completion by type. Type 0 passes data, cast to a callback, together with
 * the response to GraphRequest.a. Any other type passes data, cast to an ArrayList, together with
 * the response to ErrorReportHandler.b.
 */
package app.support;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class GraphCompletionCallback implements GraphRequest.Callback {
    public final int type;
    public final Object data;

    public GraphCompletionCallback(Object obj, int i) {
        this.type = i;
        this.data = obj;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.type) {
            case 0:
                GraphRequest.a((GraphRequest.Callback) this.data, graphResponse);
                return;
            default:
                ErrorReportHandler.b((ArrayList) this.data, graphResponse);
                return;
        }
    }
}
