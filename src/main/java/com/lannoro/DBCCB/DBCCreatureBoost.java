/*
 * Declares the mod to Forge and hands its pre-initialization event to the proxy for the running
 * side.
 */
package com.lannoro.DBCCB;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = DBCCreatureBoost.MODID, version = Tags.VERSION)
public class DBCCreatureBoost {
    public static final String MODID = "dbc-CreatureBoost";

    /**
     * Forge fills this before pre-initialization, choosing ClientProxy on a client and CommonProxy
     * on a dedicated server.
     */
    @SidedProxy(clientSide = "com.lannoro.DBCCB.ClientProxy", serverSide = "com.lannoro.DBCCB.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit(event);
    }
}
