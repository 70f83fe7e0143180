// Stand-in for a Minecraft server's world: entities spawned by type at x/z, kept in chunks of 16 by 16.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class StandInWorld implements World {

	private final List<Entity> entities = new CopyOnWriteArrayList<>();
	private final Map<String, Chunk> chunks = new ConcurrentHashMap<>();

	public List<Entity> getEntities(){ return new ArrayList<>(entities); }

	private static String chunkKey(Location l){
		return ((int) Math.floor(l.getX()) >> 4) + "," + ((int) Math.floor(l.getZ()) >> 4);
	}

	/** The same chunk object for every location in it. */
	public Chunk getChunkAt(Location location){
		return chunks.computeIfAbsent(chunkKey(location), key -> () -> entities.stream().filter(e -> chunkKey(e.getLocation()).equals(key)).toArray(Entity[]::new));
	}

	public Entity spawnEntity(Location location, EntityType type){
		Entity e = type == EntityType.DROPPED_ITEM ? new StandInItem(type, location)
				: type == EntityType.ITEM_FRAME ? new StandInItemFrame(type, location)
				: type == EntityType.ARMOR_STAND ? new StandInArmorStand(type, location)
				: type.isAlive() ? new StandInLivingEntity(type, location) : new StandInEntity(type, location);
		entities.add(e);
		return e;
	}

	/** Adds a player at 0/0 with these permissions. */
	public StandInPlayer addPlayer(String playerName, String... permissions){
		StandInPlayer p = new StandInPlayer(playerName, Set.of(permissions));
		entities.add(p);
		return p;
	}

	public class StandInEntity implements Entity {

		private final EntityType type;
		private final Location location;

		StandInEntity(EntityType type, Location location){
			this.type = type;
			this.location = location;
		}

		public EntityType getType(){ return type; }

		public Location getLocation(){ return location; }

		public void remove(){ entities.remove(this); }
	}

	public class StandInLivingEntity extends StandInEntity implements LivingEntity {
		StandInLivingEntity(EntityType type, Location location){ super(type, location); }
	}

	public class StandInItem extends StandInEntity implements Item {
		StandInItem(EntityType type, Location location){ super(type, location); }
	}

	public class StandInItemFrame extends StandInEntity implements ItemFrame {
		StandInItemFrame(EntityType type, Location location){ super(type, location); }
	}

	public class StandInArmorStand extends StandInLivingEntity implements ArmorStand {
		StandInArmorStand(EntityType type, Location location){ super(type, location); }
	}

	/** Keeps the messages it is sent and the inventory it has open. */
	public class StandInPlayer extends StandInLivingEntity implements Player {

		public final String name;
		public final List<String> messages = new CopyOnWriteArrayList<>();
		public volatile Inventory openInventory;
		private final Set<String> permissions;

		StandInPlayer(String name, Set<String> permissions){
			super(EntityType.PLAYER, new Location(StandInWorld.this, 0, 64, 0));
			this.name = name;
			this.permissions = permissions;
		}

		/**
		 * Messages are only kept in the list, colour codes included, and nothing is sent to a
		 * client.
		 */
		public void sendMessage(String message){ messages.add(message); }

		public boolean hasPermission(String permission){
			// Only names in the given set count, compared case-insensitively; Bukkit also applies
			// permission defaults, op status and child permissions.
			return permissions.stream().anyMatch(permission::equalsIgnoreCase);
		}

		public void openInventory(Inventory inventory){ openInventory = inventory; }
	}
}
