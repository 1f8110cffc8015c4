/*
 * Listener for a host-name lookup that turns the resolved InetAddress into a connect attempt. On
 * error it reports to the callback and fails the source. On success it builds a new AsyncServer.c
 * task, hands a b runnable for that task to server.e and ties the source to the task through
 * chainFrom.
 */
package com.koushikdutta.async;

import app.support.CompletionListener;
import app.support.ErrorCallback;
import app.support.TaskSource;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class c implements CompletionListener<InetAddress> {
   public final ErrorCallback callback;
   public final TaskSource source;
   public final InetSocketAddress address;
   public final AsyncServer server;

   public c(AsyncServer server, ErrorCallback callback, TaskSource source, InetSocketAddress address) {
      this.server = server;
      this.callback = callback;
      this.source = source;
      this.address = address;
   }

   @Override
   public final void onCompleted(Object result, Exception error) {
      InetAddress resolved = (InetAddress)result;
      if (error != null) {
         // The callback and the source both receive the same exception, the callback first.
         this.callback.onError(error, null);
         this.source.setResult(error, null, null);
      } else {
         TaskSource source = this.source;
         AsyncServer server = this.server;
         // Only the host comes from the lookup; the port is kept from the requested address, so
         // port 443 stays 443.
         InetSocketAddress target = new InetSocketAddress(resolved, this.address.getPort());
         ErrorCallback callback = this.callback;
         AsyncServer.c task = new AsyncServer.c();
         server.e(new b(server, task, callback, target));
         source.chainFrom(task, null);
      }
   }
}
