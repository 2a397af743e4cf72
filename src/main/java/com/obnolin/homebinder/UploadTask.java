/*
 * Runnable that uploads c's reportFile and reports to sub; UploadProgressPanel passes itself as
 * both.
 */
package com.obnolin.homebinder;

class UploadTask implements Runnable {
    final UploadProgressPanel c;
    final UploadProgressPanel sub;

    UploadTask(UploadProgressPanel c, UploadProgressPanel sub) {
      this.c = c;
      this.sub = sub;
    }

    public void run() {
        HomeBinderUploader.uploadPdf(sub, c.reportFile);
    }
}
