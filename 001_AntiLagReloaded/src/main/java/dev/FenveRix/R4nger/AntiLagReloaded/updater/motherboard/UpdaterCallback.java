/*
 * Callback for an update check: either a newer version with its download url, or up to date.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.updater.motherboard;

public interface UpdaterCallback {

	void updateAvailable(String newVersion, String downloadUrl, boolean direct);

	void upToDate();

}
