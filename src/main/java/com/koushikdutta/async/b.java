/*
 * Runnable that starts a non-blocking TCP connect for one task; c builds it once an address is
 * resolved. Unless the task is already cancelled, it opens a SocketChannel, registers it with the
 * task attached to its key and calls connect. Any Throwable along the way cancels the key, closes
 * the channel and ends the task with an error.
 */
package com.koushikdutta.async;

import app.support.CommonUtils3;
import app.support.ErrorCallback;

import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public final class b implements Runnable {
   public final AsyncServer.c task;
   public final ErrorCallback errorCallback;
   public final InetSocketAddress address;
   public final AsyncServer server;

   public b(AsyncServer server, AsyncServer.c task, ErrorCallback errorCallback, InetSocketAddress address) {
      this.server = server;
      this.task = task;
      this.errorCallback = errorCallback;
      this.address = address;
   }

   // Opens a non-blocking channel, registers it for connect and starts connecting.
   @Override
   public final void run() {
      if (!this.task.isCancelled()) {
         AsyncServer.c task = this.task;
         task.p = this.errorCallback;
         SocketChannel channel = null;
         SelectionKey key = null;

         try {
            channel = SocketChannel.open();
            task.o = channel;
            channel.configureBlocking(false);
            key = channel.register(this.server.a.a, 8);
            key.attach(this.task);
            // In non-blocking mode connect can return before the connection is made, so finishing
            // it is left to the registered key.
            channel.connect(this.address);
         } catch (Throwable e) {
            // key is still null if open, configureBlocking or register threw, and then there is
            // nothing to cancel.
            if (key != null) {
               key.cancel();
            }

            CommonUtils3.closeQuietly(channel);
            // Any Throwable is wrapped in a RuntimeException as the task's error, with both other
            // result values null.
            this.task.setResult(new RuntimeException(e), null, null);
         }
      }
   }
}
