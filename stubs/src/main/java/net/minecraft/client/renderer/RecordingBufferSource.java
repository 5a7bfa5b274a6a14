// Stand-in for Minecraft's buffer source: records every vertex per render type instead of drawing it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RecordingBufferSource implements MultiBufferSource {
    /** One vertex: its position after the pose, colour, uv and light. */
    public static final class Vertex {
        public Vector3f pos;
        public float r, g, b, a, u, v;
        public int overlay, light;
    }

    private final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();

    @Override
    public VertexConsumer getBuffer(RenderType type) {
        List<Vertex> list = vertices.computeIfAbsent(type, t -> new ArrayList<>());
        return new VertexConsumer() {
            private Vertex last() { return list.get(list.size() - 1); }

            @Override
            public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                Vertex v = new Vertex();
                v.pos = pose.transformPosition(new Vector3f(x, y, z));
                list.add(v);
                return this;
            }

            @Override
            public VertexConsumer setColor(float r, float g, float b, float a) {
                Vertex v = last();
                v.r = r; v.g = g; v.b = b; v.a = a;
                return this;
            }

            @Override
            public VertexConsumer setUv(float u, float v) {
                last().u = u;
                last().v = v;
                return this;
            }

            @Override
            public VertexConsumer setOverlay(int overlay) { last().overlay = overlay; return this; }

            @Override
            public VertexConsumer setLight(int light) { last().light = light; return this; }

            // Drops the normal, which Minecraft's buffers store with the vertex.
            @Override
            public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
        };
    }

    public Map<RenderType, List<Vertex>> getVertices() { return vertices; }
}
