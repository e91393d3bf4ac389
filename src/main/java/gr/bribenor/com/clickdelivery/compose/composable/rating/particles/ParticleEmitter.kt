/*
 * Creates a fixed count of particles once, at construction. Each update then advances every pooled
 * particle and drops the finished ones.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

internal class ParticleEmitter(count: Int, particleConfigData: ParticleConfigData) :
    ParticleSystem(particleConfigData) {

    init {
        generateParticles(count = count)
    }

    override fun generateParticles(count: Int) {
        for (i in 0 until count) {
            addParticle()
        }
    }

    override fun update(deltaTime: Float) {
        particlePool.forEach {
            it.update(deltaTime)
        }

        // Finished particles are pruned after the loop, so the pool is not changed mid-iteration.
        particlePool.removeAll { it.finished() }
    }
}
