package de.talviro.mobban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** Each job as an admin starts it: the stand-in server loads MobBan by its plugin.yml and takes console lines. */
class MobBanTest {
    /**
     * Red error line that each refused player command prints: §c is the prefix
     * ChatUtil.sendErrorMessage adds.
     */
    private static final String DENIED = "§cYou do not have the permission to do that.\n";

    @TempDir
    Path folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Clearing first matters when a test calls start again: output then holds only the new
        // server's lines.
        output.reset();
        server = new StandInServer(getClass().getClassLoader(), folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    private String run(String... lines) throws Exception {
        output.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return output();
    }

    private String output() {
        // println ends lines with the platform separator, so normalising to \n keeps the expected
        // strings valid on Windows too.
        return output.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
    }

    private Path config() {
        return folder.resolve("plugins/MobBan/config.yml");
    }

    private List<String> bannedTypes() throws Exception {
        // Reads the saved file rather than the plug-in's memory, so a ban that was never saved
        // fails here.
        Map<String, List<String>> config = new Yaml().load(Files.readString(config()));
        return config.get("bannedTypes");
    }

    @Test
    void startWritesTheDefaultConfigAndShowsTheStartMessage() throws Exception {
        assertEquals("MobBan is enabled.\n", output());
        assertEquals(new String(getClass().getResourceAsStream("/defaultConfig.yaml").readAllBytes(), StandardCharsets.UTF_8),
                Files.readString(config()));
    }

    @Test
    void banMobSavesTheBanAndKillsOnlyThatType() throws Exception {
        run("spawn ZOMBIE", "spawn ZOMBIE", "spawn COW");
        // Two zombies and a cow were alive, and list counts only entities above 0 health, so
        // {COW=1} shows that the ban took both zombies out.
        assertEquals("The type ZOMBIE was banned.\nLiving entities: {COW=1}\n", run("banMob ZOMBIE", "list"));
        assertEquals(List.of("ZOMBIE"), bannedTypes());
    }

    @Test
    void unbanMobLiftsTheBan() throws Exception {
        run("banMob ZOMBIE", "banMob COW");
        assertEquals("The Type {ZOMBIE} was unbanned\nZOMBIE spawned\n", run("unbanMob ZOMBIE", "spawn ZOMBIE"));
        assertEquals(List.of("COW"), bannedTypes());
    }

    @Test
    void banAllMobsBansAndKillsEveryLivingTypeButArmorStandAndPlayer() throws Exception {
        run("spawn ZOMBIE", "spawn COW");
        assertEquals("All mob types were banned.\nLiving entities: {}\n", run("banAllMobs", "list"));
        // Seven of the nine living stub types: every one but ARMOR_STAND and PLAYER. The set
        // ignores saved order.
        assertEquals(Set.of("ZOMBIE", "SKELETON", "SPIDER", "CREEPER", "COW", "SHEEP", "PIG"), Set.copyOf(bannedTypes()));
        assertEquals("ARMOR_STAND spawned\n", run("spawn ARMOR_STAND"));
    }

    @Test
    void unbanAllMobsLiftsEveryBan() throws Exception {
        run("banMob ZOMBIE", "banMob ARMOR_STAND", "banMob PLAYER");
        // ARMOR_STAND and PLAYER, banned singly above, are lifted too, leaving an empty list.
        assertEquals("All mob types were unbanned.\nARMOR_STAND spawned\n", run("unbanAllMobs", "spawn ARMOR_STAND"));
        assertEquals(List.of(), bannedTypes());
    }

    @Test
    void tabCompletionOffersTheMobTypesThatStartWithTheTypedText() throws Exception {
        // Matches come in enum order, and P offers PIG but not PLAYER.
        assertEquals("[SKELETON, SPIDER, SHEEP]\n[PIG]\n", run("tab banMob S", "tab unbanMob P"));
    }

    @Test
    void aBannedTypeDoesNotSpawnWhileOthersDo() throws Exception {
        run("banMob ZOMBIE");
        assertEquals("ZOMBIE did not spawn: its spawn was cancelled\nCOW spawned\n", run("spawn ZOMBIE", "spawn COW"));
    }

    @Test
    void bansLoadAfterARestartAndAnUnknownNameIsReported() throws Exception {
        run("banMob ZOMBIE");
        // DRAGON is not an EntityType name; putting it before ZOMBIE checks that a bad entry does
        // not stop later ones from loading.
        Files.writeString(config(), Files.readString(config()).replace("- ZOMBIE", "- DRAGON\n- ZOMBIE"));
        start();
        assertTrue(output().startsWith("Your configuration contains an invalid type.\n"), output());
        assertEquals("ZOMBIE did not spawn: its spawn was cancelled\n", run("spawn ZOMBIE"));
    }

    @Test
    void commandsRefuseWrongArgumentsUnknownAndLifelessTypesAndPlayersWithoutPermission() throws Exception {
        run("banMob COW");
        // One line each: no argument, two arguments, an unknown name, a non-living type, then four
        // player commands without permission.
        assertEquals("§cUsage: /banMob <TYPE>\n§cUsage: /unbanMob <TYPE>\n"
                + "§cThat is not the name of a living entity type.\n§cThat type is not a mob: only living types can be banned.\n"
                + DENIED + DENIED + DENIED + DENIED,
                run("banMob", "unbanMob COW ZOMBIE", "banMob DRAGON", "unbanMob ARROW",
                        "/banMob ZOMBIE", "/unbanMob COW", "/banAllMobs", "/unbanAllMobs"));
        // The COW ban survives, so the refused /unbanMob COW changed nothing on disk.
        assertEquals(List.of("COW"), bannedTypes());
    }
}
