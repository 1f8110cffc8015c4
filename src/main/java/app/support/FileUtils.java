/*
 * Deletes a file or a whole directory tree, walking it bottom-up so that each directory's children
 * are tried before the directory itself.
 */
package app.support;

import java.io.File;

import kotlin.io.FileWalkDirection;

public class FileUtils extends ViewFinder2 {
   public static final void deleteRecursively(File file) {
      FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
      Intrinsics.checkNotNullParameter(direction, "direction");
      FileTreeWalker walker = new FileTreeWalker(file, direction);
      kotlin.collections.AbstractIterator iterator = walker.new WalkIterator();

      // Deletes children before their parents; the outcome is not reported
      outer:
      while(true) {
         boolean success = true;
         while(iterator.hasNext()) {
            File current = (File)iterator.next();
            // delete() runs before success is tested, so every visited file gets a delete attempt
            // even after an earlier failure; a file that is already gone counts as done.
            if((current.delete() || !current.exists()) && success) {
               continue outer;
            }

            success = false;
         }

         return;
      }
   }
}
