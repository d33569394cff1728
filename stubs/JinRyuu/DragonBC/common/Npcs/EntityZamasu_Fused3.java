// Stand-in for Dragon Block C's EntityZamasu_Fused3: a plain creature that declares its own onLivingUpdate.
package JinRyuu.DragonBC.common.Npcs;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityZamasu_Fused3 extends EntityCreature {
    public EntityZamasu_Fused3(World world) {
        super(world);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
    }
}
