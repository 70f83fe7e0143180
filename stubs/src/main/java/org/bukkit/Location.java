// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {

	private final World world;
	private final double x, z;

	/**
	 * Drops y in this stub, unlike Bukkit's Location, which stores it and offers getY.
	 */
	public Location(World world, double x, double y, double z){
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public double getX(){ return x; }

	public double getZ(){ return z; }

	public Chunk getChunk(){ return world.getChunkAt(this); }
}
