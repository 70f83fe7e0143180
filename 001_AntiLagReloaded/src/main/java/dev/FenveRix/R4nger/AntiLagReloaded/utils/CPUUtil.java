/*
 * Benchmarks the calling thread by looping random math calls for ms milliseconds and returning
 * iterations per millisecond, so 500000 loops in 100 ms gives 5000.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.utils;

public class CPUUtil
{
  public static long singleThreaded(int ms)
  {
    long m = 0L;
    long ns = System.nanoTime();
    while (System.nanoTime() - ns < ms * 1000000L)
    {
      Math.sqrt(1.0D + Math.random() * (Math.random() * 1000.0D));
      Math.cbrt(1.0D + Math.random() * (Math.random() * 1000.0D));
      Math.pow(1010.0D * Math.random(), Math.random() / 1.1D);
      m += 1L;
    }
    return m / ms;
  }
}
