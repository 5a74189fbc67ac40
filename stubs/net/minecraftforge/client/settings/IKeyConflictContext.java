// Stand-in for Forge's IKeyConflictContext: when a key mapping is in use.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
