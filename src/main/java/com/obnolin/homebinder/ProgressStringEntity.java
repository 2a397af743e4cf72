/*
 * StringEntity whose body writes pass through a ProgressOutputStream, so sending it reports
 * progress to the given panel, measured against this entity's own content length.
 */
package com.obnolin.homebinder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * String entity that reports upload progress to the panel while it is written.
 */
public class ProgressStringEntity extends StringEntity {
    private final UploadProgressPanel progressPanel;

   public ProgressStringEntity(final String string, final String contentType, final String contentEncoding, final UploadProgressPanel progressPanel) throws UnsupportedEncodingException {
      super(string, contentType, contentEncoding);
      this.progressPanel = progressPanel;
   }

   @Override
   public void writeTo(final OutputStream out) throws IOException {
      // Each call starts a new counter at zero, so a resend restarts the progress.
      super.writeTo(new ProgressOutputStream(this, out, progressPanel));
   }
}
