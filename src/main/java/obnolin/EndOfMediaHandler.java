/*
 * Runs when playback ends: it rewinds the shared media player to its start time and pauses it, so
 * the clip stays ready to replay.
 */
package obnolin;

class EndOfMediaHandler implements Runnable{

    final VideoSetup videoSetup;

    EndOfMediaHandler(VideoSetup videoSetup) {
        this.videoSetup = videoSetup;
    }

    @Override
    public void run() {
        Localizer.debugLog("End of media triggered, stopping media player.");
        videoSetup.videoPanel.mediaPlayer.seek(videoSetup.videoPanel.mediaPlayer.getStartTime());
        videoSetup.videoPanel.mediaPlayer.pause();
    }
}
