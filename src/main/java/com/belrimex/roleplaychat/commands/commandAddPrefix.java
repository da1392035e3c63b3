/*
 * Lets an operator, or a player holding mcroleplaychat.addprefix, store the prefix args[1] for the
 * name args[0] through configuration.addToConfigFile and then confirms it; other players get no
 * reply.
 */
package com.belrimex.roleplaychat.commands;

import com.belrimex.roleplaychat.configuration;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commandAddPrefix implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			
			// Operators pass without holding the permission node.
			if(p.isOp() || p.hasPermission("mcroleplaychat.addprefix")) {
				// Fewer than two arguments returns false, so the server shows the command's usage;
				// any words after the second are ignored.
				if(args.length < 2) return false;
				configuration.addToConfigFile(args[0], args[1]);
				p.sendMessage(ChatColor.DARK_GRAY + "(" + ChatColor.RED + "NOTICE" + ChatColor.DARK_GRAY + ") " + ChatColor.DARK_RED + "Successfully added");
			}
		}else {
			System.out.println("[SimpleRoleplayChat] Command only for players.");
		}
		return true;
	}

}
