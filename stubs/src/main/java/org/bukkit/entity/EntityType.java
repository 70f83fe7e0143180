// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {

	ENDER_CRYSTAL, PRIMED_TNT, SMALL_FIREBALL, FIREBALL, FALLING_BLOCK, SNOWBALL, FIREWORK, ITEM_FRAME,
	MINECART, BOAT, PAINTING, EXPERIENCE_ORB, DROPPED_ITEM,
	CREEPER(true), GIANT(true), SLIME(true), ZOMBIE(true), ARMOR_STAND(true), PLAYER(true);

	private final boolean alive;

	EntityType(){ this(false); }

	EntityType(boolean alive){ this.alive = alive; }

	/** Whether an entity of this type is a LivingEntity. */
	public boolean isAlive(){ return alive; }
}
