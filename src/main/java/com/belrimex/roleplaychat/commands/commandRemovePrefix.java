package com.belrimex.roleplaychat.commands;

import com.belrimex.roleplaychat.configuration;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commandRemovePrefix implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			
			// Operators pass without holding the permission node.
			if(p.isOp() || p.hasPermission("mcroleplaychat.removeprefix")) {
				// Too few arguments: false makes the server show the usage from plugin.yml.
				if(args.length < 2) return false;
				// Takes the stored player name and the exact prefix text, which must match an
				// entry "name,prefix" character for character.
				if(configuration.checkPlayerPrefixExists(args[0], args[1])) {
					configuration.removeFromConfigFile(args[0], args[1]);
					p.sendMessage(ChatColor.DARK_GRAY + "(" + ChatColor.RED + "NOTICE" + ChatColor.DARK_GRAY + ") " + ChatColor.DARK_RED + "Successfully removed");
				}else {
					p.sendMessage(ChatColor.DARK_GRAY + "(" + ChatColor.RED + "NOTICE" + ChatColor.DARK_GRAY + ") " + ChatColor.DARK_RED + "Not Found");
				}
			}
		}else {
			System.out.println("[SimpleRoleplayChat] Command only for players.");
		}
		// True from here on, so players without permission get no message at all.
		return true;
	}

}
