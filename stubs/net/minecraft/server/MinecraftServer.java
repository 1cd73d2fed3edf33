// Stand-in for MinecraftServer.
package net.minecraft.server;

import com.mojang.brigadier.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;

public class MinecraftServer {
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public int getTickCount() { return tickCount; }
    public void tell(TickTask task) { tasks.add(task); }

    public void tick() {
        tickCount++;
        for (TickTask task : List.copyOf(tasks)) if (task.tick() <= tickCount && tasks.remove(task)) task.runnable().run();
    }
}
