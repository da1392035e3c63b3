/*
 * Handles the out-of-character command by joining the arguments into one line and broadcasting it,
 * with the sender's stored prefixes and display name, to every online player.
 */
package com.belrimex.roleplaychat.commands;

import com.belrimex.roleplaychat.configuration;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commandOOC implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Non-player senders are silently ignored, and both branches return true, so the usage
		// text is never shown.
		if(sender instanceof Player) {
			Player p = (Player)sender;
			
			String sentString = "";
			String oocString = ChatColor.DARK_GRAY + "(" + ChatColor.AQUA + "OOC" + ChatColor.DARK_GRAY + ") " + ChatColor.translateAlternateColorCodes('&', configuration.getPlayerPrefixes(p.getDisplayName())) + ChatColor.GRAY + p.getDisplayName() + ChatColor.GRAY + ChatColor.BOLD + " : " + ChatColor.WHITE;
			
			// Each argument gets a trailing space, so "hi there" becomes "hi there "; no arguments
			// sends an empty message.
			for(String t : args) {
				sentString = sentString + t + " ";
			}
			
			String previewString = oocString + sentString;
			
			for(Player bp : Bukkit.getOnlinePlayers()) {
				bp.sendMessage(previewString);
			}
			
			return true;
		}
		return true;
	}

}
