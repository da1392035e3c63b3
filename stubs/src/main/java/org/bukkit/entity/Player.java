// Stand-in for the Bukkit API: only the members that the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getDisplayName();

	boolean isOp();

	boolean hasPermission(String node);

	Location getLocation();

	World getWorld();
}
