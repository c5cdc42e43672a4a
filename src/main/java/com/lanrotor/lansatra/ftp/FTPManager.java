/*
 * Connects and logs in with the FTPCfg values, changes directory when one is given, and lists the
 * file once to learn its size. It then copies the data stream into the caller's stream in
 * 8192-byte chunks. Another thread may set stopDownload while download runs, and the loop reads
 * that flag between chunks. Set the listener before calling download. Each run ends in onDone,
 * onCancel or onError, and the finally block closes out and disconnects.
 */
package com.lanrotor.lansatra.ftp;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads one file over FTP (passive, binary) into a stream, telling a listener the start, the
 * progress, the end, a cancel (setStopDownload) or an error. Blocks: run it off the main thread.
 */
public class FTPManager {

    public interface IRetrieveListener {
        void onStart();

        void onTrack(int maxOffset, int nowOffset);

        void onError();

        void onDone();

        void onCancel();
    }

    private final FTPCfg cfg;
    private IRetrieveListener listener;
    /**
     * Volatile so that a write from another thread reaches the read loop. download never clears
     * it, so it stays set for later calls until it is set back to false.
     */
    private volatile boolean stopDownload;

    public FTPManager(FTPCfg cfg) {
        this.cfg = cfg;
    }

    public void setListener(IRetrieveListener listener) {
        this.listener = listener;
    }

    public void setStopDownload(boolean stopDownload) {
        this.stopDownload = stopDownload;
    }

    /** Fetches workingDir/fileName into out, which is closed afterwards. */
    public void download(String workingDir, String fileName, OutputStream out) {
        FTPClient client = new FTPClient();
        try {
            client.connect(cfg.host, cfg.port);
            if (!client.login(cfg.user, cfg.password)) {
                throw new IOException("FTP login refused");
            }
            client.enterLocalPassiveMode();
            client.setFileType(FTP.BINARY_FILE_TYPE);
            if (workingDir != null && workingDir.length() > 0 && !client.changeWorkingDirectory(workingDir)) {
                throw new IOException("no directory " + workingDir);
            }
            long size = 0;
            // An empty or null listing leaves size at 0, and then onTrack is never called.
            FTPFile[] files = client.listFiles(fileName);
            if (files != null && files.length > 0) {
                size = files[0].getSize();
            }
            if (listener != null) {
                listener.onStart();
            }
            InputStream in = client.retrieveFileStream(fileName);
            if (in == null) {
                throw new IOException("no file " + fileName);
            }
            byte[] buffer = new byte[8192];
            int done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                // The flag is checked after a read returns, so the chunk just read is dropped, and
                // a blocked read delays the cancel.
                if (stopDownload) {
                    in.close();
                    client.abort();
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                if (listener != null && size > 0) {
                    // With full reads, a 20000-byte file reports (20000, 8192), then (20000,
                    // 16384), then (20000, 20000).
                    listener.onTrack((int) size, done);
                }
            }
            in.close();
            // Reads the server's final reply to the transfer. False means the transfer failed, and
            // that path goes to onError.
            if (!client.completePendingCommand()) {
                throw new IOException("FTP transfer failed");
            }
            if (listener != null) {
                listener.onDone();
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError();
            }
        } finally {
            // Runs on success, on error and after the cancel return.
            try {
                out.close();
            } catch (IOException ignored) {
            }
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
