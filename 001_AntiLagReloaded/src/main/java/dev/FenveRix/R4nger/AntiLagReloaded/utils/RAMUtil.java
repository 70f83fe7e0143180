/*
 * Reports this JVM's heap figures in whole megabytes, each read from Runtime and truncated by
 * integer division.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.utils;

/**
 * Memory of this JVM in whole MB.
 */
public class RAMUtil{

	private static final long MB = 1024L * 1024L;

	public static long getUsedMemory(){
		// Both parts are truncated first, so the result can be one above the exact value: with
		// total 1000.1 and free 199.9, this gives 801 rather than 800.
		return getTotalMemory() - getFreeMemory();
	}

	public static long getFreeMemory(){
		return Runtime.getRuntime().freeMemory() / MB;
	}

	public static long getTotalMemory(){
		return Runtime.getRuntime().totalMemory() / MB;
	}

	public static long getMaxMemory(){
		return Runtime.getRuntime().maxMemory() / MB;
	}
}
