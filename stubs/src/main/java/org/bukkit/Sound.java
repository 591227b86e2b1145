// Stand-in for the Bukkit API: the sounds that a player can hear.
package org.bukkit;

public enum Sound {
    BAT_DEATH
}
