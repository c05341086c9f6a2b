/*
 * Guards a file in the app's files directory with an exclusive lock. tryLock opens the file and
 * waits for the lock, returning a LockedFile, or null on failure. release gives up the lock and
 * closes the channel, and callers keep the object between the two calls.
 */
package app.installations.lock;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * Represents an exclusive lock over a file with a FileChannel.
 */
public class LockedFile {
  public final FileChannel channel;
  public final FileLock lock;

  public LockedFile(FileChannel channel, FileLock lock) {
    this.channel = channel;
    this.lock = lock;
  }

  public static LockedFile tryLock(Context context, String fileName) {
    FileLock fileLock = null;
    FileChannel channel = null;

    try {
      File file = new File(context.getFilesDir(), fileName);
      // Mode "rw" creates the file if it does not exist.
      channel = new RandomAccessFile(file, "rw").getChannel();
      // Blocks while another process holds the lock, and throws OverlappingFileLockException if
      // this JVM already holds an overlapping lock.
      fileLock = channel.lock();
      return new LockedFile(channel, fileLock);
    } catch (IOException | Error | OverlappingFileLockException ignored) {
      // Release the locks.
      if (fileLock != null) {
        try {
          fileLock.release();
        } catch (IOException e) {
          // Couldn't release the lock.
        }
      }
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException e) {
          // Couldn't close the channel.
        }
      }
      // Null signals failure, returned only after releasing whatever lock and channel were
      // obtained has been attempted.
      return null;
    }
  }

  public void release() {
    try {
      lock.release();
      channel.close();
    } catch (IOException e) {
      // Couldn't release the lock.
    }
  }
}
