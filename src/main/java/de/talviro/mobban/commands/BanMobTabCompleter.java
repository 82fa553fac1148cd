/*
 * Suggests the names of living entity types, leaving out ARMOR_STAND and PLAYER, for the first
 * argument only; the candidate list is rebuilt on every call.
 */
package de.talviro.mobban.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.EntityType;
import org.bukkit.util.StringUtil;

public class BanMobTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> possibleDefaultSuggestions = Arrays.stream(EntityType.values()).filter(EntityType::isAlive).filter(type -> type != EntityType.ARMOR_STAND && type != EntityType.PLAYER).map(Enum::toString)
                .collect(Collectors.toList());
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            // copyPartialMatches keeps the names that start with the typed text, ignoring case, so
            // "zo" yields ZOMBIE and every other name starting with ZO.
            StringUtil.copyPartialMatches(args[0], possibleDefaultSuggestions, completions);
        }
        // For any other argument position the list stays empty, so no suggestions are shown.
        return completions;
    }
}
