/*
 * Step handler whose handle call runs k() twice on the data, then takes its callback off the
 * connection and closes that connection.
 */
package app.support;

import app.support.ft;

public final class ConnectionCloseListener extends StepHandler.DefaultStepHandler {
    public final ServerHost connection;

    public ConnectionCloseListener(ServerHost serverHost) {
        this.connection = serverHost;
    }

    @Override
    public final void handle(ImageSource2 dataEmitter, ft data) {
        data.k();
        data.k();
        this.connection.setCallback(null);
        this.connection.close();
    }
}
