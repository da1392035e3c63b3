// Stand-in for the Bukkit API: only the members that the plugin calls.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	private final String usage;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
		return true;
	}
}
