package particle;

import vbo.VertexBufferObjectManager;

/** Stand-in for the missing engine: readable name of the particle system t1.c_2; no logic of its own. */
public class ParticleSystem extends t1.c_2 {
    public ParticleSystem(u1.c_2 emitter, float minRate, float maxRate, int maxParticles, region.Region textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(emitter, minRate, maxRate, maxParticles, textureRegion, vertexBufferObjectManager);
    }
}
