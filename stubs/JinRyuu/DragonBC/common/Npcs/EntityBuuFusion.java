// Stand-in for Dragon Block C's EntityBuuFusion: a plain creature that declares its own onLivingUpdate.
package JinRyuu.DragonBC.common.Npcs;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityBuuFusion extends EntityCreature {
    public EntityBuuFusion(World world) {
        super(world);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
    }
}
