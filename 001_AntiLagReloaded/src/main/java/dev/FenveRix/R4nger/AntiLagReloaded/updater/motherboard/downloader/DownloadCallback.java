/*
 * Callback reporting that a download finished or failed with an exception.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.updater.motherboard.downloader;

public interface DownloadCallback {

	void finished();
	void error(Exception exception);

}
