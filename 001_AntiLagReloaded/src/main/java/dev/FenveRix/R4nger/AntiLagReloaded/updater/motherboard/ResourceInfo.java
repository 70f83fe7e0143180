/*
 * Plain data holder for a resource's id, external flag, file and latest version.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.updater.motherboard;

public class ResourceInfo {

	public int id;
	public boolean external;
	public ResourceFile file;
	public ResourceVersion latestVersion;

}
