package foundry.tasks;

/**
 * Order matters: each slot's ordinal indexes the heat bar's zone children, from low to high.
 */
public enum FoundrySlot
{
	LOW,
	MEDIUM,
	HIGH
}
