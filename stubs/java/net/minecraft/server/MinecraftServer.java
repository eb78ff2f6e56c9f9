/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Its tasks wait in a queue until the host runs a server tick. */
public abstract class MinecraftServer {
    public final Map<Integer, WorldServer> worlds = new HashMap<Integer, WorldServer>();
    private final PlayerList players = new PlayerList(this);
    private final Queue<ListenableFutureTask<Object>> tasks = new ArrayDeque<ListenableFutureTask<Object>>();

    /** getWorld */
    public WorldServer func_71218_a(int dimension) { return worlds.get(dimension); }
    /** getPlayerList */
    public PlayerList func_184103_al() { return players; }

    /** addScheduledTask */
    public ListenableFuture<Object> func_152344_a(Runnable r) {
        ListenableFutureTask<Object> t = ListenableFutureTask.create(Executors.callable(r));
        // This stub always queues the task, even when called on the server thread, where the game
        // runs it at once.
        tasks.add(t);
        return t;
    }

    /** tick: the tick start event, the queued tasks in order, living updates, the tick end event. */
    public void func_71217_p() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ListenableFutureTask<Object> t; (t = tasks.poll()) != null; ) t.run();
        for (WorldServer w : worlds.values())
            for (Entity e : w.field_72996_f.toArray(new Entity[0]))
                if (e instanceof EntityLivingBase) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent((EntityLivingBase) e));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
