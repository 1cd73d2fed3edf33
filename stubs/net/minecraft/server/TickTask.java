// Stand-in for TickTask.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) {}
