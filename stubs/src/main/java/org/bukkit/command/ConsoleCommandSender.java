// Stand-in for the server.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
