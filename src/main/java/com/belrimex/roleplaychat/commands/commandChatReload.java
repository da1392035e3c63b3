package com.belrimex.roleplaychat.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Accepts the command and does nothing. Returning true stops Bukkit from printing the usage text.
 */
public class commandChatReload implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return true;
	}

}
