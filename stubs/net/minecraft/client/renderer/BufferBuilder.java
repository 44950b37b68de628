// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

// Counts vertices between begin and draw; keeps no geometry.
public class BufferBuilder {
    private boolean drawing;
    private int drawMode;
    private VertexFormat format;
    private int vertexCount;

    public void func_181668_a(int mode, VertexFormat format) {
        if (this.drawing) {
            throw new IllegalStateException("Already building!");
        }
        this.drawing = true;
        this.drawMode = mode;
        this.format = format;
        this.vertexCount = 0;
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) {
        return this;
    }

    public void func_181675_d() {
        ++this.vertexCount;
    }

    void finish() {
        if (!this.drawing) {
            throw new IllegalStateException("Not building!");
        }
        this.drawing = false;
    }
}
