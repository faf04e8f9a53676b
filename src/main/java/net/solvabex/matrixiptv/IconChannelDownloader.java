/*
 * Makes sure a PNG icon exists for each given channel name in the app's external downloads/icons
 * folder. getAllIcons checks each expected file and starts a Download task only for the missing
 * ones. The task fetches the icon from the server and writes it to that file. Download reads
 * ctxDownload, which getAllIcons sets before starting any task.
 */
package net.solvabex.matrixiptv;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

public class IconChannelDownloader {
    Context ctxDownload;
    private final String TAG = "iconDownloaderError";
    private LinkedList<String> toDwnld;


    public IconChannelDownloader(){

    }
    /**
     * Existing files are skipped, so an icon is fetched only once and an icon already on disk is
     * never refreshed.
     */
    public void getAllIcons(Context ctx, LinkedList<String> iconNames){
        logger(iconNames.toString());
        ctxDownload = ctx;
        File fileDir = ctxDownload.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/icons");
        for(int i = 0; i < iconNames.size(); i++){
            File file = new File(fileDir, iconNames.get(i) + ".png");
            file.setReadable(true, false);
            file.setWritable(true, false);
            logger("fileExist: " + file.exists());
            if(!file.exists()) {
                // Each missing icon gets its own task; by default AsyncTask.execute runs such
                // tasks one after another on a shared background thread.
                new Download().execute(iconNames.get(i));
            }
        }
    }

    private class Download extends AsyncTask<String, Void, String> {
        private final String TAG = "myLogs";
        private StringBuilder xmlResult = new StringBuilder();
        private URL url = null;
        private HttpURLConnection connection;
        private String icNumber;
        @Override
        protected String doInBackground(String... params) {
            logger("Start downloading");
            try {
                URL url = new URL("http://tv-provider.example/server/icons/" + params[0] + ".png");
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                logger("response code: " + connection.getResponseCode());
                int lengthOfFile = connection.getContentLength();
                logger("toString: " + connection.toString());
                logger("lengthOfFile: " + lengthOfFile);
                // The body comes from url.openStream(), which is a separate request from
                // connection; the status checked below is the status of connection.
                InputStream in = new BufferedInputStream(url.openStream(), 8192);
                logger("filePath: " + ctxDownload.getApplicationContext()
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/icons"));
                // For a 404 no file is created. For any other status the stream is copied to disk.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_NOT_FOUND) {
                    logger("what should i do????");
                    File fileDir = ctxDownload.getApplicationContext()
                            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/icons");
                    File file = new File(fileDir, params[0] + ".png");
                    // If the file already exists, createNewFile returns false and FileOutputStream
                    // then overwrites it from the start.
                    file.createNewFile();
                    file.setReadable(true, false);
                    file.setWritable(true, false);
                    logger("file.exist: " + file.exists());
                    FileOutputStream output = new FileOutputStream(file);
                    if (output.getFD() == FileDescriptor.in){logger("something OK or NOT");}
                    byte buffer[] = new byte[1024];
                    logger("fileDescriptor: " + output.getFD());
                    logger("buffer: " + in.available());
                    logger("markSupported: " + in.markSupported());
                    int c;
                    // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                    while ((c = in.read(buffer)) != -1)
                        output.write(buffer, 0, c);
                    output.flush();
                    output.close();
                }
                in.close();
            } catch (Exception e) {
                Log.e("Error: ", e.toString());
                // A download that failed midway leaves no partial icon, so the next start fetches it.
                new File(ctxDownload.getApplicationContext()
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/icons"), params[0] + ".png").delete();
            } finally {
                connection.disconnect();
            }
            return null;
        }
    }

    private void logger(String content){
        Log.d(TAG, content);
    }
}
