/*
 * Wraps an Apache HttpClient RequestEntity so that its upload reports progress to a
 * FileUploadView. Length, type and repeatability come straight from the wrapped entity, and
 * writeRequest hands that entity a CountingOutputStream around the real stream. The stream tallies
 * bytes as they pass and, each time the tally crosses another 10000-byte step, sends the
 * percentage of getContentLength() written so far to revalidateHIPProgressBar.
 */
package com.obnolin.hipreport.cloudservices;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.RequestEntity;

public class MultipartProgressRequestEntity implements RequestEntity {
   private final RequestEntity entity;
   private final FileUploadView fileUploadView;

   public MultipartProgressRequestEntity(RequestEntity entity, FileUploadView fileUploadView) {
      this.entity = entity;
      this.fileUploadView = fileUploadView;
   }

   @Override
   public long getContentLength() {
      return this.entity.getContentLength();
   }

   @Override
   public String getContentType() {
      return this.entity.getContentType();
   }

   @Override
   public boolean isRepeatable() {
      return this.entity.isRepeatable();
   }

   @Override
   public void writeRequest(OutputStream out) throws IOException {
      // A new counter is made per call, so a repeated write counts again from zero.
      this.entity.writeRequest(new CountingOutputStream(out, this.fileUploadView));
   }

   // Reports upload progress to the view roughly every 10000 bytes written
   public class CountingOutputStream extends FilterOutputStream {
      /**
       * Total bytes passed to the underlying stream during this writeRequest call.
       */
      private long transferred;
      FileUploadView fileUploadView;
      /**
       * Last 10000-byte step reported; the view is updated only when transferred / 10000 differs
       * from it.
       */
      int progress = 0;

      public CountingOutputStream(OutputStream out, FileUploadView fuv) {
         super(out);
         this.transferred = 0L;
         this.fileUploadView = fuv;
      }

      @Override
      public void write(byte[] b, int off, int len) throws IOException {
         // Writing straight to out instead of calling super.write matters: FilterOutputStream's
         // array write loops through write(int), which would count each byte twice here.
         this.out.write(b, off, len);
         this.transferred += (long)len;
         // Example: content length 250000 and a 4096-byte chunk taking transferred from 28672 to
         // 32768 moves the step from 2 to 3, so the view gets (int)(32768 * 100 / 250000) = 13.
         if (this.progress != (int)(this.transferred / 10000L)) {
            this.progress = (int)(this.transferred / 10000L);
            this.fileUploadView.revalidateHIPProgressBar((int)((double)this.transferred * 100.0D / (double)MultipartProgressRequestEntity.this.getContentLength()));
         }

      }

      @Override
      public void write(int b) throws IOException {
         // super.write(int) hands the single byte to out, and the counting below does the array
         // version's work one byte at a time.
         super.write(b);
         this.transferred += 1L;
         if (this.progress != (int)(this.transferred / 10000L)) {
            this.progress = (int)(this.transferred / 10000L);
            this.fileUploadView.revalidateHIPProgressBar((int)((double)this.transferred * 100.0D / (double)MultipartProgressRequestEntity.this.getContentLength()));
         }

      }
   }
}
