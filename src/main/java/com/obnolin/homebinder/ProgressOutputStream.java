/*
 * Passes every byte through to the wrapped stream and counts it. Each time the count crosses a new
 * multiple of 10000, it pushes a percentage of the entity's content length to the panel.
 */
package com.obnolin.homebinder;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts written bytes and updates the progress bar every 10000 bytes.
 */
public class ProgressOutputStream extends FilterOutputStream {
   private long bytesWritten;
   UploadProgressPanel progressPanel;
   int reportedBlocks = 0;
   final ProgressStringEntity entity;

   public ProgressOutputStream(final ProgressStringEntity entity, final OutputStream out, UploadProgressPanel progress) {
      super(out);
      this.entity = entity;
      this.bytesWritten = 0;
      this.progressPanel = progress;
   }

   @Override
   public void write(@SuppressWarnings("NullableProblems") final byte[] b, final int off, final int len) throws IOException {
      // Writes the block to out directly, because calling super here would send each byte through
      // write(int) and count it twice.
      out.write(b, off, len);
      bytesWritten += len;
      // For example, with 25000 bytes in total, after 12288 bytes blocks is 1 and the panel
      // receives 49.
      final int blocks = (int) (bytesWritten / 10000L);
      if (reportedBlocks != blocks) {
          reportedBlocks = blocks;
          progressPanel.setUploadProgress((int)(bytesWritten * 100.0 / entity.getContentLength()));
      }
   }

   @Override
   public void write(final int b) throws IOException {
      super.write(b);
      bytesWritten++;
      final int blocks = (int) (bytesWritten / 10000L);
      if (reportedBlocks != blocks) {
          reportedBlocks = blocks;
          progressPanel.setUploadProgress((int)(bytesWritten * 100.0 / entity.getContentLength()));
      }
   }
}
