// The host's part: loads the mod as Fabric Loader does, then runs a script of host actions.
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.CommandQueue;
import net.minecraft.Widget;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;

import org.joml.Vector3f;

public final class HeadHeldExample {
    private final class_310 client = class_310.method_1551();
    /**
     * Keyed by name; a repeated name replaces the entry, so camera and move reach only the newest
     * player of that name.
     */
    private final Map<String, class_1657> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Runs every client entrypoint listed in the fabric.mod.json files on the class path; this
        // registers the after-entities listener that frame later fires.
        for (ClientModInitializer initializer : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        HeadHeldExample host = new HeadHeldExample();
        // The player and light actions write into this world, so it must exist before the script
        // runs.
        host.client.field_1687 = new class_638();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            // Blank lines and lines starting with # are skipped; every other line is echoed, then
            // split on runs of whitespace.
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line.strip());
                host.run(line.strip().split("\\s+"));
            }
        }
    }

    /**
     * A missing word, a bad number or an unknown action throws, and since main does not catch it,
     * the rest of the script is dropped.
     */
    private void run(String[] words) {
        switch (words[0]) {
            case "player" -> {
                // Words are: player name x y z arm main off, then flags; any arm word but left
                // gives field_6183, and - is an empty hand.
                class_1657 player = new class_1657(words[1], number(words[2]), number(words[3]), number(words[4]),
                        words[5].equals("left") ? class_1306.LEFT : class_1306.field_6183, stack(words[6]), stack(words[7]));
                List<String> flags = List.of(words).subList(8, words.length);
                player.spectator = flags.contains("spectator");
                player.removed = flags.contains("removed");
                players.put(player.name, player);
                client.field_1687.method_18456().add(player);
            }
            case "camera" -> {
                client.field_1724 = players.get(words[1]);
                client.field_1773.camera.focused = client.field_1724;
                // Yaw defaults to 0; the camera turns by its negative in degrees.
                client.field_1773.camera.yaw = words.length > 2 ? (float) number(words[2]) : 0.0f;
            }
            // moveTo keeps the old position as the previous one, so a frame with progress below
            // 1.0 places the items between the two positions.
            case "move" -> players.get(words[1]).moveTo(number(words[2]), number(words[3]), number(words[4]));
            // The casts truncate toward zero; in the renderer tests, light set at (3,65,4) reaches
            // a player standing at (3,64,4).
            case "light" -> client.field_1687.setBlockLight(
                    new class_2338((int) number(words[1]), (int) number(words[2]), (int) number(words[3])), (int) number(words[4]));
            case "frame" -> frame(words.length > 1 ? (float) number(words[1]) : 1.0f);
            case "menu" -> {
                class_437 parent = new class_437(class_2561.method_43471("modmenu.title"));
                client.method_1507(parent);
                // Each modmenu screen replaces the one before, so only the last stays open and is
                // printed.
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    client.method_1507(api.getModConfigScreenFactory().create(parent));
                }
                printScreen(client.currentScreen);
            }
            case "click" -> {
                class_437 screen = client.currentScreen;
                Widget widget = screen.children().get(Integer.parseInt(words[1]));
                // The click lands at this fraction of the width and at half the height; a slider
                // takes the fraction straight as its value.
                double fraction = words.length > 2 ? number(words[2]) : 0.5;
                widget.click(widget.x + fraction * widget.width, widget.y + widget.height / 2.0);
                // Done reopens the parent, so a changed screen prints only its title.
                if (client.currentScreen == screen) {
                    printScreen(screen);
                } else {
                    System.out.println("current screen: " + client.currentScreen.title().getString());
                }
            }
            default -> throw new IllegalArgumentException("Unknown action: " + words[0]);
        }
    }

    private void frame(float progress) {
        List<CommandQueue.Item> drawn = client.renderFrame(progress);
        System.out.println(drawn.size() + " items drawn");
        for (CommandQueue.Item item : drawn) {
            Vector3f position = item.matrix().getTranslation(new Vector3f());
            // Light prints as the packed int: block light 12 in the renderer tests gives 15728832,
            // which is 15<<20 | 12<<4.
            System.out.printf(Locale.ROOT, "  %s %s at %.3f %.3f %.3f scale %.3f light %d%n", item.entity().name,
                    item.stack().item(), position.x, position.y, position.z,
                    item.matrix().getScale(new Vector3f()).x, item.light());
        }
    }

    private static void printScreen(class_437 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 1.0f);
        context.drawn.forEach(entry -> System.out.println("  " + entry));
        for (int i = 0; i < screen.children().size(); i++) {
            Widget widget = screen.children().get(i);
            System.out.printf("  widget %d at %d,%d %dx%d: %s%n", i, widget.x, widget.y, widget.width, widget.height,
                    widget.message().getString());
        }
    }

    private static class_1799 stack(String item) {
        return item.equals("-") ? class_1799.EMPTY : new class_1799(item, 1);
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }
}
