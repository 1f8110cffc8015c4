/*
 * Step handler that, on each call, empties the received buffer and then closes the owner's
 * socket2.
 */
package app.support;

public final class DatabaseCloseCallback extends StepHandler.DefaultStepHandler {

    public final ResponseBase owner;
        public DatabaseCloseCallback(ResponseBase owner) {
          this.owner = owner;
    }
    @Override
    public final void handle(ImageSource2 headers, ByteBufferList data) {
      data.clear();
      owner.socket2.close();
    }
    
  }
