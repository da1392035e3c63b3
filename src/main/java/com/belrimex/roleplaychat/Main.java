/*
 * Bukkit plugin entry point: on enable it creates the data folder, registers the nearby-chat
 * listener, loads the prefix file into the shared static store, then binds the four commands to
 * their executors.
 */
package com.belrimex.roleplaychat;

import com.belrimex.roleplaychat.commands.commandAddPrefix;
import com.belrimex.roleplaychat.commands.commandChatReload;
import com.belrimex.roleplaychat.commands.commandOOC;
import com.belrimex.roleplaychat.commands.commandRemovePrefix;
import com.belrimex.roleplaychat.radius.radiusListener;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	@Override
	public void onEnable() {
		String dataFolderPath = this.getDataFolder().getAbsolutePath();
		// The folder must exist before the configuration constructor runs, since createNewFile
		// cannot create chat-prefixes.cfg in a missing parent folder.
		new File(dataFolderPath).mkdirs();
		
		getLogger().info("Online");
		new radiusListener(this);
		
		// Created only for its constructor, which sets the static file and list that the commands and
		// chat listener read.
		new configuration(new File(dataFolderPath +  File.separator + "chat-prefixes.cfg"));
		
		getCommand("ooc").setExecutor(new commandOOC());
		getCommand("addprefix").setExecutor(new commandAddPrefix());
		getCommand("removeprefix").setExecutor(new commandRemovePrefix());
		getCommand("chatreload").setExecutor(new commandChatReload());
	}
	
	@Override
	public void onDisable() {
		getLogger().info("Offline");
	}
}
