// Stand-in for Minecraft's Identifier: a namespace and a path, as in "minecraft:diamond_sword".
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    /** "ns:path", or a bare path, which belongs to minecraft. */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        // Any characters parse here; Minecraft's throws on ones not allowed.
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
