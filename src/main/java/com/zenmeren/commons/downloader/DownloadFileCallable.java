/*
 * Downloads one remote file over HTTP GET as a Callable and reports progress and the outcome
 * through an optional listener. call() builds a client, asks for gzip and unpacks gzip bodies,
 * then streams the body in 1 KB chunks into the item's temporary file, or its local file if there
 * is no temporary one. Reading stops when the thread is interrupted. A temporary file is moved
 * onto the local file only if the download reached at least 95% of the announced length, and the
 * local file's MD5 is then compared with the item's checksum when one is set. Every path returns
 * null, so callers learn the result only from listener callbacks.
 */
package com.zenmeren.commons.downloader;

import android.net.http.AndroidHttpClient;

import com.zenmeren.commons.utils.FileUtils;
import com.zenmeren.commons.utils.HttpClientBuilderManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.MD5Utils;
import com.zenmeren.commons.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class DownloadFileCallable implements Callable<Long> {

	private FileDownloadItem downloadItem;

	private IFileDownloadItemListener downloadListener;

	public DownloadFileCallable(FileDownloadItem downloadItem, IFileDownloadItemListener listener) {
		this.downloadListener = listener;
		this.downloadItem = downloadItem;
	}
	
	/**
	 * call() invokes this once per run, so overriding it in a subclass changes the client used for
	 * the request.
	 */
	public HttpClient prepareHttpClient() {
		return HttpClientBuilderManager.buildHttpClient();
	}

	@Override
	public Long call() throws Exception {

        HttpResponse response = null;
        try {

			if (downloadListener != null) {
				downloadListener.downloadItemStarted(downloadItem);
			}
			HttpClient client = prepareHttpClient();
            HttpGet get = new HttpGet(downloadItem.getRemotePath());
            // This only asks for gzip; the server may still send a plain body, which is why the
            // Content-Encoding header is checked before reading.
            AndroidHttpClient.modifyRequestToAcceptGzipResponse(get);
            response = client.execute(get);

            if (response.getStatusLine().getStatusCode() == 200) { // 200 OK
            	
            	Header contentEncoding = response.getFirstHeader("Content-Encoding");

            	InputStream is;
            	
            	if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
            		is = AndroidHttpClient.getUngzippedContent(response.getEntity());
            	} else {
            		is = response.getEntity().getContent();
            	}
            	
            	// This is negative when the server sends no length; isCompletelyDownloadedLenient
            	// then accepts any downloaded size, including zero.
            	long totalSize = response.getEntity().getContentLength();
                long downloadedSize = 0L;

                FileOutputStream fos = null;
                try {
                	
                	File resultFile;
                	// When a temporary file is set, writing goes there, so the local file is only
                	// replaced after the completeness check below succeeds.
                	if (downloadItem.getTmpFile() != null) {
                		resultFile = downloadItem.getTmpFile();
                	} else {
                		resultFile = downloadItem.getLocalFile();
                	}
                	if (resultFile.exists()) {
					    if (!resultFile.delete()) {
                            if (downloadListener != null) {
                                downloadListener.downloadItemFinishedWithError(downloadItem, "Error inesperado al eliminar el fichero anterior");
                            }
                            return null;
                        }
					} else {
					    // If mkdirs fails, the directory's existence is checked again, so a
					    // directory that exists anyway does not count as an error.
					    if (!resultFile.getParentFile().exists() && !resultFile.getParentFile().mkdirs()) {
						    if (!resultFile.getParentFile().exists() && downloadListener != null) {	// si no se ha podido crear el directorio
                                downloadListener.downloadItemFinishedWithError(downloadItem, "Error inesperado al crear el directorio");
                                return null;
						    }
                        }
					}
                	fos = new FileOutputStream(resultFile);
                	byte[] buffer = new byte[1024];
                	
                    int bufferLength = 0;
                    // read returns -1 at end of stream, which ends the loop; each chunk's size is
                    // added to downloadedSize for the progress callback and the final check.
                    while ( (bufferLength = is.read(buffer)) > 0 ) {
                        fos.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        // isInterrupted() keeps the flag, so the checks after the loop see the
                        // same interrupt.
                        if (!Thread.currentThread().isInterrupted()) {
                        	if (downloadListener != null) {
                        		downloadListener.downloadItemProcessChanged(downloadItem, downloadedSize, totalSize);
                        	}
                        } else {
                        	break;
                        }
                    }
                    // For a temporary file, an interrupted or short download deletes it and leaves
                    // the local file untouched; otherwise it is moved onto the local file.
                    if (downloadItem.getTmpFile() != null) {
                    	if (Thread.currentThread().isInterrupted()) {
                    		downloadItem.getTmpFile().delete();
                    	} else if (!isCompletelyDownloadedLenient(downloadedSize, totalSize, 0.05)) {
                            downloadItem.getTmpFile().delete();
                        } else {
                        	FileUtils.moveFile(downloadItem.getTmpFile(), downloadItem.getLocalFile());
                        }
					}

                    // Thread.interrupted() clears the flag, so an interrupted run sends no final
                    // callback and the calling thread no longer sees the interrupt.
                    if (!Thread.interrupted()) {
	                    if (isCompletelyDownloadedLenient(downloadedSize, totalSize, 0.05)) {	// el 5% a la baja se dará como correctamente descargado
	                    	
	                    	// The MD5 is taken from the local file, which already holds the moved
	                    	// temporary file at this point; the match is a case-sensitive
	                    	// String.equals.
	                    	if (this.downloadItem.getChecksum() != null) {
	                    		String checksum = MD5Utils.calculateMD5(this.downloadItem.getLocalFile());
	                    		if (this.downloadItem.getChecksum().equals(checksum)) {
		                    		if (downloadListener != null) {
		                    			downloadListener.downloadItemFinished(downloadItem);
		                    		}
	                    		} else {
	                    			if (downloadListener != null) {
		                    			downloadListener.downloadItemFinishedWithChecksumError(downloadItem);
		                    		}
	                    		}
	                    	} else {
	                    		if (downloadListener != null) {
	                    			downloadListener.downloadItemFinished(downloadItem);
	                    		}
	                    	}
	                    } else {
	                    	if (downloadListener != null) {
	                    		downloadListener.downloadItemFinishedWithError(downloadItem, "Descarga no completada");
	                    	}
	                    }
                    }

                } finally {
                	if (fos != null) {
                		fos.close();
                	}
                }
            } else {
            	if (downloadListener != null) {
            		downloadListener.downloadItemFinishedWithError(downloadItem, response.getStatusLine().toString());
            	}
            }
            
        } catch (Exception e) {
        	// Any exception, including write or move failures, is logged and reported to the
        	// listener with the same generic message.
        	LogUtils.e(e);
            if (downloadListener != null) {
                downloadListener.downloadItemFinishedWithError(downloadItem, "Error inesperado en la descarga");
            }
        } finally {
            if (response != null) {
            	// The entity is consumed on every path once a response exists, including non-200
            	// and error cases, so the response body does not stay unread.
            	NetworkUtils.consumeEntity(response.getEntity());
            }
        }

		return null;

	}

    /**
     * The download counts as complete when downloadedSize is above totalSize * (1 - margin); with
     * totalSize 1000 and margin 0.05 the threshold is 950, so 951 passes and 950 fails. With
     * totalSize -1 the threshold is -0.95, so any size passes.
     */
    private boolean isCompletelyDownloadedLenient(long downloadedSize, long totalSize, double downloadLenienteMargin) {
        return downloadedSize > totalSize - totalSize*downloadLenienteMargin;
    }
}
