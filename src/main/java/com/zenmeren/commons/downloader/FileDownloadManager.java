package com.zenmeren.commons.downloader;

import com.zenmeren.commons.downloader.size.FileDownloaderSizeService;
import com.zenmeren.commons.downloader.size.IFileDownloaderSizeServiceListener;
import com.zenmeren.commons.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs downloads on a fixed pool and listens to each DownloadFileCallable itself. It aggregates
 * per-item progress and results for a single manager listener.
 */
public class FileDownloadManager extends AbstractFileDownloadItemListener {

	private int numRetries;
	private ArrayList<FileDownloadItem> fileDownloadItems = new ArrayList<FileDownloadItem>();
	private ArrayList<FileDownloadItem> successDownloadedItems = new ArrayList<FileDownloadItem>();
	private ArrayList<FileDownloadItem> errorDownloadedItems = new ArrayList<FileDownloadItem>();

	protected ExecutorService pool;
	private int numConcurrentDownloads = 5;

	private IFileDownloadManagerListener listener;
    private String calculateSizeServiceUrl;

	private Long totalDownloadSize;
	private HashMap<FileDownloadItem, Long> bytesDownloadedPerFileDownloadItem = new HashMap<FileDownloadItem, Long>();

	public FileDownloadManager(IFileDownloadManagerListener listener) {
        super();
		this.listener = listener;
	}

	public void removeAllDownloadItems() {
		fileDownloadItems.clear();
	}

	public void addDownloadItem(FileDownloadItem downloadItem) {
        // Items whose local copy already matches their checksum are skipped.
        if (!downloadItem.existsWithWithSameChecksum()) {
		    fileDownloadItems.add(downloadItem);
        }
	}

	public void addDownloadItemsAndStartDownload(ArrayList<FileDownloadItem> downloadItems) {
		for (FileDownloadItem fdi : downloadItems) {
			addDownloadItem(fdi);
		}
		startDownload();
	}

	public void startDownload() {
		// An empty list finishes at once, without creating a pool.
		if (fileDownloadItems.size() == 0) {
			listener.downloadFinished();
        } else {
			successDownloadedItems.clear();
			errorDownloadedItems.clear();
			// A new pool is built on each start. A change to numConcurrentDownloads only takes
			// effect on the next start.
			pool = Executors.newFixedThreadPool(numConcurrentDownloads);
			calculateDownloadSize();
		}
	}

    /**
     * shutdownNow interrupts running callables, which stop at their next interrupt check.
     */
    public void stopDownloads() {
        if (pool != null) {
            pool.shutdownNow();
        }
    }

	private void calculateDownloadSize() {
        if (calculateSizeServiceUrl != null) {
            calculateDownloadSizeWithService();
        } else {
            calculateDownloadSizeWithoutService();
        }
	}

    private void calculateDownloadSizeWithService() {
        FileDownloaderSizeService fileDownloadSizeService = new FileDownloaderSizeService(calculateSizeServiceUrl, new IFileDownloaderSizeServiceListener() {
            @Override
            public void successCalculatingSizes(FileDownloaderSizeService service, long totalSize, HashMap<FileDownloadItem, Long> sizeByItem) {
                // Only the total is kept. The per-item sizes are not used.
                totalDownloadSize = totalSize;
                doStartDownloadItems();
            }

            @Override
            public void errorCalculatingSizes(FileDownloaderSizeService service, String errorMessage, ArrayList<FileDownloadItem> downloadItems) {
                listener.downloadError(errorMessage);
            }
        });
        fileDownloadSizeService.calculateSize(fileDownloadItems);
    }

    private void calculateDownloadSizeWithoutService() {
        FileDownloadSizeCallable callable = new FileDownloadSizeCallable(fileDownloadItems);
        // The size calculation occupies one pool thread. A separate thread waits on the Future so
        // that startDownload does not block.
        final Future<Long> downloadSizeCallable = pool.submit(callable);

        new Thread() {
            @Override
            public void run() {
                try {
                    totalDownloadSize = downloadSizeCallable.get();
                    doStartDownloadItems();
                } catch (Exception e) {
                    LogUtils.e(e);
                    listener.downloadError(e.getMessage());
                }
            }
        }.start();
    }

	private void doStartDownloadItems() {
		for (FileDownloadItem downloadItem : fileDownloadItems) {
			// Every item gets a zero entry before any download is submitted, so the sum in
			// downloadItemProcessChanged never unboxes a missing value.
			bytesDownloadedPerFileDownloadItem.put(downloadItem, 0L);
		}
		for (FileDownloadItem downloadItem : fileDownloadItems) {
			try {
                doDownloadItem(downloadItem);
			} catch (Exception e) {
                e.printStackTrace();
                // A failure to submit, such as after the pool is shut down, is reported as an item
                // error.
                manageFinishedDownload(downloadItem, false);
            }
		}
	}

	public void doDownloadItem(FileDownloadItem downloadItem) {
		DownloadFileCallable downloadCallable = new DownloadFileCallable(
				downloadItem, this);		
		pool.submit(downloadCallable);
	}

	// <--- download events listener ---
	@Override
	public synchronized void downloadItemFinished(FileDownloadItem item) {
		// These callbacks arrive from several pool threads. Synchronization keeps the lists and
		// the byte map consistent.
		successDownloadedItems.add(item);
		manageFinishedDownload(item, true);
	}

	@Override
	public synchronized void downloadItemFinishedWithError(FileDownloadItem item, String error) {
		errorDownloadedItems.add(item);
		manageFinishedDownload(item, false);
	}

    @Override
    public synchronized void downloadItemFinishedWithChecksumError(FileDownloadItem item) {
        errorDownloadedItems.add(item);
        manageFinishedDownload(item, false);
    }

	@Override
	public synchronized void downloadItemProcessChanged(FileDownloadItem item, Long receivedSize, Long totalSize) {
		bytesDownloadedPerFileDownloadItem.put(item, receivedSize);
		long bytesDownloaded = 0;
		for (FileDownloadItem downloadItem : fileDownloadItems) {
			// The sum runs over all items and is reported against the total from the size step.
			bytesDownloaded += bytesDownloadedPerFileDownloadItem.get(downloadItem);
		}
		listener.downloadProgressChanged(bytesDownloaded, totalDownloadSize);
	}

	private synchronized void manageFinishedDownload(FileDownloadItem item, boolean isSuccess) {
		// The item that completes the count triggers the overall callback instead of the per-item
		// one.
		if (hasFinished()) {
			if (listener != null) {
				if (errorDownloadedItems.size() == 0) {
					listener.downloadFinished();
				} else {
					listener.downloadFinishedWithNumErrors(errorDownloadedItems.size());
				}
			}
        } else {
			if (listener != null) {
				if (isSuccess) {
					listener.downloadItemSuccess(item);
					listener.downloadProcessChanged(successDownloadedItems.size());
				} else {
					listener.downloadItemError(item);
				}
			}
		}
	}

	public boolean hasFinished() {
		return fileDownloadItems == null || ((successDownloadedItems.size() + errorDownloadedItems.size()) == fileDownloadItems.size());
	}

	public ArrayList<FileDownloadItem> getFileDownloadItems() {
		return fileDownloadItems;
	}

	public ArrayList<FileDownloadItem> getErrorDownloadedItems() {
		return errorDownloadedItems;
	}

	public int getNumRetries() {
		return numRetries;
	}

	public void setNumRetries(int numRetries) {
		this.numRetries = numRetries;
	}

	public int getNumConcurrentDownloads() {
		return numConcurrentDownloads;
	}

	public void setNumConcurrentDownloads(int numConcurrentDownloads) {
		this.numConcurrentDownloads = numConcurrentDownloads;
	}

}
