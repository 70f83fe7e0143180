/*
 * Plain data holder for one version of a resource, with no behavior.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.updater.motherboard;

public class ResourceVersion {
    
    public int id;
    public String name;
    public long releaseDate;
    public String url;
}
