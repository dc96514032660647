package com.dranotix.voltron.util;

import com.dranotix.voltron.internal.Stump;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Utility class for interacting with raw InputStream/OutputStreams.
 */
public final class StreamUtil {

  private static final int BUFFER_SIZE = 4096;

  private StreamUtil() {
    // Prevent instantiation.
  }

  /**
   * Safely closes a Closeable, ignoring any thrown exceptions.
   *
   * @param closeable to close
   */
  public static void closeQuietly(Closeable closeable) {
    // A null argument is accepted so finally blocks need not check before closing.
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  /**
   * Converts an InputStream to a String.
   *
   * @param is the InputStream to be processed
   * @return A String containing all of the InputStream's content
   */
  public static String inputStreamToString(InputStream is) {
    BufferedReader reader = null;

    try {
      // Uses the platform default charset for decoding.
      reader = new BufferedReader(new InputStreamReader(is));

      final StringBuilder sb = new StringBuilder();
      // readLine strips line terminators and they are not re-added, so "a\nb" comes back as "ab".
      String line = reader.readLine();

      while (line != null) {
        sb.append(line);
        line = reader.readLine();
      }

      return sb.toString();
    } catch (IOException e) {
      Stump.e(e, "Unable to parse input stream.");
      // Callers must handle null on read failure, unlike streamToBytes which returns an empty
      // array.
      return null;
    } finally {
      // Closing the reader also closes the wrapped stream passed in.
      closeQuietly(reader);
    }
  }

  /**
   * Reads a given InputStream into a byte array.
   */
  public static byte[] streamToBytes(InputStream responseStream) {
    try {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      // A null stream yields an empty array instead of an exception.
      if (responseStream != null) {
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        while ((count = responseStream.read(buffer)) != -1) {
          byteArrayOutputStream.write(buffer, 0, count);
        }
      }

      return byteArrayOutputStream.toByteArray();
    } catch (IOException e) {
      Stump.e(e, "Unable to parse input stream.");
    } finally {
      // The stream is always closed here, so callers must not reuse it afterwards.
      closeQuietly(responseStream);
    }

    // Reached only after an IOException; bytes read before the failure are discarded.
    return new byte[0];
  }
}
