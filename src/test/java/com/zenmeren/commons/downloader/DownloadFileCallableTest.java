/*
 * Runs DownloadFileCallable synchronously against a file served by the backend that AppHost
 * starts, and records each outcome its Listener receives in the shared outcomes list. A finished
 * download adds "finished" and an error adds its message, so the list's size counts outcomes. One
 * test expects exactly one outcome for each download to an unwritable place. The other interrupts
 * the thread from a progress callback and expects no outcome and no local file.
 */
package com.zenmeren.commons.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zenmeren.smrey.AppHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each download ends in one outcome for the manager to count, or none when it is stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadFileCallableTest {

    /**
     * Shared by every Listener of a test; JUnit builds a new instance for each test method, so it
     * starts empty each time.
     */
    private final List<String> outcomes = new ArrayList<String>();

    private class Listener extends AbstractFileDownloadItemListener {
        @Override
        public void downloadItemFinished(FileDownloadItem item) {
            outcomes.add("finished");
        }

        @Override
        public void downloadItemFinishedWithError(FileDownloadItem item, String error) {
            outcomes.add(error);
        }
    }

    /**
     * call() runs on the calling thread, so every outcome is recorded by the time it returns;
     * AppHost.backend() starts the server only on its first call.
     */
    private void download(File localFile, File tmpFile, IFileDownloadItemListener listener) throws Exception {
        String url = "http://127.0.0.1:" + AppHost.backend().getPort() + "/files/help_1.png";
        new DownloadFileCallable(new FileDownloadItem(url, localFile, tmpFile, null), listener).call();
    }

    @Test
    public void anUnwritablePlaceIsOneError() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File aFile = new File(dir, "a_file");
        aFile.createNewFile();
        // The target's parent path runs through a regular file, so its folders can't be made; the
        // download must still report once, not zero or two times.
        download(new File(aFile, "sub/help.png"), null, new Listener());
        assertEquals(1, outcomes.size());

        // Here the target is an existing folder with a child, so no file can be written there; the
        // count goes from 1 to 2.
        File aFolder = new File(dir, "help.png");
        new File(aFolder, "inside").mkdirs();
        download(aFolder, null, new Listener());
        assertEquals(2, outcomes.size());
    }

    @Test
    public void aStoppedDownloadEndsQuietlyAndKeepsNoFile() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File localFile = new File(dir, "help.png");
        // The interrupt flag is set on the same thread call() runs on, between progress reports.
        download(localFile, new File(dir, "help.tmp"), new Listener() {
            @Override
            public void downloadItemProcessChanged(FileDownloadItem item, Long receivedSize, Long totalSize) {
                // As FileDownloadManager.stopDownloads does to the thread.
                Thread.currentThread().interrupt();
            }
        });
        // A stopped download calls neither callback and leaves nothing at localFile.
        assertEquals(0, outcomes.size());
        assertFalse(localFile.exists());
    }
}
