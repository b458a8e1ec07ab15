/*
 * Abstract Runnable base that carries a length and a keep-alive flag for subclasses.
 */
package com.jp.adblock.obfuscated;

public abstract class TimedTask implements Runnable
{
	public long length;
	public boolean keepAlive;

	public TimedTask(long length, boolean keepAlive)
	{
		this.length = length;
		this.keepAlive = keepAlive;
	}
}
