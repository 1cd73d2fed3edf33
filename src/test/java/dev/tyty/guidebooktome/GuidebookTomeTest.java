/*
 * Drives the mod end to end through the stub server's console: each test feeds text commands to
 * Main.run, captures what they print and asserts on that text. Lines such as item, patchouli and
 * modonomicon set up content, join, leave and tick move players and time, and inv lists a player's
 * filled slots and dropped stacks. Main prints an exception's message instead of throwing it, so
 * command failures are checked as output text too.
 */
package dev.tyty.guidebooktome;

import static org.junit.jupiter.api.Assertions.*;

import dev.tyty.guidebooktome.index.GuidebookIndex;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import org.junit.jupiter.api.Test;

// The tests share the registries, so each uses its own names.
class GuidebookTomeTest {
    /**
     * Swaps standard output for a buffer while the lines run and restores it afterwards. Main is
     * first initialised inside this call, so its startup reload also prints into the buffer of
     * whichever test calls run first.
     */
    private static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        Arrays.stream(lines).forEach(Main::run);
        System.setOut(console);
        return out.toString();
    }

    // Each text must be in the output, or must not when it starts with "!".
    private static void check(String out, String... texts) {
        // Example: "!slot 1" passes only when "slot 1" is absent. A failure uses the whole output
        // as its message.
        for (String text : texts) assertEquals(text.charAt(0) != '!', out.contains(text.replaceFirst("^!", "")), out);
    }

    @Test
    void load() {
        // Expects the reload to log an Indexed count and the setting to read true, its default.
        assertTrue(run("reload").contains("Indexed ") && Config.ENABLED.get());
    }

    @Test
    void index() {
        // Registers candidate items, some tagged c:guidebooks and one made a modded book, then
        // Patchouli and Modonomicon books. A Modonomicon line with one id generates its own item;
        // a second id names a custom item instead, here a:plain twice and the unregistered
        // a:missing.
        String log = run("item a:field_guide", "item a:guidepost", "item a:manual c:guidebooks", "item a:lore modded", "item a:guide_book_2",
                "item minecraft:guide", "item a:plain", "patchouli a:handbook", "modonomicon a:codex", "modonomicon a:atlas a:plain",
                "modonomicon a:map a:plain", "modonomicon a:lost a:missing", "reload");
        List<ItemStack> books = GuidebookIndex.books();
        check(log, "Indexed " + books.size() + " ");
        // Replacing ']' with ',' gives the last entry a trailing comma too, so "a:manual," matches
        // wherever that entry falls; "=a:handbook}" and "=a:codex}" match a book id component at
        // the end of an entry.
        check((books + "").replace(']', ','), "a:manual,", "a:field_guide,", "lore,", "guide_book_2,", "=a:handbook}", "=a:codex}",
                "!guidepost", "!minecraft:", "!guide_book,", "!missing");
        // Exactly one a:plain, although two Modonomicon books name it. The text ends in ']', never
        // in a:plain, so one occurrence splits into exactly 2 pieces.
        assertEquals(2, (books + "").split("a:plain").length);
        // A tag update from a client packet must not rebuild the index: books() has to return the
        // very same list object.
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.CLIENT_PACKET_RECEIVED));
        assertSame(books, GuidebookIndex.books());
    }

    @Test
    void firstLogin() {
        // Three books share namespace b, so their keys go b, b_0 and b_1 in the order fill meets
        // them; "!slot 1" means the tome is the player's only item.
        check(run("item b:guide", "patchouli b:one", "patchouli b:two", "join Alex", "tick", "inv Alex"), "Gave Alex an", "!slot 1",
                "=b, patchouli:book=b:one}", "=b_0, patchouli:book=b:two}", "b:guide{akashictome:defined_mod=b_1}");
    }

    @Test
    void firstLoginCases() {
        // Has already holds two plain tomes, and the test expects the one in slot 0 filled and the
        // one in slot 1 left bare. All 36 of Full's slots are taken, so the tome is dropped. The
        // fake player Bot, and Cy, who left before the tick, get nothing.
        check(run("item c:guide", "join Has", "put Has akashictome:tome 2", "join Full", "put Full c:guide 36",
                "join Bot fake", "join Cy", "leave Cy", "tick", "inv Has", "inv Full"),
                "slot 0: akashictome:tome{", "slot 1: akashictome:tome\n", "dropped: akashictome:tome{", "!Bot", "!Cy");
    }

    @Test
    void laterLogins() {
        // Lia's second login, after d:guide is added, must top up the tome she already has rather
        // than put a second one in slot 1.
        check(run("join Lia", "tick", "leave Lia", "item d:guide", "join Lia", "tick", "inv Lia"), "d:guide{", "!slot 1");
        // There is nothing new to add, so a rejoin prints nothing naming Lia.
        check(run("leave Lia", "join Lia", "tick"), "!Lia");
        // Even with her tome cleared from slot 0, Lia gets no new one: RECEIVED_TOME has a codec,
        // so the stub's logout keeps it.
        Main.SERVER.players.get("Lia").getInventory().setItem(0, ItemStack.EMPTY);
        check(run("leave Lia", "join Lia", "tick"), "!Lia");
    }

    @Test
    void give() throws Exception {
        // Max and Dee join at permission level 0 and Op at 4. A console source has no player and
        // counts as level 4.
        check(run("join Max", "join Dee", "join Op op", "guidebooktome give Max"), "guidebooks to Max");
        // From the console, give without a target needs a player and fails. Dee, at level 0, is
        // expected to get the unknown-command reply and to have nothing in her slots.
        check(run("guidebooktome give", "as Dee guidebooktome give", "inv Dee"), "A player is required", "Unknown or incomplete command", "!slot");
        check(run("as Op guidebooktome give"), "to Op");
        // The joins above were never ticked. Once give has served Max and Op, the tick must print
        // nothing for them.
        check(run("tick"), "!Max", "!Op");
        // Runs the selector once directly, so that its return value gives the expected player
        // count for the console line.
        int count = Main.SERVER.dispatcher.execute("guidebooktome give @a", new CommandSourceStack(Main.SERVER, null));
        check(run("guidebooktome give @a"), "to " + count + " players");
    }

    @Test
    void disabledConfig() throws IOException {
        // Oz joins while the setting is on. It is then switched off by file and read again before
        // any tick, so neither Oz's nor Ned's login may give a tome, while the give command must
        // still work. The file is then deleted and the config read again for the tests that
        // follow.
        Path file = Files.createDirectories(Path.of("config")).resolve("guidebooktome-common.toml");
        ModContainer container = new ModContainer(GuidebookTome.MOD_ID);
        run("join Oz");
        Files.writeString(file, "enabled = false");
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        String out = run("join Ned", "tick", "guidebooktome give Ned");
        Files.delete(file);
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        check(out, "to Ned", "!Gave Oz", "!Gave Ned");
    }
}
