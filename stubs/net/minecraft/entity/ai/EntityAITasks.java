// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityAITasks {

    /** A task with its priority; a lower number runs first. */
    public static class EntityAITaskEntry {
        public final int priority;
        public final EntityAIBase action;
        public boolean using;

        public EntityAITaskEntry(int priority, EntityAIBase action) {
            this.priority = priority;
            this.action = action;
        }
    }

    private final List<EntityAITaskEntry> entries = new ArrayList<>();

    public void func_75776_a(int priority, EntityAIBase task) {
        entries.add(new EntityAITaskEntry(priority, task));
    }

    /** Removes every entry of the task, resetting it first if it is running. */
    public void func_85156_a(EntityAIBase task) {
        Iterator<EntityAITaskEntry> it = entries.iterator();
        while (it.hasNext()) {
            EntityAITaskEntry entry = it.next();
            if (entry.action == task) {
                if (entry.using) {
                    entry.using = false;
                    entry.action.func_75251_c();
                }
                it.remove();
            }
        }
    }

    public List<EntityAITaskEntry> getEntries() {
        return entries;
    }

    /**
     * One AI step: running tasks that should not continue are reset; idle tasks whose
     * shouldExecute holds start, unless a running task of the same or a higher priority shares a
     * mutex bit (running ones of a lower priority that share a bit are reset); then every running
     * task updates.
     */
    public void onUpdateTasks() {
        for (EntityAITaskEntry entry : new ArrayList<>(entries)) {
            if (entry.using && !entry.action.func_75253_b()) {
                entry.using = false;
                entry.action.func_75251_c();
            }
        }
        for (EntityAITaskEntry entry : new ArrayList<>(entries)) {
            if (entry.using || !entries.contains(entry) || !canUse(entry) || !entry.action.func_75250_a()) {
                continue;
            }
            for (EntityAITaskEntry other : entries) {
                if (other != entry && other.using && other.priority > entry.priority && (other.action.getMutexBits() & entry.action.getMutexBits()) != 0) {
                    other.using = false;
                    other.action.func_75251_c();
                }
            }
            entry.using = true;
            entry.action.func_75249_e();
        }
        for (EntityAITaskEntry entry : new ArrayList<>(entries)) {
            if (entry.using) {
                entry.action.func_75246_d();
            }
        }
    }

    private boolean canUse(EntityAITaskEntry entry) {
        for (EntityAITaskEntry other : entries) {
            if (other != entry && other.using && other.priority <= entry.priority && (other.action.getMutexBits() & entry.action.getMutexBits()) != 0) {
                return false;
            }
        }
        return true;
    }
}
