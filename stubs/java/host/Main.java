/* The stand-in game's start (not the product): a temporary game folder with the mod jar in its mods folder,
   then one host action per input line; after each, what the game recorded during it. */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.lwjgl.input.Keyboard;

public final class Main {
    public static void main(String[] args) throws Exception {
        File game = Files.createTempDirectory("mcmenu-game").toFile();
        File mods = new File(game, "mods");
        mods.mkdirs();
        File jar = new File(args[0]);
        Files.copy(jar.toPath(), new File(mods, jar.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        Host.boot(game, mods.listFiles((d, n) -> n.endsWith(".jar")));
        System.out.println("game " + game);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split(" ", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            String[] words = arg.split(" ");
            Host.log.clear();
            switch (parts[0]) {
                case "key": Host.key(Keyboard.getKeyIndex(arg)); break;
                case "esc": Host.esc(); break;
                case "click": Host.click(Integer.parseInt(words[0]), Integer.parseInt(words[1])); break;
                case "rclick": Host.click(Integer.parseInt(words[0]), Integer.parseInt(words[1]), 1); break;
                case "drag": Host.drag(Integer.parseInt(words[0]), Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])); break;
                case "bind": Host.bind(words[0], Keyboard.getKeyIndex(words[1])); break;
                case "wheel": Host.wheel(Integer.parseInt(arg)); break;
                case "type": Host.type(arg); break;
                case "break": Host.breakBlock(Integer.parseInt(words[0]), Integer.parseInt(words[1]), Integer.parseInt(words[2])); break;
                case "tick": Host.tick(arg.isEmpty() ? 1 : Integer.parseInt(arg)); break;
                case "show": for (String s : Host.show()) System.out.println(s); break;
                case "quit": System.exit(0);
                case "": break;
                default: System.out.println("unknown action " + parts[0]);
            }
            for (String s : Host.log) System.out.println(s);
            System.out.flush();
        }
        System.exit(0);
    }
}
