/*
 * Loads config.yml from the plugin data folder and copies the bundled defaultConfig.yaml there on
 * first run. It exposes the file's bannedTypes list and its messages section. Banned types are
 * stored as EntityType constant names, and each add or remove re-reads the list, rewrites it and
 * saves the file at once. initializePluginAndMessageConfig must run first, because every other
 * method uses the loaded YAML.
 */
package de.talviro.mobban.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;

public class PluginConfig {

    private YamlConfiguration pluginConfig;
    private File dataFolder;
    private File configurationFile;

    public PluginConfig(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void initializePluginAndMessageConfig() {
        // Config comes first because the message step reads its messages section.
        initializeConfig();
        initializeMessageConfig();
    }

    public void addBannedEntity(EntityType entityType) {
        // Adding a type that is already stored does nothing, so no duplicate reaches the file.
        if (!getBannedTypes().contains(entityType)) {
            // Rebuilt from the parsed set, so invalid names in the file are dropped on this save,
            // and the order can change because the source is a HashSet.
            List<String> bannedTypes = getBannedTypes().stream().map(Enum::toString).collect(Collectors.toList());
            bannedTypes.add(entityType.toString());
            pluginConfig.set("bannedTypes", bannedTypes);
            try {
                // I/O errors are only printed; the in-memory YAML keeps the change either way.
                pluginConfig.save(configurationFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void removeBannedEntity(EntityType entityType) {
        // Goes through getBannedTypes like addBannedEntity, so unknown names are dropped on save,
        // and a type that is not present causes no write.
        List<EntityType> bannedTypes = getBannedTypes().stream().collect(Collectors.toList());
        if (bannedTypes.contains(entityType)) {
            bannedTypes.remove(entityType);
            pluginConfig.set("bannedTypes", bannedTypes.stream().map(Enum::toString).collect(Collectors.toList()));
            try {
                pluginConfig.save(configurationFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initializeConfig() {
        Path pluginDirectoryPath = Paths.get(dataFolder.getAbsolutePath());
        if (!Files.exists(pluginDirectoryPath)) {
            try {
                Files.createDirectory(pluginDirectoryPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Created only when absent, so an existing config.yml is never overwritten by the
        // defaults.
        Path configFilePath = Paths.get(pluginDirectoryPath.toAbsolutePath().toString() + "/config.yml");
        configurationFile = configFilePath.toFile();
        if (!Files.exists(configFilePath)) {
            try {
                // Copies the bundled resource line by line as UTF-8.
                List<String> lines = new BufferedReader(
                        new InputStreamReader(getClass().getResourceAsStream("/defaultConfig.yaml"),
                                StandardCharsets.UTF_8))
                        .lines().collect(Collectors.toList());
                Files.write(configFilePath, lines, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        pluginConfig = YamlConfiguration.loadConfiguration(configurationFile);
    }

    /**
     * Parses bannedTypes by exact constant name and skips unknown entries. A single console
     * warning is sent, however many entries fail. An absent key gives an empty set.
     */
    public Set<EntityType> getBannedTypes() {
        Set<EntityType> bannedTypes = new HashSet<>();
        boolean hadError = false;
        for (String typeAsString : pluginConfig.getStringList("bannedTypes")) {
            try {
                bannedTypes.add(EntityType.valueOf(typeAsString));
            } catch (IllegalArgumentException e) {
                hadError = true;
            }
        }
        if (hadError) {
            Bukkit.getConsoleSender().sendMessage("Your configuration contains an invalid type.");
        }
        return bannedTypes;
    }

    private void initializeMessageConfig() {
        Map<String, String> pluginMessages = new HashMap<>();
        // getConfigurationSection returns null when there is no messages section, so the loaded
        // config must contain one.
        for (String key : pluginConfig.getConfigurationSection("messages").getKeys(false)) {
            String message = pluginConfig.getString("messages." + key);
            // Null values are left out, and get later falls back to the key for them.
            if (message != null)
                pluginMessages.put(key, message);
        }
        MessageConfig.initializeMessages(pluginMessages);
    }
}
