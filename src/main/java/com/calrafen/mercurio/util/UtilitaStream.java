/*
 * Stream helpers. One copies an input stream into an output stream in 1 MiB blocks. The other
 * starts a background thread that reads an input stream to its end and discards the bytes, so
 * whatever writes into that stream is not left blocked.
 */
package com.calrafen.mercurio.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilitaStream {

  /**
   * Dimensione in numero di byte del blocco di lettura dagli stream.
   *
   * @see #copiaStream(InputStream,OutputStream)
   */
  private static int bufferSize = 1024 * 1024; // 1 MiB

  private static class InputStreamConsumerThread extends Thread {

    private InputStream inputStream;

    public InputStreamConsumerThread(InputStream inputStream) {
      this.inputStream = inputStream;
    }

    @Override
    public void run() {
      byte[] buffer = new byte[10240];
      try {
        // The loop ends only when read returns -1 at end of stream or when an IOException stops
        // it; the data read is thrown away.
        while (inputStream.read(buffer) >= 0)
          ;
      } catch (IOException e) {
        // ignoro
      }
      super.run();
    }

  }

  /**
   * Legge da un {@code InputStream} e scrive in un {@code OutputStream}.
   */
  public static void copiaStream(InputStream is, OutputStream os) throws IOException {
    // Neither stream is closed here, so the caller owns both; the final flush pushes out whatever
    // the buffered wrapper still holds.
    byte[] buffer = new byte[bufferSize];
    BufferedInputStream bis = new BufferedInputStream(is);
    BufferedOutputStream bos = new BufferedOutputStream(os);
    int len = bis.read(buffer);
    while (len >= 0) {
      bos.write(buffer, 0, len);
      len = bis.read(buffer);
    }
    bos.flush();
  }

  public static InputStreamConsumerThread consumeInputStream(InputStream is) {
    InputStreamConsumerThread iscThread = new InputStreamConsumerThread(is);
    iscThread.start();
    return iscThread;
  }
}
