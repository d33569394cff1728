// Stand-in for Dragon Block C's Android 20: a plain creature that declares its own onLivingUpdate and
// attackEntityFrom, and the anger fields that the mod sets by reflection.
package JinRyuu.DragonBC.common.Npcs;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityCyborg20 extends EntityCreature {
    private int angerLevel;
    private int randomSoundDelay;

    public EntityCyborg20(World world) {
        super(world);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        return super.func_70097_a(source, amount);
    }
}
