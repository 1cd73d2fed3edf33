// Stand-in for Akashic Tome's IModdedBook marker.
package vazkii.akashictome;

public interface IModdedBook {}
