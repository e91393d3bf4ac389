package di.routing

/**
 * Marks the activity or fragment that hosts the screen-scoped delegates; the lifecycle modules
 * provide it and each delegate provider casts it to the type its delegate needs.
 */
interface AuthFlowListener
