/*
 * Runnable that never stops looping: it takes each entry removed from owner.d and passes it to
 * owner.b.
 */
package app.support;

public final class ReferenceCleaner implements Runnable {
   public final com.bumptech.glide.load.engine.a_2 owner;

   public ReferenceCleaner(com.bumptech.glide.load.engine.a_2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      com.bumptech.glide.load.engine.a_2 resources = this.owner;
      resources.getClass();
      while (true) {
         try {
            // Blocks until a reference is enqueued, then cleans it up
            while (true) {
               resources.b((com.bumptech.glide.load.engine.a_2.a_3) resources.d.remove());
            }
         } catch (InterruptedException e) {
            // An interrupt restores the thread's interrupt flag and the outer loop resumes, so
            // run() never returns.
            Thread.currentThread().interrupt();
         }
      }
   }
}
