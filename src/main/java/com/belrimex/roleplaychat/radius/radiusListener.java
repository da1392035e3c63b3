/*
 * Turns ordinary chat into proximity chat: the constructor registers the listener, and each chat
 * event is formatted with the sender's prefixes and sent directly to recipients in the same world
 * within 8 blocks. The recipient set is then emptied so the server's own broadcast reaches no one.
 */
package com.belrimex.roleplaychat.radius;

import com.belrimex.roleplaychat.Main;
import com.belrimex.roleplaychat.configuration;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class radiusListener implements Listener{
	
	public radiusListener(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void playerChat(AsyncPlayerChatEvent e) {
		// Inclusive distance in blocks; a player exactly 8 blocks away still hears the message.
		int blockRadius = 8;
		int sentPlayers = 0;
		
		Location pLocation = e.getPlayer().getLocation();
		String defaultMessage = e.getMessage();
		
		String message = ChatColor.DARK_GRAY + "(" + ChatColor.GREEN + "NEARBY" + ChatColor.DARK_GRAY + ") " + ChatColor.translateAlternateColorCodes('&', configuration.getPlayerPrefixes(e.getPlayer().getDisplayName())) + ChatColor.GRAY + e.getPlayer().getDisplayName() + ChatColor.GRAY + ChatColor.BOLD + " : " + ChatColor.WHITE + defaultMessage;
		
		for(Player p : e.getRecipients()) {
			
			// The world check comes first because Location.distance throws when the two locations
			// are in different worlds.
			if(p.getWorld().equals(pLocation.getWorld()) && p.getLocation().distance(pLocation) <= blockRadius) {
				p.sendMessage(message);
				sentPlayers++;
			}

		}
		
		// The sender is always within range, so a count of 1 means nobody else heard it
		if(sentPlayers == 1) {
			e.getPlayer().sendMessage(ChatColor.DARK_GRAY + "(" + ChatColor.RED + "NOTICE" + ChatColor.DARK_GRAY + ") " + ChatColor.DARK_RED + "None players nearby");
		}
	
		e.getRecipients().clear();
	}
	
}
