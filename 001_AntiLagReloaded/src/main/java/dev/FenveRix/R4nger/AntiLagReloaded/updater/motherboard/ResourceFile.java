package dev.FenveRix.R4nger.AntiLagReloaded.updater.motherboard;

/**
 * Public-field holder for a resource file's type, size, size unit and url.
 */
public class ResourceFile {

	public String type;
	public int size;
	public String sizeUnit;
	public String url;

}
