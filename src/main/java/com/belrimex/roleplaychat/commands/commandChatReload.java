package com.belrimex.roleplaychat.commands;

import com.belrimex.roleplaychat.configuration;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Re-reads chat-prefixes.cfg, merging lines written into it by hand into the prefixes held in memory.
 */
public class commandChatReload implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		configuration.loadConfigFile();
		sender.sendMessage(ChatColor.DARK_GRAY + "(" + ChatColor.RED + "NOTICE" + ChatColor.DARK_GRAY + ") " + ChatColor.DARK_RED + "Prefixes reloaded");
		return true;
	}

}
