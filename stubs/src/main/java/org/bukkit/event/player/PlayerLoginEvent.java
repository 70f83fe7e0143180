// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerLoginEvent extends Event {

	public enum Result { ALLOWED, KICK_FULL }

	private Result result = Result.ALLOWED;

	public Result getResult(){ return result; }

	/**
	 * The message is dropped in this stub; Bukkit keeps it as the kick message.
	 */
	public void disallow(Result result, String message){
		this.result = result;
	}
}
