// Stand-in for the server.
package org.bukkit;

public class Location {
}
