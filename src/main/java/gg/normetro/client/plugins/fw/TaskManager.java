package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager {
	private final List<Task> tasks = new ArrayList<>();

	@Getter
	private Task currentTask;

	private int sleepTicks;

	public TaskManager(Injector injector, Class<?>[] taskClasses) {
		for (Class<?> taskClass : taskClasses) {
			tasks.add((Task) injector.getInstance(taskClass));
		}
		// Highest priority first.
		tasks.sort(Comparator.comparingInt((Task task) -> task.getDescriptor().priority()).reversed());
	}

	public void onGameTick() {
		if (sleepTicks > 0) {
			sleepTicks--;
			return;
		}
		// Every task whose run returns true may act in the same tick. Only a sleep or a blocking
		// task stops the rest.
		for (Task task : tasks) {
			if (!task.run()) {
				continue;
			}
			currentTask = task;
			sleepTicks = task.takeSleepTicks();
			if (sleepTicks > 0 || task.getDescriptor().blocking()) {
				return;
			}
		}
	}
}
