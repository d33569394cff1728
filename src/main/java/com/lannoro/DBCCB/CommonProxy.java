/*
 * Passes the configuration file Forge suggests to Config.load during pre-initialization.
 */
package com.lannoro.DBCCB;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

public class CommonProxy {
    public void preInit(FMLPreInitializationEvent event) {
        Config.load(event.getSuggestedConfigurationFile());
    }
}
