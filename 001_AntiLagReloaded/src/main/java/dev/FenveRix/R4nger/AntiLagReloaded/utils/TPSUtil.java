package dev.FenveRix.R4nger.AntiLagReloaded.utils;

/**
 * Scheduled every tick; keeps the time of the last 600 ticks, from which getTPS works out the
 * ticks per second.
 */
public class TPSUtil implements Runnable{

	private static final long[] TICKS = new long[600];
	private static int tickCount = 0;

	public static double getTPS(){
		return getTPS(100);
	}

	/**
	 * Ticks per second over the last ticks ticks, up to now; 20 while fewer ticks are recorded.
	 */
	public static double getTPS(int ticks){
		if(tickCount <= ticks) return 20.0D;
		long elapsed = System.currentTimeMillis() - TICKS[(tickCount - 1 - ticks) % TICKS.length];
		return ticks / (elapsed / 1000.0D);
	}

	public void run(){
		TICKS[tickCount % TICKS.length] = System.currentTimeMillis();
		tickCount++;
	}
}
