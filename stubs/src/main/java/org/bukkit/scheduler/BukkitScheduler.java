// Stand-in for the Bukkit API: runs a task at once, one task at a time, as the server's main thread would.
package org.bukkit.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    public synchronized <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task) {
        try {
            return CompletableFuture.completedFuture(task.call());
        } catch (Exception e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
